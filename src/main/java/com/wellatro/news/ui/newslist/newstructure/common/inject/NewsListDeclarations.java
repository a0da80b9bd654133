/*
 * Dagger module for the news list. It binds the list and adapter interfaces to NewsRecyclerViewV2
 * and NewRecyclerViewAdapter. It also provides a CrashCatcherLinearLayoutManager, a
 * CardDividerItemDecoration and a CardItemAnimator, each scoped to RefreshScope. The providers are
 * static, so their generated factories need no module instance.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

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
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class NewsListDeclarations {

    @Binds
    public abstract INewsListV2 bindNewsListView(NewsRecyclerViewV2 newsRecyclerViewV2);

    @Binds
    public abstract INewsAdapter bindNewsAdapter(NewRecyclerViewAdapter newRecyclerViewAdapter);

    @Provides
    @RefreshScope
    public static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        LinearLayoutManager linearLayoutManager = new CrashCatcherLinearLayoutManager(context);
        // Child views are recycled into the pool when the list is detached from its window.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        return linearLayoutManager;
    }

    @Provides
    @RefreshScope
    @Nullable
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        // Four drawables are loaded by resource id, in the order the decoration's constructor
        // takes them; an id that cannot be found throws Resources.NotFoundException.
        return new CardDividerItemDecoration(
                getDrawable(context, 2131100128),
                getDrawable(context, 2131100137),
                getDrawable(context, 2131100132),
                getDrawable(context, 2131100138)
        );
    }



    @Provides
    @RefreshScope
    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        SimpleItemAnimator itemAnimator = new CardItemAnimator();
        // With change animations off, an item change is shown by rebinding its holder in place
        // instead of cross-fading two holders.
        itemAnimator.setSupportsChangeAnimations(false);
        return itemAnimator;
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id);
    }

}
