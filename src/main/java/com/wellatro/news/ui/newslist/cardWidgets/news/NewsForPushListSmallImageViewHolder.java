/*
 * Shows a News card in the small-image layout and, on click, marks the title read, starts
 * PushNewsListPageActivity with the card's id, and reports the open through actionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushNewsListPageActivity;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;

import unnamed.ClickUtil2;

/**
 * push_newslist小图样式
 */
public class NewsForPushListSmallImageViewHolder
        extends NewsBaseSmallImageViewHolder<News, CommonNewsCardViewHelper<News>> {

    public NewsForPushListSmallImageViewHolder(ViewGroup viewGroup) {
        super(viewGroup, 2131558950, new CommonNewsCardViewHelper<>());
    }

    @Override
    public void onClick(View view) {
        // Taps flagged by isFastClick(500L) are dropped entirely, including the report below.
        if (ClickUtil2.isFastClick(500L)) {
            return;
        }
        if (getContext() != null) {
            singleImageWithDynamicBottomPanelView.getTitleView().changeReadState(true);
            singleImageWithDynamicBottomPanelView.getBottomPanelView().showFeedbackHint();
            // The activity gets the card id under the key push_news_list_data; the other two
            // fields are an empty string and null.
            PushNewsListData pushNewsList = new PushNewsListData(card.id, "",null);
            Intent intent = new Intent(getContext(), PushNewsListPageActivity.class);
            intent.putExtra("push_news_list_data", pushNewsList);
            getContext().startActivity(intent);
        }
        // The open is reported even when there is no context to start the activity.
        actionHelper.reportOpenDoc(card);
    }
}
