/*
 * Tap entry that reads the miniProgramType field through a WeiXinMiniProgramBuilder reference and
 * switches it between two values.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.share2.sharedata.WeiXinShareData;

import unnamed.DebugToast;

/**
 * 动态改变分享到微信的小程序的类型
 */
public class WXMiniProgramTypeTest extends ClickableTest {

    @Override
    public void onClick(View view) {
        WeiXinShareData.WeiXinMiniProgramBuilder builder = null;
        // A value of 0 is set to 2 with a toast naming the test version, and any other value is
        // set back to 0 with a toast naming the release version; each toast is shown with duration
        // argument 0.
        if (builder.miniProgramType == 0) {
            builder.miniProgramType = 2;
            DebugToast.showWithDuration(view.getContext(), "修改为测试版", 0);
        } else {
            builder.miniProgramType = 0;
            DebugToast.showWithDuration(view.getContext(), "修改为正式版", 0);
        }
    }

    @Override
    public String id() {
        return "wx_mini_program_type";
    }

    @Override
    public String name() {
        return "微信小程序类型";
    }
}
