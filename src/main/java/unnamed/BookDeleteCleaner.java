package unnamed;

import com.torbedor.iReader.cartoon.CartoonRecordManager;

/**
 * When a book leaves the shelf, drops the comic's reading record (CartoonRecordManager).
 */
public class BookDeleteCleaner {
    private static final BookDeleteCleaner sInstance = new BookDeleteCleaner();

    public static BookDeleteCleaner getInstance() {
        return sInstance;
    }

    public void onBookDeleted(String bookId) {
        CartoonRecordManager.getInstance().delete(bookId);
    }
}
