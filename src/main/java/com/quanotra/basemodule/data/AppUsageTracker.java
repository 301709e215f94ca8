/*
 * Keeps a review-prompt flag and a small launch counter in AppStore.
 */
package com.quanotra.basemodule.data;

import android.content.Context;

public class AppUsageTracker {


    public static void setAskReview(Context context, boolean ask) {
        AppStore.putBoolean(context, "ASK_REVIEW", ask);
    }

    public static boolean getAskReview(Context context) {
        return AppStore.getBoolean(context, "ASK_REVIEW", false);
    }


    /**
     * Starting from the default 1, calls move the count from 1 to 2 to 3 and then leave it at 3,
     * since 3 is above 2 but not above 3.
     */
    public static void incrementAppUsage(Context context) {
        int appInUse = AppStore.getInt(context, "APP_IN_USE", 1);
        if (appInUse > 2) {
            if (appInUse > 3) {
                AppStore.putInt(context, "APP_IN_USE", appInUse + 1);
            }
        } else {
            AppStore.putInt(context, "APP_IN_USE", appInUse + 1);
        }

    }


    /**
     * True once the count has reached 3.
     */
    public static boolean isFrequentUser(Context context) {
        return AppStore.getInt(context, "APP_IN_USE", 1) > 2;
    }

}
