// Stand-in for the AdColony SDK class of this name: banner sizes.
package com.adcolony.sdk;

public class AdColonyAdSize {

    public static final AdColonyAdSize BANNER = new AdColonyAdSize();

    private AdColonyAdSize() {
    }
}
