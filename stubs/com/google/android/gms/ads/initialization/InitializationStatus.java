// Stand-in for the Google Mobile Ads SDK type of this name: the result handed to the
// initialization listener.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
