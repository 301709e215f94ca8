/*
 * Opens the network settings screen through the navigation drawer's menu and edits the ftp_port
 * preference through its own dialog. The test then checks that the new text reaches the default
 * shared preferences.
 */
package com.obmevo.filemgr.ftpphonetopc.gui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.obmevo.filemgr.FileMgrActivity;
import com.obmevo.filemgr.R;
import com.obmevo.filemgr.TestApp;
import com.quanotra.basemodule.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreferenceFragTest {
    @Test
    public void networkScreenKeepsChangedValueInDefaultPreferences() throws Exception {
        FileMgrActivity activity = TestApp.start();
        ((NavigationView) activity.findBaseViewById(ViewIds.nav_view)).getMenu().performIdentifierAction(R.id.nav_network, 0);
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFrag screen = null;
        // The screen is found by type among the activity's fragments, since the test has no tag or
        // reference for it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreferenceFrag) screen = (PreferenceFrag) f;
        }
        assertEquals(activity.getString(R.string.nav_network), activity.getTitle().toString());
        // The network screen holds three rows, and ftp_port shows 2121 before any edit.
        assertEquals(3, screen.getListView().getAdapter().getItemCount());
        EditTextPreference port = screen.findPreference("ftp_port");
        assertEquals("2121", port.getText());

        port.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit dialog is a DialogFragment that the androidx preference library adds under this
        // fixed tag, which is how the test reaches it without a reference.
        Dialog dialog = ((DialogFragment) screen.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG")).getDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("2222");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the OK click lets the preference save its value before the shared
        // preferences are read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2222", PreferenceManager.getDefaultSharedPreferences(activity).getString("ftp_port", null));
    }
}
