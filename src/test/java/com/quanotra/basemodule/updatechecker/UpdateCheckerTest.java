/*
 * Tests the update checker end to end against a local app-info server. Each test points the stored
 * app-info URL at the server, seeds an old check record into Room where needed, starts the main
 * activity and waits for the asynchronous check. A newer served version opens the update dialog,
 * whose button opens the store page. A first start stores one record without any request. An equal
 * version only refreshes the check time. A failed request stores an error, and later starts don't
 * request again. A non-ok status is logged, and with no network nothing is requested.
 */
package com.quanotra.basemodule.updatechecker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.room.Room;

import com.obmevo.filemgr.FileMgrActivity;
import com.obmevo.filemgr.R;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.data.AppUsageTracker;
import com.quanotra.basemodule.logcache.LogCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import appinfo.AppInfoServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
    private final AppDataBase db = Room.databaseBuilder(ctx, AppDataBase.class, "app-info").build();
    private AppInfoServer server;
    /**
     * A check time 29 days back, used as the previous check in the seeded record and as the
     * baseline for later comparisons.
     */
    private long old = System.currentTimeMillis() - 29 * DAY;

    /**
     * Every test starts online: the active network reports internet and validated capabilities.
     */
    @Before public void online() {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Every test calls serve, so server is set by the time this runs.
     */
    @After public void stop() { server.stop(); }

    private void serve(File folder) throws Exception {
        server = new AppInfoServer(folder);
        // The server's URL is stored under APP_INFO_URL ahead of starting the activity.
        AppStore.putString(ctx, "APP_INFO_URL", server.url());
    }

    /** Serves json as this app's record from a temp folder; null serves no record (404). */
    private void serve(String json) throws Exception {
        if (json != null) Files.write(new File(tmp.getRoot(), "filemgr.json").toPath(), json.getBytes());
        serve(tmp.getRoot());
    }

    private static <T> T bg(Callable<T> c) throws Exception {
        // Room rejects queries on the main thread, so DAO calls run on a new single-thread
        // executor; get() waits and rethrows failures wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(c).get();
    }

    /**
     * Seeds a version 1.0, code 1 record whose last check time is old.
     */
    private void oldRecord() throws Exception {
        UpdateInfo u = new UpdateInfo();
        u.versionName = "1.0";
        u.versionCode = "1";
        u.lastUpdateTime = old;
        bg(() -> db.getUpdateInfoDao().insert(u));
    }

    private UpdateInfo latest() {
        // Checked exceptions are rethrown unchecked so this can be called inside the
        // BooleanSupplier lambdas given to settle.
        try { return bg(() -> db.getUpdateInfoDao().getLatest()); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** Runs queued AsyncTasks and main-looper work until done() or ms have passed. */
    private static void settle(long ms, BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            // The serial executor runs tasks one at a time, so awaiting a task queued behind the
            // others waits until all earlier AsyncTasks have finished.
            CountDownLatch latch = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
            latch.await();
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives work on other threads time to post results before the next
            // round.
            Thread.sleep(20);
        }
    }

    private static FileMgrActivity start() {
        return Robolectric.buildActivity(FileMgrActivity.class).setup().get();
    }

    private static AlertDialog dialog(FileMgrActivity a) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("COMMON_DIALOG");
        // Null when no dialog fragment exists under the common tag.
        return f == null ? null : (AlertDialog) f.getDialog();
    }

    @Test
    public void oldRecordAndNewerVersionOpensUpdateDialog() throws Exception {
        // The stub folder serves a record that this test expects to name version 2.0.
        serve(new File("stubs/appinfo"));
        oldRecord();
        // Starts with ask-review off; after the update button is pressed, it is expected to be on
        // again.
        AppUsageTracker.setAskReview(ctx, false);
        FileMgrActivity a = start();
        // Waits up to ten seconds for the dialog fragment to appear.
        settle(10000, () -> dialog(a) != null);
        AlertDialog d = dialog(a);
        assertEquals(a.getString(R.string.title_update), ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("'2.0'"));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts a VIEW intent for this app's store page.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.obmevo.filemgr", i.getDataString());
        assertTrue(AppUsageTracker.getAskReview(a));
    }

    @Test
    public void firstStartStoresOneRecordAndAsksNothing() throws Exception {
        serve(new File("stubs/appinfo"));
        start();
        // First waits for a record to appear, then 300 ms more, so a late second insert or request
        // would show up in the counts.
        settle(3000, () -> latest() != null);
        settle(300, () -> false);
        // The raw COUNT query also runs off the main thread through bg.
        assertEquals(1, (int) bg(() -> { Cursor c = db.query("SELECT COUNT(*) FROM UpdateInfo", null); c.moveToFirst(); return c.getInt(0); }));
        // Zero requests: with no earlier record, the first start only saves one.
        assertEquals(0, server.requests.get());
    }

    @Test
    public void sameVersionSavesNewCheckTimeWithoutDialog() throws Exception {
        serve("{\"status\":\"ok\",\"appStore\":\"Play\",\"version\":\"1.0\",\"versionCode\":\"1\",\"url\":\"https://x.invalid/\"}");
        oldRecord();
        FileMgrActivity a = start();
        // Done once the stored time is more than a day past old and the record is no longer marked
        // in progress.
        settle(10000, () -> latest().lastUpdateTime > old + DAY && !latest().inProgress);
        // The saved check time lies within the last day.
        assertTrue(latest().lastUpdateTime > System.currentTimeMillis() - DAY);
        assertNull(dialog(a));
    }

    @Test
    public void failedRequestSavesErrorAndLaterStartsAskNothing() throws Exception {
        // The cast picks the String overload; null serves no record, so the request fails with
        // 404.
        serve((String) null);
        oldRecord();
        start();
        settle(10000, () -> latest().error);
        assertTrue(latest().error);
        assertEquals(1, server.requests.get());
        // A second start with the error record in place makes no new request.
        start();
        settle(1000, () -> false);
        assertEquals(1, server.requests.get());
    }

    @Test
    public void statusNotOkIsLoggedWithoutDialog() throws Exception {
        // A fail status carrying error_msg, whose text is expected to appear as a log cache entry.
        serve("{\"status\":\"fail\",\"error_msg\":\"app withdrawn\"}");
        oldRecord();
        FileMgrActivity a = start();
        settle(10000, () -> LogCache.getLogs().stream().anyMatch(l -> "app withdrawn".equals(l.getLogMsg())));
        assertTrue(LogCache.getLogs().stream().anyMatch(l -> "app withdrawn".equals(l.getLogMsg())));
        assertNull(dialog(a));
    }

    @Test
    public void noNetworkChecksNothing() throws Exception {
        serve(new File("stubs/appinfo"));
        oldRecord();
        // With no active network info the check is skipped: the request count stays 0 and the
        // record keeps its old time.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        settle(1000, () -> false);
        assertEquals(0, server.requests.get());
        assertEquals(old, latest().lastUpdateTime);
    }
}
