// Stand-in for the Google Mobile Ads SDK class of this name: full-screen ad events.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /**
     * The SDK also reports show failures, impressions and clicks; this stub does not.
     */
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
