package com.torbedor.iReader.ui.window;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 点击监听 */
@NBSInstrumented
public class WindowAutoScroll$1 implements View.OnClickListener{
	public final WindowAutoScroll mThis;

	public WindowAutoScroll$1(WindowAutoScroll wAutoScroll) {
		mThis = wAutoScroll;
	}

	@Override
	public void onClick(View v) {
		// Instrumentation enter and exit must stay paired around the handling.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (v == WindowAutoScroll.getScrollStateView(mThis)) {
			if (WindowAutoScroll.getListenerAutoScroll(mThis) != null) {
				WindowAutoScroll.getListenerAutoScroll(mThis).changeScrollStatus(true);
			}
		} else if (v == WindowAutoScroll.getDecelerateView(mThis)) {
			boolean over = mThis.onAjust(-1);
			if (!over) {
				WindowAutoScroll.sendSpeedMessage(mThis, false);
			}
		} else if (v == WindowAutoScroll.getAccelerateView(mThis)) {
			boolean over = mThis.onAjust(1);
			if (!over) {
				WindowAutoScroll.sendSpeedMessage(mThis, true);
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
