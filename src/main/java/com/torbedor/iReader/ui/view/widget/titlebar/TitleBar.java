/*
 * A horizontal bar ViewGroup that places an optional navigation view at the left, a title, menu
 * views stacked from the right, and any other children by their horizontal gravity, with an
 * optional status-bar strip painted across the top. Children added through addChildView or addMenu
 * carry SECTION_START and each has its own step in onLayout. SECTION_NORMAL children, such as XML
 * children or a centered title, are grouped by collectSection into left, right and center runs.
 * onMeasure measures navigation, menus, title and then the rest in that order, passing the running
 * width as used space so later children get what is left. When immersive, statusBarHeight pushes
 * every child down and dispatchDraw paints that strip.
 */
package com.torbedor.iReader.ui.view.widget.titlebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

import unnamed.NightModeHelper;

public class TitleBar extends ViewGroup {
    public CharSequence title;
    public View navigation;

    public int navPaddingLeft;
    public int navPaddingRight;
    public int navPaddingTop;
    public int navPaddingBottom;
    public TextView titleView;
    public Drawable navigationIcon;
    /**
     * Converted with Util.dipToPixel in init and used as the starting value for both
     * contentInsetLeft and contentInsetRight.
     */
    public static final int DEFAULT_CONTENTINSET = 13;
    public boolean collapsible;
    public boolean immersive;
    public int titlePadding;// 标题左右padding
    /**
     * Only has a visible effect when immersive is on and NightModeHelper allows the cover; see
     * dispatchDraw.
     */
    public boolean drawStatusCover = true;
    public Paint statusBarPaint;
    public int statusBarHeight;
    public boolean titleCentered; // 控制标题一定居中
    public int contentInsetLeft;
    public int contentInsetRight;
    /**
     * Cap on the height given to any child whose height spec is not EXACTLY; see measureChild.
     */
    public int maxButtonHeight;

    /**
     * Only its vertical part is read, by getVerticalGravity, as the fallback when a child's layout
     * gravity names no vertical gravity, giving CENTER_VERTICAL.
     */
    public int defaultGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    public ColorStateList mTitleTextColor;

    /**
     * Not read here; the title colour comes from mTitleTextColor, which init loads from a colour
     * resource.
     */
    public static final int DEFAULT_TITLE_COLOR = 0xff222222;
    public static final int DEFAULT_NAV_PADDING_LEFT = 16;
    public static final int DEFAULT_NAV_PADDING_RIGHT = 21;
    public static final int DEFAULT_TEXT_SIZE = 17;
    public static final int DEFAULT_MAX_BUTTON_HEIGHT = 80;
    /**
     * Holds only views added through addMenu, in insertion order; onLayout stacks them from the
     * right, so the first entry ends up rightmost.
     */
    public final ArrayList<View> menuViews = new ArrayList<View>(); // 用于配置和查找视图
    /**
     * Refilled by collectSection for each gravity run in onLayout and cleared at the end of
     * onLayout.
     */
    public final ArrayList<View> sectionViews = new ArrayList<View>(); // 临时用于布局

    /**
     * Layout params carried by every child, since checkLayoutParams rejects any other type and
     * addChildWithSection converts foreign params.
     */
    public static class LayoutParams extends MarginLayoutParams {

        /**
         * SECTION_START children are skipped by collectSection and the last onMeasure loop;
         * navigation, title and menus are placed by their own code instead.
         */
        public static final int SECTION_START = 1;

        public static final int SECTION_NORMAL = 0;

        /**
         * Not copied by any constructor, so converted or inflated params start as SECTION_NORMAL
         * until a caller sets it.
         */
        public int section = SECTION_NORMAL;

        /**
         * 子视图在标题栏中的对齐方式
         */
        public int gravity = Gravity.NO_GRAVITY;

        /**
         * Reads only android:layout_gravity here; margins and sizes come from the
         * MarginLayoutParams super constructor.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar_Layout);
            gravity = array.getInt(R.styleable.TitleBar_Layout_android_layout_gravity,
                    Gravity.NO_GRAVITY);
            array.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * copyMargins repeats what the super constructor already takes from source; gravity and
         * section are not copied and keep their defaults.
         */
        public LayoutParams(MarginLayoutParams source) {
            super(source);
            copyMargins(source);
        }

        /**
         * Used by generateDefaultLayoutParams, so default children are left-aligned and vertically
         * centered.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
            gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        /**
         * Defaults to WRAP_CONTENT wide and MATCH_PARENT tall with the given gravity.
         */
        public LayoutParams(int gravity) {
            this(WRAP_CONTENT, MATCH_PARENT, gravity);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }

