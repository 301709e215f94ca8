/*
 * Each test starts the activity through the test application, reads the last permission request
 * recorded by the shadow activity, and answers it by calling onRequestPermissionsResult directly
 * with grant or deny codes. Granting both storage permissions leads, on the next resume, to a
 * single location request. A denial that can still be explained opens a rationale dialog whose OK
 * asks again. A permanent denial opens the app's system settings screen with no dialog. Storage
 * granted up front asks nothing.
 */
package com.quanotra.basemodule.activities;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obmevo.filemgr.FileMgrActivity;
import com.obmevo.filemgr.TestApp;
import com.quanotra.permissions.PermissionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The storage permission that FileMgrActivity checks on resume. */
@RunWith(RobolectricTestRunner.class)
public class PermissionBaseActivityTest {
    /**
     * Both storage permissions, in the order the activity is expected to request them.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fetches the last recorded request and asserts it names both storage permissions in that
     * order; a missing request fails with a NullPointerException.
     */
    private static ShadowActivity.PermissionsRequest asked(FileMgrActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        return request;
    }

    private static DialogFragment dialog(FileMgrActivity activity) {
        // The activity's shared dialogs live as a fragment under this tag, so null means no dialog
        // is showing.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("COMMON_DIALOG");
    }

    @Test
    public void storageAskedOnceAndGrantedThenLocationOnceOnTheNextResume() throws Exception {
        FileMgrActivity activity = TestApp.start();
        ShadowActivity.PermissionsRequest request = asked(activity);
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(activity));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Pausing and resuming again triggers the next check; with storage granted, the location
        // permission is requested.
        activity.onPause();
        activity.onResume();
        ShadowActivity.PermissionsRequest location = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, location.requestedPermissions);
        activity.onPause();
        activity.onResume();
        // The same request object after a third resume means location is asked only once.
        assertSame(location, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedButAskableShowsRationaleWhoseOkAsksAgain() throws Exception {
        FileMgrActivity activity = TestApp.start();
        ShadowActivity.PermissionsRequest request = asked(activity);
        // Marking both permissions as rationale-worthy makes the denial count as still askable
        // rather than permanent.
        for (String p : STORAGE) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rationale = (AlertDialog) dialog(activity).getDialog();
        assertEquals(activity.getString(com.obmevo.filemgr.R.string.title_permision_req),
                ((TextView) rationale.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the rationale issues a fresh storage request, a different object from the first.
        assertNotSame(request, asked(activity));
    }

    @Test
    public void onlyTheMissingOneIsAskedAndDeniedForGoodOpensSettingsWithoutRationale() throws Exception {
        // With read already granted, the activity requests only write.
        shadowOf(app).grantPermissions(STORAGE[0]);
        FileMgrActivity activity = TestApp.start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{STORAGE[1]}, request.requestedPermissions);
        // Denying with no rationale flag set is the permanent case, which opens the app details
        // settings for this package instead of a dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(activity));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.obmevo.filemgr", settings.getDataString());
        // checkPermissions stays false because write is still missing.
        assertFalse(activity.checkPermissions(PermissionEnum.READ_EXTERNAL_STORAGE, PermissionEnum.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void alreadyGrantedAsksNothing() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        FileMgrActivity activity = TestApp.start();
        // No request at all when both permissions are granted before start.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
