/*
 * RecyclerView that lists a comic's chapters, with a crash-catching linear layout manager and 15
 * dp vertical spacing between items. Dagger builds it through the one-argument constructor and
 * then sets its adapter by method injection. updateReadingHistoryStatus moves the current-reading
 * marker by updating only the view holders currently on screen. It finds those holders through the
 * stored layout manager.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.comic.common.VerticalRecycleViewDecoration;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ui.ComicCatalogItemViewHolder;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

import unnamed.DensityUtils;

@RefreshScope
public class ComicCatalogRefreshListView extends RefreshRecyclerView implements IRefreshList {
    /**
     * Chains to the two- and three-argument constructors with null attributes and style 0, so the
     * layout manager and decoration are set up on every path.
     */
    @Inject
    public ComicCatalogRefreshListView(Context context) {
        this(context, null);
    }

    /**
     * Kept so updateReadingHistoryStatus can ask for the visible position range.
     */
    public CrashCatcherLinearLayoutManager layoutManager;

    public ComicCatalogRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicCatalogRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new CrashCatcherLinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        // 15 dp is converted to pixels once, at construction.
        addItemDecoration(new VerticalRecycleViewDecoration(DensityUtils.dpToPx(15.0F)));
    }

    /**
     * Called by the members injector after construction, so the list has no adapter until
     * injection finishes.
     */
    @Inject
    public void setRefreshAdapter(ComicCatalogAdapter adapter) {
        setAdapter(adapter);
    }

    public void updateReadingHistoryStatus(int chapterOrderNum) {
        // With no visible items both positions are RecyclerView.NO_POSITION (-1); the loop then
        // runs once, finds no holder and changes nothing.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            RecyclerView.ViewHolder viewHolder = findViewHolderForLayoutPosition(i);
            // Holders of other types in the visible range are skipped.
            if (viewHolder instanceof ComicCatalogItemViewHolder) {
                ((ComicCatalogItemViewHolder) viewHolder).setCurrentReading(chapterOrderNum);
            }
        }
    }
}
