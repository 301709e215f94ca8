/*
 * Drives an AdColony-backed activity under Robolectric and checks that a banner lands in the
 * bottom container and that an interstitial request opens a loading dialog, which is closed again
 * within two seconds of main-looper time. The nested subclass sets bottom placement before the
 * base creation runs and supplies fixed zone and ad ids. The test removes the stored full-screen
 * counter so the frequency count starts from its default. It then reads the private static
 * interstitial by reflection to confirm it was already displayed.
 */
package com.quanotra.basemodule.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyInterstitial;
import com.quanotra.basemodule.ViewIds;
import com.quanotra.basemodule.data.AppStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdColonyAdsActivityTest {
    public static class Col extends AdColonyAdsActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Assigned ahead of super.onCreate so the placement is already set when the base
            // creation code runs.
            adPlacement = AdsLoader.AdPlacedOn.ON_BOTTOM;
            super.onCreate(savedInstanceState);
        }
        protected String getInterstitialZoneId() { return "zoneFull"; }
        protected String getAppId() { return "app"; }
        protected String getBannerZoneId() { return "zoneBanner"; }
        public String getAppName() { return "app"; }
        public String getBannerAdId() { return "banner"; }
        public String getInterstitialAdId() { return "interstitial"; }
        public String getNativeAdId() { return "native"; }
        public void onDestinationChanged(NavController c, NavDestination d, Bundle b) { }
    }

    @Test
    public void placesBannerAndShowsFullScreenAdOnFrequencyCount() throws Exception {
        // These static slots outlive a single test in the same process, so both are reset to -1
        // before the activity is built.
        StartAppAdsActivity.adSlot0Id = StartAppAdsActivity.adSlot2Id = -1;
        Col activity = Robolectric.buildActivity(Col.class).setup().get();
        // The counter's key is the base class name plus a fixed suffix; removing it makes the
        // frequency count start over.
        AppStore.remove(activity, AdColonyAdsActivity.class.getName() + "FULL_SCR_AFTER");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup bottom = (ViewGroup) activity.findBaseViewById(ViewIds.llBottom);
        assertTrue(bottom.getChildAt(0) instanceof AdColonyAdView);
        activity.showInterstitial(2);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(loading.isShowing());
        // A second request with the same count must not open another dialog: exactly one dialog
        // has been shown in total.
        activity.showInterstitial(2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Field ad = AdColonyAdsActivity.class.getDeclaredField("fullScreenAd");
        ad.setAccessible(true);
        // get(null) reads the static field; show() returning false means this interstitial has
        // already been displayed.
        assertFalse("already shown", ((AdColonyInterstitial) ad.get(null)).show());
    }
}
