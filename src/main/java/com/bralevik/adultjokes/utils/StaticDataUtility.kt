package com.bralevik.adultjokes.utils

/**
 * The ad unit ids, stored by SplashActivity from the web service and read by every screen.
 */
object StaticDataUtility {
    var adFaceBookBannerId1 = ""
    var adFaceBookBannerId2 = ""
    var adFaceBookInterstitialId1 = ""
    var adFaceBookInterstitialId2 = ""
}
