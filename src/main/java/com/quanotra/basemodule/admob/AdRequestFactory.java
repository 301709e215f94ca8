/*
 * Builds the AdRequest used by every AdMob load in these files, attaching FacebookExtras with the
 * native banner flag for the FacebookAdapter mediation adapter.
 */
package com.quanotra.basemodule.admob;

import android.content.Context;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {

    public static AdRequest buildAdRequest(Context context) {
        FacebookExtras extras = new FacebookExtras();
        extras.setNativeBanner(true);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(FacebookAdapter.class, extras.build());

        return builder.build();
    }
}
