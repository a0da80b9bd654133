/*
 * Switch entry that turns file logging in Logger2 on or off. checkedInitially reads Logger2's
 * current setting, so the switch opens in the state that is already in effect. onCheckChange shows
 * a toast for the new state and then passes it to Logger2.
 */
package com.wellatro.news.test.module.log;

import androidx.annotation.NonNull;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.Logger2;
import unnamed.ToastUtil;

public class FileLogTest extends SwitchableTest {
    private static final long serialVersionUID = -5954305218676382556L;

    @NonNull
    @Override
    public String id() {
        return "offline_log";
    }

    @NonNull
    @Override
    public String name() {
        return "文件持久化日志";
    }

    @Override
    public boolean checkedInitially() {
        return Logger2.isFileLogEnabled();
    }

    @Override
    public void onCheckChange(YdSwitchButton switchButton, boolean isChecked) {
        if (isChecked) {
            ToastUtil.showToast("日志写入文件--开启！", true);
        } else {
            ToastUtil.showToast("日志写入文件--关闭！", true);
        }
        // The flag is applied only after the toast, so the message reflects the requested value,
        // not a value read back from Logger2.
        Logger2.setFileLogEnabled(isChecked);
    }
}
