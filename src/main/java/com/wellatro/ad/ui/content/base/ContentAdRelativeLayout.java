/*
 * Tracks an ad impression once the layout's top edge scrolls above the bottom of the viewSwitcher
 * view, falling back to the display height when that view is absent or its bottom is zero. The
 * scroll listener removes itself after the check passes, and detaching removes it as well.
 * Event-center registration lasts from attach to detach, during which an AdImpressionResetEvent on
 * the main thread re-adds the listener so the next qualifying scroll reports again.
 */
package com.wellatro.ad.ui.content.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdClickTracker;
import unnamed.AdImpressionResetEvent;
import unnamed.EventCenter;
import unnamed.Logger;
import unnamed.WebContentListener;

public class ContentAdRelativeLayout extends YdRelativeLayout {
    /**
     * Nothing happens until a scroll event reaches the tree; the check compares the top edge in
     * screen coordinates against visibleBottom.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        public void onScrollChanged() {
            Context context = ContentAdRelativeLayout.this.getContext();
            if (context != null && context instanceof Activity) {
                // Searching from the activity's decor view finds viewSwitcher anywhere in the
                // window.
                View view = ((Activity)context).getWindow().getDecorView().findViewById(R.id.viewSwitcher);
                int visibleBottom = HipuApplication.getInstance().getDisplayMetrics().heightPixels;
                if (view != null && view.getBottom() > 0) {
                    visibleBottom = view.getBottom();
                }

                // report once the top of the view scrolls into the visible area
                int[] location = new int[2];
                ContentAdRelativeLayout.this.getLocationOnScreen(location);
                if (location[1] < visibleBottom) {
                    ContentAdRelativeLayout.this.reportImpression();
                    // Removal happens whether or not a tag was found, so one check ends reporting
                    // until the next reset.
                    ContentAdRelativeLayout.this.getViewTreeObserver().removeOnScrollChangedListener(ContentAdRelativeLayout.this.scrollListener);
                }
            }

        }
    };

    public ContentAdRelativeLayout(Context context) {
        super(context);
    }

    public ContentAdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentAdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ContentAdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
        EventCenter.getInstance().register(this);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        EventCenter.getInstance().unregister(this);
    }

    /**
     * Without a WebContentListener tag nothing is tracked and only an error is logged.
     */
    private void reportImpression() {
        Object tag = this.getTag();
        if (tag != null && tag instanceof WebContentListener) {
            AdClickTracker.trackImpression((WebContentListener)tag);
        } else {
            Logger.logError("AdvertisementLog", "No AdCard data in view");
        }

    }

    /**
     * A reset while the listener is still attached would otherwise add it twice; remove-then-add
     * keeps one.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof AdImpressionResetEvent) {
            this.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
            this.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
        }

    }
}
