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

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getMessage() {
        return message;
    }
}
