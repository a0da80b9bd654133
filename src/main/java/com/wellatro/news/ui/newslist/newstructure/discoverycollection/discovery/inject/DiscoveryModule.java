/*
 * Hand-built Dagger module that carries one discovery page's context, channel data and unique id
 * into the refresh-scoped graph. A nested module binds the presenter interface.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class DiscoveryModule {

    private final Context context;
    /**
     * Used only to create the empty RefreshData, which ties the page's refresh state to this id.
     */
    private final String uniqueId;
    private final ChannelData channelData;

    public DiscoveryModule(Context context, ChannelData channelData, String uniqueId) {
        this.context = context;
        this.uniqueId = uniqueId;
        this.channelData = channelData;
    }

    @RefreshScope
    @Provides
    public ChannelData provideChannelData() {
        return channelData;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        // Refresh scope makes the component reuse one empty RefreshData for the page instead of
        // calling this method for every request.
        return RefreshData.emptyData(uniqueId);
    }

    @dagger.Module
    public interface Declarations {
        /**
         * Lets anything asking for IRefreshPagePresenter of Card receive DiscoveryPresenter
         * without a provider method.
         */
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(DiscoveryPresenter presenter);
    }
}
