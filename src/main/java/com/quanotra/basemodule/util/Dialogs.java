/*
 * UI helpers for toasts and prompts. showRatePrompt and showUpdatePrompt build non-cancelable
 * dialogs from string resources. On the positive button they open a store or update URI and set
 * AppUsageTracker's review flag, and failures there come back through showError. showError logs
 * the text and shows a long toast on the UI thread. The two dismissDialog overloads close dialogs
 * and swallow any exception.
 */
package com.quanotra.basemodule.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quanotra.basemodule.StringIds;
import com.quanotra.basemodule.data.AppUsageTracker;
import com.quanotra.basemodule.dialogs.MessageDialog;
import com.quanotra.basemodule.dialogs.OptionDialog;
import com.quanotra.basemodule.updatechecker.UpdateInfo;

public class Dialogs {

    public static String getReviewMessage(Context ctx) {
        String appName = (String) ctx.getResources().getText(StringIds.app_name);
        String msg1 = (String) ctx.getResources().getText(StringIds.review_msg1);
        String msg2 = (String) ctx.getResources().getText(StringIds.review_msg2);
        // With msg1 A, app name N and msg2 B, the result is "A 'N'. B.".
        return msg1 + " '" + appName + "'. " + msg2 + ".";
    }

    public static String getReviewTitle(Context ctx) {
        String appName = (String) ctx.getResources().getText(StringIds.app_name);
        String title = (String) ctx.getResources().getText(StringIds.review_title);
        // The title comes first, then the app name, separated by one space.
        return title + " " + appName;
    }

    public static void showRatePrompt(final Context ctx) {
        MessageDialog dialog = MessageDialog.newInstance();
        // Only the positive button is handled below; any other button has no action here.
        dialog.setButtons(StringIds.rate_app, StringIds.review_btn_later, -1);
        dialog.setCancelable(false);
        dialog.showWithText(ctx,
                Dialogs.getReviewTitle(ctx),
                Dialogs.getReviewMessage(ctx),
                (which, data) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        try {
                            Uri uri = StoreLinks.getAppStoreUri(ctx);
                            ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));

                            // The flag is set only after startActivity returns, so a failed launch
                            // leaves it unchanged.
                            AppUsageTracker.setAskReview(ctx, true);
                        } catch (Exception e) {
                            showError(ctx, e.getMessage());
                        }
                    }
                });
    }

    public static void showError(final Context ctx, final String msg) {
        // Null or empty text shows nothing and is not logged.
        if (msg == null || msg.isEmpty())
            return;

        // The context must be an AppCompatActivity for the cast below; posting through
        // runOnUiThread lets background threads call this.
        AppUtils.logMessage(ctx, false,"AppLog", msg);

        ((AppCompatActivity) ctx).runOnUiThread(() -> Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show());
    }

    public static void showErrorById(Context ctx, int errorId) {
        showError(ctx, ctx.getString(errorId));
    }

    public static void showUpdatePrompt(final Context ctx, final UpdateInfo updateInfo) {
        OptionDialog dialog = OptionDialog.newInstance();
        dialog.setButtons(StringIds.update_now, StringIds.update_not_now, -1);
        dialog.setCancelable(false);
        // The message reads update_msg1, the quoted versionName, then update_msg2, for example M1
        // 'X' M2.
        dialog.showWithText(ctx,
                ctx.getString(StringIds.title_update),
                ctx.getString(StringIds.update_msg1) + " '" + updateInfo.versionName + "' " +
                        ctx.getString(StringIds.update_msg2),
                (which, data) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        try {
                            Uri uri = Uri.parse(updateInfo.url);
                            ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));

                            // The same review flag as in the rate prompt is set once the update
                            // page opens.
                            AppUsageTracker.setAskReview(ctx, true);
                        } catch (Exception e) {
                            showError(ctx, e.getMessage());
                        }
                    }
                });
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            // isShowing guards against dismissing a dialog that is not on screen.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    public static void dismissDialog(DialogInterface dialog) {
        try {
            // DialogInterface has no isShowing, so only null is checked, and any dismiss error is
            // swallowed.
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
