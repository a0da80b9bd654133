/*
 * Answers the lock screen queries for one device family, splitting at API level 29 (Android 10).
 * Below it LockScreenPlugin must be enabled; from it on, the overlay permission is checked through
 * LockScreenOverlayUtil. The stored isLockScreenEnabled setting is required in both ranges, and
 * the settings-page tip is never shown.
 */
package com.wellatro.news.lockscreen.control.imp;

import android.app.Activity;
import android.os.Build;

import com.wellatro.news.lockscreen.control.ILockScreenSupport;
import com.wellatro.news.lockscreen.permission.LockScreenOverlayUtil;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.AppSettings;
import unnamed.LockScreenPlugin;
import unnamed.AppContext;
import unnamed.PluginManager;

/**
 * OPPO手机锁屏支持功能
 */

public class OppoLockScreenSupport implements ILockScreenSupport {

    public static final int SYSTEM_VERSION_Q = 29;

    @Override
    public boolean canLockScreenSettingShow() {
        return Build.VERSION.SDK_INT >= SYSTEM_VERSION_Q || PluginManager.getInstance().getPlugin(LockScreenPlugin.class).isEnabled();
    }

    /**
     * Returns true only on API 29 and above when the tip was not dismissed, the guide step is
     * exactly 2, the lock screen is still off and no other popup is showing.
     */
    @Override
    public boolean canShowLockScreenTipDlgInNaviBarHome() {
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_Q) {
            return false;
        }
        if (!AppSettings.getInstance().isLockScreenTipDismissed() && AppSettings.getInstance().getLockScreenGuideStep() == 2
                && !AppSettings.getInstance().isLockScreenEnabled() && !PopupTipsManager.getInstance().isPopupShowing()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void goToSettingPage(Activity activity) {
        LockScreenOverlayUtil.manageDrawOverlays(activity);
    }

    /**
     * Example: on API 28 the plugin must be enabled; on API 29 or later the overlay permission is
     * checked against the application context instead, and the stored setting must be on in both
     * cases.
     */
    @Override
    public boolean lockScreenEnable() {
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_Q) {
            if (PluginManager.getInstance().getPlugin(LockScreenPlugin.class).isEnabled()
                    && AppSettings.getInstance().isLockScreenEnabled()) {
                return true;
            } else {
                return false;
            }
        } else if (LockScreenOverlayUtil.canDrawOverlays(AppContext.getContext())
                && AppSettings.getInstance().isLockScreenEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * From API 29 on only the stored setting is reported, without the overlay permission, so this
     * can be true while lockScreenEnable is false.
     */
    @Override
    public boolean lockScreenSettingUiEnable() {
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_Q) {
            if (PluginManager.getInstance().getPlugin(LockScreenPlugin.class).isEnabled()) {
                return AppSettings.getInstance().isLockScreenEnabled();
            } else {
                return false;
            }
        } else {
            if (AppSettings.getInstance().isLockScreenEnabled()) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean canShowLockScreenTipDlgInSettingPage(Activity activity) {
        return false;
    }
}
