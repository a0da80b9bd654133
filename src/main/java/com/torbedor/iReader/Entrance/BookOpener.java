/*
 * Starts the reading screen for a book from whichever activity is current, passing the path, book
 * and chapter ids and the three flags as intent extras; with no current activity nothing opens.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

/**
 * Opens a book in the reading screen from the current activity.
 */
public class BookOpener {

    public static void openBook(String path, int bookId, int chapId, boolean onlineRead, boolean keepPosition, boolean fromWeb) {
        Activity activity = APP.getCurrActivity();
        // Unlike OnlineEntrance, there is no fallback to the app context here, so a call made
        // while no activity is current is dropped silently.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, Activity_BookBrowser_TXT.class);
        intent.putExtra(Activity_BookBrowser_TXT.KEY_BOOK_PATH, path);
        intent.putExtra(Activity_BookBrowser_TXT.KEY_BOOK_ID, bookId);
        intent.putExtra(Activity_BookBrowser_TXT.KEY_CHAP_INDEX, chapId);
        intent.putExtra(Activity_BookBrowser_TXT.KEY_KEEP_POSITION, keepPosition);
        // These two extras use literal keys rather than the screen's constants, so they must match
        // the strings the reading screen reads.
        intent.putExtra("OnlineRead", onlineRead);
        intent.putExtra("FromWeb", fromWeb);
        activity.startActivity(intent);
    }
}
