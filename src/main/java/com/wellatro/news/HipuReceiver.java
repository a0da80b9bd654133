/*
 * Handles three kinds of broadcasts: a finished system download, the offline-log alarm action, and
 * anything else, which is treated as a network change. A finished download id is matched in order
 * against the app-update id in the "update_download" preferences, then HipuApplication.pendingIds,
 * then AdCardRegistry. The first match wins and returns. Matched downloads go through
 * checkDownloadStatus, which queries DownloadManager and hands a successful file to AdInstaller.
 * The other two branches only start HipuService with service_type 70 or 50.
 */
package com.wellatro.news;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;

import unnamed.AdCard;
import unnamed.AdCardRegistry;
import unnamed.AdClickTracker;
import unnamed.AdInstaller;
import unnamed.DownloadEvent;
import unnamed.MacroUtils;
import unnamed.PrefsStore;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.EventBusManager;

/**
 * Broadcast receiver for download update-info completed events and so on.
 */
public class HipuReceiver extends BroadcastReceiver {

	private static final String TAG = HipuReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "HipuReceiver, receive:" + intent.getAction());
		if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			// An absent extra gives 0.
			long Id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

			// app update download
			SharedPreferences preferences = HipuApplication.getInstance()
					.getSharedPreferences("update_download", Context.MODE_PRIVATE);
			long downloadId = preferences.getLong("downloadId", 0);
			// -1 marks the update download as already handled. It is committed before the status
			// check, so a second broadcast for the same id no longer matches here.
			if (Id == downloadId && downloadId != -1) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putLong("downloadId", -1);
				editor.commit();
				checkDownloadStatus(context, Id, null);
				return;
			}

			// other tracked update downloads
			HashSet<Long> downloadIds = HipuApplication.pendingIds;
			// pendingIds is shared application state. The id is removed after the status check, so
			// it matches only once.
			if (downloadIds != null && downloadIds.contains(Id)) {
				checkDownloadStatus(context, Id, null);
				downloadIds.remove(Id);
				return;
			}

			// ad, install ad package
			final AdCard ad2 = AdCardRegistry.find(Id);
			if (ad2 != null) {
				boolean adInstalled;
				// If the package is already on the device, the download counts as installed (event
				// 102) and the file is left alone. Otherwise event 8 is posted, and
				// checkDownloadStatus's result decides adInstalled.
				if (AdClickTracker.isAppInstalled(ad2.getPackageName(), context)) {
					EventBusManager.getInstance().post(new DownloadEvent(ad2
							.getAid(), 102, 100));
					adInstalled = true;
				} else {
					EventBusManager.getInstance().post(new DownloadEvent(ad2
							.getAid(), 8, 100));
					adInstalled = checkDownloadStatus(context, Id, ad2);
				}

				// If the ad is standard ad and install failed, don't send the download success events
				if (ad2.getFlag() == 1 && adInstalled) {
					AdClickTracker.trackEvent(ad2, "app_download_success");
					MacroUtils.reportMonitorUrls(ad2.fidMonitorUrls, String.valueOf(ad2.getAid()), false);
					ad2.setEvent("app_download_success");
					// Stores status 8 at progress 100 for this card and download id in the
					// registry.
					AdCardRegistry.updateStatus(ad2, Id, 8, 100);
				}
			}
		} else if (intent.getAction().equals("com.hipu.wellatro.sendOfflineLog")) {
			Log.v(TAG, "////// send offline log alarm triggled");

			Intent sIntent = new Intent(context, HipuService.class);
			sIntent.putExtra("service_type", 70);
			startServiceSafely(context, sIntent);
		} else {// network changes
			Log.v(TAG, "///////// received network status change event");
			UserInfo user = UserManager.getInstance().getUser();
			// Without a user, or with a user id of 0 or less, nothing is started.
			if (user == null || user.userId <= 0)
				return;
			Log.v(TAG, "user id:" + user.userId);

			// Favorites are requested through HipuService (type 50) only while the application
			// flag says they are not loaded.
			if (!HipuApplication.getInstance().favoritesLoaded) {
				Intent sIntent = new Intent(context, HipuService.class);
				sIntent.putExtra("service_type", 50);
				startServiceSafely(context, sIntent);
			}
		}
	}

	/**
	 * On the device brand checked through Build.BRAND, any exception from startService is
	 * swallowed. On other devices it propagates out of onReceive.
	 */
	private void startServiceSafely(Context context, Intent intent) {
		if ("oppo".equalsIgnoreCase(android.os.Build.BRAND)) {
			try {
				context.startService(intent);
			} catch (Exception localException) {
			}
		}else{
		context.startService(intent); }
	}

	/**
	 * Returns true only when DownloadManager reports the id as STATUS_SUCCESSFUL with a non-empty
	 * local file name and the install call is reached. Any other status, a missing row, an old
	 * SDK, a null context or an exception gives false. With ad null, the file is installed as an
	 * app update. With an ad, the install path is saved, an install check is scheduled after 1000
	 * * 60 * 2 = 120000 ms, and ad_service_type is set so that the next HipuService start runs
	 * checkInstalledApps.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private boolean checkDownloadStatus(Context context, long downloadId, AdCard ad) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			return false;
		}

		if (context == null)
			return false;

		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		DownloadManager manager = (DownloadManager) context.getSystemService(
				Context.DOWNLOAD_SERVICE);
		Cursor cursor = null;
		try {
			cursor = manager.query(query);
			if (cursor != null && cursor.moveToFirst()) {
				int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
				if (statusIndex < 0) {
					return false;
				}
				int status = cursor.getInt(statusIndex);
				// Failed, paused and pending downloads all return false here, which keeps the
				// caller from sending ad download-success events.
				if (DownloadManager.STATUS_SUCCESSFUL != status) {
					Log.v("AdvertisementLog", "SInstall: download failed or cancelled");
					return false;
				}

				Log.d(TAG, "download update package success, going to update");
				Log.d("AdvertisementLog", "download update package success, going to update");
				String filepathname = cursor.getString(cursor
						.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
				if (TextUtils.isEmpty(filepathname)) {
					return false;
				}
				if (ad == null) {
					// install the app update package
					AdInstaller.install(filepathname, context);
				} else {
					// install for ad package
					AdCardRegistry.saveInstallPath(ad.getPackageName(), filepathname);
					HipuApplication.getInstance().scheduleInstallCheck(downloadId, 1000 * 60 * 2);
					PrefsStore.putBoolean("ad_service_type", true);
					AdInstaller.install(context, filepathname, ad);
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including the early returns inside the try.
			if (cursor != null) {
				cursor.close();
			}
		}

		return false;
	}
}
