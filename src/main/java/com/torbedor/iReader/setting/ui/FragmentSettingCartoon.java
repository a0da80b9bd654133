/*
 * Extends the PDF reading settings with three switches for comic reading: double-click zoom,
 * landscape sensor and network prompt. Each switch has its own listener that holds this fragment.
 * On resume, the switch states are read back from CartoonHelper.
 */
package com.torbedor.iReader.setting.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.tools.Util;

public class FragmentSettingCartoon extends FragmentSettingPDF {

    public PreferenceSwitch zoomSwitch;//双击缩放开关

    public PreferenceSwitch sensorSwitch;//横屏锁定开关
    public PreferenceSwitch networkPromptSwitch;//流量提示开关

    @Override
    public void findPreferences() {
        // The parent's preferences are set up first, and the three switches are added after them.
        super.findPreferences();
        zoomSwitch = addSwitchPreference(getString(R.string.setting_key_double_click_zoom), getString(R.string.cartoon_read_double_click_zoom), new DoubleClickZoomListener(this));
        sensorSwitch = addSwitchPreference(getString(R.string.setting_key_cartoon_read_sensor), getString(R.string.cartoon_read_sensor), new SensorSwitchListener(this));
        networkPromptSwitch = addSwitchPreference(getString(R.string.setting_key_read_network_prompt), getString(R.string.cartoon_read_network_prompt), new NetworkPromptListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so the switches show the current CartoonHelper values after
        // returning to this screen.
        zoomSwitch.setChecked(CartoonHelper.isDoubleClickZoomable());
        sensorSwitch.setChecked(CartoonHelper.isSensorEnable());
        networkPromptSwitch.setChecked(CartoonHelper.isNetAlertEnable());
        // The content description follows the switch state, so with double-click zoom enabled it
        // reads "double_click_zoom/on".
        Util.setContentDesc(zoomSwitch, CartoonHelper.isDoubleClickZoomable() ? "double_click_zoom/on" : "double_click_zoom/off");
        Util.setContentDesc(sensorSwitch, CartoonHelper.isSensorEnable() ? "horiz_screen_sensor/on" : "horiz_screen_sensor/off");
        Util.setContentDesc(networkPromptSwitch, CartoonHelper.isNetAlertEnable() ? "network_read/on" : "network_read/off");
    }

}
