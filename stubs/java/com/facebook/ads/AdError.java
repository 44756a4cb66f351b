// Stand-in for the ad network SDK, which no registry here serves: ads never fill, so the
// screens' own no-ad branches run. Only the members that the app calls.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
