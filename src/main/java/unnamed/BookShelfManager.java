package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

import java.util.HashSet;

/**
 * Answers from the local copy of the book shelf (the uuids BookShelfStore keeps): whether it has
 * been filled from the server yet, and whether a book is on it.
 */
public class BookShelfManager {
    private static final String PREFS = "book_shelf";
    private static final String KEY = "uuids";

    private static SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True once the shelf was stored locally (after a query or an added book). */
    public static boolean isSynced() {
        return prefs().contains(KEY);
    }

    public static boolean isInBookShelf(String uuid) {
        return uuid != null && prefs().getStringSet(KEY, new HashSet<String>()).contains(uuid);
    }
}
