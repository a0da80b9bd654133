/*
 * Answers the lock screen queries for a device family with no API level split: the setting is
 * always offered, the settings-page tip is always allowed, and both enabled checks use only the
 * stored setting. goToSettingPage goes through PermissionSettingUtil rather than the overlay
 * permission screen.
 */
package com.wellatro.news.lockscreen.control.imp;

import android.app.Activity;

import com.wellatro.news.lockscreen.control.ILockScreenSupport;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.AppSettings;

/**
 * vivo手机锁屏支持功能
 */

public class VivoLockScreenSupport implements ILockScreenSupport {

    @Override
    public boolean canLockScreenSettingShow() {
        return true;
    }

    /**
     * All four conditions must hold, with no API level gate: tip not dismissed, guide step exactly
     * 2, lock screen still off and no other popup showing.
     */
    @Override
    public boolean canShowLockScreenTipDlgInNaviBarHome() {
        return !AppSettings.getInstance().isLockScreenTipDismissed() && AppSettings.getInstance().getLockScreenGuideStep() == 2
                && !AppSettings.getInstance().isLockScreenEnabled() && !PopupTipsManager.getInstance().isPopupShowing();
    }

    @Override
    public boolean canShowLockScreenTipDlgInSettingPage(Activity activity) {
        return true;
    }

    @Override
    public void goToSettingPage(Activity activity) {
        PermissionSettingUtil.GoToSetting(activity);
    }

    @Override
    public boolean lockScreenEnable() {
        return AppSettings.getInstance().isLockScreenEnabled();
    }

    @Override
    public boolean lockScreenSettingUiEnable() {
        return AppSettings.getInstance().isLockScreenEnabled();
    }

}
