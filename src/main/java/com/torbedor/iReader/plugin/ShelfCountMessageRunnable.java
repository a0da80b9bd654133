/*
 * Posts message 91004332 carrying the book's position from BookLibraryManager plus one. It routes
 * through the current base fragment's second handler, or the app-level sender when no base
 * fragment is present.
 */
package com.torbedor.iReader.plugin;

import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookLibrary.model.BookLibraryManager;

/**
 * 发送 what=91004332 的消息，arg1 为 BookLibraryManager.getInstance().indexOf(bookId) + 1。
 */
public final class ShelfCountMessageRunnable implements Runnable {
    public final String bookId;

    public ShelfCountMessageRunnable(String id) {
        this.bookId = id;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 91004332;
        // Adding one shifts the index up by one; for example, indexOf returning 0 sends arg1 = 1.
        msg.arg1 = BookLibraryManager.getInstance().indexOf(bookId) + 1;
        if (APP.getBaseFragment() != null) {
            APP.getBaseFragment().getHandler2().sendMessage(msg);
        } else {
            APP.sendMessage(msg);
        }
    }
}
