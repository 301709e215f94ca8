// Stand-in for the Google Mobile Ads SDK type of this name: a native ad's media, here without
// video.
package com.google.android.gms.ads;

public class MediaContent {

    private final r videoController = new r();

    public r getVideoController() {
        return videoController;
    }
}
