/*
 * Robolectric tests of SettingsActivity, opened from the home screen's imgSettings view. It shows
 * the app version, starts a mail intent for support and a store intent for more apps. The second
 * test reads the private interstitialAd field by reflection to follow its lifecycle. With the
 * InterstitialAd class here, isAdInvalidated simply reports whether destroy has been called. Each
 * resume must replace the interstitial and destroy the one it drops, and destroying the activity
 * must destroy the last one.
 */
package com.bralevik.adultjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.bralevik.adultjokes.ui.SettingsActivity;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsShowsTheVersionAndOpensSupportMailAndMoreApps() throws Exception {
        Activity home = AppHost.home();
        home.findViewById(R.id.imgSettings).performClick();
        Activity settings = AppHost.follow();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_app_version)).getText().toString());

        settings.findViewById(R.id.ll_support).performClick();
        Intent mail = AppHost.nextStarted();
        // ACTION_SENDTO with a mailto: URI targets only apps that handle mail.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:support@studio.example"), mail.getData());
        assertEquals("Adult Jokes : Help & Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        settings.findViewById(R.id.tv_more_app).performClick();
        Intent more = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"), more.getData());
    }

    @Test
    public void aNewResumeAndTheEndDestroyTheInterstitialThatTheyLetGo() throws Exception {
        AppHost.useStubService();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // setup runs create, start and resume, so this is the interstitial held after the first
        // resume.
        InterstitialAd first = ReflectionHelpers.getField(settings.get(), "interstitialAd");
        settings.pause().resume();
        InterstitialAd second = ReflectionHelpers.getField(settings.get(), "interstitialAd");
        // One is invalidated and the other is not, so the resume stored a new object and destroyed
        // the one it dropped.
        assertTrue(first.isAdInvalidated());
        assertFalse(second.isAdInvalidated());
        // Full teardown must destroy the interstitial still held after the second resume.
        settings.pause().stop().destroy();
        assertTrue(second.isAdInvalidated());
    }
}
