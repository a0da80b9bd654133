package unnamed;

import java.util.Locale;

/**
 * Text for video durations ("mm:ss", "H:mm:ss" from an hour on) and for counts, which from 10000 up
 * are shown with one decimal in units of 万 (or a given unit), e.g. 12345 gives "1.2万".
 */
public class DurationFormatter {

    /** Empty for no duration (zero or less). */
    public static String formatDuration(int seconds) {
        if (seconds <= 0) {
            return "";
        }
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String format(int seconds) {
        return formatDuration(seconds);
    }

    /** Empty for zero or less. */
    public static String formatCount(int count, char unit) {
        if (count <= 0) {
            return "";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f", count / 10000f) + unit;
    }

    public static String formatCount(int count) {
        return formatCount(count, false, false);
    }

    /**
     * Zero or less gives "0". withYi shows counts from 100000000 up in units of 亿; keepZeroDecimal
     * keeps a ".0" (e.g. "1.0万" rather than "1万").
     */
    public static String formatCount(int count, boolean withYi, boolean keepZeroDecimal) {
        if (count <= 0) {
            return "0";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        String unit = "万";
        float value = count / 10000f;
        if (withYi && count >= 100000000) {
            unit = "亿";
            value = count / 100000000f;
        }
        String text = String.format(Locale.US, "%.1f", value);
        if (!keepZeroDecimal && text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + unit;
    }

    public static String formatFansCount(int count) {
        return formatCount(count, false, false);
    }

    /** Whether the fans count text for newCount differs from the one for oldCount. */
    public static boolean isCountTextChanged(int oldCount, int newCount) {
        return !formatFansCount(oldCount).equals(formatFansCount(newCount));
    }
}
