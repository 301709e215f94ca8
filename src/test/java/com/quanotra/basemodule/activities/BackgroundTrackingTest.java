/*
 * Checks how activities follow the process lifecycle. Once the app is stopped, it counts as moved
 * to background and an interstitial request leaves slot 2 at -1. Once started again, the same
 * request sets the slot to 1. A second test expects each built activity to add one observer to the
 * process lifecycle and remove it on destroy. The first test installs the process-lifecycle
 * initializer explicitly before building the activity.
 */
package com.quanotra.basemodule.activities;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.obmevo.filemgr.FileInfoActivity;
import com.obmevo.filemgr.FileMgrActivity;
import com.quanotra.basemodule.data.AppStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTrackingTest {
    @Test
    public void stoppedAppSkipsAdLoadsUntilStartedAgain() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        File file = new File(Environment.getExternalStorageDirectory(), "a.txt");
        // createNewFile must return true, so a file left over from an earlier run fails here; the
        // activity receives this file's path through the filePath extra.
        assertTrue(file.createNewFile());
        ActivityController<FileInfoActivity> c = Robolectric.buildActivity(FileInfoActivity.class,
                new Intent().putExtra("filePath", file.getPath())).setup();
        FileInfoActivity activity = c.get();
        StartAppAdsActivity.adSlot2Id = -1;
        c.pause().stop();
        // ProcessLifecycleOwner dispatches its stop after a short delay, so one second of looper
        // time is idled before checking the background flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isMovedToBackground());
        activity.showInterstitial(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Slot 2 still -1 means the request made while in the background did no ad load.
        assertEquals(-1, StartAppAdsActivity.adSlot2Id);
        c.start();
        assertFalse(activity.isMovedToBackground());
        activity.showInterstitial(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, StartAppAdsActivity.adSlot2Id);
        // Clears the stored interstitial counter so later tests start from the default.
        AppStore.remove(activity, "AdmobFullScrFULL_SCR_AFTER");
    }

    @Test
    public void destroyedActivityLeavesTheProcessLifecycle() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int before = process.getObserverCount();
        ActivityController<FileMgrActivity> c = Robolectric.buildActivity(FileMgrActivity.class).setup();
        // One observer per activity: building adds exactly one and destroying removes it again.
        assertEquals(before + 1, process.getObserverCount());
        c.pause().stop().destroy();
        assertEquals(before, process.getObserverCount());
    }
}
