package unnamed;

/**
 * Task keys of a book's downloads: its chapter pack (keys) download and its book download.
 */
public class DownloadKeys {

    public static String getPackKey(String bookId) {
        return "pack_" + bookId;
    }

    public static String getBookKey(String bookId) {
        return "book_" + bookId;
    }
}
