package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers: the "yyyy-MM-dd HH:mm:ss" strings the server and the logs use, day
 * arithmetic, "HH:mm" settings and click throttling.
 */
public final class TimeUtil {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY = 24 * 3600 * 1000L;
    private static long lastClick;
    private static long lastAction;

    private TimeUtil() {
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Millis of a "yyyy-MM-dd[ HH:mm[:ss]]" date, or -1. */
    private static long parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return -1;
        }
        String[] patterns = {FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(date.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    public static String getDateString() {
        return format(FULL, System.currentTimeMillis());
    }

    public static String now() {
        return getDateString();
    }

    public static String currentTime() {
        return getDateString();
    }

    public static String getCurrentTime() {
        return getDateString();
    }

    /** The current time of day, " HH:mm:ss" after a date. */
    public static String getTimeSuffix() {
        return format("HH:mm:ss", System.currentTimeMillis());
    }

    /** "刚刚", "N分钟前", "N小时前", or the date, counted back from now (server time when known, ms). */
    public static String formatTime(String date, Context context, long now) {
        long t = parse(date);
        if (t < 0) {
            return date == null ? "" : date;
        }
        if (now <= 0) {
            now = System.currentTimeMillis();
        }
        long diff = now - t;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 3600 * 1000L) {
            return diff / 60000 + "分钟前";
        } else if (diff < DAY) {
            return diff / 3600000 + "小时前";
        }
        return formatDate(date);
    }

    public static String formatDate(String date, Context context, long now) {
        return formatTime(date, context, now);
    }

    /** "MM-dd", or "yyyy-MM-dd" for another year. */
    public static String formatDate(String date) {
        long t = parse(date);
        if (t < 0) {
            return date == null ? "" : date;
        }
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(t);
        return format(c.get(Calendar.YEAR) == year ? "MM-dd" : "yyyy-MM-dd", t);
    }

    public static long getDayStartMillis(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getDayStart(long millis) {
        return getDayStartMillis(millis);
    }

    public static boolean isSameDay(long a, long b) {
        return getDayStartMillis(a) == getDayStartMillis(b);
    }

    /** Whole days from today to the date (negative when past); Long.MIN_VALUE when unreadable. */
    public static long daysFromToday(String date) {
        long t = parse(date);
        if (t < 0) {
            return Long.MIN_VALUE;
        }
        return Math.round((getDayStartMillis(t) - getDayStartMillis(System.currentTimeMillis())) / (double) DAY);
    }

    /** Whole days since the date (negative for a future date). */
    public static long daysSince(String date) {
        long d = daysFromToday(date);
        return d == Long.MIN_VALUE ? -1 : -d;
    }

    public static long toSeconds(long millis) {
        return millis / 1000;
    }

    public static long convertTime(long millis) {
        return toSeconds(millis);
    }

    public static long toServerSeconds(long millis) {
        return toSeconds(millis);
    }

    /** Server time in ms, from seconds or ms. */
    public static long parseServerTime(long time) {
        return time < 100000000000L ? time * 1000 : time;
    }

    /** A session starts on a whole second. */
    public static long toSessionStartTime(long millis) {
        return millis / 1000 * 1000;
    }

    /** Drops seconds and millis. */
    public static long normalize(long millis) {
        return millis / 60000 * 60000;
    }

    /** Hour of an "H:mm" time, 0 when unreadable. */
    public static int parseHour(String time) {
        return part(time, 0);
    }

    public static int parseMinute(String time) {
        return part(time, 1);
    }

    public static int getHour(String time) {
        return parseHour(time);
    }

    public static int getMinute(String time) {
        return parseMinute(time);
    }

    private static int part(String time, int index) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.split(":");
        try {
            return parts.length > index ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the last click was less than interval ms ago; otherwise records this one. */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < interval) {
            return true;
        }
        lastClick = now;
        return false;
    }

    /** Like isFastClick, for actions other than clicks. */
    public static synchronized boolean isFrequent(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAction < interval) {
            return true;
        }
        lastAction = now;
        return false;
    }

    public static boolean throttle(long interval) {
        return isFastClick(interval);
    }
}
