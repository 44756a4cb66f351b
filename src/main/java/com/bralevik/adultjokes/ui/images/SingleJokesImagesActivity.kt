/*
 * Shows the image jokes passed in the launching intent in a ViewPager2, with next and previous
 * buttons, an animated page counter, image sharing and Facebook ads. onCreate sets the layout,
 * status bar, interstitial ids and banner view, then setupListeners reads the intent into the
 * pager adapter and starts the interstitial timer. Each onResume replaces the interstitial with a
 * new one from a random id and reloads the banner, and the timer ticks and the back press try to
 * show it. currentPosition mirrors the visible page and feeds the delayed counter update; sharing
 * first needs storage permission and otherwise resumes from onRequestPermissionsResult.
 */
package com.bralevik.adultjokes.ui.images

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapters.SingleImageAdapter
import com.bralevik.adultjokes.R
import com.bralevik.adultjokes.htextview.ScaleTextView
import com.bralevik.adultjokes.ui.BaseActivity
import com.bralevik.adultjokes.ui.bindView
import com.bralevik.adultjokes.utils.StaticDataUtility
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import java.io.File
import java.io.FileOutputStream
import java.util.Random
import java.util.Timer
import java.util.TimerTask

class SingleJokesImagesActivity : BaseActivity(), View.OnClickListener {


    /**
     * Assigned in onResume, which runs before the user can press back and before the first timer
     * tick two minutes in.
     */
    private lateinit var interstitialAd: InterstitialAd
    private lateinit var adView: AdView
    /**
     * Zero-based page index taken from the intent; the buttons and the page callback keep it in
     * step with the pager, and the counter shows it plus one.
     */
    private var currentPosition = 0
    /**
     * Created in startAdTimer and cancelled in both onBackPressed and onDestroy.
     */
    private lateinit var timer: Timer

    private val jokesView: LinearLayout by bindView(id = R.id.llJokesView)
    private val bannerContainer: LinearLayout by bindView(id = R.id.bannerContainer)
    private lateinit var singleImagesJokesAdapter: SingleImageAdapter
    private val titleView: AppCompatTextView by bindView(id = R.id.tv_title)
    private val backButton: AppCompatImageView by bindView(id = R.id.iv_back)
    private val jokeNumberView: ScaleTextView by bindView(id = R.id.txtJokeNumber)
    private val totalJokesView: AppCompatTextView by bindView(id = R.id.txtTotalJokes)
    private val shareButton: AppCompatImageView by bindView(id = R.id.imgShare)
    private val copyButton: AppCompatImageView by bindView(id = R.id.imgCopy)
    private val nextButton: AppCompatImageView by bindView(id = R.id.imgNext)
    private val previousButton: AppCompatImageView by bindView(id = R.id.imgPrevious)
    private val viewPager: ViewPager2 by bindView(id = R.id.viewPager)
    /**
     * Created during construction on the main thread, so posted counter updates run on the UI
     * thread.
     */
    private val handler = Handler()

    private var imageType: String = ""
    private var title: String = ""
    private var imagesJokesList: ArrayList<String> = ArrayList()

    /**
     * Filled with two ids in onCreate; onResume picks one at random for each new interstitial.
     */
    private val interstitialIds = ArrayList<String>()
    private val random = Random()

    /**
     * Returns true at once below API 23 or when both read and write are already granted. Otherwise
     * it asks only for the missing ones with request code 101 and returns false, and sharing
     * continues in onRequestPermissionsResult.
     */
    private fun hasStoragePermission(): Boolean {

        var status = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val readPermissionStatus =
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            val writePermissionStatus =
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            val list = ArrayList<String>()


            if (readPermissionStatus != PackageManager.PERMISSION_GRANTED)
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)

