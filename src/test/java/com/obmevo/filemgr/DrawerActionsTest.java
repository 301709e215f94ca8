package com.obmevo.filemgr;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;
import com.quanotra.basemodule.ViewIds;
import com.quanotra.basemodule.data.AppUsageTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Rate, share and more apps from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerActionsTest {
    /**
     * The store page of this package; the share text must end with it and the rate prompt must
     * open it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.obmevo.filemgr";

    private static NavigationView drawer(FileMgrActivity activity) {
        return (NavigationView) activity.findBaseViewById(ViewIds.nav_view);
    }

    static void select(FileMgrActivity activity, int id) {
        // Fires the item as a tap would, then drains the main looper so navigation and dialogs
        // settle.
        drawer(activity).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog(FileMgrActivity activity) {
        // The prompts are hosted in a DialogFragment tagged COMMON_DIALOG; null means no dialog
        // was shown.
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("COMMON_DIALOG");
        return f == null ? null : (AlertDialog) f.getDialog();
    }

    private static String title(AlertDialog d) {
        // Reads the title from the alertTitle view of the AppCompat alert layout.
        return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static void setNetwork(FileMgrActivity activity, boolean online) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A capability set lacking INTERNET and VALIDATED counts as offline.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // Replaces the capabilities of the current active network.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static void assertBackHome(FileMgrActivity activity) {
        assertEquals(R.id.nav_home, activity.navController.getCurrentDestination().getId());
        assertEquals("Home", activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.gridview));
    }

    private static void assertBackOnNetwork(FileMgrActivity activity) {
        assertEquals(R.id.nav_network, activity.navController.getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.nav_network), activity.getTitle().toString());
    }

    @Test
    public void rateOpensStorePageAndHidesLikeFromNextStart() throws Exception {
        FileMgrActivity activity = TestApp.start();
        select(activity, R.id.nav_like);
        AlertDialog prompt = dialog(activity);
        assertEquals("Rate File Manager", title(prompt));
        // Opening the prompt also returns the app to home.
        assertBackHome(activity);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        // Accepting records the review flag, so on the next start the rate entry is hidden.
        assertTrue(AppUsageTracker.getAskReview(activity));
        assertFalse(drawer(TestApp.start()).getMenu().findItem(R.id.nav_like).isVisible());
    }

    @Test
    public void rateLaterChangesNothing() throws Exception {
        FileMgrActivity activity = TestApp.start();
        select(activity, R.id.nav_like);
        dialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Choosing later leaves the flag unset and the entry visible.
        assertFalse(AppUsageTracker.getAskReview(activity));
        assertTrue(drawer(TestApp.start()).getMenu().findItem(R.id.nav_like).isVisible());
    }

    @Test
    public void shareOffersAppNameAndStoreLink() throws Exception {
        FileMgrActivity activity = TestApp.start();
        select(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        for (int line : new int[]{R.string.msg_share_line1, R.string.msg_share_line2, R.string.msg_share_line3, R.string.msg_share_line4}) {
            assertTrue(text, text.contains(activity.getString(line)));
        }
        // The app name appears in quotes, and the store link comes last.
        assertTrue(text, text.contains("'File Manager'") && text.endsWith(STORE));
        assertBackHome(activity);
    }

    @Test
    public void homeMenuRateUsPromptsAndTellAFriendShares() throws Exception {
        FileMgrActivity activity = TestApp.start();
        Menu menu = ((Toolbar) activity.findBaseViewById(ViewIds.toolbar)).getMenu();
        // performIdentifierAction returns true only when a handler consumed the item.
        assertTrue(menu.performIdentifierAction(R.id.mnuRateUs, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rate File Manager", title(dialog(activity)));
        assertTrue(menu.performIdentifierAction(R.id.mnuRefFriends, 0));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void moreAppsOpensVendorPageOnlyWithNetwork() throws Exception {
        FileMgrActivity activity = TestApp.start();
        setNetwork(activity, true);
        select(activity, R.id.nav_network);
        // Navigates directly so the previous destination stays network; the handler must return
        // there.
        activity.navController.navigate(R.id.nav_more_apps);
        shadowOf(Looper.getMainLooper()).idle();
        Intent vendor = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vendor.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample Developer", vendor.getDataString());
        // With a network the vendor page opens and no dialog is shown.
        assertNull(dialog(activity));
        assertBackOnNetwork(activity);

        setNetwork(activity, false);
        // Offline: no activity starts, the connection error dialog shows, and the app falls back
        // to home.
        select(activity, R.id.nav_more_apps);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.internet_connection_error_title), title(dialog(activity)));
        assertBackHome(activity);
    }
}
