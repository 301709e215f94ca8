// Stand-in for the AdColony SDK class of this name: a blank interstitial; m() reports opened,
// then closed, on the main looper, once.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {

    private final AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /** destroy. */
    public void e() {
        used = true;
    }

    /** isExpired. */
    public boolean k() {
        return false;
    }

    /** show: false once shown or destroyed. */
    public boolean m() {
        if (used) {
            return false;
        }
        used = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.g(this);
            listener.d(this);
        });
        return true;
    }
}
