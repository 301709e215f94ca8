/*
 * Loads and shows one Facebook interstitial kept in a static field, with its status kept in
 * StartAppAdsActivity.adSlot6Id. loadAd creates the ad on first use and requests it when it is
 * invalidated, and the listener updates the status and loads the next ad after dismissal.
 * showOnBack shows a loaded ad at once. showWithFrequency uses a counter stored in AppStore so
 * that only every frequency-th call shows the ad, sometimes after a two-second loading dialog.
 * When non-null, fallbackAction runs in several no-show cases, on dismissal and on errors.
 */
package com.quanotra.basemodule.ads;

import android.app.ProgressDialog;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.util.AppUtils;

import java.lang.ref.WeakReference;

// Interstitial status in StartAppAdsActivity.adSlot6Id: 0 loading, 1 loaded, 2 error, 3 blocked
public class FacebookInterstitialController {
    /**
     * Used only to check that the activity is still alive and not finishing before the loading
     * dialog opens.
     */
    private final WeakReference<FacebookAdsActivity> activityRef;
    private ProgressDialog loadingDialog;
    /**
     * Static, so it is shared by all controllers, and destroyAd clears it for all of them.
     */
    private static InterstitialAd interstitialAd;
    private FacebookAdsActivity activity;
    private Runnable fallbackAction;

    public FacebookInterstitialController(FacebookAdsActivity activity) {
        this.activity = activity;
        activityRef = new WeakReference<>(activity);
    }

