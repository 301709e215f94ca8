package com.obmevo.filemgr.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;
import com.obmevo.filemgr.FileMgrActivity;
import com.obmevo.filemgr.GlobalAppInstance;
import com.obmevo.filemgr.R;
import com.obmevo.filemgr.comp.FileListController;
import com.obmevo.filemgr.comp.FileNavigator;
import com.obmevo.filemgr.util.FileUtils;
import com.quanotra.basemodule.util.Dialogs;

import java.io.File;
import java.io.IOException;

/**
 * Browses the folder tree below the application's root path, using a FileNavigator for path state
 * and a FileListController for the list, selection and file actions.
 */
public class FileListFragment extends Fragment {

    private SharedPreferences prefs;
    private FileNavigator navigator;
    private FileListController controller;
    private RecyclerView fileList;
    private TextView pathView;
    private RelativeLayout selectionInfo;
    private FileListController.FileListAdapter adapter;
    private String searchQuery;
    private NativeAdsManager adsManager;

    /**
     * The manager is only read when the adapter is built in onCreateView, so it must be set before
     * the view is created or the adapter gets null.
     */
    public void setAdsManager(NativeAdsManager adsManager){
        this.adsManager = adsManager;
    }

    /**
     * Called to create the content view for this Fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_list_view, container, false);
        pathView = rootView.findViewById(R.id.tvPath);
        selectionInfo = rootView.findViewById(R.id.tvSelectionInfo);
        fileList = rootView.findViewById(R.id.itemListView);

        rootView.findViewById(R.id.btnPaste).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pasteFiles();
            }
        });

        // Root path from Global Application instance
        GlobalAppInstance ai = (GlobalAppInstance) getActivity().getApplication();
        String rootPath = ai.getRootPath();

        // Check for missing path
        if (rootPath == null) {
            String errMsg = getString(R.string.no_dir_exists);
            Dialogs.showError(rootView.getContext(), errMsg);
            // Returning a null view leaves the fragment with no UI, and every field set later in
            // this method stays null; goBack treats a null navigator as this case.
            return null;
        }

        // Root folder at root path
        File rootDir = new File(rootPath);
        // If directory does not exist, show message and return null view
        if (!rootDir.exists()) {
            String errMsg = getString(R.string.no_dir_exists);
            errMsg += " " + rootDir.getAbsolutePath();
            Dialogs.showError(rootView.getContext(), errMsg);
            return null;
        }

        // Get preferences
        prefs = getActivity().getSharedPreferences("ManagerPrefsFile", Context.MODE_PRIVATE);
        // Show hidden files?
        boolean showHidden = prefs.getBoolean("hidden", false);
        // Show thumbnails?
        boolean showThumbnails = prefs.getBoolean("thumbnail", true);
        // Show free space on sdcard?
        prefs.getInt("sdcard space", 8);
        // View colour
        int color = prefs.getInt("color", -1);
        // Get type of filename sort
        int sortType = prefs.getInt("sort", 3);

        navigator = new FileNavigator(getContext(), rootDir.getAbsolutePath());
        // This mode is overwritten straight away by the stored sort type below, so the stored
        // preference always wins.
        navigator.setSortMode(1);

        navigator.setShowHidden(showHidden);
        navigator.setSortMode(sortType);
        controller = new FileListController(getActivity(), this, navigator);
        controller.bindViews(pathView, selectionInfo);
        FileUtils.setPathText(pathView, navigator.getDisplayPath());
        // The adapter is an inner class of the controller, so it needs the controller instance to
        // exist first.
        adapter = controller.new FileListAdapter(adsManager);
        fileList.setAdapter(adapter);
        // The controller and the list must share one adapter instance, or selection changes made
        // through the controller would not show in the list.
        controller.setAdapter(adapter);
        fileList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Set current view color
        controller.setColor(color);
        // Show thumbnails
        controller.setThumbnails(showThumbnails);

        return rootView;
    }

    /**
     * Pasting takes the current selection first; a pending search is only used when nothing is
     * selected, and it needs a query of at least two characters. The pending flag is cleared on
     * every call, so a search match is pasted at most once.
     */
    private void pasteFiles(){
        if(controller.hasSelection()) {
            controller.pasteTo(navigator.getCurrentPath());
        } else if (pendingSearch && searchQuery.length() > 1) {
            controller.pasteMatching(searchQuery, navigator.getCurrentPath());
        }
        pendingSearch = false;
    }

    /**
     * Nothing in this class ever sets this flag to true, so the search branch in pasteFiles only
     * runs if it is changed elsewhere.
     */
    private boolean pendingSearch = false;
    private boolean dirChanged = true;

