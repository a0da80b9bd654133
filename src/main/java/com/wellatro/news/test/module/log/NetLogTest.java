/*
 * Deprecated switch entry for network logging. The initial state is read from a preference, while
 * a change is passed to NetworkLogger after a toast that reports the new state.
 */
package com.wellatro.news.test.module.log;

import androidx.annotation.NonNull;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.NetworkLogger;
import unnamed.PrefsUtil;
import unnamed.ToastUtil;

@Deprecated
public class NetLogTest extends SwitchableTest {
    private static final long serialVersionUID = -7854815091852595124L;

    @NonNull
    @Override
    public String id() {
        return "net_log";
    }

    @NonNull
    @Override
    public String name() {
        return "网络日志 @Deprecated";
    }

    @Override
    public boolean checkedInitially() {
        // The starting state comes from the boolean preference key enabled_network_verbose_log,
        // not from NetworkLogger itself.
        return PrefsUtil.getBoolean("enabled_network_verbose_log");
    }

    @Override
    public void onCheckChange(YdSwitchButton switchButton, boolean isChecked) {
        if (isChecked) {
            ToastUtil.showToast("网络日志上报已打开(重启进程有效) ", true);
        } else {
            ToastUtil.showToast("网络日志上报已关闭(重启进程有效)", true);
        }
        // The toast text says the change takes effect after the process restarts; this line only
        // hands the flag to NetworkLogger.
        NetworkLogger.getInstance().setEnabled(isChecked);
    }
}
