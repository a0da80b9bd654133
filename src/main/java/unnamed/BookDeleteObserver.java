package unnamed;

import com.torbedor.iReader.DB.BookRecordManager;

/**
 * When a book leaves the shelf, drops the book's reading record (BookRecordManager).
 */
public class BookDeleteObserver {
    private static final BookDeleteObserver sInstance = new BookDeleteObserver();

    public static BookDeleteObserver getInstance() {
        return sInstance;
    }

    public void onBookDeleted(String bookId) {
        BookRecordManager.getInstance().delete(bookId);
    }
}
