/*
 * Asks for text typed into an EditText that configure builds. The listener passed to create runs
 * after the base class has built the dialog, so inputField already exists when the listener sees
 * it. Pressing the keyboard's done action sends RESULT_OK and the text to the callback, then
 * dismisses the dialog. Dialogs made by the no-argument constructor have no listener.
 */
package com.quanotra.basemodule.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanotra.basemodule.util.AppUtils;

public class InputDialog extends BaseDialogFragment {
    /**
     * 0 or -1 means no hint is set.
     */
    private int hintResId;
    private DialogCreatedListener listener;
    /**
     * A new field is created on each configure call, so it stays null until onCreateDialog has
     * run.
     */
    public EditText inputField;

    /**
     * Used by the system to rebuild the dialog after it was destroyed; the rebuilt one has no
     * listener or callback.
     */
    public InputDialog() {
    }

    private InputDialog(DialogCreatedListener listener) {
        this.listener = listener;
    }

    public static InputDialog create(DialogCreatedListener listener) {
        return new InputDialog(listener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The super call has already run configure, so the listener can reach inputField here.
        if(listener != null) {
            listener.onDialogCreated(this);
        }
        return dialog;
    }

    @Override
    public void configure(AlertDialog.Builder builder) {
        inputField = new EditText(requireContext());
        inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only DONE closes the dialog, handing the text to the callback if there is one.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (callback != null)
                        callback.onResult(Activity.RESULT_OK, inputField.getText().toString());
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // 20 dp of padding on every side, turned into pixels.
        int imagePadding = (int) AppUtils.dpToPx(20, requireContext());
        inputField.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        if(hintResId != 0 && hintResId != -1) {
            inputField.setHint(hintResId);
        }

        // set it into AlertDialog.Builder
        builder.setView(inputField);
    }
}
