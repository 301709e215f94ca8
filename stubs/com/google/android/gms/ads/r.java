// Stand-in for the Google Mobile Ads SDK class of this name: the VideoController of a native ad's
// media; blank ads have no video.
package com.google.android.gms.ads;

public class r {

    /** hasVideoContent. */
    public boolean a() {
        return false;
    }

    /** setVideoLifecycleCallbacks; no video plays, so nothing is called back. */
    public void a(a callbacks) {
    }

    /** VideoLifecycleCallbacks. */
    public abstract static class a {

        /** onVideoEnd. */
        public void a() {
        }
    }
}
