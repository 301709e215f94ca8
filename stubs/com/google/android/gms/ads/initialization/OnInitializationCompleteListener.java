// Stand-in for the Google Mobile Ads SDK interface of this name.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
