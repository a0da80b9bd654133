package unnamed;

import android.content.Context;

import com.torbedor.iReader.app.APP;

/**
 * The books the user sent as gifts (book id -> name), kept in preferences.
 */
public class GiftBookRecorder {

    public static final String PREF_NAME = "gift_books";

    public static void record(String bookId, String bookName) {
        APP.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(bookId, bookName).apply();
    }
}
