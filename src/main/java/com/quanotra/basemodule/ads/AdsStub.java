/*
 * Holds one disable method, and every call to it ends by throwing a NullPointerException.
 */
package com.quanotra.basemodule.ads;

public class AdsStub {
    public void disable() {
        throw null;
    }
}
