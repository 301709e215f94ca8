// Stand-in for the Google Mobile Ads SDK class of this name: the ad event listener, with the
// shortened method names the callers use.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** onAdClosed. */
    public void a() {
    }

    /** onAdLoaded. */
    public void c() {
    }

    /** onAdClicked. */
    public void y() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
