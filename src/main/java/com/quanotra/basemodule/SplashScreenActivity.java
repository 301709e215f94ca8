/*
 * Abstract splash screen that calls the inherited banner and interstitial set-up methods in
 * onCreate and builds a handler there. While the activity is resumed, that handler checks static
 * ad-state fields on StartAppAdsActivity every two seconds. The screen finishes itself when those
 * fields match a ready pattern or on the sixth check. onResume starts the polling and onPause
 * stops it, so both rely on onCreate having run first. Back presses are ignored.
 */
package com.quanotra.basemodule;

import android.os.Bundle;
import android.os.Handler;

import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;

public abstract class SplashScreenActivity extends FacebookAdsActivity {

    private Handler handler;
    private Runnable checkRunnable;
    public int tickCount = 0;


    private void setupAdPolling() {
        handler = new Handler();
        // Polls the ad load state every two seconds and closes the splash once ads are ready or after a few tries
        checkRunnable = new Runnable() {
            @Override
            public void run() {
                // The post-increment compares the old value, so checks with tickCount 0 to 4 test
                // the ads, and the run that sees 5 resets it and finishes. If nothing becomes
                // ready and the activity stays resumed, that is about 12 seconds after onResume.
                if (tickCount++ >= 5) {
                    tickCount = 0;
                    finishSplash();
                    return;
                }
                // There are two ready patterns. If adSlot3Id, adSlot4Id and adSlot5Id are all 3,
                // then adSlot8Id and adSlot9Id must both be 1. Otherwise adSlot3Id through
                // adSlot6Id must all be 1.
                if (StartAppAdsActivity.adSlot3Id == 3 && StartAppAdsActivity.adSlot5Id == 3 && StartAppAdsActivity.adSlot4Id == 3) {
                    if (StartAppAdsActivity.adSlot8Id == 1 && StartAppAdsActivity.adSlot9Id == 1) {
                        finishSplash();
                        return;
                    }
                } else if (StartAppAdsActivity.adSlot3Id == 1 && StartAppAdsActivity.adSlot4Id == 1 && StartAppAdsActivity.adSlot5Id == 1 &&
                        StartAppAdsActivity.adSlot6Id == 1) {
                    finishSplash();
                    return;
                }
                handler.postDelayed(checkRunnable, 2000);
            }
        };
    }

    private void finishSplash() {
        handler.removeCallbacks(checkRunnable);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBannerAd();
        prepareInterstitialAd();
        setupAdPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(checkRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(checkRunnable, 2000);

    }

    @Override
    public void onBackPressed() {
        /*** Disabled back press on splash screen ***/
    }
}
