/*
 * RecyclerView-based list for the history screen, driven by the refresh framework through
 * IRefreshList. The constructors chain down to the three-argument one, which installs a
 * LinearLayoutManager, and the adapter arrives through an injected method.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

@RefreshScope
public class XimaHistoryRefreshListView extends RefreshRecyclerView implements IRefreshList {


    @Inject
    public XimaHistoryRefreshListView(Context context) {
        this(context, null);
    }

    public XimaHistoryRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaHistoryRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Dagger method injection calls this after construction. The component supplies its memoized
     * adapter, so the list shows the same adapter the fragment holds.
     */
    @Inject
    public void setRefreshAdapter(XimaHistoryAdapter adapter) {
        setAdapter(adapter);
    }
}
