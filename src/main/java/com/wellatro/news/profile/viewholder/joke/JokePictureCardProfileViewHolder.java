/*
 * Supplies its base holder with a layout id and a content-holder factory for single-picture joke
 * cards. The factory reuses the feed's JokePictureCardViewHolder with a helper created from
 * "joke".
 */
package com.wellatro.news.profile.viewholder.joke;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.profile.viewholder.BaseHeaderProfileViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokePictureCardViewHolder;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JokeCardViewHelper;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;

public class JokePictureCardProfileViewHolder extends BaseHeaderProfileViewHolder<ProfileJokeCard> {
    public JokePictureCardProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayoutId() {
        return 2131558895;
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileJokeCard, ?> createContentHolder(View real) {
        return new JokePictureCardViewHolder(real, JokeCardViewHelper.createFrom("joke"));
    }
}