        public void copyMargins(MarginLayoutParams source) {
            leftMargin = source.leftMargin;
            topMargin = source.topMargin;
            rightMargin = source.rightMargin;
            bottomMargin = source.bottomMargin;
        }
    }

    public TitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Sets every spacing default before any child exists; navigation padding is read only when the
     * navigation view is created, so later changes to navPadding* do not touch an existing view.
     */
    private void init(Context context, AttributeSet attrs) {
        mTitleTextColor = getResources().getColorStateList(R.color.color_common_text_primary);
        maxButtonHeight = Util.dipToPixel(context, DEFAULT_MAX_BUTTON_HEIGHT);
        contentInsetLeft = Util.dipToPixel(context, DEFAULT_CONTENTINSET);
        navPaddingLeft = Util.dipToPixel(context, DEFAULT_NAV_PADDING_LEFT);
        navPaddingRight = Util.dipToPixel(context, DEFAULT_NAV_PADDING_RIGHT);
        navPaddingTop = 0;
        navPaddingBottom = 0;
        titlePadding = 0;
        contentInsetRight = Util.dipToPixel(context, DEFAULT_CONTENTINSET);

        statusBarPaint = new Paint();
        statusBarPaint.setColor(NightModeHelper.getStatusBarCoverColor());
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        // Requiring this LayoutParams type makes addView convert other params through
        // generateLayoutParams, so later casts to LayoutParams in measure and layout hold.
        return super.checkLayoutParams(lp) && lp instanceof LayoutParams;
    }

    /**
     * GONE children are treated as absent, but INVISIBLE ones still take space in measure and
     * layout.
     */
    private boolean isVisibleChild(View child) {
        return child != null && child.getParent() == this
                && child.getVisibility() != View.GONE;
    }

