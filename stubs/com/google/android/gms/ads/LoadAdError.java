// Stand-in for the Google Mobile Ads SDK class of this name: a load failure (the stand-in never
// fails, so nothing creates one).
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String domain;
    private final String message;

    public LoadAdError(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }

    /** getCode. */
    public int a() {
        return code;
    }

    /** getDomain. */
    public String b() {
        return domain;
    }

    /** getMessage. */
    public String c() {
        return message;
    }
}
