package com.quanotra.permissions.callbacks;

/**
 * Handed to a {@link RationaleCallback}; asks for the denied permissions again.
 */
public interface RationaleResponse {

    /**
     * Runs ask() again with the same callbacks; permissions granted in the meantime are skipped.
     */
    void requestPermission();
}