            if (writePermissionStatus != PackageManager.PERMISSION_GRANTED)
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            if (list.isNotEmpty()) {
                requestPermissions(list.toTypedArray(), 101)
                status = false
            }
        }

        return status
    }

    private fun setupListeners() {

        backButton.setOnClickListener {
            onBackPressed()
        }
        nextButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        previousButton.setOnClickListener(this)
        // The copy button is hidden and gets no listener, so onClick has no case for it.
        copyButton.visibility = View.GONE

        initFromIntent()

        startAdTimer()
    }

    private fun createAdView() {
        // Banner of height 50 using the second banner id; it is only attached here, and loading
        // happens in onResume through loadBannerAd.
        adView = AdView(this, StaticDataUtility.adFaceBookBannerId2, AdSize.BANNER_HEIGHT_50)
        bannerContainer.addView(adView)
    }

    /**
     * Shows only an interstitial that has loaded and is not invalidated; otherwise the chance is
     * skipped and not retried.
     */
    private fun showInterstitialAd() {
        if (!interstitialAd.isAdLoaded) {
            return
        }

        if (interstitialAd.isAdInvalidated) {
            return
        }

        interstitialAd.show()
    }

    /**
     * The guard uses currentPosition but the move starts from the pager's live item; with 5
     * images, index 3 moves to 4, and at index 4 nothing happens.
     */
    private fun showNextJoke() {
        try {
            if (currentPosition < (imagesJokesList.size - 1)) {
                currentPosition = viewPager.currentItem + 1
                viewPager.currentItem = currentPosition
                scheduleNumberUpdate()
            }
        } catch (e: Exception) {
            println("nextJoke Error --> " + e.localizedMessage)
        }
    }

    /**
     * Reads the live page first so the guard is current; at index 0 nothing moves and the counter
     * is not rescheduled.
     */
    private fun showPreviousJoke() {
        try {
            currentPosition = viewPager.currentItem
            if (currentPosition > 0) {
                currentPosition = viewPager.currentItem - 1
                viewPager.currentItem = currentPosition
                scheduleNumberUpdate()
            }
        } catch (e: Exception) {
            println("previousJoke Error --> " + e.localizedMessage)
        }
    }

    private fun initFromIntent() {
        // Position defaults to 0, while title, category level, imageType and images are required,
        // and a missing one throws NullPointerException; the category level value is read and then
        // discarded.
        currentPosition = intent.getIntExtra("position", 0)
        title = intent.getStringExtra("title")!!
        intent.getStringExtra(categoryLevelKey)!!
        imageType = intent.getStringExtra("imageType")!!
        imagesJokesList = intent.getStringArrayListExtra("images")!!

        singleImagesJokesAdapter = SingleImageAdapter(activity, imagesJokesList, imageType)
        viewPager.adapter = singleImagesJokesAdapter
        // Set after the adapter is attached so the pager opens on the position from the intent.
        viewPager.currentItem = currentPosition

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Fires many times during one swipe, and each call posts another counter update; the
            // first to run removes the copies still queued.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                currentPosition = viewPager.currentItem
                scheduleNumberUpdate()
            }
        })

        // Total count, while the counter shows a 1-based index, so the last page reads as equal to
        // this number.
        totalJokesView.text = imagesJokesList.size.toString()

        titleView.text = title
    }

    private fun shareJoke() {

        try {

            // For offline entries, the second slash-separated segment names the cached file, e.g.
            // "jokes/12.jpg" gives "12.jpg", and a path without a slash throws and is caught
            // below. An existing file is reused; otherwise the visible pager is drawn into a
            // bitmap and saved as JPEG at quality 90.
            if (imageType == "offline") {
                val imagePath = imagesJokesList[viewPager.currentItem]
                val imagePathList = imagePath.split("/")
                val file = getImageFile(imagePathList[1])

                if (!file.exists()) {
                    viewPager.isDrawingCacheEnabled = true
                    val bitmap = Bitmap.createBitmap(
                            viewPager.width,
                            viewPager.height,
                            Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    viewPager.draw(canvas)
                    val fileOutputStream = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
                    fileOutputStream.close()
                }
                val url =
                        "Share Adult Hindi English Jokes application \nhttps://play.google.com/store/apps/details?id=" + packageName
                val share = Intent()
                share.action = Intent.ACTION_SEND
                // shareUri chooses a content Uri or a file Uri according to the API level.
                share.putExtra(Intent.EXTRA_STREAM, shareUri(file))
                share.putExtra(Intent.EXTRA_TEXT, url)
                share.type = "image/*"
                startActivity(Intent.createChooser(share, "Share via"))
            } else {

                // Other types are always rendered again: the whole joke view is drawn, and the
                // file named by the last path segment ("a/b/c.png" gives "c.png") is replaced at
                // JPEG quality 100.
                jokesView.isDrawingCacheEnabled = true
                val bitmap = Bitmap.createBitmap(
                        jokesView.width,
                        jokesView.height,
                        Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                jokesView.draw(canvas)

                val imagePath = imagesJokesList[viewPager.currentItem]
                val imagePathList = imagePath.split("/")
                val file = getImageFile(imagePathList[imagePathList.size - 1])
                if (file.exists()) file.delete()

                val fileOutputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()

                val url =
                        "Share Adult Hindi English Jokes application \nhttps://play.google.com/store/apps/details?id=" + packageName

                val uri = shareUri(file)

                val share = Intent(Intent.ACTION_SEND)
                share.type = "image/*"
                share.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
                share.putExtra(Intent.EXTRA_TEXT, url)
                share.putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(Intent.createChooser(share, "Share via..."))

            }
        } catch (e: Exception) {
            // Any failure, such as a bad path or an unwritable Pictures folder, prints only this
            // fixed line, and no chooser opens.
            println("Techno_AJokes shareJoke error")
        }
    }

    private fun shareUri(file: File): Uri {
        // From API 24 a FileProvider content Uri is used, and its authority must match
        // the provider declared in the manifest. Older versions get a file Uri.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                    this@SingleJokesImagesActivity,
                    "com.example.adultjokes.provider",
                    file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    // Tries to show an interstitial after 2 minutes, then every 3.5 minutes
    private fun startAdTimer() {

        try {
            timer = Timer()
            timer.scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the timer's background thread, so showing the ad
                            // is handed to the UI thread.
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    showInterstitialAd()
                                }
                            })
                        }
                    }, 120000L, 210000L
            )
        } catch (e: Exception) {
            println("showAds Error --> " + e.localizedMessage)
        }
    }

    /**
     * Delays the counter by 400 ms, so during rapid scrolling it animates after a pause rather
     * than on every callback.
     */
    private fun scheduleNumberUpdate() {
        handler.postDelayed(updateNumberRunnable, 400)
    }

    /**
     * Removing its own pending posts drops the duplicates queued by scroll callbacks; the text is
     * currentPosition plus one, e.g. index 0 shows as 1.
     */
    private val updateNumberRunnable = object : Runnable {
        override fun run() {
            handler.removeCallbacks(this)
            jokeNumberView.animateText((currentPosition + 1).toString())
        }
    }

    /**
     * Tries an interstitial, stops the timer, finishes and then plays the backward slide, which
     * has to follow finish to apply to this exit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        showInterstitialAd()
        timer.cancel()
        finish()
        animateBackward()
    }

    /**
     * Only next, previous and share are handled; share runs at once only if storage permission is
     * already held.
     */
    override fun onClick(clickedView: View?) {
        when (clickedView?.id) {
            R.id.imgNext -> showNextJoke()
            R.id.imgPrevious -> showPreviousJoke()
            R.id.imgShare -> {
                if (hasStoragePermission()) {
                    shareJoke()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createAdView and setupListeners use the bound views, so the layout is set before them.
        setContentView(R.layout.techno_activity_single_joke)

        // A light background with dark status bar icons, since lightStatusBar is true.
        applyStatusBar("#F9F8F8",true)

        interstitialIds.add(StaticDataUtility.adFaceBookInterstitialId1)
        interstitialIds.add(StaticDataUtility.adFaceBookInterstitialId2)

        createAdView()
        setupListeners()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving without the back button, or being recreated, must stop the ad timer too.
        timer.cancel()
        // adView always exists after onCreate, but interstitialAd is unset if onResume never ran;
        // that access throws and is caught below.
        adView.destroy()

        try {
            interstitialAd.destroy()
        } catch (e: Exception) {
            println("onPause error --> " + e.localizedMessage)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Same code as in hasStoragePermission; it shares only when every requested permission was
        // granted, and an empty result, as after a cancelled request, counts as denied.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                shareJoke()
            } else {
                Toast.makeText(this, "Storage permission required", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        try {

            // Each resume builds and loads a fresh interstitial from a randomly chosen id, and
            // destroys the one it replaces.
            if (::interstitialAd.isInitialized) interstitialAd.destroy()
            // nextInt(2) gives 0 or 1, so either of the two ids can be picked on each resume.
            interstitialAd = InterstitialAd(this, interstitialIds[random.nextInt(interstitialIds.size)])
            interstitialAd.loadAd()

            // Runs on every resume, so if the network comes back while paused, the banner appears
            // again.
            loadBannerAd(adView, bannerContainer)

        } catch (e: Exception) {
            println("onResume Error --> " + e.localizedMessage)
        }

        super.onResume()
    }
}
