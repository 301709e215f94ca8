package com.quanotra.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class PermissionHelper {

    /** Application context last handed to the library, used by {@link #openAppSettings}. */
    static Context appContext;

    /**
     * Returns true when every given permission is granted.
     */
    public static boolean isGranted(Context context, PermissionEnum... permissions) {
        // Each check refreshes the context openAppSettings uses, so isGranted must run at least
        // once before it.
        appContext = context.getApplicationContext();
        for (PermissionEnum permission : permissions) {
            // With no permissions passed, the loop is skipped and true is returned.
            if (ContextCompat.checkSelfPermission(context, permission.permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system app-details screen of the given package.
     */
    public static void openAppSettings(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        // Needed because appContext is an application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
}
