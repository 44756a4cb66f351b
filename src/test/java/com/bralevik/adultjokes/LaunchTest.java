/*
 * Robolectric tests of start-up. SplashActivity asks the selected service for ad placement ids,
 * stores them in StaticDataUtility.INSTANCE, requests HomeActivity and finishes. INSTANCE is one
 * shared object, so a test can seed values before launch to check which replies overwrite them.
 * The tests assert that a failed request, an error status and no network all still lead to
 * HomeActivity.
 */
package com.bralevik.adultjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.bralevik.adultjokes.ui.HomeActivity;
import com.bralevik.adultjokes.ui.MyApplication;
import com.bralevik.adultjokes.ui.SplashActivity;
import com.bralevik.adultjokes.utils.StaticDataUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStoresTheServersAdIdsAndOpensHome() throws Exception {
        AppHost.useStubService();
        Activity splash = AppHost.launch();
        assertTrue(AppHost.app() instanceof MyApplication);
        assertTrue(splash instanceof SplashActivity);
        // The dialog is captured before nextStarted so it can be checked as closed once home has
        // been requested.
        Dialog spinner = ShadowDialog.getLatestDialog();
        Intent next = AppHost.nextStarted();
        assertFalse(spinner.isShowing());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The four ids must equal the values that the service chosen by useStubService returns.
        assertEquals("stub-banner-1", StaticDataUtility.INSTANCE.getAdFaceBookBannerId1());
        assertEquals("stub-banner-2", StaticDataUtility.INSTANCE.getAdFaceBookBannerId2());
        assertEquals("stub-interstitial-1", StaticDataUtility.INSTANCE.getAdFaceBookInterstitialId1());
        assertEquals("stub-interstitial-2", StaticDataUtility.INSTANCE.getAdFaceBookInterstitialId2());
        // The splash finishes itself, so Back from home cannot return to it.
        assertTrue(splash.isFinishing());
        // Starting the recorded intent checks that it launches a HomeActivity, not just that it
        // names the class.
        assertTrue(AppHost.start(next) instanceof HomeActivity);
    }

    @Test
    public void anotherStatusKeepsTheStoredIdsAndStillOpensHome() throws Exception {
        // Seeded before launch; a status-zero reply must leave both of them unchanged.
        StaticDataUtility.INSTANCE.setAdFaceBookBannerId1("kept");
        StaticDataUtility.INSTANCE.setAdFaceBookInterstitialId2("kept too");
        AppHost.useStatusZeroService();
        AppHost.launch();
        assertEquals(HomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals("kept", StaticDataUtility.INSTANCE.getAdFaceBookBannerId1());
        assertEquals("kept too", StaticDataUtility.INSTANCE.getAdFaceBookInterstitialId2());
    }

    @Test
    public void aFailedRequestAnErrorStatusOrNoNetworkStillOpensHome() throws Exception {
        // Three launches run in turn in one test, with only the service mode changing between
        // them, and each must still request HomeActivity.
        AppHost.useStoppedService();
        AppHost.launch();
        assertEquals(HomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        AppHost.useErrorStatusService();
        AppHost.launch();
        assertEquals(HomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        AppHost.goOffline();
        AppHost.launch();
        assertEquals(HomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
