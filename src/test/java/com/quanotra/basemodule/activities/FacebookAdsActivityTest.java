/*
 * Tests a Facebook-backed ad activity: banner placement in the bottom container, an interstitial
 * shown on the third call with count 3, and banner retries after load errors. The nested subclass
 * forces bottom placement and, after base creation, starts the banner load and the interstitial
 * preparation itself. Setup builds a fresh activity per test, clears the stored full-screen
 * counter and resets two static slots. Teardown destroys the activity with destroyedScreenName set
 * to its title only for the duration of destroy. Interstitial loads are counted from log lines
 * under a fixed tag.
 */
package com.quanotra.basemodule.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.quanotra.basemodule.ViewIds;
import com.quanotra.basemodule.data.AppStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdsActivityTest {
    public static class Fb extends FacebookAdsActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            adPlacement = AdsLoader.AdPlacedOn.ON_BOTTOM;
            super.onCreate(savedInstanceState);
            // Runs after super.onCreate, so the base setup, including the bottom placement
            // assigned above, is done before either ad is requested.
            loadBannerAd();
            prepareInterstitialAd();
        }
        public String getAppName() { return "app"; }
        public String getBannerAdId() { return "banner"; }
        public String getInterstitialAdId() { return "interstitial"; }
        public String getNativeAdId() { return "native"; }
        public void onDestinationChanged(NavController c, NavDestination d, Bundle b) { }
    }

    private ActivityController<Fb> controller;
    private Fb activity;
    private ViewGroup bottom;

    @Before
    public void start() {
        // Slot 3 is asserted with exact values after banner errors, so it and slot 6 start from -1
        // in every test.
        StartAppAdsActivity.adSlot3Id = StartAppAdsActivity.adSlot6Id = -1;
        controller = Robolectric.buildActivity(Fb.class).setup();
        activity = controller.get();
        // Removing the stored counter restarts the interstitial count for each test, so two calls
        // show nothing and the third shows the ad.
        AppStore.remove(activity, "FbAdFullScr");
        shadowOf(Looper.getMainLooper()).idle();
        bottom = (ViewGroup) activity.findBaseViewById(ViewIds.llBottom);
    }

    @After
    public void release() {
        // destroyedScreenName is set only around destroy and cleared straight after, so no other
        // test sees it.
        StartAppAdsActivity.destroyedScreenName = activity.screenTitle;
        controller.destroy();
        StartAppAdsActivity.destroyedScreenName = null;
    }

    private long interstitialLoads() {
        // Counts log lines reporting a loaded interstitial: 1 after the first load, 2 once the
        // shown ad was dismissed and the next one loaded.
        return ShadowLog.getLogsForTag("AppLog-FbAdFullScr").stream()
                .filter(l -> l.msg.equals("Facebook full screen ad loaded.")).count();
    }

    @Test
    public void placesBannerAndShowsInterstitialOnFrequencyCount() {
        assertTrue(bottom.getChildAt(0) instanceof AdView);
        // With count 3, the first two calls produce no dialog and the third opens the loading
        // dialog.
        activity.showInterstitial(3);
        activity.showInterstitial(3);
        assertNull(ShadowDialog.getLatestDialog());
        activity.showInterstitial(3);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(1, interstitialLoads());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(loading.isShowing());
        // shown and dismissed: the next one is loaded
        assertEquals(2, interstitialLoads());
    }

    @Test
    public void failedBannerIsRetriedWhenShownAgain() {
        View first = bottom.getChildAt(0);
        // A null ad and error 1001 feed the banner's error callback; addToActivityLayout then has
        // to leave exactly one child, a new view, with slot 3 at 1.
        activity.bannerAd.onError(null, new AdError(1001, "No fill"));
        activity.bannerAd.addToActivityLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, StartAppAdsActivity.adSlot3Id);
        assertEquals(1, bottom.getChildCount());
        assertNotSame(first, bottom.getChildAt(0));
    }

    @Test
    public void bannerErrorIsReloadedUnlessPlacementIsBlocked() {
        View first = bottom.getChildAt(0);
        activity.bannerAd.onError(null, new AdError(1001, "No fill"));
        // A no-fill error leaves slot 3 at 2; reloadBanner sets it back to 1 and puts a new view
        // in place.
        assertEquals(2, StartAppAdsActivity.adSlot3Id);
        activity.bannerAd.reloadBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, StartAppAdsActivity.adSlot3Id);
        assertNotSame(first, bottom.getChildAt(0));
        // For an error whose message reports a blocked placement, slot 3 ends at 3 after
        // reloadBanner instead of 1.
        activity.bannerAd.onError(null, new AdError(1002, "Ad request failed: Placement is blocked"));
        activity.bannerAd.reloadBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, StartAppAdsActivity.adSlot3Id);
    }
}
