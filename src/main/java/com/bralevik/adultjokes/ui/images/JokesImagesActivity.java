/*
 * Shows a two-column grid of joke images for one category, fetched from the server as a list of
 * strings and handed to ImagesAdapter. onCreate sets the layout, adds a banner, then reads the
 * title, category level and image type from the launching intent, and that step starts the
 * request. The request's callback either fills the grid and puts the count in the title, or
 * replaces the grid with a status message. Tapping a cell opens SingleJokesImagesActivity with the
 * whole list and the tapped position, and going back shows the interstitial built in onResume if
 * it is ready.
 */
package com.bralevik.adultjokes.ui.images;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevik.adultjokes.R;
import com.bralevik.adultjokes.api.ApiClient;
import com.bralevik.adultjokes.api.ApiInterface;
import com.bralevik.adultjokes.ui.BaseActivity;
import com.bralevik.adultjokes.ui.ViewBindingKt;
import com.bralevik.adultjokes.utils.StaticDataUtility;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import app.adapters.ImagesAdapter;

import kotlin.Lazy;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click listener so that the adapter can report tapped positions through
 * onItemClick.
 */
public final class JokesImagesActivity extends BaseActivity implements ImagesAdapter.OnImageClickListener {

    private InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * Each getter below casts its lazy value to a widget type, so the view behind each id must
     * have that type or its first access throws ClassCastException.
     */
    private final Lazy recyclerView$delegate = ViewBindingKt.bindView(this, R.id.recyclerViewImagesJokes);
    private final Lazy bannerContainer$delegate = ViewBindingKt.bindView(this, R.id.bannerContainer);
    private final Lazy noInternetText$delegate = ViewBindingKt.bindView(this, R.id.txtNoInternet);
    private final Lazy titleText$delegate = ViewBindingKt.bindView(this, R.id.tv_title);
    private final Lazy backButton$delegate = ViewBindingKt.bindView(this, R.id.iv_back);

    private String title = "";
    private String categoryLevel = "";
    private String imageType = "";
    /**
     * Replaced as a whole by the response body; the same list object then goes to the adapter and,
     * on a click, to the detail screen.
     */
    private ArrayList<String> images = new ArrayList<>();

    private final LinearLayout getBannerContainer() {
        return (LinearLayout) this.bannerContainer$delegate.getValue();
    }

    /**
     * Offline, only the status text changes and no request is sent. Online, the grid is shown
     * before the asynchronous call, so a later failure must hide it again through showStatus.
     */
    private final void loadImages(String categoryLevel) {
        if (isNetworkAvailable()) {
            getNoInternetText().setVisibility(View.GONE);
            getRecyclerView().setVisibility(View.VISIBLE);
            showProgress();
            // The level is appended after "part", so a level of "3" requests
            // ajokes/getImagesJokes.php?categoryLevel=part3, relative to the client's base URL.
            ApiClient.INSTANCE.getApiClient().create(ApiInterface.class).getImagesJokes("ajokes/getImagesJokes.php?categoryLevel=part" + categoryLevel).enqueue(new Callback<ArrayList<String>>() {

                @Override
                public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                    JokesImagesActivity.this.dismissProgress();
                    ArrayList<String> body = response.body();
                    // Retrofit returns a null body for unsuccessful HTTP codes, so an error
                    // response gets the same noData message as a network failure. An empty list is
                    // not null, so it gives an empty grid titled with a count of 0.
                    if (body != null) {
                        JokesImagesActivity.this.images = body;
                        JokesImagesActivity.this.populateGrid();
                        return;
                    }
                    JokesImagesActivity.this.showStatus("noData");
                }

                @Override
                public void onFailure(Call<ArrayList<String>> call, Throwable th) {
                    JokesImagesActivity.this.dismissProgress();
                    JokesImagesActivity.this.showStatus("noData");
                }
            });
            return;
        }
        showStatus("internet");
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

