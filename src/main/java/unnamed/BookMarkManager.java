package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Bookmarks of books (type 1 online id, 2 file path) kept for syncing, in SharedPreferences.
 */
public class BookMarkManager {
    private static final BookMarkManager sInstance = new BookMarkManager();

    public static BookMarkManager getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences("book_marks", Context.MODE_PRIVATE);
    }

    /** Replaces the marks kept for the book. */
    public void setMarks(String bookId, int type, ArrayList<String> marks) {
        prefs().edit().putString(type + "_" + bookId, new JSONArray(marks == null ? new ArrayList<String>() : marks).toString()).apply();
    }

    public void updateMarks(int type, String bookId, ArrayList<String> marks) {
        setMarks(bookId, type, marks);
    }

    /** Adds the marks to the kept ones. */
    public void syncMarks(int type, String bookId, ArrayList<String> marks) {
        ArrayList<String> all = getMarks(type, bookId);
        if (marks != null) {
            for (String mark : marks) {
                if (!all.contains(mark)) {
                    all.add(mark);
                }
            }
        }
        setMarks(bookId, type, all);
    }

    public ArrayList<String> getMarks(int type, String bookId) {
        ArrayList<String> marks = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(prefs().getString(type + "_" + bookId, "[]"));
            for (int i = 0; i < array.length(); i++) {
                marks.add(array.getString(i));
            }
        } catch (Exception e) {
            // kept marks unreadable: start empty
        }
        return marks;
    }

    /** Notes which device read the book (by its row id) last. */
    public void record(long bookDbId, String device) {
        onBookClosed(bookDbId, device);
    }

    /** Notes which device closed the book last. */
    public void onBookClosed(long bookDbId, String device) {
        prefs().edit().putString("closed_" + bookDbId, device).apply();
    }

    /**
     * The book's bookmarks are kept in the reader database, where the reader reads them when it
     * draws; the layout engine (a stand-in here) takes none, so the callback runs at once on the
     * main thread.
     */
    public void load(LayoutCore core, long bookDbId, Runnable callback) {
        if (callback != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(callback);
        }
    }

    /**
     * Asks the store for the book's new chapters. The store's server is not here: the failure
     * callback runs on the main thread.
     */
    public void requestUpdate(Object from, long bookDbId, Runnable onFailed) {
        if (onFailed != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(onFailed);
        }
    }
}
