/*
 * Serves AdColony banner and full-screen ads on top of the StartApp activity chain, handing each
 * call to the superclass instead whenever its slot id equals 2. onCreate configures the SDK with
 * the app id and both zone ids, requests a banner, and builds the shared request options that
 * trigger the first full-screen request. Listener callbacks store filled ads in fields that the
 * show and teardown paths read. The full-screen ad and its options are static, so every instance
 * of these screens shares them.
 */
package com.quanotra.basemodule.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.util.AppUtils;
import com.quanotra.basemodule.util.Dialogs;

public abstract class AdColonyAdsActivity extends StartAppAdsActivity {

    /**
     * Static, so an ad filled for one screen instance is shown and destroyed by any other; it is
     * set only in onRequestFilled and cleared in resetAdSlots.
     */
    private static AdColonyInterstitial fullScreenAd;
    protected AdColonyAdView bannerAd;
    private ProgressDialog loadingDialog;
    /**
     * Static and built only once, in prepareInterstitialAd; while it is null no full-screen request
     * is ever made.
     */
    private static AdColonyAdOptions adOptions;

    /**
     * Makes the container matching adPlacement visible; with any other placement neither is shown.
     * Both zone ids are registered in one configure call, which runs before the banner and
     * full-screen requests in onCreate.
     */
    private void configureAdColony() {
        if (adPlacement == AdsLoader.AdPlacedOn.ON_BOTTOM)
            bottomAdContainer.setVisibility(View.VISIBLE);
        else if (adPlacement == AdsLoader.AdPlacedOn.ON_TOP)
            topAdContainer.setVisibility(View.VISIBLE);

        String[] zoneIds = new String[]{getBannerZoneId(), getInterstitialZoneId()};
        AdColonyAppOptions adColonyAppOptions = new AdColonyAppOptions();
        AdColony.configure(this, adColonyAppOptions, getAppId(), zoneIds);
    }

    private void loadFullScreenAd() {
        // When a last location is known, it is copied into the shared options' user metadata, so
        // each later request carries the most recent location.
        if (lastLocation != null && adOptions != null) {
            AdColonyUserMetadata userMeta = adOptions.getUserMetadata();
            userMeta.setUserLocation(lastLocation);
            adOptions.setUserMetadata(userMeta);
        }
        // Without options no request is made; the fill arrives later in
        // FullScreenAdListener.onRequestFilled rather than as a return value.
        if (adOptions != null)
            AdColony.requestInterstitial(getInterstitialZoneId(), new FullScreenAdListener(), adOptions);
    }

    private void showFullScreenAd() {
        // Any dialog left from an earlier call is dismissed and dropped before a new one may be
        // created.
        Dialogs.dismissDialog(loadingDialog);
        loadingDialog = null;
        // There are two paths. With a live ad and interstitialAdsEnabled false, a non-cancelable
        // loading dialog is shown and the ad follows when it closes. Otherwise a live ad is shown
        // at once only if adShown is set, and an expired or missing ad shows nothing.
        if (fullScreenAd != null && !fullScreenAd.isExpired() && !interstitialAdsEnabled) {
            loadingDialog = ProgressDialog.show(this, "", "Full Screen Ads Loading...",
                    true);
            loadingDialog.setCancelable(false);
            // Closes the dialog after 2000 ms; the dismiss listener set just below then shows the
            // ad, so the loading text stays up for about two seconds.
            new Handler().postDelayed(() -> Dialogs.dismissDialog(loadingDialog), 2000);
            // the ad is shown once the loading dialog goes away
            loadingDialog.setOnDismissListener(dialogInterface -> {
                Dialogs.dismissDialog(loadingDialog);
                fullScreenAd.show();
            });
        } else if (adShown && fullScreenAd != null && !fullScreenAd.isExpired())
            fullScreenAd.show();
    }

