/*
 * Checks that a banner whose load failed is replaced by a fresh AdView when the activity is asked
 * to show the banner again. The test records the first bottom child and feeds the banner listener
 * a no-fill error. It then calls showBanner, drains the main looper and expects a different AdView
 * instance in the same slot.
 */
package com.quanotra.basemodule.activities;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.obmevo.filemgr.FileMgrActivity;
import com.quanotra.basemodule.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdsActivityTest {
    @Test
    public void failedBannerIsLoadedAgainWhenShown() {
        StartAppAdsActivity.adSlot0Id = -1;
        FileMgrActivity activity = Robolectric.buildActivity(FileMgrActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup bottom = (ViewGroup) activity.findBaseViewById(ViewIds.llBottom);
        View first = bottom.getChildAt(0);
        // Error code 3 with a no-fill message drives the banner's failure path directly, with no
        // network involved.
        activity.adMobBanner.onAdFailedToLoad(new LoadAdError(3, "com.google.android.gms.ads", "No fill"));
        activity.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bottom.getChildAt(0) instanceof AdView);
        assertNotSame(first, bottom.getChildAt(0));
    }
}
