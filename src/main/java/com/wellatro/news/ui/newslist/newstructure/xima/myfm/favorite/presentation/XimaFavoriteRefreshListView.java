/*
 * RecyclerView for the favorites screen. Every constructor ends in the three-argument one, which
 * sets a LinearLayoutManager, and Dagger then calls setRefreshAdapter to attach
 * XimaFavoriteAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

@RefreshScope
public class XimaFavoriteRefreshListView extends RefreshRecyclerView implements IRefreshList {

    @Inject
    public XimaFavoriteRefreshListView(Context context) {
        // Each constructor passes through to the three-argument one, so the layout manager is set
        // no matter which constructor is used.
        this(context, null);
    }

    public XimaFavoriteRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaFavoriteRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinearLayoutManager lays rows out vertically by default.
        setLayoutManager(new LinearLayoutManager(getContext()));
    }


    /**
     * Dagger calls this method after the constructor, so the adapter is attached only when the
     * view is built through injection.
     */
    @Inject
    public void setRefreshAdapter(XimaFavoriteAdapter adapter) {
        setAdapter(adapter);
    }

}
