/*
 * Checks that the main activity passes a configuration change and post-create to a drawer toggle
 * without throwing. A real ActionBarDrawerToggle, built on the activity's own drawer and toolbar,
 * replaces the field first so both calls run against a live toggle.
 */
package com.quanotra.basemodule.activities;

import androidx.appcompat.app.ActionBarDrawerToggle;

import com.obmevo.filemgr.FileMgrActivity;
import com.obmevo.filemgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppAdsActivityTest {
    @Test
    public void drawerToggleFollowsConfigurationChangeAndPostCreate() {
        FileMgrActivity activity = Robolectric.buildActivity(FileMgrActivity.class).setup().get();
        activity.drawerToggle = new ActionBarDrawerToggle(activity, activity.drawerLayout, activity.toolbar,
                R.string.app_name, R.string.app_name);
        // neither throws
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        activity.onPostCreate(null, null);
    }
}
