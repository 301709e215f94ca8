/*
 * Callback that receives a dialog's result code and an optional result object.
 */
package com.quanotra.basemodule.dialogs;

public interface DialogResultListener {
    void onResult(int resultCode, Object object);
}
