package unnamed;

import org.json.JSONObject;

/**
 * Handles the deep data a browser link opened the app with: it is reported as the "deep_data"
 * event, with the data as its value.
 */
public class DeepMessageHandler {

    public static void handle(JSONObject message) {
        if (message != null) {
            EventTracker.trackEvent(null, "deep_data", "data", message.toString());
        }
    }
}
