/*
 * Home screen that hosts a banner ad and sends the user to joke lists, categories, settings,
 * sharing or the store listing. Each view is found lazily through a bindView delegate on its first
 * getter call, so onCreate sets the layout before setupAdView and setClickListeners read any
 * getter. The AdView built in onCreate is the state shared across the lifecycle: onResume loads it
 * into the banner container each time the screen returns, and onDestroy releases it. Taps on all
 * seven views arrive at the one onClick, which switches on the view id.
 */
package com.bralevik.adultjokes.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bralevik.adultjokes.R;
import com.bralevik.adultjokes.ui.text.CategoryActivity;
import com.bralevik.adultjokes.ui.text.CategoryJokesActivity;
import com.bralevik.adultjokes.ui.text.LatestCategoryActivity;
import com.bralevik.adultjokes.utils.StaticDataUtility;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each lazy delegate runs findViewById only on its first getValue and keeps that result, so a
     * getter called before setContentView would keep whatever that early lookup returned.
     */
    private final Lazy bannerContainer$delegate = ViewBindingKt.bindView(this, R.id.bannerContainer);
    /**
     * Assigned in onCreate by setupAdView, loaded in every onResume and destroyed in onDestroy.
     */
    private AdView adView;
    private final Lazy latestText$delegate = ViewBindingKt.bindView(this, R.id.txtLatest);
    private final Lazy imagesText$delegate = ViewBindingKt.bindView(this, R.id.txtImages);
    private final Lazy categoryText$delegate = ViewBindingKt.bindView(this, R.id.txtCategory);
    private final Lazy otherText$delegate = ViewBindingKt.bindView(this, R.id.txtOther);
    private final Lazy shareImage$delegate = ViewBindingKt.bindView(this, R.id.imgShare);
    private final Lazy rateImage$delegate = ViewBindingKt.bindView(this, R.id.imgRate);
    private final Lazy settingsImage$delegate = ViewBindingKt.bindView(this, R.id.imgSettings);

    /**
     * The cast must match the view type declared for this id in the layout, or the first call
     * throws ClassCastException.
     */
    private final LinearLayout getBannerContainer() {
        return (LinearLayout) bannerContainer$delegate.getValue();
    }

    private final AppCompatImageView getRateImage() {
        return (AppCompatImageView) rateImage$delegate.getValue();
    }

    private final AppCompatImageView getSettingsImage() {
        return (AppCompatImageView) settingsImage$delegate.getValue();
    }

    private final AppCompatImageView getShareImage() {
        return (AppCompatImageView) shareImage$delegate.getValue();
    }

    private final AppCompatTextView getCategoryText() {
        return (AppCompatTextView) categoryText$delegate.getValue();
    }

    private final AppCompatTextView getImagesText() {
        return (AppCompatTextView) imagesText$delegate.getValue();
    }

    private final AppCompatTextView getLatestText() {
        return (AppCompatTextView) latestText$delegate.getValue();
    }

    private final AppCompatTextView getOtherText() {
        return (AppCompatTextView) otherText$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.techno_activity_home);
        applyStatusBar("#F9F8F8", true);
        setupAdView();
        setClickListeners();
    }

    private void setClickListeners() {
        // The base class's prepareDatabase runs before any listener is attached.
        prepareDatabase();
        getLatestText().setOnClickListener(this);
        getImagesText().setOnClickListener(this);
        getCategoryText().setOnClickListener(this);
        getOtherText().setOnClickListener(this);
        getShareImage().setOnClickListener(this);
        getRateImage().setOnClickListener(this);
        getSettingsImage().setOnClickListener(this);
    }

    private void setupAdView() {
        // The banner id is read once, here, from StaticDataUtility; the splash screen overwrites
        // it only when its server reply had status "1", so otherwise the stored value is used.
        adView = new AdView(this, StaticDataUtility.INSTANCE.getAdFaceBookBannerId1(), AdSize.BANNER_HEIGHT_50);
        getBannerContainer().addView(adView);
    }

    @Override
    protected void onResume() {
        // onCreate assigns adView before onResume can run, so this throw only guards an unset
        // field.
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        // The banner is loaded again on every resume through the base class, into the same
        // container it was added to.
        loadBannerAd(adView, getBannerContainer());
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner created in onCreate once the activity is gone.
        adView.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // A null view throws NullPointerException instead of reaching the switch.
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        switch (view.getId()) {
            case R.id.txtLatest:
                // Latest and Images open the same list screen; only the jokes-type extra differs,
                // "text" here and "image" below.
                Intent intent = new Intent(getActivity(), LatestCategoryActivity.class);
                intent.putExtra(getJokesTypeKey(), "text");
                this.startActivity(intent);
                this.animateForward();
                break;
            case R.id.txtImages:
                Intent intent2 = new Intent(getActivity(), LatestCategoryActivity.class);
                intent2.putExtra(getJokesTypeKey(), "image");
                this.startActivity(intent2);
                this.animateForward();
                break;
            case R.id.txtCategory:
                this.startActivity(new Intent(getActivity(), CategoryActivity.class));
                this.animateForward();
                break;
            case R.id.txtOther:
                // The Other entry opens the category joke list directly, passing level "104", type
                // "array" and the str_category_7 string under "title".
                Intent intent4 = new Intent(getActivity(), CategoryJokesActivity.class);
                intent4.putExtra(getCategoryLevelKey(), "104");
                intent4.putExtra(getJokesTypeKey(), "array");
                intent4.putExtra("title", getString(R.string.str_category_7));
                this.startActivity(intent4);
                this.animateForward();
                break;
            case R.id.imgShare:
                shareApp();
                break;
            case R.id.imgRate:
                openPlayStore();
                break;
            case R.id.imgSettings:
                this.startActivity(new Intent(this, SettingsActivity.class));
                this.animateForward();
                break;
        }
    }

    private void openPlayStore() {
        Intent intent = new Intent(
                "android.intent.action.VIEW",
                Uri.parse("market://details?id=" + getActivity().getPackageName())
        );
        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no activity handles market: links, the same listing is opened as a web URL with
            // the same package id.
            this.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())
            ));
        }
    }

    /**
     * Builds a plain-text message of the app name, blank lines, a download prompt and the web
     * store link for this package, then offers it through a chooser; any exception thrown while
     * building or starting it shows a short toast instead.
     */
    private void shareApp() {
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("text/plain");
            StringBuilder sb = new StringBuilder();
            sb.append(getResources().getString(R.string.app_name));
            sb.append("\n\n \n\n");
            sb.append("Download from here :\n");
            sb.append("http://play.google.com/store/apps/details?id=");
            sb.append(getActivity().getPackageName());
            share.putExtra("android.intent.extra.TEXT", sb.toString());
            // The chooser asks every time instead of reusing a default share app.
            this.startActivity(Intent.createChooser(share, "share via"));
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something problem please try again!!", Toast.LENGTH_SHORT).show();
        }
    }
}
