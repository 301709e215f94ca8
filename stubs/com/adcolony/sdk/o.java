// Stand-in for the AdColony SDK class of this name: the AdColonyZone passed when a request is not
// filled (the stand-in always fills, so nothing creates one).
package com.adcolony.sdk;

public class o {

    private final String zoneId;

    o(String zoneId) {
        this.zoneId = zoneId;
    }

    /** getZoneID. */
    public String c() {
        return zoneId;
    }
}
