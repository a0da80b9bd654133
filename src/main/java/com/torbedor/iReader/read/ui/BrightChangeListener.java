/*
 * Turns the slider's percent into a 0 to 1 brightness and the system switch into auto brightness.
 * Each is written to the night or the day setting according to the current read mode.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.WindowReadBright;

/**
 * The menu brightness window's slider and system-brightness switch.
 */
public class BrightChangeListener implements ListenerBright {
    public final BookBrowserFragment fragment;
    public final WindowReadBright window;

    public BrightChangeListener(BookBrowserFragment fragment, WindowReadBright window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onChangeBright(int progress) {
        // The slider shows percent; night mode keeps its own brightness.
        float brightness = progress / 100.0F;
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            fragment.configChanger.neightBrightnessTo(brightness);
        } else {
            fragment.configChanger.brightnessTo(brightness);
        }
        // The value is kept on the fragment in either mode; e.g. progress 45 stores 0.45F.
        fragment.brightnessValue = brightness;
    }

    @Override
    public void onSwitchSys(boolean enableSys) {
        // The mode is read on every call, so a switch made in night mode never changes the day
        // auto setting.
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            fragment.configChanger.enableNeightAutoBrightness(enableSys);
        } else {
            fragment.configChanger.enableAutoBrightness(enableSys);
        }
    }
}
