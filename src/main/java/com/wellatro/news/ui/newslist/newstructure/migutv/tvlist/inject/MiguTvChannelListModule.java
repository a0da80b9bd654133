/*
 * Supplies the context, channel data and classification object that the caller hands in at
 * construction. The nested declarations bind the Migu TV list's concrete presenter, view,
 * repository and adapter to the interfaces the shared list code requests. The three constructor
 * values are stored once, and their providers return them unchanged, so every request within one
 * component gets the same objects.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.adapter.MiguTvChannelItemAdapter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class MiguTvChannelListModule {

    private final ChannelData miguData;
    private final Context context;
    private final MiguClassify miguClassify;

    /**
     * The arguments are stored without checks. The matching provide factories check the returned
     * value at the time it is requested.
     */
    public MiguTvChannelListModule(Context context, ChannelData miguData, MiguClassify miguClassify) {
        this.context = context;
        this.miguData = miguData;
        this.miguClassify = miguClassify;
    }

    /**
     * Refresh-scoped like the other two providers. Each one returns a final field, so the scope
     * adds no variation within one module instance.
     */
    @RefreshScope
    @Provides
    public ChannelData provideChannelData() {
        return miguData;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public MiguClassify provideMiguClassifyData() {
        return miguClassify;
    }

    @dagger.Module
    public interface Declarations {
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(MiguTvChannelListPresenter presenter);

        @Binds
        INewsListV2 bindNewsListView(NewsRecyclerViewV2 newsRecyclerViewV2);

        /**
         * The same MiguTvChannelRepository type that the update use case receives directly also
         * backs the generic updatable repository interface.
         */
        @Binds
        IUpdatableCardListRepository bindUpdatableRepository(MiguTvChannelRepository repository);

        @Binds
        INewsAdapter bindNewsAdapter(MiguTvChannelItemAdapter miguTvChannelItemAdapter);

    }
}
