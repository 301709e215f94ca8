/*
 * Checks whether a different or newer app version is published. checkForUpdate posts startCheck to
 * the UI thread. startCheck stops when offline or when the SQLEXCE flag is set; otherwise
 * CheckUpdateTask loads or seeds the newest UpdateInfo row on a background thread, decides whether
 * a check is due, and marks it in progress. onPostExecute fetches a JSON file, parseResponse
 * copies its fields, and compareVersions shows the update prompt when the versions differ.
 * SaveUpdateTask writes the row back. The SQLEXCE preference is shared state: once a
 * SQLiteFullException sets it, nothing in this class clears it.
 */
package com.quanotra.basemodule.updatechecker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteFullException;
import android.os.AsyncTask;
import android.os.Build;

import androidx.room.Room;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quanotra.basemodule.BaseApplication;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.util.AppUtils;
import com.quanotra.basemodule.util.DateUtils;
import com.quanotra.basemodule.util.Dialogs;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
	public static void checkForUpdate(final Context context, String appName) {
		// The cast requires context to be a StartAppAdsActivity; any other context throws
		// ClassCastException, which the outer catch logs.
		try {
			((StartAppAdsActivity) context).runOnUiThread(() -> {
				try {
					startCheck(context, appName);
				} catch (Exception ex) {
					AppUtils.logMessage(context, true, "CheckUpdateE", ex.getLocalizedMessage());
				}
			});
		} catch (Exception ex) {
			AppUtils.logMessage(context, true, "CheckUpdateE", ex.getLocalizedMessage());
		}
	}

	private static void startCheck(Context context, String appName) {
		if (!AppUtils.isNetworkAvailable(context))
			return;
		// Set when a database write hit SQLiteFullException. While it is set, no check starts.
		if (AppStore.getBoolean(context, "SQLEXCE", false))
			return;
		new CheckUpdateTask(context, appName).execute();
	}

	private static void requestRemoteInfo(Context context, UpdateInfo updateInfo, String appName) {
		// The last package name segment names the remote info file
		final String packageName = context.getPackageName();
		// For a package a.b.notes the acronym is "notes", and the URL becomes the base URL plus
		// "notes.json".
		String acronym = packageName.substring(packageName.lastIndexOf('.') + 1);
		// The APP_INFO_URL preference, when present, replaces the default base URL.
		String url = AppStore.getString(context, "APP_INFO_URL", "https://appinfo.example/apps-appinfo/") + acronym + ".json";
		AppUtils.logMessage(context, false, "jsonUrl: ", url, false);
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
				url, null,
				response -> {
					AppUtils.logMessage(context, false, "CheckUpdate-3:" + updateInfo.lastUpdateTime, response.toString(), false);
					parseResponse(context, updateInfo, response, appName);
				}, error -> {
					// With error saved as true, CheckUpdateTask returns early on later runs
					// however many days have passed, unless updateDownload is set.
					updateInfo.error = true;
					new SaveUpdateTask(context).execute(updateInfo);
				});
		try {
			BaseApplication.getInstance().addToRequestQueue(jsonObjReq, "CheckUpdate");
		} catch (RuntimeException e) {
			return;
		}
	}


	private static void compareVersions(Context context, UpdateInfo updateInfo) {
		try {
			// A non-numeric version code throws here, and the catch below drops the whole
			// comparison, logging why.
			long latestVersionCode = Long.parseLong(updateInfo.versionCode);
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					context.getPackageName(), 0);
			String versionName = info.versionName;
			// getLongVersionCode exists from API 28. Older releases only have the int field.
			long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
					? info.getLongVersionCode() : info.versionCode;

			AppUtils.logMessage(context, true, "UpdateInfo", "LV: " + versionName + ", LVC: " + versionCode +
					" & AV: " + updateInfo.versionName + ", AVC: " + updateInfo.versionCode, false);

			updateInfo.updateDownload = false;
			// Any difference in version name, in either direction, prompts. Only when the names
			// match is the code compared: local 1.2/12 against remote 1.2/13 prompts, and remote
			// 1.2/12 does not.
			if (!updateInfo.versionName.equals(versionName)) {
				new SaveUpdateTask(context).execute(updateInfo);
				Dialogs.showUpdatePrompt(context, updateInfo);
			} else if (latestVersionCode > versionCode) {
				new SaveUpdateTask(context).execute(updateInfo);
				Dialogs.showUpdatePrompt(context, updateInfo);
			} else {
				// Every branch saves the row, and updateDownload is false in all three.
				updateInfo.updateDownload = false;
				new SaveUpdateTask(context).execute(updateInfo);
			}

		} catch (Exception e) {
			AppUtils.logException(context, true, "CheckUpdateE", e);
		}
	}

	private static void parseResponse(Context context, UpdateInfo updateInfo, JSONObject json, String appName) {
		try {
			// A status other than "ok" (any case) shows error_msg and returns without saving, so
			// the row stays marked in progress.
			if (!"ok".equalsIgnoreCase(json.getString("status"))) {
				String error = json.getString("error_msg");
				AppUtils.logAndShow(context, "CheckUpdateE", error, true);
				return;
			}
			updateInfo.appName = appName;
			updateInfo.store = json.getString("appStore");
			updateInfo.versionName = json.getString("version");
			updateInfo.versionCode = json.getString("versionCode");
			updateInfo.url = json.getString("url");
			// A fresh timestamp on each successful fetch starts the 29-day wait again.
			updateInfo.lastUpdateTime = System.currentTimeMillis();
			updateInfo.inProgress = false;

			compareVersions(context, updateInfo);
		} catch (RuntimeException | JSONException e) {
			AppUtils.logException(context, true, "CheckUpdateE", e);
			return;
		}
		// compareVersions has already queued a save. This queues a second save of the same object
		// unless the disk-full flag has been set.
		if (AppStore.getBoolean(context, "SQLEXCE", false))
			return;
		new SaveUpdateTask(context).execute(updateInfo);
	}

	private static class CheckUpdateTask extends AsyncTask<Void, Void, UpdateInfo> {
		private Context context;
		private String appName;

		public CheckUpdateTask(Context context, String appName) {
			this.context = context;
			this.appName = appName;
		}

		@Override
		protected UpdateInfo doInBackground(Void... voids) {
			// Each run builds a new Room instance on the file "app-info". The DAO calls below run
			// on this background thread.
			try {
				AppDataBase db = Room.databaseBuilder(context,
						AppDataBase.class, "app-info")
						.build();
				UpdateInfoDao updateInfoDao = db.getUpdateInfoDao();
				UpdateInfo updateInfo = updateInfoDao.getLatest();
				// The first run seeds a row with version 1.0, code 1, and the store URL for this
				// package, then keeps the generated id so later updates match it.
				if (updateInfo == null) {
					updateInfo = new UpdateInfo();
					updateInfo.appName = appName;
					updateInfo.store = "Google Play Store";
					updateInfo.versionCode = "1";
					updateInfo.versionName = "1.0";
					updateInfo.url = "https://play.google.com/store/apps/details?id=" + context.getApplicationInfo().packageName;
					updateInfo.inProgress = false;
					updateInfo.error = false;
					updateInfo.lastUpdateTime = System.currentTimeMillis();
					updateInfo.updateDownload = false;
					updateInfo.id = updateInfoDao.insert(updateInfo);
				}

				// With updateDownload set, the stored remote data is compared straight away, with
				// no timer and no network request.
				if (updateInfo.updateDownload) {
					compareVersions(context, updateInfo);
					return null;
				} else {
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(System.currentTimeMillis());
					Date curDate = calendar.getTime();
					calendar.setTimeInMillis(updateInfo.lastUpdateTime);

					// A freshly seeded row gives diff 0, so no request is made until 29 days
					// later. A row last checked 30 days ago with error false gives diff 30 and
					// goes on to the request.
					long diff = DateUtils.daysBetween(calendar.getTime(), curDate);

					// Synced in last 5 days
					if (updateInfo.inProgress && diff < 5)
						return null;

					// Check again only after 29 days and when the last check had no error
					if (diff < 29 || updateInfo.error) {
						AppUtils.logMessage(context, false, "CheckUpdateLast", "Last update days before: " + diff, false);
						return null;
					}

					// The in-progress mark is saved before the request is sent, so a later run
					// that sees it within 5 days returns early.
					updateInfo.inProgress = true;
					updateInfoDao.update(updateInfo);
				}
				return updateInfo;
			} catch (SQLiteFullException e) {
				// A full disk sets the flag, which stops all later checks in startCheck and stops
				// the save at the end of parseResponse.
				AppStore.putBoolean(context, "SQLEXCE", true);
			} catch (RuntimeException e) {
				AppUtils.logException(context, true, "CheckUpdateE", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(UpdateInfo updateInfo) {
			if (updateInfo == null)
				return;
			// Runs on the UI thread. A null result means no check is due or an error was already
			// handled.
			requestRemoteInfo(context, updateInfo, appName);
		}
	}

	private static class SaveUpdateTask extends AsyncTask<UpdateInfo, Void, Void> {
		private Context context;

		public SaveUpdateTask(Context context) {
			this.context = context;
		}

		@Override
		protected Void doInBackground(UpdateInfo... info) {
			try {
				AppDataBase db = Room.databaseBuilder(context,
						AppDataBase.class, "app-info")
						.build();
				UpdateInfoDao updateInfoDao = db.getUpdateInfoDao();
				// The update matches on id, so it only changes a row that CheckUpdateTask read or
				// inserted. Other runtime errors are swallowed.
				updateInfoDao.update(info[0]);
			} catch (SQLiteFullException e) {
				AppStore.putBoolean(context, "SQLEXCE", true);
			} catch (RuntimeException e) {

			}
			return null;
		}
	}
}