    public void loadAd() {
        // Returns at once in the background, and while the status is 0, 2 or 3; status 1 or any
        // other value goes on to load.
        if(activity.isMovedToBackground())
            return;

        switch (StartAppAdsActivity.adSlot6Id) {
            case 0:
                return;
            case 3:
            case 2:
                AppUtils.logAndShow(activity, "FbAdFullScr", "FullScr ads are blocked or has any error", false);
                return;
        }

        try {
            if (interstitialAd == null) {
                interstitialAd = createAd();
            }

            // Only an invalidated ad is requested, and the status is then marked loading.
            if (interstitialAd.isAdInvalidated()) {
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FullScreenAdListener()).build());
                StartAppAdsActivity.adSlot6Id = 0;
            }
        } catch (Exception ex) {
            AppUtils.logAndShow(activity, "FbAdFullScr", "Interstitial initialize error: " + ex.getMessage(), true);
            // The status has just become 2, so the condition below holds whenever the ad object
            // exists, and one more request is made directly, past loadAd's guard.
            StartAppAdsActivity.adSlot6Id = 2;
            if (interstitialAd != null && (StartAppAdsActivity.adSlot6Id == 2 || interstitialAd.isAdInvalidated())) {
                try {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FullScreenAdListener()).build());
                }
                catch(Exception ex2) {
                    AppUtils.logAndShow(activity, "FbAdFullScr", "Interstitial Ads error: " + ex2.getLocalizedMessage(), true);
                }
            }
        }
    }

    public void showOnBack() {
        //If full Ad have not been loaded we dont continue
        if (!activity.interstitialAdsEnabled)
            return;

        if ((StartAppAdsActivity.adSlot6Id == 2 || StartAppAdsActivity.adSlot6Id == 3 || interstitialAd == null || !interstitialAd.isAdLoaded()))
        {
            if (StartAppAdsActivity.adSlot6Id == 2) {
                loadAd();
            } else if (StartAppAdsActivity.adSlot6Id != 3 && activity.interstitialAdsEnabled) {
                AppUtils.logAndShow(activity, "FbAdFullScr", "FullScreen ad not loaded to show on back.", false);
            }
        } else {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                if (interstitialAd.isAdInvalidated()) return;

                // Setting adsEnabled makes later showWithFrequency calls go straight to showIfDue,
                // with no loading dialog.
                activity.adsEnabled = true;
                interstitialAd.show();
            }
        }
    }

    public void showWithFrequency(int frequency) {
        if(activity.isMovedToBackground())
            return;

        // A missing ad runs the fallback but does not return, so the status checks below still
        // apply.
        if (interstitialAd == null && fallbackAction != null)
            fallbackAction.run();

        if (StartAppAdsActivity.adSlot6Id == 2 || StartAppAdsActivity.adSlot6Id == 3) {
            if (fallbackAction != null)
                fallbackAction.run();

            if (StartAppAdsActivity.adSlot6Id == 2)
                loadAd();
            return;
        }

        // Path for a loaded ad: if it is invalidated, the fallback runs and a new load is
        // requested instead of showing.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                if (fallbackAction != null)
                    fallbackAction.run();

                AppUtils.logAndShow(activity, "FbAdFullScr", "Fullscr is invalidated, and init again.", false);
                loadAd();
                return;
            }

            if (activity.adsEnabled)
                showIfDue(frequency);
            else {
                // Counting path: the stored counter (default 1) is read and counter+1 is saved,
                // and the call returns unless counter is a multiple of frequency. With frequency
                // 3, stored values 1 and 2 return; at 3 the counter is written back as 3, so
                // showIfDue reads 3, saves 4 and shows, since 3 % 3 == 0.
                int counter = 0;
                if (frequency > 1) {
                    counter = AppStore.getInt(activity, "FbAdFullScr", 1);
                    AppStore.putInt(activity, "FbAdFullScr", counter + 1);

                    AppUtils.logAndShow(activity, "FbAdFullScr1", counter + ":" + frequency, false);

                    if (frequency > 1 && counter % frequency != 0) {
                        return;
                    }

                    AppStore.putInt(activity, "FbAdFullScr", counter);
                }

                try {
                    if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                        // A non-cancelable spinner dialog; the handler cancels it after 2000 ms,
                        // and its cancel listener then calls showIfDue, so the ad appears about
                        // two seconds after the dialog opens.
                        loadingDialog = ProgressDialog.show(activity, "FbAdFullScr", "Full Screen Ads Loading...", true);
                        loadingDialog.setCancelable(false);
                        Runnable r = () -> {
                            try {
                                loadingDialog.cancel();
                            } catch (RuntimeException e1) {
                                // Ignore
                            }
                        };
                        new Handler().postDelayed(r, 2000);

                        // The ad is shown once the loading dialog closes
                        loadingDialog.setOnCancelListener(dialog -> showIfDue(frequency));
                    }
                } catch (RuntimeException e2) {
                    // If opening the dialog or making the Handler throws, the ad goes through
                    // showIfDue at once.
                    showIfDue(frequency);
                }
            }
        } else if (interstitialAd != null) {
            // The ad object exists but is not loaded yet, so it is requested again without the
            // status being changed.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FullScreenAdListener()).build());
        }
    }

    private void showIfDue(int frequency) {
        // A frequency of 1 or less always shows. Otherwise the counter (default 1) is read,
        // counter+1 is saved, and the ad shows only when counter % frequency == 0. With frequency
        // 2 and a stored 1, it saves 2 and does not show; the next call reads 2 and shows.
        int counter = 1;
        if (frequency > 1) {
            counter = AppStore.getInt(activity, "FbAdFullScr", 1);
            AppStore.putInt(activity, "FbAdFullScr", counter + 1);

            AppUtils.logAndShow(activity, "FbAdFullScr", counter + "%" + frequency + "=" + (frequency > 1 ? counter % frequency : 0), false);
        }

        if (frequency <= 1 || counter % frequency == 0) {
            interstitialAd.show();
        }
    }

    /**
     * Creates the shared interstitial ad if it does not exist yet.
     */
    protected InterstitialAd createAd() {
        // The new ad uses the activity's interstitial id and is kept in the static field as well
        // as returned.
        if (interstitialAd == null)
            interstitialAd = new InterstitialAd(activity, activity.getInterstitialAdId());

        return interstitialAd;
    }

    public void destroyAd() {
        // The field is nulled even if destroy throws, so the next loadAd creates a new ad.
        if (interstitialAd == null)
            return;

        try {
            interstitialAd.destroy();
        } catch (Exception ex) {
            AppUtils.logAndShow(activity, "FbAdFullScr", "Destroy full screen error: " + ex.getLocalizedMessage(), true);
        }
        interstitialAd = null;
    }

    /**
     * Inner class, so its callbacks reach fallbackAction and the activity; each load request gets
     * a new instance.
     */
    private class FullScreenAdListener implements InterstitialAdListener {
        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // After the ad closes, the next one is loaded unless the destroyed screen name matches the
            // screen title.
            if (fallbackAction != null)
                fallbackAction.run();

            if (activity.destroyedScreenName == null || !activity.destroyedScreenName.equals(activity.screenTitle)) {
                loadAd();
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            // A click at once requests the next ad on the UI thread, without changing the status.
            activity.runOnUiThread(() -> {
                try {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FullScreenAdListener()).build());
                } catch (Exception ex) {
                    AppUtils.logAndShow(activity, "FbAdFullScr", ex.getLocalizedMessage(), true);
                }
            });
        }

        @Override
        public void onAdLoaded(Ad ad) {
            StartAppAdsActivity.adSlot6Id = 1;
            AppUtils.logAndShow(activity, "FbAdFullScr", "Facebook full screen ad loaded.", false);
            // Only moves adDismissed from false to true, and never sets it back.
            if (activity.adShown && !activity.adDismissed) {
                activity.adDismissed = true;
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            AppUtils.logAndShow(activity, "FbAdFullScr", adError.getErrorCode() + ": " + adError.getErrorMessage(), true);
            if (fallbackAction != null)
                fallbackAction.run();

            // A message ending in either blocked phrase sets 3, which stops later loads; any other
            // error sets 2.
            StartAppAdsActivity.adSlot6Id = adError.getErrorMessage().endsWith("Placement is blocked") || adError.getErrorMessage().endsWith("Application is blocked")
                    ? 3
                    : 2;
        }
    }
}
