/*
 * Shows a list of jokes one per page in a ViewPager2, with a counter, share, copy, next and
 * previous controls, a banner ad and interstitial ads. onCreate sets the layout, stores two
 * interstitial ids, adds the banner and calls setupListeners, which loads the intent data and
 * starts the ad timer. The jokes come from one of three sources picked by an intent extra: a
 * background database query, a list carried in the intent, or a bundled string array. Each source
 * ends in setupAdapter. The shared position field holds the zero-based page index, and each change
 * posts a delayed task that animates the one-based counter.
 */
package com.bralevik.adultjokes.ui.text

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import app.adapters.SingleJokesAdapter
import com.bralevik.adultjokes.R
import com.bralevik.adultjokes.htextview.ScaleTextView
import com.bralevik.adultjokes.model.CategoryJokesModel
import com.bralevik.adultjokes.ui.BaseActivity
import com.bralevik.adultjokes.ui.bindView
import com.bralevik.adultjokes.utils.StaticDataUtility
import com.facebook.ads.AdSize
import com.facebook.ads.InterstitialAd
import java.util.ArrayList
import java.util.Random
import java.util.Timer
import java.util.TimerTask

class SingleJokesActivity : BaseActivity(), View.OnClickListener {
    private lateinit var singleJokesAdapter: SingleJokesAdapter
    private lateinit var interstitialAd: InterstitialAd
    private lateinit var adView: com.facebook.ads.AdView
    /**
     * Zero-based index of the shown page, first read from the intent and then kept in step with
     * viewPager.currentItem by the page callback and the next and previous buttons.
     */
    private var position: Int = 0
    private lateinit var bundledJokes: Array<String>
    private lateinit var timer: Timer
    private val bannerContainer: LinearLayout by bindView(R.id.bannerContainer)
    private val titleView: AppCompatTextView by bindView(R.id.tv_title)
    private val backButton: AppCompatImageView by bindView(R.id.iv_back)
    private val jokeNumberView: ScaleTextView by bindView(R.id.txtJokeNumber)
    private val totalJokesView: AppCompatTextView by bindView(R.id.txtTotalJokes)
    private val shareButton: AppCompatImageView by bindView(R.id.imgShare)
    private val copyButton: AppCompatImageView by bindView(R.id.imgCopy)
    private val nextButton: AppCompatImageView by bindView(R.id.imgNext)
    private val previousButton: AppCompatImageView by bindView(R.id.imgPrevious)

    private val viewPager: ViewPager2 by bindView(R.id.viewPager)
    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so
     * updateCounterTask runs on the main thread where the views live.
     */
    private val handler = Handler()
    private var categoryId = ""
    private var sourceType = ""
    private var title = ""
    /**
     * Replaced whole for the online and database sources and appended to for bundled ones.
     * setupAdapter uses whatever list it holds at that moment.
     */
    private var jokes = ArrayList<CategoryJokesModel>()
    /**
     * Filled in onCreate with two ids, and onResume picks one of them for each new interstitial.
     */
    private val adIds = ArrayList<String>()
    private val random = Random()

    /**
     * Posts of this runnable can pile up while a page scrolls. The first one to run removes the
     * rest, so the counter animates once per burst. For example, position 4 shows "5".
     */
    private val updateCounterTask = object : Runnable {
        override fun run() {
            handler.removeCallbacks(this)
            jokeNumberView.animateText(
                "${(position + 1)}"
            )
        }
    }

    /**
     * Copy jokes to clipboard.
     */
    private fun copyJoke() {
        // Nothing is copied while the list is empty or still loading.
        val joke = jokes.getOrNull(viewPager.currentItem) ?: return
        // fromHtml strips markup, so the clipboard gets plain text. The toast and the ad attempt
        // follow whether or not anything was copied.
        val fromHtml = Html.fromHtml(joke.jokes)
        if (fromHtml.isNotEmpty()) {
            val clipBoard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Copied text", fromHtml)
            clipBoard.setPrimaryClip(clipData)
        }
        Toast.makeText(activity, "Jokes copied,now you can share!", Toast.LENGTH_SHORT).show()
        showInterstitialAd()
    }

