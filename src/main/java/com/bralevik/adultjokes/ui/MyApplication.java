/*
 * Turns on crash report collection and initializes the ad SDK once per process, before any
 * activity creates its ad views.
 */
package com.bralevik.adultjokes.ui;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        AudienceNetworkAds.initialize(this);
    }
}
