// Stand-in for the AdColony SDK class of this name: banner sizes.
package com.adcolony.sdk;

public class AdColonyAdSize {

    /** BANNER. */
    public static final AdColonyAdSize c = new AdColonyAdSize();

    private AdColonyAdSize() {
    }
}
