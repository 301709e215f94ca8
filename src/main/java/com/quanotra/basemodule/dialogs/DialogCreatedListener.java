/*
 * Callback that receives a dialog fragment once its dialog has been created.
 */
package com.quanotra.basemodule.dialogs;

public interface DialogCreatedListener {
    void onDialogCreated(BaseDialogFragment dialog);
}
