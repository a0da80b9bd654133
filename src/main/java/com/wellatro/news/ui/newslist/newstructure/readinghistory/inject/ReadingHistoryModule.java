/*
 * Supplies the reading history bindings. The nested interface maps the page presenter, adapter and
 * list view interfaces onto their concrete reading history classes. The outer module is built with
 * a Context and hands out that context and a reading history RefreshData, both marked
 * @RefreshScope.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryAdapter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public class ReadingHistoryModule {

    /**
     * Kept for the module's lifetime and returned unchanged by provideContext; the fragment passes
     * its own getContext() here.
     */
    private final Context context;

    public ReadingHistoryModule(Context context) {
        this.context = context;
    }

    /**
     * These are abstract bindings. Dagger resolves each interface to the concrete parameter type,
     * so each of those classes must itself be injectable.
     */
    @Module
    public interface Declarations {

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(ReadingHistoryPresenter presenter);

        @Binds
        INewsAdapter bindNewsAdapter(ReadingHistoryAdapter adapter);

        @Binds
        INewsListV2 bindNewsListView(NewsRecyclerViewV2 newsRecyclerView);

    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        // A RefreshData configured for reading history comes from the static factory rather than
        // from any state held by this module.
        return RefreshData.fromReadingHistoryData();
    }
}
