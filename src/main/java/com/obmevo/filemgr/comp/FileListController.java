/*
 * Drives a file list screen. FileNavigator supplies the current folder's entry names, which become
 * the entries list that the nested FileListAdapter renders. Taps and menu items update two lists
 * of full paths: the selection, and the paths held for a paste. Actions that change files work
 * directly on java.io files and end with refresh, which clears the selection, relists the folder
 * and rebuilds the menu. setAdapter must run before any method that notifies the adapter, and
 * bindViews must run before search.
 */
package com.obmevo.filemgr.comp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;
import com.obmevo.filemgr.FileInfoActivity;
import com.obmevo.filemgr.R;
import com.obmevo.filemgr.fragments.FileListFragment;
import com.obmevo.filemgr.util.FileUtils;
import com.quanotra.basemodule.adapter.NativeAdListAdapter;
import com.quanotra.basemodule.util.Dialogs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * List, selection and file actions of a FileListFragment. Rows are the navigator's entry names,
 * relative to its current folder (native ads may be mixed in by the adapter); selected and held
 * paths are full paths.
 * <ul>
 * <li>isSelectionMode: started by a long press or Select all; taps toggle rows, and the mode
 * ends when the last selected row is cleared.</li>
 * <li>hasHeldPaths: paths held by Copy or Cut wait for a paste; the paste bar shows.</li>
 * <li>hasSelection: some rows are selected or some paths are held. The menu's batch actions act
 * on the selected rows or, when none are, on the held paths.</li>
 * </ul>
 * clearSelection and resetAdapterState both drop the selected rows and end selection mode; held
 * paths stay until they are pasted, deleted or renamed.
 */
public class FileListController {

    /**
     * Background of rows whose full path is in selected; every other row is set back to
     * transparent on each bind.
     */
    private static final int SELECTED_COLOR = 0x4033B5E5;

    private final Activity activity;
    private final FileListFragment fragment;
    private final FileNavigator navigator;
    /**
     * Null until setAdapter; clearSelection, setEntries and every refreshing action call it
     * without a check, so setAdapter has to run first.
     */
    private FileListAdapter adapter;
    /**
     * Both views stay null until bindViews; updatePasteBar skips a null bar, but search writes to
     * pathView directly.
     */
    private TextView pathView;
    private View selectionInfo;
    /**
     * Compared against -1 in bindViewHolder; any other value is applied to every row's name.
     */
    private int color = -1;
    private boolean thumbnails;
    private boolean selectionMode;
    /**
     * Set by Copy (false) or Cut (true) together with held, and forced to false by pasteMatching;
     * pasteTo reads it to choose between moving and copying.
     */
    private boolean cut;
    /** Shared with the adapter, which may insert ads into it. */
    private List<Object> entries;
    /**
     * Full paths in the order they were picked; the toggle in onFileSelected and the contains
     * check in onLongClick keep each path at most once.
     */
    private final List<String> selected = new ArrayList<>();
    /**
     * Full paths from the last Copy, Cut or pasteMatching, each of which replaces the list;
     * pasteTo empties it, and Delete and rename drop the paths they affect.
     */
    private final List<String> held = new ArrayList<>();

    public FileListController(Activity activity, FileListFragment fragment, FileNavigator navigator) {
        this.activity = activity;
        this.fragment = fragment;
        this.navigator = navigator;
        // The navigator ignores the flag, so this is the current folder's filtered, sorted
        // listing.
        entries = new ArrayList<Object>(navigator.resolveEntries(false));
    }

    /**
     * @param selectionInfo the paste bar, shown while copied or cut files wait
     */
    public void bindViews(TextView pathView, View selectionInfo) {
        this.pathView = pathView;
        this.selectionInfo = selectionInfo;
        // The bar's visibility follows held at once, so binding after a Copy shows it.
        updatePasteBar();
    }

