package unnamed;

import com.torbedor.iReader.cartoon.CartoonRecordManager;

/**
 * When a book leaves the shelf, drops the comic's reading record (CartoonRecordManager).
 */
public class BookInfoCache {
    private static final BookInfoCache sInstance = new BookInfoCache();

    public static BookInfoCache getInstance() {
        return sInstance;
    }

    public void remove(String bookId) {
        CartoonRecordManager.getInstance().delete(bookId);
    }
}
