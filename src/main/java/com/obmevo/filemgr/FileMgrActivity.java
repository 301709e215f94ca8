package com.obmevo.filemgr;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.facebook.ads.NativeAdsManager;
import com.obmevo.filemgr.fragments.AppBackupFragment;
import com.obmevo.filemgr.fragments.FileListFragment;
import com.obmevo.filemgr.fragments.HomeFragment;
import com.obmevo.filemgr.ftpphonetopc.gui.PreferenceFrag;
import com.obmevo.filemgr.util.FileUtils;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.data.AppUsageTracker;
import com.quanotra.basemodule.updatechecker.UpdateChecker;
import com.quanotra.basemodule.util.AppUtils;
import com.quanotra.basemodule.util.Dialogs;
import com.quanotra.permissions.PermissionEnum;

import java.io.File;

/**
 * Activity that swaps the content fragment for each drawer or home-page entry and keeps a pointer
 * to whichever fragment is current, so back, menu and new-folder handling can follow it.
 */
public class FileMgrActivity extends AppMainActivity {
    private boolean initialFragment = true;
    /**
     * Keep the pointer to the FileListFragment
     */
    private FileListFragment fileListFragment;
    private AppBackupFragment apkFragment;
    private PreferenceFrag preferenceFragment;
    private NativeAdsManager adsManager = null;

