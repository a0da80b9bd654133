/*
 * Supplies its base holder with a layout id and a content-holder factory for multi-picture joke
 * cards. The factory reuses the feed's JokeMultiPicCardViewHolder with a helper created from
 * "joke".
 */
package com.wellatro.news.profile.viewholder.joke;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.profile.viewholder.BaseHeaderProfileViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardViewHolder;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JokeCardViewHelper;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;

public class JokeMultiPicCardProfileViewHolder extends BaseHeaderProfileViewHolder<ProfileJokeCard> {
    public JokeMultiPicCardProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayoutId() {
        return 2131558893;
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileJokeCard, ?> createContentHolder(View real) {
        return new JokeMultiPicCardViewHolder(real, JokeCardViewHelper.createFrom("joke"));
    }
}
