/*
 * Builds a Sammato-based activity and checks that an interstitial request with count 0 opens no
 * dialog once the main looper is drained. The nested subclass only fills in fixed ids and a no-op
 * navigation listener, leaving the base creation path as it is.
 */
package com.quanotra.basemodule.activities;

import android.os.Bundle;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SammatoAdsActivityTest {
    public static class Sam extends SammatoAdsActivity {
        public String getAppName() { return "app"; }
        public String getBannerAdId() { return "banner"; }
        public String getInterstitialAdId() { return "interstitial"; }
        public String getNativeAdId() { return "native"; }
        public void onDestinationChanged(NavController c, NavDestination d, Bundle b) { }
    }

    @Test
    public void layoutChangeShowsNoInterstitial() {
        Sam activity = Robolectric.buildActivity(Sam.class).setup().get();
        // The looper is drained afterwards, so any dialog the request posted would already be
        // visible to getLatestDialog.
        activity.showInterstitial(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
