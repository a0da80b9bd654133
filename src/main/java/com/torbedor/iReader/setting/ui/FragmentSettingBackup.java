/*
 * Shows the backup settings screen, with entries for shelf backup and local backup. Clicks on them
 * are passed to a BackupPresenter, and rapid repeat taps are filtered out first.
 */
package com.torbedor.iReader.setting.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class FragmentSettingBackup extends AbsFragmentSetting<BackupPresenter> implements Preference.OnPreferenceClickListener {
    public Preference backupRestorePreference;
    public Preference localBackupPreference;

    public FragmentSettingBackup() {
	    super();
	    // Attached in the constructor, so presenter exists before onCreate and any click handler
	    // use it.
	    attachPresenter(new BackupPresenter(this));
    }

    private void initPreferences() {
        backupRestorePreference = this.findPreference(getString(R.string.setting_key_shelf_backup_restore));
        localBackupPreference =  this.findPreference(getString(R.string.setting_key_local_backup_restore));
        backupRestorePreference.setOnPreferenceClickListener(this);
        localBackupPreference.setOnPreferenceClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Configuration changes reach the presenter only in multi-window mode and when a presenter
	    // is attached.
	    if (APP.isInMultiWindowMode && presenter != null) {
		    presenter.onConfigurationChanged(newConfig);
	    }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initPreferences, since findPreference needs the inflated hierarchy to
        // return the two preferences.
        addPreferencesFromResource(R.xml.setting_backup);
        initPreferences();
    }


    @Override
    public boolean onPreferenceClick(Preference preference) {
    	//就在此处写快速点击
    	if (Util.inQuickClick(200)) {
    		return true;
    	}
        if (preference == localBackupPreference) {
            presenter.openLocalBackup();
        } else if (preference == backupRestorePreference) {
            presenter.openShelfBackup();
        }
        return true;
    }

    
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
