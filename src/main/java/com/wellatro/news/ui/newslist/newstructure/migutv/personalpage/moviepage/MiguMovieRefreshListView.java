/*
 * A RecyclerView subclass that lays out movie rows in a vertical linear list with 15 dp of space
 * between items and takes its adapter through Dagger method injection. Every constructor chains
 * into the three-argument one, so each construction path sets up the layout manager and the
 * spacing.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage;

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
public class MiguMovieRefreshListView extends RefreshRecyclerView implements IRefreshList {

    @Inject
    public MiguMovieRefreshListView(Context context) {
        this(context, null);
    }

    public MiguMovieRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiguMovieRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));

        // The 15 dp gap is converted to pixels once, at construction, using DensityUtils.
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration(DensityUtils.dpToPx(15.0F));
        addItemDecoration(decoration);
    }

    @Inject
    public void setRefreshAdapter(MiguMovieAdapter adapter) {
        setAdapter(adapter);
    }
}
