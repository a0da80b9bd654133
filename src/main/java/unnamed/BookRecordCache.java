package unnamed;

import com.torbedor.iReader.DB.BookRecordManager;

/**
 * When a book leaves the shelf, drops the book's reading record (BookRecordManager).
 */
public class BookRecordCache {
    private static final BookRecordCache sInstance = new BookRecordCache();

    public static BookRecordCache getInstance() {
        return sInstance;
    }

    public void remove(String bookId) {
        BookRecordManager.getInstance().delete(bookId);
    }
}
