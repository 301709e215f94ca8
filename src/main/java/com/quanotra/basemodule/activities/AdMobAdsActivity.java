/*
 * Wires Google Mobile Ads banner, interstitial and native ads into a screen through three helper
 * objects, each created on first use. onCreate initializes the SDK and configures test devices
 * from the signing key hash and advertising id. It then creates and loads the banner and creates
 * the interstitial helper. Lifecycle overrides pause, resume and destroy the native and banner
 * helpers and swallow any exception they throw, while interstitial pacing is left to
 * AdMobFullScreenAds.maybeShowAd.
 */
package com.quanotra.basemodule.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.quanotra.basemodule.R;
import com.quanotra.basemodule.admob.AdMobBannerAds;
import com.quanotra.basemodule.admob.AdMobFullScreenAds;
import com.quanotra.basemodule.admob.AdMobNativeAds;
import com.quanotra.basemodule.util.AdvertIdManager;
import com.quanotra.basemodule.util.AppUtils;

import java.util.Arrays;

public abstract class AdMobAdsActivity extends MainActivity {

    protected AdMobBannerAds adMobBanner;
    protected AdMobFullScreenAds adMobInterstitial;
    protected AdMobNativeAds adMobNativeAds;

    private void configureAds() {
        // Makes only the container matching adPlacement visible.
        if (adPlacement == AdsLoader.AdPlacedOn.ON_BOTTOM)
            bottomAdContainer.setVisibility(View.VISIBLE);
        else if (adPlacement == AdsLoader.AdPlacedOn.ON_TOP)
            topAdContainer.setVisibility(View.VISIBLE);

            MobileAds.initialize(this, initializationStatus -> { });

            // The expected key hash constant depends on the package name prefix.
            String hashKeyTest = getPackageName().startsWith("com.quanotra")
                    ? "z7jLFCmhsXQb9e05yfd1tBQ/Kso="
                    : "kMSRmABrC7Zl/SerPYuIzSHLU1Q=";
            String hashKey = AppUtils.getSigningKeyHash(this);
            AppUtils.logMessage(this, false, "HashKey",
                    hashKey, false);
            boolean isTabletDevice = getResources().getBoolean(R.bool.is_tablet);
            // Test mode holds when the hash is non-null and matches the expected constant,
            // ignoring case and surrounding spaces; on tablets the first constant is the expected
            // one whatever the package.
            boolean isTestEnv = hashKey != null && (isTabletDevice
                    ? "z7jLFCmhsXQb9e05yfd1tBQ/Kso=".trim()
                    : hashKeyTest.trim()).equalsIgnoreCase(hashKey.trim());
        String advertId = AdvertIdManager.getInstance(this).getAdvertId();
        // A non-null advertising id found in testDeviceIds forces test mode; otherwise the hash
        // result stands. The result, together with the tablet flag, picks which fixed constant is
        // the first of the four test device ids passed to the SDK.
        isTestEnv = (advertId == null || !AdvertIdManager.testDeviceIds.contains(advertId)) ?
                (isTestEnv ? true : false) : true;
            // the first test device depends on the signing key / advertising id and the device type
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(
                    isTestEnv
                            ? isTabletDevice ?
                            "EA1BE46F2B87F6C9C11F12887E9BBBF1" : "959117FF539C2E3C08199314E16A04CC" : "D5733CE8E17A5421CF30259948457F92",
                    "959117FF539C2E3C08199314E16A04CC",
                    "f9acc85e-8c9e-4e89-a9fd-cdb1509f9d02","B3EEABB8EE11C2BE770B684D95219ECB")).build());
    }

    private void resetAdSlots(int flag) {
        // Only the slot ids are reset; the helpers are released in onDestroy instead.
        adSlot2Id = adSlot0Id = adSlot1Id = flag;
    }

    @Override
    public void showBackPressAd() {
        // Back presses show the interstitial only once interstitialAdsEnabled is set.
        if (adMobInterstitial != null && interstitialAdsEnabled) {
            adMobInterstitial.maybeShowAd(interstitialAdFrequency);
        }
    }

    public void showBanner() {
        // Does nothing until loadBannerAd has created the helper.
        if (adMobBanner != null)
            adMobBanner.showBanner();
    }

    public void showNativeAd(ViewGroup adContainer) {
        // The native helper is created on first use and reused. Both banner containers are hidden,
        // so the banner slots are not shown alongside the native ad in the caller's container.
        if (adMobNativeAds == null)
            adMobNativeAds = new AdMobNativeAds(this);
        bottomAdContainer.setVisibility(View.GONE);
        topAdContainer.setVisibility(View.GONE);
        adMobNativeAds.showNativeAd(adContainer, AdsLoader.AdPlacedOn.NONE);
    }

    @Override
    public void showInterstitial(int interval) {
        // Does nothing before prepareInterstitialAd creates the helper; the interval is passed
        // through unchanged.
        if (adMobInterstitial != null)
            adMobInterstitial.maybeShowAd(interval);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init callback only logs the status; configureAds below also initializes the SDK.
        MobileAds.initialize(this, initializationStatus ->
                AppUtils.logAndShow(this, "MobileAdsInit", "Mobile initialized: " + initializationStatus.toString(), false));
        // Uses the runtime subclass name, so releaseAds matches destroyed screen names ending with
        // that subclass's name.
        screenTitle = getClass().getSimpleName();
        configureAds();
        loadBannerAd();
        prepareInterstitialAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from either helper are ignored, so an ad error does not propagate out of
        // onDestroy.
        try {
            if (adMobNativeAds != null)
                adMobNativeAds.releaseAd();
            if (adMobBanner != null)
                adMobBanner.destroy();
        }catch (Exception e){

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (adMobNativeAds != null)
                adMobNativeAds.pause();
            if (adMobBanner != null) {
                adMobBanner.pauseBanner();
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onResume() {
        // Ads resume before a possible resume interstitial and before super.onResume runs.
        try {
            if (adMobNativeAds != null)
                adMobNativeAds.resume();
            if (adMobBanner != null) {
                adMobBanner.resumeBanner();
            }
        }catch (Exception e){

        }
        // Shows with resumeAdFrequency only on a first resume with adShown set and slot id 2 not
        // active.
        if (!resumedOnce && adSlot2Id != 2 && adShown)
            showInterstitial(resumeAdFrequency);
        super.onResume();
    }

    @Override
    public void releaseAds() {
        super.releaseAds();
        // Slot ids are reset to -1 only when the destroyed screen name ends with this screen's
        // title.
        if (destroyedScreenName != null && destroyedScreenName.endsWith(screenTitle))
            resetAdSlots(-1);
    }

    @Override
    public void loadBannerAd() {
        // Each call reloads through the same helper, creating it on first use.
        if (adMobBanner == null)
            adMobBanner = new AdMobBannerAds(this);
        adMobBanner.loadBanner();
        }

    @SuppressLint("MissingPermission")
    @Override
    public void prepareInterstitialAd() {
        // Only creates the helper; no load call is made here.
        if (adMobInterstitial == null)
            adMobInterstitial = new AdMobFullScreenAds(this);
    }

    public void attachNativeAd(ViewGroup bannerContainer) {
    }

}
