/*
 * Checks that the native-ad list activity shows one loading fragment in its content container on
 * first start, and still exactly one after recreation rather than a second one added to the
 * restored fragment. The nested subclass only fills in fixed ids and a no-op navigation listener.
 */
package com.quanotra.basemodule.nativead;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.quanotra.basemodule.ViewIds;
import com.quanotra.basemodule.loading.LoadingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NativeAdvanceRecyleListMainActivityTest {
    public static class Native extends NativeAdvanceRecyleListMainActivity {
        public String getAppName() { return "app"; }
        public String getBannerAdId() { return "banner"; }
        public String getInterstitialAdId() { return "interstitial"; }
        public String getNativeAdId() { return "native"; }
        public void onDestinationChanged(NavController c, NavDestination d, Bundle b) { }
    }

    private static int loadingFragments(Native activity) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Counts only loading fragments whose root view sits directly in the flContent
            // container; ones placed elsewhere are ignored.
            if (f instanceof LoadingFragment && f.getView().getParent() == activity.findViewById(ViewIds.flContent)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void showsLoadingFragmentOnFreshStartOnly() {
        ActivityController<Native> controller = Robolectric.buildActivity(Native.class).setup();
        assertEquals(1, loadingFragments(controller.get()));
        controller.recreate();
        assertEquals(1, loadingFragments(controller.get()));
    }
}
