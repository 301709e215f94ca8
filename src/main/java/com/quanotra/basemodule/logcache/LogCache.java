/*
 * In-memory, process-wide log buffer shared through static members. AppUtils appends entries, and
 * getLogs hands out the live list itself.
 */
package com.quanotra.basemodule.logcache;

import com.quanotra.basemodule.log.db.LogPojo;

import java.util.LinkedList;

public class LogCache {
    private final static int maxLimit = 100;
    private final static int SIZE = 50;
    private static LinkedList<LogPojo> logs = new LinkedList<>();

    public final static void add(LogPojo logPojo) {
        // At 100 entries the oldest 50 are removed before the append, so a full buffer drops to
        // 51.
        if (logs.size() >= maxLimit) {
            // Drop the oldest entries
            for (int i = 0; i < SIZE; i++)
                logs.removeFirst();
        }

        logs.add(logPojo);
    }

    public static LinkedList<LogPojo> getLogs() {
        return logs;
    }
}
