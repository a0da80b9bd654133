/*
 * A nested list that sorts each move into a direction relative to the down point. It then uses
 * requestDisallowInterceptTouchEvent to decide whether the enclosing NewsRecyclerViewV2 and
 * RefreshLayout may take over the gesture. On down, both are blocked. On move, they are released
 * when pulling down while both lists are at their top, or when pushing up at this list's bottom.
 * Otherwise they stay blocked and pull-to-refresh is disabled. Up and cancel release both again.
 * Both ancestors are looked up again on every event, and super always runs, so this list keeps
 * scrolling itself.
 */
package com.wellatro.news.ui.newslist.cardWidgets.insightrecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.refreshlayout.RefreshLayout;

import unnamed.Logger2;

public class InsightRecyclerView extends YdRecyclerView {

    private String TAG = InsightRecyclerView.class.getSimpleName();

    public InsightRecyclerView(Context context) {
        super(context);
    }

    public InsightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InsightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The threshold in degrees that a move must pass to count as vertical or horizontal.
     */
    private final float SLIDE_ANGLE = 45;
    /**
     * These keep the down point of the current gesture, in view coordinates, and every later move
     * is measured against them.
     */
    public float downX;
    public float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean slideUp = false;
        boolean slideDown = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // For example, dx 30 and dy 40 give a distance of 50, rotationY round(asin 0.8) =
                // 53 and rotationX 37, so the move is vertical only. With no movement the distance
                // is 0, the asin of NaN rounds to 0, and no direction is set.
                float slideSpaseX = Math.abs(moveX - downX);
                float slideSpaseY = Math.abs(moveY - downY);
                double distance = Math.sqrt(slideSpaseX * slideSpaseX + slideSpaseY * slideSpaseY);
                int rotationY = Math.round((float) (Math.asin(slideSpaseY / distance) / Math.PI * 180));
                int rotationX = Math.round((float) (Math.asin(slideSpaseX / distance) / Math.PI * 180));
                // The two angles add up to about 90, so at most one of these flags can be true,
                // and an exact diagonal is neither.
                boolean isVertical = rotationY > SLIDE_ANGLE;
                boolean isHorizontal = rotationX > SLIDE_ANGLE;
                // 检测滑动方向
                slideUp = moveY < downY && isVertical;
                slideDown = moveY > downY && isVertical;
                boolean slideLeft = moveX < downX && isHorizontal;
                boolean slideRight = moveX > downX && isHorizontal;

                // The direction only feeds this debug log; slideLeft and slideRight take no part
                // in the later decisions.
                if (slideUp) {
                    Logger2.d(TAG, "向上滑动" );
                } else if (slideDown) {
                    Logger2.d(TAG, "向下滑动" );
                } else if (slideLeft) {
                    Logger2.d(TAG, "向左边滑动" );
                } else if (slideRight) {
                    Logger2.d(TAG, "向右边滑动" );
                }
                break;
        }

        ViewParent newsListParent = this.getParent();
        NewsRecyclerViewV2 newsListRecyclerView = null;
        // Walks the parent chain starting from the grandparent and keeps the first
        // NewsRecyclerViewV2 it meets, or null if there is none.
        while (!(newsListParent instanceof NewsRecyclerViewV2) && newsListParent != null) {
            newsListParent = newsListParent.getParent();
            if (newsListParent instanceof NewsRecyclerViewV2) {
                newsListRecyclerView = (NewsRecyclerViewV2) newsListParent;
                break;
            }
        }
        // The same walk is done for the RefreshLayout, on every event.
        ViewParent refreshParent = this.getParent();
        RefreshLayout refreshLayout = null;
        while (!(refreshParent instanceof RefreshLayout) && refreshParent != null) {
            refreshParent = refreshParent.getParent();
            if (refreshParent instanceof RefreshLayout) {
                refreshLayout = (RefreshLayout) refreshParent;
                break;
            }
        }
        switch (ev.getAction()) {
            //按下的时候看流不拦截,自己拦截
            case MotionEvent.ACTION_DOWN:
                // Blocking both ancestors on down makes sure the following moves reach this list.
                if (refreshLayout != null) {
                    refreshLayout.requestDisallowInterceptTouchEvent(true);
                }
                if (newsListRecyclerView != null) {
                    newsListRecyclerView.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The pull-to-refresh branch needs three things: a downward move, this list
                // already at its top, and an outer list that exists and is also at its top. The
                // RefreshLayout is handled only inside that branch.
                boolean isTop = !this.canScrollVertically(-1);
                // 向下滑(可以交给刷新)
                if ((slideDown && isTop) && (newsListRecyclerView != null && !newsListRecyclerView.canScrollVertically(-1))) {
                    newsListRecyclerView.requestDisallowInterceptTouchEvent(false);
                    if (refreshLayout != null) {
                        refreshLayout.requestDisallowInterceptTouchEvent(false);
                        refreshLayout.setAllowPullToRefresh(true);
                    }
                    return super.dispatchTouchEvent(ev);
                }

                //上滑列表滑到底部不拦截,让外面看滑
                if (!this.canScrollVertically(1) && slideUp) {
                    // Pushing up at this list's bottom releases only the outer list, and the
                    // RefreshLayout stays blocked from the down event.
                    if (newsListRecyclerView != null) {
                        newsListRecyclerView.requestDisallowInterceptTouchEvent(false);
                    }
                    return super.dispatchTouchEvent(ev);
                }
                //其它拦截
                if (newsListRecyclerView != null) {
                    // Any other move keeps the gesture inside this list and turns pull-to-refresh
                    // off while this list scrolls.
                    newsListRecyclerView.requestDisallowInterceptTouchEvent(true);
                }
                if (refreshLayout != null) {
                    refreshLayout.requestDisallowInterceptTouchEvent(true);
                    refreshLayout.setAllowPullToRefresh(false);
                }
                break;
            // ACTION_CANCEL is handled like ACTION_UP, so a cancelled gesture also restores
            // pull-to-refresh.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //处理完毕,都给我滚犊子
                if (newsListRecyclerView != null) {
                    // Pull-to-refresh is turned back on here because a move may have turned it
                    // off.
                    newsListRecyclerView.requestDisallowInterceptTouchEvent(false);
                }
                if (refreshLayout != null) {
                    refreshLayout.requestDisallowInterceptTouchEvent(false);
                    refreshLayout.setAllowPullToRefresh(true);
                }
                break;
        }
        // Both early returns above also call super, so every event is still passed to this list.
        return super.dispatchTouchEvent(ev);
    }
}
