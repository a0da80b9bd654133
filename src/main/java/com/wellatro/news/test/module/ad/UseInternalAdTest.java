/*
 * Switch test entry bound to the internal-ad flag in the shared InsightConfig. The switch starts
 * at the flag's current value, and each toggle writes the new checked state straight back, so the
 * two stay in step.
 */
package com.wellatro.news.test.module.ad;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.InsightConfig;

public class UseInternalAdTest extends SwitchableTest {
    private static final long serialVersionUID = 1010615325874849634L;

    @Override
    public String id() {
        return "use Internal Ad Test";
    }

    @Override
    public String name() {
        return "Use Internal Ad Test";
    }

    @Override
    public boolean checkedInitially() {
        return InsightConfig.getInstance().isUseInternalAd();
    }

    @Override
    public void onCheckChange(YdSwitchButton button, boolean isChecked) {
        InsightConfig.getInstance().setUseInternalAd(isChecked);
    }
}
