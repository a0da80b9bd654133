package com.torbedor.iReader.setting.ui;

/**
 * Puts the recommendation switch back (the change could not be sent).
 */
public class RecommendSwitchResetRunnable implements Runnable {
    private final FragmentSettingDefault mFragment;
    private final boolean mValue;

    public RecommendSwitchResetRunnable(FragmentSettingDefault fragment, boolean value) {
        mFragment = fragment;
        mValue = value;
    }

    @Override
    public void run() {
        if (mFragment.recommendSwitch != null) {
            mFragment.recommendSwitch.setChecked(!mValue);
        }
    }
}
