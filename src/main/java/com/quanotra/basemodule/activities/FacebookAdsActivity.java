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

/**
 * Base activity that serves Facebook Audience Network ads alongside Mobile Ads initialization.
 */
public abstract class FacebookAdsActivity extends MainActivity {

    public boolean adsEnabled;
    protected FacebookBannerController interstitialAd;
    protected AdsFallback rewardedAd;
    protected FacebookInterstitialController bannerAd;
    protected AdsStub nativeAd;

    /**
     * Writes all five Facebook slot ids at once; -1 marks them cleared.
     */
    private void resetAdSlots(int flag) {
        adSlot3Id = adSlot6Id = adSlot5Id = adSlot7Id = adSlot4Id = flag;
    }

    @Override
    public void resetAdState() {
        if (bannerAd != null)
            bannerAd.showOnBack();
    }

    @Override
    public void resetAdsForLayout(int interval) {
        if (bannerAd != null)
            bannerAd.showWithFrequency(interval);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The SDK setup and test devices are set before super.onCreate, which may load ads through
        // checkAdsState.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, initializationStatus ->
                AppUtils.logAndShow(this, "MobileAdsInit", "Fb initialized: " + initializationStatus.toString(), false));
        AudienceNetworkInitializer.initializeAudienceNetwork(this);
        screenTitle = getClass().getSimpleName();
        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        AppUtils.addTestDevices();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs on destroy but only frees ads when the placement name ends with this
        // screen's title.
        hasLocationPermission();
    }

    @Override
    public void onResume() {
        if (adShown && !resumed2 && bannerAd != null)
            bannerAd.showWithFrequency(layoutMode);
        super.onResume();
    }

    @Override
    public void hasLocationPermission() {
        AppUtils.logAndShow(this, "Destroy",
                "Destroyed: " + adPlacementName + ":" + screenTitle, false);
        if (adPlacementName != null && adPlacementName.endsWith(screenTitle)) {
            resetAdSlots(-1);
            if (rewardedAd != null) {
                rewardedAd.disable();
                rewardedAd = null;
            }
            if (interstitialAd != null) {
                interstitialAd.destroyBanner();
                interstitialAd = null;
            }
            if (nativeAd != null) {
                nativeAd.disable();
                nativeAd = null;
            }
            if (bannerAd != null) {
                bannerAd.destroyAd();
                bannerAd = null;
            }
        }
    }

    @Override
    public void checkAdsState() {
        if (interstitialAd == null)
            interstitialAd = new FacebookBannerController(this);
        // The parent banner also loads only when slot 3 is 3 or 2; the Facebook banner loads every
        // time.
        boolean adsOkay = adSlot3Id == 3
                || adSlot3Id == 2;
        if (adsOkay)
            super.checkAdsState();
        interstitialAd.loadBanner();
    }

    @Override
    public void onAdsResumed() {
        if (bannerAd == null)
            bannerAd = new FacebookInterstitialController(this);
        bannerAd.loadAd();
    }

}
