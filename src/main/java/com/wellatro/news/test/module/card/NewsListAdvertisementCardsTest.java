/*
 * Clickable test entry that hands the clicked view's context, cast to Activity, to ChannelRouter
 * to launch the ad test list; a view outside an Activity would make the cast throw.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

public class NewsListAdvertisementCardsTest extends ClickableTest {
    private static final long serialVersionUID = -7586131452461046900L;

    @Override
    public String id() {
        return "News List AdvertisementCards";
    }

    @Override
    public String name() {
        return "News List AdvertisementCards";
    }

    @Override
    public void onClick(View view) {
        ChannelRouter.launchAdTestList((Activity) view.getContext());
    }
}
