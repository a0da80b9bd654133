/*
 * A refresh-capable RecyclerView for the comic favorites list, whose every constructor chain
 * installs a CrashCatcherLinearLayoutManager. Dagger builds it from a Context through the
 * one-argument constructor and then sets its adapter through the injected setter, so the adapter
 * is only attached after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

@RefreshScope
public class ComicFavoriteRefreshListView extends RefreshRecyclerView implements IRefreshList {

    @Inject
    public ComicFavoriteRefreshListView(Context context) {
        this(context, null);
    }

    /**
     * Method injection: Dagger calls this after the constructor, so the adapter is not set until
     * this runs.
     */
    @Inject
    public void setRefreshAdapter(ComicFavoriteAdapter adapter) {
        setAdapter(adapter);
    }

    public ComicFavoriteRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicFavoriteRefreshListView(Context context, @Nullable AttributeSet
        attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Placed in the three-argument constructor, which every other constructor ends in, so
        // every instance gets this layout manager.
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }
}
