/*
 * Abstract refreshable RecyclerView base for IRefreshList implementations, applying the same view
 * setup as the news list but registering no scroll listeners.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;
import com.wellatro.thor.presentation.IRefreshList;

/**
 * RecyclerView for refreshing.
 */
public abstract class RefreshRecyclerView
        extends RefreshWithFooterRecyclerView
    implements IRefreshList {

  /**
   * The shorter constructors chain to the three-argument one, so the setup runs exactly once
   * whichever is used; attrs defaults to null and defStyle to 0.
   */
  public RefreshRecyclerView(Context context) {
    this(context, null);
  }

  public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setAnimationCacheEnabled(false);
    setBackgroundResource(0);
    setDrawingCacheBackgroundColor(Color.TRANSPARENT);
    setFocusable(true);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void disableOverScroll() {
    setOverScrollMode(View.OVER_SCROLL_NEVER);
  }

  @Override
  public void scrollToTop() {
    // Jumps straight to position 0 without animation.
    getLayoutManager().scrollToPosition(0);
  }
}
