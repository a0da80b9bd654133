/*
 * Answers the lock screen queries for a device family that never shows either tip dialog, always
 * offers the setting, and sends the user to PermissionSettingUtil's settings screen. The lock
 * screen counts as on whenever the stored setting is on.
 */
package com.wellatro.news.lockscreen.control.imp;

import android.app.Activity;

import com.wellatro.news.lockscreen.control.ILockScreenSupport;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;

import unnamed.AppSettings;

/**
 * 小米手机锁屏支持功能
 */

public class XiaomiLockScreenSupport implements ILockScreenSupport {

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
        PermissionSettingUtil.GoToSetting(activity);
    }

    /**
     * - 不区分系统版本
     */
    @Override
    public boolean lockScreenEnable() {
        return AppSettings.getInstance().isLockScreenEnabled();
    }

    /**
     * Matches lockScreenEnable, so the setting switch and the reported state cannot disagree on
     * this device family.
     */
    @Override
    public boolean lockScreenSettingUiEnable() {
        return AppSettings.getInstance().isLockScreenEnabled();
    }
}
