package com.quanotra.basemodule.forceclose;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught-exception handler: opens AnotherActivity with the stack trace in the "error" extra,
 * then ends the process.
 */
public class ForceCloseHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Held for the handler's lifetime and used as the context of the report intent.
     */
    private final Activity activity;

    public ForceCloseHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        // printStackTrace also writes causes and suppressed exceptions, so the extra holds the
        // whole chain.
        exception.printStackTrace(new PrintWriter(stackTrace));
        Intent intent = new Intent(activity, AnotherActivity.class);
        intent.putExtra("error", stackTrace.toString());
        // The report screen is started before the process is killed; in the other order nothing
        // would be started.
        activity.startActivity(intent);
        Process.killProcess(Process.myPid());
    }
}
