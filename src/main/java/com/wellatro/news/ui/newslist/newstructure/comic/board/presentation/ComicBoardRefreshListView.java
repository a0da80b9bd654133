/*
 * RecyclerView for the comic board list. Every constructor ends in the three-argument one, which
 * installs a linear layout manager and a vertical gap between rows. Dagger creates it with only a
 * Context and then calls setRefreshAdapter to attach the adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.cardWidgets.VerticalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

import unnamed.DensityUtils;

@RefreshScope
public class ComicBoardRefreshListView extends RefreshRecyclerView implements IRefreshList {

    @Inject
    public ComicBoardRefreshListView(Context context) {
        this(context, null);
    }

    public ComicBoardRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicBoardRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
        // The 15 dp gap is converted to pixels for the current screen density.
        addItemDecoration(new VerticalSpaceItemDecoration(DensityUtils.dipToPixel(15f)));
    }

    @Inject
    public void setRefreshAdapter(ComicBoardAdapter adapter) {
        setAdapter(adapter);
    }
}
