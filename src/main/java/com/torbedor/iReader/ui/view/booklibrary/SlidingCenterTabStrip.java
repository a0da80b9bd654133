/*
 * Draws a horizontally scrollable row of text or icon tabs bound to a ViewPager, with a sliding
 * indicator bar, an optional red dot per tab and a bottom border. setViewPager installs an inner
 * page listener and calls populateTabs, which turns each adapter page title into a TabItem and
 * places the tabs edge to edge from the left padding; titles beginning with "#@" are decoded as
 * icon settings in the format written by buildTabConfig. Scrolling never uses View scrolling: a
 * shared scrollDelta is clamped by clampScroll and added to every tab's left by layoutTabs, and
 * refreshTabs then rebuilds visibleTabs and the indicator rectangle. Page-scroll callbacks drive
 * scrollToPosition, finger drags set scrollDelta directly, and flings feed per-frame deltas
 * through computeScroll. The adapter must already be attached when setViewPager runs, because
 * populateTabs returns without building any tabs otherwise.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.slidingBar.IndicatorInterpolator;

import java.util.ArrayList;

public class SlidingCenterTabStrip extends View {
    /**
     * Marks a page title as an icon configuration; parseIconResId and createTabFromConfig drop
     * this prefix and split the remainder on "_".
     */
    public static final String CONFIG_PREFIX = "#@";
    public static final int DEFAULT_TAB_MARGIN = 12;

    /**
     * tabCount is taken from the adapter in populateTabs, and most loops bound themselves by it
     * rather than by tabs.size(), so the two must stay in step; selectedIndex is set by
     * setViewPager and by the page callbacks.
     */
    public int tabCount, selectedIndex = 0;
    public ArrayList<TabItem> tabs;
    /**
     * Holds the tabs whose span overlaps the range 0 to measured width; layoutTabs and
     * updateSelectedState rebuild it, and onDraw paints only these tabs.
     */
    public ArrayList<TabItem> visibleTabs; // 可见了的tab

    public boolean shouldExpand;
    public int tabBackground;

    public int scrollOffset;
    public float dividerFactor;
    public int tabPadding;


    public int indicatorHeight; // 高度
    public int bottomBorderHeight; // 高度
    public int tabTextSize; // 字体大小

    public int dividerColor;
    public int bottomBorderColor;
    public int defaultColor; // 默认颜色
    public int selectedColor; // 选中颜色
    public int indicatorColor;

    public final Paint dividerPaint;
    public final Paint indicatorPaint;//指示条
    public final Paint textPaint; // tab 文字
    public final Paint bottomBorderPaint; // 底部边线

    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public static final int DEFAULT_SCROLL_OFFSET = 24;
    public static final int DEFAULT_TAB_PADDING = 16;
    public static final float DEFAULT_DIVIDER_FACTOR = 0.5f;

    /**
     * Used with withAlpha to turn the theme's colorForeground into the fallback divider and
     * bottom-border colors.
     */
    public static final byte DEFAULT_FOREGROUND_ALPHA = 0x26;//38
    public static final int DEFAULT_BOTTOM_BORDER_HEIGHT = 2;
    public static final int DEFAULT_INDICATOR_HEIGHT = 8;
    public static final int DEFAULT_TEXT_SIZE = 14;

    public static final int DEFAULT_INDICATOR_INTERPOLATION = 1;
    public static final String TAG = SlidingCenterTabStrip.class.getSimpleName();

    public Paint.FontMetricsInt fontMetrics;
    /**
     * Chooses which IndicatorInterpolator the constructor creates; the attribute fallback is this
     * field's value at construction time, which is 0, not DEFAULT_INDICATOR_INTERPOLATION.
     */
    public int indicatorInterpolation;
    public IndicatorInterpolator indicatorInterpolator;
    /**
     * Swipe fraction from 0 to 1 reported by onPageScrolled; updateIndicator moves the indicator
     * toward the next tab only while it is above 0.
     */
    public float pageOffset;  // 偏移量

    public TabItem selectedTab; // 选中tab
    public float indicatorRadius; // 指示下方的左右弧度
    /**
     * Rebuilt by updateIndicator and drawn last in onDraw, so it sits on top of the bottom border.
     */
    public RectF indicatorRect = new RectF(); // tab 下方的的指示条

    public OnTabClickListener tabClickListener;


    // 手动滚动相关属性
    public Point touchDownPoint = new Point(); // 手势首次按下的位置
    /**
     * The fling runs over positive X values starting at 0; computeScroll turns its absolute
     * position into per-frame deltas whose sign comes from flingToRight.
     */
    public OverScroller scroller;
    public VelocityTracker velocityTracker;
    public boolean isDragging; // 是否处于滑动过程中
    public int lastTouchX; // 记录最后一次滑动或按下时的X轴坐标，如果按下时没有滑动则最后只会第一次按下时的坐标
    public int lastTouchY; // 记录最后一次滑动时的Y轴坐标
    /**
     * Signed pixel shift that layoutTabs adds to every tab's left; drags, flings and
     * scrollToPosition write it, and it is clamped before each use so the strip cannot move past
     * its ends.
     */
    public int scrollDelta; // 本次触摸滑动与上次滑动之间的差值
    public int minFlingVelocity;// 最小滑动速度（小于此值不触发滑动）
    public int maxFlingVelocity; // 最大滑动速度
    public int lastScrollX; // 记录上一次的scroller.getCurrX()值，通过与新的scroller.getCurrX()比较来实现视图的滚动
    public boolean flingToRight; // 记录最后一次fling操作是向左还是向右
    public boolean horizontalDrag; // 本次滑动是否属于水平滑动，当水平方向的位移大于竖直方向时为true
    public boolean directionLocked; // 是否已经锁定当前的滑动方向，如果锁定，则在本次滑动中directionLocked会一直为true
    public int touchSlop; // 触发滑动的阀值

    public SlidingCenterTabStrip(Context context) {
        this(context, null);
    }

    public SlidingCenterTabStrip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        //去除滑动条
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // Converts the dp defaults below into pixels, for example 16dp of tab padding becomes 48px
        // at density 3.
        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);

        // Alpha 0x26 (38 of 255) keeps the theme foreground's RGB but makes it faint, giving the
        // default divider and border colors.
        final int themeForegroundColor = withAlpha(outValue.data, DEFAULT_FOREGROUND_ALPHA);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SlidingTabStrip);
        shouldExpand = typedArray.getBoolean(R.styleable.SlidingTabStrip_ireader_v1_shouldExpand, false);
        scrollOffset = typedArray.getDimensionPixelOffset(R.styleable.SlidingTabStrip_ireader_v1_scrollOffset, (int) (DEFAULT_SCROLL_OFFSET * density));
        tabPadding = typedArray.getDimensionPixelOffset(R.styleable.SlidingTabStrip_ireader_v1_tabPadding1, (int) (DEFAULT_TAB_PADDING * density));
        tabBackground = typedArray.getResourceId(R.styleable.SlidingTabStrip_ireader_v1_tabBackground1, R.drawable.background_tab);
        dividerFactor = typedArray.getFloat(R.styleable.SlidingTabStrip_ireader_v1_dividerFactor, DEFAULT_DIVIDER_FACTOR);
        bottomBorderHeight = typedArray.getDimensionPixelOffset(R.styleable.SlidingTabStrip_ireader_v1_bottomBorderHeight, (int) (DEFAULT_BOTTOM_BORDER_HEIGHT * density));
        indicatorHeight = typedArray.getDimensionPixelOffset(R.styleable.SlidingTabStrip_ireader_v1_indicatorHeight, (int) (DEFAULT_INDICATOR_HEIGHT * density));
        // Stored in sp: a dimension in pixels is divided by scaledDensity, so with scaledDensity 3
        // the default 14 * 3 = 42px becomes 14 again, and sp2px converts it back for the paint.
        tabTextSize = Math.round(typedArray.getDimension(R.styleable.SlidingTabStrip_ireader_v1_tabTextSize, DEFAULT_TEXT_SIZE * getResources().getDisplayMetrics().scaledDensity) / getResources().getDisplayMetrics().scaledDensity);

        // tab相关颜色
        dividerColor = typedArray.getColor(R.styleable.SlidingTabStrip_ireader_v1_dividerColor, themeForegroundColor);
        bottomBorderColor = typedArray.getColor(R.styleable.SlidingTabStrip_ireader_v1_bottomBorderColor, themeForegroundColor);
        indicatorColor = typedArray.getColor(R.styleable.SlidingTabStrip_ireader_v1_indicatorColor, getResources().getColor(R.color.sliding_tab_rip_indicator_color));
        // When no selected color is given, selected tab text uses the indicator color.
        selectedColor = typedArray.getColor(R.styleable.SlidingTabStrip_ireader_v1_selectedColor, indicatorColor);
        defaultColor = typedArray.getColor(R.styleable.SlidingTabStrip_ireader_v1_defaultColor, getResources().getColor(android.R.color.black));

        indicatorInterpolation = typedArray.getInt(R.styleable.SlidingTabStrip_ireader_v1_indicatorInterpolation, indicatorInterpolation);
        typedArray.recycle();

        indicatorInterpolator = IndicatorInterpolator.create(indicatorInterpolation);
        // The larger corner radius is used only when the display is wider than 480px; otherwise a
        // one-pixel dimension rounds the indicator corners.
        indicatorRadius = getResources().getDimension(DeviceInfor.DisplayWidth() > 480 ? R.dimen.sliding_tab_strip_rect_radius : R.dimen.px_1);

        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(density * 1);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 指示的画笔
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);

        // tabText数据初始化
        textPaint = new TextPaint();
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), tabTextSize));
        textPaint.setColor(defaultColor);
        textPaint.setAntiAlias(true); // 抗锯齿
        // Captured after the text size is set; onLayout reads these metrics to work out the shared
        // text baseline, and setTabTextSize refreshes them.
        fontMetrics = textPaint.getFontMetricsInt();
        textPaint.setTextAlign(Paint.Align.CENTER);

        // dotPaint is a final field declared further down, so it has to be assigned here in the
        // constructor.
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 红点画笔
        dotPaint.setColor(getResources().getColor(R.color.theme_red_font_color));

        scroller = new OverScroller(context);
        // One tracker is obtained for the view's lifetime and cleared at the end of each gesture
        // instead of being obtained per gesture.
        velocityTracker = VelocityTracker.obtain();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();


    }

    /**
     * Receives the ViewPager callbacks, updates the strip's selection, offset and scroll from
     * them, and then forwards each callback to the optional pageChangeListener.
     */
    @NBSInstrumented
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        public PageChangeListener() {
        }

        @Override
        public void onPageSelected(int position) {
            // The instrumentation enter and exit calls wrap the selection handling; both run on
            // every call.
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            // Only the selection flags and visible list are updated here; selectedTab itself is
            // moved by onPageScrolled.
            selectedIndex = position;
            updateSelectedState();
            invalidate();
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        // 位置 偏移百分比 偏移距离
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (tabs.size() == 0) {
                return;
            }
            if (position >= 0 && position < tabs.size()) {
                // Mid-swipe the pager reports the left page of the pair in view, so selectedIndex
                // follows that page rather than the page that finally settles.
                selectedIndex = position;
                selectedTab = tabs.get(selectedIndex);

                pageOffset = positionOffset;
                TabItem currentTab = tabs.get(position);// 当前
                // On the last page there is no next tab, so offset stays 0 and the strip simply
                // aligns to that tab.
                TabItem nextTab = selectedIndex + 1 < tabCount ? tabs.get(selectedIndex + 1) : null;
                int offset = 0;
                if (currentTab != null && nextTab != null) {
                    // Offset grows from 0 to the distance between the two tab centres; with widths
                    // 100 and 60 at fraction 0.5 it is (50 + 30) * 0.5 = 40.
                    offset = (int) ((currentTab.getContentWidth() / 2 + nextTab.getContentWidth() / 2) * positionOffset);
                }

                scrollToPosition(position, offset);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        this.viewPager = viewPager;
        // Replaces any listener already set on the pager, so other code should register through
        // this strip's setOnPageChangeListener to keep receiving page events.
        this.viewPager.setOnPageChangeListener(new PageChangeListener());
        selectedIndex = this.viewPager.getCurrentItem();
        populateTabs();
        // tabs stays null when the pager has no adapter, and the selection state is then left
        // untouched.
        if (tabs != null) {
            updateSelectedState();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Rebuilds the tab list from scratch; the first tab starts at the left padding and each
     * following tab starts at the previous tab's right edge, so any earlier scroll shift is
     * discarded.
     */
    private void populateTabs() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (null == adapter) {
            return;
        }
        tabCount = adapter.getCount();
        tabs = new ArrayList<>();
        visibleTabs = new ArrayList<>();
        if (tabCount > 0) {
            for (int i = 0; i < tabCount; i++) {
                // A null page title is treated as an empty title.
                CharSequence pageTitle = adapter.getPageTitle(i);
                String title = TextUtils.isEmpty(pageTitle) ? "" : pageTitle.toString();
                // A positive value appears only for "#@" titles whose first field parses to a
                // number above 0; any other title becomes a plain text tab, including a "#@" title
                // whose id is 0 or negative.
                int iconResId = parseIconResId(title);
                if (iconResId > 0) {
                    // createTabFromConfig returns a partly configured tab on any parse failure.
                    tabs.add(createTabFromConfig(iconResId, title));
                } else {
                    // Text tabs get tabPadding on both sides and no vertical padding.
                    tabs.add(new TabItem(title, tabPadding, 0, tabPadding, 0));
                }
                if (i == 0) {
                    tabs.get(i).setLeft(getPaddingLeft());
                } else {
                    tabs.get(i).setLeft(tabs.get(i - 1).getLeft() + tabs.get(i - 1).getContentWidth());
                }
            }
            // Relies on selectedIndex, taken from the pager's current item, being below tabCount.
            selectedTab = tabs.get(selectedIndex);
        } else {
            // With zero pages both lists are emptied and a redraw is requested; onDraw then
            // returns early because tabCount is 0.
            tabs.clear();
            visibleTabs.clear();
            invalidate();
        }
    }

    private void refreshTabs() {
        // Tabs must be shifted first so that updateIndicator reads the new tab positions;
        // invalidate then repaints, and during a fling it also leads to the next computeScroll.
        layoutTabs();
        updateIndicator();
        invalidate();
    }

    /**
     * Places the indicator under the middle third of the selected tab; a tab at left 0 and width
     * 90 gets an indicator from 30 to 60, and its color comes from the tab's configured
     * indicatorColor.
     */
    private void updateIndicator() {
        if (selectedTab == null) {
            return;
        }
        scrollDelta = clampScroll(scrollDelta);
        final float height = indicatorHeight;
        final TabItem tab = selectedTab;
        int left = tab.getLeft() + tab.getContentWidth() / 3;
        int right = tab.getRight() - tab.getContentWidth() / 3;
        int color = tab.indicatorColor;
        int indicatorLeft;
        int gradientEnd;

        // While swiping toward a next tab, each end moves by its own interpolator fraction, so the
        // bar can stretch and shrink; with left 30, nextLeft 120 and a left fraction of 0.5 the
        // left end sits at 75.
        if (pageOffset > 0 && selectedIndex < tabCount - 1) {
            TabItem nextTab = tabs.get(selectedIndex + 1);
            final float leftF = indicatorInterpolator.getLeftFraction(pageOffset);
            final float rightF = indicatorInterpolator.getRightFraction(pageOffset);
            final int nextLeft = nextTab.getLeft() + nextTab.getContentWidth() / 3;
            final int nextRight = nextTab.getRight() - nextTab.getContentWidth() / 3;

            indicatorLeft = (int) (leftF * (nextLeft - left) + left);
            right = (int) (rightF * (nextRight - right) + right);
            color = nextTab.indicatorColor;
            // gradientEnd becomes the right end of the next tab's indicator; outside a swipe it
            // equals left, and in that case the colors compared below are always equal, so no
            // gradient is built.
            gradientEnd = nextRight;
        } else {
            indicatorLeft = left;
            gradientEnd = left;
        }

        // The bar's top sits bottomBorderHeight above the view's bottom, and the bar extends
        // indicatorHeight downward from there.
        final float top = getMeasuredHeight() - bottomBorderHeight;
        indicatorRect.set(indicatorLeft, top, right, top + height);

        // A tab indicatorColor of Color.WHITE stands for "use the strip default", so a configured
        // pure white cannot be shown as a different color.
        int prevColor = tab.indicatorColor;
        if (color != prevColor) {
            // Color.WHITE 表示未配置颜色，使用默认指示条颜色
            if (prevColor == Color.WHITE) {
                prevColor = indicatorColor;
            }
            if (color == Color.WHITE) {
                color = indicatorColor;
            }
            // Blends from the current tab's color to the next tab's color across the swipe span.
            indicatorPaint.setShader(createGradient(left, gradientEnd, prevColor, color));
        } else {
            if (color == Color.WHITE) {
                color = indicatorColor;
            }
            // The shader has to be cleared, or a gradient left over from an earlier swipe would
            // keep overriding the flat paint color.
            indicatorPaint.setShader(null);
            indicatorPaint.setColor(color);
        }
    }

    // 按滚动差值平移所有tab，并收集可见的tab
    private void layoutTabs() {
        scrollDelta = clampScroll(scrollDelta);
        visibleTabs.clear();
        for (int i = 0; i < tabCount; i++) {
            TabItem tab = tabs.get(i);
            tab.setLeft(tab.getLeft() + scrollDelta);
            if (tab.getRight() > 0 && tab.getLeft() <= getMeasuredWidth()) {
                visibleTabs.add(tab);
            }
        }
    }

    /**
     * Marks exactly one tab as selected and recollects the visible tabs without moving any tab;
     * scrollDelta is clamped here but not applied.
     */
    private void updateSelectedState() {
        scrollDelta = clampScroll(scrollDelta);
        visibleTabs.clear();
        for (int i = 0; i < tabCount; i++) {
            TabItem tab = tabs.get(i);
            tab.selected = i == selectedIndex;
            if (tab.getRight() > 0 && tab.getLeft() <= getMeasuredWidth()) {
                visibleTabs.add(tab);
            }
        }
    }

    /**
     * Needs at least one tab. A positive delta is cut so the first tab's left stops at 0 (left -30
     * with delta 50 gives 30); a negative delta that would pull the last tab's right inside the
     * view becomes the smaller of the gap to the right edge and -first.left (width 400, last right
     * 450, delta -80, first left -100 gives -50).
     */
    private int clampScroll(int delta) {
        int newDelta = delta;
        if (delta > 0 && tabs.get(0).getLeft() + delta >= 0) {
            newDelta = 0 - tabs.get(0).getLeft();
        }
        if (newDelta < 0 && tabs.get(tabCount - 1).getRight() + newDelta <= getMeasuredWidth()) {
            newDelta = Math.min(getMeasuredWidth() - tabs.get(tabCount - 1).getRight(), 0 - tabs.get(0).getLeft());
        }
        return newDelta;
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; it returns false once the fling has finished,
        // which ends the chain of refreshes.
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            // The fling always runs toward larger X, so a left fling has to flip the sign; for
            // example, currX going from 80 to 120 gives -40 and moves the tabs 40px left.
            if (flingToRight) {
                scrollDelta = currX - lastScrollX; // 上一次和这一次的间距差去移动
            } else {
                scrollDelta = lastScrollX - currX;
            }

            lastScrollX = currX;
            refreshTabs();
        }
    }

    /**
     * Starts every fling at X 0 with a positive speed capped at maxFlingVelocity and records the
     * direction in flingToRight, so computeScroll can turn positions into signed deltas.
     */
    private void fling(int velocity) {
        // Both are reset so the first frame's delta is measured from the fling start, and the
        // refreshTabs call below applies no shift.
        scrollDelta = 0;
        lastScrollX = 0;

        if (velocity < 0) { // 向左滑动
            flingToRight = false;
            // The distance bound uses the last tab's right edge; clampScroll still limits every
            // frame, so the tabs never travel past the strip's end.
            int maxX = tabs.get(tabCount - 1).getRight() - scroller.getCurrX(); // 允许滑动的最大距离
            if (velocity < -maxFlingVelocity) {
                velocity = maxFlingVelocity;
            } else {
                velocity = -velocity;
            }

            scroller.fling(0, 0, velocity, 0, 0, maxX, 0, 0);
        } else { // 向右滑动
            // fling 的参数依次为 startX, startY, velocityX, velocityY, minX, maxX, minY, maxY
            flingToRight = true;
            int maxX;
            if (velocity > maxFlingVelocity) {
                velocity = maxFlingVelocity;
            }
            // Moving right can go at most as far as it takes to bring the first tab's left edge
            // back to 0.
            maxX = -tabs.get(0).getLeft();
            scroller.fling(0, 0, velocity, 0, 0, maxX, 0, 0);
        }
        refreshTabs();
    }

    /**
     * Linear search with inclusive edges, so an x on the boundary shared by two tabs matches the
     * lower index; returns -1 when x lies outside every tab.
     */
    private int tabIndexAt(float x) {
        for (int i = 0; i < tabCount; i++) {
            if (x >= tabs.get(i).getLeft() && x <= tabs.get(i).getRight()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is fed to the tracker so that ACTION_UP can compute a release speed; the
        // method returns true for every event, so this view keeps the whole gesture.
        velocityTracker.addMovement(event);

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // At the start of each touch, app-wide left and right swipes are switched off;
                // ACTION_MOVE may switch right swipes back on.
                APP.setEnableScrollToLeft(false);
                APP.setEnableScrollToRight(false);
                touchDownPoint.set(x, y);
                isDragging = false;
                lastTouchX = x;

                // A new touch stops any running fling, so the strip halts under the finger.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // lastTouchX is updated only once dragging has started, so until then dx is
                // measured from the down point.
                int dx = x - lastTouchX;// 拖动，用本次触摸滑动的距离减去上次的
                Point currentMovePoint = new Point(x, y);
                int distanceA2B = Util.calculateA2B(touchDownPoint, currentMovePoint);

                APP.setEnableScrollToLeft(false);
                // Right swipes are handed back to the app only when the strip cannot move right
                // any further (its first tab is fully shown, or everything fits) and the finger is
                // moving right.
                if (canScrollBy(1f) || dx <= 0) {
                    APP.setEnableScrollToRight(false);
                } else {
                    APP.setEnableScrollToRight(true);
                }

                // A drag starts only once the distance from the down point, as computed by
                // Util.calculateA2B, reaches the system touch slop.
                if (distanceA2B >= touchSlop) {
                    isDragging = true;
                }

                if (isDragging) {
                    // The direction is decided once per gesture, on the first move past the slop,
                    // and is unlocked again on up or cancel.
                    if (!directionLocked) { // 第一次超出touchSlop时判断方向
                        horizontalDrag = Math.abs(x - lastTouchX) > Math.abs(y - lastTouchY);
                        directionLocked = true;
                    }

                    // Stops parent views, such as the enclosing pager, from taking over the rest
                    // of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    scrollDelta = dx; //横向的位移

                    lastTouchX = x;
                    lastTouchY = y;

                    // Tabs move only when there is room in the direction of dx; otherwise the
                    // event is still consumed at the end of the method.
                    if (canScrollBy(scrollDelta)) { // 没满最大可滑动间距前
                        refreshTabs();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // 1000 makes the velocity come out in pixels per second.
                velocityTracker.computeCurrentVelocity(1000); // 计算速度  每秒移动的像素

                int xVelocity = (int) velocityTracker.getXVelocity();
                // 速度大于最小滑动速度 && 可滑动(没到头)
                // isDragging 区分拖动fling 和 手起的点击
                if (isDragging && Math.abs(xVelocity) > minFlingVelocity && canScrollBy(scrollDelta)) {
                    fling(xVelocity);
                } else if (!isDragging && tabClickListener != null && selectedIndex != tabIndexAt(lastTouchX) && tabIndexAt(lastTouchX) != -1) { // 没动 且不是当前选中的位置
                    tabClickListener.onTabClick(tabIndexAt(lastTouchX));
                }
                // 继续执行下面的重置逻辑
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Clears the per-gesture state so that the next ACTION_DOWN starts clean and the
                // tracker can be reused.
                velocityTracker.clear();
                isDragging = false;
                directionLocked = false;
                break;
            default:
                break;
        }
        return true;
    }

    public TabItem getSelectedTab() {
        return selectedTab;
    }

    /**
     * Inner class because it measures with the strip's textPaint, caches into the strip's
     * charWidth and loads through the strip's Context; only left is stored, and the right edge is
     * derived from the content width.
     */
    public class TabItem {
        public Bitmap icon; // 类型为1的时候图标
        public String title; //类型为0的时候title
        public String tag;
        public Rect iconBounds; // 图标的放置区域
        public int iconResId; // 图标
        public int type; // 类型 - 0.text类型 - 1.图片类型
        public int spacing;
        public int paddingLeft; // icon左间距
        public int paddingRight; // icon与下一个icon右间距
        public int paddingTop; // icon上间距
        public int paddingBottom; // icon下间距
        public int left;
        public int top;
        public int bottom;
        public boolean selected; // 是否被选中

        // tab图片显示的宽高
        public int iconWidth;
        public int iconHeight;

        public int iconBottomOffset; // 图标底部偏移量，这样可以有个浮动的效果

        public int indicatorColor = Color.WHITE; // 指示条颜色，Color.WHITE 表示使用默认颜色
        /**
         * Set by getOffsetForTitle and cleared by onDraw once the tab is drawn as selected.
         */
        public boolean showDot = false;

        public TabItem() {
        }

        private Bitmap loadIcon() {
            // Returns null when no positive resource id is set; otherwise the bitmap comes from
            // VolleyLoader's shared instance.
            return iconResId > 0 ? VolleyLoader.getInstance().get(getContext(), iconResId) : null;
        }

        public TabItem(String title) {
            this(title, 0);
        }

        public TabItem(String title, int paddingAll) {
            this(title, paddingAll, paddingAll, paddingAll, paddingAll);
        }

        public TabItem(String title, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            this.title = title;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            this.type = 0;
        }

        /**
         * Icon tabs load their bitmap at construction and always get an iconBounds rect, which
         * onDraw fills before each draw.
         */
        public TabItem(int resId, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            this.iconResId = resId;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            this.type = 1;
            this.icon = loadIcon();
            this.iconBounds = new Rect();
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getTop() {
            return top;
        }

        public int getBottom() {
            return bottom;
        }

        public int getRight() {
            // Computed on every call, so moving left moves the right edge with it, and a change in
            // text size changes it too.
            return left + getContentWidth();
        }

        public int getContentHeight() {
            int result = 0;
            if (type == 0) { // 文本类型
                if (charWidth == 0) {
                    // The height of one CJK character is approximated by its measured width,
                    // cached once in the strip-wide charWidth field and shared by all tabs.
                    charWidth = (int) textPaint.measureText("汉"); // 以一个汉字的宽度作为文字高度
                }
                result = paddingTop + charWidth + paddingBottom;
            } else { // 图片类型
                result = paddingTop + iconHeight + paddingBottom;
            }
            return result;
        }

        // tab 的总宽度（含左右间距）
        public int getContentWidth() {
            int result = 0;
            if (type == 0) { // 文本类型
                // Measured on each call with the current textPaint size, so text widths follow
                // setTabTextSize.
                result = paddingLeft + (int) textPaint.measureText(title) + paddingRight;
            } else { // 图片类型
                result = paddingLeft + iconWidth + paddingRight;
            }
            return result;
        }

        public Rect getIconBounds() {
            return iconBounds;
        }

        public int getIconWidth() {
            return iconWidth;
        }

        public void setIconWidth(int iconWidth) {
            this.iconWidth = iconWidth;
        }

        public int getIconHeight() {
            return iconHeight;
        }

        public void setIconHeight(int iconheight) {
            this.iconHeight = iconheight;
        }

        public int getIconBottomOffset() {
            return iconBottomOffset;
        }

        public void setIconBottomOffset(int iconBottomOffset) {
            this.iconBottomOffset = iconBottomOffset;
        }
    }

    /**
     * The int passed in is the icon resource id already parsed by parseIconResId; the later "_"
     * fields are height, indicator color, bottom offset and extra side padding, the same order
     * that buildTabConfig writes.
     */
    private TabItem createTabFromConfig(int text, String titleConfig) {
        TabItem tabItem = new TabItem(text, tabPadding, 0, tabPadding, 0);
        try {
            String[] settings = titleConfig.substring(CONFIG_PREFIX.length()).split("_");
            if (settings.length > 1) {
                int iconHeight = Integer.parseInt(settings[1]);
                // A height of zero or less falls back to the bitmap's own height.
                if (iconHeight <= 0) {
                    // If the icon failed to load, icon is null. The exception that follows leaves
                    // the remaining settings unapplied.
                    tabItem.setIconHeight(tabItem.icon.getHeight());
                } else {
                    tabItem.setIconHeight(iconHeight);
                }
                //根据设定的高度按图片的宽高比算出宽度
                tabItem.setIconWidth((int) (tabItem.getIconHeight() * 1.0f / tabItem.icon.getHeight() * tabItem.icon
                        .getWidth()));
            }

            if (settings.length > 2) {
                // Parsed as a signed int, so negative ARGB values written by buildTabConfig are
                // read back correctly.
                tabItem.indicatorColor = Integer.parseInt(settings[2]);
            }

            if (settings.length > 3) {
                tabItem.setIconBottomOffset(Integer.parseInt(settings[3]));
            }

            if (settings.length > 4) {
                // The extra padding is added on both sides: a tabPadding of 48 with a padding
                // setting of 6 gives 54 left and 54 right.
                int padding = Integer.parseInt(settings[4]);
                tabItem.paddingLeft += padding;
                tabItem.paddingRight += padding;
            }
        } catch (Exception error) {
            return tabItem;
        }
        return tabItem;
    }

    // 解析配置中的图标资源ID，不是配置格式或解析失败时返回-1
    private int parseIconResId(String titleConfig) {
        // Whatever the first field parses to is returned unchanged, so 0 or a negative number is
        // passed back to populateTabs, which then makes a text tab.
        int width = -1;
        if (titleConfig.startsWith(CONFIG_PREFIX)) {
            try {
                String[] settings = titleConfig.substring(CONFIG_PREFIX.length()).split("_");
                width = Integer.parseInt(settings[0]);
            } catch (Exception e) {
                // 解析失败按非配置处理
                width = -1;
            }
        }
        return width;
    }

    /**
     * Builds a page title that populateTabs decodes as an icon tab; the order of the fields must
     * match the indexes read in createTabFromConfig.
     */
    public static String buildTabConfig(int iconResId, int height, int indicatorcolor, int bottomMargin, int padding) {
        return CONFIG_PREFIX + iconResId + "_" + height + "_" + indicatorcolor + "_" + bottomMargin + "_" + padding;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * Returns false with no tabs or when all tabs already fit inside the view; a positive delta is
     * refused once the first tab's left reaches 0, and a negative delta once the last tab's right
     * reaches the view width.
     */
    private boolean canScrollBy(float delta) {
        if (tabCount == 0) {
            return false;
        }
        if (tabs.get(0).getLeft() >= 0 && tabs.get(tabCount - 1).getRight() <= getMeasuredWidth()) {
            return false;
        }

        // A delta of 0 passes both direction checks, so it reports true whenever the content
        // overflows.
        if (delta > 0 && tabs.get(0).getLeft() >= 0 || delta < 0 && tabs.get(tabCount - 1).getRight() <= getMeasuredWidth()) {
            return false;
        }
        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int textY;

        if (selectedTab != null) {
            // Vertically centres text by its font metrics: height 100, zero padding, top -30 and
            // bottom 8 give (100 - (-22)) / 2 = 61.
            textY = ((getHeight() - selectedTab.paddingBottom + selectedTab.paddingTop) - (fontMetrics.bottom + fontMetrics.top)) / 2; // height-bottom+top
            // - (bottom + top)
        } else {
            // Without a selected tab, the two tabPadding terms cancel, so only the view height and
            // the font metrics decide the baseline.
            textY = ((getHeight() - tabPadding + tabPadding) - (fontMetrics.bottom + fontMetrics.top)) / 2; // height-bottom+top
            // - (bottom + top)
        }

        textBaseline = textY;
    }

    /**
     * Shared by every tab: text is drawn on it and icons sit with their bottom on it.
     */
    public int textBaseline;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stops drawing when there are no tabs, so neither the bottom border nor the indicator is
        // painted.
        if (tabCount == 0) {
            return;
        }

        for (int i = 0; i < visibleTabs.size(); i++) {
            TabItem tabItem = visibleTabs.get(i);

            if (tabItem.selected) {
                // 选中的字体颜色
                textPaint.setColor(selectedColor);
                // Drawing a tab as selected removes its dot, so the dot vanishes the first time
                // that tab is shown selected.
                tabItem.showDot = false;
            } else {
                // 未选中的字体颜色
                textPaint.setColor(defaultColor);
            }

            if (tabItem.showDot) {
                // The dot's centre sits half a radius past the end of the content and three radii
                // below the tab's top.
                canvas.drawCircle((tabItem.getRight() - tabItem.paddingRight + DOT_RADIUS / 2), (tabItem.getTop() + DOT_RADIUS * 3), DOT_RADIUS, dotPaint);
            }

            // 类型为 text 时绘制文本内容
            if (tabItem.type == 0) {
                // textPaint is centre-aligned, so the x passed here is the middle of the tab.
                canvas.drawText(tabItem.title, tabItem.getLeft() + (tabItem.getContentWidth() / 2f), textBaseline, textPaint);
            } else if (tabItem.icon != null) {
                if (tabItem.getIconBounds() != null) {
                    // 根据文字基线及icon的大小计算icon的绘制区域
                    int left = tabItem.getLeft() + tabItem.paddingLeft;
                    // The icon's bottom rests on the text baseline and is pushed down by
                    // iconBottomOffset, so a positive offset lowers the icon.
                    int top = textBaseline - tabItem.getIconHeight() + tabItem.getIconBottomOffset();
                    tabItem.getIconBounds().set(left, top, left + tabItem.getIconWidth(), top + tabItem.getIconHeight());
                    canvas.drawBitmap(tabItem.icon, null, tabItem.getIconBounds(), textPaint);
                } else {
                    // Without bounds the bitmap is drawn at its own size with its bottom on the
                    // baseline.
                    canvas.drawBitmap(tabItem.icon, tabItem.getLeft() + tabItem.paddingLeft, textBaseline - tabItem.icon.getHeight(), textPaint);
                }
            }
        }

        // draw underline bottom
        canvas.drawRect(0, getMeasuredHeight() - bottomBorderHeight, canvas.getWidth(), getMeasuredHeight(), bottomBorderPaint);
        // draw indicator line
        canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);
    }

    private Shader createGradient(int x0, int x1, int color1, int color2) {
        // Horizontal gradient from x0 to x1; REPEAT tiling repeats the blend outside that span, so
        // the left end of the bar may show colors from the far end.
        return new LinearGradient(x0, 0, x1, 0, new int[] { color1, color2 }, null, Shader.TileMode.REPEAT);
    }

    public static int withAlpha(int color, byte alpha) {
        // Keeps the RGB of color and replaces only its alpha.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public float getDividerFactor() {
        return dividerFactor;
    }

    public void setDividerFactor(float dividerFactor) {
        this.dividerFactor = dividerFactor;
    }

    public int getBottomBorderColor() {
        return bottomBorderColor;
    }

    public void setBottomBorderColor(int bottomBorderColor) {
        this.bottomBorderColor = bottomBorderColor;
        // Unlike most setters here, this one updates the paint and redraws at once.
        bottomBorderPaint.setColor(bottomBorderColor);
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        // Takes effect the next time updateIndicator runs, for tabs that use the white "default"
        // color.
        this.indicatorColor = indicatorColor;
    }

    public void setSelectedColor(int selectedColor) {
        // Read by onDraw, so it shows on the next redraw.
        this.selectedColor = selectedColor;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
    }

    public int getTabBackground() {
        return tabBackground;
    }

    public void setTabBackground(int tabBackgroundResId) {
        this.tabBackground = tabBackgroundResId;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
    }

    public int getTabPadding() {
        return tabPadding;
    }

    public void setTabPadding(int tabPaddingPx) {
        this.tabPadding = tabPaddingPx;
    }

    public int getBottomBorderHeight() {
        return bottomBorderHeight;
    }

    public void setBottomBorderHeight(int bottomBorderHeightPx) {
        this.bottomBorderHeight = bottomBorderHeightPx;
    }

    public IndicatorInterpolator getIndicatorInterpolator() {
        return indicatorInterpolator;
    }

    public void setIndicatorInterpolator(IndicatorInterpolator indicatorInterpolator) {
        this.indicatorInterpolator = indicatorInterpolator;
    }

    public void applyTheme(boolean isNight) {
        // Reloads the indicator, selected text and default text colors from resources and makes
        // the bottom border transparent; the isNight argument is not read here.
        indicatorColor = APP.getResources().getColor(R.color.sliding_tab_rip_indicator_color);
        selectedColor = indicatorColor;
        indicatorPaint.setColor(APP.getResources().getColor(R.color.sliding_tab_rip_indicator_color));
        bottomBorderPaint.setColor(APP.getResources().getColor(R.color.transparent));
        defaultColor = APP.getResources().getColor(R.color.sliding_tab_title_text_color);
        // Any Throwable is only logged; for example, if this runs before setViewPager, tabs is
        // still null and the refresh fails without crashing.
        try {
            updateSelectedState();
            updateIndicator();
            invalidate();
        } catch (Throwable throwable) {
            LOG.D("LM", throwable.getMessage());
        }
    }

    public int getTabTextSize() {
        return tabTextSize;
    }

    public void setTabTextSize(int tabTextSize) {
        // The value is in sp; widths are measured on demand, so they follow the new size, and
        // requestLayout leads onLayout to recompute the baseline from the refreshed metrics.
        this.tabTextSize = tabTextSize;
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), tabTextSize));
        fontMetrics = textPaint.getFontMetricsInt();
        requestLayout();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Computed once when the class loads, from the application context, so that context has to
     * exist by then.
     */
    public static final int DOT_RADIUS = Util.dipToPixel(APP.getAppContext(), 3); // 小圆点红点大小
    public final Paint dotPaint;
    public int charWidth = 0; // 单个汉字的宽度，首次使用时测量

    /**
     * Shifts the tabs so that a point moving from the current tab's centre toward the next tab's
     * centre lands at half the display width (not the view width); refreshTabs then clamps and
     * applies the shift.
     */
    public void scrollToPosition(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        if (position < 0 || position >= tabCount) {
            return;
        }

        if (selectedIndex < 0) {
            return;
        }

        final int screenWidth = DeviceInfor.DisplayWidth() / 2;
        TabItem current = tabs.get(position);
        if (current != null) {
            scrollDelta = current.getLeft() + offset;
            final int leftCenter = current.getLeft() + current.getContentWidth() / 2;
            if (position + 1 < tabCount) {
                TabItem next = tabs.get(position + 1);

                final int rightCenter = next.getLeft() + next.getContentWidth() / 2;
                float radio = current.getContentWidth() / 2 + next.getContentWidth() / 2;
                // leftCenter 300, rightCenter 380, offset 40, radio 80 and half-width 540 give
                // -((80 * 40 / 80) + 300 - 540) = 200, so the tabs move 200px right, subject to
                // clamping.
                scrollDelta = -(int) ((rightCenter - leftCenter) * offset * 1.0f / radio + leftCenter - screenWidth);
            } else {
                // A single tab is not shifted; on the last of several tabs, -right is clamped so
                // the last tab's right edge meets the view's right edge, or the first tab stays at
                // 0.
                if (tabCount == 1) {
                    scrollDelta = 0;
                } else {
                    scrollDelta = -current.getRight();
                }
            }
            refreshTabs();
        }
    }

    // 显示标题对应tab的红点，并返回该tab的中心位置
    public int getOffsetForTitle(String title) {
        // Returns the matching tab's centre x in view coordinates, 0 when no title matches, and
        // the last match's centre when several tabs share a title.
        int offset = 0;
        if (TextUtils.isEmpty(title)) {
            if (getParent() != null) {
                // An empty title returns a point 9dp inside the parent's right edge and leaves
                // every dot as it is.
                return ((View) getParent()).getMeasuredWidth() - Util.dipToPixel2(getContext(), 9);
            } else {
                return getMeasuredWidth();
            }
        } else {
            for (int i = 0; i < tabs.size(); i++) {
                TabItem tabItem = tabs.get(i);
                if (title.equals(tabItem.title)) {
                    // tab 靠近右边缘时先滚动
                    if (tabItem.left > getMeasuredWidth() - Util.dipToPixel(getContext(), 63)) {
                        scrollToPosition(i, 0);
                    }
                    tabItem.showDot = true;
                    offset = tabItem.left + tabItem.getContentWidth() / 2;
                }
            }
        }
        LOG.I("Guide", " offset" + offset);
        invalidate();
        return offset;
    }

    /** A tab title shown as an icon: drawable, size (px), tint, side padding and vertical offset. */
    public static CharSequence createIconText(int resId, int size, int color, int padding, int offset) {
        // mutate() keeps the color filter from changing other users of the same drawable resource.
        android.graphics.drawable.Drawable d = com.torbedor.iReader.app.APP.getResources().getDrawable(resId).mutate();
        d.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        d.setBounds(padding, offset, padding + size, offset + size);
        // The single space exists only to carry the ImageSpan, which is aligned to the text
        // baseline and sized by the bounds set above.
        android.text.SpannableString text = new android.text.SpannableString(" ");
        text.setSpan(new android.text.style.ImageSpan(d, android.text.style.ImageSpan.ALIGN_BASELINE), 0, 1,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
