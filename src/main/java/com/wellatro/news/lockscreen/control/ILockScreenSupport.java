/*
 * Switches for the lock screen feature. The boolean queries decide whether the feature, its
 * settings entry and its guide dialogs appear. goToSettingPage opens the lock screen settings from
 * a host Activity, and the settings-page dialog check also takes that host.
 */
package com.wellatro.news.lockscreen.control;

import android.app.Activity;

public interface ILockScreenSupport {
    /**
     * 是否启用锁屏相关功能
     * 如果不启用，则没有锁屏展示，和锁屏设置两项
     */
    boolean lockScreenEnable();

    /**
     * 是否启用锁屏设置界面
     * 如果不启用，则取消锁屏设置显示
     */
    boolean lockScreenSettingUiEnable();

    /**
     * 是否可以在首页的“我”标签页的个人主页-设置界面显示“锁屏设置”
     */
    boolean canLockScreenSettingShow();

    /**
     * 首页-> “锁屏”tab -> 显示展示锁屏弹窗
     */
    boolean canShowLockScreenTipDlgInNaviBarHome();

    /**
     * 跳转至锁屏页面的设置选项
     */
    void goToSettingPage(Activity host);

    /**
     * 个人主页-设置界面显示“锁屏设置”
     * 展示引导弹窗
     */
    boolean canShowLockScreenTipDlgInSettingPage(Activity host);
}
