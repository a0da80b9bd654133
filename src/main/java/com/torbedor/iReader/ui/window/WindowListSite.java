/*
 * Builds a popup list of site menu items placed below the menu header and aligned to the right
 * edge. Callers set the size, margins, text size, background and items first, then call build,
 * which inflates one row per item into a scroll view and adds it as the window root. Row clicks
 * hand the row's MenuItem to the site listener. The enter and close animations share the animating
 * flag, so neither starts while another is running.
 */
package com.torbedor.iReader.ui.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

import java.util.ArrayList;

public class WindowListSite extends AbsWindow {
	/**
	 * Set true when an enter or close animation starts; while it is true, further open or close
	 * animation requests are ignored. The enter listener resets it.
	 */
	public boolean animating;
	/**
	 * Background resource id for the list; 0 makes build fall back to the default read menu color.
	 */
	public int backgroundBody;
	/**
	 * Only Gravity.TOP and Gravity.BOTTOM play an open or close animation.
	 */
	public int gravity = Gravity.TOP;
	/**
	 * List height in pixels; 0 makes build use WRAP_CONTENT.
	 */
	public int height;
	public boolean isTXT;
	/**
	 * One listener is shared by every row and tells the rows apart by their tags.
	 */
	public View.OnClickListener itemClickListener = new SiteItemClickListener(this);
	/**
	 * Read once by build; null gives an empty list.
	 */
	public ArrayList<MenuItem> items;
	public ListenerSite listenerSite;
	public ScrollView scrollView;
	/**
	 * Text size in sp for every row label, applied at build time.
	 */
	public float textSize = 14.0f;
	/**
	 * Offset below the menu header; build adds the header height to it.
	 */
	public int topMargin;
	/**
	 * Width in pixels, passed unchanged to the scroll view's layout params.
	 */
	public int width;

	public WindowListSite(Context context) {
		super(context);
	}

	public WindowListSite(Context context, AttributeSet attributeSet, int i2) {
		super(context, attributeSet, i2);
	}

	// Used by the item click listener to reach the site callback.
	public static ListenerSite getListenerSite(WindowListSite windowListSite) {
		return windowListSite.listenerSite;
	}

	// Used by the enter animation listener to clear the running flag.
	public static boolean setAnimating(WindowListSite windowListSite, boolean animating) {
		windowListSite.animating = animating;
		return animating;
	}

	public void setBackgroundBody(int i2) {
		this.backgroundBody = i2;
	}

	@Override
	public void setGravity(int i2) {
		this.gravity = i2;
	}

	public void setHeight(int i2) {
		this.height = i2;
	}

	public void setIsTXT(boolean z2) {
		this.isTXT = z2;
	}

	public void setItems(ArrayList<MenuItem> arrayList) {
		this.items = arrayList;
	}

	public void setListenerSite(ListenerSite listenerSite2) {
		this.listenerSite = listenerSite2;
	}

	/**
	 * Stores the y value minus the header height, because build adds that height back; e.g. y 300
	 * with a 48 px header stores 252, and build places the list at 300.
	 */
	@Deprecated
	public void setMargin(int i2, int i3) {
		this.topMargin = i3 - getResources().getDimensionPixelSize(R.dimen.window_menu_head_height);
	}

	public void setTextSize(float f2) {
		this.textSize = f2;
	}

	public void setTopMargin(int i2) {
		this.topMargin = i2;
	}

	public void setWidth(int i2) {
		this.width = i2;
	}

