package com.quanotra.basemodule.admob;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {

    /**
     * Every request carries the Facebook mediation extras with the native-banner flag set.
     */
    public static AdRequest buildAdRequest(Context activity) {
        FacebookExtras extras = new FacebookExtras();
        extras.setNativeBanner(true);

        Bundle extras1 = extras.build();

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(FacebookAdapter.class, extras1);

        AdRequest adRequest = builder.build();
        return adRequest;
    }
}
