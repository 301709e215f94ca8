package com.quanotra.permissions.callbacks;

/**
 * Called with the outcome of a permission request.
 */
public interface ResultCallback {

    /**
     * Both flags can be false: some were denied, but none forever.
     */
    void onResult(boolean allPermissionsGranted, boolean somePermissionsDeniedForever);
}
