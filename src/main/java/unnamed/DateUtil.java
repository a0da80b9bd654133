package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates as the server writes them ("yyyy-MM-dd HH:mm:ss"); the formatting is TimeUtil's.
 */
public class DateUtil {

    public static long toTimestamp(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getCurrentTime() {
        return TimeUtil.getCurrentTime();
    }

    /** Midnight of the day of the given time. */
    public static long getStartTime(long time) {
        return TimeUtil.getDayStart(time);
    }

    /** "How long ago" the date is, counted back from now (0: this device's clock). */
    public static String formatTime(String date, Context context, long now) {
        return TimeUtil.formatTime(date, context, now);
    }
}