    public void setAdapter(FileListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setEntries(List<String> names) {
        // A fresh list each time; the same object goes to the adapter, so rows and entries (and
        // any ads inserted into it) stay in step.
        entries = new ArrayList<Object>(names);
        adapter.setItems(entries);
        updatePasteBar();
    }

    /**
     * Row text colour; -1 keeps the layout's colour.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setThumbnails(boolean thumbnails) {
        this.thumbnails = thumbnails;
    }

    /**
     * Entry name at a list position, relative to the current folder.
     */
    public String getItemPath(int index) {
        // Only valid for file rows; a position holding an ad object makes the cast throw
        // ClassCastException.
        return (String) entries.get(index);
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public boolean hasSelection() {
        // True with nothing selected as long as paths are held, so the batch actions still have
        // the held paths to act on.
        return !selected.isEmpty() || !held.isEmpty();
    }

    public boolean hasHeldPaths() {
        return !held.isEmpty();
    }

    public void clearSelection() {
        selectionMode = false;
        selected.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Drops the per-folder state (the selection) before a new folder is listed.
     */
    public void resetAdapterState() {
        clearSelection();
    }

    /**
     * Lists the entries below the current folder whose names contain text, relative to it.
     */
    public void search(String text) {
        List<String> found = new ArrayList<>();
        // Names and query are both lower-cased with Locale.ROOT, so "PDF" finds "report.pdf"; hits
        // in subfolders come back as relative paths such as "Books/report.pdf", which fullPath
        // still resolves.
        findMatches(new File(navigator.getCurrentPath()), "", text.toLowerCase(Locale.ROOT), found);
        setEntries(found);
        // Shows the folder and the query, e.g. "Download/Books [pdf]".
        FileUtils.setPathText(pathView, navigator.getDisplayPath() + " [" + text + "]");
    }

    /**
     * Copies or moves the held paths (folders with their content) into dir, then relists.
     */
    public void pasteTo(String dir) {
        StringBuilder failed = new StringBuilder();
        for (String path : held) {
            File src = new File(path);
            File dest = new File(dir, src.getName());
            // Never over an existing file (or itself), nor a folder into its own content
            if (dest.exists() || dest.getPath().startsWith(src.getPath() + "/")) {
                failed.append(' ').append(src.getName());
                continue;
            }
            try {
                // For a cut, renameTo is tried first and moves the file in one step; when it
                // fails, or for a copy (where && skips renameTo), the content is copied and a cut
                // source is deleted afterwards.
                if (!(cut && src.renameTo(dest))) {
                    copy(src, dest);
                    if (cut) {
                        delete(src);
                    }
                }
            } catch (IOException e) {
                failed.append(' ').append(src.getName());
            }
        }
        // Emptied whether or not items failed, so skipped files must be copied or cut again.
        held.clear();
        refresh();
        if (failed.length() > 0) {
            // Each failed name was appended with a leading space, giving e.g. "Not pasted: a.txt
            // b.txt".
            Dialogs.showError(activity, "Not pasted:" + failed);
        }
    }

    /**
     * Copies the entries below the current folder whose names contain query into dir.
     */
    public void pasteMatching(String query, String dir) {
        List<String> found = new ArrayList<>();
        findMatches(new File(navigator.getCurrentPath()), "", query.toLowerCase(Locale.ROOT), found);
        held.clear();
        for (String name : found) {
            // Search results are relative to the current folder; as full paths they are pasted
            // like copied paths, replacing any paths held before.
            held.add(fullPath(name));
        }
        cut = false;
        pasteTo(dir);
    }

    public void onMenuAction(int itemId) {
        // A snapshot taken before the switch: the selection wins over the held paths, and later
        // changes to held (Delete, Copy) do not alter the list being walked.
        List<String> paths = new ArrayList<>(selected.isEmpty() ? held : selected);
        switch (itemId) {
            case R.id.mnuSelectAll:
                // Select all toggles: when every file row is already selected it clears the
                // selection instead.
                if (adapter.allSelected()) {
                    clearSelection();
                } else {
                    selectionMode = true;
                    selected.clear();
                    // Skips non-String entries (ads), so only file rows are selected, as full
                    // paths.
                    for (Object entry : entries) {
                        if (entry instanceof String) {
                            selected.add(fullPath((String) entry));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // Cases that return skip refresh and keep the selection; only the cases that break
                // relist the folder.
                activity.invalidateOptionsMenu();
                return;
            case R.id.mnuRename:
                if (!paths.isEmpty()) {
                    // Rename and Details act on the first path only.
                    showRenameDialog(new File(paths.get(0)));
                }
                return;
            case R.id.mnuZip:
                if (!paths.isEmpty()) {
                    zip(paths);
                }
                break;
            case R.id.mnuDelete:
                for (String path : paths) {
                    if (!delete(new File(path))) {
                        Dialogs.showError(activity, "Could not delete " + new File(path).getName());
                    }
                }
                // Deleted paths leave held, so a later paste does not try to copy them.
                held.removeAll(paths);
                break;
            case R.id.mnuCopy:
            case R.id.mnuCut:
                held.clear();
                // After this, refresh clears the selection and setEntries shows the paste bar for
                // the new held paths.
                held.addAll(paths);
                cut = itemId == R.id.mnuCut;
                break;
            case R.id.mnuShare:
                share(paths);
                return;
            case R.id.mnuDetails:
                if (!paths.isEmpty()) {
                    activity.startActivity(new Intent(activity, FileInfoActivity.class)
                            .putExtra("filePath", paths.get(0)));
                }
                return;
            default:
                return;
        }
        refresh();
    }

    private void refresh() {
        // The selection is dropped before relisting because the rows it refers to may have moved
        // or gone.
        clearSelection();
        setEntries(navigator.resolveEntries(false));
        activity.invalidateOptionsMenu();
    }

    private void updatePasteBar() {
        if (selectionInfo != null) {
            selectionInfo.setVisibility(held.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private String fullPath(String entry) {
        // The entry may contain slashes (search results): current /s/Download and "Books/a.pdf"
        // give /s/Download/Books/a.pdf.
        return new File(navigator.getCurrentPath(), entry).getPath();
    }

    private void showRenameDialog(File file) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.input_layout);
        dialog.setTitle(R.string.rename);
        ImageView iconView = dialog.findViewById(R.id.input_icon);
        iconView.setImageResource(file.isDirectory() ? R.drawable.folder : R.drawable.file);
        TextView locationText = dialog.findViewById(R.id.input_label);
        locationText.setText(file.getPath());
        EditText inputText = dialog.findViewById(R.id.input_inputText);
        inputText.setText(file.getName());
        Button renameBtn = dialog.findViewById(R.id.input_create_b);
        renameBtn.setText(R.string.rename);
        renameBtn.setOnClickListener(v -> {
            String name = inputText.getText().toString();
            // An empty name leaves the file as it is; a new name keeps the file in the same parent
            // folder.
            if (name.length() > 0 && !file.renameTo(new File(file.getParentFile(), name))) {
                Dialogs.showError(activity, "Could not rename " + file.getName());
            }
            Dialogs.dismissDialog(dialog);
            // The old path is no longer valid after a rename, so it must not wait in held for a
            // paste.
            held.remove(file.getPath());
            refresh();
        });
        Button cancelBtn = dialog.findViewById(R.id.input_cancel_b);
        cancelBtn.setOnClickListener(v -> Dialogs.dismissDialog(dialog));
        dialog.show();
    }

    /**
     * Writes one zip into the current folder, named after the first path.
     */
    private void zip(List<String> paths) {
        // The zip goes into the current folder even for held paths from elsewhere: [/s/Books,
        // /s/a.txt] gives <current>/Books.zip, and an existing file of that name is overwritten.
        File zipFile = new File(navigator.getCurrentPath(), new File(paths.get(0)).getName() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (String path : paths) {
                addToZip(out, new File(path), new File(path).getName());
            }
        } catch (IOException e) {
            Dialogs.showError(activity, e.getMessage());
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            // Folder entries end with "/" and children are named below them, e.g.
            // "Books/Old/a.txt", so the archive keeps the tree under each path's own name; a
            // folder that cannot be listed becomes an empty entry.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(out, child, name + "/" + child.getName());
                }
            }
        } else {
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(file)) {
                copyStream(in, out);
            }
            out.closeEntry();
        }
    }

    private void share(List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        // Overwritten by each shared file, so a single file keeps its own type; several files are
        // sent as the wildcard type.
        String type = "*/*";
        try {
            for (String path : paths) {
                File file = new File(path);
                if (file.isFile()) {
                    // Folders are skipped; getUriForFile throws IllegalArgumentException for a
                    // file outside the provider's paths, which cancels the whole share.
                    uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
                    type = FileUtils.getMimeType(activity, path);
                }
            }
        } catch (IllegalArgumentException e) {
            Dialogs.showError(activity, e.getMessage());
            return;
        }
        if (uris.isEmpty()) {
            return;
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.get(0)).setType(type);
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).setType("*/*");
        }
        // Lets the receiving app read the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    private static void findMatches(File dir, String prefix, String text, List<String> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = prefix + file.getName();
            // Only the entry's own name is matched, not its prefix; hidden files are searched too,
            // unlike the navigator's listing.
            if (file.getName().toLowerCase(Locale.ROOT).contains(text)) {
                found.add(name);
            }
            if (file.isDirectory()) {
                // Matching folders are both reported and searched.
                findMatches(file, name + "/", text, found);
            }
        }
    }

    private static void copy(File src, File dest) throws IOException {
        if (src.isDirectory()) {
            // mkdirs returns false when the folder could not be created; the IOException then
            // makes pasteTo report the name.
            if (!dest.mkdirs()) {
                throw new IOException();
            }
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(dest, child.getName()));
                }
            }
        } else {
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dest)) {
                copyStream(in, out);
            }
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * Deletes a file, or a folder with its content.
     */
    private static boolean delete(File file) {
        // Children go first because File.delete fails on a folder that still has content; their
        // results are not checked, but a leftover child makes the folder's own delete return
        // false.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    private static Bitmap thumbnail(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image size and holds no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Brings the longer side to about 96 pixels: 4000x3000 gives 4000/96 = 41, which the
        // decoder lowers to the power of two 32, about 125x93; images under 192 pixels, and
        // unreadable sizes (-1), give 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 96);
        options.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded, and bindViewHolder then falls back to the
        // file icon.
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Rows of the file list; a tap goes to the fragment's openItem, a long press starts selection
     * mode with that row selected.
     */
    public class FileListAdapter extends NativeAdListAdapter {

        public FileListAdapter(NativeAdsManager adsManager) {
            // The base adapter gets the controller's entries list, the same list ads may be
            // inserted into.
            super(activity, entries, adsManager);
        }

        private void setItems(List<Object> list) {
            // items is the base adapter's list; setEntries passes the controller's new entries, so
            // both keep pointing at one list.
            items = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, boolean isAd, int viewType) {
            return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.snippet_list_row, parent, false));
        }

        @Override
        public void bindViewHolder(Context context, List<?> items, RecyclerView.ViewHolder holder, int position) {
            RowHolder row = (RowHolder) holder;
            String name = (String) items.get(position);
            File file = new File(fullPath(name));
            row.nameText.setText(name);
            row.infoText.setText(file.isDirectory() ? "" : FileUtils.formatSize(file.length()));
            // The colour is applied only when set; -1 leaves the row's TextView as it is.
            if (color != -1) {
                row.nameText.setTextColor(color);
            }
            Bitmap picture = null;
            // Thumbnails are decoded from the file on each bind, and only for names whose
            // extension maps to an image MIME type.
            if (thumbnails && FileUtils.getMimeType(context, file.getPath()).startsWith("image/")) {
                picture = thumbnail(file);
            }
            if (picture != null) {
                row.iconImage.setImageBitmap(picture);
            } else {
                row.iconImage.setImageResource(file.isDirectory() ? R.drawable.folder : R.drawable.file);
            }
            // Set on every bind, so a recycled row does not keep another row's highlight.
            row.itemView.setBackgroundColor(selected.contains(file.getPath()) ? SELECTED_COLOR : Color.TRANSPARENT);
        }

        /**
         * True when every listed entry is selected (and there is at least one).
         */
        public boolean allSelected() {
            // Counts file rows only, so ad rows neither block nor count toward "all selected".
            int count = 0;
            for (Object entry : entries) {
                if (entry instanceof String) {
                    if (!selected.contains(fullPath((String) entry))) {
                        return false;
                    }
                    count++;
                }
            }
            // An empty folder is never "all selected", so Select all there starts selection mode
            // with nothing in it.
            return count > 0;
        }

        /**
         * Toggles the row in the selection; selection mode ends with the last row cleared.
         */
        public void onFileSelected(int index, String path) {
            // remove returns false when the path was absent, so one call adds or removes it; the
            // path must be a full path to match selected.
            if (!selected.remove(path)) {
                selected.add(path);
            }
            selectionMode = !selected.isEmpty();
            notifyItemChanged(index);
            activity.invalidateOptionsMenu();
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private final ImageView iconImage;
        private final TextView nameText;
        private final TextView infoText;

        RowHolder(View row) {
            super(row);
            iconImage = row.findViewById(R.id.app_icon);
            nameText = row.findViewById(R.id.app_name);
            infoText = row.findViewById(R.id.app_paackage);
            row.setOnClickListener(this);
            row.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION while the row is being removed or relaid out; such taps are ignored.
            if (position != RecyclerView.NO_POSITION) {
                fragment.openItem(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            // Long-pressing an already selected row leaves it selected; only onFileSelected
            // removes paths.
            String path = fullPath(getItemPath(position));
            selectionMode = true;
            if (!selected.contains(path)) {
                selected.add(path);
            }
            adapter.notifyItemChanged(position);
            activity.invalidateOptionsMenu();
            // Returning true consumes the long press, so onClick does not also fire.
            return true;
        }
    }
}
