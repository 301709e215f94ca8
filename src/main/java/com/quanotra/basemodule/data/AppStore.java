/*
 * Static key-value store over one SharedPreferences file named after the app's package, opened in
 * private mode on the first call and cached with a single shared editor. Every put writes through
 * that editor and commits synchronously, so the value is on disk when the method returns. Dates
 * are kept as "yyyy MM dd" strings, so any time of day is dropped.
 */
package com.quanotra.basemodule.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanotra.basemodule.util.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class AppStore implements Serializable {

    public static final String DONT_SHOW = "DONT_SHOW";

    /**
     * Shared by every writer; each put commits right away, so no pending edits carry over between
     * calls.
     */
    private static SharedPreferences.Editor editor;
    private static SharedPreferences sharePref;

    public static boolean getBoolean(final Context context, final String key, final boolean defaultValue) {
        initPrefAndEditor(context);
        return sharePref.getBoolean(key, defaultValue);
    }

    public static float getFloat(final Context context, final String key, final float defaultValue) {
        initPrefAndEditor(context);
        return sharePref.getFloat(key, defaultValue);
    }

    public static int getInt(final Context context, final String key, final int defaultValue) {
        initPrefAndEditor(context);
        return sharePref.getInt(key, defaultValue);
    }

    /**
     * Returns the stored value and saves value + 1: with nothing stored and default 0 it returns 0
     * and leaves 1.
     */
    public static int getIntAndIncrement(final Context context, final String key, final int defaultValue) {

        initPrefAndEditor(context);
        int value = sharePref.getInt(key, defaultValue);
        putInt(context, key, value + 1);
        return value;
    }


    /**
     * When the key is missing, formattedDate is parsed instead, so it must use the same "yyyy MM
     * dd" pattern.
     */
    public static Date getLastUpdate(final Context context, String key, String formattedDate) {

        initPrefAndEditor(context);
        return DateUtils.parseDate("yyyy MM dd", sharePref.getString(key, formattedDate));
    }

    public static long getLong(final Context context, final String key, final long defaultValue) {
        initPrefAndEditor(context);
        return sharePref.getLong(key, defaultValue);
    }

    public static String getString(final Context context, final String key, final String defaultValue) {
        initPrefAndEditor(context);
        return sharePref.getString(key, defaultValue);
    }

    /**
     * Only the first call opens the file and later contexts reuse the cached instances; the name
     * comes from the application context, so any context of the app reaches the same file.
     */
    private static void initPrefAndEditor(final Context context) {
        if (sharePref == null) {
            sharePref = context.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
            editor = sharePref.edit();
        }
    }

    public static void putBoolean(final Context context, final String key, final boolean value) {
        initPrefAndEditor(context);
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putFloat(final Context context, final String key, final float value) {
        initPrefAndEditor(context);
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void putInt(final Context context, final String key, final int value) {
        initPrefAndEditor(context);
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLastUpdate(final Context context, String key, Date date) {
        initPrefAndEditor(context);
        editor.putString(key, DateUtils.formatDate("yyyy MM dd", date));
        editor.commit();
    }

    public static void putLong(final Context context, final String key, final long value) {
        initPrefAndEditor(context);
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(final Context context, final String key, final String value) {
        initPrefAndEditor(context);
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Deletes the key so the next get returns its default.
     */
    public static void remove(final Context context, final String key) {
        initPrefAndEditor(context);
        editor.remove(key);
        editor.commit();
    }

}