    /**
     * Load every intent variable.
     */
    private fun loadIntentData() {
        // The three string extras are required, and a missing one throws here through the non-null
        // assertion.
        categoryId = intent.getStringExtra(categoryLevelKey)!!
        sourceType = intent.getStringExtra(jokesTypeKey)!!
        title = intent.getStringExtra("title")!!
        position = intent.getIntExtra("position", 0)
        titleView.text = title
        // "database" loads in the background, so its adapter is built later in onPostExecute.
        // "online" takes the list from the intent. Any other value uses a bundled array keyed by
        // categoryId.
        when (sourceType) {
            "database" -> {
                LoadJokesTask().execute()
            }
            "online" -> {
                jokes = intent.getSerializableExtra("jokes") as ArrayList<CategoryJokesModel>
                setupAdapter()
            }
            else -> {
                // Only ids 101 to 104 pick an array. Any other id leaves bundledJokes unset, and
                // the loop below throws.
                when (categoryId) {
                    "101" -> {
                        bundledJokes = resources.getStringArray(R.array.hindiarray)
                    }
                    "102" -> {
                        bundledJokes = resources.getStringArray(R.array.Hindienglish)
                    }
                    "103" -> {
                        bundledJokes = resources.getStringArray(R.array.englisharray)
                    }
                    "104" -> {
                        bundledJokes = resources.getStringArray(R.array.other)
                    }
                }
                // Each bundled string is wrapped in a model with only its jokes text set.
                for (joke in bundledJokes) {
                    val model = CategoryJokesModel()
                    model.jokes = joke
                    jokes.add(model)
                }
                setupAdapter()
            }
        }
        // The callback reads currentItem rather than the position argument, which during a drag is
        // the leftmost visible page. Each scroll frame posts the counter task again.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                this@SingleJokesActivity.position = viewPager.currentItem
                scheduleCounterUpdateTask()
            }
        })
    }

    /**
     * Setup UI listeners.
     */
    private fun setupListeners() {
        // Back goes through onBackPressed, so its ad attempt and timer cancel happen for the
        // button as well.
        backButton.setOnClickListener { onBackPressed() }
        nextButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        copyButton.setOnClickListener(this)
        previousButton.setOnClickListener(this)
        loadIntentData()
        startAdTimer()
    }

    private fun setupBannerAd() {
        // Created here and added to the container. Loading happens in onResume.
        adView = com.facebook.ads.AdView(
            this,
            StaticDataUtility.adFaceBookBannerId2,
            AdSize.BANNER_HEIGHT_50
        )
        bannerContainer.addView(adView)
    }

    private fun showInterstitialAd() {
        // An ad shows only when it is loaded and not invalidated, and otherwise the call does
        // nothing. interstitialAd must already be set by onResume.
        if (!interstitialAd.isAdLoaded) {
            return
        }
        if (interstitialAd.isAdInvalidated) {
            return
        }
        interstitialAd.show()
    }

    private fun nextJoke() {
        try {
            // The bound uses the stored position, but the step is taken from currentItem. With 10
            // jokes, page 8 moves to 9, and at 9 nothing happens.
            if (position < jokes.size - 1) {
                position = viewPager.currentItem + 1
                viewPager.setCurrentItem(position)
                scheduleCounterUpdateTask()
            }
        } catch (e: Exception) {
            println("nextJoke Error --> ${e.localizedMessage}")
        }
    }

    private fun previousJoke() {
        try {
            // currentItem is read first, so the lower bound uses the page actually shown. At page
            // 0 nothing happens.
            position = viewPager.currentItem
            if (position > 0) {
                position = viewPager.currentItem - 1
                viewPager.setCurrentItem(position)
                scheduleCounterUpdateTask()
            }
        } catch (e: Exception) {
            println("previousJoke Error --> ${e.localizedMessage}")
        }
    }

    private fun setupAdapter() {
        singleJokesAdapter = SingleJokesAdapter(jokes, sourceType)
        viewPager.adapter = singleJokesAdapter
        // Applies the start page from the intent once the list exists. For the database source,
        // that is after the query finishes.
        viewPager.setCurrentItem(position)
        totalJokesView.text = "${jokes.size}"
    }

    /**
     * Share a joke in different apps.
     */
    private fun shareJoke() {
        val appName = getString(R.string.app_name)
        // Footer with the app name and a store link built from this package name, added after a
        // blank line.
        val footer = appName + "\n" + "Download now : http://play.google.com/store/apps/details?id=" + packageName
        // The joke is shared as the pager shows it (online jokes are HTML), with a footer naming the
        // app and its store listing for this package. Nothing is shared while the list is empty.
        val joke = jokes.getOrNull(viewPager.currentItem) ?: return
        val text = if (sourceType == "online") Html.fromHtml(joke.jokes).toString() else joke.jokes
        val shareContent = text + "\n\n" + footer
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
        sendIntent.type = "text/plain"
        startActivity(sendIntent)
    }

    private fun startAdTimer() {
        try {
            timer = Timer()
            // The first attempt comes after 120000 ms and then one every 210000 ms. TimerTask runs
            // on the timer's own thread, so the ad call is moved to the UI thread.
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    runOnUiThread { showInterstitialAd() }
                }

            }, 120000, 210000)

        } catch (e: Exception) {
            println("showAds Error --> ${e.localizedMessage}")
        }
    }

    private fun scheduleCounterUpdateTask() {
        // The 400 ms delay lets the pager settle before the counter animates.
        handler.postDelayed(updateCounterTask, 400)
    }


    override fun onBackPressed() {
        // After the default back handling the activity also tries an interstitial, stops the
        // timer, finishes and plays the backward transition.
        super.onBackPressed()
        showInterstitialAd()
        timer.cancel()
        finish()
        animateBackward()
    }

    /**
     * Clicks are told apart by view id. The back button has its own lambda and never reaches here.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.imgNext -> nextJoke()
            R.id.imgShare -> shareJoke()
            R.id.imgCopy -> copyJoke()
            R.id.imgPrevious -> previousJoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.techno_activity_single_joke)
        applyStatusBar("#F9F8F8", true)
        // Both ids must be added before onResume, which indexes into this list.
        adIds.add(StaticDataUtility.adFaceBookInterstitialId1)
        adIds.add(StaticDataUtility.adFaceBookInterstitialId2)
        setupBannerAd()
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving without the back button, or being recreated, must stop the ad timer too.
        timer.cancel()
        // adView is always set in onCreate. The interstitial destroy sits in a try because
        // onResume may not have run, which leaves the lateinit unset.
        adView.destroy()
        try {
            interstitialAd.destroy()
        } catch (e: Exception) {
            println("onPause error --> ${e.localizedMessage}")
        }
    }

    override fun onResume() {
        try {
            // A new interstitial is created on every resume, using one of the two ids added in
            // onCreate at random. nextInt(2) returns 0 or 1. showInterstitialAd needs this to have
            // run first, since interstitialAd is lateinit. The one it replaces is destroyed.
            if (::interstitialAd.isInitialized) interstitialAd.destroy()
            interstitialAd = InterstitialAd(this, adIds[random.nextInt(adIds.size)])
            interstitialAd.loadAd()
            loadBannerAd(adView, bannerContainer)
        } catch (e: Exception) {
            println("onResume Error --> ${e.localizedMessage}")
        }
        // Ad setup runs before super.onResume, and any failure in it is only printed.
        super.onResume()
    }

    /**
     * An inner class, so it holds the activity and can read categoryId and write jokes.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class LoadJokesTask : AsyncTask<String, String, String>() {
        override fun doInBackground(vararg params: String): String {
            // Runs off the main thread and replaces jokes with the query result for this category.
            // The return value is not used.
            jokes = dataBaseHelper.getJokesByCategory("CategorySMS", categoryId)
            return ""
        }

        override fun onPostExecute(result: String) {
            super.onPostExecute(result)
            // Builds the pager from the loaded list and then applies the intent position and the
            // total count.
            runOnUiThread {
                setupAdapter()
            }
        }
    }
}
