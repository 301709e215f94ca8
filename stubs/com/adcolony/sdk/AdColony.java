// Stand-in for the AdColony SDK class of this name: configure records the context; every
// request is filled with a blank ad, reported on the main looper.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdColony {

    private static Context context;

    public static boolean configure(Context ctx, AdColonyAppOptions options, String appId,
                                    String... zoneIds) {
        context = ctx;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener,
                                              AdColonyAdOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFilled(new AdColonyInterstitial(listener)));
        return true;
    }

    /** Returns false, as the SDK does, when configure has not been called. */
    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener,
                                        AdColonyAdSize size, AdColonyAdOptions options) {
        if (context == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFilled(new AdColonyAdView(context)));
        return true;
    }
}
