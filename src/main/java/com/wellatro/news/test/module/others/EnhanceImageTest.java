/*
 * Switch entry bound to the image enhancement flag: its initial state is read from
 * ImageEnhanceConfig, and each toggle writes the new state there before confirming it in a toast.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.ImageEnhanceConfig;
import unnamed.ToastUtil;

public class EnhanceImageTest extends SwitchableTest {
    private static final long serialVersionUID = -5253517448150162729L;

    @Override
    public boolean checkedInitially() {
        return ImageEnhanceConfig.isEnabled();
    }

    @Override
    public void onCheckChange(YdSwitchButton view, boolean checked) {
        ImageEnhanceConfig.setEnabled(checked);
        // The toast re-reads isEnabled() instead of using checked, so it reports the value the
        // config holds after the write.
        ToastUtil.showToast("图片增强已" + (ImageEnhanceConfig.isEnabled() ? "打开" : "关闭"), true);
    }

    @Override
    public String id() {
        return "enhanceImage";
    }

    @Override
    public String name() {
        return "图片增强";
    }

}
