// Stand-in for the AdColony SDK class of this name.
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {

    /** onRequestNotFilled. */
    public void a(o zone) {
    }

    /** onRequestFilled. */
    public abstract void e(AdColonyAdView ad);
}