    private void resetAdSlots(int flag) {
        // Writes the same flag into all three slot ids; with -1 from releaseAds none of them
        // equals 2, so later calls stay on the AdColony path.
        adSlot2Id = adSlot0Id = adSlot1Id = flag;
        if (bannerAd != null) {
            // Each ad is destroyed in its own try, so a failure on the banner still lets the
            // full-screen ad be destroyed; when destroy throws, the field keeps its reference.
            try {
                bannerAd.destroy();
                bannerAd = null;
            } catch (RuntimeException ignored) {
            }
        }
        if (fullScreenAd != null) {
            try {
                fullScreenAd.destroy();
                fullScreenAd = null;
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    public void showBackPressAd() {
        // Only slot id 2 reaches the superclass; on the AdColony path a back press shows nothing.
        if (adSlot2Id == 2) {
            super.showBackPressAd();
            return;
        }

    }

    @Override
    public void showInterstitial(int interval) {
        if (adSlot2Id == 2) {
            super.showInterstitial(interval);
            return;
        }
        // Only the first call across all instances builds options and requests an ad; after that,
        // new requests come from onExpiring.
        prepareInterstitialAd();
        // A persisted counter under this class name paces the ads. With interval 3, stored values
        // 0, 3 and 6 show an ad while 1, 2, 4 and 5 return early; interval 0 shows on every call.
        int frequencyCount = AppStore.getIntAndIncrement(this, AdColonyAdsActivity.class.getName() + "FULL_SCR_AFTER", 0);
        if (interval != 0 && frequencyCount % interval != 0) {
            return;
        }
        showFullScreenAd();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is fixed to this base class name, not the subclass name, so the endsWith check
        // in releaseAds compares against it.
        screenTitle = AdColonyAdsActivity.class.getSimpleName();
        configureAdColony();
        loadBannerAd();
        prepareInterstitialAd();
    }

    @Override
    public void onResume() {
        if (fullScreenAd != null)
            fullScreenAd.isExpired();
        // On a first resume, with adShown set and slot id 2 not active, the resume frequency goes
        // through the same counter as other interstitial calls.
        if (!resumedOnce && adSlot2Id != 2 && adShown)
            showInterstitial(resumeAdFrequency);
        super.onResume();
    }

    @Override
    public void releaseAds() {
        // The superclass teardown runs first, then the AdColony ads and slot ids are reset.
        super.releaseAds();
        // Ads are torn down only when the destroyed screen name ends with this screen's title.
        if (destroyedScreenName != null && destroyedScreenName.endsWith(screenTitle))
            resetAdSlots(-1);
    }

    @Override
    public void loadBannerAd() {
        if (adSlot0Id == 2) {
            super.loadBannerAd();
            return;
        }
        // No request is made while a banner is held; the view arrives later in
        // BannerAdListener.onRequestFilled.
        if (bannerAd == null) {
            try {
                AdColony.requestAdView(getBannerZoneId(), new BannerAdListener(), AdColonyAdSize.BANNER, new AdColonyAdOptions());
            }
            catch (RuntimeException e) {
                AppUtils.logMessage(this, true, "AdBannerE", e.toString());
            }
        }
    }

    @Override
    public void prepareInterstitialAd() {
        if (adSlot2Id == 2) {
            super.prepareInterstitialAd();
            return;
        }
        try {
            // Options are built once while the static field stays set and are reused by every
            // request, so the fixed metadata values go with each full-screen request.
            if (adOptions == null) {
                AdColonyUserMetadata userMeta = new AdColonyUserMetadata()
                        .setUserAge(26)
                        .setUserEducation("bachelors_degree")
                        .setUserGender("male");
               adOptions =  new AdColonyAdOptions()
                        .setUserMetadata(userMeta);
               // The request sits inside the try, so a RuntimeException from it is logged here
               // instead of reaching the caller.
               loadFullScreenAd();
            }
        }
        catch (RuntimeException e) {
            Log.e("AdColony", "Fullscr loading error: " + e.getMessage());
        }
    }

    /**
     * Receives full-screen request results; the click, close and open callbacks do nothing.
     */
    private class FullScreenAdListener extends AdColonyInterstitialListener {

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            Log.d("AdColony", "No FullScr fill: " + zone.getZoneID());
        }
        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            // A fresh request replaces the expiring ad once it fills, which keeps a live ad ready
            // without another prepare call.
            loadFullScreenAd();
        }
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            Log.d("AdColony", "FullScr ads loaded");
            // The ad is stored only here. The show paths check isExpired() on it before show().
            fullScreenAd = ad;
        }
        @Override
        public void onClicked(AdColonyInterstitial ad) {
        }
        @Override
        public void onClosed(AdColonyInterstitial ad) {
        }
        @Override
        public void onOpened(AdColonyInterstitial ad) {
        }
    }

    /**
     * On fill the view is both kept and attached at adPlacement. A missing fill is only logged and
     * leaves bannerAd null, so the next loadBannerAd call requests again.
     */
    private class BannerAdListener extends AdColonyAdViewListener {
        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            Log.d("AdColony", "No fill: " + zone.toString());
        }

        @Override
        public void onRequestFilled(AdColonyAdView ad) {
            // The loaded view is kept so teardown can later call destroy() on it.
            bannerAd = ad;
            addViewAtPlacement(bannerAd, adPlacement, true);
        }
    }

    /**
     * Subclasses supply the three ids; both zone ids go into configure and into their matching
     * requests.
     */
    protected abstract String getInterstitialZoneId();

    protected abstract String getAppId();

    protected abstract String getBannerZoneId();

}
