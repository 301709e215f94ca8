// Stand-in for the AdColony SDK class of this name: a blank interstitial; show() reports opened,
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

    public void destroy() {
        used = true;
    }

    /**
     * Always false in this stub. Real AdColony interstitials can expire.
     */
    public boolean isExpired() {
        return false;
    }

    /** False once shown or destroyed. */
    public boolean show() {
        if (used) {
            return false;
        }
        used = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onOpened(this);
            listener.onClosed(this);
        });
        return true;
    }
}
