/*
 * Tap entry that opens a fixed test-server page inside HipuWebViewActivity, building the launch
 * request with its Builder from the tapped view's context and a hard-coded address.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class MiguGuoduTest extends ClickableTest {
    private static final long serialVersionUID = 8428372397283878031L;

    @Override
    public void onClick(View view) {
        HipuWebViewActivity.launch(
                new HipuWebViewActivity.Builder(view.getContext()).url("http://test-server.example:5555/app/hybrid-tv")
        );

    }

    @Override
    public String id() {
        return "miguGuodu";
    }

    @Override
    public String name() {
        return "咪咕过渡页";
    }
}
