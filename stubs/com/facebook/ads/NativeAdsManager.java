// Stand-in for the Facebook Audience Network SDK class of this name: hands out blank native ads.
package com.facebook.ads;

public class NativeAdsManager {

    public NativeAd nextNativeAd() {
        return new NativeAd();
    }
}
