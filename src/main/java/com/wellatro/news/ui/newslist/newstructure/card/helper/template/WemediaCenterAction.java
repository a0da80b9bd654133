/*
 * Opens the navigation group for WEMEDIA_CENTER_CHANNELID when the account holds that channel;
 * otherwise it opens the followed-channels screen. The parser is never read, so a null parser
 * still launches a screen.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.AccountManager2;
import unnamed.FollowedConfig;

public class WemediaCenterAction implements ITemplateAction {
    private Context context;

    @Override
    public void processAction(IActionDataParser parser) {
        String WEMEDIA_CENTER_CHANNELID = "g181";
        if (AccountManager2.getInstance().getAccountInfo().getYidianhaoChannel(WEMEDIA_CENTER_CHANNELID) != null) {
            // The cast requires the stored context to be an Activity on this branch.
            NavibarHomeActivity.launchToGroup((Activity)context,WEMEDIA_CENTER_CHANNELID,"-994",false,false,false);
        } else {
            MyFollowedActivity.launchActivity(context, FollowedConfig.getFollowedChannels(), Boolean.TRUE);
        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }
}
