package com.torbedor.iReader.setting.ui;

import android.preference.Preference;

import com.torbedor.iReader.cartoon.CartoonHelper;

/** The comic page's tilt-to-turn switch: keeps the new state in the reading config. */
public class SensorSwitchListener implements Preference.OnPreferenceChangeListener {
    private final FragmentSettingCartoon mFragment;

    public SensorSwitchListener(FragmentSettingCartoon fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        CartoonHelper.setSensorEnable((Boolean) newValue);
        return true;
    }
}
