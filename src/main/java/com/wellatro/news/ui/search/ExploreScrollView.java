/*
 * A ScrollView that reports horizontal back gestures to a ScrollListener. onInterceptTouchEvent
 * records the down point and takes over a move once its horizontal travel exceeds vertical travel
 * by more than touchSlop. onTouchEvent feeds a shared VelocityTracker, and on release
 * handleTouchRelease uses speed, distance and duration to decide whether to call onBack.
 * touchState, downX, downY and the tracker are shared by these methods. A horizontal scroll step
 * of more than 60% of the screen width also calls onBack, and scrollTo drops a first jump past 300
 * scaled pixels.
 */
package com.wellatro.news.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;

import com.wellatro.news.HipuApplication;

@Deprecated
public class ExploreScrollView extends ScrollView {


  public ExploreScrollView(Context context) {
    super(context);
    getDisplayMetrics();
  }

  public ExploreScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    getDisplayMetrics();
  }


  public ExploreScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    getDisplayMetrics();
  }

  /**
   * onScrolled fires on each scroll change, onBack when a back gesture is recognized, and
   * onTouchEnd when a touch ends.
   */
  public interface ScrollListener {
    void onScrolled(int x, int y, int oldx, int oldy);

    void onBack();

    void onTouchEnd();
  }

  /**
   * 0 after a down or a short release, 2 while moving within the slop, 1 once a horizontal drag is
   * claimed, and 3 after a release that moved more than 20 px.
   */
  protected int touchState = 0;
  protected int activePointerId = MotionEvent.INVALID_POINTER_ID;
  /**
   * Raw pixels, not scaled by density.
   */
  protected int touchSlop = 60;
  protected float downX;
  protected float downY;
  float scaledDensity = 2.0f;
  protected VelocityTracker velocityTracker;
  protected int velocityX;
  DisplayMetrics displayMetrics = null;
  ScrollListener scrollListener = null;

  public void setScrollListener(ScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  private void getDisplayMetrics() {
    displayMetrics = HipuApplication.getInstance().getDisplayMetrics();
    scaledDensity = displayMetrics.scaledDensity;
  }

  @Override
  protected void onScrollChanged(int x, int y, int oldx, int oldy) {
    if (scrollListener != null) {
      scrollListener.onScrolled(x, y, oldx, oldy);
    }

    // Example on a 1080 px wide screen: x going from 700 to 0 with no vertical change gives delta
    // 700, which is above 648, so onBack fires.
    int delta = oldx - x;
    if (delta > Math.abs(y - oldy)) {
      if (delta > (int) (0.6 * displayMetrics.widthPixels)) {
        if (scrollListener != null) {
          scrollListener.onBack();
        }
      }
    }
    super.onScrollChanged(x, y, oldx, oldy);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean handled = super.onTouchEvent(event);
    // The down event always passes through onInterceptTouchEvent, which already tracks it.
    if (event.getAction() != MotionEvent.ACTION_DOWN) {
      if (velocityTracker == null) {
        velocityTracker = VelocityTracker.obtain();
      }
      velocityTracker.addMovement(event);
    }


    switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            if (touchState == 1) {
                return true;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            if (scrollListener != null) {
                scrollListener.onTouchEnd();
            }
            handled = handleTouchRelease(event);
            break;
        default:
// nothing need to do here
            break;
    }
    return handled;
  }

  float lastX = 0;
  float lastY = 0;
  long lastEventTime = 0L;

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean handled = super.onTouchEvent(ev);

    final int action = ev.getAction();
    if (velocityTracker == null) {
        velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(ev);

    // Once a drag is claimed, every later event is intercepted until the touch state is reset.
    if (touchState == 1) {
        return true;
    }
    switch (action) {
        case MotionEvent.ACTION_MOVE:
            touchState = 2;    //scroll
            float moveX;
            float moveY;
            final int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex >= 0) {
                moveX = ev.getX(pointerIndex);
                moveY = ev.getY(pointerIndex);
            } else {
                moveX = ev.getX();
                moveY = ev.getY();
            }
            int xDiff = (int) Math.abs(downX - moveX);
            int yDiff = (int) Math.abs(downY - moveY);
            // Example: downX 100 and moveX 200 with y unchanged give 100 - 0 > 60, so the gesture
            // is claimed.
            if (xDiff - yDiff > touchSlop) {
                touchState = 1;
                handled = true;
            } else {
                handled = false;
            }
            break;

        case MotionEvent.ACTION_DOWN:
            float startX = ev.getX();
            float startY = ev.getY();
            downX = startX;
            downY = startY;
            touchState = 0;
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            int upX = (int) Math.abs(downX - ev.getX());
            int upY = (int) Math.abs(downY - ev.getY());
            // A squared distance over 400 means the touch ended more than 20 px from the down
            // point.
            if (upX * upX + upY * upY > 400) {
                touchState = 3;
                if (scrollListener != null) {
                    scrollListener.onTouchEnd();
                }
            } else {
                touchState = 0;
            }
            break;
    }
    return touchState != 0 && handled;
  }

  private boolean handleTouchRelease(MotionEvent event) {

    lastX = event.getX();
    lastY = event.getY();

    lastEventTime = event.getEventTime();
    touchState = 0;

    if (velocityTracker == null) {
        velocityTracker = VelocityTracker.obtain();
    }
    // Velocity is in pixels per second; the tracker is then recycled so the next gesture starts
    // fresh.
    velocityTracker.computeCurrentVelocity(1000);
    velocityX = (int) velocityTracker.getXVelocity();

    if (velocityTracker != null) {
        velocityTracker.recycle();
        velocityTracker = null;
    }
    float distance = Math.abs(lastX - downX);

    // A rightward fling faster than 500 px/s over more than 150 px calls onBack. A leftward fling
    // faster than 500 px/s never does.
    if (velocityX > 500 && distance > 150) {
        if (scrollListener != null) {
            scrollListener.onBack();
        }
        return true;
    }
    if (velocityX < -500) {
        return false;
    }
    float deltaX = Math.abs(downX - lastX);
    float deltaY = Math.abs(downY - lastY);
    if (deltaY > deltaX) {
        return false;
    }

    if (deltaY > 180) {
        return false;
    }
    long deltaTime = lastEventTime - event.getDownTime();

    // Otherwise only a rightward swipe lasting under 500 ms counts as back; it must move more than
    // 180 px sideways, farther sideways than vertically, and at most 180 px vertically.
    if (downX < lastX) {
        if (deltaTime < 500 && deltaX > 180) {
            if (scrollListener != null) {
                scrollListener.onBack();
            }
            return true;
        }
    }
    return false;

  }

  /**
   * Ignores a large first scroll so that the top part stays visible.
   */
  int lastScrollY = 0;

  @Override
  public void scrollTo(int x, int y) {
    // While lastScrollY is 0, any y above 300 scaled pixels (600 at scaledDensity 2) is ignored.
    // Once a smaller scroll is accepted, the check no longer applies unless y returns to 0.
    if ((lastScrollY == 0 && y > (int) (300.0f * scaledDensity))) {
    } else {

      lastScrollY = y;
      super.scrollTo(x, y);
    }
  }
}
