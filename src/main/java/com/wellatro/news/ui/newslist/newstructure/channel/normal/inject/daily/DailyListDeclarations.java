/*
 * Provides the RecyclerView pieces for the daily channel list: a refresh-scoped layout manager, an
 * item decoration built from two drawables, and an item animator, plus bindings of INewsAdapter to
 * NewRecyclerViewAdapter and INewsListV2 to NewsRecyclerViewV2.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
public abstract class DailyListDeclarations {

    @RefreshScope
    @Provides
    public static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new CrashCatcherLinearLayoutManager(context);
        // Returns children to the recycler pool when the layout manager is detached from its
        // RecyclerView, so those views can be reused instead of held.
        layoutManager.setRecycleChildrenOnDetach(true);
        return layoutManager;
    }

    @RefreshScope
    @Provides
    @Nullable
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        // Both drawables are read from the context's resources at build time, so a missing
        // resource id fails here with Resources.NotFoundException.
        return new DailyPaperItemDecoration(
                getDrawable(context, 2131100812),
                getDrawable(context, 2131099801));
    }

    public static Drawable getDrawable(Context context, int res) {
        return context.getResources().getDrawable(res);
    }

    @RefreshScope
    @Provides
    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        CardItemAnimator itemAnimator = new CardItemAnimator();
        // With change animations off, an item change is shown in place rather than through the
        // animator's change animation.
        itemAnimator.setSupportsChangeAnimations(false);
        return itemAnimator;
    }

    @Binds
    public abstract INewsAdapter bindNewsAdapter(NewRecyclerViewAdapter adapter);

    @Binds
    public abstract INewsListV2 bindNewsListView(NewsRecyclerViewV2 recyclerView);
}
