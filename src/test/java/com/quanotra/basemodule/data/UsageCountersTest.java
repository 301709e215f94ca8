/*
 * Checks two stored counters. Navigating raises the usage counter and caps it at three, where the
 * user starts counting as frequent. getIntAndIncrement returns the stored value while saving the
 * next one.
 */
package com.quanotra.basemodule.data;

import android.content.Context;

import com.obmevo.filemgr.FileMgrActivity;
import com.obmevo.filemgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UsageCountersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void navigationCountsUsesUpToThree() {
        FileMgrActivity a = Robolectric.buildActivity(FileMgrActivity.class).setup().get();
        AppStore.remove(ctx, "APP_IN_USE");
        assertFalse(AppUsageTracker.isFrequentUser(a));
        // With the key removed, successive navigations give 2, 3, then stay at 3; isFrequentUser
        // turns true only at 3.
        int[] expected = {2, 3, 3};
        for (int count : expected) {
            a.navigateTo(R.id.nav_home);
            assertEquals(count, AppStore.getInt(ctx, "APP_IN_USE", 1));
            assertEquals(count == 3, AppUsageTracker.isFrequentUser(a));
        }
    }

    @Test
    public void getIntAndIncrementReturnsOldValueAndStoresNext() {
        AppStore.remove(ctx, "N");
        assertEquals(0, AppStore.getIntAndIncrement(ctx, "N", 0));
        assertEquals(1, AppStore.getIntAndIncrement(ctx, "N", 0));
        assertEquals(2, AppStore.getInt(ctx, "N", 0));
    }
}
