// Stand-in for the AdColony SDK class of this name: user metadata setters; blank ads are not
// targeted, so the values are not kept.
package com.adcolony.sdk;

import android.location.Location;

public class AdColonyUserMetadata {

    /** setUserAge. */
    public AdColonyUserMetadata a(int age) {
        return this;
    }

    /** setUserEducation. */
    public AdColonyUserMetadata a(String education) {
        return this;
    }

    /** setUserLocation. */
    public AdColonyUserMetadata a(Location location) {
        return this;
    }

    /** setUserGender. */
    public AdColonyUserMetadata b(String gender) {
        return this;
    }
}
