/*
 * Supplies the pieces a news-list RecyclerView needs through Dagger: a linear layout manager, a
 * card item animator and an item decoration. It also binds the concrete list view and adapter to
 * their interfaces. The matching factory classes call the static provider methods and pass in a
 * Context where one is needed.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.CardItemAnimator;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class NewsListUnDeclarations {
    @Provides
    @RefreshScope
    public static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        LinearLayoutManager manager = new CrashCatcherLinearLayoutManager(context);
        // With recycle-on-detach on, child views go back to the shared view pool when the
        // RecyclerView is detached from its window.
        manager.setRecycleChildrenOnDetach(true);
        return manager;
    }

    @Provides
    @Nullable
    @RefreshScope
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        SimpleItemAnimator animator = new CardItemAnimator();
        // With change animations off, notifyItemChanged redraws an item in place instead of
        // animating a swap between old and new views.
        animator.setSupportsChangeAnimations(false);
        return animator;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    @Provides
    @Nullable
    @RefreshScope
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        // This always returns null, so no decoration is added; @Nullable lets the factory pass the
        // null on without a check.
        return null;
    }

    /* Bind view */
    @Binds
    public abstract INewsListV2 bindNewsListView(NewsRecyclerViewV2 view);

    /**
     * Dagger answers requests for INewsAdapter with NewRecyclerViewAdapter, so that class must
     * itself be injectable.
     */
    @Binds
    public abstract INewsAdapter bindNewsAdapter(NewRecyclerViewAdapter adapter);

}
