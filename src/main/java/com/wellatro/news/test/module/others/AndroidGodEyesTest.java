/*
 * Switch entry in the debug menu that always starts unchecked. A toggle in either direction only
 * shows a toast saying the monitor is not wired into release builds, and no setting is stored.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.ToastUtil;

public class AndroidGodEyesTest extends SwitchableTest {

    private static final long serialVersionUID = 7445363580103945197L;

    @Override
    public void onCheckChange(YdSwitchButton view, boolean checked) {
        ToastUtil.showToast("Release Build 不接入 AndroidGodEyes", false);
    }

    @Override
    public boolean checkedInitially() {
        return false;
    }

    @Override
    public String id() {
        return "realtimemonitor";
    }

    @Override
    public String name() {
        return "AndroidGodEyes实时监控";
    }
}
