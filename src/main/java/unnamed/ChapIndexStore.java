package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * The tab (catalog, bookmarks, notes) last shown in a book's chapter list, per book id.
 */
public class ChapIndexStore {

    public static final String PREF_NAME = "chap_list_tab";

    public static SharedPreferences getPrefs() {
        return APP.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveIndex(String bookId, int index) {
        getPrefs().edit().putInt(bookId, index).apply();
    }

    public static int getIndex(String bookId, int defaultIndex) {
        return getPrefs().getInt(bookId, defaultIndex);
    }
}
