/*
 * Reads jokes for one category from the bundled SQLite database through AssetDatabaseHelper.
 * createDatabase installs the asset and returns this for chaining. getJokesByCategory opens the
 * database, maps each matching row to a CategoryJokesModel and closes the helper before returning.
 */
package app.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bralevik.adultjokes.model.CategoryJokesModel;

import java.util.ArrayList;

public final class DatabaseManager {
    private SQLiteDatabase database;
    private AssetDatabaseHelper helper;

    public DatabaseManager(Activity activity) {
        helper = new AssetDatabaseHelper(activity);
    }

    private final void closeHelper() {
        helper.close();
    }

    public final DatabaseManager createDatabase() {
        helper.createDatabase();
        return this;
    }

    public final ArrayList<CategoryJokesModel> getJokesByCategory(String tableName, String categoryId) {
        ArrayList<CategoryJokesModel> jokesList = new ArrayList<>();
        openDatabase();
        try {
            // Only the category id is bound as a parameter, while the table name goes into the SQL
            // text. Columns are read by index, so their order in the table matters.
            Cursor cursor = database.rawQuery("select * from " + tableName + " where Cat_Id = ?", new String[]{categoryId});
            while (cursor.moveToNext()) {
                CategoryJokesModel categoryJokesModel = new CategoryJokesModel();
                categoryJokesModel.setJokes(cursor.getString(0));
                categoryJokesModel.setCategoryId(cursor.getString(1));
                categoryJokesModel.setJokes(cursor.getString(2));
                jokesList.add(categoryJokesModel);
            }
            cursor.close();
            closeHelper();
        } catch (Exception e) {
            System.out.println("Techno_AJokes getJokes error --> " + e.getLocalizedMessage());
        }
        closeHelper();
        return jokesList;
    }

    public final DatabaseManager openDatabase() {
        try {
            // The read-write handle opened here is closed at once; queries use the helper's
            // readable database from the next line.
            helper.openDatabase();
            helper.close();
            database = helper.getReadableDatabase();
            return this;
        } catch (SQLException e) {
            System.out.println("Techno_AJokes open error --> " + e.getLocalizedMessage());
            return this;
        }
    }
}
