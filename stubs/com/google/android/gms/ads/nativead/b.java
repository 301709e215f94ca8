// Stand-in for the Google Mobile Ads SDK class of this name: the native ad's asset getters, here
// for a blank ad (no assets, media without video).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public abstract class b {

    private final MediaContent mediaContent = new MediaContent();

    /** getAdvertiser. */
    public String b() {
        return null;
    }

    /** getBody. */
    public String c() {
        return null;
    }

    /** getCallToAction. */
    public String d() {
        return null;
    }

    /** getHeadline. */
    public String e() {
        return null;
    }

    /** getIcon. */
    public Image f() {
        return null;
    }

    /** getMediaContent. */
    public MediaContent g() {
        return mediaContent;
    }

    /** getPrice. */
    public String h() {
        return null;
    }

    /** getStarRating. */
    public Double i() {
        return null;
    }

    /** getStore. */
    public String j() {
        return null;
    }

    public abstract static class Image {

        /** getDrawable. */
        public abstract Drawable a();
    }
}
