/*
 * A full-screen overlay with one floating panel that the user can drag. The overlay sits in the
 * activity's root frame layout, and the panel's publish control opens the upload screen and
 * reports a click. A touch that starts inside the panel goes to a ViewDragHelper. Any other touch
 * is left unconsumed, so it reaches the views underneath. While a drag is in progress, the
 * callback keeps the panel within vertical and horizontal bounds and turns off the activity's
 * left-slide gesture. On release it turns the gesture back on and slides the panel to one side,
 * with SettleRunnable driving the animation frame by frame. show() and dismiss() attach and detach
 * the overlay, and show() will not add a second one.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.wellatro.news.paikeupload.ui.PaiKeUploadActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AppContext;
import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class HotPointFloatView extends FrameLayout implements View.OnClickListener {
    private final View vLayout;
    private final YdTextView mPublick;
    private final ViewDragHelper mViewDragHelper;

    /**
     * Set again on every ACTION_DOWN according to whether the press landed on the panel; it
     * decides whether the rest of that gesture goes to the drag helper.
     */
    private boolean dragging;
    /**
     * Smallest top the panel can be dragged to: 100 dp below the top of the overlay.
     */
    private final int topBound = DensityUtils.dipToPx(100.0F);
    /**
     * Largest top allowed. For example, a 2000 px screen at density 3 gives 2000 - 324 = 1676 px.
     * It is computed once, when the view is built.
     */
    private final int bottomBound = DensityUtils.getScreenHeight() - DensityUtils.dipToPx(108.0F);
    /**
     * Starting top margin of the panel, three quarters of the screen height truncated to an int; a
     * 2000 px screen gives 1500 px.
     */
    private final int initPosition = (int) (DensityUtils.getScreenHeight() * 0.75);

    public HotPointFloatView(@NonNull Context context) {

        this(context, null, 0);
    }
    private boolean fromPush;
    private int source;
    private String type = "";

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The result is null
     * when the activity has no view with this id.
     */
    private static FrameLayout getRoot(Context context) {
        return ((Activity) context).findViewById(2131363372);
    }

    /**
     * Returns a new overlay that is not yet attached; show() must be called to put it on screen.
     */
    public static HotPointFloatView getView(Context context,int source,boolean fromPush) {
        HotPointFloatView floatView = new HotPointFloatView(context,source,fromPush);
        return floatView;
    }

    public void dismiss() {
        if (getRoot(getContext()) != null) {
            getRoot(getContext()).removeView(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the publish control, whose listener is set in the constructor, start the
        // edit flow.
        if (view.getId() == 2131366067) {
            startEditView();
        }
    }

    /**
     * Moves the settle animation forward one frame per run. continueSettling returns true while
     * motion remains, so the runnable reposts itself on the panel's next animation frame until it
     * returns false.
     */
    public class SettleRunnable implements Runnable {

        private SettleRunnable() {}

        @Override
        public void run() {
            if (mViewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(vLayout, this);
            }
        }
    }

    private final Rect layoutRect = new Rect();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getHitRect gives the panel's bounds in this overlay's coordinates, the same space as
            // event.getX and getY, so contains() can compare them directly.
            vLayout.getHitRect(layoutRect);
            if (layoutRect.contains((int) event.getX(), (int) event.getY())) {
                dragging = true;
            } else {
                dragging = false;
            }
        }
        if (dragging) {
            // The helper only starts intercepting once it decides a drag has begun, so a plain tap
            // still reaches the publish control.
            return mViewDragHelper.shouldInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragging) {
            mViewDragHelper.processTouchEvent(event);
            // Returning true keeps the rest of the gesture coming here. Returning false lets
            // touches outside the panel fall through to the content below.
            return true;
        }
        return false;
    }

    public void show() {
        // The constructor gives every overlay the id checked here, so if one is already under the
        // root, another call does nothing.
        if (getRoot(getContext()) != null && getRoot(getContext()).findViewById(2131363618) != null) {
            return;
        }
        getRoot(getContext()).addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void startEditView(){
        PaiKeUploadActivity.launch(this.getContext());
        new ReportEvent.Builder(2502).setPage(6048).setElement(6566)
                .addParam("button", "talk_more").report();
    }

    public HotPointFloatView(@NonNull Context context, int source,boolean fromPush) {
        this(context, null, 0);
    }

    public HotPointFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int page = 0;

    /**
     * Inflates the layout into this overlay and takes the id that show() uses to detect
     * duplicates. It then pins the panel to the top right, initPosition down and 15 dp in from the
     * right edge.
     */
    public HotPointFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(2131559449, this, true);
        setId(2131363618);
        vLayout = findViewById(2131363614);
        mPublick = findViewById(2131366067);
        mPublick.setOnClickListener(this);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) vLayout.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.topMargin = initPosition;
        layoutParams.rightMargin = DensityUtils.dipToPx(15.0F);
        vLayout.setLayoutParams(layoutParams);
        // Instance field initializers, mCallback among them, run right after super(), so the
        // callback already exists here even though it is declared further down.
        mViewDragHelper = ViewDragHelper.create(this, mCallback);
    }


    private final ViewDragHelper.Callback mCallback = new ViewDragHelper.Callback() {

        // Both drag ranges return this slop. A range above zero lets ViewDragHelper capture the
        // panel even when the press starts on its clickable child.
        private final int mTouchSlop = ViewConfiguration.get(AppContext.getContext()).getScaledTouchSlop();

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return mTouchSlop;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return mTouchSlop;
        }

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the panel can be captured, so onViewReleased always receives the panel.
            return child == vLayout;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps the top within [topBound, bottomBound]; with bounds 300 and 1676, a requested
            // 120 becomes 300 and 1800 becomes 1676.
            if (top < topBound) {
                top = topBound;
            }
            return top > bottomBound ? bottomBound : top;
        }

        // Zero means not yet computed. It is filled in on the first horizontal drag, because the
        // panel's width is only known after layout.
        private int rightBound;

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (getContext() instanceof NewsActivity) {
                ((NewsActivity) getContext()).setSlideLeftGestureEnable(false);
            }
            if (rightBound == 0) {
                // For example, a screen 1080 px wide, a panel 300 px wide and 15 dp at density 3
                // (45 px) give 1080 - 300 - 45 = 735.
                rightBound = DensityUtils.getScreenWidth() - vLayout.getWidth() - DensityUtils.dipToPx(15.0F);
            }
            if (left < 0) {
                left = 0;
            }
            return left > rightBound ? rightBound : left;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (getContext() instanceof NewsActivity) {
                ((NewsActivity) getContext()).setSlideLeftGestureEnable(true);
            }

            if (releasedChild == vLayout) {
                // snap to the nearer horizontal edge
                boolean reset = vLayout.getLeft() < (DensityUtils.getScreenWidth() - vLayout.getWidth()) >> 1;
                // With a 1080 px screen and a 300 px panel the midpoint is 390: a left of 200
                // snaps to 0, while 500 snaps to 735. The top is left where it was.
                int left = reset ? 0 : DensityUtils.getScreenWidth() - vLayout.getWidth() - DensityUtils.dipToPx(15.0F);
                // smoothSlideViewTo returns true when the panel still has to move, and only then
                // is the frame-by-frame settle started.
                if (mViewDragHelper.smoothSlideViewTo(releasedChild, left, releasedChild.getTop())) {
                    ViewCompat.postOnAnimation(releasedChild, new SettleRunnable());
                }
            }
        }


    };
}
