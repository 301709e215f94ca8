// Stand-in for the Google Mobile Ads SDK class of this name: an ad request; it carries nothing,
// since every request is filled with a blank ad.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        /**
         * Drops the extras, which the real SDK passes to the named adapter.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
