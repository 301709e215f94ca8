// Stand-in for the Google Mobile Ads SDK class of this name: native video options (unused by the
// stand-in's blank ads).
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
