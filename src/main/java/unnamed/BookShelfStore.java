/*
 * Keeps the shelf's uuid set under the same preference file and key that BookShelfManager reads,
 * so every write here changes its answers. Each change loads a fresh copy, edits it and writes the
 * whole set back with apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The uuids of the books on the user's shelf, kept in SharedPreferences.
 */
public final class BookShelfStore {
    private static final String PREFS = "book_shelf";
    private static final String KEY = "uuids";

    private BookShelfStore() {
    }

    private static SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized Set<String> load() {
        // Copies the stored set, because the set SharedPreferences returns must not be modified.
        return new HashSet<>(prefs().getStringSet(KEY, new HashSet<String>()));
    }

    private static synchronized void save(Set<String> uuids) {
        prefs().edit().putStringSet(KEY, uuids).apply();
    }

    public static void insert(String uuid) {
        if (uuid == null) {
            return;
        }
        Set<String> uuids = load();
        uuids.add(uuid);
        save(uuids);
    }

    public static void remove(List<BookShelfItem> books) {
        Set<String> uuids = load();
        if (books != null) {
            for (BookShelfItem book : books) {
                uuids.remove(book.uuid);
            }
        }
        save(uuids);
    }

    /** The shelf is now exactly these books. */
    public static void replace(List<BookShelfItem> books) {
        // Starts from an empty set and skips null uuids, so every uuid not in the list is dropped.
        // An empty or null list still stores an empty set, which makes BookShelfManager.isSynced
        // true.
        Set<String> uuids = new HashSet<>();
        if (books != null) {
            for (BookShelfItem book : books) {
                if (book.uuid != null) {
                    uuids.add(book.uuid);
                }
            }
        }
        save(uuids);
    }
}
