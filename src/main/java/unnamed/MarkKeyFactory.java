package unnamed;

import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;

/**
 * Keys of bookmarks and highlights for cloud sync: a book key (store id, or the file when the
 * book has none) joined with the mark's positions.
 */
public class MarkKeyFactory {

    /** Told the mark keys of a book once they are known. */
    public interface Callback {
        void onMarkKeys(String bookKey, ArrayList<String> keys);
    }

    public static String buildBookKey(BookItem item) {
        if (item == null) {
            return "";
        }
        return item.mBookID > 0 ? String.valueOf(item.mBookID) : (item.mFile == null ? "" : item.mFile);
    }

    public static String getBookKey(BookItem item) {
        return buildBookKey(item);
    }

    public static String createKey(String bookKey, String position) {
        return bookKey + "_" + position;
    }

    public static String getMarkKey(String bookKey, String position) {
        return createKey(bookKey, position);
    }

    public static String getMarkKey(String bookKey, String start, String end) {
        return buildHighLightKey(bookKey, start, end);
    }

    public static String buildHighLightKey(String bookKey, String start, String end) {
        return bookKey + "_" + start + "_" + end;
    }
}
