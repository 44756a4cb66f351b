/*
 * Robolectric tests of SingleJokesActivity, a ViewPager2 that shows one joke per page.
 * openFromList taps a row on a list screen and starts the pager intent it records. page reads a
 * bound page's txtJokes text from the pager's inner RecyclerView. click presses an arrow and waits
 * on the 1-based txtJokeNumber counter. Expected texts for the Other screen come from the
 * R.array.other string array. The tests cover opening at the tapped position, stopping at both
 * ends, copying and sharing the shown joke, an empty list, and database and online sources.
 */
package com.bralevik.adultjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralevik.adultjokes.ui.text.SingleJokesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class SingleJokesTest {

    /** Taps the joke at the position in the list screen and opens the pager that it asks for. */
    static Activity openFromList(Activity list, int listId, int position) {
        // Reuses LatestCategoryTest.awaitList, so the tap waits until the list has an adapter.
        AppHost.tapRow(LatestCategoryTest.awaitList(list, listId), position);
        Intent intent = AppHost.nextStarted();
        assertEquals(SingleJokesActivity.class.getName(), intent.getComponent().getClassName());
        return AppHost.start(intent);
    }

    static String page(ViewPager2 pager, int position) {
        // Relies on ViewPager2 keeping its pages in a RecyclerView as its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        AppHost.await(() -> pages.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtJokes)).getText().toString();
    }

    static void click(Activity activity, int id, ViewPager2 pager, int expectedPage) {
        activity.findViewById(id).performClick();
        TextView counter = activity.findViewById(R.id.txtJokeNumber);
        // The counter is 1-based and the pager 0-based: an expectedPage of 2 waits for the text
        // "3".
        AppHost.await(() -> counter.getText().toString().equals(String.valueOf(expectedPage + 1)));
        assertEquals(expectedPage, pager.getCurrentItem());
    }

    @Test
    public void pagerOpensAtTheTappedJokeAndStepsWithinTheList() throws Exception {
        Activity home = AppHost.home();
        home.findViewById(R.id.txtOther).performClick();
        Activity single = openFromList(AppHost.follow(), R.id.recyclerViewCategoryJokes, 1);
        ViewPager2 pager = single.findViewById(R.id.viewPager);
        String[] other = single.getResources().getStringArray(R.array.other);
        // Tapping row 1 opens the pager at item 1, not at the start.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(String.valueOf(other.length), ((TextView) single.findViewById(R.id.txtTotalJokes)).getText().toString());
        assertEquals("Other", ((TextView) single.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(other[1], page(pager, 1));

        // Trace: from 1, Next goes to 2. A second Next stays at 2, so 2 is the last item. Previous
        // then goes to 1 and 0, and stays at 0.
        click(single, R.id.imgNext, pager, 2);
        click(single, R.id.imgNext, pager, 2);
        click(single, R.id.imgPrevious, pager, 1);
        click(single, R.id.imgPrevious, pager, 0);
        click(single, R.id.imgPrevious, pager, 0);
    }

    @Test
    public void copyAndShareTakeTheShownJoke() throws Exception {
        Activity home = AppHost.home();
        home.findViewById(R.id.txtOther).performClick();
        Activity single = openFromList(AppHost.follow(), R.id.recyclerViewCategoryJokes, 2);
        // Read from resources so the clipboard and shared text are compared with the exact string
        // at row 2.
        String joke = single.getResources().getStringArray(R.array.other)[2];

        single.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) single.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(joke, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Jokes copied,now you can share!", ShadowToast.getTextOfLatestToast());

        single.findViewById(R.id.imgShare).performClick();
        Intent share = AppHost.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the joke, a blank line, the app name and a store link, in that order.
        assertEquals(joke + "\n\nAdult Jokes\nDownload now : http://play.google.com/store/apps/details?id=com.example.adultjokes",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Destroys the pager that the intent opens without the back button: its ad timer must have stopped. */
    static void assertDestroyStopsTheAdTimer(Intent intent) throws Exception {
        // A controller rather than a started activity lets the test drive pause, stop and destroy
        // itself, with no Back press.
        ActivityController<Activity> pager = AppHost.setUp(intent);
        Timer timer = ReflectionHelpers.getField(pager.get(), "timer");
        pager.pause().stop().destroy();
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
        // the throw shows that destroy cancelled the private timer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60_000));
    }

    @Test
    public void anEmptyListIgnoresCopyAndShareAndDestroyStopsTheAdTimer() throws Exception {
        AppHost.home();
        // Level "9" from "database" gives an empty list; copy and share must then show no toast
        // and start nothing.
        Intent intent = new Intent(AppHost.app(), SingleJokesActivity.class)
                .putExtra("categoryLevel", "9").putExtra("jokesType", "database").putExtra("title", "None");
        Activity single = AppHost.start(intent);
        ViewPager2 pager = single.findViewById(R.id.viewPager);
        // Waiting for the adapter ensures the empty list has loaded before the taps, so their lack
        // of effect is not just a race with loading.
        AppHost.await(() -> pager.getAdapter() != null);
        single.findViewById(R.id.imgCopy).performClick();
        single.findViewById(R.id.imgShare).performClick();
        // getTextOfLatestToast returns null when no toast has been shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        assertDestroyStopsTheAdTimer(intent);
    }

    @Test
    public void databaseAndOnlineListsHandTheirSourceOn() throws Exception {
        AppHost.home();
        // Database category "3" holds three jokes, and tapping row 2 opens the pager at the last
        // of them.
        Activity database = CategoryJokesTest.openJokes("3", "database", "Hindi English Jokes 1");
        ViewPager2 pager = openFromList(database, R.id.recyclerViewCategoryJokes, 2).findViewById(R.id.viewPager);
        AppHost.await(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Friend: Exam kaisa gaya? Me: Paper easy tha, bas answers difficult the.", page(pager, 2));

        Activity online = CategoryJokesTest.openJokes("2", "online", "Husband Wife");
        ViewPager2 onlinePager = openFromList(online, R.id.recyclerViewCategoryJokes, 0).findViewById(R.id.viewPager);
        // The online "Husband Wife" category has two jokes, matching the count "2" on its row in
        // LatestCategoryTest.
        assertEquals(2, onlinePager.getAdapter().getItemCount());
        assertEquals("Wife: Do you love me?\n\nHusband: More than the WiFi, dear.", page(onlinePager, 0));
    }
}
