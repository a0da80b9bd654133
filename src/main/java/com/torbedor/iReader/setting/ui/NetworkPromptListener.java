package com.torbedor.iReader.setting.ui;

import android.preference.Preference;

import com.torbedor.iReader.read.Config.ConfigMgr;

/** The comic page's mobile-data warning switch: keeps the new state in the reading config. */
public class NetworkPromptListener implements Preference.OnPreferenceChangeListener {
    private final FragmentSettingCartoon mFragment;

    public NetworkPromptListener(FragmentSettingCartoon fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ConfigMgr.getInstance().getReadConfig().enableCartoonNetworkAlert((Boolean) newValue);
        return true;
    }
}
