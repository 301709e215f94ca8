package com.obmevo.filemgr;

import android.os.Looper;

import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.data.AppStore;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its launcher does, as in a new process: AppStore's cache and ad state outlive one test's app. */
public class TestApp {
    public static FileMgrActivity start() throws Exception {
        for (String name : new String[]{"sharePref", "editor"}) {
            Field field = AppStore.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        StartAppAdsActivity.adSlot2Id = -1;
        FileMgrActivity activity = Robolectric.buildActivity(FileMgrActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clearNextStartedActivities(); // the storage permission request
        return activity;
    }
}
