/*
 * Switch entry for Android logcat output. checkedInitially reads the flag from Logger2, so the
 * switch opens matching it. onCheckChange shows a toast for the new state, then writes the flag to
 * both Logger2 and InsightConfig.
 */
package com.wellatro.news.test.module.log;

import androidx.annotation.NonNull;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.InsightConfig;
import unnamed.Logger2;
import unnamed.ToastUtil;

public class LogcatTest extends SwitchableTest {
    private static final long serialVersionUID = -7854815091852595124L;

    @NonNull
    @Override
    public String id() {
        return "android_log";
    }

    @NonNull
    @Override
    public String name() {
        return "Android Logcat";
    }

    @Override
    public boolean checkedInitially() {
        return Logger2.isLogcatEnabled();
    }

    @Override
    public void onCheckChange(YdSwitchButton switchButton, boolean isChecked) {
        if (isChecked) {
            ToastUtil.showToast("Logcat 开启！", true);
        } else {
            ToastUtil.showToast("Logcat 关闭！", true);
        }
        Logger2.setLogcatEnabled(isChecked);
        // The same value is also written to InsightConfig, so both holders agree. Only Logger2 is
        // read back by checkedInitially, though.
        InsightConfig.getInstance().setLogcatEnabled(isChecked);
    }
}
