/*
 * Checks under Robolectric that AppUtils.logException puts exactly one entry into the shared
 * LogCache, titled with the tag, flagged as an error, with the stack trace as its message.
 */
package com.quanotra.basemodule.util;

import com.quanotra.basemodule.log.db.LogPojo;
import com.quanotra.basemodule.logcache.LogCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void logExceptionCachesOneEntryWithTheWholeTrace() {
        // The cache is static, so clearing it first lets the size check count only this call's
        // entry.
        LogCache.getLogs().clear();
        Exception e = new Exception("x");
        AppUtils.logException(RuntimeEnvironment.getApplication(), true, "Tag", e);
        // Each frame is followed by a newline, so two frames give "a\nb\n"; the message "x" is not
        // expected.
        StringBuilder trace = new StringBuilder();
        for (StackTraceElement s : e.getStackTrace())
            trace.append(s).append("\n");
        assertEquals(1, LogCache.getLogs().size());
        LogPojo log = LogCache.getLogs().get(0);
        assertEquals("Tag", log.getLogTitle());
        assertEquals(trace.toString(), log.getLogMsg());
        assertTrue(log.isError());
    }
}
