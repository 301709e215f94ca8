/*
 * Robolectric tests of SplashScreenActivity through a minimal subclass. Each test starts with the
 * ad slot statics at -1 and sets some of them to other values. It then advances the main looper's
 * clock and checks whether the splash has finished. These statics outlive a single test, so setup
 * resets them and teardown destroys the activity with destroyedScreenName set to its title.
 */
package com.quanotra.basemodule;

import android.os.Bundle;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.quanotra.basemodule.activities.StartAppAdsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * Supplies fixed strings for the getters and an empty destination callback, so the base
     * activity can run without a real app around it.
     */
    public static class Splash extends SplashScreenActivity {
        public String getAppName() { return "app"; }
        public String getBannerAdId() { return "banner"; }
        public String getInterstitialAdId() { return "interstitial"; }
        public String getNativeAdId() { return "native"; }
        public void onDestinationChanged(NavController c, NavDestination d, Bundle b) { }
    }

    private ActivityController<Splash> controller;

    @Before
    public void start() {
        // All six listed slots go to -1 before the activity is built, so no test inherits values
        // another test set.
        StartAppAdsActivity.adSlot3Id = StartAppAdsActivity.adSlot4Id = StartAppAdsActivity.adSlot5Id =
                StartAppAdsActivity.adSlot6Id = StartAppAdsActivity.adSlot8Id = StartAppAdsActivity.adSlot9Id = -1;
        controller = Robolectric.buildActivity(Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void release() {
        // destroyedScreenName holds this activity's screenTitle only while destroy runs, then is
        // cleared so no later test sees it.
        StartAppAdsActivity.destroyedScreenName = controller.get().screenTitle;
        controller.destroy();
        StartAppAdsActivity.destroyedScreenName = null;
    }

    /**
     * idleFor moves the looper clock forward by the given seconds and runs delayed posts due in
     * that window. The clock carries over between calls in one test.
     */
    private boolean finishedAfterSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return controller.get().isFinishing();
    }

    @Test
    public void ignoresBackAndFinishesOnceAdsAreLoaded() {
        // A back press during the splash must not finish it.
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
        // With slots 4 and 5 set to 1, two seconds of clock are enough for the splash to finish.
        StartAppAdsActivity.adSlot4Id = StartAppAdsActivity.adSlot5Id = 1;
        assertTrue(finishedAfterSeconds(2));
    }

    @Test
    public void finishesOnBlockedFacebookWithOtherAdsLoaded() {
        // Slots 3, 4 and 5 at 3 with slots 8 and 9 at 1 also finish it within two seconds.
        StartAppAdsActivity.adSlot3Id = StartAppAdsActivity.adSlot4Id = StartAppAdsActivity.adSlot5Id = 3;
        StartAppAdsActivity.adSlot8Id = StartAppAdsActivity.adSlot9Id = 1;
        assertTrue(finishedAfterSeconds(2));
    }

    @Test
    public void finishesAtSixthPollWhenNoStateIsReady() {
        // With slot 9 left at -1 the splash is still open after ten seconds but finishes by
        // twelve, so the time-out falls in that window.
        StartAppAdsActivity.adSlot3Id = StartAppAdsActivity.adSlot4Id = StartAppAdsActivity.adSlot5Id = 3;
        StartAppAdsActivity.adSlot8Id = 1;
        assertFalse(finishedAfterSeconds(10));
        assertTrue(finishedAfterSeconds(2));
    }
}
