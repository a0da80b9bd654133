package unnamed;

import android.content.ContentValues;

/**
 * Short forms of the action reports (see ActionReporter): an action id with its page, status,
 * label or extra values.
 */
public final class ReportHelper {

    private ReportHelper() {
    }

    /** The app was opened by a deep link: its deep_data goes in a real-time log record. */
    public static void reportDeepData(String deepData) {
        try {
            ActionLogger logger = new ActionLogger(null);
            logger.resetWithDeepShare(new org.json.JSONObject(deepData));
            logger.send();
        } catch (org.json.JSONException e) {
            Logger2.logException(e);
        }
    }

    public static void reportEvent(int action) {
        ActionReporter.reportAction(action);
    }

    /** An action with a label, on a page. */
    public static void reportNamedEvent(int action, String name, int page) {
        ActionReporter.reportActionIdWithParam(action, name, page);
    }

    /** An action with one value. */
    public static void reportEventValue(int action, String value) {
        ActionReporter.reportActionId(action, value);
    }

    public static void reportWithValues(int page, NewsItem item, ContentValues values) {
        ActionReporter.reportWithEntity28(page, item, values);
    }

    /** A news item opened from a list: page, the item, card type, its extra info. */
    public static void reportNewsClick(int page, NewsItem item, int card, String extraInfo, ContentValues values) {
        ActionReporter.reportDocWithActionId(page, card, item, extraInfo, values);
    }

    public static void reportPageEvent(int action, int page, int status) {
        ActionReporter.EventBuilder builder = new ActionReporter.EventBuilder();
        builder.setActionMethod(action);
        builder.setPage(page);
        if (status != 0) {
            builder.setStatus(status);
        }
        builder.build().send();
    }
}
