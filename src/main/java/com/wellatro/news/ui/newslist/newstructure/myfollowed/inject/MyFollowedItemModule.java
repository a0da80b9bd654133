/*
 * Supplies the screen's inputs, the Context and utk string passed to the constructor, plus a new
 * GenericCardRepositoryHelper, each marked @RefreshScope so one component hands out one instance
 * of each. The nested Declarations interface maps four interfaces to their followed-item
 * implementations, so code asking for the interface receives the concrete class.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.data.FollowedWemediaRepository;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemAdapter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

/**
 * Common dependencies of my-followed-item part.
 */
@dagger.Module
public class MyFollowedItemModule {
    private final Context context;
    private final String utk;

    /**
     * Values are stored as given; a null Context or utk is caught only when the matching factory's
     * checkNotNull runs on first get(), not here.
     */
    public MyFollowedItemModule(Context context, String utk) {
        this.context = context;
        this.utk = utk;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public String provideUtk() {
        return utk;
    }

    @RefreshScope
    @Provides
    public GenericCardRepositoryHelper provideCardRepositoryHelper() {
        return new GenericCardRepositoryHelper();
    }

    @dagger.Module
    public interface Declarations {

        @Binds
        INewsAdapter bindNewsAdapter(FollowedItemAdapter adapter);

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(FollowedItemListPresenter impl);

        @Binds
        IUpdatableCardListRepository bindUpdatableRepository(
                FollowedWemediaRepository followedWemediaRepository);

        @Binds
        INewsListV2 bindNewsListView(NewsRecyclerViewV2 newsRecyclerviewV2);
    }
}
