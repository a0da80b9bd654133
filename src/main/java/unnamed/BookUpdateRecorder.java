/*
 * Keeps a true flag per book id in the private SharedPreferences file "book_update". markUpdate
 * sets the flag and clearUpdate deletes the key, and both write asynchronously through apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * Books with new chapters found by the update check, until they are opened.
 */
public class BookUpdateRecorder {
    private static final BookUpdateRecorder sInstance = new BookUpdateRecorder();

    public static BookUpdateRecorder getInstance() {
        return sInstance;
    }

    /**
     * Looks the file up through the app context on every call instead of holding a reference.
     */
    private SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences("book_update", Context.MODE_PRIVATE);
    }

    public void markUpdate(String bookId) {
        prefs().edit().putBoolean(bookId, true).apply();
    }

    public void clearUpdate(String bookId) {
        prefs().edit().remove(bookId).apply();
    }
}
