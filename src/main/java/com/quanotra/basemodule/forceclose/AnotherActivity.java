/*
 * Shows an error report screen: the "error" string extra plus the messages cached in LogCache are
 * joined into one text and shown in a scrolling view, and the send button opens an email chooser
 * with that text as the body. The title and button labels are framed with one character repeated
 * three times.
 */
package com.quanotra.basemodule.forceclose;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanotra.basemodule.LayoutRes;
import com.quanotra.basemodule.StringIds;
import com.quanotra.basemodule.ViewIds;
import com.quanotra.basemodule.log.db.LogPojo;
import com.quanotra.basemodule.logcache.LogCache;
import com.quanotra.basemodule.util.AppUtils;

import java.util.List;

public class AnotherActivity extends AppCompatActivity {

    private Button sendButton;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.module_exception_handler);

        ScrollView etErrorView = findViewById(ViewIds.etErrorView);

        String smile = repeatChar(128591, 3); // use character code

        TextView view = findViewById(ViewIds.tvErrorTitle);

        String errorMsg = getString(StringIds.ooops_error_msg1) + smile + ". "
                + getString(StringIds.ooops_error_msg2);
        view.setText(errorMsg);

        sendButton = findViewById(ViewIds.ibSendException);
        errorText = etErrorView.findViewById(ViewIds.error);

        // The "error" extra must be present, since new StringBuilder(null) throws a
        // NullPointerException.
        String error = getIntent().getStringExtra("error");
        StringBuilder errorBuilder = new StringBuilder(error);
        // A failure while reading the cached logs is only logged, leaving the report with the
        // error text alone or with the lines read so far.
        try {
            List<LogPojo> logs = LogCache.getLogs();
            for (int i = 0; i < logs.size(); i++) {
                errorBuilder.append(logs.get(i).getLogMsg() + "\n");
            }
        } catch (Exception e) {
            AppUtils.logAndShow(this, "Hello", e.toString(), false);
        }
        errorText.setText(errorBuilder.toString());

        String msg = smile + " " + getString(StringIds.ooops_btn_error_text) + " " + smile;

        sendButton.setText(msg);
        sendButton.setOnClickListener(v -> {
            sendFeedbackEmail(errorBuilder.toString());
        });
    }

    /**
     * Builds the text from a code point rather than a char, so a code above 0xFFFF gives two chars
     * per repetition.
     */
    public String repeatChar(int code, int num) {
        String rtn = "";
        for (int i = 0; i < num; i++) {
            rtn += new String(Character.toChars(code));
        }
        return rtn;
    }

    private void sendFeedbackEmail(String report) {
        // SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@mail.example", null));

        emailIntent.putExtra(Intent.EXTRA_TEXT, report);

        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }
}
