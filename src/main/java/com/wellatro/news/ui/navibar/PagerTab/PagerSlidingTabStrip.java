/*
 * Shows a horizontally scrolling row of tabs, one per ViewPager page, and keeps the row, its
 * highlight and an underline indicator in step with the pager. The pager's adapter supplies titles
 * and, through TabParamProvider, per-tab drawable parameters. rebuildTabs turns these into item
 * views inside a single LinearLayout. The inner PageListener receives pager callbacks and updates
 * the shared currentPosition and positionOffset fields, scrolls the strip, restyles the tabs and
 * fans each event out to the keyed extra listeners. EventBus events and a scroll-changed listener
 * feed the screen-position monitoring. IndicatorNavigator callbacks are forwarded to the matching
 * child tab.
 */
package com.wellatro.news.ui.navibar.PagerTab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NaviTabDrawableParam;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FragmentConfigHelper;
import unnamed.IndicatorNavigator;
import unnamed.ItemMonitorEvent;
import unnamed.NightModeEvent;
import unnamed.ScrollPositionEvent;
import unnamed.StopMonitorEvent;
import unnamed.ThemeableView;
import unnamed.AttributeColorResolver;
import unnamed.DensityUtils;
import unnamed.UserInteractionMonitor;

/**
 * setViewPager must be called before anything that reads viewPager, because rebuildTabs and the
 * night-mode handler use it without a null check. Tab indexes match adapter positions and child
 * indexes in tabsContainer.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ThemeableView, IndicatorNavigator.PageCallback {

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public interface TabParamProvider {
        NaviTabDrawableParam getParam(int pos);
    }

    /**
     * Index 0 is read as the text size and index 1 as the text color in the constructor, so the
     * order of this array fixes those indexes.
     */
    private static final int[] TEXT_ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor
    };

    /**
     * Created once per class load and shared by every instance; normal tabs get the first and,
     * when selectedBold is set, selected tabs get the second.
     */
    private static final Typeface normalTypeface = Typeface.create("miui", Typeface.NORMAL);
    private static final Typeface boldTypeface = Typeface.create("miui", Typeface.BOLD);

    /**
     * The only direct child of this scroll view; every tab is a child of this layout at the index
     * of its page.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;

    private long stableFlags;
    private boolean stableAttrEnabled;

    private int tabCount;

    /**
     * Index of the page the pager is on, or the left page while a swipe is in progress. It is
     * written by the pager callbacks, tab clicks and state restore, and read by onDraw.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the swipe from currentPosition toward the next page, used to move
     * the indicator and to pick which tab is highlighted.
     */
    private float positionOffset;

    private final Paint indicatorPaint;
    private final RectF indicatorRect;
    private final Paint dividerPaint;

    private boolean indicatorEnabled;
    private boolean shouldExpand;
    private boolean selectedBold;

    private final PageListener pageListener = new PageListener();
    private View currentView;
    /**
     * Extra pager listeners keyed by a type id. Adding under an existing id replaces the earlier
     * listener. HashMap iteration order decides the order in which they are called.
     */
    private Map<String, ViewPager.OnPageChangeListener> pageListeners = new HashMap();
    private OnTabClickListener onTabClickListener;
    private ScrollAnimation scrollAnimation;

    // default tab background drawable
    private int tabBackground = 2131232550;
    /**
     * These three hold theme attribute ids resolved from the XML; -1 means the attribute was not
     * declared, and setTheme skips the matching step.
     */
    private int backgroundAttr = -1;
    private int textAttr = -1;
    private int highLightAttr = -1;
    /**
     * The dp and sp defaults in this block are converted to pixels in the constructor before the
     * XML values are read, so every value read from the XML is also in pixels.
     */
    private int scrollOffset = 52;
    private int textColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int highLightTextColor = 0xFF129AEE;
    private boolean allCaps = true;
    /**
     * A negative value means full tab width; drawIndicator also clamps this to the width of the
     * tab being drawn.
     */
    private int underlineWidth = -1;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    private int tabPaddingLeftRight = 24;
    private int tabPaddingExtra = 0;
    private int strokeWidth = 1;
    private int textSize = 16;
    private int selectedTextSize = 17;
    private int tabPadding = 8;
    private int highTabPaddingBottom = 0;

    private Locale locale;

    private final LinearLayout.LayoutParams tabLayoutParams;
    private final LinearLayout.LayoutParams tabLayoutParamsExpand;

    /**
     * Sentinel used by itemMonitorPos when no tab is being watched for its screen position.
     */
    private static final int INVALID_POS = -1;

    @ColorInt
    private int redPointColor = YdNaviItemView.defaultRedPointColor;
    /**
     * Layout bounds of each tab, refilled on every layout pass and read by onPageScrolled to
     * compute the scroll position.
     */
    private List<TabPosition> tabPositions = new ArrayList<>();
    /**
     * 0.5 places the center of the tracked tab at the horizontal middle of the strip while the
     * pager scrolls.
     */
    private float scrollCenterRatio = .5f;
    private int itemMonitorPos = INVALID_POS;
    /**
     * Last screen x of the watched tab; Integer.MAX_VALUE means no reading has been taken since
     * monitoring was set.
     */
    private int monitorScreenX = Integer.MAX_VALUE;
    private boolean nightMode;
    private IndicatorNavigator exposureHelper;

    /**
     * Installed only when scroll tracking is enabled; it records the screen x of the watched tab
     * on every scroll and broadcasts it.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (itemMonitorPos == INVALID_POS) {
                return;
            }

            // Any scroll counts as user activity, even if the watched child does not exist.
            UserInteractionMonitor.INSTANCE.onUserInteraction();

            View view = tabsContainer.getChildAt(itemMonitorPos);
            if (view == null) {
                return;
            }

            int[] currentPostion = new int[2];
            view.getLocationOnScreen(currentPostion);
            // The x reading is stored before the y check, so getItemNeedMonitorPos can return a
            // value even when no event is posted.
            monitorScreenX = currentPostion[0];
            // A screen y of 0 is treated as not yet placed on screen, so no position event is sent
            // for it.
            if (currentPostion[1] == 0) {
                return;
            }

            EventBus.getDefault().post(new ScrollPositionEvent(monitorScreenX));
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the dp defaults are converted first, the XML values are then read over
     * them, and only after that are the paints and layout params built.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        nightMode = FragmentConfigHelper.isNightMode();
        setFillViewport(true);
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
        selectedTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, selectedTextSize, dm);
        highTabPaddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, highTabPaddingBottom, dm);

        // Resolve theme attributes declared in xml
        backgroundAttr = AttributeColorResolver.resolveBackgroundAttr(getContext(), attrs);
        textAttr = AttributeColorResolver.resolveTextAttr(getContext(), attrs);

        // get system attrs (android:textSize and android:textColor)
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);

        // Falls back to the converted default when android:textSize or android:textColor is
        // absent.
        textSize = a.getDimensionPixelSize(0, textSize);
        textColor = a.getColor(1, textColor);

        a.recycle();

        // get custom attrs
        final int[] styleableAttr = R.styleable.PagerSlidingTabStrip;
        a = context.obtainStyledAttributes(attrs, styleableAttr);

        dividerColor = a.getColor(1, dividerColor);
        underlineColor = a.getColor(13, underlineColor);
        // The default for the underline width is underlineHeight, read before underlineHeight
        // itself is replaced from the XML, so an absent width attribute gives the converted 2dp
        // height.
        underlineWidth = a.getDimensionPixelSize(15, underlineHeight);
        underlineHeight = a.getDimensionPixelSize(14, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(2, dividerPadding);
        tabPaddingLeftRight = a.getDimensionPixelSize(8, tabPaddingLeftRight);
        tabBackground = a.getResourceId(7, tabBackground);
        shouldExpand = a.getBoolean(5, shouldExpand);
        scrollOffset = a.getDimensionPixelSize(4, scrollOffset);
        allCaps = a.getBoolean(9, allCaps);
        highLightTextColor = a.getColor(11, highLightTextColor);
        selectedTextSize = a.getDimensionPixelSize(12, selectedTextSize);
        stableAttrEnabled = a.getBoolean(0, stableAttrEnabled);
        indicatorEnabled = a.getBoolean(6, false);
        selectedBold = a.getBoolean(10, false);

        // The highlight color attribute is resolved through the styleable id at index 11, the same
        // index used for highLightTextColor above.
        highLightAttr = AttributeColorResolver.resolveHighLightAttr(getContext(), attrs, styleableAttr[11]);
        highTabPaddingBottom = a.getDimensionPixelSize(3, highTabPaddingBottom);

        a.recycle();

        this.indicatorRect = new RectF();
        this.indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        this.dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(strokeWidth);

        tabPadding = (int) getResources().getDimension(2131165850);

        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 makes every tab share the container width equally when
        // shouldExpand is set.
        tabLayoutParamsExpand = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }

        // The guard keeps EventBus from throwing on a second registration, since
        // onAttachedToWindow registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The navigator calls back into this view through the PageCallback methods below, which
        // forward each call to the child tab.
        exposureHelper = new IndicatorNavigator();
        exposureHelper.attach(this);
    }

    /**
     * Returns the screen x of a tab's left edge, or Integer.MAX_VALUE when the child is missing or
     * out of range.
     */
    public int getTabLeftOnScreen(int pos) {
        if (tabsContainer == null) {
            return Integer.MAX_VALUE;
        }
        View child = tabsContainer.getChildAt(pos);
        if (child == null) {
            return Integer.MAX_VALUE;
        }
        int currentPostion[] = new int[2];
        child.getLocationOnScreen(currentPostion);
        return currentPostion[0];
    }

    /**
     * Clears and rebuilds all tab views from the adapter, then restyles them. Tabs are created
     * only when the adapter implements TabParamProvider; otherwise tabCount is still set but the
     * container stays empty. firstInit is passed on as scrollToZero, which keeps the red point on
     * a selected first tab.
     */
    public void rebuildTabs(boolean firstInit) {
        tabsContainer.removeAllViews();

        tabCount = viewPager.getAdapter().getCount();
        exposureHelper.setCount(tabCount);

        for (int i = 0; i < tabCount; i++) {
            if (viewPager.getAdapter() instanceof TabParamProvider) {
                String title = viewPager.getAdapter().getPageTitle(i) == null ? "" : viewPager.getAdapter().getPageTitle(i).toString();
                NaviTabDrawableParam param = ((TabParamProvider) viewPager.getAdapter()).getParam(i);
                // A null parameter falls back to a default one, so addTab never receives null.
                if (param == null) {
                    param = NaviTabDrawableParam.createDefault(false);
                }
                addTab(i, title, param);
            }
        }
        applyAllTabStyles(true, firstInit);

        // One-shot listener: it removes itself on the first layout pass, then syncs
        // currentPosition with the pager once the tabs have real sizes.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);

                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                currentPosition = viewPager.getCurrentItem();
                scrollToTab(currentPosition, 0);
            }
        });
        if (FragmentConfigHelper.isScrollTrackingEnabled()) {
            // Removed before adding so that repeated rebuilds leave exactly one copy of the scroll
            // listener registered.
            getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    /**
     * Takes a snapshot of each child's bounds. A missing child still adds an all-zero entry, so
     * the list always has tabCount entries, in index order.
     */
    private void updateTabPositions() {
        tabPositions.clear();
        for (int i = 0; i < tabCount; ++i) {
            TabPosition tabPosition = new TabPosition();
            View view = tabsContainer.getChildAt(i);
            if (view != null) {
                tabPosition.left = view.getLeft();
                tabPosition.top = view.getTop();
                tabPosition.right = view.getRight();
                tabPosition.bottom = view.getBottom();
                tabPosition.lastLeft = tabPosition.left;
                tabPosition.lastTop = tabPosition.top;
                tabPosition.lastRight = tabPosition.right;
                tabPosition.lastBottom = tabPosition.bottom;
            }
            tabPositions.add(tabPosition);

        }
    }

    /**
     * Bounds of one tab in container coordinates. The last fields are set to the same values as
     * the current ones when the snapshot is taken.
     */
    public static class TabPosition {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int lastLeft;
        public int lastTop;
        public int lastRight;
        public int lastBottom;

        /**
         * Uses integer division; for left 100 and right 301 the width is 201 and the center is 100
         * + 100 = 200.
         */
        public int getCenterX() {
            return left + getWidth() / 2;
        }

        public int getWidth() {
            return right - left;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StopMonitorEvent event) {
        if (event == null) {
            return;
        }
        stopMonitoring();
    }

    /**
     * Sets which tab the scroll listener watches; unlike setItemNeedMonitor it leaves the last
     * recorded screen x in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ItemMonitorEvent event) {
        if (event == null) {
            return;
        }
        itemMonitorPos = event.position;
    }

    /**
     * Only removes the scroll listener. rebuildTabs adds it back if scroll tracking is enabled.
     */
    public void stopMonitoring() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    }

    // 位置越界时延迟切回第一个 tab
    private void wrapToFirstTab(final int position, final int offset) {
        // offset is not used here. A position inside the range does nothing; for example, with 5
        // tabs, position 5 posts a jump to page 0 after 200 ms, without animation.
        if (tabCount == 0) {
            return;
        }
        boolean reset = position < tabCount;
        if (reset) {
            return;
        }
        final int fixedPosition = 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(fixedPosition, false);
                }
            }
        }, 200);
    }

    /**
     * Every pager callback routes through here, so for any position inside the range this call has
     * no effect.
     */
    private void scrollToTab(int position, int offset) {
        wrapToFirstTab(position, offset);
    }

    /**
     * Animates getScrollX until the left edge of the target tab plus offset sits at the strip's
     * left edge. An out-of-range position is treated as tab 0, and the pager is sent to page 0 200
     * ms later. Any running animation is cancelled first, so only one runs at a time. No animation
     * starts when the strip is already at the target.
     */
    public void smoothScrollToTab(int position, int offset, Interpolator interpolator, long duration) {
        if (tabCount == 0) {
            return;
        }
        boolean reset = position >= tabCount;
        if (reset) {
            position = 0;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0, false);
                    }
                }
            }, 200);
        }
        if (scrollAnimation != null) {
            scrollAnimation.cancel();
            scrollAnimation = null;
        }
        View selectedView = tabsContainer.getChildAt(position);
        // For example, a tab with left 480 and offset -40 gives a target of 440; from scroll 100
        // the animation covers a delta of 340.
        int targetOffset = selectedView.getLeft() + offset;
        int currentOffset = getScrollX();
        if (targetOffset != currentOffset) {
            scrollAnimation = new ScrollAnimation(currentOffset, targetOffset - currentOffset);
            scrollAnimation.setDuration(duration);
            scrollAnimation.setInterpolator(interpolator);
            scrollAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the field on end lets onInterceptTouchEvent and the next call see
                    // that nothing is running.
                    scrollAnimation = null;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.startAnimation(scrollAnimation);
        }
    }

    /**
     * The drawables are stored as view tags with bounds at their intrinsic size, and
     * applyChannelIcon reads them back when the tab's selected state changes.
     */
    private void applyNormalIcon(YdNaviItemView view, @DrawableRes int drawableRes) {
        Drawable normal = getContext().getResources().getDrawable(drawableRes);
        normal.setBounds(0, 0, normal.getIntrinsicWidth(), normal.getIntrinsicHeight());
        view.setTag(R.id.tag_normal_icon, normal);
    }

    private void applySelectedIcon(YdNaviItemView view, @DrawableRes int drawableRes) {
        Drawable select = getContext().getResources().getDrawable(drawableRes);
        select.setBounds(0, 0, select.getIntrinsicWidth(), select.getIntrinsicHeight());
        view.setTag(R.id.tag_selected_icon, select);
    }

    /**
     * With a YdPagerTitleView, the color is always set, but the size, padding, caps and typeface
     * change only when initStatus is true. After that the title view receives its target sizes
     * through applyTitleStyle. Other text views get the full selected style on every call, with
     * padding cleared on the item view instead of on the text.
     */
    private void applySelectedStyle(YdNaviItemView view, boolean initStatus) {
        TextView textView = view.getTextView();
        if (textView instanceof YdPagerTitleView) {
            YdPagerTitleView title = (YdPagerTitleView) textView;
            applyTitleStyle(title, title.getAlignBottom());
            title.setTextColor(highLightTextColor);

            if (initStatus) {
                // 初始化时直接应用选中态的字号、内边距和字体
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                textView.setPadding(0, 0, 0, 0);

                if (allCaps) {
                    textView.setAllCaps(true);
                }
                if (selectedBold) {
                    textView.setTypeface(boldTypeface);
                }
            }
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            textView.setTextColor(highLightTextColor);
            view.setPadding(0, 0, 0, 0);

            if (allCaps) {
                textView.setAllCaps(true);
            }
            if (selectedBold) {
                textView.setTypeface(boldTypeface);
            }
        }
    }

    /**
     * Mirror of applySelectedStyle for unselected tabs. The bottom padding is
     * highTabPaddingBottom, and the text size is reset only when it differs from textSize.
     */
    private void applyNormalStyle(YdNaviItemView view, boolean initStatus) {
        TextView textView = view.getTextView();
        if (textView instanceof YdPagerTitleView) {
            YdPagerTitleView title = (YdPagerTitleView) textView;
            applyTitleStyle(title, title.getAlignBottom());
            title.setTextColor(textColor);

            if (initStatus) {
                textView.setPadding(0, 0, 0, highTabPaddingBottom);
                if (Double.compare(textView.getTextSize(), textSize) != 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                textView.setTypeface(normalTypeface);

                if (allCaps) {
                    textView.setAllCaps(true);
                }
            }
        } else {
            textView.setTextColor(textColor);
            view.setPadding(0, 0, 0, highTabPaddingBottom);
            if (Double.compare(textView.getTextSize(), textSize) != 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            textView.setTypeface(normalTypeface);
            if (allCaps) {
                textView.setAllCaps(true);
            }
        }
    }


    /**
     * Hands the title view both state styles so that it can switch between them itself; the
     * selected typeface is bold only when selectedBold is set.
     */
    private void applyTitleStyle(YdPagerTitleView title, boolean alignBottom) {
        title.setNormalColor(textColor);
        title.setSelectedColor(highLightTextColor);
        title.setNormalSize(textSize);
        title.setSelectedlSize(selectedTextSize);
        title.setNormalTypeface(normalTypeface);
        title.setHighTabPaddingBottom(highTabPaddingBottom);
        title.setAlignBottom(alignBottom);
        if (selectedBold) {
            title.setSelectedTypeface(boldTypeface);
        } else {
            title.setSelectedTypeface(normalTypeface);
        }
    }

    /**
     * Stores the drawable as a tag and also applies it, together with the current redPointColor,
     * to the item view at once.
     */
    private void applyRedPoint(YdNaviItemView view, @DrawableRes int drawableRes) {
        Drawable redPoint = getContext().getResources().getDrawable(drawableRes);
        redPoint.setBounds(0, 0, redPoint.getIntrinsicWidth(), redPoint.getIntrinsicHeight());
        view.setTag(R.id.tag_red_point_icon, redPoint);

        view.setRedPointDrawable(redPoint);
        view.setRedPointColor(redPointColor);
    }


    /**
     * The normal-icon tag is filled from param.selectedDrawable and the selected-icon tag from
     * param.badgeDrawable, and then the tab shows its unselected icon.
     */
    private void applyIconsFromParam(YdNaviItemView view, NaviTabDrawableParam param) {
        applyNormalIcon(view, param.selectedDrawable);
        applySelectedIcon(view, param.badgeDrawable);
        applyChannelIcon(view, false);
    }

    /**
     * Resets every tab except the one at position to the normal style and icon. The selected style
     * then goes to that tab when the offset is below 0.5, or to the next tab otherwise. For
     * example, position 2 with offset 0.7 highlights tab 3. On the last tab an offset of 0.5 or
     * more leaves no tab highlighted.
     */
    private void updateTabsHighlight(int position, float positionOffset) {
        View curtTabView = tabsContainer.getChildAt(position);
        for (int i = 0; i < tabCount; i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof YdNaviItemView && child != curtTabView) {
                applyNormalStyle((YdNaviItemView) child, false);
                applyChannelIcon((YdNaviItemView) child, false);
            }
        }
        if (curtTabView instanceof YdNaviItemView) {
            if (positionOffset < 0.5f) {
                applySelectedStyle((YdNaviItemView) curtTabView, false);
                applyTabDefaults((YdNaviItemView) curtTabView);

                applyChannelIcon((YdNaviItemView) curtTabView, true);
            } else if (position < tabCount - 1) {
                View nextTabView = tabsContainer.getChildAt(position + 1);
                if (nextTabView instanceof YdNaviItemView) {
                    applySelectedStyle((YdNaviItemView) nextTabView, false);
                    applyChannelIcon((YdNaviItemView) nextTabView, true);

                    applyTabDefaults((YdNaviItemView) nextTabView);
                }
            }
        }
    }

    /**
     * Reads the theme's color for the attribute; it becomes 0, which is transparent, if the theme
     * does not define it.
     */
    private void readHighLightColor(Resources.Theme theme, int highLightAttr) {
        TypedArray highLightArray = theme.obtainStyledAttributes(new int[]{highLightAttr});
        highLightTextColor = highLightArray.getColor(0, 0);
        highLightArray.recycle();
    }

    /**
     * Restyles with initStatus false, so YdPagerTitleView tabs only get new colors and style
     * targets; the red point of the selected tab is hidden.
     */
    private void refreshTabStyles() {
        applyAllTabStyles(false, false);
    }

    /**
     * attachToWindow is passed on as initStatus. With scrollToZero true, a selected tab 0 keeps
     * its red point, while any other selected tab has it hidden. Each tab also gets the current
     * redPointColor.
     */
    private void applyAllTabStyles(boolean attachToWindow, boolean scrollToZero) {
        for (int i = 0; i < tabCount; i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof YdNaviItemView) {
                YdNaviItemView itemView = (YdNaviItemView) child;

                itemView.setRedPointColor(redPointColor);

                if (viewPager != null && viewPager.getCurrentItem() == i) {
                    applySelectedStyle(itemView, attachToWindow);
                    if (!scrollToZero || i != 0) {
                        applyTabDefaults(itemView);
                    }
                } else {
                    applyNormalStyle(itemView, attachToWindow);
                }
            }
        }
    }

    /**
     * The drawable comes from the tags set by applyIconsFromParam; a tab that never received icons
     * passes null.
     */
    private void applyChannelIcon(YdNaviItemView view, boolean isSelected) {
        Drawable drawable = (Drawable) view.getTag(isSelected ? R.id.tag_selected_icon : R.id.tag_normal_icon);
        view.setChannelIconDrawable(drawable, isSelected);
    }

    /**
     * The four navigator callbacks below forward to the child at index tab when that child
     * implements the same callback interface, and ignore it otherwise.
     */
    @Override
    public void onItemAttached(int tab, int position) {
        if (tabsContainer == null) {
            return;
        }
        View child = tabsContainer.getChildAt(tab);
        if (child instanceof IndicatorNavigator.PageCallback) {
            ((IndicatorNavigator.PageCallback) child).onItemAttached(tab, position);
        }
    }

    @Override
    public void onItemScrolled(int tab, int position, float percent, boolean selected) {
        if (tabsContainer == null) {
            return;
        }
        View child = tabsContainer.getChildAt(tab);
        if (child instanceof IndicatorNavigator.PageCallback) {
            ((IndicatorNavigator.PageCallback) child).onItemScrolled(tab, position, percent, selected);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch counts as user activity before normal dispatch, including touches that the
        // scroll view later intercepts.
        UserInteractionMonitor.INSTANCE.onUserInteraction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemDetached(int tab, int position) {
        if (tabsContainer == null) {
            return;
        }
        View child = tabsContainer.getChildAt(tab);
        if (child instanceof IndicatorNavigator.PageCallback) {
            ((IndicatorNavigator.PageCallback) child).onItemDetached(tab, position);
        }
    }

    @Override
    public void onItemSettled(int tab, int position, float percent, boolean scrolled) {
        if (tabsContainer == null) {
            return;
        }
        View child = tabsContainer.getChildAt(tab);
        if (child instanceof IndicatorNavigator.PageCallback) {
            ((IndicatorNavigator.PageCallback) child).onItemSettled(tab, position, percent, scrolled);
        }
    }

    /**
     * Shows the red point on one tab; refreshTabAt does the opposite by hiding it.
     */
    public void refreshItemView(int tab) {
        if (tabsContainer == null) {
            return;
        }
        View child = tabsContainer.getChildAt(tab);
        if (child instanceof YdNaviItemView) {
            ((YdNaviItemView) child).showRedPoint();
        }
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    /**
     * Measures the first tab's title with its own paint only when the container has more than two
     * children. The int += float casts after every addition, so fractions are dropped step by
     * step: widths 10.6 and 10.6 give 10, then 20. tabPadding is added on both sides even when
     * nothing was measured.
     */
    public int getFirstViewWith() {
        int firstTabTipsWidth = 0;
        if (tabsContainer != null && tabsContainer.getChildCount() > 2) {
            View child = tabsContainer.getChildAt(0);
            if (child instanceof YdNaviItemView) {
                TextView tabTextView = ((YdNaviItemView) child).getTextView();
                Paint paint = tabTextView.getPaint();
                String str = getTabText(0);
                float textWidth[] = new float[str.length()];
                int allStrLength = 0;
                paint.getTextWidths(str, textWidth);
                for (int i = 0; i < textWidth.length; i++) {
                    allStrLength += textWidth[i];
                }
                firstTabTipsWidth += allStrLength;
            }
        }
        firstTabTipsWidth += tabPadding * 2;
        return firstTabTipsWidth;
    }

    /**
     * Integer.MAX_VALUE until the scroll listener has measured the watched tab.
     */
    public int getItemNeedMonitorPos() {
        return monitorScreenX;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    public int getTabBackground() {
        return tabBackground;
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public int getUnderlineWidth() {
        return underlineWidth;
    }

    /**
     * id is a bit mask, and the attribute counts as stable if any of its bits are set in
     * stableFlags.
     */
    @Override
    public boolean isAttrStable(long id) {
        return (stableFlags & id) != 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering here and re-registering in onAttachedToWindow keeps events from reaching a
     * strip that is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The range check on currentPosition guards getChildAt from returning null after the
        // number of tabs has shrunk.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabCount) {
            return;
        }

        // Cached here because setTheme also reads currentView.
        currentView = tabsContainer.getChildAt(currentPosition);
        drawIndicator(canvas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NightModeEvent event) {
        if (event == null) {
            return;
        }
        nightMode = event.nightMode;
        // Rebuilding restyles every tab with the colors in place at that moment, since the tabs
        // are recreated from scratch.
        rebuildTabs(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stops an animated scroll as soon as a touch arrives, so the user's drag is not fought by
        // scrollTo calls from the animation.
        if (scrollAnimation != null) {
            scrollAnimation.cancel();
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The snapshot is refreshed after every layout so that onPageScrolled works with current tab
     * widths.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (tabCount > 0) {
            updateTabPositions();
        }
    }

    /**
     * Only currentPosition is restored; the layout request causes the indicator to be drawn again
     * under the restored tab.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.position;
        requestLayout();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.position = currentPosition;
        return savedState;
    }

    /**
     * Setters without a restyle call, such as this one and setTabBackground, take effect only on
     * the next restyle, rebuild or theme change.
     */
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerColorResource(int resourceId) {
        this.dividerColor = getResources().getColor(resourceId);
        invalidate();
    }

    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
        invalidate();
    }

    /**
     * Setters with an equality check skip the restyle when the value is unchanged.
     */
    public void setHighLightTextColor(int color) {
        if (color != this.highLightTextColor) {
            this.highLightTextColor = color;
            refreshTabStyles();
        }
    }

    /**
     * Starts watching a new tab and clears the old reading, so callers can tell that no fresh
     * screen x has been recorded yet.
     */
    public void setItemNeedMonitor(int monitorPos) {
        this.itemMonitorPos = monitorPos;
        monitorScreenX = Integer.MAX_VALUE;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public void setRedPointColor(int color) {
        if (color != this.redPointColor) {
            this.redPointColor = color;
            refreshTabStyles();
        }
    }

    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public void setTabBackground(int resId) {
        this.tabBackground = resId;
    }

    /**
     * The value is in dp. It is applied only in addTabView, so it reaches existing tabs only after
     * the tabs are rebuilt.
     */
    public void setTabPaddingEXtra(int paddingEXtra) {
        this.tabPaddingExtra = DensityUtils.dpToPx(paddingEXtra);
    }

    public void setTabPaddingLeftRight(int tabPaddingLeftRight) {
        this.tabPaddingLeftRight = tabPaddingLeftRight;
        refreshTabStyles();
    }

    public void setTextColor(int textColor) {
        if (textColor != this.textColor) {
            this.textColor = textColor;
            refreshTabStyles();
        }
    }

    public void setTextColorResource(int resource) {
        this.textColor = getResources().getColor(resource);
        refreshTabStyles();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        refreshTabStyles();
    }


    /**
     * Applies a theme. With no background attribute this stops early unless bit 1024 is marked
     * stable. The text color is read from the background attribute, with a gray default, and the
     * tab background is set on each child. The highlight color is reloaded when that attribute was
     * declared. All tabs are restyled last so that the new colors take effect.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void setTheme(Resources.Theme theme) {
        if (backgroundAttr == -1) {
            if (!isAttrStable(1024L)) {
                return;
            }
        }
        TypedArray a = theme.obtainStyledAttributes(new int[]{backgroundAttr});
        textColor = a.getColor(0, 0xFF666666);
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v == null) {
                continue;
            }
            v.setBackgroundResource(tabBackground);

            // Only children that are themselves TextViews get the color directly; item views
            // receive it through refreshTabStyles below.
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextColor(textColor);
            }
        }

        if (textAttr != -1) {
            // Bit 1 marks the text color as stable, which keeps the theme from overriding it.
            if (!isAttrStable(1L)) {
                AttributeColorResolver.applyTextColor(this, theme, textAttr);
            }
        }

        if (highLightAttr != -1) {
            if (currentView instanceof YdTextView) {
                AttributeColorResolver.applyThemeColor((ThemeableView) currentView, theme, highLightAttr);
            }
            readHighLightColor(theme, highLightAttr);
        }
        a.recycle();

        refreshTabStyles();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resource) {
        this.underlineColor = getResources().getColor(resource);
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setUnderlineWidth(int underlineWidth) {
        this.underlineWidth = underlineWidth;
        invalidate();
    }

    /**
     * Each call adds pageListener to the pager again and rebuilds the tabs with firstInit true.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        rebuildTabs(true);
    }

    /**
     * A null listener is ignored, so it cannot clear an entry; the methods below all delegate
     * here.
     */
    public void addPageChangeListener(String typeId, ViewPager.OnPageChangeListener pageChangeListener) {
        if (pageChangeListener != null) {
            this.pageListeners.put(typeId, pageChangeListener);
        }
    }

    /** Other names the pages use for addPageChangeListener. */
    public void addOnPageChangeListener(String typeId, ViewPager.OnPageChangeListener listener) {
        addPageChangeListener(typeId, listener);
    }

    public void bindTabs(String typeId, ViewPager.OnPageChangeListener listener) {
        addPageChangeListener(typeId, listener);
    }

    public void registerPageListener(String typeId, ViewPager.OnPageChangeListener listener) {
        addPageChangeListener(typeId, listener);
    }

    public void setOnPageChangeListener(String typeId, ViewPager.OnPageChangeListener listener) {
        addPageChangeListener(typeId, listener);
    }

    public void setPageChangeListener(String typeId, ViewPager.OnPageChangeListener listener) {
        addPageChangeListener(typeId, listener);
    }

    /** The pager's tabs changed: the strip is rebuilt from the adapter. */
    public void notifyDataSetChanged() {
        rebuildTabs(false);
    }

    public void notifyTabsChanged(boolean firstInit) {
        rebuildTabs(firstInit);
    }

    public void resetScroll() {
        scrollTo(0, 0);
    }

    /**
     * Uses the pager's own default for smooth scrolling, unlike tab clicks, which jump without
     * animation.
     */
    public void selectTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /** Scrolls the strip to the tab at position (offset in px) with the given easing, in ms. */
    public void animateTo(int position, int offset, Interpolator interpolator, int duration) {
        smoothScrollToTab(position, offset, interpolator, duration);
    }

    /**
     * Holds only the current tab position. The int is written after the superclass state and read
     * in the same order, which the two methods must keep.
     */
    public static class SavedState extends BaseSavedState {
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * Single pager listener that drives the strip. In each callback the strip's own work runs
     * before the keyed extra listeners are called.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Updating the shared fields before invalidate lets onDraw move the indicator by the
            // new offset.
            currentPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;

            if (!tabPositions.isEmpty() && position >= 0 && position < tabPositions.size()) {
                // Clamping makes the last tab pair with itself, so the scroll stays fixed there.
                int leftPos = Math.min(tabPositions.size() - 1, position);
                int rightPos = Math.min(tabPositions.size() - 1, position + 1);
                TabPosition left = tabPositions.get(leftPos);
                TabPosition right = tabPositions.get(rightPos);
                // Places each tab's center at scrollCenterRatio of the strip width, then
                // interpolates. With width 1000, centers at 700 and 900 and offset 0.25, the
                // targets are 200 and 400, and the strip scrolls to 200 + 200 * 0.25 = 250.
                float leftScollX = left.getCenterX() - getWidth() * scrollCenterRatio;
                float rightScollX = right.getCenterX() - getWidth() * scrollCenterRatio;
                float fraction = rightScollX - leftScollX;

                scrollTo((int) (leftScollX + fraction * positionOffset), 0);
            }
            exposureHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);

            invalidate();
            for (ViewPager.OnPageChangeListener listener : pageListeners.values()) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the swipe settles, an out-of-range current item is sent back to page 0.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem(), 0);
            }
            exposureHelper.onPageScrollStateChanged(state);
            for (ViewPager.OnPageChangeListener listener : pageListeners.values()) {
                listener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            scrollToTab(position, 0);
            currentPosition = position;
            // This assigns the outer positionOffset field, so the indicator snaps fully onto the
            // selected tab.
            positionOffset = 0f;
            FragmentConfigHelper.recordPageSelected(position);
            updateTabsHighlight(currentPosition, positionOffset);
            exposureHelper.onPageSelected(position);
            for (ViewPager.OnPageChangeListener listener : pageListeners.values()) {
                listener.onPageSelected(position);
            }
        }
    }

    /**
     * Wires one tab into the container at its page index. The click handler captures this
     * position, so a tab's index must not change without a rebuild.
     */
    private synchronized void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPosition is updated here only when a listener is set; otherwise it is
                // updated by the pager callbacks that follow the page change.
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(position);
                    currentPosition = position;
                }
                // Highlighting first makes the click show at once; the page change then runs the
                // pager callbacks, which highlight the same tab again.
                updateTabsHighlight(position, 0);

                viewPager.setCurrentItem(position, false);
            }
        });
        tabView.setPadding(tabPaddingExtra, 0, tabPaddingExtra, 0);
        tabsContainer.addView(tabView, position, shouldExpand ? tabLayoutParamsExpand : tabLayoutParams);
    }

    /**
     * Animation used only as a frame timer: each frame scrolls the strip and leaves the
     * Transformation untouched. For example, a start of 100 and a delta of 340 at interpolated
     * time 0.5 give scrollTo(270).
     */
    private class ScrollAnimation extends Animation {
        private final int startX;
        private final int deltaX;
        private int currentX;

        ScrollAnimation(int from, int delta) {
            startX = from;
            deltaX = delta;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            currentX = startX + (int) (deltaX * interpolatedTime);
            scrollTo(currentX, 0);
        }

        @Override
        public void cancel() {
            super.cancel();
            // Clearing the outer field on cancel keeps it from pointing at an animation that has
            // stopped, which smoothScrollToTab and onInterceptTouchEvent rely on.
            scrollAnimation = null;
        }
    }

    /**
     * Builds one item view from the parameters. An existing child at that index makes this a
     * no-op, which is why rebuildTabs clears the container first.
     */
    private void addTab(final int position, String title, NaviTabDrawableParam param) {
        if (tabsContainer != null) {
            View child = tabsContainer.getChildAt(position);
            if (child != null) {
                return;
            }
        }

        YdNaviItemView itemView = new YdNaviItemView(getContext());
        itemView.initView(param.layoutId, param.clickable);


        TextView textView = itemView.getTextView();
        textView.setText(title);
        textView.setSingleLine();
        // Highlighted tabs keep their text at the bottom, and the same flag is passed as
        // alignBottom to the title view.
        if (param.highlighted) {
            textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            textView.setGravity(Gravity.CENTER);
        }
        if (textView instanceof YdPagerTitleView) {
            final YdPagerTitleView titleView = (YdPagerTitleView) textView;
            applyTitleStyle(titleView, param.highlighted);
        }

        // A true visible flag hides the title text.
        if (param.visible) {
            textView.setVisibility(View.GONE);
        }

        // Icons are set only for type 0 and only when both drawable ids are at least 0, that is,
        // not -1.
        if (param.type == 0) {
            if (param.selectedDrawable > -1 && param.badgeDrawable > -1) {
                applyIconsFromParam(itemView, param);
            }
        }
        // When normalDrawable is set, it is used as the red point drawable; otherwise any red
        // point is hidden.
        if (param.normalDrawable > -1) {
            applyRedPoint(itemView, param.normalDrawable);
        } else {
            applyTabDefaults(itemView);
        }

        // The parameter is kept on the view as a tag so it can be read back later.
        itemView.setTag(R.id.tag_navi_view_tab_drawable_param, param);
        addTabView(position, itemView);
    }

    public void refreshTabAt(int position) {
        View child = tabsContainer.getChildAt(position);
        if (child instanceof YdNaviItemView) {
            applyTabDefaults((YdNaviItemView) child);
        }
    }

    private void applyTabDefaults(YdNaviItemView holder) {
        holder.hideRedPoint();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Blends the bounds of the current and next tab by positionOffset, then centers an underline
     * of underlineWidth at the bottom. For example, with offset 0.25, tab 0..200 and next tab
     * 200..400, the line runs from 50 to 250. A width of 40 is then inset by 80 on each side,
     * giving 130 to 170. The clamped width is written back into the field, so later frames keep it
     * as the new upper bound.
     */
    private void drawIndicator(Canvas canvas) {
        if (!indicatorEnabled) {
            return;
        }

        final int height = currentView.getHeight();
        float lineLeft = currentView.getLeft();
        float lineRight = currentView.getRight();
        if (positionOffset > 0.f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            lineLeft = (positionOffset * nextTabLeft + (1.f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1.f - positionOffset) * lineRight);
        }

        indicatorPaint.setColor(underlineColor);

        int tempWidth = (int) (lineRight - lineLeft);
        if (underlineWidth > tempWidth || underlineWidth < 0) {
            underlineWidth = tempWidth;
        }
        indicatorRect.left = lineLeft + (tempWidth - underlineWidth) / 2;
        indicatorRect.top = height - underlineHeight;
        indicatorRect.right = lineRight - (tempWidth - underlineWidth) / 2;
        indicatorRect.bottom = height;
        // A corner radius of half the height gives the underline fully rounded ends.
        canvas.drawRoundRect(indicatorRect, underlineHeight / 2, underlineHeight / 2, indicatorPaint);
    }

    /**
     * Returns the title of the item view at position, or an empty string when there is no
     * container, no child, the child is another type, or reading the text throws.
     */
    public String getTabText(int position) {
        if (tabsContainer == null) {
            return "";
        }
        View child = tabsContainer.getChildAt(position);
        if (child == null) {
            return "";
        }
        try {
            if (child instanceof YdNaviItemView) {
                TextView tabText = ((YdNaviItemView) child).getTextView();
                String text = tabText.getText().toString();
                return text;
            }
            return "";
        } catch (Exception e) {
        }
        return "";
    }
}
