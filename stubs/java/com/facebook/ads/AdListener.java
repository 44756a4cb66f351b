// Stand-in for the ad network SDK, which no registry here serves: ads never fill, so the
// screens' own no-ad branches run. Only the members that the app calls.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
