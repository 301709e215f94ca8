/*
 * Room database base type whose concrete subclass manages the LogPojo table.
 */
package com.quanotra.basemodule.log.db;

import androidx.room.RoomDatabase;

public abstract class LogDatabase extends RoomDatabase {
}
