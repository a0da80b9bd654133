/*
 * Supplies the Olympic channel's list parts to Dagger, each kept once per RefreshScope. They are a
 * CrashCatcherLinearLayoutManager that recycles children on detach, a CardItemAnimator with change
 * animations off, and a CardDividerItemDecoration built from four drawables. The abstract methods
 * bind the list view and adapter interfaces to NewsRecyclerViewV2 and NewRecyclerViewAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.CardDividerItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.CardItemAnimator;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Binds;
import dagger.Provides;

/**
 * Olympic Channel's List Declartions;
 */
@dagger.Module
public abstract class OlympicListDeclarations {
    /**
     * Resolves a resource id to a Drawable through Resources.getDrawable without a theme. A color
     * resource id yields a drawable filled with that color.
     */
    public static Drawable getDrawable(Context context, int colorId) {
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(colorId);
        return drawable;
    }

    @RefreshScope
    @Provides
    public static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        LinearLayoutManager smoothLayoutManager = new CrashCatcherLinearLayoutManager(context);
        // With this set, the layout manager returns its child views to the recycler pool when the
        // RecyclerView is detached from its window.
        smoothLayoutManager.setRecycleChildrenOnDetach(true);
        return smoothLayoutManager;
    }

    @RefreshScope
    @Provides
    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {

        SimpleItemAnimator simpleItemAnimator = new CardItemAnimator();
        // With change animations off, a notifyItemChanged rebinds the row in place rather than
        // cross-fading the old and new views.
        simpleItemAnimator.setSupportsChangeAnimations(false);
        return simpleItemAnimator;

    }

    @RefreshScope
    @Provides
    @Nullable
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        // All four drawables come from the same color resource, so the decoration receives four
        // drawables of one color.
        return new CardDividerItemDecoration(
                getDrawable(context, R.color.black),
                getDrawable(context, R.color.black),
                getDrawable(context, R.color.black),
                getDrawable(context, R.color.black)
        );
    }


    @Binds
    public abstract INewsListV2 bindNewsListView(NewsRecyclerViewV2 newsRecyclerView);

    @Binds
    public abstract INewsAdapter bindNewsAdapter(NewRecyclerViewAdapter newsRecyclerViewAdapter);

}
