/*
 * Exercises the shared message, option and input dialog fragments on a bare AppCompat activity.
 * The show helper opens a dialog with a title and message, drains the looper and returns the
 * AlertDialog. Its callback appends the pressed button or result code, and the returned data, to a
 * shared list that each test inspects. The tests check button labels and visibility, the reported
 * choice, and the text returned by the input field's editor action. They also check that an input
 * dialog is restored under the common tag after recreation.
 */
package com.quanotra.basemodule.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.obmevo.filemgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Filled by the callback in pairs: which, then data.
     */
    private final List<Object> results = new ArrayList<>();

    private AlertDialog show(BaseDialogFragment dialog, String title, String message) {
        dialog.showWithText(activity, title, message, (which, data) -> { results.add(which); results.add(data); });
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog.getDialog();
    }

    private static String text(View v) { return ((TextView) v).getText().toString(); }

    @Test
    public void messageDialogShowsTextAndButtonsAndReportsThePressedOne() {
        // setButtons takes positive, negative and neutral label resources in that order;
        // MessageDialog is expected to keep the neutral button hidden even though a label is
        // passed.
        AlertDialog d = show(MessageDialog.newInstance().setButtons(R.string.rate_app, R.string.review_btn_later, R.string.update_not_now), "Rate", "Please rate");
        assertEquals("Rate", text(d.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals("Please rate", text(d.findViewById(android.R.id.message)));
        assertEquals("Rate now", text(d.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertEquals("Later", text(d.getButton(DialogInterface.BUTTON_NEGATIVE)));
        assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, results.get(0));
        assertFalse(d.isShowing());
    }

    @Test
    public void optionDialogFallsBackToOkAndShowsNeutral() {
        // -1 for positive and negative: positive falls back to the platform OK label, negative is
        // hidden, and the neutral label is shown.
        AlertDialog d = show(OptionDialog.newInstance().setButtons(-1, -1, R.string.update_not_now), "T", "M");
        assertEquals(activity.getString(android.R.string.ok), text(d.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, d.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, results.get(0));
    }

    @Test
    public void inputDialogReturnsTextOnKeyboardAction() {
        // Created with null and shown with a null message, so only the title and the input field
        // carry content.
        InputDialog dialog = InputDialog.create(null);
        show(dialog, "Name", null);
        dialog.inputField.setText("notes.txt");
        // the keyboard's action key sends the action the field asks for
        dialog.inputField.onEditorAction(dialog.inputField.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // RESULT_OK and the field's text arrive as one which/data pair.
        assertEquals(List.of(Activity.RESULT_OK, "notes.txt"), results);
    }

    @Test
    public void inputDialogIsRebuiltAfterRecreation() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        InputDialog.create(null).showWithText(c.get(), "Name", null, (which, data) -> results.add(data));
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; the fragment manager restores the dialog
        // fragment, with a new inputField, under the common tag.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        InputDialog rebuilt = (InputDialog) c.get().getSupportFragmentManager().findFragmentByTag("COMMON_DIALOG");
        assertTrue(rebuilt.getDialog().isShowing());
        rebuilt.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        // After the restored dialog's Done action the dialog is gone, and the callback given
        // before recreation has received nothing.
        assertNull(rebuilt.getDialog());
        assertTrue(results.isEmpty());
    }
}
