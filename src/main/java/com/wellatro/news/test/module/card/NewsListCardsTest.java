/*
 * Clickable test entry that opens the test news list through ChannelRouter, using the clicked
 * view's context cast to Activity, which the view must therefore provide.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

public class NewsListCardsTest extends ClickableTest {
    private static final long serialVersionUID = -1853376942604068267L;

    @Override
    public String id() {
        return "News List Cards";
    }

    @Override
    public String name() {
        return "信息流卡片合集";
    }

    @Override
    public void onClick(View view) {
        ChannelRouter.launchTestNewsList((Activity) view.getContext());
    }
}
