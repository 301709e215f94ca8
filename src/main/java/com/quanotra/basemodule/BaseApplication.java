/*
 * Keeps a static handle to the running application and owns one Volley request queue that callers
 * reach through it. getInstance returns null until onCreate has stored the instance.
 * addToRequestQueue tags each request, so Volley can later cancel the tagged requests as a group.
 */
package com.quanotra.basemodule;

import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class BaseApplication extends MultiDexApplication {
    /**
     * Returns the application, set in onCreate.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    private static BaseApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The queue is created on first use rather than in onCreate, from the application context,
        // so it is not tied to any activity.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        req.setTag(tag);
        requestQueue.add(req);
    }
}
