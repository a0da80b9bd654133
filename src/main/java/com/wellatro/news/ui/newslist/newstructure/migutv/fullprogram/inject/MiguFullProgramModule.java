/*
 * Feeds the Migu full-program screen's graph with runtime values and maps interfaces to concrete
 * classes. The outer module is built with a context, channel data, an id and screen data. Its
 * refresh-scoped @Provides methods return these values, except the id, which seeds a RefreshData.
 * The nested Declarations interface holds the @Binds mappings used by the same subcomponent.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class MiguFullProgramModule {

    @dagger.Module
    public interface Declarations {
        /**
         * The repository also serves as the reference counter, so any request for
         * IReferenceCounter is answered with MiguFullProgramRepository.
         */
        @Binds
        IReferenceCounter bindReferenceCounter(MiguFullProgramRepository miguFullProgramRepository);

        /**
         * Requests for the generic card refresh presenter are answered with the Migu full-program
         * presenter.
         */
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(MiguFullProgramPresenter presenter);

        @Binds
        INewsListV2 bindNewsListView(NewsRecyclerViewV2 recyclerView);

        @Binds
        INewsAdapter bindNewsAdapter(NewRecyclerViewAdapter adapter);
    }

    /**
     * Captured at construction; all four fields are final and have no setters, so they stay fixed
     * for the module's lifetime.
     */
    private final Context context;
    private final ChannelData channelData;
    /**
     * Used only to key the empty RefreshData built in provideRefreshData.
     */
    private final String uniqueId;
    private final MiguFullProgramData miguFullProgramData;

    public MiguFullProgramModule(Context context, ChannelData channelData, String uniqueId,
                                 MiguFullProgramData miguFullProgramData) {
        this.context = context;
        this.channelData = channelData;
        this.uniqueId = uniqueId;
        this.miguFullProgramData = miguFullProgramData;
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
     * Builds an empty RefreshData keyed by uniqueId instead of returning a stored object; each
     * call of this method creates a new one.
     */
    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        return RefreshData.emptyData(uniqueId);
    }

    @RefreshScope
    @Provides
    public MiguFullProgramData provideMiguFullProgramData() {
        return miguFullProgramData;
    }

}
