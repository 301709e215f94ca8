package com.quanotra.basemodule.activities;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quanotra.basemodule.StringIds;
import com.quanotra.basemodule.dialogs.MessageDialog;
import com.quanotra.basemodule.util.AppUtils;
import com.quanotra.permissions.PermissionEnum;
import com.quanotra.permissions.PermissionHelper;
import com.quanotra.permissions.PermissionRequest;
import com.quanotra.permissions.PermissionsCallback;
import com.quanotra.permissions.callbacks.RationaleResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity that asks for runtime permissions through the permission helper library and logs
 * the outcome.
 */
class PermissionBaseActivity extends AppCompatActivity implements PermissionsCallback {

    private boolean permissionRequested;

    /**
     * Asks for the given permissions, showing a rationale dialog when they have to be asked again.
     */
    private void requestPermissionsWithRationale(PermissionEnum... permissions) {
        PermissionRequest req = PermissionRequest.create();
        req.permissions(permissions);
        // askAgain makes the library call the rationale callback for permissions that were denied
        // before, rather than failing straight away.
        req.askAgain(true);
        req.rationaleCallback(rationale -> {
            AppUtils.logMessage(this, false, "PermssionStatus", "Show dialog.");
            showRationaleDialog(rationale, permissions);
        });
        // When a permission is still missing, the app settings screen is opened.
        req.resultCallback((allGranted, someDeniedForever) -> {
            String msg = "\n";
            for (PermissionEnum permission : permissions) {
                msg += permission.toString() + "\n";
            }
            AppUtils.logMessage(this, false, "PermssionStatus", msg + " allPermissionsGranted [" + allGranted + "] somePermissionsDeniedForever [" + someDeniedForever + "]");
            AppUtils.showForTestDevice(this, "PkgName", getPackageName());
            if (!allGranted) runOnUiThread(() -> {
                PermissionHelper.openAppSettings(getPackageName());
            });
        });
        req.ask(this, null, null);
    }

    /**
     * Once a request has been started, later calls only report whether the permissions are
     * granted; the flag is never reset, so only the first call per instance requests anything.
     */
    public boolean checkPermissions(PermissionEnum... permissions) {
        if (permissionRequested) return PermissionHelper.isGranted(this, permissions);

        boolean permsGranted = PermissionHelper.isGranted(this, permissions);
        AppUtils.logMessage(this, false, "PermssionStatus", "Permission status is: " + permsGranted);
        if(permsGranted) {
            // All permissions are already present.
            return true;
        }
        if(!permsGranted) {
            permissionRequested = true;
            requestPermissionsWithRationale(permissions);
        }
        return permsGranted;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Results go to the library so it can match them with the pending PermissionRequest and
        // run its callbacks.
        PermissionRequest.handleResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The per-permission summary is built but not used outside this method.
     */
    @Override
    public void onResult(@NonNull final ArrayList<PermissionEnum> allPermissionsGranted, @NonNull final ArrayList<PermissionEnum> somePermissionsDenied, @NonNull final ArrayList<PermissionEnum> somePermissionsDeniedForever, @NonNull final ArrayList<PermissionEnum> somePermissionsAsked) {
        final List<String> permissionResults = new ArrayList<>();
        for (PermissionEnum permission : allPermissionsGranted) {
            permissionResults.add(permission.toString() + " [Granted]");
        }
        for (PermissionEnum permission : somePermissionsDenied) {
            permissionResults.add(permission.toString() + " [Denied]");
        }
        for (PermissionEnum permission : somePermissionsDeniedForever) {
            permissionResults.add(permission.toString() + " [DeniedForever]");
        }
        for (PermissionEnum permission : somePermissionsAsked) {
            permissionResults.add(permission.toString() + " [Asked]");
        }
        final String[] permsArray = permissionResults.toArray(new String[permissionResults.size()]);
    }

    /**
     * Shows a rationale dialog and asks for the permissions again if the user accepts.
     *
     * @param rationaleResponse The response object passed with the rationale request.
     * @param permissions              Permissions need to be requested.
     */
    private void showRationaleDialog(final RationaleResponse rationaleResponse, final PermissionEnum... permissions) {
        String msgComplete = getString(StringIds.msg_permission_line1) + "\n" + getString(StringIds.msg_permission_line2);
        MessageDialog messageDialog = MessageDialog.newInstance();
        messageDialog.showWithText(this,
                getString(StringIds.title_permision_req), msgComplete, (which, extra) -> {
                    // Only the positive button asks again, answering the pending request's
                    // rationale.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        rationaleResponse.requestPermission();
                    }
                });
    }


}
