package com.obmevo.filemgr;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Looper;

import com.quanotra.basemodule.activities.StartAppAdsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackPressTest {
    @Test
    public void backFromListGoesHomeAndFromHomeFinishes() throws Exception {
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).mkdirs();
        FileMgrActivity activity = TestApp.start();
        activity.images(null);
        // Navigation is applied on the main looper, so it is drained before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.nav_images), activity.getTitle().toString());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", activity.getTitle().toString());
        // The first back only returns home; the second back, from home, finishes.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onScreenBackLeavesHomeLikeTheKey() throws Exception {
        FileMgrActivity activity = TestApp.start();
        // Null view argument: the on-screen back handler must not depend on the clicked view.
        activity.back(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromDrawerEntryGoesHomeAndOneMoreFinishes() throws Exception {
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs();
        FileMgrActivity activity = TestApp.start();
        DrawerActionsTest.select(activity, R.id.nav_downloads);
        assertEquals(activity.getString(R.string.nav_download), activity.getTitle().toString());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", activity.getTitle().toString());
        assertEquals(R.id.nav_home, activity.navController.getCurrentDestination().getId());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingHomeShowsInterstitialOnEveryThirdPressAcrossStarts() throws Exception {
        StringBuilder shown = new StringBuilder();
        for (int press = 1; press <= 7; press++) {
            FileMgrActivity activity = TestApp.start();
            // Dialogs shown before this press are counted so only the new ones are inspected.
            int before = ShadowDialog.getShownDialogs().size();
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            boolean loading = false;
            for (Dialog d : dialogs.subList(before, dialogs.size())) {
                loading |= d instanceof ProgressDialog
                        && "Full Screen Ads Loading...".equals(shadowOf((ProgressDialog) d).getMessage().toString());
            }
            // Slot 2 holds 1 exactly when the loading dialog appeared.
            assertEquals(loading, StartAppAdsActivity.adSlot2Id == 1);
            if (loading) shown.append(press).append(' ');
        }
        // Presses 1, 4 and 7 show it: the count survives restarts and fires on every third exit.
        assertEquals("1 4 7 ", shown.toString());
    }
}
