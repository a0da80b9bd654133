package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.WindowReadBright;

/**
 * The brightness window: the slider (10..100) sets the reading brightness, the switch the system's
 * automatic brightness; both apply at once.
 */
public class BrightChangeListener implements ListenerBright {
    private final ActivityCartoon mActivity;

    public BrightChangeListener(ActivityCartoon activity, WindowReadBright window) {
        mActivity = activity;
    }

    @Override
    public void onChangeBright(int progress) {
        mActivity.mConfigChanger.brightnessTo(progress / 100f);
        mActivity.setBrightnessToConfig();
    }

    @Override
    public void onSwitchSys(boolean enableSys) {
        mActivity.mConfigChanger.enableAutoBrightness(enableSys);
        mActivity.setBrightnessToConfig();
    }
}
