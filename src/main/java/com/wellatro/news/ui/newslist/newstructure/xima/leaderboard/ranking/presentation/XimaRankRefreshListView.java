/*
 * RecyclerView-based list for the ranking screen. It uses a linear layout manager and receives its
 * adapter through Dagger method injection after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

@RefreshScope
public class XimaRankRefreshListView extends RefreshRecyclerView implements IRefreshList {

    @Inject
    public XimaRankRefreshListView(Context context) {
        // Every constructor ends in the three-argument one, so each instance gets the
        // CrashCatcherLinearLayoutManager.
        this(context, null);
    }

    /**
     * 注入方法：构造后由 Dagger 设置适配器
     */
    @Inject
    public void setRefreshAdapter(XimaRankAdapter adapter) {
        setAdapter(adapter);
    }

    public XimaRankRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass 0 for defStyleAttr, so no default style attribute is applied.
     */
    public XimaRankRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }
}
