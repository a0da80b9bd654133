package com.torbedor.iReader.ui.window;

import android.view.View;

/**
 * Runs the next repeat step for a held speed button.
 */
public class WindowAutoScroll$3 implements Runnable {
	public final WindowAutoScroll mThis;
	public final View p_v;
	public final int arg;

	public WindowAutoScroll$3(WindowAutoScroll wAutoScroll, View v, int a) {
		mThis = wAutoScroll;
		p_v = v;
		arg = a;
	}

	@Override
	public void run() {
		WindowAutoScroll.adjustSpeed(mThis, p_v, arg);
	}
}
