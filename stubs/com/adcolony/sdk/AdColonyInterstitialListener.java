// Stand-in for the AdColony SDK class of this name.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {

    /** onRequestNotFilled. */
    public void a(o zone) {
    }

    /** onClicked. */
    public void c(AdColonyInterstitial ad) {
    }

    /** onClosed. */
    public void d(AdColonyInterstitial ad) {
    }

    /** onExpiring. */
    public void e(AdColonyInterstitial ad) {
    }

    /** onOpened. */
    public void g(AdColonyInterstitial ad) {
    }

    /** onRequestFilled. */
    public abstract void h(AdColonyInterstitial ad);
}
