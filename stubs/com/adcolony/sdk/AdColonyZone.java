// Stand-in for the AdColony SDK class of this name: the zone passed when a request is not filled
// (the stand-in always fills, so nothing creates one).
package com.adcolony.sdk;

public class AdColonyZone {

    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
