package unnamed;

import android.text.TextUtils;

/** Texts of a Card for a Weibo post: its link, its subject and a media page's summary. */
public class CardUtils {
    /** A subject longer than this is cut, with an ellipsis. */
    private static final int MAX_SUBJECT = 100;

    public static String formatUrl(String url) {
        return url == null ? "" : url.trim();
    }

    public static String formatSubject(String subject) {
        if (TextUtils.isEmpty(subject)) {
            return "";
        }
        String text = subject.replaceAll("\\s+", " ").trim();
        return text.length() > MAX_SUBJECT ? text.substring(0, MAX_SUBJECT) + "\u2026" : text;
    }

    public static String formatMediaSummary(String url) {
        return formatUrl(url);
    }
}
