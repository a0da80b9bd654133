/*
 * A frame layout that shows a full-size ViewPager with an IndicatorView laid over it, and advances
 * the pages on a timer. init builds everything in a fixed order: it reads the attributes into the
 * fields, adds the pager, adds the indicator, creates the AutoScrollHandler and binds the page
 * listener. The page listener keeps the indicator on the selected page. It pauses auto-scroll
 * while the user drags and re-queues the next step on idle or settling. startAutoScroll only
 * creates the handler, so the first timed step is queued only when the pager reports a
 * scroll-state change other than dragging.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.IndicatorView;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.lang.ref.WeakReference;

import unnamed.DensityUtils;
import unnamed.SkinManager2;

/**
 * 横向循环播放组件，自动翻页。
 */
public class HorizontalCycleView extends YdFrameLayout {

    public int gravity = Gravity.BOTTOM;

    /**
     * Holds the indicator's four margins. left and right hold the start and end margin attributes.
     */
    public Rect margins = new Rect(0, 0, 0, 0);

    public int indicatorWidth = LayoutParams.MATCH_PARENT;

    public int indicatorHeight = DensityUtils.dp2px(8);

    /**
     * dotSize, dotSpacing, shape and padding are passed to IndicatorView unchanged, in whatever
     * units it expects.
     */
    public int dotSize = 5;

    public int dotSpacing = 5;

    public int shape = 1;

    public int padding = 6;

    public boolean alignRight = true;

    /**
     * This default is taken from the theme when the view is constructed. The XML path reads it
     * again with the same fallback.
     */
    public int color1 = SkinManager2.getInstance().getThemeColor();

    /**
     * When attributes are present, the fallback comes from a color resource instead of this
     * constant.
     */
    public int color2 = Color.WHITE;

    /**
     * Delay between automatic page steps, in milliseconds, because it goes straight to
     * sendEmptyMessageDelayed.
     */
    public int autoScrollInterval = 4500;

    public YdViewPager viewPager;
    public IndicatorView indicatorView;
    public AutoScrollHandler autoScrollHandler;

