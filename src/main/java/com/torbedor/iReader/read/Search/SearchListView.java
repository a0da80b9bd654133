/*
 * A ListView for search results that turns over-scroll at either end into load requests for an
 * OnLoadListener. onTouchEvent records the finger's down Y and latest Y. onOverScrolled uses the
 * sign of the scroll, or the drag direction when the scroll is zero, to call onLoadForward or
 * onLoadBack. Without a listener it acts as a plain ListView. The search tag holds any object the
 * caller stores.
 */
package com.torbedor.iReader.read.Search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.torbedor.iReader.tools.LOG;

public class SearchListView extends ListView {
    public OnLoadListener listener = null;
    public float downY = 0.0F;
    public float upY = 0.0F;
    public boolean scrolling = false;
    public Object tag = null;

    public SearchListView(Context context) {
        super(context);
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

        if (listener == null) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            return;
        }

        // A positive scrollY is over-scroll past the bottom, and a negative one is over-scroll
        // past the top.
        if (scrollY > 0) {
            listener.onLoadForward();
        } else if (scrollY < 0) {
            listener.onLoadBack();
        } else if (scrollY == 0) {

            // With no scroll offset it falls back on the last drag. For example, downY 300 and upY
            // 420 give +120, a downward drag, so onLoadBack is called. An upward drag loads
            // forward, and no movement calls nothing.
            float deltaY = upY - downY;
            if (deltaY > 0) {
                listener.onLoadBack();
            } else if (deltaY < 0) {
                listener.onLoadForward();
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public boolean isLastItemVisible() {
        final int count = this.getChildCount();
        if (count == 0) {
            return false;
        }
        // True when the last laid-out child reaches or passes the list's bottom edge. An empty
        // list gives false.
        return this.getChildAt(count - 1).getBottom() >= this.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动时
                upY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 手指抬起时
                LOG.E("test scroll", "ACTION_UP: ");
                upY = ev.getY();
                break;
            default:
                break;
        }
        // Every event is passed on so normal scrolling still runs; only the Y values are captured
        // here.
        return super.onTouchEvent(ev);
    }

    public void setSearchTag(Object tag) {
        this.tag = tag;
    }

    public Object getSearchTag() {
        return tag;
    }

    public interface OnLoadListener {
        public void onLoadBack();

        public void onLoadForward();
    }
}
