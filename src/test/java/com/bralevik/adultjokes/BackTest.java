/*
 * Checks that every inner screen leaves through its back control by finishing with the
 * slide-from-left enter and slide-to-right exit animations. One run walks from Home into Latest,
 * Category and Other, then a single joke, the image grid and the image pager, and last Settings,
 * which is left by the system back press rather than a back button.
 */
package com.bralevik.adultjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

    private static void assertLeavesBackwards(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_from_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_to_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    private static void back(Activity activity) {
        activity.findViewById(R.id.iv_back).performClick();
        assertLeavesBackwards(activity);
    }

    @Test
    public void backOnEveryInnerScreenFinishesItWithTheSlideBack() throws Exception {
        Activity home = AppHost.home();
        // Each screen is opened from the same Home, which stays running, and follow starts the
        // activity that the click asked for.
        for (int entry : new int[]{R.id.txtLatest, R.id.txtCategory, R.id.txtOther}) {
            home.findViewById(entry).performClick();
            back(AppHost.follow());
        }
        home.findViewById(R.id.txtOther).performClick();
        back(SingleJokesTest.openFromList(AppHost.follow(), R.id.recyclerViewCategoryJokes, 0));
        back(ImagesTest.openGrid());
        back(ImagesTest.openPager(0));

        home.findViewById(R.id.imgSettings).performClick();
        Activity settings = AppHost.follow();
        settings.onBackPressed();
        assertLeavesBackwards(settings);
    }
}
