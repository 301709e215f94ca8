package com.obmevo.filemgr.ftpphonetopc.gui;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.obmevo.filemgr.R;

/**
 * Network screen: settings for sharing the phone's files with a PC over FTP.
 */
public class PreferenceFrag extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Passing rootKey on lets a nested screen of ftp_preferences be shown by its key.
        setPreferencesFromResource(R.xml.ftp_preferences, rootKey);
    }
}
