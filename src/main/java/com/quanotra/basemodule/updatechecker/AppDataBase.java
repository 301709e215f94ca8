/*
 * Room database that exposes a single accessor, for the update-info DAO.
 */
package com.quanotra.basemodule.updatechecker;

import androidx.room.RoomDatabase;

public abstract class AppDataBase extends RoomDatabase {
	public abstract UpdateInfoDao getUpdateInfoDao();
}
