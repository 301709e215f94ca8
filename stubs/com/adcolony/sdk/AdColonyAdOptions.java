// Stand-in for the AdColony SDK class of this name: per-request options.
package com.adcolony.sdk;

public class AdColonyAdOptions {

    private AdColonyUserMetadata userMetadata;

    public AdColonyUserMetadata getUserMetadata() {
        return userMetadata;
    }

    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata userMetadata) {
        this.userMetadata = userMetadata;
        return this;
    }
}
