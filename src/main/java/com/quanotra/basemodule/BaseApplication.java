package com.quanotra.basemodule;

import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;

/**
 * Application subclass that exposes a static instance accessor.
 */
public class BaseApplication extends MultiDexApplication {
    /**
     * Returns whatever is stored in instance. Nothing shown here assigns it, so callers must
     * handle null.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    private static BaseApplication instance;

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Always fails with a NullPointerException
        throw null;
    }
}
