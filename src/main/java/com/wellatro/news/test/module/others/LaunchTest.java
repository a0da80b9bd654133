/*
 * Switch entry bound to the launch test flag in the InsightConfig singleton. The switch starts
 * from the stored value, and each toggle stores the new value, then shows a debug toast reading
 * enable or disable launch test.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.DebugToast;
import unnamed.InsightConfig;

public class LaunchTest extends SwitchableTest {
    private static final long serialVersionUID = 2911860082964306808L;

    @Override
    public boolean checkedInitially() {
        return InsightConfig.getInstance().isLaunchTestEnabled();
    }

    @Override
    public void onCheckChange(YdSwitchButton view, boolean checked) {
        InsightConfig.getInstance().setLaunchTestEnabled(checked);
        DebugToast.show(view.getContext(), (checked ? "enable" : "disable") + " launch test");
    }

    @Override
    public String id() {
        return "LaunchTest";
    }

    @Override
    public String name() {
        return "Launch Test";
    }

}
