/*
 * Declares how the talk feed's list is built. The adapter and list-view interfaces are bound to
 * concrete classes, and RefreshScope-scoped providers supply a spacing item decoration, a
 * staggered grid layout and no item animator.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wellatro.news.ui.newslist.cardWidgets.StaggerGridSqureSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class TalkFeedNewsListDeclarations {

    @Binds
    public abstract INewsAdapter bindNewsAdapter(NewRecyclerViewAdapter adapter);

    @Binds
    public abstract INewsListV2 bindNewsListView(NewsRecyclerViewV2 view);

    @RefreshScope
    @Provides
    @Nullable
    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        // Reads a dimension resource from the Context's resources and truncates it to whole pixels
        // for the decoration's spacing.
        Resources resources = context.getResources();
        return new StaggerGridSqureSpaceItemDecoration(
                (int) resources.getDimension(2131165662));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    @RefreshScope
    @Provides
    public static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        // Builds three spans laid out vertically; orientation 1 is
        // StaggeredGridLayoutManager.VERTICAL. The Context parameter is not read.
        return new StaggeredGridLayoutManager(3, 1);
    }

    @RefreshScope
    @Provides
    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        // Returning null is allowed by @Nullable, so anything that injects this binding receives
        // no animator object.
        return null;
    }
}
