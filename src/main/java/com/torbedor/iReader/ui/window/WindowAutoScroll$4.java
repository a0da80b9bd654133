package com.torbedor.iReader.ui.window;

import android.os.Handler;
import android.os.Message;

public class WindowAutoScroll$4 extends Handler {
	public final WindowAutoScroll mThis;

	public WindowAutoScroll$4(WindowAutoScroll wAutoScroll) {
		mThis = wAutoScroll;
	}

	/**
	 * Reports the current speed at delivery time, not at send time, with the direction from arg1;
	 * does nothing when no listener is set.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case WindowAutoScroll.MSG_SPEED_CHANGE:
				if (WindowAutoScroll.getListenerAutoScroll(mThis) != null) {
					WindowAutoScroll.getListenerAutoScroll(mThis).changeSpeed(WindowAutoScroll.getSpeed(mThis), msg.arg1);
				}
				break;
		}
	}
}
