package com.quanotra.basemodule.updatechecker;

/**
 * Update-check record stored in the UpdateInfo table (columns named in UpdateInfoDao_Impl).
 */
public class UpdateInfo {
	public long id;
	public String appName;
	/**
	 * Kept as text: compared as strings, "10" sorts before "9".
	 */
	public String versionCode;
	public String versionName;
	public String url;
	public String store;
	public long lastUpdateTime;
	public boolean inProgress;
	public boolean error;
	public boolean updateDownload;
}
