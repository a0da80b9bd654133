/*
 * A refresh-capable RecyclerView for the album track list. It installs a LinearLayoutManager in
 * its constructor and receives its adapter through the injected setRefreshAdapter after
 * construction.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

@RefreshScope
public class XimaRefreshListView extends RefreshRecyclerView implements IRefreshList {

    @Inject
    public XimaRefreshListView(Context context) {
        this(context, null);
    }

    public XimaRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains here, so the cast in getLinearLayoutManager holds unless
        // another layout manager is set later.
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return (LinearLayoutManager) getLayoutManager();
    }

    /**
     * Called by injection right after construction; until then the list has no adapter.
     */
    @Inject
    public void setRefreshAdapter(XimalayaPlayListAdapter adapter) {
        setAdapter(adapter);
    }
}
