/*
 * A recycler list for the comic classify page that lays out items with
 * CrashCatcherLinearLayoutManager and adds a VerticalSpaceItemDecoration of 6 dp converted to
 * pixels. The injectable constructor needs only a context. Afterwards, method injection calls
 * setRefreshAdapter, which attaches the adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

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
public class ComicClassifyRefreshListView extends RefreshRecyclerView implements IRefreshList {
    @Inject
    public ComicClassifyRefreshListView(Context context) {
        this(context, null);
    }

    public ComicClassifyRefreshListView(Context context, @Nullable AttributeSet attrs) {
        // Every constructor chains down to the three-argument one, so each creation path gets the
        // same layout manager and decoration.
        this(context, attrs, 0);
    }

    public ComicClassifyRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
        // The dp value is converted to pixels once, at construction.
        addItemDecoration(new VerticalSpaceItemDecoration(DensityUtils.dpToPx(6.0F)));
    }

    @Inject
    public void setRefreshAdapter(ComicClassifyAdapter adapter) {
        setAdapter(adapter);
    }
}
