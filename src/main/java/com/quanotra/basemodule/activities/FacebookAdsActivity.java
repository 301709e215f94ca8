/*
 * Drives Facebook Audience Network ads through controllers for the banner and interstitial, plus
 * rewarded and native handles that are only torn down here. onCreate initializes both ad SDKs and
 * the test devices before the base activity is created. The banner and interstitial controllers
 * are created on first use and load on each call. onDestroy calls releaseAds, which frees every ad
 * and resets five slot ids when the destroyed screen name ends with this screen's title.
 */
package com.quanotra.basemodule.activities;

import android.os.Bundle;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.quanotra.basemodule.ads.AdsFallback;
import com.quanotra.basemodule.ads.AdsStub;
import com.quanotra.basemodule.ads.FacebookBannerController;
import com.quanotra.basemodule.ads.FacebookInterstitialController;
import com.quanotra.basemodule.util.AppUtils;

public abstract class FacebookAdsActivity extends MainActivity {

    public boolean adsEnabled;
    protected FacebookBannerController bannerAd;
    protected AdsFallback rewardedAd;
    protected FacebookInterstitialController interstitialAd;
    protected AdsStub nativeAd;

    private void resetAdSlots(int flag) {
        // With -1, every listed slot id is kept away from the 2 and 3 values that loadBannerAd
        // checks.
        adSlot3Id = adSlot6Id = adSlot5Id = adSlot7Id = adSlot4Id = flag;
    }

    @Override
    public void showBackPressAd() {
        // Does nothing until prepareInterstitialAd has created the controller.
        if (interstitialAd != null)
            interstitialAd.showOnBack();
    }

    @Override
    public void showInterstitial(int interval) {
        if (interstitialAd != null)
            interstitialAd.showWithFrequency(interval);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The SDK setup and test devices are set before super.onCreate, which may load ads through
        // loadBannerAd.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, initializationStatus ->
                AppUtils.logAndShow(this, "MobileAdsInit", "Fb initialized: " + initializationStatus.toString(), false));
        AudienceNetworkInitializer.initializeAudienceNetwork(this);
        // Set from the runtime subclass name before super.onCreate runs.
        screenTitle = getClass().getSimpleName();
        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        AppUtils.addTestDevices();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs on destroy but only frees ads when the destroyed screen name ends with this
        // screen's title.
        releaseAds();
    }

    @Override
    public void onResume() {
        // On a first resume with adShown set, the controller applies resumeAdFrequency; this runs
        // before super.onResume.
        if (adShown && !resumedOnce && interstitialAd != null)
            interstitialAd.showWithFrequency(resumeAdFrequency);
        super.onResume();
    }

    @Override
    public void releaseAds() {
        // Logs both names on every call, even when nothing is freed.
        AppUtils.logAndShow(this, "Destroy",
                "Destroyed: " + destroyedScreenName + ":" + screenTitle, false);
        if (destroyedScreenName != null && destroyedScreenName.endsWith(screenTitle)) {
            resetAdSlots(-1);
            // Each ad is freed and then nulled, so later load calls build new controllers instead
            // of reusing freed ones.
            if (rewardedAd != null) {
                rewardedAd.disable();
                rewardedAd = null;
            }
            if (bannerAd != null) {
                bannerAd.destroyBanner();
                bannerAd = null;
            }
            if (nativeAd != null) {
                nativeAd.disable();
                nativeAd = null;
            }
            if (interstitialAd != null) {
                interstitialAd.destroyAd();
                interstitialAd = null;
            }
        }
    }

    @Override
    public void loadBannerAd() {
        if (bannerAd == null)
            bannerAd = new FacebookBannerController(this);
        // Slot id 3 or 2 also runs the superclass banner load; the Facebook banner loads in every
        // case, so with slot 2 both load.
        boolean adsOkay = adSlot3Id == 3
                || adSlot3Id == 2;
        if (adsOkay)
            super.loadBannerAd();
        bannerAd.loadBanner();
    }

    @Override
    public void prepareInterstitialAd() {
        // The controller is created once and asked to load on every call.
        if (interstitialAd == null)
            interstitialAd = new FacebookInterstitialController(this);
        interstitialAd.loadAd();
    }

}
