/*
 * A FrameLayout that hosts the main tab pages and keeps the views added through addTabView in its
 * own list beside the normal child list. On each draw it paints bottomBarBackground behind the
 * children. After the last tracked tab view is drawn, it paints bottomLayerDrawable over that
 * view, then runs and clears a one-shot draw callback. Invalidation coming from children can be
 * suppressed and later resumed. In the bookshelf's Normal mode, touches in the bottom tab strip
 * near either side edge are intercepted before children see them.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.bookshelf.ui.BookShelfStateManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.InvalidateSuppressible;

import java.util.ArrayList;

import unnamed.NightModeHelper;

/**
 * 夜间模式动画专用页面容器
 * 
 */
public class NightAnimateMainTabFrameLayout extends FrameLayout implements InvalidateSuppressible {

	public interface OnDispatchDrawListener {
		public void onDispatchDraw();
	}

	/**
	 * One-shot: dispatchDraw calls it after the next full draw and then sets it back to null.
	 */
	public OnDispatchDrawListener drawCallback;
	public Paint linePaint;
	public Paint shadowPaint;
	public int tabHeight;
	/**
	 * Created on the first addTabView and null until then, which the getters treat as zero tabs.
	 */
	public ArrayList<View> views;
	public Drawable bottomBarBackground;
	public Drawable bottomLayerDrawable;
	public int shadowHeight;
	public int horizontalInset;
	public Paint maskPaint;
	public int statusBarHeight;
	public boolean suppressInvalidate = false;

	public NightAnimateMainTabFrameLayout(Context context) {
		super(context);
		initPaints();
	}

	public NightAnimateMainTabFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public NightAnimateMainTabFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		// 区分线
		linePaint = new Paint();
		linePaint.setStrokeWidth(1.0f);
		// ARGB 0x20000000 is black at alpha 0x20 out of 0xFF.
		linePaint.setColor(0x20000000);

		// 阴影线
		shadowPaint = new Paint();
		// Black at alpha round(255 * 0.6) = 153.
		shadowPaint.setColor(Color.argb(Math.round(255.0f * 0.6f), 0, 0, 0));

		tabHeight = APP.getResources().getDimensionPixelSize(R.dimen.bookshelf_bottom_tab_height);
		bottomBarBackground = APP.getResources().getDrawable(R.drawable.bottombar_bg);
		bottomLayerDrawable = APP.getResources().getDrawable(R.drawable.local_book_bottom_layer);

		shadowHeight = APP.getResources().getDimensionPixelSize(R.dimen.theme_shadow_up_height);

		horizontalInset = Util.dipToPixel(this.getResources(), 10);

		maskPaint = new Paint();
		maskPaint.setColor(NightModeHelper.getMaskColor());
		// Stays 0 unless the hosting context is an ActivityBase that reports a transparent status
		// bar.
		statusBarHeight = 0;
		if (getContext() instanceof ActivityBase) {
			if (((ActivityBase) getContext()).isTransparentStatusBarAble()) {
				statusBarHeight = Util.getStatusBarHeight();
			}
		}
	}

	/**
	 * Adds the view to the tab list and as a child of this layout; the last view added this way is
	 * the one drawChild lays bottomLayerDrawable over.
	 */
	public void addTabView(View view) {
		if (views == null) {
			views = new ArrayList<View>();
		}
		views.add(view);
		addView(view);
	}

	public View getTabView(int index) {
		// An index past the end returns null instead of throwing.
		if (views == null || index >= views.size()) {
			return null;
		}

		return views.get(index);
	}

	/**
	 * Only the tab list is emptied; the views remain children of the layout. The cleared and dirty
	 * flags are set for whoever reads them.
	 */
	public void clearViews() {
		if (views != null) {
			views.clear();
		}
		cleared = true;
		dirty = true;
	}

	public int getViewCount() {
		return views == null ? 0 : views.size();
	}

	public void dispatchDraw(Canvas canvas) {

		// Drawn before super.dispatchDraw so it sits behind all children.
		if (bottomBarBackground != null) {
			bottomBarBackground.draw(canvas);
		}
		super.dispatchDraw(canvas);
		// Runs after the children are drawn and is then dropped, so it fires at most once per
		// setDrawCallback.
		if (drawCallback != null) {
			drawCallback.onDispatchDraw();
			drawCallback = null;
		}
	}

	public boolean drawChild(Canvas canvas, View child, long drawingTime) {

		boolean more = super.drawChild(canvas, child, drawingTime);

		if (bottomLayerDrawable != null) {
			// Compared by identity with the last tracked tab, so the layer is drawn above that
			// child but below any child drawn after it.
			if (views != null && !views.isEmpty() && (child == views.get(views.size() - 1))) {
				bottomLayerDrawable.draw(canvas);
			}
		}

		return more;
	}

	/**
	 * Returns the live list rather than a copy, so changes made by the caller affect drawChild and
	 * the counts.
	 */
	public ArrayList<View> getViews() {
		return views;
	}

	@Override
	public void setInvalidateSuppressed(boolean suppress) {
		suppressInvalidate = suppress;
		// While suppressed, invalidateChildInParent swallows child invalidations. On release, the
		// first child and this layout each get an invalidation posted for the next animation
		// frame, so the skipped redraws happen.
		if (!suppressInvalidate) {
			int childCount = getChildCount();
			if (childCount > 0) {
				View child = getChildAt(0);
				ViewCompat.postInvalidateOnAnimation(child);
			}
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
		// Returning null stops the invalidation from walking further up the view hierarchy.
		if (suppressInvalidate)
			return null;

		return super.invalidateChildInParent(location, dirty);
	}

	/**
	 * This override and the next two only call super. attachViewToParent, detachViewFromParent and
	 * addViewInLayout are protected in ViewGroup, so declaring them public lets other classes call
	 * them.
	 */
	public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
		super.attachViewToParent(child, index, params);
	}

	public void detachViewFromParent(View child) {
		super.detachViewFromParent(child);
	}

	public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
		boolean val = super.addViewInLayout(child, index, params, preventRequestLayout);
		return val;
	}

	public void setDrawCallback(OnDispatchDrawListener drawCallback) {
		this.drawCallback = drawCallback;
	}

	public boolean dirty;
	public boolean cleared;

	/**
	 * Example: with width 1080, height 1920, tabHeight 150 and horizontalInset 30, a touch at (20,
	 * 1900) or (1060, 1900) is intercepted and goes to this layout's onTouchEvent. A touch at
	 * (540, 1900) or (20, 100) passes on to the children.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 只有首页才拦截底行2侧的触发事件
		if (BookShelfStateManager.getInstance().getShelfMode() != BookShelfFragment.ShelfMode.Normal)
			return false;

		int x = (int) ev.getX();
		int y = (int) ev.getY();
		if (y > getHeight() - tabHeight
				&& (x < horizontalInset || x > (getWidth() - horizontalInset))) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void requestLayout() {
		super.requestLayout();
	}

	/**
	 * Same value as getViewCount.
	 */
	public int getTabCount() {
		return views == null ? 0 : views.size();
	}
}
