/*
 * Runs on the main thread once the slide-out animation ends: detaches the window's
 * add-to-bookshelf view from its parent, then clears the stored reference so later clicks skip it.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.bookshelf.ui.BookSHUtil;

public class WindowCartoonRead$2$1$1 implements Runnable {
	public final WindowCartoonRead$2$1 listener;

	public WindowCartoonRead$2$1$1(WindowCartoonRead$2$1 windowCartoonRead$2$1) {
		this.listener = windowCartoonRead$2$1;
	}

	@Override
	public void run() {
		BookSHUtil.removeFromParent(WindowCartoonRead.getAddBookshelfView(this.listener.clickListener.window));
		WindowCartoonRead.setAddBookshelfView(this.listener.clickListener.window, null);
	}
}
