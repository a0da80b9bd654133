package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cloud3.vo.CloudBook;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.List;

/**
 * Puts cloud books back on the device shelf: a book the shelf lacks gets its shelf record (its
 * file comes when it is downloaded or opened).
 */
public class CloudBookSync {
    private static final CloudBookSync INSTANCE = new CloudBookSync();

    public static CloudBookSync getInstance() {
        return INSTANCE;
    }

    public void addBooks(List<CloudBook> books) {
        for (CloudBook book : books) {
            int id;
            try {
                id = Integer.parseInt(book.getBookId());
            } catch (NumberFormatException e) {
                continue;
            }
            BookItem item = DBAdapter.getInstance().queryBookID(id);
            if (item == null) {
                item = new BookItem(PATH.getBookDir() + id + (book.bookFormat == 28 ? "" : ".ebk3"));
                item.mName = book.getBookName();
                item.mBookID = id;
                item.mAuthor = book.author;
                DBAdapter.getInstance().insertBook(item);
            }
            book.filePath = item.mFile;
            book.mIsInBookShelf = true;
        }
    }
}
