/*
 * Fetches the device advertising ID on an AsyncTask and keeps it in a lazily created singleton.
 * getInstance creates the instance with the first caller's context, fills the shared test device
 * list and starts the fetch. onPostExecute stores the result on the main thread. getAdvertId
 * returns whatever is stored so far and, while that is null or empty and no fetch is running,
 * starts another fetch.
 */
package com.quanotra.basemodule.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for the advertising ID, fetched in the background until it is known.
 */
public class AdvertIdManager {

    /**
     * Read by AppUtils.showForTestDevice; it stays empty until the first getInstance call runs the
     * constructor.
     */
    public static final List<String> testDeviceIds = new ArrayList<>();
    private static AdvertIdManager instance = null;
    private Context context;

    private String advertId;

    private AdvertIdManager(Context ctx){
        this.context = ctx;

        // Test Devices
        testDeviceIds.add("1d271103-ef03-4e84-a12f-f007495c5689");
        testDeviceIds.add("bd4e013c-935e-4d40-950a-c30a8917d9cf");
        testDeviceIds.add("f33ee556-92bd-4d9e-ac0a-503cbdc1cea0");
        testDeviceIds.add("f9acc85e-8c9e-4e89-a9fd-cdb1509f9d02");
    }

    public static AdvertIdManager getInstance(Context ctx) {
        if (instance == null) {
            // Later calls ignore their context, so the first caller's context serves every fetch
            // and error dialog.
            instance = new AdvertIdManager(ctx);
            instance.advertIdTask.execute();
        }
        return instance;
    }

    private AsyncTask<Void, Void, String> advertIdTask = new AdvertIdTask();

    private class AdvertIdTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                return adInfo.getId();
            } catch (Exception e) {
                AppUtils.logException(context,true,"AdvertError", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String advertId) {
            if (advertId == null)
                return;

            AppUtils.logMessage(context, false, "AdvertId", advertId);

            AdvertIdManager.this.advertId = advertId;
        }
    }

    public String getAdvertId() {
        // An AsyncTask can be executed only once, so each retry runs a new one; a failure to
        // start it is shown via showError.
        if ((instance.advertId == null || instance.advertId.isEmpty()) && instance.advertIdTask.getStatus() != AsyncTask.Status.RUNNING) {
            try {
                instance.advertIdTask = new AdvertIdTask();
                instance.advertIdTask.execute();
            } catch (Exception e) {
                Dialogs.showError(context, e.getLocalizedMessage());
            }
        }

        // The retry finishes later, so this call still returns the old, possibly null, value.
        return advertId;
    }
}