    public HorizontalCycleView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public HorizontalCycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HorizontalCycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Field initializers have already run, so a null attrs leaves every default in place.
     * Otherwise each attribute overrides its field, falling back to the same default.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalCycleView);
            gravity = typedArray.getInteger(R.styleable.HorizontalCycleView_indicator_gravity, Gravity.BOTTOM);

            margins.left = typedArray.getDimensionPixelOffset(R.styleable.HorizontalCycleView_indicator_margin_start, 0);
            margins.top = typedArray.getDimensionPixelOffset(R.styleable.HorizontalCycleView_indicator_margin_top, 0);
            margins.right = typedArray.getDimensionPixelOffset(R.styleable.HorizontalCycleView_indicator_margin_end, 0);
            margins.bottom = typedArray.getDimensionPixelOffset(R.styleable.HorizontalCycleView_indicator_margin_bottom, 0);

            indicatorWidth = typedArray.getDimensionPixelOffset(R.styleable.HorizontalCycleView_indicator_width, LayoutParams.MATCH_PARENT);
            indicatorHeight = typedArray.getDimensionPixelOffset(R.styleable.HorizontalCycleView_indicator_height, DensityUtils.dp2px(8));

            dotSize = typedArray.getInteger(R.styleable.HorizontalCycleView_indicator_dot_size, 5);
            dotSpacing = typedArray.getInteger(R.styleable.HorizontalCycleView_indicator_dot_spacing, 5);
            shape = typedArray.getInteger(R.styleable.HorizontalCycleView_indicator_shape, 1);
            padding = typedArray.getInteger(R.styleable.HorizontalCycleView_indicator_padding, 6);

            alignRight = typedArray.getBoolean(R.styleable.HorizontalCycleView_indicator_align_end, true);

            color1 = typedArray.getColor(R.styleable.HorizontalCycleView_indicator_color1, SkinManager2.getInstance().getThemeColor());
            color2 = typedArray.getColor(R.styleable.HorizontalCycleView_indicator_color2, getResources().getColor(R.color.color_FFFFFF));

            autoScrollInterval = typedArray.getInteger(R.styleable.HorizontalCycleView_auto_scroll_interval, 4500);

            // recycle must come after the last read, because the TypedArray cannot be used once it
            // is returned.
            typedArray.recycle();
        }
    }

    /**
     * The order matters. The pager is added before the indicator so the indicator draws on top.
     * The handler needs viewPager to exist. The page listener uses both indicatorView and
     * autoScrollHandler, so it is bound last.
     */
    public final void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initViewPager(context);
        initIndicator(context);
        startAutoScroll();
        bindPageListener();
    }

    /**
     * The handler holds only a weak reference to the pager and queues no message here.
     */
    public final void startAutoScroll() {
        autoScrollHandler = new AutoScrollHandler(viewPager);
        autoScrollHandler.setInterval(autoScrollInterval);
    }

    public final void initIndicator(Context context) {
        indicatorView = new IndicatorView(context);
        // Width, height, margins and gravity all come from the attribute fields, so the indicator
        // can sit anywhere over the pager.
        LayoutParams layoutParams = new LayoutParams(indicatorWidth, indicatorHeight);
        layoutParams.leftMargin = margins.left;
        layoutParams.topMargin = margins.top;
        layoutParams.rightMargin = margins.right;
        layoutParams.bottomMargin = margins.bottom;
        layoutParams.gravity = gravity;
        indicatorView.setSize(dotSize, dotSpacing);
        indicatorView.setShape(shape);
        indicatorView.setPadding(padding);
        indicatorView.setAlignRight(alignRight);
        indicatorView.setColors(color1, color2);
        addView(indicatorView, layoutParams);
    }

    public final void bindPageListener() {
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public final void initViewPager(Context context) {
        viewPager = new YdViewPager(context);
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Changing the page this way also fires onPageSelected, which moves the indicator.
     */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    /**
     * The class is static and holds the pager through a WeakReference, so pending delayed messages
     * do not keep the pager or this view alive.
     */
    public static class AutoScrollHandler extends Handler {
        private static final int MSG_AUTO_SCROLL = 1;
        public final WeakReference<ViewPager> pagerRef;
        public long interval = 4500;

        public AutoScrollHandler(ViewPager pager) {
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTO_SCROLL) {
                scrollToNext();
            }
        }

        /**
         * Wraps to the first page after the last. For example, with 3 pages and the current page
         * 2, next is 3, which is at least the count, so it becomes 0. If the pager is gone or has
         * no adapter, it returns without rescheduling, which ends the loop.
         */
        public final void scrollToNext() {
            ViewPager viewPager = pagerRef.get();
            if (viewPager == null || viewPager.getAdapter() == null) {
                return;
            }
            int currentItem = viewPager.getCurrentItem();
            int nextItem = currentItem + 1;
            if (nextItem >= viewPager.getAdapter().getCount()) {
                nextItem = 0;
            }
            viewPager.setCurrentItem(nextItem, true);
            // Queues the step after this one, so each handled message schedules the next.
            scheduleNext();
        }

        public void scheduleNext() {
            // Clearing first keeps at most one step pending, whichever path schedules it.
            removeMessages(MSG_AUTO_SCROLL);
            sendEmptyMessageDelayed(MSG_AUTO_SCROLL, interval);
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            indicatorView.setCurrentIndex(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The handler is created in init before this listener is bound, but the check keeps
            // early callbacks from failing.
            if ( autoScrollHandler == null ) {
                return;
            }
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // Cancelling the pending step stops auto-scroll from moving the page while a
                // finger is on it.
                autoScrollHandler.removeMessages(AutoScrollHandler.MSG_AUTO_SCROLL);
            } else {
                // Idle and settling both queue a step; scheduleNext replaces any pending one, so
                // at most one message stays queued.
                autoScrollHandler.scheduleNext();
            }
        }
    };

}
