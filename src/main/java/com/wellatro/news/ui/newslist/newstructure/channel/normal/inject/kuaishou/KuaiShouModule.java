/*
 * Dagger module for the channel list: it binds the list view, adapter and presenter interfaces to
 * concrete classes, and supplies the RecyclerView layout manager, item decoration and item
 * animator. The includes bring in the common normal-channel bindings and the KuaiShou transformer
 * sets, so installing this one module is enough to get all of them.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.StaggerGridMiddleSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

import unnamed.DeviceUtil;

@dagger.Module(includes = {CommonNormalModule.class, KuaiShouChannelTransformerModule.class})
abstract public class KuaiShouModule {
    @Binds
    abstract public INewsListV2 bindNewsListView(NewsRecyclerViewV2 newsRecyclerView);

    @Binds
    abstract public INewsAdapter bindNewsAdapter(NewRecyclerViewAdapter newsRecyclerViewAdapter);

    // KuaiShouChannelPresenter backs both IChannelPresenter and IRefreshPagePresenter<Card>.
    // Whether both requests get one object depends on how that class is scoped.
    @Binds
    abstract public IChannelPresenter bindChannelPresenter(KuaiShouChannelPresenter presenter);

    @Binds
    abstract public IRefreshPagePresenter<Card> bindRefreshPagePresenter(KuaiShouChannelPresenter presenter);

    // Supplies null as the ItemAnimator. The @Nullable mark lets Dagger accept that value, and it
    // is why the matching factory has no null check.
    @Provides
    @RefreshScope
    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        return null;
    }

    // Staggered grid that scrolls vertically: DeviceUtil.isTablet() returning true gives 3
    // columns, and false gives 2.
    @Provides
    @RefreshScope
    public static RecyclerView.LayoutManager provideLayoutManager() {
        return new StaggeredGridLayoutManager(DeviceUtil.isTablet() ? 3 : 2, StaggeredGridLayoutManager.VERTICAL);
    }

    // Spacing comes from a dimension resource read in pixels as a float. The int cast truncates
    // it, so a value of 12.75 becomes 12.
    @Provides
    @RefreshScope
    public static RecyclerView.ItemDecoration provideDecoration(Context context) {
        Resources resources = context.getResources();
        return new StaggerGridMiddleSpaceItemDecoration((int) resources.getDimension(2131165661));
    }
}
