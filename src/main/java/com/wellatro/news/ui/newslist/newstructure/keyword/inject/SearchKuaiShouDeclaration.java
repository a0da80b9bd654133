/*
 * Supplies a two-column staggered grid setup for the search list, with a middle-space decoration,
 * no item animator, NewRecyclerViewAdapter as INewsAdapter and NewsRecyclerViewV2 as INewsListV2.
 * It also binds KeywordChannelRepository to both IUpdatableCardListRepository and
 * IReferenceCounter.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wellatro.news.ui.newslist.cardWidgets.StaggerGridMiddleSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Binds;
import dagger.Provides;

/**
 * Dagger2 Module class for injecting external dependencies like repository and list
 * implementations.
 */
@dagger.Module
public abstract class SearchKuaiShouDeclaration {

    @RefreshScope
    @Provides
    public static RecyclerView.ItemDecoration provideDecoration(Context context) {
        Resources res = context.getResources();
        // The spacing dimension is truncated from float to int before it reaches the decoration.
        return new StaggerGridMiddleSpaceItemDecoration(((int) res.getDimension(2131165661)));
    }

    @RefreshScope
    @Provides
    public static RecyclerView.LayoutManager provideLayoutManager() {
        // Two vertical columns in which items keep their own heights, unlike the aligned rows of
        // GridLayoutManager.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @RefreshScope
    @Provides
    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        // Returning null is allowed by @Nullable, and the factory passes it through unchecked.
        return null;
    }

    /**
     * Provides newsAdapter implementation for recyclerview
     */
    @Binds
    public abstract INewsAdapter bindNewsAdapter(NewRecyclerViewAdapter adapter);


    /**
     * Provides INewsListView implementation
     */
    @Binds
    public abstract INewsListV2 bindNewsListView(NewsRecyclerViewV2 newsRecyclerViewV2);


    /**
     * This binding and the next one both resolve to KeywordChannelRepository; whether they share
     * one instance depends on how that class is scoped.
     */
    @Binds
    public abstract IUpdatableCardListRepository bindUpdatableRepository(KeywordChannelRepository keywordChannelRepository);

    @Binds
    public abstract IReferenceCounter bindRefrenceCounter(KeywordChannelRepository keywordChannelRepository);
}
