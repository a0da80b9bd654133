/*
 * News recycler view that keeps all inherited setup and scrolling behaviour except scroll-to-top,
 * which it disables.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class PopularRecyclerView extends NewsRecyclerViewV2 {
  public PopularRecyclerView(Context context) {
    super(context);
  }

  public PopularRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PopularRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Left empty, so callers asking to return to the top leave the current position unchanged.
   */
  @Override
  public void scrollToTop() {
    //do-nothing
  }
}
