package unnamed;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.Map;

/**
 * Reports open-book events (failures with their details) to the behaviour statistics.
 */
public class OpenBookStats {

    public static void report(String event, Map<String, String> values) {
        BEvent.event(event, values, false);
    }
}
