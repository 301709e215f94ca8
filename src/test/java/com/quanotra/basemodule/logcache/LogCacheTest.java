/*
 * Checks the in-memory log cache's trimming. Adding 101 entries numbered 0 to 100 leaves 51
 * entries, 50 through 100, so the oldest fifty are dropped once a hundred are held.
 */
package com.quanotra.basemodule.logcache;

import com.quanotra.basemodule.log.db.LogPojo;

import org.junit.Test;

import static org.junit.Assert.*;

public class LogCacheTest {
    @Test
    public void dropsOldestFiftyWhenHundredAreHeld() {
        LogCache.getLogs().clear();
        for (int i = 0; i <= 100; i++)
            LogCache.add(new LogPojo("T", "" + i, false));
        assertEquals(51, LogCache.getLogs().size());
        assertEquals("50", LogCache.getLogs().getFirst().getLogMsg());
        assertEquals("100", LogCache.getLogs().getLast().getLogMsg());
    }
}
