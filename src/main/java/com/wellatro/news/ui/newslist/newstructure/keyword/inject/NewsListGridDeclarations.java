/*
 * Supplies the two-column grid list setup. It provides an item animator, a divider decoration
 * built from resource dimensions and drawables, and a GridLayoutManager whose span sizes come from
 * the adapter. It also binds INewsAdapter to MixNewRecyclerViewAdapter and INewsListV2 to
 * NewsRecyclerViewV2, and the layout manager takes the bound INewsAdapter as its input.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.CardItemAnimator;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.CardDividerItemGridDecoration;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.IMixFeedIndex;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.MixNewRecyclerViewAdapter;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class NewsListGridDeclarations {
    @RefreshScope
    @Provides
    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        CardItemAnimator animator = new CardItemAnimator();
        // Change animations are turned off, so updating an item in place does not run a change
        // animation.
        animator.setSupportsChangeAnimations(false);
        return animator;
    }

    @RefreshScope
    @Provides
    @Nullable
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        Resources res = context.getResources();
        // The dimension is cast from float to int, which drops any fraction. The four drawables
        // are passed in the order the decoration's constructor takes them.
        return new CardDividerItemGridDecoration(((int) res.getDimension(2131165661)), getDrawable(context, 2131100134), getDrawable(context, 2131100137),
                getDrawable(context, 2131100135), getDrawable(context, 2131100138));
    }

    public static Drawable getDrawable(Context context, int id) {
        // Looks up the drawable through the context's Resources; an unknown id throws
        // Resources.NotFoundException.
        return context.getResources().getDrawable(id);
    }

    /**
     * Provides layoutManager for newsRecyclerView
     */
    @RefreshScope
    @Provides
    public static RecyclerView.LayoutManager provideLayoutManager(Context context, final INewsAdapter adapter) {
        // Two spans per row. Without the lookup below, every item takes one span, that is, half
        // the width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // Child views are recycled into the pool when the RecyclerView is detached from the
        // window.
        gridLayoutManager.setRecycleChildrenOnDetach(true);
        // Only adapters that implement IMixFeedIndex get a custom lookup. For them, a span size of
        // 2 fills a whole row and 1 takes half a row.
        if (adapter instanceof IMixFeedIndex) {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return ((IMixFeedIndex) adapter).getSpanSize(position);
                }
            });
        }
        return gridLayoutManager;
    }

    /**
     * Provides newsAdapter implementation for recyclerview
     */
    @Binds
    public abstract INewsAdapter bindNewsAdapter(MixNewRecyclerViewAdapter adapter);

    /**
     * Provides INewsListView implementation
     */
    @Binds
    public abstract INewsListV2 bindNewsListView(NewsRecyclerViewV2 newsRecyclerViewV2);
}
