package com.obmevo.filemgr;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quanotra.basemodule.BaseApplication;

/**
 * Used for getting/persisting information for the life of the instance
 */
public class GlobalAppInstance extends BaseApplication {
    /**
     * Set in onCreate. getAppContext throws a NullPointerException if it is called before the
     * application has been created.
     */
    private static GlobalAppInstance instance;
    /**
     * Root path of the current file list, written by the activity on each navigation. It stays
     * null until the first list is opened.
     */
    private String rootPath;

    /**
     * Static function used to poll context from anywhere into your app
     *
     * @return Application Context
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Static function to get the app version name
     *
     * @return Application version name
     */
    public static String getAppVersionName() {
        Context context = getAppContext();
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            // Null is returned when the package cannot be found, so callers must handle a missing
            // version name.
            return null;
        }
    }

    /**
     * Get the current root path searched in APK/Audio/Etc
     *
     * @return Current root path
     */
    public String getRootPath() {
        return rootPath;
    }

    /**
     * Set the current root path searched for APK/Audio/Etc
     *
     * @param newPath New root path
     */
    public void setRootPath(final String newPath) {
        rootPath = newPath;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
