/*
 * A frame container that holds one video view plus a set of overlay children, each added full size
 * and centered, so later additions stack on top. setVideoView swaps the video view. setViews
 * replaces the overlay children, dropping FixedChild entries and keeping the extra views given to
 * setExtraViews. setPresenter forwards the presenter only to those extra views. Touches go to an
 * optional TouchDispatcher before normal dispatch, a touch-down turns off auto-advance in the
 * shared VideoManager, and the pause, resume, detach, state and nested-scroll callbacks do
 * nothing.
 */
package com.wellatro.vine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.VideoManager;
import com.wellatro.video.presenter.IVideoPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.FixedChild;
import unnamed.FloatChild;
import unnamed.FloatVideoView;
import unnamed.FloatViewContract;
import unnamed.TouchDispatcher;

public class VineFloatView extends FrameLayout implements FloatViewContract {

    public FloatVideoView videoView;
    /**
     * Children added by the last setViews call; the next call removes exactly these from the
     * layout before adding the new ones.
     */
    public final List<FloatChild> views = new ArrayList<>(4);
    public TouchDispatcher touchListener;
    /**
     * Kept across setViews calls and the only children that receive the presenter; null until
     * setExtraViews is called.
     */
    public List<FloatChild> extraViews;

    public VineFloatView(@NonNull Context context) {
        super(context);
    }

    public VineFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VineFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Detaches the view from a ViewGroup parent first, because addView rejects a view that already
     * has a parent, then adds it filling the parent and centered.
     */
    public static void addFullScreenView(ViewGroup parent, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view.getParent();
            vg.removeView(view);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        parent.addView(view, params);
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        if (this.extraViews != null) {
            for (FloatChild child : extraViews) {
                child.setPresenter(presenter);
            }
        }
    }

    @Override
    public void setRefreshLayout(RefreshLayout refreshLayout) {

    }

    @Override
    public void setVideoView(FloatVideoView videoView) {
        // Objects that are not Views are rejected, leaving the current video view in place.
        if (!(videoView instanceof View)) {
            return;
        }
        // On the first call the field is still null; the new view is appended last, so it is drawn
        // above existing children.
        removeView((View) this.videoView);
        addFullScreenView(this, (View) videoView);
        this.videoView = videoView;
    }

    @Override
    public void setOnDispatchTouchEvent(TouchDispatcher touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down stops the shared VideoManager from auto-advancing, before the dispatcher
        // or children see the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            VideoManager.getInstance().setAutoNext(false);
        }
        // The dispatcher only observes the event; normal dispatch to children follows regardless.
        if (touchListener != null) {
            touchListener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPause() {
//        noop
    }

    @Override
    public void onResume() {
        // noop
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        // noop
    }

    @Override
    public void onStateChanged(boolean isFloat, int rotation, int orientation) {
        // noop
    }

    @Override
    public void setViews(List<FloatChild> children) {
        // The caller's list is changed in place: FixedChild entries are removed, then missing
        // extra views are inserted at the front. For example, [A, Fixed] with extras [E1, E2]
        // becomes [E2, E1, A], since each insert goes to index 0.
        Iterator<FloatChild> it = children.iterator();
        while (it.hasNext()) {
            if (it.next() instanceof FixedChild) {
                it.remove();
            }
        }
        if (extraViews != null) {
            for (FloatChild child : extraViews) {
                if (!children.contains(child)) {
                    children.add(0, child);
                }
            }
        }

        // Old children are removed before new ones are added, so list order becomes stacking
        // order, with later entries drawn on top.
        for (FloatChild child : views) {
            if (child instanceof View) {
                removeView((View) child);
            }
        }
        for (FloatChild child : children) {
            if (child instanceof View) {
                addFullScreenView(this, (View) child);
            }
        }
        // Stores the filtered list so the next call knows what to remove.
        views.clear();
        views.addAll(children);
    }

    public void setExtraViews(List<FloatChild> views) {
        extraViews = views;
    }

    @Override
    public void onDetach() {
        // nop
    }

    /**
     * Does nothing until this view has layout params, normally once it is added to a parent; then
     * every child, including the video view, gets the same width and height.
     */
    public void setSize(int width, int height) {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);

        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            final ViewGroup.LayoutParams childLP = child.getLayoutParams();
            childLP.width = width;
            childLP.height = height;
            child.setLayoutParams(childLP);
        }
    }
}
