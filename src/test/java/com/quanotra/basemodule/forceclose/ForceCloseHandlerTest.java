/*
 * Checks the crash path. After the main activity is set up, calling the default uncaught exception
 * handler starts the crash screen with the stack trace in its error extra. The crash screen shows
 * the trace followed by the cached log lines. Its send button opens a chooser around a mailto
 * SENDTO intent carrying that same text. The log cache is cleared and seeded with one line first,
 * so the expected text is exact.
 */
package com.quanotra.basemodule.forceclose;

import android.content.Intent;
import android.widget.TextView;

import com.obmevo.filemgr.FileMgrActivity;
import com.obmevo.filemgr.R;
import com.quanotra.basemodule.log.db.LogPojo;
import com.quanotra.basemodule.logcache.LogCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForceCloseHandlerTest {
    @Test
    public void uncaughtExceptionOpensCrashScreenThatMailsTheReport() {
        FileMgrActivity a = Robolectric.buildActivity(FileMgrActivity.class).setup().get();
        // Drops activities started during setup so the next started intent is the crash screen.
        shadowOf(a).clearNextStartedActivities();
        LogCache.getLogs().clear();
        LogCache.add(new LogPojo("T", "cached line", true));
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        Intent crash = shadowOf(a).getNextStartedActivity();
        assertEquals(AnotherActivity.class.getName(), crash.getComponent().getClassName());
        String trace = crash.getStringExtra("error");
        // The trace begins with the exception's toString and contains tab-prefixed frames, the way
        // printStackTrace writes them.
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: boom") && trace.contains("\tat "));

        AnotherActivity screen = Robolectric.buildActivity(AnotherActivity.class, crash).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tvErrorTitle)).getText().toString().startsWith("Ooops"));
        // The single cached line is appended after the trace and ends with a newline.
        assertEquals(trace + "cached line\n", ((TextView) screen.findViewById(R.id.error)).getText().toString());
        screen.findViewById(R.id.ibSendException).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(trace + "cached line\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
