package com.quanotra.basemodule.activities;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.quanotra.basemodule.util.AppUtils;

/**
 * Receives the Audience Network initialization result and logs its message.
 */
public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {
    /**
     * Static so the listener instance can log without holding its own context; the application
     * context of the last initializing one is kept.
     */
    private static Context appContext;

    static void initializeAudienceNetwork(Context context) {
        appContext = context.getApplicationContext();
        AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(new AudienceNetworkInitializer())
                .initialize();
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        AppUtils.logMessage(appContext, false, "FBAudienceNetwork", result.getMessage());
    }
}
