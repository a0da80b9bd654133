/*
 * Tap entry that sends a channel API request with a fixed string argument from the hosting
 * Activity, then shows a sent toast right away.
 */
package com.wellatro.news.test.module.others;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ChannelApi;
import unnamed.ToastUtil;

public class QudaoApiTest extends ClickableTest {

    @Override
    public void onClick(View view) {
        // The cast means the entry only works when the tapped view sits inside an Activity.
        ChannelApi.sendRequest(((Activity) view.getContext()), "1585640276488");
        ToastUtil.showToast("已发送",true);
    }

    @Override
    public String id() {
        return "qudaoapiTest";
    }

    @Override
    public String name() {
        return "渠道api测试";
    }
}
