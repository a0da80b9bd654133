package ad;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;

/**
 * Which book files are on the bookshelf (a visible record in the book list).
 */
public class ShelfRegistry {

    public static final ShelfRegistry INSTANCE = new ShelfRegistry();

    public static ShelfRegistry getInstance() {
        return INSTANCE;
    }

    public boolean contains(String file) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        BookItem item = DBAdapter.getInstance().queryBook(file);
        return item != null && !item.mShelfHide;
    }
}
