// Stand-in for the ad network SDK, which no registry here serves: ads never fill, so the
// screens' own no-ad branches run. Only the members that the app calls.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    // Nothing to set up: the stand-in serves no ads.
    public static void initialize(Context context) {
    }
}
