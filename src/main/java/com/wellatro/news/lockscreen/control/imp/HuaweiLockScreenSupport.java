/*
 * Answers the lock screen queries for one device family, splitting at API level 28 (Android 9).
 * Below it the feature depends on LockScreenPlugin being enabled; from it on, the overlay
 * permission is checked through LockScreenOverlayUtil. In both ranges the user's
 * isLockScreenEnabled setting must also be on for the lock screen to count as active.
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
 * 华为手机锁屏支持功能
 */

public class HuaweiLockScreenSupport implements ILockScreenSupport {

    public static final int SYSTEM_VERSION_P = 28;

    /**
     * - 低于28的华为用插件版
     */
    @Override
    public boolean canLockScreenSettingShow() {
        // On API 28 and above the plugin is never queried because the || short-circuits.
        return Build.VERSION.SDK_INT >= SYSTEM_VERSION_P || PluginManager.getInstance().getPlugin(LockScreenPlugin.class).isEnabled();
    }

    /**
     * - 低于28不展示
     * - 否则判断提示是否已关闭、引导步骤、锁屏是否已开启、是否有其他弹窗
     */
    @Override
    public boolean canShowLockScreenTipDlgInNaviBarHome() {
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_P) {
            return false;
        }
        // The guide step must be exactly 2; any other step returns false.
        if (!AppSettings.getInstance().isLockScreenTipDismissed() && AppSettings.getInstance().getLockScreenGuideStep() == 2
                && !AppSettings.getInstance().isLockScreenEnabled() && !PopupTipsManager.getInstance().isPopupShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The settings-page tip appears only on API 28 and above while overlay permission has not been
     * granted, and goToSettingPage opens the overlay permission screen to grant it.
     */
    @Override
    public boolean canShowLockScreenTipDlgInSettingPage(Activity activity) {
        return Build.VERSION.SDK_INT >= SYSTEM_VERSION_P && !LockScreenOverlayUtil.canDrawOverlays(activity);
    }

    @Override
    public void goToSettingPage(Activity activity) {
        LockScreenOverlayUtil.manageDrawOverlays(activity);
    }

    /**
     * Example: on API 30 with the setting on but no overlay permission this returns false; on API
     * 26 the plugin's enabled state replaces the permission check.
     */
    @Override
    public boolean lockScreenEnable() {
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_P) {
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
     * Unlike lockScreenEnable, from API 28 on this reports only the stored setting and ignores the
     * overlay permission, so the setting switch can show on while lockScreenEnable is still false.
     */
    @Override
    public boolean lockScreenSettingUiEnable() {
        if (Build.VERSION.SDK_INT < SYSTEM_VERSION_P) {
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
}
