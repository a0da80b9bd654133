package unnamed;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs when the reader is left: records which book was closed.
 */
public class ReadExitHandler {

    public static void onExit(String bookId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", bookId == null ? "" : bookId);
        BEvent.event("read_exit", map, false);
    }
}
