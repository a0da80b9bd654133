/*
 * Supplies the RecyclerView parts for the popular channel list. The list-view and adapter
 * interfaces are bound to concrete classes, and an item animator, a divider decoration and a
 * linear layout manager are provided, each scoped to the refresh component. The class is abstract
 * so abstract @Binds methods and static @Provides methods can share one module.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.CardDividerItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.CardItemAnimator;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.PopularRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class PopularRecyclerViewDeclarations {

    @Binds
    public abstract INewsListV2 bindNewsListView(PopularRecyclerView popularRecyclerView);

    @Binds
    public abstract INewsAdapter bindNewsAdapter(NewRecyclerViewAdapter newRecyclerViewAdapter);

    @Nullable
    @RefreshScope
    @Provides
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        SimpleItemAnimator itemAnimator = new CardItemAnimator();
        // With change animations off, an updated item is rebound in its existing view instead of
        // cross-fading between an old and a new view.
        itemAnimator.setSupportsChangeAnimations(false);
        return itemAnimator;
    }

    @RefreshScope
    @Nullable
    @Provides
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        // divider drawable resource ids
        return new CardDividerItemDecoration(
                getDrawable(context, 2131100134),
                getDrawable(context, 2131100137),
                getDrawable(context, 2131100135),
                getDrawable(context, 2131100138));
    }

    @RefreshScope
    @Provides
    public static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new CrashCatcherLinearLayoutManager(context);
        // When the RecyclerView detaches from its window, its child views are recycled into the
        // pool instead of staying attached to the layout manager.
        layoutManager.setRecycleChildrenOnDetach(true);
        return layoutManager;
    }

    public static Drawable getDrawable(Context context, int id) {
        // Resolves the id against the context's current resources without a theme. An id not found
        // there throws Resources.NotFoundException.
        return context.getResources().getDrawable(id);
    }
}
