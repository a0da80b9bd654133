/*
 * Launches the talk feed for the parsed talkId, using the context saved by
 * updateRefreshDataAndContext, which must run before processAction.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;

public class TalkAction implements ITemplateAction<TalkAction.Data> {
    private Context context;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) return;
        Data data = parser.parse();

        // talkId is an int, so a payload that never sets it reaches the launcher as 0 rather than
        // null.
        TalkFeedActivity.launch(context,data.talkId);
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class Data implements IActionData {
        public int talkId;
        public String cType;
    }
}