    // Operation 0 creates a folder, 2 and 9 search for a file
    private void showDialog(int operation){
        Dialog dialog = new Dialog(getActivity());
        switch (operation) {
            case 0: {
                dialog.setContentView(R.layout.input_layout);
                dialog.setTitle(R.string.create_new_dir);
                dialog.setCancelable(false);

                ImageView iconView = dialog.findViewById(R.id.input_icon);
                iconView.setImageResource(R.drawable.folder);

                TextView locationText = dialog.findViewById(R.id.input_label);
                locationText.setText(navigator.getCurrentPath());

                EditText inputText = dialog.findViewById(R.id.input_inputText);

                Button cancelBtn = dialog.findViewById(R.id.input_cancel_b);
                Button createBtn = dialog.findViewById(R.id.input_create_b);

                createBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Names of one character are ignored without a message, but the dialog
                        // still closes and the list is still reloaded.
                        if(inputText.getText().length() > 1) {
                            int result = navigator.createDirectory(navigator.getCurrentPath() + "/", inputText.getText().toString());
                            // A result of 0 means the folder was created; any other value is
                            // reported as a failure.
                            if(result == 0) {
                                String msg = getString(R.string.folder) + " '" + inputText.getText().toString() + "' created";
                                Dialogs.showError(getActivity(), msg);
                            } else {
                                String msg = getString(R.string.dir_not_created);
                                Dialogs.showError(getActivity(), msg);
                            }
                        }
                        Dialogs.dismissDialog(dialog);
                        // Reload the folder even when nothing was created, so the list always
                        // matches the disk after the dialog closes.
                        String dir = navigator.getCurrentPath();
                        controller.setEntries(navigator.loadFiles(dir, true));
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialogs.dismissDialog(dialog);
                    }
                });
                break;
            }
            case 2:
            case 9: {
                dialog.setContentView(R.layout.input_layout);
                dialog.setTitle(R.string.search);
                dialog.setCancelable(false);

                ImageView iconView = dialog.findViewById(R.id.input_icon);
                iconView.setImageResource(android.R.drawable.ic_search_category_default);

                TextView locationText = dialog.findViewById(R.id.input_label);
                locationText.setText(R.string.search_for_file);

                EditText inputText = dialog.findViewById(R.id.input_inputText);

                Button cancelBtn = dialog.findViewById(R.id.input_cancel_b);
                Button createBtn = dialog.findViewById(R.id.input_create_b);
                createBtn.setText(R.string.search_for_file);
                createBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String searchText = inputText.getText().toString();
                        // An empty query closes the dialog without searching.
                        if(searchText.length() > 0) {
                            controller.search(searchText);
                        }
                        Dialogs.dismissDialog(dialog);
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialogs.dismissDialog(dialog);
                    }
                });
                break;
            }
        }
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            // The fixed ids 2, 3 and 4 are handled before the resource ids; 3 is consumed and does
            // nothing.
            case 2:
                showDialog(2);
                return true;
            case 3:
                return true;
            case 4:
                getActivity().finish();
                return true;
            case R.id.mnuNewFolder:
                showCreateFolderDialog();
                return true;
            case R.id.mnuSelectAll:
                // Special logic for Select all / None menu choice
                final String[] selectArray = getResources().getStringArray(R.array.menu_select);
                // Index 2 of the select array is the "select none" title and index 1 is "select
                // all", matching the title set in the menu setup methods.
                String selectAllText = selectArray[2];
                if(item.getTitle().equals(selectAllText)) {
                    // Means the action is none
                    controller.clearSelection();
                    getActivity().invalidateOptionsMenu();
                    return true;
                }
                controller.onMenuAction(item.getItemId());
                // Returning false lets the selection also reach other handlers after the
                // controller has acted on it.
                return false;
            default:
                controller.onMenuAction(item.getItemId());
                return false;
        }
    }

    /**
     * Called to setup the activity's options menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Pre-condition
        if (menu == null || controller == null || adapter == null) return;

        menuInflater.inflate(R.menu.curd_opr, menu);
        // Hide the details button on this Activity
        menu.findItem(R.id.mnuDetails).setVisible(false);
        // Context-sensitive file operation menu selections depend on the selection
        setMenuItemsVisible(menu, controller.hasSelection());
        // New Folder is only active in browser mode (not selection mode)
        menu.findItem(R.id.mnuNewFolder).setVisible(!controller.isSelectionMode());
        // Select all button is a toggle between select all / none, first obtain array of states
        final String[] selectArray = getActivity().getResources().getStringArray(R.array.menu_select);
        // and set / clear toggle text depending on current controller state
        menu.findItem(R.id.mnuSelectAll).setTitle(adapter.allSelected() ? selectArray[2] : selectArray[1]);
    }

    /*
     * Helper to set visibility for context-sensitive menu groups
     */
    public void setMenuItemsVisible(Menu menu, boolean visible) {
        menu.findItem(R.id.mnuSelectAll).setVisible(visible);
        menu.findItem(R.id.mnuRename).setVisible(visible);
        menu.findItem(R.id.mnuZip).setVisible(visible);
        menu.findItem(R.id.mnuDelete).setVisible(visible);
        menu.findItem(R.id.mnuCopy).setVisible(visible);
        menu.findItem(R.id.mnuCut).setVisible(visible);
        menu.findItem(R.id.mnuShare).setVisible(visible);
    }

    /**
     * Does the same work as onCreateOptionsMenu, but through the activity's inflater, so the
     * activity can fill its own menu from this fragment.
     */
    public boolean setupOptionsMenu(Menu menu) {
        // Pre-condition
        if (menu == null || controller == null || adapter == null) return false;

        getActivity().getMenuInflater().inflate(R.menu.curd_opr, menu);
        // Hide the details button on this Activity
        menu.findItem(R.id.mnuDetails).setVisible(false);
        // Context-sensitive file operation menu selections depend on the selection
        setMenuItemsVisible(menu, controller.hasSelection());
        // New Folder is only active in browser mode (not selection mode)
        menu.findItem(R.id.mnuNewFolder).setVisible(!controller.isSelectionMode());
        // Select all button is a toggle between select all / none, first obtain array of states
        final String[] selectArray = getActivity().getResources().getStringArray(R.array.menu_select);
        // and set / clear toggle text depending on current controller state
        menu.findItem(R.id.mnuSelectAll).setTitle(adapter.allSelected() ? selectArray[2] : selectArray[1]);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.search);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuild the menu on return, because the selection state may have changed while the
        // fragment was hidden.
        getActivity().invalidateOptionsMenu();
    }

    /*
     * Display dialog with New Folder input field and confirm button.
     */
    public void showCreateFolderDialog() {
        showDialog(0);
    }

    /**
     * Handles a tap on a list row. In selection mode it toggles that row; otherwise it opens a
     * readable folder, or hands a file to FileUtils.openFile.
     */
    public void openItem(int index) {

        // Store the file information here
        String entryName = controller.getItemPath(index);

        // Are we in selection mode? May need to modify selection before returning here.
        boolean selectionMode = controller.isSelectionMode();

        // Resolve the full path of selected file
        File selectedFile;

        // Capture current path before update, for path relative to this path
        String currentPath = navigator.getCurrentPath();

        // Refer to system methods for internal and external storage
        File internalRootDir = FileUtils.getInternalDir(getContext());
        File externalRootDir = FileUtils.getExternalDir(getContext());

        // Preliminary checks for root Directory paths
        if (internalRootDir != null && internalRootDir.exists() && entryName.equals(internalRootDir.getPath())) {
            selectedFile = internalRootDir;
        } else if (externalRootDir != null && externalRootDir.exists() && entryName.equals(externalRootDir.getPath())) {
            selectedFile = externalRootDir;
        } else {
            // At the root folder, avoid a double slash
            if(currentPath.equals("/")) {
                currentPath = "";
            }
            selectedFile = new File(currentPath + "/" + entryName);
        }

        // In selection mode, we are selecting/de-selecting a file for batch operation, otherwise
        // we are opening a selected file (either updating the view with new path if a directory is
        // selected or opening it if it is a file)
        if (!controller.isSelectionMode() && selectedFile.isDirectory()) {
            // This runs before the folder is loaded, so it shows the path as it was before the
            // move; it is set again after loading.
            FileUtils.setPathText(pathView, navigator.getDisplayPath());
        }

        if(selectionMode) {
            adapter.onFileSelected(index, selectedFile.getPath());
        } else if(selectedFile.isDirectory()) {
            if (selectedFile.canRead()) {
                // Resetting clears the adapter's per-folder state, so the adapter has to be
                // attached to the controller again before new entries arrive.
                controller.resetAdapterState();
                controller.setAdapter(adapter);
                controller.setEntries(navigator.loadDirectory(entryName, false, selectionMode));
                // Go back to the first row, so the new folder does not open at the old scroll
                // position.
                fileList.scrollToPosition(0);
                FileUtils.setPathText(pathView, navigator.getDisplayPath());
                if (!dirChanged) {
                    dirChanged = true;
                }
            } else {
                String rf = getString(R.string.read_fol_permissions);
                Dialogs.showError(getActivity(), rf);
            }
        } else {
            Uri uri = Uri.fromFile(selectedFile);
            try {
                FileUtils.openFile(getContext(), selectedFile);
            } catch (IOException e) {
                Dialogs.showError(getActivity(), e.getMessage());
            }
        }
    }

    /**
     * Returns true when there is no navigator. Returns false after it only clears a selection, so
     * the back press is used up. Otherwise it returns whether the navigator was already at the root.
     */
    public boolean goBack() {

        if(navigator==null) return true;

        if(controller.isSelectionMode()) {
            controller.clearSelection();
            getActivity().invalidateOptionsMenu();
            return false;
        }

        // Step back in the navigator and reload the entries
        boolean atRoot = navigator.goUp(controller.hasHeldPaths());

        controller.resetAdapterState();
        controller.setEntries(navigator.resolveEntries(controller.hasHeldPaths()));
        try{
            FileUtils.setPathText(pathView, navigator.getDisplayPath());
        } catch(Exception ex){
            // If the path text cannot be set, the activity is sent back to its home view.
            FileMgrActivity fileMgrActivity = (FileMgrActivity) getActivity();
            fileMgrActivity.navigateTo(R.id.nav_home);
        }

        if (atRoot && controller.hasHeldPaths()) {
            Dialogs.showErrorById(getActivity(), R.string.multi_sel_off);
        }

        return atRoot;
    }
}
