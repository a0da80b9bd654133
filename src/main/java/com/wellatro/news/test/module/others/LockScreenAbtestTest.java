/*
 * Tap entry that flips the enabled state of LockScreenAbConfig, fetched from the plugin manager
 * singleton, and shows a toast saying the switch was closed or opened.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.LockScreenAbConfig;
import unnamed.PluginManager;
import unnamed.ToastUtil;

public class LockScreenAbtestTest extends ClickableTest {

    @Override
    public void onClick(View view) {
        // Each call looks the config up again by class, so both the check and the write go through
        // getConfig; an enabled config is turned off, otherwise it is turned on.
        if(PluginManager.getInstance().getConfig(LockScreenAbConfig.class).isEnabled()){
            PluginManager.getInstance().getConfig(LockScreenAbConfig.class).setEnabled(false);
            ToastUtil.showToast("已关闭",false);
        }else {
            PluginManager.getInstance().getConfig(LockScreenAbConfig.class).setEnabled(true);
            ToastUtil.showToast("已打开",false);
        }
    }

    @Override
    public String id() {
        return "lockabtest";
    }

    @Override
    public String name() {
        return "锁屏AB开关";
    }
}
