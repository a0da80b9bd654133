/*
 * Picks the action from the task's status and APK info, acts through the download manager, the
 * install helper or the package manager, then redraws the row's status view.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Intent;
import android.view.View;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadProperty;
import com.torbedor.iReader.tools.ApkInstallUtils;

/** A tap on a download row: pauses a running download, installs a finished APK, opens an installed app, else (re)starts the download. */
public class SearchClickListener implements View.OnClickListener {
    private final ActivityDownload.ItemHolder holder;

    public SearchClickListener(ActivityDownload.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FileDownloadProperty task = holder.task;
        // A row with no task bound ignores taps.
        if (task == null) {
            return;
        }
        int status = task.downloadInfo.status;
        // With status 4, an APK already installed at its package and version is opened rather than
        // installed again.
        if (status == 4 && task.apkInfo != null
                && ApkInstallUtils.isInstalled(APP.getAppContext(), task.apkInfo.getPackageName(), task.apkInfo.getVersion())) {
            Intent launch = APP.getAppContext().getPackageManager().getLaunchIntentForPackage(task.apkInfo.getPackageName());
            // The app may have no launch activity, and then nothing opens; NEW_TASK is needed
            // because the start goes through the application context.
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                APP.getAppContext().startActivity(launch);
            }
        } else if (status == 4) {
            ApkInstallUtils.install(APP.getAppContext(), task.getFilePath());
        } else if (status == 1) {
            FileDownloadManager.getInstance().pause(task.getFilePath());
        } else {
            FileDownloadManager.getInstance().start(task.getFilePath());
        }
        // The status is read after the call, so if pause or start changes it at once, the row
        // shows that.
        holder.statusView.setState(task.downloadInfo.status, 0, false);
    }
}
