package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Click throttling and the date and time helpers the cards, ads and reports use. Dates from the
 * server are "yyyy-MM-dd HH:mm:ss" strings; ad validity times are in seconds.
 */
public final class ClickUtil2 {
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private static final long DAY = 24 * 3600 * 1000L;
    private static long lastDoubleClick;

    private ClickUtil2() {
    }

    public static boolean isFastClick() {
        return isFastClick(500L);
    }

    /** True when the last click was less than interval ms ago; otherwise records this one. */
    public static boolean isFastClick(long interval) {
        return TimeUtil.isFastClick(interval);
    }

    public static boolean throttle(long interval) {
        return TimeUtil.throttle(interval);
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(800L);
    }

    /** Like isFastClick, kept apart so a double tap check does not eat single clicks. */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastDoubleClick < interval) {
            return true;
        }
        lastDoubleClick = now;
        return false;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The device clock; kept as the one place to correct it against the server's. */
    public static long adjustTime(long millis) {
        return millis;
    }

    public static long correctTime(long millis) {
        return adjustTime(millis);
    }

    /** Seconds of a millis time, the unit ad validity times use. */
    public static long convertTime(long millis) {
        return TimeUtil.convertTime(millis);
    }

    public static long toSeconds(long millis) {
        return TimeUtil.toSeconds(millis);
    }

    public static long formatTime(long millis) {
        return convertTime(millis);
    }

    /** Seconds of the start of the day. */
    public static long toDayStamp(long millis) {
        return convertTime(TimeUtil.getDayStartMillis(millis));
    }

    public static long getDayStartMillis(long millis) {
        return TimeUtil.getDayStartMillis(millis);
    }

    /** Millis since the start of that day. */
    public static long getTimeInDay(long millis) {
        return millis - TimeUtil.getDayStartMillis(millis);
    }

    /** A day after now: when a dismissed tip may come back. */
    public static long nextExpiredTime() {
        return System.currentTimeMillis() + DAY;
    }

    /** Today as a count of local days, so two clicks on one day get the same index. */
    public static long getClickDayIndex() {
        long now = System.currentTimeMillis();
        return (now + Calendar.getInstance().getTimeZone().getOffset(now)) / DAY;
    }

    public static boolean isSameDay(long a, long b) {
        return TimeUtil.isSameDay(a, b);
    }

    /** Negative when the time (millis) is past, 0 when now, positive when to come. */
    public static int compareWithNow(long millis) {
        return Long.compare(millis, System.currentTimeMillis());
    }

    public static void trimTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private static Date parse(String date, String... patterns) {
        if (date == null) {
            return null;
        }
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(date.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static Date parseDateTime(String date) {
        return parse(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date parseDate(String date) {
        return parse(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", DEFAULT_DATE_FORMAT);
    }

    public static Date parseDateAlt(String date) {
        return parse(date, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd");
    }

    /** Millis of a server date, or 0 when unreadable. */
    public static long toTimestamp(String date) {
        Date d = parseDate(date);
        return d == null ? 0 : d.getTime();
    }

    public static long getDaysFromNow(String date) {
        return TimeUtil.daysFromToday(date);
    }

    public static long getDaysUntil(String date) {
        return TimeUtil.daysFromToday(date);
    }

    /** "刚刚", "N分钟前", "N小时前" or the date; the last argument is unused state of the caller. */
    public static String formatTime(String date, Context context, Object unused) {
        return TimeUtil.formatTime(date, context, 0);
    }

    public static String formatDate(String date, Context context, Object unused) {
        return formatTime(date, context, unused);
    }

    public static String surface(String date, Context context, Object unused) {
        return formatTime(date, context, unused);
    }

    public static String j(String date, Context context, Object unused) {
        return formatTime(date, context, unused);
    }

    public static String formatDateForHeader(String date, Context context, Object unused) {
        return formatTime(date, context, unused);
    }

    public static String formatTimeText(String date, Context context, int unused) {
        return formatTime(date, context, unused);
    }

    public static String formatTimestamp(String date, Context context, int unused) {
        return formatTime(date, context, unused);
    }

    /** "HH:mm" of a server date, or the date when it has another day. */
    public static String formatTime(String date, boolean withDate) {
        Date d = parseDate(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        if (withDate || !isSameDay(d.getTime(), System.currentTimeMillis())) {
            return format("MM-dd HH:mm", d.getTime());
        }
        return format("HH:mm", d.getTime());
    }

    /** "MM-dd", or "yyyy-MM-dd" for another year. */
    public static String formatDate(String date) {
        return TimeUtil.formatDate(date);
    }

    public static String formatDate(long millis) {
        return format(DEFAULT_DATE_FORMAT, millis);
    }

    public static String formatDay(long millis) {
        return formatDate(millis);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String currentDate() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** The time of day, put after a date. */
    public static String getTimeText() {
        return TimeUtil.getTimeSuffix();
    }

    /** Today, "MM月dd日". */
    public static String getLabelText() {
        return format("MM月dd日", System.currentTimeMillis());
    }

    /** "mm:ss", or "H:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** An id for one click report: the time it was made. */
    public static String getClickId() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getTimeTag() {
        return getClickId();
    }

    public static String current() {
        return getClickId();
    }

    /** Where the click came from; unknown here. */
    public static String getClickSource() {
        return null;
    }

    public static String getActionSource() {
        return null;
    }

    public static String getCurrentSource() {
        return null;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
