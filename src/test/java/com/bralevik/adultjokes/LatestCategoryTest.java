/*
 * Robolectric tests of the Latest screen, reached from the home screen's txtLatest view or started
 * directly with only a jokesType extra. The screen fills recyclerViewCategory from whichever
 * service AppHost has selected and passes a tapped row on to CategoryJokesActivity. openLatest and
 * awaitList are static so other test classes can reuse them, and SingleJokesTest does.
 * assertMessage checks the txtNoInternet text that takes the list's place. Each test selects its
 * service before opening the screen.
 */
package com.bralevik.adultjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevik.adultjokes.textdrawable.TextDrawable;
import com.bralevik.adultjokes.ui.text.CategoryJokesActivity;
import com.bralevik.adultjokes.ui.text.LatestCategoryActivity;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LatestCategoryTest {

    /**
     * Skips the home screen; the tests pass "text" or "image" as the type.
     */
    static Activity openLatest(String type) {
        Intent intent = new Intent(AppHost.app(), LatestCategoryActivity.class).putExtra("jokesType", type);
        return AppHost.start(intent);
    }

    static RecyclerView awaitList(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Readiness is judged by the adapter being set, not by its item count, so an empty adapter
        // also ends the wait.
        AppHost.await(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void latestListsTheServersTextCategoriesAndOpensOneOnline() throws Exception {
        Activity home = AppHost.home();
        home.findViewById(R.id.txtLatest).performClick();
        Activity latest = AppHost.follow();
        assertEquals("Latest", ((TextView) latest.findViewById(R.id.tv_title)).getText().toString());
        LinearLayout banner = latest.findViewById(R.id.bannerContainer);
        // With the AdView class in com.facebook.ads here, loadAd only posts a NO_FILL error, yet
        // online the container is still expected to be VISIBLE.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        RecyclerView list = awaitList(latest, R.id.recyclerViewCategory);
        // Three categories are expected, and position 1 is the "Husband Wife" row with a count of
        // "2".
        assertEquals(3, list.getAdapter().getItemCount());
        // RecyclerView binds a row only after a layout pass, so its view holder can be null until
        // then.
        AppHost.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Husband Wife", ((TextView) row.findViewById(R.id.txtCategoryName)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.txtCategoryCount)).getText().toString());
        assertTrue(((ImageView) row.findViewById(R.id.imgNameView)).getDrawable() instanceof TextDrawable);

        AppHost.tapRow(list, 1);
        Intent jokes = AppHost.nextStarted();
        assertEquals(CategoryJokesActivity.class.getName(), jokes.getComponent().getClassName());
        // The intent carries the level as a string, the "online" source and the row's name as the
        // title. These are the same three extras that CategoryJokesTest.openJokes("2", "online",
        // "Husband Wife") supplies elsewhere.
        assertEquals("2", jokes.getStringExtra("categoryLevel"));
        assertEquals("online", jokes.getStringExtra("jokesType"));
        assertEquals("Husband Wife", jokes.getStringExtra("title"));
    }

    @Test
    public void offlineShowsTheNoInternetTextAndATapOnlyAToast() throws Exception {
        AppHost.useStubService();
        Activity online = openLatest("text");
        RecyclerView list = awaitList(online, R.id.recyclerViewCategory);
        // Going offline only after the list has loaded tests the tap path on its own: the row
        // stays, but tapping it must show a toast and start nothing.
        AppHost.goOffline();
        AppHost.tapRow(list, 0);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing has been started, so the tap queued no
        // intent.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        Activity offline = openLatest("text");
        assertMessage(offline, R.id.recyclerViewCategory, "No internet connection");
        // Offline the banner container is GONE, whereas online it is VISIBLE.
        assertEquals(View.GONE, offline.findViewById(R.id.bannerContainer).getVisibility());
    }

    @Test
    public void aFailedRequestAnErrorStatusOrAnotherStatusShowsTheErrorText() throws Exception {
        // Three service modes lead to one message: a failed request, an error status and status
        // zero. The last runs with the "image" type, so both types reach the same text.
        AppHost.useStoppedService();
        assertMessage(openLatest("text"), R.id.recyclerViewCategory, "Error getting categories");
        AppHost.useErrorStatusService();
        assertMessage(openLatest("text"), R.id.recyclerViewCategory, "Error getting categories");
        AppHost.useStatusZeroService();
        assertMessage(openLatest("image"), R.id.recyclerViewCategory, "Error getting categories");
    }

    /** The message shows in place of the list. */
    static void assertMessage(Activity activity, int listId, String text) {
        TextView message = activity.findViewById(R.id.txtNoInternet);
        // Visibility is polled before the text is read, and the list must be GONE while the
        // message shows.
        AppHost.await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(text, message.getText().toString());
        assertEquals(View.GONE, activity.findViewById(listId).getVisibility());
    }
}
