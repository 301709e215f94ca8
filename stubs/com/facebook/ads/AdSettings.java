// Stand-in for the Facebook Audience Network SDK class of this name: settings that change nothing
// for the stand-in's blank ads.
package com.facebook.ads;

import java.util.Collection;

public class AdSettings {

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }

    /**
     * Empty here, while the real SDK registers these test devices.
     */
    public static void addTestDevices(Collection<String> deviceIdHashes) {
    }

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CALLBACK_MODE
    }
}
