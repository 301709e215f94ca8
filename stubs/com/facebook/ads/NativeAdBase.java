// Stand-in for the Facebook Audience Network SDK class of this name: the base of native ads.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    public void unregisterView() {
    }
}
