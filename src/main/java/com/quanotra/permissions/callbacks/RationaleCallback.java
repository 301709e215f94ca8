package com.quanotra.permissions.callbacks;

/**
 * Called when some permissions were denied but may still be asked for.
 */
public interface RationaleCallback {

    /**
     * No result is reported until response.requestPermission() is called.
     */
    void onRationale(RationaleResponse response);
}
