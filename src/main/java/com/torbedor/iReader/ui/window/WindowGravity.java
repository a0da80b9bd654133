/*
 * Hosts one body view in a window, placing it by gravity and choosing matching enter and exit
 * animations. The caller sets the body, gravity and optional animations through the setters before
 * build. build attaches the body to the title container for TOP, to the bottom container for
 * BOTTOM, or to the root with RelativeLayout rules for the centered and side gravities. The enter
 * and close hooks animate only TOP and BOTTOM bodies, using the caller's animation when one is set
 * and otherwise a bundled slide or panel animation.
 */
package com.torbedor.iReader.ui.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.chaozh.iReaderFree.R;

public class WindowGravity extends WindowBase {

    /**
     * Must be set before build, because every attaching case dereferences it.
     */
    public View mBodyView;

    /**
     * Compared exactly against the switch cases, so a combination such as TOP with
     * CENTER_HORIZONTAL falls into default.
     */
    public int gravity;

    /**
     * Null means the gravity's default animation is loaded each time the window opens.
     */
    public Animation startAnimation;

    /**
     * Null means the gravity's default exit animation is loaded on each close.
     */
    public Animation closeAnimation;

    public WindowGravity(Context context) {
        super(context);
    }

    public WindowGravity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void build(int initType) {
        super.build(initType);
        enableAnimation();
        // Only TOP and BOTTOM go through the title or bottom containers. CENTER and the side gravities
        // are added to the root, and any other gravity leaves it unattached.
        switch (gravity) {
            case Gravity.TOP:
                addTitleBar(mBodyView);
                break;
            case Gravity.BOTTOM:
                addButtom(mBodyView);
                break;
            case Gravity.CENTER:
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mBodyView.setLayoutParams(params);
                addRoot(mBodyView);
                break;
            // Both side gravities are centered vertically; RIGHT also aligns to the parent's right
            // edge.
            case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
                RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rParams.addRule(RelativeLayout.CENTER_VERTICAL);
                rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mBodyView.setLayoutParams(rParams);
                addRoot(mBodyView);
                break;
            case Gravity.LEFT | Gravity.CENTER_VERTICAL:
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mBodyView.setLayoutParams(lParams);
                addRoot(mBodyView);
                break;
            default:
                break;
        }
    }

    public View getBodyView() {
        return mBodyView;
    }

    /**
     * Only TOP and BOTTOM get an exit animation here. The default animation is loaded per call and
     * not cached.
     */
    @Override
    public void onCloseAnimation() {
        switch (gravity) {
            case Gravity.TOP:
                Animation closeAnimation = this.closeAnimation == null ? AnimationUtils.loadAnimation(getContext(),
                        R.anim.slide_out_top) : this.closeAnimation;
                onCloseTitleAnimation(closeAnimation);
                break;
            case Gravity.BOTTOM:
                Animation closeAnimation0 = this.closeAnimation == null ? AnimationUtils.loadAnimation(getContext(),
                        R.anim.options_panel_exit) : this.closeAnimation;
                onCloseButtomAnimation(closeAnimation0);
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the close hook: TOP slides in from the top, BOTTOM uses the panel enter animation,
     * and any other gravity gets no animation from this override.
     */
    @Override
    public void onEnterAnimation() {
        switch (gravity) {
            case Gravity.TOP:
                Animation startAnimation = this.startAnimation == null ? AnimationUtils.loadAnimation(getContext(),
                        R.anim.slide_in_top) : this.startAnimation;
                onStartTitleAnimation(startAnimation);
                break;
            case Gravity.BOTTOM:
                Animation startAnimation0 = this.startAnimation == null ? AnimationUtils.loadAnimation(getContext(),
                        R.anim.options_panel_enter) : this.startAnimation;
                onStartButtomAnimation(startAnimation0);
                break;
            default:
                break;
        }
    }

    /**
     * Takes effect at the next build and the next animation hook.
     */
    public void setBodyGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setBodyView(View bodyView) {
        this.mBodyView = bodyView;
    }

    public void setCloseAnimation(Animation closeAnimation) {
        this.closeAnimation = closeAnimation;
    }

    public void setStartAnimation(Animation startAnimation) {
        this.startAnimation = startAnimation;
    }

}
