/*
 * Tracks the ids of books with an upload in progress in one shared set. Every access locks the
 * single instance, so the methods may be called from any thread.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Local books being uploaded to the cloud shelf, by book id.
 */
public class BookUploadManager {
    private static final BookUploadManager sInstance = new BookUploadManager();
    private final Set<String> mUploading = new HashSet<String>();

    public static BookUploadManager getInstance() {
        return sInstance;
    }

    /**
     * Adding an id that is already present changes nothing, because the set holds each id once.
     */
    public synchronized void add(String bookId) {
        mUploading.add(bookId);
    }

    public synchronized void remove(String bookId) {
        mUploading.remove(bookId);
    }

    public synchronized boolean contains(String bookId) {
        return mUploading.contains(bookId);
    }
}
