/*
 * Holds one process-wide instance that registers a single dynamic receiver for screen off, screen
 * on and user present broadcasts. It answers every ILockScreenSupport query by delegating to a
 * device-specific implementation, chosen on the first query through RomChecker and kept for the
 * life of the instance. Registration and unregistration go through ReceiverUtil and are paired by
 * the mLockscreenReceiver field.
 */
package com.wellatro.news.lockscreen.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.wellatro.news.lockscreen.control.ILockScreenSupport;
import com.wellatro.news.lockscreen.control.imp.HuaweiLockScreenSupport;
import com.wellatro.news.lockscreen.control.imp.NormalLockScreenSupport;
import com.wellatro.news.lockscreen.control.imp.OppoLockScreenSupport;
import com.wellatro.news.lockscreen.control.imp.VivoLockScreenSupport;
import com.wellatro.news.lockscreen.control.imp.XiaomiLockScreenSupport;

import unnamed.ReceiverUtil;
import unnamed.RomChecker;

/**
 * 锁屏管理工具类，动态注册相关的锁屏广播
 */

public class LockScreenManager implements ILockScreenSupport {

    private static LockScreenManager sLockScreenManager;

    /**
     * Non-null exactly while a receiver registered by startRegisterLockReceiver has not been
     * unregistered; it guards against double registration.
     */
    private BroadcastReceiver mLockscreenReceiver;

    private ILockScreenSupport lockScreenSupport;

    /**
     * Lazily picks the implementation the first time any delegating method runs. The checks run in
     * a fixed order and the first match wins, with NormalLockScreenSupport as the fallback when no
     * family matches. Every public query calls this first, so lockScreenSupport is set before it
     * is dereferenced.
     */
    private void checkLockScreenSupport() {
        if (lockScreenSupport != null) {
            return;
        }
        RomChecker romCheck = RomChecker.getInstance();
        if (romCheck.isHuawei()) {
            lockScreenSupport = new HuaweiLockScreenSupport();
        } else if (romCheck.isXiaomi()) {
            lockScreenSupport = new XiaomiLockScreenSupport();
        } else if (romCheck.isOppo()) {
            lockScreenSupport = new OppoLockScreenSupport();
        } else if (romCheck.isVivo()) {
            lockScreenSupport = new VivoLockScreenSupport();
        } else {
            lockScreenSupport = new NormalLockScreenSupport();
        }
    }

    /**
     * Double-checked lazy creation: the outer null check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static LockScreenManager getInstance() {
        if (sLockScreenManager == null) {
            synchronized (LockScreenManager.class) {
                if (sLockScreenManager == null) {
                    sLockScreenManager = new LockScreenManager();
                }
            }
        }
        return sLockScreenManager;
    }

    /**
     * Calling this again while a receiver is registered does nothing, so the same broadcast is not
     * delivered to two receivers.
     */
    public void startRegisterLockReceiver(Context context) {
        if (mLockscreenReceiver != null) {
            return;
        }
        // 注册动态广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        mLockscreenReceiver = new LockScreenReceiver();
        ReceiverUtil.register(context, mLockscreenReceiver, filter);
    }

    /**
     * Clearing the field after unregistering lets a later startRegisterLockReceiver register a
     * fresh receiver; a call with nothing registered does nothing.
     */
    public void unRegisterLockReceiver(Context context) {
        if (mLockscreenReceiver != null) {
            ReceiverUtil.unregister(context, mLockscreenReceiver);
            mLockscreenReceiver = null;
        }
    }

    @Override
    public boolean canLockScreenSettingShow() {
        checkLockScreenSupport();
        return lockScreenSupport.canLockScreenSettingShow();
    }

    @Override
    public boolean canShowLockScreenTipDlgInNaviBarHome() {
        checkLockScreenSupport();
        return lockScreenSupport.canShowLockScreenTipDlgInNaviBarHome();
    }

    @Override
    public boolean canShowLockScreenTipDlgInSettingPage(Activity activity) {
        checkLockScreenSupport();
        return lockScreenSupport.canShowLockScreenTipDlgInSettingPage(activity);
    }

    @Override
    public void goToSettingPage(Activity activity) {
        checkLockScreenSupport();
        lockScreenSupport.goToSettingPage(activity);
    }

    @Override
    public boolean lockScreenEnable() {
        checkLockScreenSupport();
        return lockScreenSupport.lockScreenEnable();
    }

    @Override
    public boolean lockScreenSettingUiEnable() {
        checkLockScreenSupport();
        return lockScreenSupport.lockScreenSettingUiEnable();
    }
}
