/*
 * Opens a profile feed screen for the parsed profileId, using the context stored by
 * updateRefreshDataAndContext, which must be called first.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ProfileAction implements ITemplateAction<ProfileAction.Data> {
    private Context context;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) return;

        Data data = parser.parse();

        // The null check covers only the parser, so a null context or profileId is passed through
        // to ProfileFeedActivityV2 unchanged.
        ProfileFeedActivityV2.launchActivity(context,data.profileId);
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class Data implements IActionData{
        public String profileId;
        public String tab;
    }
}
