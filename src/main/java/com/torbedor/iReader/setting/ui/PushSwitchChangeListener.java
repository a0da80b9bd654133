/*
 * Passes the push switch's new Boolean to the config changer taken from the notice page. It
 * returns true, so the preference always accepts the change and shows the new state.
 */
package com.torbedor.iReader.setting.ui;

import android.preference.Preference;

/** The push-message switch: the notice page's config changer keeps the new state. */
public class PushSwitchChangeListener implements Preference.OnPreferenceChangeListener {
    private final FragmentSettingNotice mFragment;
    private final PreferenceSwitch mSwitch;

    public PushSwitchChangeListener(FragmentSettingNotice fragment, PreferenceSwitch pushSwitch) {
        mFragment = fragment;
        mSwitch = pushSwitch;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        FragmentSettingNotice.getConfigChanger(mFragment).enablePushSwitch((Boolean) newValue);
        return true;
    }
}
