package com.torbedor.iReader.ui.window;

import android.os.Handler;
import android.os.Message;

/**
 * Applies the debounced font size through the listener. It does nothing when no listener is set.
 */
public class WindowReadFont$3 extends Handler {

	public final WindowReadFont window;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == WindowReadFont.MSG_APPLY_FONT_SIZE
				&& WindowReadFont.getListener(window) != null) {
			// Reads the size when the message is handled, so it sends the latest value.
			WindowReadFont.getListener(window).onChangeFontSize(WindowReadFont.getFontSize(window));
		}
	}

	public WindowReadFont$3(WindowReadFont window1) {
		super();
		window = window1;
	}
}
