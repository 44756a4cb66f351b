/*
 * Provides the shared base for the app's activities: onCreate stores the self-reference, builds
 * the database manager and a spinning progress HUD that the user cannot cancel, and the helper
 * methods rely on all three. The helpers check connectivity, create the database, resolve image
 * files under the public Pictures folder, show and dismiss the HUD, load a banner only when
 * online, play slide transitions and colour the status bar. Subclasses must call super.onCreate
 * before using any helper, because activity and dataBaseHelper are lateinit and progressHud stays
 * null until then.
 */
package com.bralevik.adultjokes.ui

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.database.DatabaseManager
import com.bralevik.adultjokes.R
import com.bralevik.adultjokes.kprogresshud.KProgressHUD
import com.facebook.ads.AdView
import java.io.File
import java.io.IOException

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set to this in onCreate; isNetworkAvailable and the transition helpers go through it, so
     * they must not run before onCreate.
     */
    lateinit var activity: BaseActivity
    lateinit var dataBaseHelper: DatabaseManager

    /**
     * Intent extra keys shared with subclasses; SingleJokesImagesActivity reads categoryLevelKey
     * from its launching intent.
     */
    val jokesTypeKey = "jokesType"
    val categoryLevelKey = "categoryLevel"

    private var progressHud: KProgressHUD? = null

    /**
     * Uses activeNetworkInfo, so it returns true only when a default network exists and reports
     * itself connected; a network that is still connecting counts as unavailable.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * An IOException from createDatabase is printed and swallowed, so callers get no signal when
     * the database could not be created.
     */
    fun prepareDatabase() {
        try {
            dataBaseHelper.createDatabase()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // Returns a file inside Pictures/AdultJokes, creating the folder if needed
    fun getImageFile(mImageName: String): File {
        val root =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString())
        val myDir = File(root, "AdultJokes")
        if (!myDir.exists())
            myDir.mkdirs()
        return File(myDir.path + File.separator + mImageName)
    }

    /**
     * Depends on the HUD built in onCreate; checking isShowing first makes a second call harmless.
     */
    fun dismissProgress() {
        if (progressHud!!.isShowing)
            progressHud!!.dismiss()
    }

    /**
     * Offline, the container is hidden and no load is attempted; online, the container is shown at
     * once, before the ad has finished loading. Any exception is printed, not thrown.
     */
    fun loadBannerAd(adView: AdView, bannerContainer: LinearLayout) {
        try {
            if (isNetworkAvailable()) {
                adView.setAdListener(BannerAdListener())
                adView.loadAd()
                bannerContainer.visibility = View.VISIBLE
            } else {
                bannerContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            println("loadFacebookBannerAds error --> " + e.localizedMessage)
        }
    }

    /**
     * overridePendingTransition affects the transition just started, so this must be called right
     * after startActivity.
     */
    fun animateForward() {
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Called right after finish so the closing activity slides out to the right.
     */
    fun animateBackward() {
        activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * The color string goes through Color.parseColor, e.g. "#F9F8F8", and an unparseable value
     * throws. The colour needs API 21 and the light-icon flag API 23; assigning systemUiVisibility
     * replaces every other UI flag instead of adding to them.
     */
    fun applyStatusBar(color:String,lightStatusBar:Boolean){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor(color)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView

            if (lightStatusBar) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    fun showProgress(){
        progressHud!!.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        try {
            dataBaseHelper = DatabaseManager(activity)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // One HUD per activity; because it cannot be cancelled, every showProgress needs a
        // matching dismissProgress.
        progressHud = KProgressHUD.create(activity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)

    }

}
