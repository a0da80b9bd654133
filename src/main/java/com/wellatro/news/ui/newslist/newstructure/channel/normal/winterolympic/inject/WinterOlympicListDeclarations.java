/*
 * Dagger module for the Winter Olympic list. It supplies the item animator, divider decoration and
 * layout manager, each in RefreshScope, and binds the list view and adapter interfaces to their
 * concrete classes.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject;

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
public abstract class WinterOlympicListDeclarations {

    @Nullable
    @RefreshScope
    @Provides
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        SimpleItemAnimator itemAnimator = new CardItemAnimator();
        // With change animations off, item updates are shown without the default cross-fade
        // between old and new views.
        itemAnimator.setSupportsChangeAnimations(false);
        return itemAnimator;
    }

    /**
     * Declared nullable, so the generated factory passes the result through without the null check
     * the layout manager factory applies.
     */
    @Nullable
    @RefreshScope
    @Provides
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        // The argument order must match the constructor: narrow day, wide day, narrow night, wide
        // night.
        return new WinterOlympicCardDividerItemDecoration(getDrawable(context, 2131100134),
                getDrawable(context, 2131100847),
                getDrawable(context, 2131100135), getDrawable(context, 2131100848));
    }

    @RefreshScope
    @Provides
    public static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new CrashCatcherLinearLayoutManager(context);
        // Makes the layout manager recycle its children when the RecyclerView is detached from the
        // window.
        layoutManager.setRecycleChildrenOnDetach(true);
        return layoutManager;
    }

    @Binds
    public abstract INewsListV2 bindNewsListView(NewsRecyclerViewV2 newsRecyclerViewV2);

    @Binds
    public abstract INewsAdapter bindNewsAdapter(NewRecyclerViewAdapter newsAdapter);

    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id);
    }
}
