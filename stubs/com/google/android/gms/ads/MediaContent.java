// Stand-in for the Google Mobile Ads SDK type of this name: a native ad's media, here without
// video.
package com.google.android.gms.ads;

public class MediaContent {

    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
