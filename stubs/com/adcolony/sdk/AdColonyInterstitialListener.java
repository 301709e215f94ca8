// Stand-in for the AdColony SDK class of this name.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onClicked(AdColonyInterstitial ad) {
    }

    public void onClosed(AdColonyInterstitial ad) {
    }

    public void onExpiring(AdColonyInterstitial ad) {
    }

    public void onOpened(AdColonyInterstitial ad) {
    }

    public abstract void onRequestFilled(AdColonyInterstitial ad);
}
