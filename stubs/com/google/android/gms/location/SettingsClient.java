// Stand-in for the Google Play services location class of this name: the settings check does
// nothing.
package com.google.android.gms.location;

public class SettingsClient {

    /**
     * Returns nothing, whereas the library returns a Task with the settings response.
     */
    public void checkLocationSettings(LocationSettingsRequest request) {
    }
}