    /**
     * Get the path to the Music folder
     *
     * @return Path
     */
    private File getMusicFolder() {
        // Tries the public Music directory first, then /mp3, /Music, /Song and /Songs under
        // external storage, returning the first that exists. If none exist it shows an error and
        // returns null, which navigateTo treats as "stop here".
        File f = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC);
        if (f != null && f.exists()) {
            return f;
        }
        // Paths are built by string concatenation, so each candidate is an absolute path under the
        // external storage root.
        f = new File(Environment.getExternalStorageDirectory() + "/mp3");
        if (f.exists()) {
            return f;
        }
        f = new File(Environment.getExternalStorageDirectory() + "/Music");
        if (f.exists()) {
            return f;
        }
        f = new File(Environment.getExternalStorageDirectory() + "/Song");
        if (f.exists()) {
            return f;
        }
        f = new File(Environment.getExternalStorageDirectory() + "/Songs");
        if (f.exists()) {
            return f;
        }
        Dialogs.showError(FileMgrActivity.this,
                getString(R.string.audio) + " " +
                        getString(R.string.folnotinpublic));
        return null;
    }

    /**
     * The new-folder item is visible only while a file list is shown; onOptionsItemSelected
     * handles it only while fileListFragment is set anyway.
     */
    protected void configureMenu(Menu menu) {
        // Turn on/off the new folder icon depending on whether we're viewing a file list fragment
        menu.findItem(R.id.mnuNewFolder).setVisible(fileListFragment != null);
    }

    /**
     * Called when the user selects the Apks
     *
     * @param view The clicked view
     */
    public void apks(final View view) {
        navigateTo(R.id.nav_apk);
    }

    /**
     * Called when the user selects the Audio Files
     *
     * @param view The clicked view
     */
    public void audio(final View view) {
        navigateTo(R.id.nav_audio);
    }

    /**
     * Returns false when the SD card directory is missing or the fragment cannot be shown, and
     * true only after showFragment succeeded.
     */
    public boolean openSdCard(View v) {
        setTitle(R.string.nav_sdcard);
        File f = FileUtils.getExternalDir(this);
        if (f != null && f.exists()) {
            // Setup the fragment
            Bundle bundle = new Bundle();
            // Every file list is handed its root through the "Root_File" bundle key, and the same
            // path is stored on the application object so other screens can read the current root.
            bundle.putString("Root_File", f.getAbsolutePath());
            ((GlobalAppInstance) getApplication()).
                    setRootPath(f.getAbsolutePath());

            // Show the files within the folder
            fileListFragment = new FileListFragment();
            // The ads manager is passed before the arguments are applied; adsManager is only ever
            // set to null in this class, so the fragment may receive null.
            fileListFragment.setAdsManager(adsManager);
            fileListFragment.setArguments(bundle);
        } else {
            Dialogs.showErrorById(this, R.string.no_dir_exists);
            return false;
        }

        // Load fragment to show
        if (fileListFragment != null){
            try {
                showFragment(fileListFragment);
            } catch (Exception ex) {
                AppUtils.logAndShow(this, "FragmentChangeError",
                        ex.getLocalizedMessage(),
                        true);
                return false;
            }
        } else {
            Log.e("FileMgrActivity", "Error in creating fragment");
            return false;
        }
        return true;
    }

    /**
     * Called when the user selects the Device
     *
     * @param view The clicked view
     */
    public void device(final View view) {
        // Unlike openSdCard, a missing internal storage directory leaves the screen unchanged and
        // shows no message.
        setTitle(R.string.nav_device);
        File f = FileUtils.getInternalDir(this);
        if (f != null && f.exists()) {
            // Setup the fragment
            Bundle bundle = new Bundle();
            bundle.putString("Root_File", f.getAbsolutePath());
            ((GlobalAppInstance) getApplication()).setRootPath(f.getAbsolutePath());

            // Show the files within the folder
            fileListFragment = new FileListFragment();
            fileListFragment.setAdsManager(adsManager);
            fileListFragment.setArguments(bundle);

            if (fileListFragment != null) {
                // Load fragment to show
                try {
                    showFragment(fileListFragment);
                } catch (Exception ex) {
                    AppUtils.logAndShow(this, "FragmentChangeError",
                            ex.getLocalizedMessage(),
                            true);
                    return;
                }
                // The title is set a second time, to a different string, only after the fragment
                // was shown.
                setTitle(getString(R.string.device));
            }
        }
    }

    /**
     * Called when the user selects the Documents
     *
     * @param view The clicked view
     */
    @SuppressWarnings("unused")
    public void docs(final View view) {
        navigateTo(R.id.nav_docs);
    }

    /**
     * Called when the user selects the Downloads
     *
     * @param view The clicked view
     */
    public void downloads(final View view) {
        navigateTo(R.id.nav_downloads);
    }


    /**
     * Central navigation entry: counts one app use, builds the fragment for menuId and shows it;
     * showFragment drops the pointers to the previous screen. Any entry whose folder is missing
     * shows an error and returns before the current screen or its pointers change. Ids not listed
     * leave fr null and only log an error.
     */
    public void navigateTo(int menuId) {
        Bundle bundle = new Bundle();
        Fragment fr = null;

        // Usage is counted on every navigation, including ones that end on a missing-folder error.
        AppUsageTracker.incrementAppUsage(this);
        switch (menuId) {
            case R.id.nav_network: {
                setTitle(R.string.nav_network);
                fr = preferenceFragment = new PreferenceFrag();
                break;
            }
            case R.id.nav_images: {
                setTitle(R.string.nav_images);

                // Setup the fragment
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

                if (file != null && file.exists()) {
                    bundle.putString("Root_File", file.getAbsolutePath());
                    ((GlobalAppInstance) getApplication()).setRootPath(file.getAbsolutePath());
                    // Show the files within the folder
                    fr = fileListFragment = new FileListFragment();
                    fileListFragment.setAdsManager(adsManager);
                    fileListFragment.setArguments(bundle);
                } else {
                    Dialogs.showError(FileMgrActivity.this,
                            getString(R.string.picture) + " " +
                                    getString(R.string.folnotinpublic));
                    return;
                }
                break;
            }
            case R.id.nav_audio: {
                setTitle(R.string.nav_audio);

                // Setup the fragment

                final File file = getMusicFolder();
                // getMusicFolder has already shown the error dialog when it returns null.
                if (file == null) {
                    return;
                }
                bundle.putString("Root_File", file.getAbsolutePath());
                ((GlobalAppInstance) getApplication()).setRootPath(file.getAbsolutePath());
                // Show the files within the folder
                fr = fileListFragment = new FileListFragment();
                fileListFragment.setAdsManager(adsManager);
                fileListFragment.setArguments(bundle);
                break;
            }
            case R.id.nav_video: {
                setTitle(R.string.nav_video);

                // Setup the fragment
                File file = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_MOVIES);
                // Falls back to /Video and then /Videos; only when the last candidate is also
                // missing is the error shown.
                if (file == null || !file.exists()) {
                    file = new File(Environment.getExternalStorageDirectory() + "/Video");
                    if (!file.exists()) {
                        //In case Standard Video Path does not exist
                        file = new File(Environment.getExternalStorageDirectory() + "/Videos");
                    }

                    if (!file.exists()) {
                        Dialogs.showError(FileMgrActivity.this,
                                getString(R.string.video) + " "
                                        + getString(R.string.folnotinpublic));
                        return;
                    }
                }

                bundle.putString("Root_File", file.getAbsolutePath());
                ((GlobalAppInstance) getApplication()).setRootPath(file.getAbsolutePath());
                // Show the files within the folder
                fr = fileListFragment = new FileListFragment();
                fileListFragment.setAdsManager(adsManager);
                fileListFragment.setArguments(bundle);

                break;
            }
            case R.id.nav_downloads: {
                setTitle(R.string.nav_download);

                // Setup the fragment
                File file =
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS);

                if (file != null && file.exists()) {
                    bundle.putString("Root_File", file.getAbsolutePath());
                    ((GlobalAppInstance) getApplication()).setRootPath(file.getAbsolutePath());
                    // Show the files within the folder
                    fr = fileListFragment = new FileListFragment();
                    fileListFragment.setAdsManager(adsManager);
                    fileListFragment.setArguments(bundle);
                } else {
                    Dialogs.showError(FileMgrActivity.this,
                            getString(R.string.downloads) + " "
                                    + getString(R.string.folnotinpublic));
                    return;
                }
                break;
            }

            case R.id.nav_docs: {
                setTitle(R.string.nav_docs);
                // The documents folder name comes from a string resource, so the path it looks for
                // can differ by locale. /Docs is the fallback.
                String strFolder = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + getString(R.string.documents);
                // Setup the fragment
                File file = new File(strFolder);

                if (file.exists()) {
                    bundle.putString("Root_File", strFolder);
                    ((GlobalAppInstance) getApplication()).setRootPath(strFolder);
                    // Show the files within the folder
                    fr = fileListFragment = new FileListFragment();
                    fileListFragment.setAdsManager(adsManager);
                    fileListFragment.setArguments(bundle);
                } else {

                    file = new File(Environment.getExternalStorageDirectory() + "/Docs");
                    if (file.exists()) {
                        bundle.putString("Root_File", file.getAbsolutePath());
                        ((GlobalAppInstance) getApplication()).
                                setRootPath(file.getAbsolutePath());
                    } else {
                        Dialogs.showError(FileMgrActivity.this,
                                getString(R.string.documents) + " "
                                        + getString(R.string.folnotinpublic));
                        return;
                    }
                    // Show the files within the folder
                    fr = fileListFragment = new FileListFragment();
                    fileListFragment.setAdsManager(adsManager);
                    fileListFragment.setArguments(bundle);
                }
                break;
            }

            case R.id.nav_apk: {
                setTitle(R.string.nav_applications);

                // Setup the fragment
                fr = apkFragment = new AppBackupFragment(adsManager);
                break;
            }

            case R.id.nav_sdcard: {
                // SD card and device build and show their own fragments, so this method returns
                // here instead of reaching the shared showFragment below.
                openSdCard(null);
                return;
            }

            case R.id.nav_device: {
                device(null);
                return;
            }

            case R.id.nav_home: {
                setTitle(R.string.nav_home);
                fr = new HomeFragment();
                // The menu is rebuilt after showFragment below has cleared fileListFragment, so
                // the main menu returns in place of the file list menu.
                invalidateOptionsMenu();
                showBanner();

                break;
            }

        }
        if (fr != null ) {
            try {
                showFragment(fr);
                // After the fragment is shown, its maximum lifecycle state is capped at STARTED
                // through the fragment manager.
                getSupportFragmentManager().beginTransaction().setMaxLifecycle(fr, Lifecycle.State.STARTED);
                // initialFragment is only cleared after the first fragment is actually shown; a
                // failed show leaves it set.
                if (initialFragment) {
                    initialFragment = false;
                }
            } catch (Exception ex) {
                AppUtils.logAndShow(this, "FragmentChangeError",
                        ex.getLocalizedMessage(),
                        true);
                return;
            }
        } else {
            Log.e("FileMgrActivity", "Error in creating fragment");
        }
    }

    /**
     * Every screen is shown through here, so the pointers to the previous one are dropped only
     * when another one is actually shown.
     */
    @Override
    public void showFragment(Fragment newFragment) throws IllegalAccessException, InstantiationException {
        if (newFragment != fileListFragment) fileListFragment = null;
        if (newFragment != apkFragment) apkFragment = null;
        if (newFragment != preferenceFragment) preferenceFragment = null;
        super.showFragment(newFragment);
    }

    /**
     * Called when the user selects the Pictures
     *
     * @param view The clicked view
     */
    public void images(final View view) {
        navigateTo(R.id.nav_images);
    }

    @Override
    public void onBackPressed() {
        // The apps list and the Network screen go straight back to Home.
        if (apkFragment != null || preferenceFragment != null) {
            apkFragment = null;
            preferenceFragment = null;
            // A drawer entry left the NavController on it: popping to Home lets its listener show Home
            if (!navController.popBackStack(R.id.nav_home, false)) {
                navigateTo(R.id.nav_home);
            }
        } else if (fileListFragment != null) {
            // Give the fragment a chance to back itself out first
            if (!fileListFragment.goBack()) {
                return;
            }
            fileListFragment = null;
            if (!navController.popBackStack(R.id.nav_home, false)) {
                navigateTo(R.id.nav_home);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These base-class settings are assigned before super.onCreate, which can read them during
        // setup.
        drawerMode = 35;
        interstitialAdsEnabled = true;
        interstitialAdFrequency = 3;
        super.onCreate(savedInstanceState);

        // The ids listed here are the drawer destinations; a selection comes back through onDestinationChanged()
        // below.
        setupDrawerNavigationIds(R.menu.mnu_nav_draw_drawer, R.navigation.mobile_navigation, new int[]{R.id.nav_home, R.id.nav_device, R.id.nav_sdcard, R.id.nav_network, R.id.nav_downloads, R.id.nav_images, R.id.nav_audio, R.id.nav_video, R.id.nav_docs, R.id.nav_apk, R.id.nav_like, R.id.nav_share, R.id.nav_more_apps});
        toolbar.setBackgroundResource(R.drawable.rect_button);

        // Once a review has been asked for, the drawer's like entry is hidden. A RuntimeException,
        // for example when the item is missing, is swallowed so startup continues.
        if (AppUsageTracker.getAskReview(this)) {
            try {
                //hide the nav_like menu
                navigationView.getMenu().findItem(R.id.nav_like).setVisible(false);
            } catch (RuntimeException ex) {
            }
        }
        File file = FileUtils.getExternalDir(this);

        if (file != null) {
            file.exists();
        }

        if (savedInstanceState == null) {
            initialFragment = true;
        }

        showBanner();

        // Kick off the process of checking for updates
        UpdateChecker.checkForUpdate(this, getAppName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning false means no menu is shown for a null menu.
        if (menu == null) {
            return false;
        }

        // Dynamically hide/show menu options based on which view we're in
        if (fileListFragment != null) {
            // The file list builds its own menu, so items from any earlier inflate are cleared
            // first.
            menu.clear();
            return fileListFragment.setupOptionsMenu(menu);

        } else {
            getMenuInflater().inflate(R.menu.main, menu);

            MenuItem rateUs = menu.findItem(R.id.mnuRateUs);
            if (rateUs != null) {
                rateUs.setVisible(!AppUsageTracker.getAskReview(this));
            }

            configureMenu(menu);
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The destroyed screen's name is set after super.onDestroy and before its ads are released.
        StartAppAdsActivity.destroyedScreenName = FileMgrActivity.class.getSimpleName();
        releaseAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no file list shown only Home's rate-us and refer-friends items are handled below.
        if (fileListFragment == null && item.getItemId() != R.id.mnuRateUs
                && item.getItemId() != R.id.mnuRefFriends) {
            return false;
        }

        // Handle item selection
        if (item.getItemId() == R.id.mnuNewFolder) {
            fileListFragment.showCreateFolderDialog();
            return true;
        }

        if (fileListFragment != null && fileListFragment.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == R.id.mnuRateUs) {
            Dialogs.showRatePrompt(this);
            return true;
        }

        if (item.getItemId() == R.id.mnuRefFriends) {
            shareApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Check permissions when the activity is resumed
        if (!checkPermissions(
                new PermissionEnum[]{PermissionEnum.READ_EXTERNAL_STORAGE,
                        PermissionEnum.WRITE_EXTERNAL_STORAGE})) {
        }
    }

    /**
     * Called when the user clicks an "Option" in the "Home" page
     *
     * @param view The clicked view
     */
    public void option(final View view) {
        // Call the menu-click method that is associated to the tag
        int tag = Integer.parseInt(view.getTag().toString());
        switch (tag) {
            case 0:
                images(view);
                break;
            case 1:
                audio(view);
                break;
            case 2:
                video(view);
                break;
            case 3:
                docs(view);
                break;
            case 4:
                apks(view);
                break;
            case 5:
                downloads(view);
                break;
        }
    }

    /**
     * Called when the user selects the Video Files
     *
     * @param view The clicked view
     */

    @SuppressWarnings("unused")
    public void video(final View view) {
        navigateTo(R.id.nav_video);
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Like, share and more-apps are actions, not screens, so after each one the controller is
        // sent back with navigateUp(). Any other destination id is passed to navigateTo.
        if (controller != null && controller.getCurrentDestination() != null) {
            final int id = controller.getCurrentDestination().getId();
            if (id == R.id.nav_like) {
                Dialogs.showRatePrompt(this);
                controller.navigateUp();
            } else if (id == R.id.nav_share) {
                shareApp();
                controller.navigateUp();
            } else if (id == R.id.nav_more_apps) {
                openStorePage();

                controller.navigateUp();
            } else {
                navigateTo(controller.getCurrentDestination().getId());
            }
        }
    }

}
