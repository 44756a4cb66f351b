/*
 * Tests the screen that lists the jokes of one level, driven by the categoryLevel, jokesType and
 * title extras. Online jokes come from the stub service, database jokes from the database that
 * reaching Home prepares, and array jokes from a bundled string array; each case checks the title,
 * which carries the count in brackets, and the row texts. openJokes, title and row are shared with
 * other tests.
 */
package com.bralevik.adultjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bralevik.adultjokes.model.CategoryJokesModel;
import com.bralevik.adultjokes.ui.BaseActivity;
import com.bralevik.adultjokes.ui.text.CategoryJokesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CategoryJokesTest {

    /**
     * Starts the jokes screen directly, without Home, so a database case first runs AppHost.home,
     * as the empty-level test does.
     */
    static Activity openJokes(String level, String type, String title) {
        return AppHost.start(new Intent(AppHost.app(), CategoryJokesActivity.class)
                .putExtra("categoryLevel", level).putExtra("jokesType", type).putExtra("title", title));
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * A row exists only once the RecyclerView has laid it out, so this waits for the holder before
     * reading its txtJokes view.
     */
    static TextView row(RecyclerView list, int position) {
        AppHost.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtJokes);
    }

    @Test
    public void onlineJokesShowTheServersJokesAsHtmlWithBreaks() throws Exception {
        AppHost.useStubService();
        // The first of the latest text categories is the one that the stub service names Office
        // Jokes, with three jokes.
        Activity latest = LatestCategoryTest.openLatest("text");
        AppHost.tapRow(LatestCategoryTest.awaitList(latest, R.id.recyclerViewCategory), 0);
        Activity jokes = AppHost.follow();
        RecyclerView list = LatestCategoryTest.awaitList(jokes, R.id.recyclerViewCategoryJokes);
        assertEquals("Office Jokes (3)", title(jokes));
        assertEquals(3, list.getAdapter().getItemCount());
        // The literal \n and <\n> of the server's text become blank lines; the markup is rendered.
        assertEquals("Boss: Why are you late?\n\nMe: I saw a sign that said Office ahead, drive slow.",
                row(list, 0).getText().toString());
        assertEquals("I asked for a raise.\n\nMy boss raised an eyebrow.", row(list, 2).getText().toString());
        // Even rows show 5 lines at most, odd rows 6.
        assertEquals(5, row(list, 0).getMaxLines());
        assertEquals(6, row(list, 1).getMaxLines());
    }

    @Test
    public void onlineErrorsAndOfflineShowTheirMessages() throws Exception {
        // The first three cases reach the same error text by different paths: unknown level 99 on
        // the working stub, a closed port, and a 404 with no body; only losing the network gives
        // the other message.
        int list = R.id.recyclerViewCategoryJokes;
        AppHost.useStubService();
        LatestCategoryTest.assertMessage(openJokes("99", "online", "Nothing"), list, "Error getting jokes");
        AppHost.useStoppedService();
        LatestCategoryTest.assertMessage(openJokes("1", "online", "Office Jokes"), list, "Error getting jokes");
        AppHost.useErrorStatusService();
        LatestCategoryTest.assertMessage(openJokes("1", "online", "Office Jokes"), list, "Error getting jokes");
        // With no active network the message changes, whatever the service would answer.
        AppHost.goOffline();
        LatestCategoryTest.assertMessage(openJokes("1", "online", "Office Jokes"), list, "No internet connection");
    }

    @Test
    public void databaseJokesAreTheRowsOfTheirLevelOnly() throws Exception {
        Activity home = AppHost.home();
        home.findViewById(R.id.txtCategory).performClick();
        Activity category = AppHost.follow();
        category.findViewById(R.id.cardHindiCategory1).performClick();
        Activity jokes = AppHost.follow();
        RecyclerView list = LatestCategoryTest.awaitList(jokes, R.id.recyclerViewCategoryJokes);
        assertEquals("Hindi Jokes 1 (4)", title(jokes));
        assertTrue(row(list, 0).getText().toString().startsWith("Pappu: Papa"));

        // The helper is queried directly for level 3 of the CategorySMS table, so the loop proves
        // that the filter returns only that level's rows and not just the right count.
        ArrayList<CategoryJokesModel> rows = ((BaseActivity) jokes).getDataBaseHelper().getJokesByCategory("CategorySMS", "3");
        assertEquals(3, rows.size());
        for (CategoryJokesModel model : rows) {
            assertEquals("3", model.getCategoryId());
        }
    }

    @Test
    public void aDatabaseLevelWithNoRowsShowsAnEmptyList() throws Exception {
        AppHost.home();
        Activity jokes = openJokes("9", "database", "None");
        RecyclerView list = LatestCategoryTest.awaitList(jokes, R.id.recyclerViewCategoryJokes);
        assertEquals(0, list.getAdapter().getItemCount());
        // The count in the title follows the list's size, so an empty level shows (0).
        assertEquals("None (0)", title(jokes));
    }

    @Test
    public void bundledJokesAreTheStringArrayInTwoColumns() throws Exception {
        Activity home = AppHost.home();
        home.findViewById(R.id.txtOther).performClick();
        Activity jokes = AppHost.follow();
        RecyclerView list = jokes.findViewById(R.id.recyclerViewCategoryJokes);
        // The expected count and second row come from the same string array resource, so the test
        // holds whatever the array contains.
        String[] other = jokes.getResources().getStringArray(R.array.other);
        assertEquals(other.length, list.getAdapter().getItemCount());
        assertEquals("Other (" + other.length + ")", title(jokes));
        assertEquals(other[1], row(list, 1).getText().toString());
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
    }
}
