package unnamed;

import android.content.Context;

/**
 * Publish dates of feed items, relative to the server time (see TimeUtil.formatTime).
 */
public class DateFormatter {
    public static String formatDate(String date, Context context, long serverTime) {
        return TimeUtil.formatTime(date, context, serverTime);
    }
}
