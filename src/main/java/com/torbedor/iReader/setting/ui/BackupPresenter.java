/*
 * Backs the backup page for FragmentSettingBackup. One action opens the cloud shelf fragment
 * inside ActivityContainer. The other copies the app's database file into a backup folder under
 * the work directory and toasts the result. Because the target path comes from getLocalBackupPath,
 * the copy and the success toast name the same file.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.content.res.Configuration;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.dync.FragmentLauncher;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.activity.ActivityContainer;
import com.torbedor.iReader.ui.presenter.BasePresenter;

/**
 * The backup page: the shelf is backed up to and restored from the cloud shelf; the local backup
 * copies the reader's database (shelf, marks, notes) into the work folder.
 */
public class BackupPresenter extends BasePresenter<FragmentSettingBackup> {
    /**
     * Relative to the work dir. For example, a database named x.db becomes backup/x.db.
     */
    public static final String LOCAL_BACKUP_NAME = "backup/" + DBAdapter.DATABASE_NAME;

    public BackupPresenter(FragmentSettingBackup view) {
        super(view);
    }

    public void openShelfBackup() {
        Intent intent = new Intent(getView().getActivity(), ActivityContainer.class);
        // The fragment name is resolved by FragmentLauncher, and the result travels in the url
        // extra.
        intent.putExtra("url", FragmentLauncher.loadFragment("CloudFragment"));
        getView().getActivity().startActivity(intent);
    }

    public static String getLocalBackupPath() {
        return PATH.getWorkDir() + LOCAL_BACKUP_NAME;
    }

    public void openLocalBackup() {
        String db = APP.getAppContext().getDatabasePath(DBAdapter.DATABASE_NAME).getPath();
        // The folder is created first so the copy has a directory to write into.
        FILE.createDir(PATH.getWorkDir() + "backup/");
        boolean done = FILE.copy(db, getLocalBackupPath());
        // The boolean from the copy alone decides which toast is shown.
        APP.showToast(done ? "Backed up to " + getLocalBackupPath() : "Backup failed");
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
