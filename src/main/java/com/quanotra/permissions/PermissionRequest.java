package com.quanotra.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.quanotra.permissions.callbacks.RationaleCallback;
import com.quanotra.permissions.callbacks.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A request for runtime permissions, built fluently and started with {@link #ask}.
 */
public class PermissionRequest {

    /**
     * One fixed code; handleResult drops answers carrying any other code.
     */
    private static final int REQUEST_CODE = 42;

    /** The request waiting for the system's answer, found again by {@link #handleResult}. */
    private static PermissionRequest pending;

    /**
     * Empty by default, so ask() without permissions(...) finishes at once and reports everything
     * granted.
     */
    private PermissionEnum[] permissions = new PermissionEnum[0];
    private boolean askAgain;
    private RationaleCallback rationaleCallback;
    private ResultCallback resultCallback;

    public static PermissionRequest create() {
        return new PermissionRequest();
    }

    public PermissionRequest permissions(PermissionEnum... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest askAgain(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    public PermissionRequest rationaleCallback(RationaleCallback rationaleCallback) {
        this.rationaleCallback = rationaleCallback;
        return this;
    }

    public PermissionRequest resultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    /**
     * Asks the system for the permissions not granted yet; non-null callbacks replace the ones set
     * before.
     */
    public void ask(Activity activity, ResultCallback resultCallback, RationaleCallback rationaleCallback) {
        if (resultCallback != null) this.resultCallback = resultCallback;
        if (rationaleCallback != null) this.rationaleCallback = rationaleCallback;
        // Only still-missing permissions go to the system; the granted ones are sorted out again
        // in handleResult.
        List<String> names = new ArrayList<>();
        for (PermissionEnum permission : permissions) {
            if (!PermissionHelper.isGranted(activity, permission)) names.add(permission.permission);
        }
        if (names.isEmpty()) {
            // Nothing to ask: every permission is reported granted, no system dialog appears and
            // pending is left unchanged.
            finish(activity, new ArrayList<>(Arrays.asList(permissions)), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            return;
        }
        // Only one request can be pending; a second ask() before the answer replaces it, and the
        // first never completes.
        pending = this;
        ActivityCompat.requestPermissions(activity, names.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Takes the system's answer (from onRequestPermissionsResult) for the pending request.
     */
    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = pending;
        // Answers with another code, or with no pending request, are dropped.
        if (request == null || requestCode != REQUEST_CODE) return;
        // Cleared before the callbacks run, so a rationale retry can set it again.
        pending = null;
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> denied = new ArrayList<>();
        ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
        ArrayList<PermissionEnum> asked = new ArrayList<>();
        List<String> names = Arrays.asList(permissions);
        for (PermissionEnum permission : request.permissions) {
            int i = names.indexOf(permission.permission);
            // asked holds only the permissions the system was asked for in this round.
            if (i >= 0) asked.add(permission);
            // Permissions missing from the answer, or beyond a short grantResults (empty when the
            // dialog is cancelled), are checked directly.
            boolean isGranted = i >= 0 && i < grantResults.length
                    ? grantResults[i] == PackageManager.PERMISSION_GRANTED
                    : PermissionHelper.isGranted(activity, permission);
            if (isGranted) {
                granted.add(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.permission)) {
                denied.add(permission);
            } else {
                deniedForever.add(permission);
            }
        }
        // Asks again only when askAgain is set and a rationale callback exists; no result is
        // reported until that retry ends.
        if (!denied.isEmpty() && request.askAgain && request.rationaleCallback != null) {
            // Null arguments keep the callbacks already set.
            request.rationaleCallback.onRationale(() -> request.ask(activity, null, null));
            return;
        }
        request.finish(activity, granted, denied, deniedForever, asked);
    }

    private void finish(Activity activity, ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> denied, ArrayList<PermissionEnum> deniedForever, ArrayList<PermissionEnum> asked) {
        if (resultCallback != null) {
            // First flag: nothing denied; second: something denied forever.
            resultCallback.onResult(denied.isEmpty() && deniedForever.isEmpty(), !deniedForever.isEmpty());
        }
        // The activity gets the detailed lists as well as the result callback.
        if (activity instanceof PermissionsCallback) {
            ((PermissionsCallback) activity).onResult(granted, denied, deniedForever, asked);
        }
    }
}
