// Stand-in for the AdColony SDK class of this name: user metadata setters; blank ads are not
// targeted, so the values are not kept.
package com.adcolony.sdk;

import android.location.Location;

public class AdColonyUserMetadata {

    public AdColonyUserMetadata setUserAge(int age) {
        return this;
    }

    public AdColonyUserMetadata setUserEducation(String education) {
        return this;
    }

    public AdColonyUserMetadata setUserLocation(Location location) {
        return this;
    }

    public AdColonyUserMetadata setUserGender(String gender) {
        return this;
    }
}
