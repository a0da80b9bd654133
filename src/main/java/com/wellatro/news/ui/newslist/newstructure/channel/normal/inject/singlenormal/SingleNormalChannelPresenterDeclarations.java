/*
 * Maps both presenter interfaces onto SingleNormalChannelPresenter, so the single normal channel
 * graph can hand that presenter to code that only knows the interfaces.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.singlenormal;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;

@dagger.Module
public abstract class SingleNormalChannelPresenterDeclarations {

    /**
     * Binds needs no method body; Dagger supplies the presenter through its own binding and
     * exposes it under this interface type.
     */
    @Binds
    public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(SingleNormalChannelPresenter presenter);

    /**
     * The channel-level interface resolves to the same presenter class.
     */
    @Binds
    public abstract IChannelPresenter bindChannelPresenter(SingleNormalChannelPresenter presenter);
}
