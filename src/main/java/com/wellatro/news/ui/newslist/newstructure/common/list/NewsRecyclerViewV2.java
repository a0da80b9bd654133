/*
 * News list view built on the refresh-with-footer RecyclerView that can be assembled by dependency
 * injection. The injected constructor runs shared setup, then setter injection attaches the
 * adapter, layout manager, item animator and optional decoration. Setup installs a touch flag and
 * one RecyclerView scroll listener. That listener fans each scroll event out to a lazily created
 * list of INewsListV2 scroll listeners, and a pause-on-scroll wrapper is the first entry in that
 * list. Visible positions are read from whichever layout manager type is attached.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.PauseOnScrollListener;

@RefreshScope
public class NewsRecyclerViewV2 extends RefreshWithFooterRecyclerView
        implements INewsListV2 {
  /**
   * Created on first add; null means no listener was ever added, which the dispatch code checks
   * for.
   */
  private List<INewsListV2.OnScrollListener> onScrollListeners;
  /**
   * Set true when a touch ends with ACTION_UP and cleared by the next scroll step whose dy is
   * above 20. It therefore marks a finger lift not yet followed by such a scroll.
   */
  public boolean isTouch;

  @Inject
  public NewsRecyclerViewV2(Context context) {
    super(context);
    init();
  }

  public NewsRecyclerViewV2(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public NewsRecyclerViewV2(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @Override
  public int getHeaderCounts() {
    return 0;
  }

  /**
   * The adapter must also be a RecyclerView.Adapter or the cast throws; once attached, it is
   * handed this view so it can reach the list back.
   */
  @Override
  @Inject
  public void setNewsAdapter(INewsAdapter newsAdapter) {
    setAdapter((RecyclerView.Adapter) newsAdapter);
    newsAdapter.setNewsListView(this);
  }

  @Inject
  public void setNewsLayoutManager(RecyclerView.LayoutManager layoutManager) {
    setLayoutManager(layoutManager);
  }

  @Inject
  public void setNewsItemAnimator(@Nullable RecyclerView.ItemAnimator animator) {
    setItemAnimator(animator);
  }

  /**
   * A null decoration from injection is skipped rather than added.
   */
  @Inject
  public void addNewsItemDecoration(@Nullable RecyclerView.ItemDecoration decorator) {
    if (decorator != null) {
      addItemDecoration(decorator);
    }
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Must run only once per view, because every call registers two more scroll listeners and each
   * event would then be dispatched several times.
   */
  public void init() {
    setAnimationCacheEnabled(false);
    setBackgroundResource(0);
    setDrawingCacheBackgroundColor(Color.TRANSPARENT);
    setFocusable(true);
    setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          isTouch = true;
        }
        // Returning false leaves the event unconsumed, so normal scrolling and clicks still
        // happen.
        return false;
      }
    });
    addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Posted on every scroll state change, before the listener check, so it happens even when
        // no listeners are registered.
        RedEnvelopeManager.Companion.getInstance().postEnvelopeEvent(getContext());
        if (onScrollListeners == null || onScrollListeners.size() <= 0) {
          return;
        }
        // Dispatch runs from the newest listener to the oldest; counting down also means a
        // listener that removes itself does not cause the next one to be skipped.
        for (int size = onScrollListeners.size() - 1; size >= 0; size--) {
          onScrollListeners.get(size).onScrollStateChanged(NewsRecyclerViewV2.this, newState);
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (onScrollListeners != null) {
          for (int size = onScrollListeners.size() - 1; size >= 0; size--) {
            int firstVisiblePos = getFirstVisiblePos();
            int lastVisiblePos = getLastVisiblePos();
            final int totalItemCount = getAdapter().getItemCount();
            // First and last both 0 is treated as nothing visible and gives 0; otherwise the range
            // is inclusive, e.g. first 3 and last 7 give 7 - 3 + 1 = 5.
            int visibleItemCount =
                    (firstVisiblePos == 0 && lastVisiblePos == 0) ?
                            0 : lastVisiblePos - firstVisiblePos + 1;
            onScrollListeners.get(size).onScroll(NewsRecyclerViewV2.this, firstVisiblePos, visibleItemCount,
                    totalItemCount, dx, dy);
          }
        }
        if (isTouch && dy > 20){
          isTouch = false;
        }
      }
    });
    // Goes through this class's own addOnScrollListener, so the wrapper receives the fanned-out
    // events above.
    addOnScrollListener(new PauseOnScrollListenerRecyclerViewWrapper(new PauseOnScrollListener(false, true)));
  }

  @Override
  public void scrollToTop() {
    getLayoutManager().scrollToPosition(0);
  }

  @Override
  public void smoothScrollToPositionFromTop(int offset, int duration) {
    LayoutManager manager = getLayoutManager();
    // Only LinearLayoutManager and its subclasses act on this; any other layout manager makes the
    // call a no-op.
    if (manager instanceof LinearLayoutManager) {
      ((LinearLayoutManager) manager).scrollToPositionWithOffset(offset, duration);
    }
  }

  @Override
  public int getFirstVisiblePos() {
    RecyclerView.LayoutManager layoutManager = getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    } else if (layoutManager instanceof GridLayoutManager) {
      return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      // Staggered grids report one position per span, and the first span's entry is returned.
      StaggeredGridLayoutManager staggeredFlowLayoutManager = (StaggeredGridLayoutManager) layoutManager;
      int spanCount = staggeredFlowLayoutManager.getSpanCount();
      int[] columns = new int[spanCount];
      staggeredFlowLayoutManager.findFirstVisibleItemPositions(columns);
      return columns[0];
    }
    // No layout manager or an unsupported type yields NO_POSITION (-1).
    return RecyclerView.NO_POSITION;
  }

  @Override
  public int getLastVisiblePos() {
    RecyclerView.LayoutManager layoutManager = getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    } else if (layoutManager instanceof GridLayoutManager) {
      return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager staggeredFlowLayoutManager = (StaggeredGridLayoutManager) layoutManager;
      int spanCount = staggeredFlowLayoutManager.getSpanCount();
      int[] positions = new int[spanCount];
      staggeredFlowLayoutManager.findLastVisibleItemPositions(positions);
      // Takes the last span's entry, e.g. with 3 spans it reads positions[2].
      return positions[spanCount - 1];
    }
    return RecyclerView.NO_POSITION;
  }

  /**
   * Duplicates are allowed, so a listener added twice is called twice per event, and remove drops
   * one occurrence.
   */
  @Override
  public void addOnScrollListener(INewsListV2.OnScrollListener listener) {
    if (onScrollListeners == null) {
      onScrollListeners = new ArrayList<>();
    }
    onScrollListeners.add(listener);
  }

  @Override
  public void removeOnScrollListener(INewsListV2.OnScrollListener listener) {
    if (onScrollListeners != null) {
      onScrollListeners.remove(listener);
    }
  }

  @Override
  public void disableOverScroll() {
    setOverScrollMode(View.OVER_SCROLL_NEVER);
  }
}