    private final AppCompatTextView getTitleText() {
        return (AppCompatTextView) this.titleText$delegate.getValue();
    }

    /**
     * All three extras are required and are checked in the order title, category level, image
     * type. The back button, grid layout and request are set up only when all three are present,
     * and a missing one ends onCreate with a NullPointerException before anything loads.
     */
    private final void initFromIntent() {
        String titleExtra = getIntent().getStringExtra("title");
        if (titleExtra != null) {
            this.title = titleExtra;
            String levelExtra = getIntent().getStringExtra(getCategoryLevelKey());
            if (levelExtra != null) {
                this.categoryLevel = levelExtra;
                String typeExtra = getIntent().getStringExtra("imageType");
                if (typeExtra != null) {
                    this.imageType = typeExtra;
                    getBackButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            JokesImagesActivity.this.onBackPressed();
                        }
                    });
                    getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    loadImages(this.categoryLevel);
                    return;
                }
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    private final void loadBannerAd() {
        this.adView = new AdView(this, StaticDataUtility.INSTANCE.getAdFaceBookBannerId1(), AdSize.BANNER_HEIGHT_50);
        getBannerContainer().addView(this.adView);
    }

    /**
     * The ad is shown only if it has finished loading and has not been invalidated; otherwise
     * nothing happens and back goes on without an ad.
     */
    private final void showInterstitialAd() {
        if (this.interstitialAd.isAdLoaded()) {
            if (!this.interstitialAd.isAdInvalidated()) {
                this.interstitialAd.show();
            }
        }
    }

    /**
     * The count goes in parentheses: a title of "Funny" with 12 images gives "Funny (12)".
     */
    private final void populateGrid() {
        getRecyclerView().setAdapter(new ImagesAdapter(getActivity(), this.images, this, this.imageType));
        getTitleText().setText(String.format("%s (%s)", this.title, this.images.size()));
    }

    /**
     * The key is matched by hash code and then confirmed with equals, so only "internet" and
     * "noData" change the text. Any other key keeps the old text but still shows the status view
     * and hides the grid.
     */
    private final void showStatus(String messageKey) {
        int hashCode = messageKey.hashCode();
        if (hashCode != -1041127157) {
            if (hashCode == 570410817 && messageKey.equals("internet")) {
                getNoInternetText().setText(getString(R.string.str_no_internet));
            }
        } else if (messageKey.equals("noData")) {
            getNoInternetText().setText(getString(R.string.str_error_getting_images));
        }
        getNoInternetText().setVisibility(View.VISIBLE);
        getRecyclerView().setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int i) {
        // Passes on the same three extras this screen read, plus the tapped position and the full
        // list, so the detail screen can open all the images starting at i.
        Intent intent = new Intent(getActivity(), SingleJokesImagesActivity.class);
        intent.putExtra("title", this.title);
        intent.putExtra(getCategoryLevelKey(), this.categoryLevel);
        intent.putExtra("imageType", this.imageType);
        intent.putExtra("position", i);
        intent.putStringArrayListExtra("images", this.images);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitialAd();
        finish();
        animateBackward();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.techno_activity_images_jokes);
        applyStatusBar("#F9F8F8", true);
        loadBannerAd();
        initFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both destroys share one try block, so if the first one throws the second is skipped and
        // the error is only printed.
        try {
            this.adView.destroy();
            this.interstitialAd.destroy();
        } catch (Exception e) {
            System.out.println("onPause error --> " + e.getLocalizedMessage());
        }
    }

    @Override
    protected void onResume() {
        // A fresh ad replaces the field on every resume, and the one it replaces is destroyed. The
        // banner view used below must already exist from onCreate.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, StaticDataUtility.INSTANCE.getAdFaceBookInterstitialId1());
        this.interstitialAd.loadAd();
        loadBannerAd(this.adView, getBannerContainer());
        super.onResume();
    }
}
