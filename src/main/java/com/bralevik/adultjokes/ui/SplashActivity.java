/*
 * Launch screen that fetches ad unit ids from a server, stores them in StaticDataUtility for later
 * screens, and then opens the home screen. Every path through requestAdIds, with no network, after
 * a response or after a failure, posts navigateRunnable with a 1000 ms delay on the main-thread
 * handler, so each path schedules navigation once. onDestroy removes that pending post.
 */
package com.bralevik.adultjokes.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bralevik.adultjokes.R;
import com.bralevik.adultjokes.api.ApiClient;
import com.bralevik.adultjokes.api.ApiInterface;
import com.bralevik.adultjokes.model.AdvertisingIdsResponse;
import com.bralevik.adultjokes.utils.StaticDataUtility;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashActivity extends BaseActivity {
    /**
     * Created with the constructing thread's looper, the main thread for an activity, so the
     * posted runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing itself drops any other still-pending copy before it navigates.
            handler.removeCallbacks(this);
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
            // Called right after finish so the fade pair replaces the default transition.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    };

    public final Handler getHandler() {
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.techno_activity_splash);
        applyStatusBar("#FF1DBCF2", false);
        requestAdIds();
    }

    private void requestAdIds() {
        // Without a network the request is skipped and home opens after the same delay, using
        // whatever ids are already stored.
        if (isNetworkAvailable()) {
            // The progress shown here is dismissed in both onResponse and onFailure.
            showProgress();
            // The path and appName query are resolved against the base URL configured in
            // ApiClient.
            ApiClient.INSTANCE.getApiClient().create(ApiInterface.class)
                    .getAdvertisingIds("getAdvertisingIds.php?appName=ajokes")
                    .enqueue(new Callback<AdvertisingIdsResponse>() {
                        @Override
                        public void onResponse(Call<AdvertisingIdsResponse> call, Response<AdvertisingIdsResponse> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            dismissProgress();
                            AdvertisingIdsResponse data = response.body();
                            // Only status "1" updates the stored ids; any other status, or an error
                            // status with no body, keeps the current values and still navigates.
                            if (data != null && Intrinsics.areEqual(data.getStatus(), "1")) {
                                // With status "1", the ids object and each of the four ids must be
                                // non-null; each id is stored as soon as it is checked.
                                AdvertisingIdsResponse.AdvertisingIds advertisingIds = data.getAdvertisingIds();
                                if (advertisingIds == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String adFaceBookBannerId1 = advertisingIds.getAdFaceBookBannerId1();
                                if (adFaceBookBannerId1 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                StaticDataUtility.INSTANCE.setAdFaceBookBannerId1(adFaceBookBannerId1);

                                String adFaceBookBannerId2 = advertisingIds.getAdFaceBookBannerId2();
                                if (adFaceBookBannerId2 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                StaticDataUtility.INSTANCE.setAdFaceBookBannerId2(adFaceBookBannerId2);

                                String adFaceBookInterstitialId1 = advertisingIds.getAdFaceBookInterstitialId1();
                                if (adFaceBookInterstitialId1 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                StaticDataUtility.INSTANCE.setAdFaceBookInterstitialId1(adFaceBookInterstitialId1);

                                String adFaceBookInterstitialId2 = advertisingIds.getAdFaceBookInterstitialId2();
                                if (adFaceBookInterstitialId2 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                StaticDataUtility.INSTANCE.setAdFaceBookInterstitialId2(adFaceBookInterstitialId2);
                            }
                            // Navigation is delayed 1000 ms after a response, whatever its status.
                            handler.postDelayed(navigateRunnable, 1000);
                        }

                        @Override
                        public void onFailure(Call<AdvertisingIdsResponse> call, Throwable th) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(th, "th");
                            // On a network or parsing failure the stored ids are left as they
                            // were.
                            dismissProgress();
                            handler.postDelayed(navigateRunnable, 1000);
                        }
                    });
        } else {
            handler.postDelayed(navigateRunnable, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends must not still open Home.
        handler.removeCallbacks(navigateRunnable);
        super.onDestroy();
    }
}
