// Stand-in for the Google Play services location class of this name.
package com.google.android.gms.location;

public abstract class LocationCallback {
}
