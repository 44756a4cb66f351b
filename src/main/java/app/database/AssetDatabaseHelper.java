/*
 * Installs a SQLite database bundled as the asset "sms.db" and opens it. createDatabase copies the
 * asset into place only when no file exists at the fixed data path. Before copying, it asks
 * SQLiteOpenHelper for a readable database so the target file exists. openDatabase resolves the
 * same target path, which depends on the API level, and opens it read-write into a field that
 * close releases along with the helper's own handle. The resolved path lives in a static field
 * shared by every instance.
 */
package app.database;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@SuppressLint("SdCardPath")
public final class AssetDatabaseHelper extends SQLiteOpenHelper {
    private static final String databaseDir = Environment.getDataDirectory().toString() + "/data/com.example.adultjokes/databases/";
    /**
     * Empty until setFilePath runs; copyDatabase and openDatabase both call it before use.
     */
    private static String filePath = "";
    private final Activity activity;
    private SQLiteDatabase database;

    public AssetDatabaseHelper(Activity activity) {
        super(activity, "sms.db", null, 1);
        this.activity = activity;
    }

    private final boolean databaseExists() {
        boolean exists = false;
        try {
            if (new File(databaseDir + "sms.db").exists()) {
                exists = true;
            }
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist.....");
        }
        return exists;
    }

    private final void copyDatabase() {
        try {
            // Copies the asset in 1024-byte chunks until read returns no more data. For example, a
            // 2500-byte asset is written as 1024, 1024 and 452 bytes; then read gives -1 and both
            // streams close.
            InputStream myInput = activity.getAssets().open("sms.db");
            setFilePath();
            System.out.println("Techno_AJokes copyDatabase filePath --> " + filePath);
            FileOutputStream myOutput = new FileOutputStream(filePath);
            byte[] buffer = new byte[1024];
            while (true) {
                int length = myInput.read(buffer);
                if (length > 0) {
                    myOutput.write(buffer, 0, length);
                } else {
                    myOutput.flush();
                    myOutput.close();
                    myInput.close();
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure is only printed, and the method returns without rethrowing.
            System.out.println("Techno_AJokes copyDatabase error --> " + e.getLocalizedMessage());
        }
    }

    // From API 28 the path is taken from the helper's own database file
    private final void setFilePath() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            filePath = readableDatabase.getPath();
            readableDatabase.close();
            return;
        }
        filePath = databaseDir + "sms.db";
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    public final void createDatabase() {
        if (databaseExists()) {
            System.out.println(" Database exists.");
        } else {
            // Makes the helper create the database file at its own location before the copy
            // overwrites it.
            getReadableDatabase();
            copyDatabase();
        }
        close();
    }

    public final void openDatabase() {
        setFilePath();
        // Opens read-write with the default cursor factory.
        database = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Left empty because the tables come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println(" version database --> " + oldVersion + " -- " + newVersion);
    }
}
