/*
 * Shows a horizontally scrolling row of tab titles that follows a ViewPager, with a rounded
 * indicator bar under the selected tab that slides toward the next tab as pages scroll.
 * setViewPager builds one tab view per adapter page inside a single horizontal LinearLayout,
 * installs an internal page listener and colours the current title. Page scroll callbacks store
 * the selected position and fractional offset, scroll the strip and invalidate; onDraw reads those
 * two fields to place the indicator. Tab clicks find the tapped child's index and move the pager,
 * and pager and click events are passed on to optional delegates. Styling is read from XML
 * attributes once in the constructor, and each setter only stores a field, so padding, text size,
 * expand and background apply to tabs built by a later setViewPager call.
 */
package com.torbedor.iReader.ui.view.widget.slidingBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabStrip extends HorizontalScrollView {

	public static final String TAG = SlidingTabStrip.class.getSimpleName();

	/**
	 * Alpha applied to the theme foreground colour to form the default divider and bottom-border
	 * colours; 0x26 is 38 of 255.
	 */
	public static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;
	public static final float DEFAULT_DIVIDER_FACTOR = 0.5f;
	public static final int DEFAULT_DIVIDER_THICKNESS_DIPS = 1;
	public static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 2;
	public static final int SELECTED_INDICATOR_THICKNESS_DIPS = 2;

	/**
	 * The dip constants are multiplied by screen density in the constructor; for example, 24 dips
	 * at density 2 gives a 48 px scroll offset.
	 */
	public static final int TITLE_OFFSET_DIPS = 24;
	public static final int TAB_VIEW_PADDING_BOTTOM_DIPS = 9;
	public static final int TAB_VIEW_PADDING_DIPS = 15;
	public static final int TAB_TEXTSIZE_DIPS = 14;

	public final Paint mBottomBorderPaint;
	public final Paint mSelectedIndicatorPaint;
	public final Paint mDividerPaint;

	/**
	 * Set on the canvas in onDraw so later drawing gets anti-aliasing and bitmap filtering; the
	 * first argument clears no flags.
	 */
	public PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public float mDividerFactor;
	public boolean shouldExpand;
	public boolean mUseRedPoint;
	// 选中下标线宽度
	public int mTabBottomLineWidth;
	/**
	 * Drawable resource id given to every tab view as its background.
	 */
	public int mTabBackground;
	public int mDividerColor;
	// 底部边线
	public int mBottomBorderColor;
	public int mIndicatorColor;
	/**
	 * Starts at the int default 0, which is also the fallback when the attribute is absent.
	 */
	public int mTabIndicationInterpolatorId;
	public int mIndicatorHeight;
	public int mBottomBorderHeight;
	public int mDefaultColor;
	public int mSelectedColor;
	public int mThemeDefaultColor;
	public int mTabTextSize;
	// 线距离底部多高
	public int mTabPaddingBottom;
	/** Left and right padding for each tab in pixels. */
	public int mTabPadding;
	/** Left and right margin for title */
	public int mScrollOffset;

	public ViewPager mViewPager;
	public ViewPager.OnPageChangeListener mDelegatePageListener;
	public DelegateTabClickListener mDelegateTabClickListener;

	public LinearLayout mTabsContainer;
	public LinearLayout.LayoutParams mDefaultTabLayoutParams;
	public LinearLayout.LayoutParams mExpandedTabLayoutParams;

	/**
	 * Taken from the adapter count when tabs are built; it guards scrollToTab, onDraw and the
	 * recolouring loop.
	 */
	public int mTabCount;
	/**
	 * Written by the page listener and read by onDraw: the page left of the scroll, and the
	 * fraction in [0, 1) moved toward the next page.
	 */
	public int mSelectedPosition;
	public float mSelectionOffset;

	/**
	 * Reused on every draw so onDraw allocates nothing.
	 */
	public RectF mRecF = new RectF();
	public float mRectRadius;

	public IndicatorInterpolator mTabIndicationInterpolator;

	/**
	 * 红点的宽度
	 */
	public int mRedPointWidth;
	/**
	 * 红点左边距离
	 */
	public int mRedPointLeftMargin;
	/**
	 * 红点上边距离
	 */
	public int mRedPointTopMargin;
	/**
	 * 红点num 上边距
	 */
	public int mRedPointNumTopMargin;
	/**
	 * 红点num 左边距
	 */
	public int mRedPointNumLeftMargin;
	/**
	 * 红点对象
	 */
	public Drawable mRedPointDrawable;
	/**
	 * 有红点的下标集合
	 */
	public List<Integer> mRedPointIndexs = new ArrayList<Integer>();

	/**
	 * onTabClicked forwards to onTabClickListener by default, so a listener that overrides only
	 * onTabClickListener still hears clicks, while overriding onTabClicked replaces that
	 * forwarding.
	 */
	public interface DelegateTabClickListener {
		public default void onTabClicked(int position) {
			onTabClickListener(position);
		}

		/** The same event under the name the download screens use. */
		public default void onTabClickListener(int position) {
		}
	}

	/** A page listener that only hears scrolls and selections. */
	public interface DelegatePageListener extends ViewPager.OnPageChangeListener {
		/**
		 * Empty default, so implementers only need onPageScrolled and onPageSelected.
		 */
		@Override
		public default void onPageScrollStateChanged(int state) {
		}
	}

	public SlidingTabStrip(Context context) {
		this(context, null);
	}

	public SlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		// A ViewGroup skips onDraw unless this is false; without it the indicator would never
		// paint.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;
		// The indicator has this fixed width and is centred under each tab, whatever the tab's own
		// width.
		mTabBottomLineWidth = APP.getResources().getDimensionPixelSize( R.dimen.sliding_tab_strip_line_width );

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabStrip);
		shouldExpand = a.getBoolean(R.styleable.SlidingTabStrip_ireader_v1_shouldExpand, false);
		mUseRedPoint = a.getBoolean(R.styleable.SlidingTabStrip_ireader_v1_useRedPoint, false);
		mTabBackground = a.getResourceId(R.styleable.SlidingTabStrip_ireader_v1_tabBackground1, R.drawable.background_tab);
		mScrollOffset = a.getDimensionPixelOffset(R.styleable.SlidingTabStrip_ireader_v1_scrollOffset,
				(int) (TITLE_OFFSET_DIPS * density));
		mTabPadding = a.getDimensionPixelOffset(R.styleable.SlidingTabStrip_ireader_v1_tabPadding1,
				(int) (TAB_VIEW_PADDING_DIPS * density));
		mDividerFactor = a.getFloat(R.styleable.SlidingTabStrip_ireader_v1_dividerFactor, DEFAULT_DIVIDER_FACTOR);
		mBottomBorderHeight = a.getDimensionPixelOffset(R.styleable.SlidingTabStrip_ireader_v1_bottomBorderHeight,
				(int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density));
		mIndicatorHeight = a.getDimensionPixelOffset(R.styleable.SlidingTabStrip_ireader_v1_indicatorHeight,
				(int) (SELECTED_INDICATOR_THICKNESS_DIPS * density));
		// The attribute is read back in sp (fallback 14 sp), as createTabView sizes the text in sp.
		mTabTextSize = Math.round(a.getDimension(R.styleable.SlidingTabStrip_ireader_v1_tabTextSize,
				TAB_TEXTSIZE_DIPS * getResources().getDisplayMetrics().scaledDensity) / getResources().getDisplayMetrics().scaledDensity);
		TypedValue theme = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground, theme, true);
		int colorForeground = theme.data;
		// Keeps the foreground's RGB and swaps in the 0x26 alpha, so opaque black becomes
		// 0x26000000.
		int defaultBackgroundColor = setColorAlpha(colorForeground, DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);
		mDividerColor = a.getColor(R.styleable.SlidingTabStrip_ireader_v1_dividerColor, defaultBackgroundColor);
		mBottomBorderColor = a.getColor(R.styleable.SlidingTabStrip_ireader_v1_bottomBorderColor,
				defaultBackgroundColor);
		mIndicatorColor = a.getColor(R.styleable.SlidingTabStrip_ireader_v1_indicatorColor,
				getResources().getColor(R.color.color_common_text_accent));
		// With no selectedColor attribute, the selected title uses the indicator colour.
		mSelectedColor = a.getColor(R.styleable.SlidingTabStrip_ireader_v1_selectedColor, mIndicatorColor);
		mDefaultColor = a.getColor(R.styleable.SlidingTabStrip_ireader_v1_defaultColor,
				getResources().getColor(android.R.color.black));
		mThemeDefaultColor = mDefaultColor;
		mTabIndicationInterpolatorId = a.getInt(R.styleable.SlidingTabStrip_ireader_v1_indicatorInterpolation,
				mTabIndicationInterpolatorId);
		// Recycled only after the last attribute read, because the TypedArray must not be used
		// afterwards.
		a.recycle();

		mDefaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Zero width with weight 1 makes expanded tabs share the strip's width equally;
		// setFillViewport above lets the container fill the strip for this.
		mExpandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		mTabIndicationInterpolator = IndicatorInterpolator.fromId(mTabIndicationInterpolatorId);
		mTabPaddingBottom = Util.dipToPixel(getContext(), TAB_VIEW_PADDING_BOTTOM_DIPS);
		// Displays wider than 480 px get the larger corner radius for the indicator.
		mRectRadius = getResources().getDimension(
				(DeviceInfor.DisplayWidth() > 480 ? R.dimen.sliding_tab_strip_rect_radius : R.dimen.px_1));

		mBottomBorderPaint = new Paint();
		mBottomBorderPaint.setColor(mBottomBorderColor);

		mDividerPaint = new Paint();
		mDividerPaint.setAntiAlias(true);
		mDividerPaint.setColor(mDividerColor);
		mDividerPaint.setStrokeWidth(1 * density);

		mSelectedIndicatorPaint = new Paint();
		mSelectedIndicatorPaint.setColor(mIndicatorColor);

		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		mTabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// A HorizontalScrollView holds one direct child, so every tab goes inside this container.
		addView(mTabsContainer);

		mRedPointNumTopMargin = APP.getResources().getDimensionPixelSize(R.dimen.dp_negative_10);
		mRedPointNumLeftMargin = APP.getResources().getDimensionPixelSize(R.dimen.dp_negative_4);
		mRedPointWidth = APP.getResources().getDimensionPixelSize(R.dimen.dp_8);
		mRedPointLeftMargin = APP.getResources().getDimensionPixelSize(R.dimen.dp_3);
		mRedPointTopMargin = APP.getResources().getDimensionPixelSize(R.dimen.dp_2);
		mRedPointDrawable = APP.getResources().getDrawable(R.drawable.slidingtab_shape_red_point);

		mRedPointIndexs.clear();
	}

	/**
	 * Like the setters below, this only stores the value; it is read when createTabView next
	 * builds tabs.
	 */
	public void setTabPaddingLeftRight(int paddingPixels) {
		mTabPadding = paddingPixels;
	}

	public void setTabTextSize(int textSizeDp) {
		mTabTextSize = textSizeDp;
	}

	public void enableExpand(boolean flag) {
		shouldExpand = flag;
	}

	public void setTabIndicationInterpolator(IndicatorInterpolator tabIndicationInterpolator) {
		mTabIndicationInterpolator = tabIndicationInterpolator;
	}

	public void setIndicatorColor(int color) {
		mIndicatorColor = color;
	}

	public void setIndicatorHeight(int indicatorHeightDp) {
		mIndicatorHeight = indicatorHeightDp;
	}

	public void setSelectedColor(int selectedColor) {
		mSelectedColor = selectedColor;
	}

	public void setBottomBorderHeight(int borderHeightDp) {
		mBottomBorderHeight = borderHeightDp;
	}

	public void setBottomBorderColor(int borderColor) {
		mBottomBorderColor = borderColor;
	}

	public void setDividerColor(int dividerColor) {
		mDividerColor = dividerColor;
	}

	public void setDividerFactor(float dividerFactor) {
		mDividerFactor = dividerFactor;
	}

	public void setScrollOffset(int scrollOffset) {
		mScrollOffset = scrollOffset;
	}

	public void setTabBackground(int resId) {
		mTabBackground = resId;
	}

	public int getTabPaddingLeftRight() {
		return mTabPadding;
	}

	public int getTabTextSize() {
		return mTabTextSize;
	}

	public float getDividerFactor() {
		return mDividerFactor;
	}

	public int getIndicatorColor() {
		return mIndicatorColor;
	}

	public int getIndicatorHeight() {
		return mIndicatorHeight;
	}

	public IndicatorInterpolator getTabIndicationInterpolator() {
		return mTabIndicationInterpolator;
	}

	public int getSelectedColor() {
		return mSelectedColor;
	}

	public int getBottomBorderHeight() {
		return mBottomBorderHeight;
	}

	public int getBottomBorderColor() {
		return mBottomBorderColor;
	}

	public int getDividerColor() {
		return mDividerColor;
	}

	public int getScrollOffset() {
		return mScrollOffset;
	}

	public int getTabBackground() {
		return mTabBackground;
	}

	public void setDelegatePageListener(ViewPager.OnPageChangeListener listener) {
		mDelegatePageListener = listener;
	}

	public void setDelegateTabClickListener(DelegateTabClickListener listener) {
		mDelegateTabClickListener = listener;
	}

	/**
	 * A null pager is ignored and keeps the old one. Old tabs are removed before rebuilding, so
	 * calling this again does not duplicate them. The pager's adapter must already be set, since
	 * populateTabStrip reads its count.
	 */
	public void setViewPager(ViewPager viewPager) {
		if (viewPager == null) {
			return;
		}
		mViewPager = viewPager;
		mTabsContainer.removeAllViews();
		// This replaces any page listener already on the pager; other code hears page events
		// through setDelegatePageListener.
		mViewPager.setOnPageChangeListener(new InternalPageChangeListener());
		populateTabStrip();
		mSelectedPosition = mViewPager.getCurrentItem();
		// A zero offset puts the indicator under the current tab until the next scroll callback.
		mSelectionOffset = 0;
		updateTextViewColor(mViewPager.getCurrentItem());
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Scrolls back to the pager's current tab, since the strip's scroll position may not match
		// the page when it is attached.
		if (mViewPager != null) {
			mSelectedPosition = mViewPager.getCurrentItem();
			scrollToTab(mSelectedPosition, 0);
		}
	}

	/**
	 * Builds a RelativeLayout with one centred TextView as child 0. populateTabStrip and
	 * updateTextViewColor find the title as child 0, so a subclass that overrides this must keep a
	 * TextView first.
	 */
	public ViewGroup createTabView(Context context, boolean flag) {
		RelativeLayout view = new RelativeLayout(context);
		view.setPadding(mTabPadding, 0, mTabPadding, mTabPaddingBottom);
		view.setBackgroundResource(mTabBackground);
		LinearLayout.LayoutParams lparam = shouldExpand ? mExpandedTabLayoutParams
				: mDefaultTabLayoutParams;
		view.setLayoutParams(lparam);
		TextView textView = new TextView(context);
		textView.setId(R.id.sliding_tab_strip_textview);
		textView.setGravity(Gravity.CENTER);
		// mTabTextSize is kept in sp, matching the unit used here.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
		textView.setSingleLine();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// -1 equals RelativeLayout.TRUE, which turns the rule on.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		view.addView(textView, params);
		return view;
	}

	private void populateTabStrip() {
		final PagerAdapter adapter = mViewPager.getAdapter();
		ViewGroup tabView = null;
		mTabCount = adapter.getCount();
		// Tabs are added in page order, so child i is page i; the click listener and scrolling
		// rely on this.
		for (int i = 0; i < mTabCount; i++) {
			tabView = createTabView(getContext(), mRedPointIndexs.contains(i));
			if (tabView != null && TextView.class.isInstance(tabView.getChildAt(0))) {
				((TextView)tabView.getChildAt(0)).setText(adapter.getPageTitle(i));
			}
			// Each tab gets its own listener, which finds the tab's index by identity when
			// clicked.
			tabView.setOnClickListener(new TabViewClickListener());
			mTabsContainer.addView(tabView);
		}
	}

	/**
	 * Scrolls so the tab's left edge plus offset sits mScrollOffset from the strip's left: a left
	 * of 300, offset 40 and scroll offset 48 give scrollTo(292). Out-of-range positions do
	 * nothing.
	 */
	private void scrollToTab(int position, int offset) {
		final int tabCount = mTabCount;
		if (tabCount == 0 || position < 0 || position >= tabCount) {
			return;
		}
		final View selectedChild = mTabsContainer.getChildAt(position);
		if (selectedChild != null) {
			int scrollX = selectedChild.getLeft() + offset;
			// The first tab at rest is not shifted, so it scrolls to its own left edge.
			if (position > 0 || offset > 0) {
				scrollX -= mScrollOffset;
			}
			scrollTo(scrollX, 0);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(paintFlagsDrawFilter);
		
		// Edit mode skips drawing in layout previews, and with no tabs there is nothing to point
		// at.
		if (isInEditMode() || mTabCount == 0) {
			return;
		}
		// Centres the indicator under the tab and slides it toward the next tab's centre. A tab at
		// 0 with width 200 and line width 40 gives left 80; a next tab at 200 with width 100 gives
		// 230; offset 0.5 gives 155.
		final int height = getMeasuredHeight();
		// Gets current select view.
		final View currentView = mTabsContainer.getChildAt(mSelectedPosition);
		int left = currentView.getLeft()+(currentView.getWidth()-mTabBottomLineWidth)/2;// left position of current Tab
		// The last tab has no next tab, so the indicator stays under it.
		if (mSelectedPosition < (mTabCount - 1)) {
			// Gets next view.
			final View nextView = mTabsContainer.getChildAt(mSelectedPosition + 1);
			int nextLeft = nextView.getLeft()+(nextView.getWidth()-mTabBottomLineWidth)/2;
			left = (int) (left + mSelectionOffset * (nextLeft - left));
		}
		// The bar runs from mIndicatorHeight above the strip's bottom edge down to the bottom.
		mRecF.set(left, height - mIndicatorHeight, left + mTabBottomLineWidth, height);
		canvas.drawRoundRect(mRecF, mRectRadius, mRectRadius, mSelectedIndicatorPaint);
	}

	// 选中色
	private void updateTextViewColor(final int selectIndex) {
		// Colours child 0 of each tab: the selected title gets mSelectedColor and the rest
		// mDefaultColor. Tabs whose first child is not a TextView are skipped.
		for (int i = 0; i < mTabCount; i++) {
			View tabView = mTabsContainer.getChildAt(i);
			if (tabView instanceof ViewGroup && TextView.class.isInstance(((ViewGroup) tabView).getChildAt(0))) {
				((TextView) ((ViewGroup) tabView).getChildAt(0)).setTextColor(i == selectIndex ? mSelectedColor
						: mDefaultColor);
			}
		}
	}

	/**
	 * Keeps the colour's RGB and replaces only its alpha.
	 */
	public static int setColorAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	@NBSInstrumented
	public class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * The latest ViewPager scroll state, which onPageSelected uses to tell a settled selection
		 * from one that is still animating.
		 */
		public int scrollState = 0;

		@Override
		public void onPageScrollStateChanged(int state) {
			scrollState = state;
			if (mDelegatePageListener != null) {
				mDelegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			final int tabCount = mTabsContainer.getChildCount();
			// Bounds are checked against the child count, so a callback for a page with no tab is
			// ignored.
			if (tabCount ==0 || position < 0 || position >= tabCount) {
				return;
			}
			mSelectedPosition = position;
			mSelectionOffset = positionOffset;
			// Set the scrolling position of the tab.
			View currentViews = mTabsContainer.getChildAt(position);
			int dis = 0;
			if (currentViews != null) {
				// The scroll follows the fraction of the current tab's width: an offset of 0.25 on
				// a 200 px tab gives 50 px.
				dis = (int) (positionOffset * currentViews.getWidth());
			}
			scrollToTab(position, dis);
			// Redraws so onDraw moves the indicator to the new position and offset.
			invalidate();
			if (mDelegatePageListener != null) {
				mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// These enter and exit hooks wrap the handler for instrumentation, and the exit call
			// runs after the delegate.
			NBSActionInstrumentation.onPageSelectedEnter(position, this);
			updateTextViewColor(position);
			// During a drag or settle, onPageScrolled already moves the strip and indicator; only
			// when idle does this scroll and redraw directly.
			if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
				scrollToTab(position, 0);
				invalidate();
			}
			if (mDelegatePageListener != null) {
				mDelegatePageListener.onPageSelected(position);
			}
			NBSActionInstrumentation.onPageSelectedExit();
		}
	}

	@NBSInstrumented
	public class TabViewClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			NBSActionInstrumentation.onClickEventEnter(view, this);
			for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
				if (view == mTabsContainer.getChildAt(i)) {
					// Moving the pager leads to onPageSelected, which recolours the titles; the
					// delegate hears the click after that.
					mViewPager.setCurrentItem(i);
					if (mDelegateTabClickListener != null) {
						mDelegateTabClickListener.onTabClicked(i);
					}
					// The exit hook runs before the early return so each enter call is matched.
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
			}
			NBSActionInstrumentation.onClickEventExit();
		}
	}

}
