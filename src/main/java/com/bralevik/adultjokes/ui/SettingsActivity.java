/*
 * Settings screen that shows the installed version name, opens a support email or the developer's
 * store page, and carries a banner plus an interstitial ad. The interstitial is rebuilt and loaded
 * on every onResume, may be shown when back is pressed, and is destroyed with the activity; the
 * banner follows the same create-in-onCreate, load-on-resume, destroy-on-exit pattern as the home
 * screen. Click listeners reach the private actions through the static openDeveloperPageFrom and
 * sendSupportEmailFrom forwarders.
 */
package com.bralevik.adultjokes.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bralevik.adultjokes.R;
import com.bralevik.adultjokes.utils.StaticDataUtility;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity extends BaseActivity {
    private final Lazy bannerContainer$delegate = ViewBindingKt.bindView(this, R.id.bannerContainer);
    /**
     * Replaced on every onResume; null only until the first resume.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    private final Lazy supportLayout$delegate = ViewBindingKt.bindView(this, R.id.ll_support);
    private final Lazy moreAppText$delegate = ViewBindingKt.bindView(this, R.id.tv_more_app);
    private final Lazy versionText$delegate = ViewBindingKt.bindView(this, R.id.tv_app_version);

    private final LinearLayout getBannerContainer() {
        return (LinearLayout) bannerContainer$delegate.getValue();
    }

    private final LinearLayout getSupportLayout() {
        return (LinearLayout) supportLayout$delegate.getValue();
    }

    private final AppCompatTextView getVersionText() {
        return (AppCompatTextView) versionText$delegate.getValue();
    }

    private final AppCompatTextView getMoreAppText() {
        return (AppCompatTextView) moreAppText$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.techno_activity_settings);
        applyStatusBar("#F9F8F8", true);
        setupAdView();
        // Both listeners go through the static forwarders at the end of the class.
        getSupportLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                sendSupportEmailFrom(SettingsActivity.this);
            }
        });
        getMoreAppText().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openDeveloperPageFrom(SettingsActivity.this);
            }
        });
        // The version name comes from the package manager; if the lookup fails, the stack trace is
        // printed and the text keeps its layout value.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            getVersionText().setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setupAdView() {
        adView = new AdView(this, StaticDataUtility.INSTANCE.getAdFaceBookBannerId1(), AdSize.BANNER_HEIGHT_50);
        getBannerContainer().addView(adView);
    }

    @Override
    protected void onResume() {
        // A new interstitial is built and loaded on each resume, so back shows the most recent
        // load, and the one it replaces is destroyed; the null branch right after the constructor
        // is never taken.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Uses the second interstitial id, which the splash screen may have replaced with a server
        // value.
        interstitialAd = new InterstitialAd(this, StaticDataUtility.INSTANCE.getAdFaceBookInterstitialId2());
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
        }
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        loadBannerAd(adView, getBannerContainer());
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial is checked for null here because it is only created in onResume.
        adView.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Order here: back handling, then the interstitial if one is ready, then finish with the
        // backward animation; with no loaded ad the screen simply closes.
        super.onBackPressed();
        showInterstitialAd();
        finish();
        animateBackward();
    }

    /**
     * Shows only an ad that has finished loading and is not invalidated; any exception, including
     * a null ad when onResume never ran, is printed to standard output instead of thrown.
     */
    private void showInterstitialAd() {
        try {
            if (interstitialAd.isAdLoaded()
                    && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            System.out.println("loadInterstitialAd error --> " + e.getLocalizedMessage());
        }
    }

    private void openDeveloperPage() {
        // Opens the developer listing on the store's website through any app that handles the
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        startActivity(intent);
    }

    private void sendSupportEmail() {
        try {
            String email = "support@studio.example";
            String subject = "Adult Jokes : Help & Support";
            String body = "";

            // ACTION_SENDTO with a mailto: URI limits handlers to email apps and fills the
            // recipient; the subject is fixed and the body left empty.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);

            // Any failure to start it, such as no email app being installed, is caught and
            // printed.
            startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static forwarders let the anonymous click listeners call the private actions on a given
     * activity.
     */
    public static final void openDeveloperPageFrom(SettingsActivity it) {
        it.openDeveloperPage();
    }

    public static final void sendSupportEmailFrom(SettingsActivity it) {
        it.sendSupportEmail();
    }
}
