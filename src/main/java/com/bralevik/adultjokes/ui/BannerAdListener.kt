/*
 * Receives the callbacks of a Facebook banner ad for impression, error, load and click, and only
 * prints each one to standard output with an AdDebug prefix, adding the error message on failure.
 */
package com.bralevik.adultjokes.ui

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener

public class BannerAdListener: AdListener {

    override fun onLoggingImpression(ad: Ad) {
        println("AdDebug onLoggingImpression --> ")
    }

    override fun onError(ad: Ad, adError: AdError) {
        println("AdDebug error --> "+adError.errorMessage)
    }

    override fun onAdLoaded(ad: Ad) {
        println("AdDebug onAdLoaded --> ")
    }

    override fun onAdClicked(ad: Ad) {
        println("AdDebug onAdClicked --> ")
    }
}