    @SuppressLint("RtlHardcoded")
    private int getHorizontalGravity(int gravity) {
        // Masking with 7 drops the relative-direction bit, so START maps to LEFT and END to RIGHT,
        // while CENTER maps to CENTER_HORIZONTAL; NO_GRAVITY or FILL_HORIZONTAL fall to LEFT.
        final int absGrav = gravity & 7;
        switch (absGrav) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
            case Gravity.CENTER_HORIZONTAL:
                return absGrav;
            default:
                return Gravity.LEFT;
        }
    }

    /**
     * A gravity of 0 or FILL_VERTICAL falls back to the vertical part of defaultGravity.
     */
    private int getVerticalGravity(int gravity) {
        final int vGrav = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (vGrav) {
            case Gravity.TOP:
            case Gravity.BOTTOM:
            case Gravity.CENTER_VERTICAL:
                return vGrav;
            default:
                return defaultGravity & Gravity.VERTICAL_GRAVITY_MASK;
        }
    }

    private int getHorizontalMargins(View v) {
        MarginLayoutParams mp = (MarginLayoutParams) v.getLayoutParams();
        return mp.leftMargin + mp.rightMargin;
    }

    private int getVerticalMargins(View v) {
        MarginLayoutParams mp = (MarginLayoutParams) v.getLayoutParams();
        return mp.topMargin + mp.bottomMargin;
    }

    /**
     * Unlike isVisibleChild this ignores visibility; used to avoid adding a view twice or removing
     * one that is not attached.
     */
    private boolean isChildOfBar(View child) {
        return child != null && child.getParent() == this;
    }

    private void addChildView(View view) {
        addChildWithSection(view, LayoutParams.SECTION_START);
    }

    private void addMenuToBar(Menu menu) {
        addMenuWithSection(menu, LayoutParams.SECTION_START);
    }

    /**
     * Reuses valid params so margins and gravity set by the caller survive; only section is
     * overwritten before addView.
     */
    private void addChildWithSection(View view, int section) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LayoutParams newLp;
        if (lp == null) {
            newLp = generateDefaultLayoutParams();
        } else if (!checkLayoutParams(lp)) {
            newLp = generateLayoutParams(lp);
        } else {
            newLp = (LayoutParams) lp;
        }
        newLp.section = section;
        addView(view, newLp);
    }
    /**
     * A null view or one already in the bar is ignored, so repeated addMenu calls with the same
     * menu do not duplicate it in menuViews.
     */
    private void addMenuWithSection(Menu menu,
                                    int section) {
        View view = menu.getMenuView();
        if (view != null && !isChildOfBar(view)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            LayoutParams newLp;
            if (lp == null) {
                newLp = generateDefaultLayoutParams();
            } else if (!checkLayoutParams(lp)) {
                newLp = generateLayoutParams(lp);
            } else {
                newLp = (LayoutParams) lp;
            }
            newLp.section = section;
            // Only non-zero menu margins replace those in the params, so a margin of 0 from the
            // menu cannot clear an existing margin.
            if (menu.getLeftMargin() != 0) {
                newLp.leftMargin = menu.getLeftMargin();
            }

            if (menu.getRightMargin() != 0) {
                newLp.rightMargin = menu.getRightMargin();
            }

            if (menu.getTopMargin() != 0) {
                newLp.topMargin = menu.getTopMargin();
            }

            if (menu.getBottomMargin() != 0) {
                newLp.bottomMargin = menu.getBottomMargin();
            }
            addView(view, newLp);
            // Kept in menuViews so onMeasure and onLayout can handle menus apart from the generic
            // section pass.
            menuViews.add(view);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int contentWidth = 0;
        // Seeding with statusBarHeight makes it a height floor; children taller than it replace it
        // through Math.max rather than adding to it.
        int contentHeight = statusBarHeight;

        // The raw parent specs are passed on, and each measureChild subtracts padding, margins and
        // the width used so far.
        int layoutWidth = widthMeasureSpec;
        int layoutHeight = heightMeasureSpec;

        if (isVisibleChild(navigation)) {
            measureChild(navigation, layoutWidth, contentWidth, layoutHeight, 0,
                    maxButtonHeight);
            contentWidth += getHorizontalMargins(navigation)
                    + navigation.getMeasuredWidth();
            contentHeight = Math.max(contentHeight, getVerticalMargins(navigation)
                    + navigation.getMeasuredHeight());
        }

        // The navigation slot is at least contentInsetLeft wide, so menus and title are measured
        // as if that inset were taken even without navigation.
        contentWidth = Math.max(contentInsetLeft, contentWidth);

        int menuContentWidth = 0;
        if (!menuViews.isEmpty()) {
            for (View v : menuViews) {
                if (isVisibleChild(v)) {
                    // Every menu gets the same widthUsed, the navigation slot only; earlier menus
                    // do not shrink the space offered to later ones.
                    measureChild(v, layoutWidth, contentWidth, layoutHeight, 0,
                            maxButtonHeight);
                    menuContentWidth += getHorizontalMargins(v) + v.getMeasuredWidth();
                    contentHeight = Math.max(contentHeight, getVerticalMargins(v) + v.getMeasuredHeight());
                }
            }
        } // menu 在此处理

        // The right side reserves at least contentInsetRight. Example: nav 120px, inset 39px,
        // menus 200px gives 120 then 320 used, and with an EXACTLY 1080px width and no padding the
        // title is offered at most 760px.
        contentWidth += Math.max(contentInsetRight, menuContentWidth);

        // The title is measured after navigation and menus so it gets only the leftover width,
        // which together with its single-line ellipsize setting shortens long titles instead of
        // pushing menus off the bar.
        if (isVisibleChild(titleView)) {
            measureChild(titleView, layoutWidth, contentWidth, layoutHeight, 0,
                    maxButtonHeight);
            contentWidth += getHorizontalMargins(titleView)
                    + titleView.getMeasuredWidth();
            contentHeight = Math.max(contentHeight, getVerticalMargins(titleView)
                    + titleView.getMeasuredHeight());
        }

        // Only SECTION_NORMAL children other than the title are measured here. Navigation, menus
        // and the title, in either section, have already been measured above.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.section != LayoutParams.SECTION_NORMAL || child == titleView) {
                continue;
            }
            if (!isVisibleChild(child)) {
                continue;
            }
            measureChild(child, layoutWidth, contentWidth, layoutHeight, 0,
                    maxButtonHeight);
            contentWidth += getHorizontalMargins(child)
                    + child.getMeasuredWidth();
            contentHeight = Math.max(contentHeight, getVerticalMargins(child)
                    + child.getMeasuredHeight());
        }
        // Padding is added once here; measureChild also subtracts it from each child's available
        // space.
        int measureWidth = contentWidth + getPaddingLeft() + getPaddingRight();
        int measureHeight = contentHeight + getPaddingTop() + getPaddingBottom();

        measureWidth = Math.max(measureWidth, getSuggestedMinimumWidth());
        measureWidth = resolveSize(measureWidth, widthMeasureSpec);
        measureHeight = Math.max(measureHeight, getSuggestedMinimumHeight());
        measureHeight = resolveSize(measureHeight, heightMeasureSpec);
        // statusBarHeight is added after resolveSize, so a bar with a 60px status strip and a
        // tallest child of 100px reports 160px. A collapsed bar reports 0 whatever its content.
        int contentMesureHight = isCollapsed() ? 0 : measureHeight + statusBarHeight;

        setMeasuredDimension(measureWidth, contentMesureHight);
    }

    /**
     * Must run after the children are measured, since it looks at their measured sizes; a bar with
     * no children counts as collapsed when collapsible.
     */
    private boolean isCollapsed() {
        if (!collapsible) {
            return false;
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Any visible child with a positive measured width and height keeps the bar expanded.
            if (isVisibleChild(child)
                    && child.getMeasuredWidth() > 0 && child.getMeasuredHeight() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 测量子视图，高度不超过 maxButtonHeight
     *
     * @param child         要测量的孩子
     * @param parentWidthMeasureSpec 父类的宽度变化
     * @param widthUsed 已占据空间的宽度
     * @param parentHeightMeasureSpec 父类的高度变化
     * @param heightUsed 视图高度使用
     * @param maxButtonHeight 最大按钮最大高度
     */
    private void measureChild(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed,
                              int maxButtonHeight) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                        + widthUsed, lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin
                        + heightUsed, lp.height);

        // Size of the standard child spec, after padding, margins and used space are taken out.
        final int childHeightSz = MeasureSpec.getSize(childHeightMeasureSpec);

        int newHeightSpec = childHeightMeasureSpec;
        final int mode = MeasureSpec.getMode(childHeightMeasureSpec);
        // Non-exact heights become EXACTLY: a WRAP_CONTENT child under an AT_MOST 300px parent
        // with maxButtonHeight 240px is measured at exactly 240px. An EXACTLY spec, such as
        // MATCH_PARENT under an exact parent, passes through uncapped.
        if (mode != MeasureSpec.EXACTLY) {
            int size = maxButtonHeight;
            // UNSPECIFIED has no usable size, so the cap alone is used.
            if (mode != MeasureSpec.UNSPECIFIED) {
                size = Math.min(childHeightSz, maxButtonHeight);
            }

            newHeightSpec = MeasureSpec.makeMeasureSpec(size,
                    MeasureSpec.EXACTLY);
        }

        child.measure(childWidthMeasureSpec, newHeightSpec);
    }


    @Override
    @SuppressLint("RtlHardcoded")
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        int width = getWidth();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // Right edge of the content area; menus are laid out leftwards from here.
        int menuright = width - paddingRight;
        int left = paddingLeft;

        if (isVisibleChild(navigation)) {
            // Navigation starts at paddingLeft plus its own left margin, not at contentInsetLeft.
            left = layoutViewFromLeft(navigation, paddingLeft, menuright, false);
        }

        if (isVisibleChild(titleView) && !titleCentered) {
            // The title uses contentInsetLeft, or its left margin if larger, only when no
            // navigation is shown; otherwise it follows the navigation directly.
            left = layoutViewFromLeft(titleView, left, menuright, navigation == null ? true : !isVisibleChild(navigation));
        }

        int right = menuright;
        // Menus stop moving left at the title's end: a menu that would cross it is squeezed
        // instead of overlapping, because layoutViewFromRight clamps its left edge.
        if (!menuViews.isEmpty()) {
            boolean isFirst = true;
            for (int i = 0; i < menuViews.size(); i++) {
                if (isVisibleChild(menuViews.get(i))) {
                    if (isFirst) {
                        // Called only for the first visible menu in menuViews order, which is the
                        // rightmost, before it is placed.
                        Menu.resetMenuRightMargin(menuViews.get(i));
                        isFirst = false;
                    }
                    right = layoutViewFromRight(menuViews.get(i), left, right, false);
                }
            } // menu 在此处理
        }

        // Clamps are against absolute positions from the bar's left edge, not offset by padding,
        // and they apply only to the SECTION_NORMAL runs that follow.
        left = Math.max(left, contentInsetLeft);
        right = Math.min(right, menuright - contentInsetRight);

        // Left and right runs are placed in child order, inward from their sides, and the center
        // run uses whatever bounds they leave.
        collectSection(sectionViews, Gravity.LEFT);
        final int lefts = sectionViews.size();
        for (int i = 0; i < lefts; i++) {
            left = layoutViewFromLeft(sectionViews.get(i), left, right, false);
        }

        collectSection(sectionViews, Gravity.RIGHT);
        int rights = sectionViews.size();
        for (int i = 0; i < rights; i++) {
            right = layoutViewFromRight(sectionViews.get(i), left, right, false);
        }
        // 居中的元素
        collectSection(sectionViews, Gravity.CENTER_HORIZONTAL);
        // Total run width including positive margins; negative margins count as 0.
        final int centerWidth = sumChildWidths(sectionViews);
        int centerLeft = paddingLeft
                + ((width - paddingLeft - paddingRight) / 2) - centerWidth / 2;
        final int centerRight = centerLeft + centerWidth;
        // The run is centered on the whole bar, then moved inward if it would overlap the side
        // runs. Example: width 1080, run 400 gives 340 to 740; with right at 700 it shifts to 300.
        // If left is past 340, the run starts at left instead, and layoutViewFromLeft clips
        // anything past right.
        if (centerLeft < left) {
            centerLeft = left;
        } else if (centerRight > right) {
            centerLeft -= centerRight - right;
        }

        final int res = sectionViews.size();
        for (int i = 0; i < res; i++) {
            centerLeft = layoutViewFromLeft(sectionViews.get(i), centerLeft, right,
                    false);
        }

        // Cleared so the list holds no child references between layouts.
        sectionViews.clear();
    }

    private void collectSection(List<View> views, int gravity) {
        final int childCount = getChildCount();
        // Clearing first lets the same list be refilled for each gravity in turn.
        views.clear();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // SECTION_START children are already placed by the dedicated steps above and are
            // skipped here.
            if (lp.section != LayoutParams.SECTION_NORMAL) {
                continue;
            }
            if (!isVisibleChild(child)) {
                continue;
            }
            if (getHorizontalGravity(lp.gravity) == gravity) {
                views.add(child);
            }
        }
    }

    private int sumChildWidths(List<View> children) {
        final int childCount = children.size();
        int childRight = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = children.get(i);
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int leftMargin = lp.leftMargin;
            int rightMargin = lp.rightMargin;
            // Negative margins are treated as zero here, while layoutViewFromLeft applies them as
            // they are, so the centering width may differ from the space actually used.
            int start = Math.max(0, leftMargin);
            int end = Math.max(0, rightMargin);
            childRight += start + child.getMeasuredWidth() + end;
        }
        return childRight;
    }

    /**
     * @return 下一个右边的位置
     */
    private int layoutViewFromRight(View child, int left, int right, boolean useContentRight) {
        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        int rightMargin = layoutParams.rightMargin;
        // With useContentRight the right gap is the larger of contentInsetRight and rightMargin;
        // every call here passes false, so only rightMargin is used.
        int childRight = right - (useContentRight ? Math.max(contentInsetRight, rightMargin) : rightMargin);
        int childTop = getChildTop(child);
        int width = child.getMeasuredWidth();
        int childLeft = childRight - width;
        // If the child would cross the left bound, its left edge is moved to left plus its
        // leftMargin, so the child is laid out narrower than measured.
        if (childLeft < left) {
            childLeft = left + layoutParams.leftMargin;
        }
        child.layout(childLeft, childTop + statusBarHeight, childRight, childTop + child.getMeasuredHeight() + statusBarHeight);
        // The next right edge uses the measured width even when the child was squeezed, so it can
        // land left of the bound.
        return childRight - (width + layoutParams.leftMargin);
    }

    /**
     * @return 下一个左边的位置
     */
    private int layoutViewFromLeft(View view, int left, int right, boolean useContentLeft) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        int leftMargin = layoutParams.leftMargin;
        // With useContentLeft the left gap is the larger of contentInsetLeft and leftMargin, e.g.
        // inset 39 and margin 10 gives 39.
        int childLeft = left + (useContentLeft ? Math.max(contentInsetLeft, leftMargin) : leftMargin);
        int childTop = getChildTop(view);
        int width = view.getMeasuredWidth();
        int childRight = childLeft + width;
        // A child reaching or passing the right bound has its right edge pulled back to right
        // minus its rightMargin, narrowing it.
        if (childRight >= right) {
            childRight = right - layoutParams.rightMargin;
        }
        view.layout(childLeft, childTop + statusBarHeight, childRight, childTop + view.getMeasuredHeight() + statusBarHeight);
        // Like the right-hand version, this advances by the measured width, not the clipped width.
        return childLeft + (width + layoutParams.rightMargin);
    }

    private int getChildTop(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int childHeight = child.getMeasuredHeight();
        final int vgrav = getVerticalGravity(lp.gravity);
        switch (vgrav) {
            case Gravity.TOP:
                // Returned values exclude statusBarHeight; both layout helpers add it. TOP ignores
                // topMargin.
                return getPaddingTop();
            case Gravity.BOTTOM:
                // statusBarHeight is subtracted because the caller adds it back, keeping the child
                // clear of the bottom padding and margin.
                return getHeight() - getPaddingBottom() - childHeight
                        - lp.bottomMargin - statusBarHeight;
            default:
            case Gravity.CENTER_VERTICAL:
                final int paddingTop = getPaddingTop();
                final int paddingBottom = getPaddingBottom();
                // Centering is done in the area below the status strip.
                final int height = getHeight() - statusBarHeight;
                final int spaceAbove = (height - paddingTop - paddingBottom - childHeight) / 2;
                // If the centered position leaves less than topMargin above, the child is pinned
                // just under its top margin.
                if (spaceAbove < lp.topMargin) {
                    return paddingTop + lp.topMargin;
                }

                final int spaceBelow = height - paddingBottom - childHeight
                        - spaceAbove - paddingTop;
                // Not enough room below shifts the child up by the shortfall but never above
                // paddingTop. Example: height 150, no padding, child 100, bottomMargin 40:
                // spaceAbove 25, spaceBelow 25, result 25 minus 15 gives 10.
                if (spaceBelow < lp.bottomMargin) {

                    return paddingTop
                            + Math.max(0, spaceAbove - (lp.bottomMargin - spaceBelow));
                }
                return paddingTop + spaceAbove;
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins of a MarginLayoutParams source are copied, and gravity too when the source is
        // this class's LayoutParams.
        if (p instanceof LayoutParams) {
            // Section is not copied, so a converted child becomes SECTION_NORMAL unless the caller
            // sets it afterwards.
            LayoutParams lp = new LayoutParams((MarginLayoutParams) p);
            lp.gravity = ((LayoutParams) p).gravity;
            return lp;
        } else if (p instanceof MarginLayoutParams) {
            // Margins are kept, but gravity starts as NO_GRAVITY, which lays out as left and
            // vertically centered.
            return new LayoutParams((MarginLayoutParams) p);
        } else {
            // Plain params carry no margins, so the child gets zero margins and NO_GRAVITY.
            return new LayoutParams(p);
        }
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // These params get START and CENTER_VERTICAL from the two-int constructor.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void addMenu(Menu menu) {
        if (menu != null) {
            // The menu gets the bar's context before its view is fetched in addMenuWithSection.
            menu.setContextRef(getContext());
            addMenuToBar(menu);
        }
    }

    /**
     * The view is dropped from menuViews and removed as a child, so the menu can be added again.
     */
    public void removeMenu(Menu menu) {
        if (menu != null) {
            // Removal from the list happens even if the view is no longer attached, so the list
            // and the children cannot drift apart.
            menuViews.remove(menu.getMenuView());
            if (isChildOfBar(menu.getMenuView())) {
                removeView(menu.getMenuView());
            }
        }
        // Runs even for a null menu.
        requestLayout();
    }

    public ArrayList<View> getMenu() {
        return menuViews;
    }

    public boolean isHasShownMenus() {
        boolean result = false;
        for (View v : menuViews) {
            if (isVisibleChild(v)) {
                // isVisibleChild already excludes GONE; this also excludes INVISIBLE, so only
                // menus that are attached and VISIBLE count.
                if (v.getVisibility() == View.VISIBLE) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public void setTitle(CharSequence title) {
        setTitleInternal(title, false);
    }

    public void setTitleCenter(CharSequence title) {
        setTitleInternal(title, true);
    }

    private void setTitleInternal(CharSequence title, boolean center) {
        // An empty or null title detaches the title view but keeps the object, so a later
        // non-empty title re-adds the same view with its colour and settings.
        if (!TextUtils.isEmpty(title)) {
            if (titleView == null) {
                // Single line with end ellipsize means a title squeezed by onMeasure shows an
                // ellipsis.
                titleView = new TextView(getContext());
                titleView.setSingleLine();
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                // titlePadding is read only here, so setTitlePadding must be called before the
                // first title to have an effect.
                titleView.setPadding(titlePadding, 0, titlePadding, 0);
                if (mTitleTextColor != null) {
                    titleView.setTextColor(mTitleTextColor);
                }

                // Centering is decided only when the view is created, so setTitleCenter after a
                // plain setTitle keeps the title on the left.
                if (center) {
                    titleCentered = true;// 一旦设置为居中，就一直设置为居中
                }
            }
            // A centered title goes in as SECTION_NORMAL with CENTER gravity so the center run in
            // onLayout places it; otherwise it goes in as SECTION_START and sits after navigation.
            if (!isChildOfBar(titleView)) {
                if (titleCentered) {
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    lp.section = LayoutParams.SECTION_NORMAL;
                    addView(titleView, lp);
                } else {
                    addChildView(titleView);
                }
            }
        } else {
            // Detached rather than destroyed, so onMeasure and onLayout skip it through
            // isVisibleChild.
            if (titleView != null && isChildOfBar(titleView)) {
                removeView(titleView);
            }
        }

        if (titleView != null) {
            // Also applied to the detached view when the title is empty, so it holds the current
            // text if re-added.
            titleView.setText(title);
        }

        this.title = title;
    }

    /**
     * 设置状态栏区域的绘制颜色
     */
    public void setStatusBarColor(int color) {
        statusBarPaint.setColor(color);
    }

    /**
     * 是否开启沉浸式通知模式
     */
    public void setImmersive(boolean isImmersive) {
        // Only statusBarHeight changes here, with no requestLayout; the new offset is used by the
        // next measure and layout pass.
        immersive = isImmersive;
        if (immersive) {
            statusBarHeight = Util.getStatusBarHeight();
        } else {
            statusBarHeight = 0;
        }
    }

    /*
        * 是否允许绘制状态栏背景色，（目前响应沉浸式模式，有状态栏）
        * */
    public void enableDrawStatusCover(boolean enable) {
        drawStatusCover = enable;
        invalidate();
    }

    /**
     * 白天黑夜模式调用
     */
    public void onThemeChanged(boolean isDay) {
        statusBarPaint.setColor(NightModeHelper.getStatusBarCoverColor());
        setColorFilter(APP.getResources().getColor(R.color.theme_title_color));
        setBackgroundDrawable(ThemeUtil.getTitleBarBackground());
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Drawn after the children, so the strip paints over anything in the top statusBarHeight
        // pixels.
        if (drawStatusCover) {
            if (immersive && NightModeHelper.isStatusBarCoverEnabled())
                canvas.drawRect(0, 0, getRight(), statusBarHeight, statusBarPaint);
        }
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        if (navigation != null) {
            navigation.setOnClickListener(listener);
            if (listener == null) {
                // Removing the background as well as the listener leaves navigation with no
                // background drawable.
                navigation.setBackgroundResource(0);
            }
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getNavigation() {
        return navigation;
    }

    public Drawable getNavigationIcon() {
        // Returns null when navigation is a TextView created by setNavigationText.
        if (navigation != null && navigation instanceof ImageView) {
            return ((ImageView) navigation).getDrawable();
        }
        return null;
    }

    public void setNavigationIcon(int resId) {
        // Stored in navigationIcon so setColorFilter can tint the drawable later.
        navigationIcon = getContext().getResources().getDrawable(resId);
        applyNavigationIcon(navigationIcon);
    }

    public void setNavigationIconDefault() {
        // Unlike setNavigationIcon, this drawable is not stored in navigationIcon.
        Drawable back = getContext().getResources().getDrawable(R.drawable.titlebar_navi_back_icon);
        applyNavigationIcon(back);
    }

    public View getNavigationView() {
        return navigation;
    }

    public void setTitle(int title) {
        setTitle(getContext().getText(title));
    }

    public void setTitleCenter(int title) {
        setTitleCenter(getContext().getText(title));
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setCollapsible(boolean collapseable) {
        collapsible = collapseable;
        requestLayout();
    }

    /**
     * A null drawable detaches navigation but keeps the field. A later non-null icon reuses the
     * old view and re-adds it. Navigation is assumed to be an ImageView.
     */
    private void applyNavigationIcon(Drawable drawable) {
        if (drawable != null) {
            // Created once with START gravity and the current nav padding; later calls reuse it,
            // so padding changes afterwards do not reach it.
            if (navigation == null) {
                navigation = new ImageView(getContext());
                LayoutParams lp = generateDefaultLayoutParams();
                lp.gravity = Gravity.START;
                navigation.setLayoutParams(lp);
                navigation.setPadding(navPaddingLeft,
                        navPaddingTop,
                        navPaddingRight,
                        navPaddingBottom);
            }
            if (!isChildOfBar(navigation)) {
                addChildView(navigation);
            }
        } else {
            if (navigation != null && isChildOfBar(navigation)) {
                removeView(navigation);
            }

        }
        // Also set when the drawable is null, which clears the image on the detached view.
        if (navigation != null) {
            ((ImageView) navigation).setImageDrawable(drawable);
        }
    }

    /**
     * Only stored; read when a navigation view is next created.
     */
    public void setNavHorizontalPadding(int paddingLeft, int paddingRight) {
        navPaddingLeft = paddingLeft;
        navPaddingRight = paddingRight;
    }

    public void setNavVerticalPadding(int paddingTop, int paddingBottom) {
        navPaddingTop = paddingTop;
        navPaddingBottom = paddingBottom;
    }

    /**
     * Navigation is assumed to be a TextView. On later calls an existing navigation is kept on
     * the bar and gets its text updated. textSize is in sp.
     */
    public void setNavigationText(Typeface typeface, String text, int textSize, int textColor) {
        // 刚才是否已经初始化
        if (navigation == null) {
            // Created already attached; a navigation that exists but was detached is re-added
            // below.
            navigation = new TextView(getContext());
            LayoutParams lp = generateDefaultLayoutParams();
            navigation.setLayoutParams(lp);
            ((TextView) navigation).setGravity(Gravity.CENTER); // set item
            // alignment
            navigation.setPadding(navPaddingLeft,
                    navPaddingTop,
                    navPaddingRight,
                    navPaddingBottom);
            if (!isChildOfBar(navigation)) {
                addChildView(navigation);
            }
        } else if (navigation != null && !isChildOfBar(navigation)) {
            addChildView(navigation);
        }

        // textSize goes through setTextSize(float), which takes sp.
        if (navigation != null) {
            ((TextView) navigation).setTypeface(typeface);
            ((TextView) navigation).setText(text);
            ((TextView) navigation).setTextColor(textColor);
            ((TextView) navigation).setTextSize(textSize);
        }
    }

    public void setTitleColor(int color) {
        // Stored as well as applied, so a title view created later starts in this colour.
        mTitleTextColor = ColorStateList.valueOf(color);
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTitleColor(ColorStateList color) {
        mTitleTextColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setColorFilter(int color) {
        // Tints both the stored drawable and the ImageView, which may hold another drawable such
        // as the default back icon.
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (navigation instanceof ImageView) {
            ((ImageView) navigation).setColorFilter(color);
        }
        // Routing through setTitleColor also updates mTitleTextColor for any future title view.
        setTitleColor(color);
        if (navigation instanceof ImageView) {
            ((ImageView) navigation).setColorFilter(color);
        } else if (navigation instanceof TextView) {
            ((TextView) navigation).setTextColor(color);
        }
        setTitleColor(color);

        // Each menu is tinted by its view type; views of other types keep their colour.
        if (getMenu() != null && getMenu().size() > 0) {// 菜单的修改
            for (int i = 0; i < getMenu().size(); i++) {
                View menu = getMenu().get(i);
                if (menu instanceof TextView) {
                    ((TextView) menu).setTextColor(color);
                } else if (menu instanceof ImageView) {
                    ((ImageView) menu).setColorFilter(color);
                } else if (menu instanceof ITitlebarMenu) {
                    ((ITitlebarMenu) menu).setColorFilter(color);
                }
            }
        }
    }

    public void setTitleOnClickListener(OnClickListener listener) {
        if (titleView != null) {
            titleView.setOnClickListener(listener);
            if (listener == null) {
                // As for navigation, a null listener also removes the title's background drawable.
                titleView.setBackgroundResource(0);
            }
        }
    }

    /**
     * 设置标题点击事件，listener 为 null 时不清除标题背景
     */
    public void setTitleOnClickListenerWithoutWaterWave(OnClickListener listener) {
        if (titleView != null) {
            titleView.setOnClickListener(listener);
        }
    }

    public void setFakeBoldText(boolean fakeBoldText) {
        if (titleView != null) {
            // Only affects an existing title view; a title created later is not bold.
            titleView.getPaint().setFakeBoldText(fakeBoldText);
        }
    }

    /**
     * 标题文字大小，单位为dp
     */
    public void setTitleSize(float size) {
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * Only stored; read when the title view is first created.
     */
    public void setTitlePadding(int titlePadding) {
        this.titlePadding = titlePadding;
    }

    /**
     * Stored without requestLayout; used by the next measure and layout, where it is compared
     * against pixel positions.
     */
    public void setContentInsetLeft(int left) {
        contentInsetLeft = left;
    }

    public void setContentInsetRight(int right) {
        contentInsetRight = right;
    }
}
