/*
 * Reads the newest UpdateInfo row, inserts a row and returns its id, or updates a row.
 */
package com.quanotra.basemodule.updatechecker;

public interface UpdateInfoDao {

	UpdateInfo getLatest();

	long insert(UpdateInfo updateInfo);

	void update(UpdateInfo updateInfo);
}
