/*
 * Lists the installed apps that have a launcher entry and opens the system app-details screen for
 * the one the user taps. When the view is created, LoadAppsTask shows a progress dialog, queries
 * the package manager on a background thread, keeps only launchable apps through filterLaunchable,
 * then binds them to the RecyclerView through AppListAdapter. The apps field is shared: it is
 * filled by the task and indexed by onItemClick, so a click position must match the order of the
 * list that was bound.
 */
package com.obmevo.filemgr.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;
import com.obmevo.filemgr.R;
import com.obmevo.filemgr.a.AppListAdapter;
import com.quanotra.basemodule.util.Dialogs;

import java.util.ArrayList;
import java.util.List;

public class AppBackupFragment extends Fragment implements AdapterView.OnItemClickListener {
    private PackageManager packageManager = null;
    private List<ApplicationInfo> apps = null;
    private AppListAdapter adapter = null;
    private RecyclerView appList;
    /**
     * Handed to AppListAdapter when the list is built; stays null when the no-argument constructor
     * is used.
     */
    private NativeAdsManager adsManager;

    /**
     * Used by the system to rebuild the fragment after it was destroyed; the list then has no ads
     * manager.
     */
    public AppBackupFragment() {
    }

    public AppBackupFragment(NativeAdsManager nativeAdsManager) {
        adsManager = nativeAdsManager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the app_backup string through Dialogs each time the fragment resumes.
        Dialogs.showErrorById(getActivity(), R.string.app_backup);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes apps directly, so it relies on LoadAppsTask having set apps and on
        // the adapter showing entries in the same order.
        ApplicationInfo app = apps.get(position);
        startActivity(createAppDetailsIntent(getActivity(), app.packageName));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_apk, container, false);
        // Stored before the task starts, because both doInBackground and filterLaunchable read
        // this field.
        packageManager = rootView.getContext().getPackageManager();
        appList = rootView.findViewById(R.id.itemListView);
        appList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Loading runs asynchronously, so the view is returned while the list is still empty.
        new LoadAppsTask().execute();
        return rootView;
    }

    /**
     * Keeps an app only when the package manager returns a launch intent for it. For example,
     * three installed packages of which one has no launcher activity give a list of two. Any
     * exception for one package is printed and that package is skipped, so one bad entry does not
     * stop the scan.
     */
    private List<ApplicationInfo> filterLaunchable(List<ApplicationInfo> apps) {
        List<ApplicationInfo> filtered = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo app : apps) {
            try {
                Intent intent = packageManager.getLaunchIntentForPackage(app.packageName);

                if (intent != null) {
                    filtered.add(app);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return filtered;
    }

    private class LoadAppsTask extends AsyncTask<Void, Void, List<ApplicationInfo>> {

        private ProgressDialog progressDialog = null;

        @Override
        protected List<ApplicationInfo> doInBackground(Void... params) {
            // Runs off the UI thread; the result is also written to the shared apps field, which
            // onItemClick later reads.
            apps = filterLaunchable(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
            return apps;
        }

        @Override
        protected void onPreExecute() {
            String loadingMessage = AppBackupFragment.this.getString(R.string.loading_applications);
            // Runs on the UI thread before doInBackground, so the dialog is visible while the
            // package query runs.
            progressDialog = ProgressDialog.show(getActivity(), null, loadingMessage);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<ApplicationInfo> result) {
            Dialogs.dismissDialog(progressDialog);
            // The list view keeps its context after the fragment is detached, where getContext()
            // is null
            adapter = new AppListAdapter(appList.getContext(), apps, adsManager);
            setAppAdapter(adapter);
            super.onPostExecute(result);
        }
    }

    public void setAppAdapter(AppListAdapter adapter) {
        appList.setAdapter(adapter);
    }

    /**
     * Builds an intent for the settings screen of one package, chosen by API level.
     * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context.
     */
    public static Intent createAppDetailsIntent(final Context context, final String packageName) {
        final int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) { // 2.3 and above
            final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // For example, the package name com.example.app becomes the data URI
            // package:com.example.app.
            intent.setData(Uri.parse("package:" + packageName));
            return intent;
        } else if (apiLevel == Build.VERSION_CODES.FROYO) { // android 2.2
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            // On API 8 the details activity reads the package name from the extra key pkg, while
            // older levels use the longer key below.
            intent.putExtra("pkg", packageName);
            return intent;
        } else {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
            return intent;
        }
    }

}
