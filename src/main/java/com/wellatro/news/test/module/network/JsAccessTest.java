/*
 * Switch entry whose checked state means that JS access checking is disabled. The starting value
 * is read from RemoteConfig, and on each change a debug message is shown and the value is written
 * back.
 */
package com.wellatro.news.test.module.network;

import androidx.annotation.NonNull;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.DebugToast;
import unnamed.RemoteConfig;

public class JsAccessTest extends SwitchableTest {
    private static final long serialVersionUID = -6602364162038741228L;

    @NonNull
    @Override
    public String id() {
        return "JS ACCESS";
    }

    @NonNull
    @Override
    public String name() {
        return "禁止校验JS";
    }

    @Override
    public boolean checkedInitially() {
        // The switch logic is inverted: checked maps to isJsAccessCheckDisabled() being true, not
        // to checking being enabled.
        return RemoteConfig.getInstance().isJsAccessCheckDisabled();
    }

    @Override
    public void onCheckChange(YdSwitchButton switchButton, boolean isChecked) {
        if (isChecked) {
            DebugToast.showMessage(switchButton.getContext(), "禁止校验JS");
        } else {
            DebugToast.showMessage(switchButton.getContext(), "开启校验JS");
        }
        // isChecked is stored unchanged as the disabled flag; for example, switching on disables
        // the check.
        RemoteConfig.getInstance().setJsAccessCheckDisabled(isChecked);
    }
}
