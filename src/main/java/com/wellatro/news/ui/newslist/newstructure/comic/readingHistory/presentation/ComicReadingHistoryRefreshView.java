/*
 * RecyclerView that shows the comic reading-history list. All three constructors chain into the
 * three-argument one, which sets a vertical linear layout and an item decoration, so every
 * construction path gets both. Dagger then sets the adapter through the injected setter after
 * construction.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.newstructure.comic.common.VerticalRecycleViewDecoration;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

import unnamed.DensityUtils;

@RefreshScope
public class ComicReadingHistoryRefreshView extends RefreshRecyclerView implements IRefreshList {

    /**
     * Injected entry point. It passes null attributes down the chain, which then uses default
     * style 0.
     */
    @Inject
    public ComicReadingHistoryRefreshView(Context context) {
        this(context, null);
    }

    /**
     * Method injection runs after the constructor, so the adapter is attached once the layout
     * manager and decoration are already in place.
     */
    @Inject
    public void setRefreshAdapter(ComicReadingHistoryAdapter adapter) {
        setAdapter(adapter);
    }

    public ComicReadingHistoryRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("LinearLayoutManagerDetector")
    public ComicReadingHistoryRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context));
        // The decoration gets 15 dp converted to pixels for the current screen density.
        addItemDecoration(new VerticalRecycleViewDecoration(
                DensityUtils.dpToPx(15.0F)));
    }
}
