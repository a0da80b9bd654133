package com.torbedor.iReader.setting.ui;

import android.preference.Preference;

import com.torbedor.iReader.cartoon.CartoonHelper;

/** The comic page's double-tap zoom switch: keeps the new state in the reading config. */
public class DoubleClickZoomListener implements Preference.OnPreferenceChangeListener {
    private final FragmentSettingCartoon mFragment;

    public DoubleClickZoomListener(FragmentSettingCartoon fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        CartoonHelper.setDoubleClickZoomable((Boolean) newValue);
        return true;
    }
}
