/*
 * Supplies its base holder with a layout id and a content-holder factory for GIF joke cards. The
 * factory reuses the feed's JokeGifCardViewHolder with a helper created from "gif".
 */
package com.wellatro.news.profile.viewholder.joke;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.profile.viewholder.BaseHeaderProfileViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeGifCardViewHolder;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JokeCardViewHelper;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;

public class JokeGifCardProfileViewHolder extends BaseHeaderProfileViewHolder<ProfileJokeCard> {

    public JokeGifCardProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayoutId() {
        return 2131558892;
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileJokeCard, ?> createContentHolder(View real) {
        return new JokeGifCardViewHolder(real, JokeCardViewHelper.createFrom("gif"));
    }
}
