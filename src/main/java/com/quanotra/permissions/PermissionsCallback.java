package com.quanotra.permissions;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Implemented by an activity that wants the outcome of a {@link PermissionRequest}.
 */
public interface PermissionsCallback {

    /**
     * Lists are never null, and each permission is in exactly one of the first three.
     */
    void onResult(@NonNull ArrayList<PermissionEnum> allPermissionsGranted, @NonNull ArrayList<PermissionEnum> somePermissionsDenied, @NonNull ArrayList<PermissionEnum> somePermissionsDeniedForever, @NonNull ArrayList<PermissionEnum> somePermissionsAsked);
}
