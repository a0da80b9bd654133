package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

/**
 * A window laid over the reading page (menus, settings panels). {@link WindowControl} builds it
 * with its id, adds it and opens it; closing plays the exit animation and then tells the window
 * listener, which removes it. A touch outside the window's own area closes it.
 */
public abstract class AbsWindow extends RelativeLayout {

    public LayoutInflater mInflater;
    public ListenerWindow mListenerWindow;
    public ListenerWindowStatus mListenerWindowStatus;
    public int mId;
    public boolean mClosing;
    public boolean mEnableAnimation;
    /** The reader hides the system bars: the window keeps clear of the navigation bar. */
    public boolean isImmersive;
    /** The body draws its own arrow at the top: no top padding is added for it. */
    public boolean noPaddingTop;
    public boolean mClosed;

    /** Ends the close once the exit animation has run. */
    public Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            post(new Runnable() {
                @Override
                public void run() {
                    onCloseAnimationEnd();
                }
            });
        }
    };

    public AbsWindow(Context context) {
        super(context);
        init(context);
    }

    public AbsWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /** Gives the window its id; subclasses add their views here. */
    public void build(int id) {
        mId = id;
        setId(id);
    }

    public void setListenerWindow(ListenerWindow listener) {
        mListenerWindow = listener;
    }

    public void setListenerWindowStatus(ListenerWindowStatus listener) {
        mListenerWindowStatus = listener;
    }

    public ListenerWindowStatus getListenerWindowStatus() {
        return mListenerWindowStatus;
    }

    /** Whether the point (in this view's coordinates) is on the window itself. */
    public boolean contains(float x, float y) {
        return true;
    }

    public View getBottomView() {
        return null;
    }

    public void enableAnimation() {
        mEnableAnimation = true;
    }

    public void disableAnimation() {
        mEnableAnimation = false;
    }

    public void enableFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void disableFocus() {
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    /** Adds the window's body view. */
    public void addRoot(View view) {
        addView(view);
    }

    public void addRoot(View view, ViewGroup.LayoutParams params) {
        addView(view, params);
    }

    public void onOpenAnimation(View view, AnimationSet set) {
        view.startAnimation(set);
    }

    /** Plays an exit animation on a part of the window; its end closes the window. */
    public void onCloseAnimation(View view, Animation animation) {
        animation.setAnimationListener(mAnimationListener);
        view.startAnimation(animation);
    }

    public void onOpen() {
        mClosing = false;
        mClosed = false;
        if (mEnableAnimation) {
            onEnterAnimation();
        }
        if (mListenerWindow != null) {
            mListenerWindow.onOpen(mId, this);
        }
    }

    public void onEnterAnimation() {
    }

    /** Plays the exit animation; it must end through {@link #mAnimationListener}. */
    public void onCloseAnimation() {
        onCloseAnimationEnd();
    }

    public void onCloseAnimationEnd() {
        // Several parts may animate out together; the window is closed once.
        if (mClosed) {
            return;
        }
        mClosed = true;
        if (mListenerWindow != null) {
            mListenerWindow.onClose(mId, this);
        }
    }

    public void close() {
        if (mClosing) {
            return;
        }
        mClosing = true;
        if (mEnableAnimation) {
            onCloseAnimation();
        } else {
            onCloseAnimationEnd();
        }
    }

    public void closeWithoutAnimation() {
        if (mClosing) {
            return;
        }
        mClosing = true;
        onCloseAnimationEnd();
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    }

    public void resetByMultiWindow(boolean isInMultiWindowMode) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !contains(event.getX(), event.getY())) {
            close();
        }
        return true;
    }
}
