/*
 * Shows six category cards, each with a round text badge, and opens CategoryJokesActivity for the
 * card tapped. onCreate sets the layout, adds a banner and calls setupViews, which draws the
 * badges and makes this activity the one click listener for all six cards. onClick maps the tapped
 * card's id to a category level, a jokes type and a title string, and puts them in the launch
 * intent. The interstitial built in onResume is shown on back when it is ready, and both ads are
 * destroyed with the activity.
 */
package com.bralevik.adultjokes.ui.text;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bralevik.adultjokes.R;
import com.bralevik.adultjokes.textdrawable.ColorGenerator;
import com.bralevik.adultjokes.textdrawable.TextDrawable;
import com.bralevik.adultjokes.ui.BaseActivity;
import com.bralevik.adultjokes.ui.ViewBindingKt;
import com.bralevik.adultjokes.utils.StaticDataUtility;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import kotlin.Lazy;

/**
 * This is the shared click handler for the six cards; the back button has its own listener.
 */
public final class CategoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the first onResume builds it; every later resume replaces it.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;

    private final Lazy bannerContainer$delegate = ViewBindingKt.bindView(this, R.id.bannerContainer);
    private final Lazy titleText$delegate = ViewBindingKt.bindView(this, R.id.tv_title);
    private final Lazy backButton$delegate = ViewBindingKt.bindView(this, R.id.iv_back);

    private final Lazy imageView1$delegate = ViewBindingKt.bindView(this, R.id.imgView1);
    private final Lazy imageView2$delegate = ViewBindingKt.bindView(this, R.id.imgView2);
    private final Lazy imageView3$delegate = ViewBindingKt.bindView(this, R.id.imgView3);
    private final Lazy imageView4$delegate = ViewBindingKt.bindView(this, R.id.imgView4);
    private final Lazy imageView5$delegate = ViewBindingKt.bindView(this, R.id.imgView5);
    private final Lazy imageView6$delegate = ViewBindingKt.bindView(this, R.id.imgView6);

    /**
     * onClick compares view ids against these six cards, so a new card also needs a branch there
     * and a listener in setupViews.
     */
    private final Lazy cardHindiCategory1$delegate = ViewBindingKt.bindView(this, R.id.cardHindiCategory1);
    private final Lazy cardHindiCategory2$delegate = ViewBindingKt.bindView(this, R.id.cardHindiCategory2);
    private final Lazy cardHindiEngCategory1$delegate = ViewBindingKt.bindView(this, R.id.cardHindiEngCategory1);
    private final Lazy cardHindiEngCategory2$delegate = ViewBindingKt.bindView(this, R.id.cardHindiEngCategory2);
    private final Lazy cardEnglishCategory1$delegate = ViewBindingKt.bindView(this, R.id.cardEnglishCategory1);
    private final Lazy cardEnglishCategory2$delegate = ViewBindingKt.bindView(this, R.id.cardEnglishCategory2);

    private final LinearLayout getBannerContainer() {
        return (LinearLayout) this.bannerContainer$delegate.getValue();
    }

    private final CardView getCardEnglishCategory1() {
        return (CardView) this.cardEnglishCategory1$delegate.getValue();
    }

    private final CardView getCardEnglishCategory2() {
        return (CardView) this.cardEnglishCategory2$delegate.getValue();
    }

    private final CardView getCardHindiCategory1() {
        return (CardView) this.cardHindiCategory1$delegate.getValue();
    }

    private final CardView getCardHindiCategory2() {
        return (CardView) this.cardHindiCategory2$delegate.getValue();
    }

    private final CardView getCardHindiEngCategory1() {
        return (CardView) this.cardHindiEngCategory1$delegate.getValue();
    }

    private final CardView getCardHindiEngCategory2() {
        return (CardView) this.cardHindiEngCategory2$delegate.getValue();
    }

    private final AppCompatImageView getBackButton() {
        return (AppCompatImageView) this.backButton$delegate.getValue();
    }

    private final AppCompatImageView getImageView1() {
        return (AppCompatImageView) this.imageView1$delegate.getValue();
    }

    private final AppCompatImageView getImageView2() {
        return (AppCompatImageView) this.imageView2$delegate.getValue();
    }

    private final AppCompatImageView getImageView3() {
        return (AppCompatImageView) this.imageView3$delegate.getValue();
    }

    private final AppCompatImageView getImageView4() {
        return (AppCompatImageView) this.imageView4$delegate.getValue();
    }

    private final AppCompatImageView getImageView5() {
        return (AppCompatImageView) this.imageView5$delegate.getValue();
    }

    private final AppCompatImageView getImageView6() {
        return (AppCompatImageView) this.imageView6$delegate.getValue();
    }

    private final AppCompatTextView getTitleText() {
        return (AppCompatTextView) this.titleText$delegate.getValue();
    }

    private final void setupViews() {
        getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CategoryActivity.this.onBackPressed();
            }
        });
        getTitleText().setText(getString(R.string.str_category));
        // Each badge makes its own call for a color, so the six colors are picked one at a time
        // rather than shared.
        TextDrawable drawable1 = TextDrawable.builder().buildRound("HJ1", ColorGenerator.MATERIAL.getRandomColor());
        getImageView1().setImageDrawable(drawable1);

        TextDrawable drawable2 = TextDrawable.builder().buildRound("HJ2", ColorGenerator.MATERIAL.getRandomColor());
        getImageView2().setImageDrawable(drawable2);

        TextDrawable drawable3 = TextDrawable.builder().buildRound("HE1", ColorGenerator.MATERIAL.getRandomColor());
        getImageView3().setImageDrawable(drawable3);

        TextDrawable drawable4 = TextDrawable.builder().buildRound("HE2", ColorGenerator.MATERIAL.getRandomColor());
        getImageView4().setImageDrawable(drawable4);

        TextDrawable drawable5 = TextDrawable.builder().buildRound("EJ1", ColorGenerator.MATERIAL.getRandomColor());
        getImageView5().setImageDrawable(drawable5);

        TextDrawable drawable6 = TextDrawable.builder().buildRound("EJ2", ColorGenerator.MATERIAL.getRandomColor());
        getImageView6().setImageDrawable(drawable6);

        // All six cards send their clicks to this activity, so onClick has to tell them apart by
        // view id.
        getCardHindiCategory1().setOnClickListener(this);
        getCardHindiCategory2().setOnClickListener(this);
        getCardHindiEngCategory1().setOnClickListener(this);
        getCardHindiEngCategory2().setOnClickListener(this);
        getCardEnglishCategory1().setOnClickListener(this);
        getCardEnglishCategory2().setOnClickListener(this);
    }

    /**
     * Uses the second banner id, while the images screen uses the first.
     */
    private final void loadBannerAd() {
        this.adView = new AdView(this, StaticDataUtility.INSTANCE.getAdFaceBookBannerId2(), AdSize.BANNER_HEIGHT_50);
        getBannerContainer().addView(this.adView);
    }

    /**
     * Nothing is shown unless the ad has loaded and has not been invalidated, so a back press
     * before loading finishes leaves without an ad.
     */
    private final void showInterstitialAd() {
        if (this.interstitialAd.isAdLoaded()) {
            if (!this.interstitialAd.isAdInvalidated()) {
                this.interstitialAd.show();
            }
        }
    }

    /**
     * Both the system back action and the back button's listener arrive here, so either one shows
     * the interstitial when it is ready.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitialAd();
        finish();
        animateBackward();
    }

    /**
     * Ids are checked card by card. Levels "1" to "3" go with type "database" and "101" to "103"
     * with "array"; for example, cardHindiEngCategory2 sends level "102", type "array" and the
     * str_category_4 title.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), CategoryJokesActivity.class);
        // A null view gives a null id, which fails every comparison and falls through the whole
        // chain without adding extras.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId == null || viewId.intValue() != R.id.cardHindiCategory1) {
            if (viewId == null || viewId.intValue() != R.id.cardHindiCategory2) {
                if (viewId == null || viewId.intValue() != R.id.cardHindiEngCategory1) {
                    if (viewId == null || viewId.intValue() != R.id.cardHindiEngCategory2) {
                        if (viewId == null || viewId.intValue() != R.id.cardEnglishCategory1) {
                            // An id that matches none of the six cards also ends up here, and the
                            // target then starts with no extras at all.
                            if (viewId != null && viewId.intValue() == R.id.cardEnglishCategory2) {
                                intent.putExtra(getCategoryLevelKey(), "103");
                                intent.putExtra(getJokesTypeKey(), "array");
                                intent.putExtra("title", getString(R.string.str_category_6));
                            }
                        } else {
                            intent.putExtra(getCategoryLevelKey(), "1");
                            intent.putExtra(getJokesTypeKey(), "database");
                            intent.putExtra("title", getString(R.string.str_category_5));
                        }
                    } else {
                        intent.putExtra(getCategoryLevelKey(), "102");
                        intent.putExtra(getJokesTypeKey(), "array");
                        intent.putExtra("title", getString(R.string.str_category_4));
                    }
                } else {
                    intent.putExtra(getCategoryLevelKey(), "3");
                    intent.putExtra(getJokesTypeKey(), "database");
                    intent.putExtra("title", getString(R.string.str_category_3));
                }
            } else {
                intent.putExtra(getCategoryLevelKey(), "101");
                intent.putExtra(getJokesTypeKey(), "array");
                intent.putExtra("title", getString(R.string.str_category_2));
            }
        } else {
            // The first Hindi card maps to level "2", not "1"; level "1" belongs to the first
            // English card.
            intent.putExtra(getCategoryLevelKey(), "2");
            intent.putExtra(getJokesTypeKey(), "database");
            intent.putExtra("title", getString(R.string.str_category_1));
        }
        // Runs for every click, including unmatched ids, because the call sits outside all the
        // branches.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.techno_activity_category);
        // The banner view is created here, before onResume, which passes it to loadBannerAd.
        applyStatusBar("#F9F8F8", true);
        loadBannerAd();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One try block covers both destroys, so a failure in the first one skips the second. If
        // onResume never ran, the interstitial is still null, and the resulting exception is
        // caught and printed here.
        try {
            this.adView.destroy();
            this.interstitialAd.destroy();
        } catch (Exception e) {
            System.out.println("onPause error --> " + e.getLocalizedMessage());
        }
    }

    @Override
    protected void onResume() {
        // This uses the second interstitial id, unlike the images screen. A new instance replaces
        // the field each time the activity resumes, and the one it replaces is destroyed.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, StaticDataUtility.INSTANCE.getAdFaceBookInterstitialId2());
        this.interstitialAd.loadAd();
        loadBannerAd(this.adView, getBannerContainer());
        super.onResume();
    }
}
