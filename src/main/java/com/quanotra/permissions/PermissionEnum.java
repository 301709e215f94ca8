package com.quanotra.permissions;

import android.Manifest;

/**
 * Runtime permissions the app asks for, each with its manifest name.
 */
public enum PermissionEnum {
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    /**
     * Package-private: PermissionHelper and PermissionRequest pass it to the platform permission
     * calls.
     */
    final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }
}
