package unnamed;

import org.json.JSONObject;

/**
 * Reads facts from a book's download info.
 */
public class BookParser {

    /** True when the book is sold (its "FeeUnit" is set and it is not free). */
    public static boolean isPayBook(JSONObject downloadInfo) {
        return downloadInfo != null && downloadInfo.optInt("FeeUnit", 0) > 0 && !downloadInfo.optBoolean("Free", false);
    }
}
