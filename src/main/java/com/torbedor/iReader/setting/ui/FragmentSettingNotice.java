/*
 * Shows the message-push settings screen and initialises its single switch from the general
 * config's mEnablePush flag. Changes are handled by PushSwitchChangeListener, which receives this
 * fragment and the switch, and can reach the config writer through the static getConfigChanger.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * 消息推送设置
 */
public class FragmentSettingNotice extends AbsFragmentSetting {

    /**
     * Created after bindPushSwitch, but the change listener only fires on a later user action, by
     * which time it is set.
     */
    public ConfigChanger configChanger;

    // 供同包的回调类访问
    public static ConfigChanger getConfigChanger(FragmentSettingNotice notice) {
        return notice.configChanger;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting_notice);
        bindPushSwitch();
        configChanger = new ConfigChanger();
    }

    private void bindPushSwitch() {
        final PreferenceSwitch pushSwitch = (PreferenceSwitch) findPreference(getString(R.string.setting_key_push_message));
        // The initial checked state is set before the listener is attached, so loading the saved
        // value triggers no change handling.
        pushSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnablePush);
        pushSwitch.setOnPreferenceChangeListener(new PushSwitchChangeListener(this, pushSwitch));
    }
}
