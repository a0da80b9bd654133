/*
 * Declares the Kuaishou-theme channel's list setup for Dagger: a vertical staggered grid with
 * three columns, a spacing decoration sized from a dimension resource, and no item animator, each
 * kept once per RefreshScope. The abstract @Binds methods route both presenter interfaces to
 * KuaishouThemeChannelPresenter, and the list and adapter interfaces to NewsRecyclerViewV2 and
 * NewRecyclerViewAdapter. The included modules add the shared normal-channel bindings and the
 * update transformers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.StaggerGridSqureSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module(includes = {CommonNormalModule.class, KuaiShouThemeChannelTransformerModule.class})
public abstract class KuaishouThemeModule {
    @RefreshScope
    @Provides
    public static RecyclerView.ItemDecoration provideDecoration(Context context) {
        //分割线
        int decorationSpace = (int) context.getResources().getDimension(2131165662);
        return new StaggerGridSqureSpaceItemDecoration(decorationSpace);
    }

    @RefreshScope
    @Provides
    public static RecyclerView.LayoutManager provideLayoutManager() {
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(3,
                        StaggeredGridLayoutManager.VERTICAL);
        return staggeredGridLayoutManager;
    }

    /**
     * 去除动画
     */
    @RefreshScope
    @Provides
    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        // Returning null leaves the list with no item animations. The @Nullable mark lets the
        // generated factory return this value without a null check.
        return null;
    }

    // This binding and bindChannelPresenter both resolve to KuaishouThemeChannelPresenter, so
    // whether they share one object follows that class's own scoping.
    @Binds
    public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(KuaishouThemeChannelPresenter refreshPagePresenter);

    @Binds
    public abstract IChannelPresenter bindChannelPresenter(KuaishouThemeChannelPresenter kuaishouThemeChannelPresenter);

    @Binds
    public abstract INewsListV2 bindNewsListView(NewsRecyclerViewV2 newsRecyclerViewV2);

    @Binds
    public abstract INewsAdapter bindNewsAdapter(NewRecyclerViewAdapter newsRecyclerViewAdapter);

}
