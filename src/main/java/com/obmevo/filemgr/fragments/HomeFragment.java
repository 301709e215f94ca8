/*
 * Builds the home screen: a grid of shortcuts that forwards taps to FileMgrActivity, a native ad
 * slot, and one storage row each for device memory and the sdcard. setupStorageInfo fills and
 * shows each row and tags its size text view as deviceSize or sdcardSize. StorageInfoTask then
 * measures available and total bytes with StatFs off the UI thread and, in onPostExecute, finds
 * those views by tag to write used/total text and set a percentage on the progress bars. The rows
 * must be set up before the task finishes, because the task locates its views only through these
 * tags.
 */
package com.obmevo.filemgr.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obmevo.filemgr.FileMgrActivity;
import com.obmevo.filemgr.R;
import com.obmevo.filemgr.a.HomeGridAdapter;
import com.obmevo.filemgr.comp.MyGridView;
import com.obmevo.filemgr.util.FileUtils;
import com.quanotra.basemodule.util.Dialogs;

import java.io.File;

public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        final MyGridView view = rootView.findViewById(R.id.gridview);
        view.setExpanded(true);
        final FileMgrActivity fileMgrActivity = (FileMgrActivity) getActivity();
        view.setAdapter(new HomeGridAdapter(fileMgrActivity));
        view.setVisibility(View.VISIBLE);

        ViewGroup nativeAdContainer = rootView.findViewById(R.id.nativeAdPlaceHolder);
        // The activity places its native ad into this container.
        fileMgrActivity.attachNativeAd(nativeAdContainer);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // option receives only the tapped view, so the grid position travels in the view's
                // tag.
                itemView.setTag(position);
                fileMgrActivity.option(itemView);
            }
        });

        // The first entry is the internal directory. A second entry, when present, is the external
        // one; with a single entry externalDir is null and setupStorageInfo leaves the sdcard row
        // untouched.
        final File[] dirs = FileUtils.getStorageDirs(getContext());
        final File internalDir = dirs[0];
        final File externalDir = dirs.length > 1 ? dirs[1] : null;

        // Setup item size info values for device and sdcard if available
        setupStorageInfo(rootView, R.id.device_info, internalDir, true);
        setupStorageInfo(rootView, R.id.sdcard_info, externalDir, false);

        // Execute async task to update remaining space on device and sdcard
        new StorageInfoTask(getActivity(), rootView).execute();

        return rootView;
    }

    /**
     * Set the devices and MEM Card text info
     */
    private void setupStorageInfo(View rootView, int layoutId, File directory, boolean forDevice) {

        // A null directory leaves the row exactly as inflated.
        if (directory == null) return;

        // The sdcard row also needs external storage to be reported as mounted.
        if (!forDevice && !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) return;

        final LinearLayout mediaLayout = rootView.findViewById(layoutId);
        final LinearLayout mediaSizeLayout = mediaLayout.findViewById(R.id.mediaInfo);

        // Set Click Listener
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forDevice) {
                    ((FileMgrActivity)getActivity()).device(view);
                } else {
                    ((FileMgrActivity)getActivity()).openSdCard(view);
                }
            }
        };

        mediaSizeLayout.setClickable(true);
        mediaSizeLayout.setOnClickListener(clickListener);
        try {
            // The row is made visible only when its directory exists on disk. Any exception while
            // filling icon, name or tag hides the whole row.
            if (directory != null && directory.exists()) {
                mediaLayout.setVisibility(View.VISIBLE);
            }
            ((ImageView)mediaLayout.findViewById(R.id.imgMedia)).setImageResource(forDevice ? R.drawable.scr_device : R.drawable.scr_sdcard);
            ((TextView)mediaLayout.findViewById(R.id.tv_media_name)).setText(forDevice ? R.string.internal_memo : R.string.sdcard);
            // These tags are how StorageInfoTask.onPostExecute later finds the size text for each
            // row.
            mediaLayout.findViewById(R.id.tv_media_size).setTag(forDevice ? "deviceSize" : "sdcardSize");
        } catch (Exception e) {
            mediaLayout.setVisibility(View.GONE);
        }

        // Show divider when an sdcard entry is set up
        if (!forDevice) {
            // Reached only when the sdcard row was set up, so the divider appears only when there
            // are two rows.
            rootView.findViewById(R.id.memoDivider).setVisibility(View.VISIBLE);
        }
    }

    private class StorageInfoTask extends AsyncTask<Object, Object, long[]> {

        /**
         * Both directories are resolved when the task is created on the UI thread, separately from
         * the getStorageDirs result used for the rows.
         */
        private final File internalDir = FileUtils.getInternalDir(getContext());
        private final File externalDir = FileUtils.getExternalDir(getContext());
        private View rootView;
        private ProgressDialog progressDialog;

        public StorageInfoTask(Context context, View rootView) {
            this.rootView = rootView;
            this.progressDialog = new ProgressDialog(context);
        }

        @Override
        protected long[] doInBackground(Object... params) {

            // Layout: [0] internal available, [1] internal total, [2] external available, [3]
            // external total, all in bytes. An entry stays 0 when its directory is missing or
            // StatFs throws.
            final long[] retArray = new long[4];

            // Remaining space on device
            try {
                if (internalDir != null && internalDir.exists()) {
                    final StatFs fsStat = new StatFs(internalDir.getPath());
                    long blockSize = fsStat.getBlockSizeLong();
                    long availBlocks = fsStat.getAvailableBlocksLong();
                    long totalBlocks = fsStat.getBlockCountLong();
                    // Sizes are block count times block size in long arithmetic. For example,
                    // 1,000,000 available blocks of 4096 bytes give 4,096,000,000, which would
                    // overflow an int.
                    retArray[0] = availBlocks * blockSize;
                    retArray[1] = totalBlocks * blockSize;
                }
            } catch (Exception e) {
            }

            // Remaining space on sdcard
            try {
                if (externalDir != null && externalDir.exists()) {
                    final StatFs fsStat = new StatFs(externalDir.getPath());
                    long blockSize = fsStat.getBlockSizeLong();
                    long availBlocks = fsStat.getAvailableBlocksLong();
                    long totalBlocks = fsStat.getBlockCountLong();
                    retArray[2] = availBlocks * blockSize;
                    retArray[3] = totalBlocks * blockSize;
                }
            } catch (Exception e) {
            }

            return retArray;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(long[] spaceArray) {
            super.onPostExecute(spaceArray);

            String[] fullMemo = new String[2];

            // The dialog is dismissed first, so it closes even if the updates below fail.
            Dialogs.dismissDialog(progressDialog);

            // Get full memory values; the root view keeps its context after the fragment is
            // detached, where getActivity() is null
            if(internalDir != null && internalDir.exists()) {
                // fullMemo holds the formatted total capacity and is filled only for a directory
                // that exists.
                fullMemo[0] = FileUtils.getInternalSize(rootView.getContext().getApplicationContext());
            }
            if(externalDir != null && externalDir.exists()) {
                fullMemo[1] = FileUtils.getExternalSize(rootView.getContext().getApplicationContext());
            }

            try {
                // Builds string of used space on device
                long total = spaceArray[1];
                long available = spaceArray[0];
                TextView deviceSpace = rootView.findViewWithTag("deviceSize");

                // Shows used/total, where used is total minus available from the StatFs results.
                deviceSpace.setText(FileUtils.formatSize(total - available) + "/" + fullMemo[0]);

                //  Allocated space progress bar
                ProgressBar progressBar = rootView.findViewWithTag("deviceProgressBar");
                // Multiplying by 100 before dividing keeps integer precision. For example,
                // 48,000,000,000 used of 64,000,000,000 gives 75. When total is 0, the division
                // throws ArithmeticException and the catch leaves the bar unchanged after the text
                // was already set.
                progressBar.setProgress((int) (((total-available) * 100) / total));
                progressBar.getProgressDrawable().setColorFilter(
                        ContextCompat.getColor(rootView.getContext(), R.color.prog_bar), PorterDuff.Mode.SRC_IN);
            } catch(Exception e){}
            // This block has its own try, so a missing sdcard row, where findViewWithTag returns
            // null, does not affect the device values shown above.
            try {
                // Builds string of used space on sdcard
                long total = spaceArray[3];
                long available = spaceArray[2];
                TextView sdcardSpace = rootView.findViewWithTag("sdcardSize");
                sdcardSpace.setText(FileUtils.formatSize(total - available) + "/" + fullMemo[1]);

                // Allocated space progress bar
                ProgressBar progressBar = rootView.findViewWithTag("sdcardProgressBar");
                // Uses the same percentage formula as the device bar, with the external entries
                // [3] and [2].
                progressBar.setProgress((int) (((total-available) * 100) / total));
                progressBar.getProgressDrawable().setColorFilter(
                        ContextCompat.getColor(rootView.getContext(), R.color.prog_bar), PorterDuff.Mode.SRC_IN);
            }catch(Exception e){}
        }
    }
}
