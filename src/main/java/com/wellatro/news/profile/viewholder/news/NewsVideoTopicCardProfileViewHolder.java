/*
 * Wraps the shared NewsVideoTopicCardViewHolder for use in a profile list, extending the header
 * variant of the profile base holder. It adds no binding of its own; it only supplies the content
 * holder and a fixed layout value.
 */
package com.wellatro.news.profile.viewholder.news;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.News;
import com.wellatro.news.profile.viewholder.BaseHeaderProfileViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsVideoTopicCardViewHolder;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;

public class NewsVideoTopicCardProfileViewHolder extends BaseHeaderProfileViewHolder<ProfileNewsCard> {

    public NewsVideoTopicCardProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileNewsCard, ?> createContentHolder(View itemView) {
        // The helper is typed for News, not ProfileNewsCard. The holder is returned where one
        // accepting ProfileNewsCard or a supertype of it is expected.
        return new NewsVideoTopicCardViewHolder(itemView, new CommonNewsCardViewHelper<News>());
    }

    @Override
    public int getLayoutId() {
        return 2131559072;
    }
}
