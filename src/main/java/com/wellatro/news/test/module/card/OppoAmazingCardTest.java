/*
 * Clickable test entry that launches the OPPO test list through ChannelRouter, passing the clicked
 * view's context cast to Activity, so the view must sit in an Activity.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

public class OppoAmazingCardTest extends ClickableTest {
    private static final long serialVersionUID = -3992501347314784051L;

    @Override
    public String id() {
        return "OPPO Amazing Card";
    }

    @Override
    public String name() {
        return "OPPO Amazing Card";
    }

    @Override
    public void onClick(View view) {
        ChannelRouter.launchOppoTestList((Activity) view.getContext());
    }
}
