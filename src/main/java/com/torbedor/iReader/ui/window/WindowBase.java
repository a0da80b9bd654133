/*
 * Lays out a menu window as a title bar and a bottom bar inflated from window_base, looked up once
 * in init. build enables drawing and gives the bottom bar a default color unless
 * setButtomBackground supplied a resource. contains treats the gap strictly between the two bars
 * as outside the window. The animing flag makes enter and close ignore calls while an animation
 * runs; subclasses override those methods and call these versions to start the bottom bar
 * animation.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public abstract class WindowBase extends AbsWindow {
    public LinearLayout mTitleBarLayout;
    public LinearLayout mButtomLayout;
    /**
     * Set true by onEnterAnimation and onCloseAnimation; cleared here only at the end of the enter
     * animation.
     */
    public boolean animing = false;
    /**
     * Zero means no resource was given, which makes both addBottomBackground methods apply
     * read_menu_bg.
     */
    public int buttomBackground;

    /**
     * Subclasses return false to skip the gradient shadow that addTitleBar with layout params
     * appends.
     */
    public boolean isNeedShadow(){
        return true;
    }

    public WindowBase(Context context) {
        super(context);
    }

    public WindowBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mInflater.inflate(R.layout.window_base, this, true);
        mTitleBarLayout = (LinearLayout) findViewById(R.id.window_title_bar);
        mButtomLayout = (LinearLayout) findViewById(R.id.window_buttom_bar);
    }

    @Override
    public boolean contains(float x, float y) {
        // With a 120px title bar and the bottom bar starting at 1800px, y=500 gives false while
        // y=120 or y=1800 gives true; a hidden title bar counts as 0 high.
        int titleBarMeasuredHeight;

        final int bottTop = mButtomLayout.getTop() + mButtomLayout.getPaddingTop();
        titleBarMeasuredHeight = mTitleBarLayout.getVisibility() == View.VISIBLE ? mTitleBarLayout.getMeasuredHeight() : 0;

        if (y > titleBarMeasuredHeight && y < bottTop) {
            return false;
        }
        return true;
    }

    public void setButtomBackground(int id) {
        buttomBackground = id;
        mButtomLayout.setBackgroundResource(id);
    }

    @Override
    public void build(int readStyle) {
        // A ViewGroup skips its own onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
        super.build(readStyle);
        addBottomBackground();

    }

    /**
     * Applies the default only when no bottom resource is set, and to the given view rather than
     * the bottom bar.
     */
    public void addBottomBackground(View v) {
        if (buttomBackground == 0) {
            v.setBackgroundColor(APP.getResources().getColor(R.color.read_menu_bg));
        }
    }

    public void addBottomBackground() {
        if (buttomBackground == 0) {
            mButtomLayout.setBackgroundColor(APP.getResources().getColor(R.color.read_menu_bg));
        }
    }

    /**
     * The int is used as the child index in addView, so -1 appends at the end.
     */
    public void addButtom(View v, int gravity) {
        mButtomLayout.setVisibility(View.VISIBLE);
        mButtomLayout.addView(v, gravity);
    }

    public void addButtom(View v) {
        addButtom(v, -1);
    }


    public void addTitleBar(View view, android.widget.LinearLayout.LayoutParams linearLayoutParams) {
        mTitleBarLayout.setVisibility(View.VISIBLE);
        // Clears earlier title content, so each call replaces the whole header.
        mTitleBarLayout.removeAllViews();
        mTitleBarLayout.addView(view, linearLayoutParams);

        if( isNeedShadow()){
            // The shadow is a dp_6-tall strip with a top-to-bottom gradient between the two given
            // colors, added under the header.
            GradientDrawable mDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x19000000,
                    0x00000000});
            View mBookMenuBottomShadow = new View(getContext());
            mBookMenuBottomShadow.setBackgroundDrawable(mDrawable);

            int h = APP.getResources().getDimensionPixelSize(R.dimen.dp_6);
            android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, h);
            mTitleBarLayout.addView(mBookMenuBottomShadow, layoutParams);
        }

    }

    /**
     * Same replacement as above but with the view's own layout params and no shadow.
     */
    public void addTitleBar(View v) {
        mTitleBarLayout.setVisibility(View.VISIBLE);
        mTitleBarLayout.removeAllViews();
        mTitleBarLayout.addView(v);
    }

    public void setTitleBarBackground(int id) {
        mTitleBarLayout.setBackgroundResource(id);
    }

    public View getTopView() {
        return mTitleBarLayout;
    }

    @Override
    public View getBottomView() {
        return mButtomLayout;
    }


    /**
     * 默认入场动画，可重写
     */
    @Override
    public void onEnterAnimation() {
        if (animing) {
            return;
        }
        // Cleared by the listener below once the enter animation finishes.
        animing = true;
        Animation animStart = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_enter);
        animStart.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animing = false;
            }
        });

        onStartButtomAnimation(animStart);
    }

    public void onStartTitleAnimation(Animation animStart) {
        mTitleBarLayout.startAnimation(animStart);
    }

    public void onStartButtomAnimation(Animation animStart) {
        mButtomLayout.startAnimation(animStart);
    }

    /**
     * 默认出场动画，可重写
     */
    @Override
    public void onCloseAnimation() {
        if (animing) {
            return;
        }
        // Unlike entry, animing is not cleared here; that depends on mAnimationListener, which
        // onCloseButtomAnimation attaches.
        animing = true;
        Animation animClose = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit);
        onCloseButtomAnimation(animClose);
    }

    public void onCloseTitleAnimation(Animation animClose) {
        mTitleBarLayout.startAnimation(animClose);
    }

    public void onCloseButtomAnimation(Animation animClose) {
        animClose.setAnimationListener(mAnimationListener);
        mButtomLayout.startAnimation(animClose);
    }

}
