/*
 * Shows the jokes of one category in a two-column staggered grid, with a banner ad and an
 * interstitial ad around it. The intent supplies the category level, the joke type and a title.
 * initData uses them to pick one of three sources: a network request for "online", a background
 * database query for "database", or string arrays from the app resources for any other type. Each
 * source fills the shared jokes list and then calls updateJokesList, which puts the joke count in
 * the title and attaches a new adapter. Clicking a joke or going back shows the interstitial if
 * one is ready, and a click opens SingleJokesActivity at the clicked position.
 */
package com.bralevik.adultjokes.ui.text;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bralevik.adultjokes.R;
import com.bralevik.adultjokes.api.ApiClient;
import com.bralevik.adultjokes.api.ApiInterface;
import com.bralevik.adultjokes.model.CategoryJokesModel;
import com.bralevik.adultjokes.model.JokesResponseModel;
import com.bralevik.adultjokes.ui.BaseActivity;
import com.bralevik.adultjokes.ui.ViewBindingKt;
import com.bralevik.adultjokes.utils.StaticDataUtility;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import app.adapters.JokesAdapter;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryJokesActivity extends BaseActivity implements JokesAdapter.OnJokeClickListener {
    /**
     * The getters below read these Lazy holders, and every getter call comes after onCreate has
     * set the layout with setContentView.
     */
    private final Lazy bannerContainer$delegate = ViewBindingKt.bindView(this, R.id.bannerContainer);
    private final Lazy recyclerView$delegate = ViewBindingKt.bindView(this, R.id.recyclerViewCategoryJokes);
    private final Lazy noInternetText$delegate = ViewBindingKt.bindView(this, R.id.txtNoInternet);
    private final Lazy titleView$delegate = ViewBindingKt.bindView(this, R.id.tv_title);
    private final Lazy backButton$delegate = ViewBindingKt.bindView(this, R.id.iv_back);
    /**
     * Set from the intent extras in initData. categoryLevel and jokeType then decide the source,
     * the database query and the extras sent on click.
     */
    private String categoryLevel = "";
    private String jokeType = "";
    /**
     * Stays null unless the resource branch matches a known level.
     */
    private String[] bundledJokes;
    private String title = "";
    /**
     * Shared by all three loading paths. The online and resource paths append to this list, while
     * the database path replaces the whole list through setJokes.
     */
    private ArrayList<CategoryJokesModel> jokes = new ArrayList<>();
    /**
     * Rebuilt on every updateJokesList call, so it always wraps the current jokes list.
     */
    private JokesAdapter jokesAdapter;
    /**
     * adView is created once in onCreate, while interstitialAd is replaced on every onResume.
     */
    private AdView adView;
    private InterstitialAd interstitialAd;


    private final LinearLayout getBannerContainer() {
        return (LinearLayout) this.bannerContainer$delegate.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView$delegate.getValue();
    }

    private final AppCompatTextView getNoInternetText() {
        return (AppCompatTextView) this.noInternetText$delegate.getValue();
    }

    private final AppCompatTextView getTitleView() {
        return (AppCompatTextView) this.titleView$delegate.getValue();
    }

    private final AppCompatImageView getBackButton() {
        return (AppCompatImageView) this.backButton$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadBannerAd must run here, before the first onResume, so that adView is already set
        // when onResume hands it to the two-argument loadBannerAd.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.techno_activity_category_jokes);
        applyStatusBar("#F9F8F8", true);
        loadBannerAd();
        initData();

    }

    @Override
    protected void onResume() {
        // A new interstitial is created and loaded on every resume, so back or item click shows
        // the most recently loaded one. The one it replaces is destroyed here, the last in onDestroy.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, StaticDataUtility.INSTANCE.getAdFaceBookInterstitialId1());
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
        // Any exception from destroying the ads is caught and printed, so it cannot interrupt
        // teardown.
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
            System.out.println("onPause error --> " + e.getLocalizedMessage());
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
        // The back arrow goes through onBackPressed, so it also shows the interstitial and plays
        // the backward animation.
        getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CategoryJokesActivity.this.onBackPressed();
            }
        });
        // All three extras are required. A missing one throws a NullPointerException here, before
        // anything is shown.
        String stringExtra = getIntent().getStringExtra(getCategoryLevelKey());
        if (stringExtra == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.categoryLevel = stringExtra;
        String stringExtra2 = getIntent().getStringExtra(getJokesTypeKey());
        if (stringExtra2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.jokeType = stringExtra2;
        String stringExtra3 = getIntent().getStringExtra("title");
        if (stringExtra3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.title = stringExtra3;
        // Two vertical columns of staggered height. Nested scrolling is turned off for the list.
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        getRecyclerView().setNestedScrollingEnabled(false);
        // The hash comparison only narrows the choice and the equals call decides, so these
        // branches run only for exactly "database" or "online".
        int hashCode = this.jokeType.hashCode();
        if (hashCode != -1012222381) {
            if (hashCode == 1789464955 && this.jokeType.equals("database")) {
                // The database task runs in the background, so this method returns before the list
                // is filled. The task's onPostExecute builds the adapter.
                new LoadJokesTask().execute(new String[0]);
                return;
            }
        } else if (this.jokeType.equals("online")) {
            loadOnlineJokes(this.categoryLevel);
            return;
        }
        // Any other type shows the jokes bundled in the app resources
        // Only levels "101" to "104" have bundled arrays. Any other level leaves bundledJokes null,
        // and the check below then throws.
        switch (this.categoryLevel) {
            case "101": {
                this.bundledJokes = getResources().getStringArray(R.array.hindiarray);
                break;
            }
            case "102": {
                this.bundledJokes = getResources().getStringArray(R.array.Hindienglish);
                break;
            }
            case "103": {
                this.bundledJokes = getResources().getStringArray(R.array.englisharray);
                break;
            }
            case "104": {
                this.bundledJokes = getResources().getStringArray(R.array.other);
                break;
            }
            default:
                break;
        }

        if (this.bundledJokes != null) {
            // Each array entry becomes one model holding the raw string. No line-break conversion
            // is applied on this path, unlike the online path.
            for (String joke : this.bundledJokes) {
                CategoryJokesModel categoryJokesModel = new CategoryJokesModel();
                categoryJokesModel.setJokes(joke);
                this.jokes.add(categoryJokesModel);
            }
            updateJokesList();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bundledJokes");
        throw null;
    }

    private final void loadOnlineJokes(String categoryLevel) {
        // Without a connection no request is made, and only the no-internet message is shown.
        if (isNetworkAvailable()) {
            getNoInternetText().setVisibility(View.GONE);
            getRecyclerView().setVisibility(View.VISIBLE);
            // The progress indicator is dismissed in both callbacks, whatever the outcome.
            showProgress();
            // The level is added to the relative path as the jokesLevel value. For example, level
            // 103 requests ajokes/getJokes.php?jokesLevel=103.
            ApiClient.INSTANCE.getApiClient().create(ApiInterface.class).getTextJokes("ajokes/getJokes.php?jokesLevel=" + categoryLevel).enqueue(new Callback<JokesResponseModel>() {
                @Override
                public void onResponse(Call<JokesResponseModel> call, Response<JokesResponseModel> response) {
                    CategoryJokesActivity.this.dismissProgress();
                    JokesResponseModel body = response.body();
                    // A null joke list throws. Only status "1" counts as success; any other status,
                    // or an error status with no body, shows the no-data message.
                    if (body != null && Intrinsics.areEqual(body.getStatus(), "1")) {
                        ArrayList<JokesResponseModel.JokesData> jokesData = body.getJokes();
                        if (jokesData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Returned jokes are appended to the existing list in server order.
                        int size = jokesData.size();
                        for (int i = 0; i < size; i++) {
                            CategoryJokesModel categoryJokesModel = new CategoryJokesModel();
                            String txtJokes = jokesData.get(i).getTxtJokes();
                            if (txtJokes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The bracketed form is replaced first. For example, Line1<\n>Line2
                            // becomes Line1<br /><br />Line2. If the bare \n were replaced first,
                            // the same text would become Line1<<br /><br />>Line2.
                            categoryJokesModel.setJokes(StringsKt.replace(StringsKt.replace(txtJokes, "<\\n>", "<br /><br />", false), "\\n", "<br /><br />", false));
                            CategoryJokesActivity.getJokes(CategoryJokesActivity.this).add(categoryJokesModel);
                        }
                        CategoryJokesActivity.refreshJokes(CategoryJokesActivity.this);
                    } else {
                        CategoryJokesActivity.showFallbackMessage(CategoryJokesActivity.this, "noData");
                    }
                }

                @Override
                public void onFailure(Call<JokesResponseModel> call, Throwable th) {
                    // Retrofit calls this on network or conversion errors. These show the same
                    // message as a bad status.
                    CategoryJokesActivity.this.dismissProgress();
                    CategoryJokesActivity.showFallbackMessage(CategoryJokesActivity.this, "noData");
                }
            });
            return;
        }
        showMessage("internet");
    }

    private final void loadBannerAd() {
        // The banner uses the first banner id and a 50-high size, and it goes straight into the
        // container. onResume later passes it to the two-argument loadBannerAd.
        this.adView = new AdView(this, StaticDataUtility.INSTANCE.getAdFaceBookBannerId1(), AdSize.BANNER_HEIGHT_50);
        getBannerContainer().addView(this.adView);
    }

    /**
     * Shows the current interstitial only when it has finished loading and has not been
     * invalidated. Otherwise nothing happens, and navigation goes on without an ad.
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

    private final void updateJokesList() {
        // For example, title "English" with 25 jokes shows "English (25)".
        getTitleView().setText(String.format("%s (%s)", this.title, this.jokes.size()));
        // The activity is the click listener. jokeType is handed on to the adapter.
        this.jokesAdapter = new JokesAdapter(this.jokes, this, this.jokeType);
        getRecyclerView().setAdapter(this.jokesAdapter);
    }

    private final void showMessage(String messageKey) {
        // The hash only narrows the choice and equals decides. An unknown key leaves the text
        // unchanged, but the code below still hides the list and shows the message view.
        switch (messageKey.hashCode()) {
            case -1041127157:
                if (messageKey.equals("noData")) {
                    getNoInternetText().setText(getString(R.string.str_error_getting_jokes));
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

    @Override
    public void onItemClick(int i) {
        // Any ready interstitial is shown before the detail screen starts.
        showInterstitialAd();
        Intent intent = new Intent(getActivity(), SingleJokesActivity.class);
        intent.putExtra(getCategoryLevelKey(), this.categoryLevel);
        intent.putExtra(getJokesTypeKey(), this.jokeType);
        intent.putExtra("position", i);
        intent.putExtra("title", this.title);
        // Only for online jokes is the loaded list itself sent along. The other types send just
        // the level, type, position and title.
        if (Intrinsics.areEqual(this.jokeType, "online")) {
            intent.putExtra("jokes", this.jokes);
        }
        startActivity(intent);
        animateForward();
    }

    // Loads the category's jokes from the local database off the UI thread
    @SuppressLint("StaticFieldLeak")
    private final class LoadJokesTask extends AsyncTask<String, String, String> {
        public LoadJokesTask() {
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // Rebuilds the adapter over the list that doInBackground has just replaced.
            CategoryJokesActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CategoryJokesActivity.refreshJokes(CategoryJokesActivity.this);
                }
            });
        }

        @Override
        protected String doInBackground(String... params) {
            // The query gets a fixed "CategorySMS" argument plus the level. Its result replaces
            // the jokes list reference instead of adding to it.
            CategoryJokesActivity.setJokes(CategoryJokesActivity.this,
                    getDataBaseHelper().getJokesByCategory("CategorySMS", CategoryJokesActivity.getCategoryLevel(CategoryJokesActivity.this)));
            return "";
        }
    }

    /**
     * These static helpers let the anonymous callbacks and the inner task reach the activity's
     * private state through an explicit instance.
     */
    public static final ArrayList getJokes(CategoryJokesActivity categoryJokesActivity) {
        return categoryJokesActivity.jokes;
    }

    public static final String getCategoryLevel(CategoryJokesActivity categoryJokesActivity) {
        return categoryJokesActivity.categoryLevel;
    }

    public static final void refreshJokes(CategoryJokesActivity categoryJokesActivity) {
        categoryJokesActivity.updateJokesList();
    }

    /**
     * Swaps the list reference, so any adapter built before this call still holds the old list
     * until updateJokesList runs.
     */
    public static final void setJokes(CategoryJokesActivity categoryJokesActivity, ArrayList arrayList) {
        categoryJokesActivity.jokes = arrayList;
    }

    public static final void showFallbackMessage(CategoryJokesActivity categoryJokesActivity, String messageKey) {
        categoryJokesActivity.showMessage(messageKey);
    }
}
