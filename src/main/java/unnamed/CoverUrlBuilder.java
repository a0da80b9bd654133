package unnamed;

import com.torbedor.iReader.app.URL;

/**
 * Address of a shelf book's cover on the server.
 */
public class CoverUrlBuilder {

    public static String build(int bookType, int bookId) {
        return URL.URL_COVER_DOWNLOAD + bookId + "&type=" + bookType;
    }
}
