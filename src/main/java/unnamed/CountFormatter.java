package unnamed;

import java.util.Locale;

/**
 * Short texts for play and track counts: up to 9999 as is, then in 万 (10^4) and 亿 (10^8) with
 * one decimal.
 */
public class CountFormatter {

    public static String format(long count) {
        if (count < 10000L) {
            return String.valueOf(Math.max(count, 0L));
        }
        if (count < 100000000L) {
            return trim(count / 10000.0) + "万";
        }
        return trim(count / 100000000.0) + "亿";
    }

    public static String formatCount(long count) {
        return format(count);
    }

    public static String formatPlayCount(long count) {
        return format(count) + "次播放";
    }

    public static String formatTrackCount(long count) {
        return format(count) + "集";
    }

    /** One decimal, dropped when it is zero (1.0万 -> 1万). */
    private static String trim(double value) {
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
