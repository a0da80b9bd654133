/*
 * Forwards card and channel analytics to AnalyticsReporter with the arguments unchanged and keeps
 * no state; only the plain card click fills in values of its own.
 */
package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Card and channel analytics under their short names (see AnalyticsReporter).
 */
public class ReportUtil {

    public static void reportCardEvent(int actionMethod, android.content.ContentValues values, Object card) {
        AnalyticsReporter.reportCardAction(actionMethod, values, card);
    }

    public static void reportCardClick(int page, int card, Object data) {
        // A plain click has no extra info or values, so both are passed as null; the cast types
        // the second null as ContentValues.
        AnalyticsReporter.reportCardClick(page, card, data, null, (android.content.ContentValues) null);
    }

    public static void reportChannelClick(int page, int card, String pageId, Channel channel, String groupId, String groupFromId) {
        AnalyticsReporter.report(page, card, pageId, channel, groupId, groupFromId);
    }
}
