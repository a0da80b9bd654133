package unnamed;

import org.json.JSONObject;

/**
 * A template view that hands the parameters of its card's events (click, exposure reports) on to
 * its page.
 */
public interface EventParamsReceiver {
    void setEventParmas(JSONObject eventParmas);
}
