/*
 * Builds store URIs for the app and its vendor. It uses appworld.blackberry.com paths when
 * isBlackBerry holds and play.google.com paths otherwise. IDs come from AppStore settings, and a
 * missing numeric ID appears as -1 in the URI.
 */
package com.quanotra.basemodule.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.quanotra.basemodule.data.AppStore;

public class StoreLinks {

    public static Uri getVendorStoreUri(Context ctx) {
        if (isBlackBerry()) {
            return Uri.parse("http://appworld.blackberry.com/webstore/vendor/" + AppStore.getInt(ctx, "BB_VENDOR_ID", -1));
        } else {
            // Without PLAY_VENDOR_ID, the developer page uses the default name.
            return Uri.parse("https://play.google.com/store/apps/developer?id=" +
                    AppStore.getString(ctx,"PLAY_VENDOR_ID", "Sample Developer"));
        }
    }

    public static Uri getAppStoreUri(Context ctx) {
        if (isBlackBerry()) {
            // KEY_Free, true by default, picks KEY_FREE_ID over KEY_PAID_ID.
            return Uri.parse("http://appworld.blackberry.com/webstore/content/" +
                    (AppStore.getBoolean(ctx, "KEY_Free", true) ? AppStore.getInt(ctx, "KEY_FREE_ID", -1) : AppStore.getInt(ctx, "KEY_PAID_ID", -1)));
        } else {
            return Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName());
        }
    }

    public static Uri getVendorContentUri(Context ctx) {
        if (isBlackBerry()) {
            return Uri.parse("http://appworld.blackberry.com/webstore/content/" + AppStore.getInt(ctx, "BB_VENDOR_ID", -1));
        } else {
            // Off BlackBerry this equals the Play link from getAppStoreUri.
            return Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName());
        }
    }

    public static boolean isBlackBerry() {
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        // && binds before ||, so a BlackBerry brand alone is enough; otherwise os.name must be qnx
        // and the manufacturer RIM.
        return System.getProperty("os.name").equals("qnx") && manufacturer.equalsIgnoreCase("RIM") || brand.equalsIgnoreCase("BlackBerry");
    }
}
