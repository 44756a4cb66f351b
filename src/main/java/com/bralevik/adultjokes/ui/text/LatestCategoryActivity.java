/*
 * Lists joke categories fetched from the server, either text or image categories depending on a
 * type extra, in a vertical list under a banner ad. initData reads the type, sets the title and
 * calls loadCategories. loadCategories checks the connection, picks the request for "text" or
 * "image", appends each returned category to the shared list and then builds a new adapter.
 * Tapping a category opens CategoryJokesActivity or JokesImagesActivity with the category's level,
 * its name as title and the source set to "online". Going back shows an interstitial when one is
 * ready.
 */
package com.bralevik.adultjokes.ui.text;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevik.adultjokes.R;
import com.bralevik.adultjokes.api.ApiClient;
import com.bralevik.adultjokes.api.ApiInterface;
import com.bralevik.adultjokes.model.CategoryResponse;
import com.bralevik.adultjokes.ui.BaseActivity;
import com.bralevik.adultjokes.ui.ViewBindingKt;
import com.bralevik.adultjokes.ui.images.JokesImagesActivity;
import com.bralevik.adultjokes.utils.StaticDataUtility;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import app.adapters.CategoryAdapter;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LatestCategoryActivity extends BaseActivity implements CategoryAdapter.CategoryClickListener {
    /**
     * The getters below read these Lazy holders, and every getter call comes after setContentView
     * in onCreate.
     */
    private final Lazy bannerContainer$delegate = ViewBindingKt.bindView(this, R.id.bannerContainer);
    private final Lazy titleView$delegate = ViewBindingKt.bindView(this, R.id.tv_title);
    private final Lazy backButton$delegate = ViewBindingKt.bindView(this, R.id.iv_back);
    private final Lazy recyclerView$delegate = ViewBindingKt.bindView(this, R.id.recyclerViewCategory);
    private final Lazy noInternetText$delegate = ViewBindingKt.bindView(this, R.id.txtNoInternet);
    /**
     * Filled only by the success callback and handed to each new adapter.
     */
    private ArrayList<CategoryResponse.CategoryData> categories = new ArrayList<>();
    /**
     * The type extra read in initData, which chooses both the title and the request.
     */
    private String categoryType = "";
    /**
     * adView is created once in onCreate, while interstitialAd is replaced on every onResume.
     */
    private AdView adView;
    private InterstitialAd interstitialAd;


    private final LinearLayout getBannerContainer() {
        return (LinearLayout) this.bannerContainer$delegate.getValue();
    }

    private final AppCompatTextView getTitleView() {
        return (AppCompatTextView) this.titleView$delegate.getValue();
    }

    private final AppCompatImageView getBackButton() {
        return (AppCompatImageView) this.backButton$delegate.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView$delegate.getValue();
    }

    private final AppCompatTextView getNoInternetText() {
        return (AppCompatTextView) this.noInternetText$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The banner is created before initData and before the first onResume, which needs adView
        // to be set.
        super.onCreate(bundle);
        setContentView(R.layout.techno_activity_latest_category);
        applyStatusBar("#F9F8F8", true);
        loadBannerAd();
        initData();
    }



    @Override
    protected void onResume() {

        // Same ad lifecycle as CategoryJokesActivity but with the second set of ad ids. A fresh
        // interstitial is created and loaded on each resume; the one it replaces is destroyed here.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, StaticDataUtility.INSTANCE.getAdFaceBookInterstitialId2());
        if (this.interstitialAd != null) {
            this.interstitialAd.loadAd();
            if (this.adView != null) {
                loadBannerAd(this.adView, getBannerContainer());
                super.onResume();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
        throw null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            this.adView.destroy();
            if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
        } catch (Exception e) {
            System.out.println( "onPause error --> "+ e.getLocalizedMessage());

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitialAd();
        finish();
        animateBackward();
    }

    private final void initData() {
        // The back arrow goes through onBackPressed, so it also shows the interstitial and the
        // backward animation.
        getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LatestCategoryActivity.this.onBackPressed();
            }
        });
        // The type extra is required. If it is missing, a NullPointerException is thrown before
        // the screen is filled.
        String stringExtra = getIntent().getStringExtra(getJokesTypeKey());
        if (stringExtra == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.categoryType = stringExtra;
        // Only the exact value "text" gets the latest title. Every other value, including "image",
        // gets the images title.
        if (Intrinsics.areEqual(this.categoryType, "text")) {
            getTitleView().setText(getString(R.string.str_latest));
        } else {
            getTitleView().setText(getString(R.string.str_images));
        }
        // A single vertical column in normal, non-reversed order.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        loadCategories(this.categoryType);
    }

    private final void loadCategories(String categoryType) {
        // Without a connection no request is made, and only the no-internet message is shown.
        if (isNetworkAvailable()) {
            getNoInternetText().setVisibility(View.GONE);
            getRecyclerView().setVisibility(View.VISIBLE);
            showProgress();
            ApiInterface apiInterface = ApiClient.INSTANCE.getApiClient().create(ApiInterface.class);
            // The hash only narrows the choice and equals decides. Any type other than "text" or
            // "image" leaves categoryCall null, and the check below throws after the progress is
            // already shown.
            int hashCode = categoryType.hashCode();
            Call<CategoryResponse> categoryCall = null;
            if (hashCode != 3556653) {
                if (hashCode == 100313435 && categoryType.equals("image")) {
                    categoryCall = apiInterface.getCategory("ajokes/getCategory.php?categoryType=image");
                }
            } else if (categoryType.equals("text")) {
                categoryCall = apiInterface.getCategory("ajokes/getCategory.php?categoryType=text");
            }
            if (categoryCall == null) {
                Intrinsics.throwUninitializedPropertyAccessException("call");
                throw null;
            }
            categoryCall.enqueue(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                    LatestCategoryActivity.this.dismissProgress();
                    CategoryResponse categoryResponse = response.body();
                    // An error status has no body and shows the no-data message like any other status.
                    if (categoryResponse != null && Intrinsics.areEqual(categoryResponse.getStatus(), "1")) {
                        ArrayList<CategoryResponse.CategoryData> category = categoryResponse.getCategory();
                        if (category == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Each returned category is appended in server order, then a new adapter
                        // is built over the whole list.
                        int size = category.size();
                        for (int i = 0; i < size; i++) {
                            LatestCategoryActivity.getCategories(LatestCategoryActivity.this).add(category.get(i));
                        }
                        LatestCategoryActivity.refreshCategories(LatestCategoryActivity.this);
                    } else {
                        LatestCategoryActivity.showFallbackMessage(LatestCategoryActivity.this, "noData");
                    }
                }

                @Override
                public void onFailure(Call<CategoryResponse> call, Throwable th) {
                    // Network or conversion errors dismiss the progress and show the same no-data
                    // message as a bad status.
                    LatestCategoryActivity.this.dismissProgress();
                    LatestCategoryActivity.showFallbackMessage(LatestCategoryActivity.this, "noData");
                }
            });
            return;
        }
        showMessage("internet");
    }

    private final void loadBannerAd() {
        // Uses the second banner id with a 50-high size. onResume passes it to the two-argument
        // loadBannerAd.
        this.adView = new AdView(this, StaticDataUtility.INSTANCE.getAdFaceBookBannerId2(), AdSize.BANNER_HEIGHT_50);
        getBannerContainer().addView(this.adView);
    }

    /**
     * Shows the interstitial only when it is loaded and not invalidated. Otherwise this does
     * nothing.
     */
    private final void showInterstitialAd() {
        if (this.interstitialAd != null) {
            if (this.interstitialAd.isAdLoaded()) {
                if (!this.interstitialAd.isAdInvalidated()) {
                    this.interstitialAd.show();
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
        throw null;
    }

    private final void setupAdapter() {
        // A new adapter is built on every call, with this activity as its click listener.
        getRecyclerView().setAdapter(new CategoryAdapter(this.categories, this));
    }

    private final void showMessage(String messageKey) {
        // The no-data text here is the category error string. An unknown key leaves the text
        // unchanged, but the code below still shows the message view and hides the list.
        switch (messageKey.hashCode()) {
            case -1041127157:
                if (messageKey.equals("noData")) {
                    getNoInternetText().setText(getString(R.string.str_error_getting_category));
                    break;
                }
                break;
            case 570410817:
                if (messageKey.equals("internet")) {
                    getNoInternetText().setText(getString(R.string.str_no_internet));
                    break;
                }
                break;
        }
        getNoInternetText().setVisibility(View.VISIBLE);
        getRecyclerView().setVisibility(View.GONE);
    }

    // Opens the online text jokes or images of the chosen category; without a connection only a toast is shown
    @Override
    public void onCategoryClick(CategoryResponse.CategoryData categoryData) {
        // A category with a null type makes the click do nothing.
        String clickedType = categoryData.getCategoryType();
        if (clickedType != null) {
            int hashCode = clickedType.hashCode();
            // Both branches use break openCategory to reach the shared toast when offline, while
            // the success path returns before the toast. Types other than "text" or "image" return
            // with no feedback.
            openCategory:
            {
                Intent intent;
                String extraKey;
                // The hash only narrows the choice, and equals decides between the exact "image"
                // and "text" types.
                if (hashCode != 3556653) {
                    if (hashCode != 100313435 || !clickedType.equals("image")) {
                        return;
                    }
                    if (!isNetworkAvailable()) {
                        break openCategory;
                    }
                    intent = new Intent(getActivity(), JokesImagesActivity.class);
                    intent.putExtra(getCategoryLevelKey(), categoryData.getCategoryLevel());
                    // Image categories mark their source with the imageType key, and text
                    // categories with the jokes-type key. Both get "online", which makes
                    // CategoryJokesActivity take its network path.
                    extraKey = "imageType";
                } else {
                    if (!clickedType.equals("text")) {
                        return;
                    }
                    if (!isNetworkAvailable()) {
                        break openCategory;
                    }
                    intent = new Intent(getActivity(), CategoryJokesActivity.class);
                    intent.putExtra(getCategoryLevelKey(), categoryData.getCategoryLevel());
                    extraKey = getJokesTypeKey();
                }
                intent.putExtra(extraKey, "online");
                intent.putExtra("title", categoryData.getCategoryName());
                startActivity(intent);
                animateForward();
                return;
            }
            Toast.makeText(this, getString(R.string.str_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These static helpers let the anonymous callback reach the private list and methods through
     * an explicit instance.
     */
    public static final ArrayList getCategories(LatestCategoryActivity latestCategoryActivity) {
        return latestCategoryActivity.categories;
    }

    public static final void refreshCategories(LatestCategoryActivity latestCategoryActivity) {
        latestCategoryActivity.setupAdapter();
    }

    public static final void showFallbackMessage(LatestCategoryActivity latestCategoryActivity, String messageKey) {
        latestCategoryActivity.showMessage(messageKey);
    }

}
