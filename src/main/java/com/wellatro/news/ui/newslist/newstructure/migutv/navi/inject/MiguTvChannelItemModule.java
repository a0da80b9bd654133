/*
 * Hands three per-screen values given at construction (a Context, a ChannelData and an int page
 * number) to the @RefreshScope graph. Through the nested Declarations interface it also binds four
 * interfaces to concrete types. The generated factories read the values by calling the provide
 * methods, and each method returns its stored field unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.adapter.MiguTvChannelClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class MiguTvChannelItemModule {
    private final Context context;
    private ChannelData channelData;
    private int onlinePage;

    /**
     * No argument is checked here; each value is stored as given and read back later by the
     * provide methods.
     */
    public MiguTvChannelItemModule(Context context, ChannelData channelData, int onlinePage) {
        this.context = context;
        this.channelData = channelData;
        this.onlinePage = onlinePage;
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

    /**
     * Binds a plain, unqualified int, so any int dependency resolved in this graph receives this
     * page number.
     */
    @RefreshScope
    @Provides
    public int provideOnlinePage() {
        return onlinePage;
    }


    @dagger.Module
    public interface Declarations {

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(MiguTvChannelPresenter presenter);

        @Binds
        INewsListV2 bindNewsListView(NewsRecyclerViewV2 channelView);

        @Binds
        INewsAdapter bindNewsAdapter(MiguTvChannelClassifyAdapter adapter);

        @Binds
        IUpdatableCardListRepository bindUpdatableRepository(MiguTvChannelRepository repository);
    }
}
