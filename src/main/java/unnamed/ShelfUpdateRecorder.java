package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * Shelf books marked as updated (new chapters) on the shelf, until they are opened.
 */
public class ShelfUpdateRecorder {
    private static final ShelfUpdateRecorder sInstance = new ShelfUpdateRecorder();

    public static ShelfUpdateRecorder getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences("shelf_update", Context.MODE_PRIVATE);
    }

    public void markUpdate(String bookId) {
        prefs().edit().putBoolean(bookId, true).apply();
    }

    /** Clears the book's mark; false when it had none. */
    public boolean clearUpdate(String bookId) {
        if (!prefs().contains(bookId)) {
            return false;
        }
        prefs().edit().remove(bookId).apply();
        return true;
    }
}
