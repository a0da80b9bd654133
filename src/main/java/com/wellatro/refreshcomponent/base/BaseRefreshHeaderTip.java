/*
 * A refresh tip: a text view that draws a TipAnimateDrawable behind its text and shows or hides
 * itself through posted runnables. show posts a runnable that makes the tip visible after a delay,
 * but only when it has text. hide posts one that slides the tip up by its own height over 300 and
 * then makes it invisible. setRefreshTip sets the text, can resize the view to fit it, and resets
 * the drawable. The presenter's fetched color reaches the drawable and the text through
 * setPaintColor. Both runnables are removed on detach.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.DensityUtils;
import unnamed.TipAnimateDrawable;

/**
 * By default the tip is centered, 34dp high, as wide as the shorter side of the screen,
 * and invisible until shown.
 */
public class BaseRefreshHeaderTip extends YdTextView implements IBaseRefreshHeaderTipPresenter.BackgroundColorTipView {
    /**
     * init creates this, so it is non-null after construction. It is drawn under the text in
     * onDraw and resized to the view in onSizeChanged.
     */
    private TipAnimateDrawable ydAnimate;
    /**
     * setTipViewWrapWidth sets this once, and no method here sets it back to false.
     */
    private boolean wrapWidth;
    private IBaseRefreshHeaderTipPresenter presenter;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.VISIBLE);
        }
    };
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // A tip that is not visible has nothing to slide away.
            if (getVisibility() != View.VISIBLE) {
                return;
            }
            // The animation is built once, on the first hide after layout, because the slide
            // distance is the measured height and that is 0 before layout. If the height changes
            // later, the first distance stays.
            if (mHeaderTipTranslateAnimation == null && getMeasuredHeight() != 0) {
                mHeaderTipTranslateAnimation = new TranslateAnimation(0, 0, 0, -getMeasuredHeight());
                setAnimation(mHeaderTipTranslateAnimation);
                mHeaderTipTranslateAnimation.setDuration(300);
                mHeaderTipTranslateAnimation.setInterpolator(new DecelerateInterpolator());
                mHeaderTipTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // INVISIBLE, unlike GONE, keeps the tip's space in the layout.
                        setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            if (mHeaderTipTranslateAnimation != null) {
                // Cancelling first makes a repeated hide restart the slide from offset 0.
                mHeaderTipTranslateAnimation.cancel();
                startAnimation(mHeaderTipTranslateAnimation);
            }
        }
    };
    private TranslateAnimation mHeaderTipTranslateAnimation;

    public BaseRefreshHeaderTip(Context context) {
        super(context);
        init(context);
    }

    public BaseRefreshHeaderTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRefreshHeaderTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This sets the width, and also the height when it is above 0. It then centers the tip with a
     * left margin of half the leftover space on the screen's shorter side. For example, a shorter
     * side of 1080 and a width of 600 give a margin of 240. Nothing changes when no window manager
     * or display is available, and the view must already have layout params.
     */
    private void _setLayoutParams(int width, int height) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm == null || wm.getDefaultDisplay() == null) {
            return;
        }
        wm.getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        if (height > 0) {
            setHeight(height);
            params.height = height;
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = (Math.min(dm.widthPixels, dm.heightPixels) - width) / 2;
        }
        setLayoutParams(params);
    }

    public void setTipViewWrapWidth() {
        this.wrapWidth = true;
    }

    public void setTipViewWidthAndHeight(final int width, final int height) {
        // Before the first layout the width is 0, so the resize waits for the next global layout.
        // The listener removes itself, so it runs once.
        if (getWidth() > 0) {
            _setLayoutParams(width, height);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    _setLayoutParams(width, height);
                }
            });
        }
    }

    private void init(Context context) {
        ydAnimate = new TipAnimateDrawable(context, this);
        setGravity(Gravity.CENTER);
        setDesiredSize();
        // The tip starts invisible, and show makes it visible.
        setVisibility(View.INVISIBLE);
        createPresenter();
    }

    /**
     * This hook runs at the end of every constructor and is empty here. presenter stays null until
     * this hook or setPresenter sets it, and that must happen before onResume or onStateChanged
     * run.
     */
    public void createPresenter() {

    }

    /**
     * The width is the shorter screen side and the height is 34 dp converted to pixels. For
     * example, a 1080 x 1920 screen gives a width of 1080.
     */
    private void setDesiredSize() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int desiredWidth;
        if (screenWidth < screenHeight)
            desiredWidth = screenWidth;
        else
            desiredWidth = screenHeight;

        setWidth(desiredWidth);
        setHeight(DensityUtils.dp2px(34.0f));
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public int getDelayShowDurationAfterRefreshComplete() {
        return 300;
    }

    @Override
    public void show(int delay) {
        // With empty text, nothing is posted.
        if (!TextUtils.isEmpty(getText()))
            postDelayed(showRunnable, delay);
    }

    @Override
    public void hide(int delay) {
        // A zero delay re-posts the hide when the tip is not visible, or when it is visible but
        // no slide is running; a slide already running is left alone.
        if (delay == 0) {
            if (getVisibility() != View.VISIBLE) {
                removeCallbacks(hideRunnable);
                postDelayed(hideRunnable, 0);
            } else {
                if (mHeaderTipTranslateAnimation == null || !mHeaderTipTranslateAnimation.hasStarted()
                        || mHeaderTipTranslateAnimation.hasEnded()) {
                    removeCallbacks(hideRunnable);
                    postDelayed(hideRunnable, 0);
                }
            }
        } else {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, delay);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Every resume asks for the color again.
        presenter.fetchBackgroundColor();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onBackgroundColorFetch(int backgroundColor) {
        // One color goes to both the drawable and the text.
        setPaintColor(backgroundColor);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Each move into PULLING_TO_REFRESH refetches the color, so the tip is tinted anew at the
        // start of every pull.
        if (newState == RefreshState.PULLING_TO_REFRESH)
            presenter.fetchBackgroundColor();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // This keeps the drawable the same size as the view.
        ydAnimate.setSize(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Unlike setPaintColor, the text gets its own color here, and the drawable is called with
     * false as its second argument.
     */
    public void setPaintAndTextColor(int color, int textColor) {
        if (ydAnimate != null)
            ydAnimate.setColor(color, false);
        setTextColor(textColor);
    }

    public void setPaintColor(int color) {
        if (ydAnimate != null)
            ydAnimate.setColor(color, true);
        setTextColor(color);
    }

    public void setPaintRadius(int radius) {
        if (ydAnimate != null)
            ydAnimate.setRadius(radius);
    }

    @Override
    public void setRefreshTip(String refreshTip) {
        // In wrap-width mode the width is 90 plus the width of each character, measured with this
        // view's paint. For example, three 14 px characters give 90 + 42 = 132. The height
        // argument -1 leaves the height unchanged, and the drawable gets the same width.
        if (wrapWidth && !TextUtils.isEmpty(refreshTip)) {
            int lengthOfCharacters = refreshTip.length();
            float[] widths = new float[lengthOfCharacters];
            getPaint().getTextWidths(refreshTip, widths);    //可以获取数组为每一个字符的大小
            float width = 90;
            for (int i = 0; i < lengthOfCharacters; i++) {
                width += widths[i];
            }
            setTipViewWidthAndHeight((int) width, -1);
            if (ydAnimate != null) {
                ydAnimate.setWidth(width);
            }
        }

        // The drawable is hidden and reset so each new tip starts fresh. The drawable and the view
        // are both invalidated so they redraw.
        if (ydAnimate != null) {
            ydAnimate.setVisible(false, false);
            ydAnimate.reset();
            ydAnimate.invalidateSelf();
            invalidate();
        }
        // A null tip becomes empty text, which show treats as nothing to show.
        setText(refreshTip == null ? "" : refreshTip);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (ydAnimate != null) {
            // Drawing the drawable before super puts the text on top of it.
            ydAnimate.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This drops any pending show or hide so neither acts on a detached view.
        removeCallbacks(showRunnable);
        removeCallbacks(hideRunnable);
    }

    public void setPresenter(IBaseRefreshHeaderTipPresenter presenter) {
        // This only stores the presenter. The first color fetch happens on onResume or on a move
        // into PULLING_TO_REFRESH.
        this.presenter = presenter;
    }
}
