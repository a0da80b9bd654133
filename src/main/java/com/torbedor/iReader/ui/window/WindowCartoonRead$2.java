/*
 * Click handler for the cartoon reader's title-bar menu buttons. Each button's Integer tag is
 * forwarded to the menu-bar listener along with the title bar's top edge. For tag 18 it also
 * slides the add-to-bookshelf view out, and the chained listeners remove that view after the
 * animation.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WindowCartoonRead$2 implements View.OnClickListener {
	public final WindowCartoonRead window;

	public WindowCartoonRead$2(WindowCartoonRead windowCartoonRead) {
		this.window = windowCartoonRead;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// The tag must be an Integer, since unboxing a null tag throws.
		int intValue = ((Integer) view.getTag()).intValue();
		// Title bar top plus its top padding, e.g. top 0 and padding 24 give 24, passed as the
		// last argument to onMenuBar.
		int top = this.window.mTitleBarLayout.getTop() + this.window.mTitleBarLayout.getPaddingTop();
		if (WindowCartoonRead.getListenerMenuBar(this.window) != null) {
			WindowCartoonRead.getListenerMenuBar(this.window).onMenuBar(this.window.getId(), intValue, 0, top);
		}
		if (intValue == 18 && WindowCartoonRead.getAddBookshelfView(this.window) != null) {
			Animation loadAnimation = AnimationUtils.loadAnimation(this.window.getContext(), R.anim.slide_out_right);
			// Keeps the view at its slid-out position until the posted task removes it.
			loadAnimation.setFillAfter(true);
			loadAnimation.setAnimationListener(new WindowCartoonRead$2$1(this));
			WindowCartoonRead.getAddBookshelfView(this.window).startAnimation(loadAnimation);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
