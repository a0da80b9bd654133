/*
 * Clickable test entry that asks ChannelRouter to launch the FM test list, passing the clicked
 * view's context cast to Activity, so the view must sit in an Activity.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

public class FmCardTest extends ClickableTest {
    private static final long serialVersionUID = -3992501347314784051L;

    @Override
    public void onClick(View view) {
        ChannelRouter.launchFmTestList((Activity) view.getContext());
    }

    @Override
    public String id() {
        return "Fm Card";
    }

    @Override
    public String name() {
        return "Fm Card";
    }
}
