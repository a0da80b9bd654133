/*
 * On a popup dismissal, dismisses both the reader's menu popup and its download guide popup,
 * skipping either one when it is null.
 */
package com.torbedor.iReader.ui.window;

import android.widget.PopupWindow;

public class WindowCartoonRead$4 implements PopupWindow.OnDismissListener {
	public final WindowCartoonRead window;

	public WindowCartoonRead$4(WindowCartoonRead windowCartoonRead) {
		this.window = windowCartoonRead;
	}

	@Override
	public void onDismiss() {
		if (WindowCartoonRead.getMenuPopup(this.window) != null) {
			WindowCartoonRead.getMenuPopup(this.window).dismiss();
		}
		if (WindowCartoonRead.getDownloadGuidePopup(this.window) != null) {
			WindowCartoonRead.getDownloadGuidePopup(this.window).dismiss();
		}
	}
}
