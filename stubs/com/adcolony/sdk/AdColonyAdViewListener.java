// Stand-in for the AdColony SDK class of this name.
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public abstract void onRequestFilled(AdColonyAdView ad);
}
