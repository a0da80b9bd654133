/*
 * Listens for package install and removal broadcasts and hands the affected package name to
 * DownloadExtras, ApkPackageTracker and an app-specific install broadcast. One static receiver
 * instance is shared, and the registered flag records whether it is currently registered. register
 * also registers DownloadReceiver, and unregister undoes both registrations.
 */
package com.torbedor.iReader.fileDownload.apk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torbedor.iReader.fileDownload.DownloadExtras;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.tools.LOG;

public class ApkReceiver extends BroadcastReceiver {

	public static ApkReceiver receiver = new ApkReceiver();
	public static IntentFilter intentFilter;
	public static boolean registered = false;

	public static void register(Context context) {
		try {
			intentFilter = new IntentFilter();
			// Package broadcasts carry the package as a "package:" data URI, so without this
			// scheme the filter would match none of them.
			intentFilter.addDataScheme("package");
			intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			context.registerReceiver(receiver, intentFilter);
			DownloadReceiver.getInstance().register(context);
			// Set only after both registerReceiver and the DownloadReceiver registration return
			// without throwing.
			registered = true;
		} catch (Exception e) {
			LOG.e(e);
		}
	}

	public static void unregister(Context context) {
		try {
			// The flag stops unregisterReceiver from being called on a receiver that was never
			// registered, which would throw.
			if (receiver != null && registered) {
				context.unregisterReceiver(receiver);
				registered = false;
			}
		} catch (Exception e) {
			LOG.e(e);
		}

		try {
			// Attempted even when this receiver was not registered, and any exception is ignored.
			DownloadReceiver.getInstance().unregister(context);
		} catch (Exception e) {
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
				// data string is "package:<name>"
				String packageName = intent.getDataString().substring(8);
				DownloadExtras.onApkInstalled(packageName);
				LOG.I("LOG", "ApkReceiver packageName:" + packageName);
				// Re-announced under an app-specific action so other components learn of the
				// install, after DownloadExtras has been told.
				Intent intent2 = new Intent();
				intent2.setAction("com.torbedor.iReader.download.Install");
				intent2.putExtra("packageName", packageName);
				context.sendBroadcast(intent2);
				ApkPackageTracker.onPackageAdded(packageName);
			} else if (intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
				ApkPackageTracker.onPackageRemoved(intent.getDataString().substring(8));
			}
		} catch (Exception e) {
			LOG.e(e);
		}
	}
}
