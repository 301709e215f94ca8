/*
 * Base for alert dialogs built with an AlertDialog builder from fields set before showing.
 * onCreateDialog applies the title and message, then the subclass's configure adds its content,
 * and the buttons come last. showWithText stores the context, texts and callback, applies the
 * dialog theme and adds the fragment through the activity's support fragment manager. Positive and
 * negative buttons pass their button code to the callback, while the neutral button only
 * dismisses.
 */
package com.quanotra.basemodule.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanotra.basemodule.AppThemes;
import com.quanotra.basemodule.util.AppUtils;
import com.quanotra.basemodule.util.Dialogs;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Must be an AppCompatActivity, because showWithText and show cast it; only showWithText sets
     * it.
     */
    protected Context context;
    protected int titleId;
    protected String title;
    protected String message;
    protected DialogResultListener callback;
    /**
     * For each button field, 0 and -1 both mean the button is left out.
     */
    protected int positiveButton = android.R.string.ok;
    protected int negativeButton = android.R.string.cancel;
    protected int neutralButton = -1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if(title != null && !title.isEmpty())
            builder.setTitle(title);
        if(message != null && !message.isEmpty())
            builder.setMessage(message);
        // Applied after the text title, so a valid titleId overrides title.
        if(titleId != 0 && titleId != -1) {
            builder.setTitle(titleId);
        }

        configure(builder);

        if(positiveButton != 0 && positiveButton != -1) {
            // i is the builder's button constant for the pressed button, and the result object is
            // always null.
            builder.setPositiveButton(positiveButton, (DialogInterface dialogInterface, int i) -> {
                Dialogs.dismissDialog(dialogInterface);
                if (callback != null)
                    callback.onResult(i, null);
            });
        }
        if(negativeButton != 0 && negativeButton != -1) {
            builder.setNegativeButton(negativeButton, (DialogInterface dialogInterface, int i) -> {
                Dialogs.dismissDialog(dialogInterface);
                if (callback != null)
                    callback.onResult(i, null);
            });
        }
        if(neutralButton != 0 && neutralButton != -1) {
            builder.setNeutralButton(neutralButton, (DialogInterface dialogInterface, int i) -> {
                Dialogs.dismissDialog(dialogInterface);
            });
        }

        return builder.create();
    }

    public abstract void configure(AlertDialog.Builder builder);

    public void showWithResources(Context context, int title, int message, DialogResultListener callback) {
        // Both ids are turned into strings at once, so both must be valid resource ids.
        showWithText(context, context.getText(title).toString(), context.getText(message).toString(), callback);
    }

    public void showWithText(Context context, String title, String message, DialogResultListener callback) {
        this.context = context;
        // A null argument keeps whatever text was set before.
        if(title != null)
            this.title = title;
        if(message != null)
            this.message = message;
        this.callback = callback;

        setStyle(STYLE_NORMAL, AppThemes.MyDialogTheme);
        // Added under the tag COMMON_DIALOG through the activity's support fragment manager.
        show(((AppCompatActivity) context).getSupportFragmentManager(), "COMMON_DIALOG");
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Nothing is added once the activity is finishing, and any exception from the transaction
        // is logged instead of thrown.
        try {
            if(!((AppCompatActivity) context).isFinishing()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(this, tag);
                ft.commit();
            }
        } catch (Exception e) {
            AppUtils.logException(context, true, "Dialog", e);
        }
    }
}
