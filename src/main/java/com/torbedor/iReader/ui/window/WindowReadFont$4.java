package com.torbedor.iReader.ui.window;

import android.view.View;

/**
 * One repeat step of a long press. It re-enters adjustFontSize, which checks whether the view is
 * still pressed.
 */
public class WindowReadFont$4 implements Runnable {

	public final WindowReadFont window;
	public final View v;
	public final int position;

	@Override
	public void run() {
		WindowReadFont.adjustFontSize(window, v, position);
	}

	public WindowReadFont$4(WindowReadFont window1, View view, int i) {
		super();
		window = window1;
		v = view;
		position = i;
	}
}
