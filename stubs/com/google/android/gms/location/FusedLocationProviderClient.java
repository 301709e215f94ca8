// Stand-in for the Google Play services location class of this name: no updates are ever
// delivered, so removing them does nothing.
package com.google.android.gms.location;

public class FusedLocationProviderClient {

    /**
     * Returns nothing, whereas the library returns a Task.
     */
    public void removeLocationUpdates(LocationCallback callback) {
    }
}
