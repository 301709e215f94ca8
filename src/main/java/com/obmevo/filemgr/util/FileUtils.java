package com.obmevo.filemgr.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Storage roots, sizes, MIME types and opening or copying files.
 */
public class FileUtils {

    /**
     * Root of the primary external storage.
     */
    public static File getInternalDir(Context ctx) {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Root of the first removable storage volume (SD card), or null when there is none.
     */
    public static File getExternalDir(Context ctx) {
        File[] dirs = ctx.getExternalFilesDirs(null);
        // The first entry is the primary storage; later ones are secondary volumes, given as
        // <volume root>/Android/data/<package>/files.
        for (int i = 1; i < dirs.length; i++) {
            // Entries are null for volumes that are not currently available.
            if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                String path = dirs[i].getAbsolutePath();
                // e.g. "/storage/1234-ABCD/Android/data/pkg/files" gives "/storage/1234-ABCD".
                // Without a match, the app directory itself is returned.
                int end = path.indexOf("/Android/");
                return end > 0 ? new File(path.substring(0, end)) : dirs[i];
            }
        }
        return null;
    }

    /**
     * The internal root, followed by the SD card root when there is one.
     */
    public static File[] getStorageDirs(Context ctx) {
        File internal = getInternalDir(ctx);
        File external = getExternalDir(ctx);
        // Index 0 is always the internal root.
        return external == null ? new File[]{internal} : new File[]{internal, external};
    }

    /**
     * Total size of the internal storage, formatted.
     */
    public static String getInternalSize(Context ctx) {
        // Total capacity, not free space.
        return formatSize(new StatFs(getInternalDir(ctx).getPath()).getTotalBytes());
    }

    /**
     * Total size of the SD card, formatted, or null when there is none.
     */
    public static String getExternalSize(Context ctx) {
        File dir = getExternalDir(ctx);
        return dir == null ? null : formatSize(new StatFs(dir.getPath()).getTotalBytes());
    }

    public static String formatSize(long bytes) {
        // Binary units: 1536 gives "1.5 KB", 1023 gives "1023 B". The default locale picks the
        // decimal separator, e.g. "1,5 KB".
        if (bytes >= 1L << 30) {
            return String.format(Locale.getDefault(), "%.1f GB", bytes / (double) (1L << 30));
        } else if (bytes >= 1L << 20) {
            return String.format(Locale.getDefault(), "%.1f MB", bytes / (double) (1L << 20));
        } else if (bytes >= 1L << 10) {
            return String.format(Locale.getDefault(), "%.1f KB", bytes / (double) (1L << 10));
        }
        return bytes + " B";
    }

    public static void setPathText(TextView textView, String path) {
        textView.setText(path);
    }

    /**
     * MIME type from the file name's extension; the wildcard type when the extension is missing
     * or unknown.
     */
    public static String getMimeType(Context ctx, String path) {
        String name = new File(path).getName();
        // The last dot wins: "a.tar.gz" gives "gz".
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    /**
     * Views the file in another app through the app's file provider.
     *
     * @throws IOException when the file is missing or cannot be handed to any app
     */
    public static void openFile(Context ctx, File file) throws IOException {
        if (!file.exists()) {
            throw new IOException("File not found: " + file.getPath());
        }
        try {
            // The authority must match the provider declared by the app: package name plus
            // ".provider", the same one share uses.
            Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, getMimeType(ctx, file.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            // IllegalArgumentException: the file lies outside the provider's paths
            throw new IOException("No app can open " + file.getName());
        }
    }

    /**
     * Copies a file into the AppBackup folder of the internal storage.
     *
     * @return the path of the copy, or the error text
     */
    public static String copyFile(Context ctx, String srcPath, String destFileName) {
        File dir = new File(getInternalDir(ctx), "AppBackup");
        // The result is ignored; if the folder cannot be made, the FileOutputStream fails and its
        // message is returned.
        dir.mkdirs();
        File dest = new File(dir, destFileName);
        // An existing file with the same name in AppBackup is overwritten.
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            return e.getMessage();
        }
        return dest.getPath();
    }
}
