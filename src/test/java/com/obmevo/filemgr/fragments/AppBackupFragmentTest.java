/*
 * Robolectric tests of the app backup screen. Fake packages are registered with the shadow package
 * manager, all sharing one small file as their APK. AsyncTask bodies are captured in a list, so
 * each test decides when the app list loads. The main test goes from the home grid to the list,
 * opens a settings page by click and copies an APK by long click. The others check that the
 * fragment survives activity recreation and that a missing APK produces no copy.
 */
package com.obmevo.filemgr.fragments;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevo.filemgr.FileMgrActivity;
import com.obmevo.filemgr.R;
import com.obmevo.filemgr.TestApp;
import com.obmevo.filemgr.a.AppListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppBackupFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Queued AsyncTask bodies, filled once overrideExecutor points at this list and emptied by
     * runBackground.
     */
    private final List<Runnable> background = new ArrayList<>();

    /**
     * Registers a fake installed package whose sourceDir and publicSourceDir both point at apk.
     * With launcher true it also adds a Main activity with a MAIN/LAUNCHER filter. The test later
     * expects gamma, installed without one, to be missing from the list.
     */
    private void install(String pkg, String label, boolean launcher, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    /**
     * Runs queued bodies in order until the list is empty, including any queued while draining.
     * The idle then delivers onPostExecute and other posted UI work.
     */
    private void runBackground() {
        while (!background.isEmpty()) background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsLaunchableAppsOpensDetailsAndBacksUpApk() throws Exception {
        File apk = new File(Environment.getExternalStorageDirectory(), "base.apk");
        // These four bytes open a zip local file header; the backup copy is later compared byte
        // for byte against them.
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        install("com.example.alpha", "Alpha", true, apk);
        install("com.example.beta", "Beta", true, apk);
        install("com.example.gamma", "Gamma", false, apk);
        // The executor is overridden before TestApp.start, so loads begun during startup are
        // queued too, and the first runBackground finishes them.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        FileMgrActivity activity = TestApp.start();
        runBackground();

        GridView grid = activity.findViewById(R.id.gridview);
        // The tile at index 4 leads to the app list here; performItemClick needs a tile view, so
        // one is built from the adapter.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        // The load is still queued at this point, so the progress dialog must be showing with the
        // loading message until runBackground drains it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertEquals(activity.getString(R.string.loading_applications),
                shadowOf((ProgressDialog) progress).getMessage().toString());
        runBackground();
        assertFalse(progress.isShowing());
        // Once the load finishes the dialog closes and a toast shows the app_backup string.
        assertEquals(activity.getString(R.string.app_backup), ShadowToast.getTextOfLatestToast());

        RecyclerView list = activity.findViewById(R.id.itemListView);
        Map<String, RecyclerView.ViewHolder> rows = new HashMap<>();
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows, which this
        // short list all is. Rows are keyed by their package text so the checks don't depend on
        // order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            rows.put(((TextView) row.itemView.findViewById(R.id.app_paackage)).getText().toString(), row);
        }
        // The key set is passed as the failure message so a mismatch shows which packages were
        // listed.
        assertTrue(rows.keySet().toString(), rows.keySet().containsAll(List.of("com.example.alpha", "com.example.beta")));
        assertFalse(rows.containsKey("com.example.gamma"));
        assertEquals("Alpha", ((TextView) rows.get("com.example.alpha").itemView.findViewById(R.id.app_name)).getText().toString());
        assertNotNull(((ImageView) rows.get("com.example.alpha").itemView.findViewById(R.id.app_icon)).getDrawable());

        // A plain click must start the system app details screen for that package, addressed by a
        // package: URI.
        rows.get("com.example.alpha").itemView.performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.alpha", details.getDataString());

        // A long click must copy the APK to AppBackup/<label>.apk under external storage and toast
        // the copy's path.
        rows.get("com.example.beta").itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        File copy = new File(Environment.getExternalStorageDirectory(), "AppBackup/Beta.apk");
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals(copy.getPath(), ShadowToast.getTextOfLatestToast());

        // Back from the list returns to Home with the grid present, and the activity must not
        // finish.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.gridview));
        assertFalse(activity.isFinishing());
    }

    /**
     * Adds the fragment with a null argument to a bare AppCompatActivity and drains its load. It
     * then recreates the activity and drains again. The restored fragment at android.R.id.content
     * must still be an AppBackupFragment.
     */
    @Test
    public void appsListIsRebuiltAfterRecreation() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AppBackupFragment(null)).commitNow();
        runBackground();
        c.recreate();
        runBackground();
        assertTrue(c.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof AppBackupFragment);
    }

    @Test
    public void backupOfMissingApkShowsTheErrorAndWritesNothing() throws Exception {
        ApplicationInfo gone = new ApplicationInfo();
        gone.packageName = "com.example.gone";
        gone.nonLocalizedLabel = "Gone";
        gone.sourceDir = "/nonexistent/gone.apk";
        // backupApk is called directly with a null view and position 0 on a one-item list whose
        // source file doesn't exist. The toast must contain that path, and no file may appear in
        // AppBackup.
        new AppListAdapter(TestApp.start(), new ArrayList<>(List.of(gone)), null).backupApk(null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(gone.sourceDir));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "AppBackup/Gone.apk").exists());
    }
}
