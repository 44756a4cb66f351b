/*
 * Tests Home's entries and its share and rate buttons by clicking each one and reading the intent
 * that the app asked to start, without starting it. Every test begins from AppHost.home, which
 * runs the launcher against the stub service and follows the splash to Home.
 */
package com.bralevik.adultjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bralevik.adultjokes.ui.SettingsActivity;
import com.bralevik.adultjokes.ui.text.CategoryActivity;
import com.bralevik.adultjokes.ui.text.CategoryJokesActivity;
import com.bralevik.adultjokes.ui.text.LatestCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * nextStarted waits for the click's intent and removes it, so the clicks in one test can
     * follow one another.
     */
    private static Intent click(Activity home, int id) {
        home.findViewById(id).performClick();
        return AppHost.nextStarted();
    }

    @Test
    public void homePreparesTheDatabaseAndEachEntryOpensItsScreen() throws Exception {
        Activity home = AppHost.home();
        // Reaching Home must already have written a non-empty sms.db.
        assertTrue(home.getDatabasePath("sms.db").length() > 0);

        Intent latest = click(home, R.id.txtLatest);
        assertEquals(LatestCategoryActivity.class.getName(), latest.getComponent().getClassName());
        assertEquals("text", latest.getStringExtra("jokesType"));
        // For Images only the jokesType extra is checked: image where Latest has text.
        assertEquals("image", click(home, R.id.txtImages).getStringExtra("jokesType"));
        assertEquals(CategoryActivity.class.getName(), click(home, R.id.txtCategory).getComponent().getClassName());

        Intent other = click(home, R.id.txtOther);
        assertEquals(CategoryJokesActivity.class.getName(), other.getComponent().getClassName());
        // Other opens the jokes list directly, with the bundled array at level 104 and no category
        // screen in between.
        assertEquals("104", other.getStringExtra("categoryLevel"));
        assertEquals("array", other.getStringExtra("jokesType"));
        assertEquals("Other", other.getStringExtra("title"));

        assertEquals(SettingsActivity.class.getName(), click(home, R.id.imgSettings).getComponent().getClassName());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() throws Exception {
        Intent chooser = click(AppHost.home(), R.id.imgShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Adult Jokes"));
        // The shared text starts with the app's name and ends with the store details query for the
        // app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.adultjokes"));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebStorePage() throws Exception {
        Activity home = AppHost.home();
        // Robolectric records any started intent by default, so the first click takes the market
        // link.
        assertEquals(Uri.parse("market://details?id=com.example.adultjokes"), click(home, R.id.imgRate).getData());

        // With no store app, only a browser handles the web page.
        shadowOf(AppHost.app()).checkActivities(true);
        // With activity checks on, starting an intent that nothing resolves fails, so the market
        // link can't open and the click falls back to the web address, which the fake browser
        // entry resolves.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.adultjokes"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getData(), click(home, R.id.imgRate).getData());
    }
}
