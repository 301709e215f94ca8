/*
 * Robolectric tests of the main activity. The first checks the home grid once startup has settled.
 * The second captures every AsyncTask body in a list instead of running it. The activity can then
 * leave two screens before their loads end, and the stale results arrive only afterwards.
 */
package com.obmevo.filemgr;

import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileMgrActivityTest {
    @Test
    public void startsToHomeScreenWithSixTiles() {
        FileMgrActivity activity = Robolectric.buildActivity(FileMgrActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", activity.getTitle().toString());
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(6, grid.getAdapter().getCount());
    }

    @Test
    public void leavingScreensBeforeTheirBackgroundLoadsEnd() {
        List<Runnable> background = new ArrayList<>();
        // Each AsyncTask body goes into the list rather than running, so every load stays pending
        // until the drain loop below runs them in the order they were queued.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        FileMgrActivity activity = Robolectric.buildActivity(FileMgrActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the apps screen here happens while Home's queued work has not run yet.
        activity.apks(null); // before Home's storage sizes
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed(); // before the apps list
        shadowOf(Looper.getMainLooper()).idle();
        while (!background.isEmpty()) background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", activity.getTitle().toString());
    }
}
