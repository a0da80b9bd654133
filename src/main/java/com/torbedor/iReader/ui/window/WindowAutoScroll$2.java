package com.torbedor.iReader.ui.window;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 长按监听 */
@NBSInstrumented
public class WindowAutoScroll$2 implements View.OnLongClickListener{
	public final WindowAutoScroll mThis;

	public WindowAutoScroll$2(WindowAutoScroll wAutoScroll) {
		mThis = wAutoScroll;
	}

	/**
	 * Returning true consumes the long press, so no click follows it on release.
	 */
	@Override
	public boolean onLongClick(View v) {
		NBSActionInstrumentation.onLongClickEventEnter(v, this);
		// Starts the repeating step that continues until the button is released.
		if (v == WindowAutoScroll.getDecelerateView(mThis)) {
			WindowAutoScroll.adjustSpeed(mThis, v, -1);
		} else if (v == WindowAutoScroll.getAccelerateView(mThis)) {
			WindowAutoScroll.adjustSpeed(mThis, v, 1); 
		}
		NBSActionInstrumentation.onLongClickEventExit();
		return true;
	}
}
