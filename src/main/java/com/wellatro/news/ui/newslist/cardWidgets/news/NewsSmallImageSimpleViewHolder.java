/*
 * Small-image holder that shows the content with less around it. A click on a card whose ctype is
 * "list" opens PushNewsListPageActivity with the card id, and any other click goes to the base
 * clickDoc. Before each bind it forbids feedback and blanks the date on the card.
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

/**
 * 该样式用来让用户看到内容，不需要让用户看到其他信息
 */
public class NewsSmallImageSimpleViewHolder extends NewsBaseSmallImageViewHolder<News, CommonNewsCardViewHelper<News>> {

    public NewsSmallImageSimpleViewHolder(View itemView, CommonNewsCardViewHelper<News> actionHelper) {
        super(itemView, actionHelper);
    }

    public NewsSmallImageSimpleViewHolder(ViewGroup parent) {
        super(parent, 2131558951, new CommonNewsCardViewHelper());
    }

    @Override
    public void clickDoc() {
        // list类型的卡片点击后直接跳转到推送列表页
        if (card.cTypeIs("list") && itemView != null && itemView.getContext() != null) {
            PushNewsListData pushNewsListData = new PushNewsListData(card.id, "", null);
            Intent intent = new Intent(itemView.getContext(), PushNewsListPageActivity.class);
            intent.putExtra("push_news_list_data", pushNewsListData);
            itemView.getContext().startActivity(intent);
        } else {
            super.clickDoc();
        }
    }

    @Override
    public void showItemData() {
        //不要显示正文不喜欢功能
        card.newsFeedBackFobidden = true;
        //不要时间
        card.date = "";
        // The date is cleared on the News object itself before the base bind, so any later use of
        // this same card also sees an empty date.
        super.showItemData();
    }
}
