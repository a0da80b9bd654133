/*
 * Fallback answers for devices with no dedicated implementation: the lock screen setting is always
 * offered, neither tip dialog is ever shown, the settings button opens the overlay permission
 * screen, and both enabled checks reduce to the stored isLockScreenEnabled setting.
 */
package com.wellatro.news.lockscreen.control.imp;

import android.app.Activity;

import com.wellatro.news.lockscreen.control.ILockScreenSupport;
import com.wellatro.news.lockscreen.permission.LockScreenOverlayUtil;

import unnamed.AppSettings;

/**
 * 未做定制
 */
public class NormalLockScreenSupport implements ILockScreenSupport {

    @Override
    public boolean canLockScreenSettingShow() {
        return true;
    }

    @Override
    public boolean canShowLockScreenTipDlgInNaviBarHome() {
        return false;
    }

    @Override
    public boolean canShowLockScreenTipDlgInSettingPage(Activity activity) {
        return false;
    }

    @Override
    public void goToSettingPage(Activity activity) {
        LockScreenOverlayUtil.manageDrawOverlays(activity);
    }

    /**
     * No permission or API level check takes part; the stored flag alone decides.
     */
    @Override
    public boolean lockScreenEnable() {
        return AppSettings.getInstance().isLockScreenEnabled();
    }

    @Override
    public boolean lockScreenSettingUiEnable() {
        return AppSettings.getInstance().isLockScreenEnabled();
    }
}
