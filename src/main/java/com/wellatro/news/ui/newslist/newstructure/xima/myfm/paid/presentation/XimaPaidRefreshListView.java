/*
 * A refresh list based on RecyclerView that a LinearLayoutManager lays out vertically. Its adapter
 * is attached through method injection, not through the constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

@RefreshScope
public class XimaPaidRefreshListView extends RefreshRecyclerView implements IRefreshList {

    @Inject
    public XimaPaidRefreshListView(Context context) {
        // Delegates with null attributes and style 0, so the layout manager setup in the
        // three-argument constructor still runs.
        this(context, null);
    }

    public XimaPaidRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Method injection runs after the constructor, so the layout manager is already in place when
     * the adapter is attached.
     */
    @Inject
    public void setRefreshAdapter(XimaPaidAdapter refreshAdapter) {
        setAdapter(refreshAdapter);
    }

    public XimaPaidRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

}
