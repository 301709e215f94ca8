/*
 * Static helpers for logging, connectivity checks, ad failure flags, screen units and test device
 * handling. Logging goes through logMessage, which writes to Logcat under an "AppLog-" tag and by
 * default also appends a LogPojo to LogCache. logException writes one Logcat line per stack frame
 * and adds one cached entry. showForTestDevice asks AdvertIdManager for the advertising ID and
 * shows a toast through Dialogs only on registered test devices.
 */
package com.quanotra.basemodule.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.quanotra.basemodule.StringIds;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.dialogs.OptionDialog;
import com.quanotra.basemodule.logcache.LogCache;
import com.quanotra.basemodule.log.db.LogPojo;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    @SuppressWarnings("SameParameterValue")
    public static void sleep(long millis) {
        try {
            // An interrupt ends the wait early and is not passed on to the caller.
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }

    public static boolean isAdMobBannerFailed() {
        // 2 in a slot id marks that ad as failed.
        return StartAppAdsActivity.adSlot0Id == 2;
    }

    public static boolean isAdMobInterstitialFailed() {
        return StartAppAdsActivity.adSlot2Id == 2;
    }

    public static boolean haveAdMobAdsFailed() {
        // True only when both the banner slot and the interstitial slot are marked failed.
        return AppUtils.isAdMobBannerFailed() && AppUtils.isAdMobInterstitialFailed();
    }

    public static String getSigningKeyHash(Context context) {
        try {
            // Base64 of the SHA-1 digest of the first signing certificate.
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Returns null when the package has no signatures or any step throws; the
            // Base64.DEFAULT output ends with a newline.
            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update(signature.toByteArray());
                return new String(Base64.encode(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            logException(context, true, "HashKeyError", e);
        }

        return null;
    }

    /**
     * The Function returns network availability.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        try {
            // From API 23 the active network must report both internet capability and validation,
            // and missing capabilities give false. An exception falls through to the older
            // NetworkInfo check below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities nw = cm.getNetworkCapabilities(cm.getActiveNetwork());
                return nw != null
                        && nw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && (nw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
            }
        } catch (Exception ignored) {

        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        boolean isConnected = false;
        String type = info.getTypeName();
        if (type == null || type.isEmpty())
            return false;

        // Only the WIFI and MOBILE types can report connected; any other type name, such as
        // ETHERNET, leaves false.
        if (type.equalsIgnoreCase("WIFI"))
            isConnected = info.isConnectedOrConnecting();
        if (type.equalsIgnoreCase("MOBILE"))
            isConnected = info.isConnectedOrConnecting();

        return isConnected;
    }

    /**
     * if there is no network connectivity, Function call an error dialog
     */
    public static boolean warnIfOffline(Context ctx) {
        try {
            // Returns true only when the device is offline and the dialog call did not throw; an
            // exception leaves the result false.
            if (!isNetworkAvailable(ctx)) {
                OptionDialog.newInstance()
                        .showWithResources(
                                ctx, StringIds.internet_connection_error_title, StringIds.internet_connection_error_msg, null
                        );
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Converts density independent pixels to device pixels.
     */
    public static float dpToPx(final float dp, final Context context) {
        // densityDpi over 160 is the scale: at 480 dpi, 10 dp gives 10 * 3 = 30 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0F);
    }

    /**
     * Save exceptions logs to local for debugging purpose
     * @param err true for error logging
     */
    public static void logException(Context ctx, boolean err, String TAG, Throwable exp) {
        // Only the stack frames are recorded, not the exception's message. Each frame goes to
        // Logcat without caching, then all frames are joined by newlines into a single LogPojo.
        StackTraceElement[] strTrace = exp.getStackTrace();
        StringBuilder finalLogMsg = new StringBuilder();

        for (StackTraceElement trace: strTrace) {
            String log = trace.toString();
            logMessage(ctx, err, TAG, log, false);
            finalLogMsg.append(log).append("\n");
        }

        LogCache.add(new LogPojo(TAG, finalLogMsg.toString(), err));
    }

    public static void logMessage(Context ctx, boolean err, String TAG, String log, boolean addToCache) {
        // The cache entry is added before the Logcat output, and any exception from Log is
        // dropped.
        if (addToCache)
            LogCache.add(new LogPojo(TAG, log, err));

        try {
            if (err) {
                Log.e("AppLog-" + TAG, log);
            } else {
                Log.d("AppLog-" + TAG, log);
            }
        } catch (Exception ignored) { }
    }

    public static void logMessage(Context ctx, boolean err, String TAG, String log) {
        // This overload always caches the entry.
        logMessage(ctx, err, TAG, log, true);
    }

    /**
     * Shows error related only to test device id.
     */
    public static void logAndShow(Context ctx, String TAG, String msg, boolean err) {
        logMessage(ctx, err, TAG, msg);
        // Logs and caches first, so the message is recorded even when no dialog appears.
        showForTestDevice(ctx, TAG, msg);
    }

    public static void showForTestDevice(Context ctx, String TAG, String msg) {
        // Calling this may create AdvertIdManager and start a fetch; while the ID is still null,
        // no entry can match.
        String id = AdvertIdManager.getInstance(ctx).getAdvertId();

        // With fewer than two registered IDs, no dialog is shown at all.
        if (AdvertIdManager.testDeviceIds.isEmpty() || AdvertIdManager.testDeviceIds.size() < 2)
            return;

        boolean match = false;
        for(int i = 0; i < AdvertIdManager.testDeviceIds.size(); i++) {
            if (id != null && id.equals(AdvertIdManager.testDeviceIds.get(i))) {
                match = true;
                break;
            }
        }

        if (match)
            Dialogs.showError(ctx,"AppLog-" + TAG + ": " + msg);
    }

    // Test Devices
    public static void addTestDevices() {
        // Test Devices
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("f382a99d-5994-47d5-8ca2-94a9343d7312");
        testDeviceIds.add("aa8918d3-ff3f-4adf-be23-11a93aaf103e");
        testDeviceIds.add("3685a975-9103-4b50-b5a6-3df3330913f2");
        testDeviceIds.add("7a16c353-7cd8-4a32-97cc-86563c445c43");
        testDeviceIds.add("3b340258-af08-4a38-b1a7-67009b884d03");
        testDeviceIds.add("d276f6a6-5f88-4760-895f-3e427b778969");

        AdSettings.addTestDevices(testDeviceIds);
    }
}
