// Stand-in for the Google Mobile Ads SDK class of this name: a blank native ad.
package com.google.android.gms.ads.nativead;

public class NativeAd extends b {

    /** destroy. */
    public void a() {
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
