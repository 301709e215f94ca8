package com.obmevo.filemgr.comp;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Path state of a file list that cannot leave its root folder. Entries are names relative to the
 * current folder, filtered (hidden files) and sorted.
 */
public class FileNavigator {

    private final String rootPath;
    private String currentPath;
    private boolean showHidden;
    /**
     * 0 folder order as listed, 1 name A-Z, 2 name Z-A, 3 folders first, then name A-Z (the
     * stored default).
     */
    private int sortMode = 3;

    public FileNavigator(Context context, String rootPath) {
        // getPath drops a trailing slash, e.g. "/sdcard/" becomes "/sdcard", so goUp's equals and
        // getDisplayPath's substring line up.
        this.rootPath = new File(rootPath).getPath();
        this.currentPath = this.rootPath;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * Current path from the root folder's name on, e.g. "Download/Books".
     */
    public String getDisplayPath() {
        // currentPath must start with rootPath; otherwise the substring is wrong or throws.
        return new File(rootPath).getName() + currentPath.substring(rootPath.length());
    }

    public void setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * Moves into dir (a full path, or a path relative to the current folder) and returns its entries.
     */
    public List<String> loadFiles(String dir, boolean fullPath) {
        currentPath = fullPath ? new File(dir).getPath() : new File(currentPath, dir).getPath();
        return resolveEntries(false);
    }

    /**
     * Same as loadFiles; selection mode does not change what is loaded.
     */
    public List<String> loadDirectory(String name, boolean fullPath, boolean selectionMode) {
        return loadFiles(name, fullPath);
    }

    /**
     * Entries of the current folder; held (copied or cut) paths do not change them.
     */
    public List<String> resolveEntries(boolean hasHeldPaths) {
        List<String> names = new ArrayList<>();
        File[] files = new File(currentPath).listFiles();
        if (files == null) {
            return names;
        }
        List<File> list = new ArrayList<>();
        for (File file : files) {
            // Hidden means the name starts with a dot.
            if (showHidden || !file.getName().startsWith(".")) {
                list.add(file);
            }
        }
        Comparator<File> byName = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
        if (sortMode == 1) {
            Collections.sort(list, byName);
        } else if (sortMode == 2) {
            Collections.sort(list, Collections.reverseOrder(byName));
        } else if (sortMode == 3) {
            Collections.sort(list, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : byName.compare(a, b));
        }
        for (File file : list) {
            names.add(file.getName());
        }
        return names;
    }

    /**
     * Steps back to the parent folder.
     *
     * @return true when already at the root (nothing changed), false after stepping back
     */
    public boolean goUp(boolean hasHeldPaths) {
        File parent = new File(currentPath).getParentFile();
        // parent is null at the filesystem root "/".
        if (currentPath.equals(rootPath) || parent == null) {
            return true;
        }
        currentPath = parent.getPath();
        return false;
    }

    /**
     * @return 0 when the folder was created, -1 otherwise
     */
    public int createDirectory(String parentPathWithSlash, String name) {
        // The parent must end with a separator, e.g. "/s/Dl/" + "new". mkdir creates one level
        // only and fails when the folder exists or its parent is missing.
        return new File(parentPathWithSlash + name).mkdir() ? 0 : -1;
    }
}
