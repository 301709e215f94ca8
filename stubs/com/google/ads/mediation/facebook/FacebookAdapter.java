// Stand-in for the Google Mobile Ads Facebook mediation adapter class of this name: only its
// class is used, as the key of the network extras.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
