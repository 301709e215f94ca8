/*
 * Main activity base for the file manager, which fills in the ad placement and ad unit ids that
 * the AdMob base activity asks for. Each id is read from string resources. Creation places the
 * banner at the bottom, then loads the banner and prepares an interstitial, and navigation
 * destination changes are ignored.
 */
package com.obmevo.filemgr;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.quanotra.basemodule.activities.AdMobAdsActivity;
import com.quanotra.basemodule.activities.AdsLoader.AdPlacedOn;

public class AppMainActivity extends AdMobAdsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the placement is already set while the base class does
        // its creation work.
        adPlacement = AdPlacedOn.ON_BOTTOM;
        super.onCreate(savedInstanceState);

        // Both ad calls come after super.onCreate, once the base activity has finished its own
        // setup.
        loadBannerAd();
        prepareInterstitialAd();
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public String getBannerAdId() {
        return getString(R.string.admob_banner_id);
    }

    @Override
    public String getInterstitialAdId() {
        return getString(R.string.admob_fullscr_id);
    }

    @Override
    public String getNativeAdId() {
        return getString(R.string.fb_native_ad);
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Destination changes need no handling here.
    }
}
