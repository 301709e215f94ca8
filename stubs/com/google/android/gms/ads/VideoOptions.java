// Stand-in for the Google Mobile Ads SDK class of this name: native video options (unused by the
// stand-in's blank ads).
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {

        /** setStartMuted. */
        public Builder a(boolean startMuted) {
            return this;
        }

        /** build. */
        public VideoOptions a() {
            return new VideoOptions();
        }
    }
}
