/*
 * Switch entry that chooses whether the hybrid feature uses the remote server. It starts from
 * RemoteConfig's current value, shows a debug message for the new state, and stores the choice
 * back in RemoteConfig.
 */
package com.wellatro.news.test.module.network;

import androidx.annotation.NonNull;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.DebugToast;
import unnamed.RemoteConfig;

public class HybridTest extends SwitchableTest {
    private static final long serialVersionUID = -6602364162038741228L;

    @NonNull
    @Override
    public String id() {
        return "Hybrid remote";
    }

    @NonNull
    @Override
    public String name() {
        return "Hybrid 使用远程";
    }

    @Override
    public boolean checkedInitially() {
        return RemoteConfig.getInstance().isHybridRemoteEnabled();
    }

    @Override
    public void onCheckChange(YdSwitchButton switchButton, boolean isChecked) {
        if (isChecked) {
            DebugToast.showMessage(switchButton.getContext(), "使用远程服务器");
        } else {
            DebugToast.showMessage(switchButton.getContext(), "使源");

        }
        // The value is written after the message, and the same RemoteConfig instance is the one
        // checkedInitially reads on the next display.
        RemoteConfig.getInstance().setHybridRemoteEnabled(isChecked);
    }
}
