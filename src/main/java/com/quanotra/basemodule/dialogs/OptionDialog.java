/*
 * Message dialog with no extra content, whose setButtons sets all three buttons and turns a -1
 * positive into the default OK label.
 */
package com.quanotra.basemodule.dialogs;

import androidx.appcompat.app.AlertDialog;

public class OptionDialog extends BaseDialogFragment {

    public static OptionDialog newInstance() {
        return new OptionDialog();
    }

    @Override
    public void configure(AlertDialog.Builder builder) {

    }

    public BaseDialogFragment setButtons(int positiveBtn, int negativeBtn, int neutralBtn) {
        // -1 becomes OK, so the positive button still shows; 0 hides it, and 0 or -1 hides the
        // other two buttons.
        this.positiveButton = positiveBtn == -1 ? android.R.string.ok : positiveBtn;
        this.negativeButton = negativeBtn;
        this.neutralButton = neutralBtn;
        return this;
    }
}
