/*
 * RecyclerView for the TV program page, using a vertical linear layout with 15dp spacing between
 * items. Dagger builds it with a Context and then calls setRefreshAdapter, attaching the injected
 * MiguTVProgramAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage;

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
public class MiguTVProgramRefreshListView extends RefreshRecyclerView implements IRefreshList {
    @Inject
    public MiguTVProgramRefreshListView(Context context) {
        this(context, null);
    }

    /**
     * Method injection runs after the constructor, so the adapter is attached only once the layout
     * manager and decoration are already in place.
     */
    @Inject
    public void setRefreshAdapter(MiguTVProgramAdapter adapter) {
        setAdapter(adapter);
    }

    public MiguTVProgramRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiguTVProgramRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains to this one, so each instance gets the same layout and spacing.
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
        // DensityUtils.dp converts 15dp to pixels for the gap between rows.
        addItemDecoration(new VerticalSpaceItemDecoration(DensityUtils.dp(15.0f)));
    }
}
