/*
 * Loads and immediately shows an AdMob interstitial when a persistent call counter reaches a
 * multiple of the caller's interval. A cancelable progress dialog covers the load and is closed
 * two seconds after the result arrives. The load callback forwards to this class's own onAdLoaded
 * and onAdFailedToLoad, which record the outcome in the shared static
 * StartAppAdsActivity.adSlot2Id (1 after a load, 2 after a failure) and log the error.
 * pendingAction runs when the shown ad is dismissed, if one is set.
 */
package com.quanotra.basemodule.admob;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quanotra.basemodule.activities.AdMobAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.util.AppUtils;

import java.lang.ref.WeakReference;

public class AdMobFullScreenAds extends AdListener {


    private ProgressDialog loadingDialog;
    private AdMobAdsActivity activity;

    private Runnable pendingAction;

    /**
     * Weak reference used to check that the activity is still alive before a dialog is shown.
     */
    private final WeakReference<AdMobAdsActivity> activityRef;

    public AdMobFullScreenAds(AdMobAdsActivity activity) {
        this.activity = activity;
        this.activityRef = new WeakReference<>(activity);

    }

    private void loadAd() {

        // No request while backgrounded or when adSlot2Id is 0, 2 or 3.
        if (activity.isMovedToBackground()) {
            return;
        }

        if (StartAppAdsActivity.adSlot2Id == 3) {
            return;
        }

        if (StartAppAdsActivity.adSlot2Id == 2) {
            return;
        }

        if (StartAppAdsActivity.adSlot2Id == 0) {
            return;
        }

        // Load the interstitial ad for the configured ad unit.
        showLoadingDialog();
        InterstitialAd.load(activity,
                activity.getInterstitialAdId(), AdRequestFactory.buildAdRequest(activity),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        AdMobFullScreenAds.this.dismissLoadingDelayed();

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (pendingAction != null) {
                                    pendingAction.run();
                                }
                            }
                        });

                        // The ad is shown as soon as it loads and is not stored between calls.
                        interstitialAd.show(activity);
                        AdMobFullScreenAds.this.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        AdMobFullScreenAds.this.dismissLoadingDelayed();
                        AdMobFullScreenAds.this.onAdFailedToLoad(error);
                    }
                });
    }

    /**
     * Closes the dialog 2000 ms later on the calling thread's looper; if the dialog is null or its
     * window is gone, the resulting RuntimeException is swallowed.
     */
    private void dismissLoadingDelayed() {
        try {
            Runnable runnable = () -> {
                try {
                    loadingDialog.cancel();
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (RuntimeException e) {
                    //do nothing
                }
            };
            new Handler().postDelayed(runnable, 2000);

        } catch (RuntimeException e) {
            //do nothing
        }
    }

    private void showLoadingDialog() {
        // Only one dialog is kept: a showing one is dismissed and dropped before a new one is
        // made.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException e) {
                //do nothing
            }
            loadingDialog = null;
        }

        // No dialog is created for a collected or finishing activity.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        try {
            loadingDialog = ProgressDialog.show(activity, "", "Full Screen Ads" +
                    " Loading...", true);
            loadingDialog.setCancelable(true);

        } catch (RuntimeException e) {
            //do nothing
        }
    }

    public void maybeShowAd(int requiredCounter) {

        // Returns the stored count from before this call and saves count + 1, so the very first
        // call sees 0.
        int adSlot2Counter = AppStore.getIntAndIncrement(activity, "AdmobFullScrFULL_SCR_AFTER", 0);
        int showAfterClick = requiredCounter;
        if (showAfterClick <= 0) {
            showAfterClick = 1;
        }
        Log.d("AdmobFullScr", "" + adSlot2Counter + " & " + (adSlot2Counter % showAfterClick));
        // With requiredCounter 3 the stored counts 0, 3, 6 trigger a load, that is the first call
        // and every third one after it; 0 loads on every call and, by short-circuit, never
        // evaluates the modulo.
        if (requiredCounter == 0 || (adSlot2Counter % requiredCounter) == 0) {
            loadAd();
        }

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        StartAppAdsActivity.adSlot2Id = 1;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.prepareInterstitialAd();
        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);

        StartAppAdsActivity.adSlot2Id = 2;
        int errorCode = error.getCode();
        String cause;
        // Same code-to-label mapping as the banner, prefixed "FS-".
        if (errorCode == 0) {
            cause = "FS-" + "Internal Error";
        } else if (errorCode == 1) {
            cause = "FS-" + "Invalid request";
        } else if (errorCode == 2) {
            cause = "FS-" + "Network error";
        } else if (errorCode == 3) {
            cause = "FS-" + "No Fill";
        } else {
            cause = "FS-" + "Unknown error";
        }

        loadAd();

        AppUtils.logMessage(activity, true, "AdmobFullScr", cause + " error code: " + errorCode, true);
    }


}
