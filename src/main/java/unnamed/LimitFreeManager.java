package unnamed;

import android.content.Context;

import com.torbedor.iReader.app.APP;

/**
 * Books that are free for a limited time: book id and the time the offer ends (kept in
 * SharedPreferences).
 */
public class LimitFreeManager {
    private static final LimitFreeManager sInstance = new LimitFreeManager();

    public static LimitFreeManager getInstance() {
        return sInstance;
    }

    public void add(String bookId, long endTime) {
        APP.getAppContext().getSharedPreferences("limit_free", Context.MODE_PRIVATE).edit().putLong(bookId, endTime).apply();
    }

    /** True while the book's offer runs. */
    public boolean isFree(String bookId) {
        return APP.getAppContext().getSharedPreferences("limit_free", Context.MODE_PRIVATE).getLong(bookId, 0)
                > System.currentTimeMillis();
    }
}