	public WindowListSite(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/**
	 * Must run after the setters, because it reads their fields once; changing them later does not
	 * update the built rows.
	 */
	@Override
	@SuppressLint({"InflateParams"})
	public void build(int i2) {
		int i3;
		super.build(i2);
		enableAnimation();
		// Inflated without a parent, so its layout params are assigned explicitly further down.
		this.scrollView = (ScrollView) mInflater.inflate(R.layout.read_class2, null);
		ScrollView scrollView2 = this.scrollView;
		int i4 = this.backgroundBody;
		if (i4 == 0) {
			i4 = R.color.read_menu_bg;
		}
		scrollView2.setBackgroundResource(i4);
		LinearLayout linearLayout = (LinearLayout) this.scrollView.findViewById(R.id.class_body);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		// A null item list yields zero rows rather than an exception.
		if (this.items == null) {
			i3 = 0;
		} else {
			i3 = this.items.size();
		}
		for (int i5 = 0; i5 < i3; i5++) {
			MenuItem menuItem = this.items.get(i5);
			LinearLayout linearLayout2 = (LinearLayout) mInflater.inflate(R.layout.pop_read_more_item, null);
			linearLayout2.setOnClickListener(this.itemClickListener);
			// The tag carries the MenuItem so the shared click listener knows which item was
			// picked.
			linearLayout2.setTag(menuItem);
			TextView textView = (TextView) linearLayout2.findViewById(R.id.item_name);
			textView.setText(menuItem.mName);
			textView.setTextSize(this.textSize);
			textView.setEnabled(menuItem.mEnable);
			((ImageView) linearLayout2.findViewById(R.id.item_image)).setImageResource(menuItem.mImageId);
			// The badge shows only for a positive count and caps its text, e.g. 7 shows 7 and 150
			// shows 99+.
			if (menuItem.mRedpointNum > 0) {
				TextView textView2 = (TextView) linearLayout2.findViewById(R.id.item_redpoint_num);
				textView2.setVisibility(View.VISIBLE);
				int i6 = menuItem.mRedpointNum;
				textView2.setText(i6 > 99 ? "99+" : String.valueOf(i6));
			}
			linearLayout.addView(linearLayout2, layoutParams);
		}
		// The build argument is reused here as the height: 0 becomes -2 (WRAP_CONTENT), otherwise
		// the set height is used.
		if (this.height == 0) {
			i2 = -2;
		} else {
			i2 = this.height;
		}
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.width, i2);
		layoutParams2.topMargin = this.topMargin + getResources().getDimensionPixelSize(R.dimen.window_menu_head_height);
		// Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT; together with the 16 dp right margin it
		// pins the list near the right edge.
		layoutParams2.addRule(11);
		layoutParams2.rightMargin = Util.dipToPixel(getContext(), 16);
		this.scrollView.setLayoutParams(layoutParams2);
		addRoot(this.scrollView);
	}

	/**
	 * Tests the point against the scroll view's bounds in its parent's coordinates, using strict
	 * comparisons so edge points count as outside; e.g. left 100 and width 200 accept x only
	 * strictly between 100 and 300. Needs build to have run, so scrollView is set.
	 */
	@Override
	public boolean contains(float f2, float f3) {
		int left = this.scrollView.getLeft();
		int top = this.scrollView.getTop();
		int height2 = this.scrollView.getHeight();
		if (!(f2 > ((float) left) && f2 < ((float) (left + this.scrollView.getWidth())) && f3 > ((float) top) && f3 < ((float) (top + height2)))) {
			return false;
		}
		return true;
	}

	@Override
	public void onCloseAnimation() {
		Animation animation;
		// Skipped while any animation runs. With a gravity other than TOP or BOTTOM, nothing loads
		// and the flag stays unchanged.
		if (!this.animating) {
			if (this.gravity == Gravity.TOP) {
				animation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_top_close);
			} else if (this.gravity == Gravity.BOTTOM) {
				animation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_bottom_close);
			} else {
				animation = null;
			}
			if (animation != null) {
				this.animating = true;
				// Replaces the resource's own duration with 200 ms.
				animation.setDuration(200);
				// Uses the base class listener, while the enter path uses its own listener to
				// clear the flag.
				animation.setAnimationListener(this.mAnimationListener);
				this.scrollView.startAnimation(animation);
			}
		}
	}

	@Override
	public void onEnterAnimation() {
		Animation animation;
		if (!this.animating) {
			if (this.gravity == Gravity.TOP) {
				animation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_top_open);
			} else if (this.gravity == Gravity.BOTTOM) {
				animation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_bottom_open);
			} else {
				animation = null;
			}
			if (animation != null) {
				this.animating = true;
				animation.setDuration(200);
				animation.setAnimationListener(new EnterAnimationEndListener(this));
				this.scrollView.startAnimation(animation);
			}
		}
	}

	/**
	 * Clears the animating flag when the enter animation finishes, so later open or close calls
	 * can animate again.
	 */
	public static class EnterAnimationEndListener implements Animation.AnimationListener {
		public final WindowListSite window;

		public EnterAnimationEndListener(WindowListSite windowListSite) {
			this.window = windowListSite;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			WindowListSite.setAnimating(this.window, false);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}

	/**
	 * Forwards the clicked row's MenuItem, read from its tag, to the site listener; a click does
	 * nothing when no listener is set.
	 */
	@NBSInstrumented
	public static class SiteItemClickListener implements View.OnClickListener {
		public final WindowListSite window;

		public SiteItemClickListener(WindowListSite windowListSite) {
			this.window = windowListSite;
		}

		@Override
		public void onClick(View view) {
			NBSActionInstrumentation.onClickEventEnter(view, this);
			MenuItem menuItem = (MenuItem) view.getTag();
			if (WindowListSite.getListenerSite(this.window) != null) {
				WindowListSite.getListenerSite(this.window).onSite(menuItem);
			}
			NBSActionInstrumentation.onClickEventExit();
		}
	}
}
