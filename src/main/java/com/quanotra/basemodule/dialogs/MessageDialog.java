/*
 * Plain message dialog with no extra content; setButtons sets the positive and negative buttons
 * but always clears the neutral one.
 */
package com.quanotra.basemodule.dialogs;

import androidx.appcompat.app.AlertDialog;

public class MessageDialog extends BaseDialogFragment {
    public static MessageDialog newInstance() {
        return new MessageDialog();
    }

    @Override
    public void configure(AlertDialog.Builder builder) {

    }

    public MessageDialog setButtons(int positiveBtn, int negativeBtn, int neutralBtn) {
        this.positiveButton = positiveBtn;
        this.negativeButton = negativeBtn;
        this.neutralButton = -1;
        return this;
    }
}
