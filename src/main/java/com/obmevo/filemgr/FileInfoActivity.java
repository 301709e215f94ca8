/*
 * Shows details of one file or folder, whose path comes from the launching intent's "filePath"
 * extra. onCreate binds five text views, then showFileInfo fills them with the MIME type (or
 * "Folder"), the name, a rounded size, the raw path and a read/write summary, and finally a native
 * ad is shown. For folders, the size is the recursive total from getTotalSize, turned into whole
 * KB, MB or GB by formatSize.
 */
package com.obmevo.filemgr;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.ads.NativeAdLayout;
import com.obmevo.filemgr.util.FileUtils;

import java.io.File;

public class FileInfoActivity extends AppMainActivity {

    public AppCompatTextView mimeTypeView;
    public AppCompatTextView fileNameView;
    public AppCompatTextView fileSizeView;
    public AppCompatTextView urlView;
    public AppCompatTextView accessibilityView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_info);

        // Each view is looked up in the content layout first and, if it is absent there, through
        // findBaseViewById.
        mimeTypeView= findViewById(R.id.tvMimeType);
        if (mimeTypeView == null) {
            mimeTypeView = (AppCompatTextView) findBaseViewById(R.id.tvMimeType);
        }
        fileNameView= findViewById(R.id.tvFileName);
        if (fileNameView == null) {
            fileNameView = (AppCompatTextView) findBaseViewById(R.id.tvFileName);
        }
        fileSizeView= findViewById(R.id.tvFileSize);
        if (fileSizeView == null) {
            fileSizeView = (AppCompatTextView) findBaseViewById(R.id.tvFileSize);
        }
        urlView= findViewById(R.id.tvUrl);
        if (urlView == null) {
            urlView = (AppCompatTextView) findBaseViewById(R.id.tvUrl);
        }
        accessibilityView= findViewById(R.id.tvAccessibility);
        if (accessibilityView == null) {
            accessibilityView = (AppCompatTextView) findBaseViewById(R.id.tvAccessibility);
        }
        // The path string must be present, since showFileInfo builds a File from it directly.
        String filePath = getIntent().getStringExtra("filePath");
        showFileInfo(filePath);
        NativeAdLayout adContainer = (NativeAdLayout) findBaseViewById(R.id.native_ad_container);
        showNativeAd(adContainer);
    }

    private void showFileInfo(String filePath) {
        File file = new File(filePath);

        Uri.parse(filePath);

        if (mimeTypeView != null) {
            if (!file.isDirectory()) {
                mimeTypeView.setText(FileUtils.getMimeType(FileInfoActivity.this, filePath));
            } else {
                mimeTypeView.setText("Folder");
            }
        }
        if(fileNameView != null ) {
            fileNameView.setText(file.getName());
        }

        // isFile is true for anything that is not a directory, so plain files use their own length
        // and folders use the recursive total.
        String fileSize = formatSize(file, !file.isDirectory());
        fileSizeView.setText(fileSize);

        urlView.setText(filePath);

        accessibilityView.setText(getPermissions(file));
    }

    /**
     * For example, a file that is readable but not writable yields "Can Read, Can not Write".
     */
    public String getPermissions(File file) {
        String permissions = "";

        if (file.canRead()) {
            permissions = permissions + "Can Read" ;
        } else {
            permissions = permissions + "Can not read";
        }

        if (file.canWrite()) {
            permissions = permissions + ", Can Write";
        } else {
            permissions = permissions + ", Can not Write";
        }

        return permissions;
    }

    /**
     * Recursively sums the lengths of all files below dir. A non-directory returns its own length,
     * and an unreadable directory adds 0.
     */
    public static long getTotalSize(File dir) {
        long len = 0L;
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            // listFiles() returns null when the directory cannot be read
            if (files != null) {
                int count = files.length;

                for(int i = 0; i < count; ++i) {
                    File file = files[i];
                    len += getTotalSize(file);
                }
            }
        } else {
            len += dir.length();
        }

        return len;
    }

    /**
     * Integer division truncates at each step: 3,500,000 bytes gives 3417 KB, which is at least
     * 1024, so the result is "3 MB". Anything under 1024 bytes shows "0 KB".
     */
    public String formatSize(File file, boolean isFile) {
        String size = null;
        long sizeKb = 0L;
        if(isFile) {
            sizeKb = file.length() / 1024L;
        } else {
            sizeKb = getTotalSize(file) / 1024L;
        }

        // 1048576 KB is 1024 × 1024 KB, the point from which sizes are shown in GB.
        if (sizeKb >= 1048576L) {
            size = (sizeKb / 1024L / 1024L)+" GB";
        } else if (sizeKb >= 1024L) {
            size = (sizeKb / 1024L)+" MB";
        } else {
            size = sizeKb+" KB";
        }

        return size;
    }
}
