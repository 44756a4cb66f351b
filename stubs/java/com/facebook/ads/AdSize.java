// Stand-in for the ad network SDK, which no registry here serves: ads never fill, so the
// screens' own no-ad branches run. Only the members that the app calls.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
