/*
 * Adds fine-location permission handling and location-update bookkeeping on top of the permission
 * base activity. On the second resume of an instance, it starts location updates if they were
 * requested and the permission is held, and otherwise asks for the permission. The answers come
 * back through onRequestPermissionsResult and onActivityResult, which update
 * requestingLocationUpdates and locationSettingsDenied. Updates are stopped on pause, stop and
 * destroy. requestingLocationUpdates and the last-updated string survive recreation through the
 * saved-instance bundle.
 */
package com.quanotra.basemodule.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.quanotra.basemodule.StringIds;
import com.quanotra.basemodule.util.Dialogs;

/**
 * Package-private, so only classes in this package, such as StartAppAdsActivity, can extend it.
 */
class LocationPermissionActivity extends PermissionBaseActivity {

    private static final String TAG = LocationPermissionActivity.class.getSimpleName();

    /**
     * REQUEST_CHECK_SETTINGS is matched in onActivityResult and REQUEST_PERMISSIONS_REQUEST_CODE
     * in onRequestPermissionsResult; any other permission code falls through to the base class.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    /**
     * Bundle keys written by onSaveInstanceState; onCreate reads back only the flag and the time
     * string, not the location.
     */
    private static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";

    /**
     * Restored from the saved bundle and cleared when the user declines the settings change; it
     * gates both starting updates after a grant and removing them in stopLocationUpdates.
     */
    protected boolean requestingLocationUpdates = false;

    private LocationSettingsRequest locationSettingsRequest;

    private FusedLocationProviderClient locationClient;
    private SettingsClient settingsClient;
    /**
     * Static, so the last location is shared by every instance and outlives recreation of the
     * activity.
     */
    protected static Location lastLocation;
    private String lastUpdatedTimeString = "";
    private LocationCallback locationCallback;
    /**
     * locationSettingsDenied records a declined settings dialog; resumed and resumeHandled let
     * onResume skip the first resume and act once on the next.
     */
    private boolean locationSettingsDenied;
    private boolean resumeHandled;
    private boolean resumed;

    /**
     * Checks only ACCESS_FINE_LOCATION, so holding coarse location alone counts as not granted.
     */
    private boolean hasLocationPermission() {
        int permissionState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {
        // True when the user has denied before without choosing not to be asked again.
        boolean shouldProvideRationale =
        ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            // In the rationale case this branch shows the message dialog, and the permission
            // request itself sits in the click listener passed along.
            showPermissionSnackbar(StringIds.msg_permission_gps, android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(LocationPermissionActivity.this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            REQUEST_PERMISSIONS_REQUEST_CODE);
                        }
                    });
         } else {
            Log.i(TAG, "Requesting permission");
            // No rationale is due (first ask, or "don't ask again" set), so the request goes out
            // directly and its answer returns with code 34.
            ActivityCompat.requestPermissions(LocationPermissionActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_PERMISSIONS_REQUEST_CODE);
         }
    }

    /**
     * Shows the title id as an error dialog through Dialogs.
     */
    private void showPermissionSnackbar(int title, int actionTextId, View.OnClickListener onClickListener) {
        Dialogs.showErrorById(this, title);
    }

    /**
     * Checks the location settings before location updates are started.
     */
    private void startLocationUpdates() {
        // Skipped while settingsClient is null.
        if (settingsClient != null) {
            settingsClient.checkLocationSettings(locationSettingsRequest);
            throw null;
        }
    }

    /**
     * Removes location updates if they were requested.
     */
    private void stopLocationUpdates() {
        // There is nothing to remove unless updates were requested; onPause, onStop and onDestroy
        // all route here.
        if (!requestingLocationUpdates) {
            return;
        }
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
            throw null;
        }
    }

    private void readLastLocation() {
        // lastLocation may be null before any fix, so it is checked before it is read.
        if (lastLocation != null) {
            double latitude = lastLocation.getLatitude();
            double longitude = lastLocation.getLongitude();
        }
    }


    /**
     * Handles the result of the request for location settings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings-resolution code is handled, and RESULT_OK only logs.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.i(TAG, "User agreed to make required location settings changes.");
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.i(TAG, "User chose not to make required location settings changes.");
                        // Declining turns off the update request, so later resumes and pauses skip
                        // starting or removing updates, and it marks the settings as denied.
                        requestingLocationUpdates = false;
                        locationSettingsDenied = true;
                        readLastLocation();
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores state after recreation; lastLocation is static and is not read from the bundle.
        if (savedInstanceState != null) {
            requestingLocationUpdates = savedInstanceState.getBoolean(KEY_REQUESTING_LOCATION_UPDATES);
            lastUpdatedTimeString = savedInstanceState.getString(KEY_LAST_UPDATED_TIME_STRING);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each of the three stop calls is gated by requestingLocationUpdates, so repeated calls
        // are harmless once the flag is false.
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Any other request code goes to the base class, which passes it to
        // PermissionRequest.handleResult.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // An interrupted request delivers empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                if (requestingLocationUpdates) {
                    // Updates start after a grant only if they had been requested; otherwise
                    // nothing further happens here.
                    Log.i(TAG, "Permission granted, updates requested, starting location updates");
                    startLocationUpdates();
                }
            } else {
                // Permission denied.
                showPermissionSnackbar(StringIds.msg_permission_gps, StringIds.btn_settings, view -> {
                            // Build intent that displays the App settings screen.
                            Intent intent = new Intent();
                            // Opens this app's system details page, addressed by a "package:" URI,
                            // so the user can grant the permission by hand after denying it.
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package",
                                    getPackageName(), null);
                            intent.setData(uri);
                            // NEW_TASK starts the settings screen in its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        });
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets resumed, leaving it to the subclass's own requests; the next
        // one runs the block below, and resumeHandled limits it to one pass per instance.
        if (!resumed) {
            resumed = true;
            return;
        }
        if (resumeHandled) {
            return;
        }
        resumeHandled = true;
        // Location updates are removed in onPause(); resume them here if they were requested.
        if (requestingLocationUpdates && hasLocationPermission()) {
            startLocationUpdates();
        } else if (!hasLocationPermission()) {
            // Reached whenever the permission is missing, whatever requestingLocationUpdates
            // holds; with the permission granted and no updates requested, neither branch runs.
            requestLocationPermission();
        }
        // Runs on this single handled resume, whichever branch was taken.
        readLastLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean(KEY_REQUESTING_LOCATION_UPDATES,
                requestingLocationUpdates);
        // The static location is saved too, although onCreate does not restore it.
        savedInstanceState.putParcelable(KEY_LOCATION, lastLocation);
        savedInstanceState.putString(KEY_LAST_UPDATED_TIME_STRING, lastUpdatedTimeString);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocationUpdates();
    }
}
