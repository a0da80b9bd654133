package unnamed;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Turns server text into what a TextView shows: titles and summaries may carry simple HTML (the
 * search highlight &lt;em&gt;, line breaks, entities), which is rendered; plain text stays as it is.
 */
public class TextFormatter {
    private static final int HIGHLIGHT = 0xFF222222;

    public static CharSequence format(String text) {
        if (TextUtils.isEmpty(text) || text.indexOf('<') < 0 && text.indexOf('&') < 0) {
            return text == null ? "" : text;
        }
        return Html.fromHtml(text);
    }

    /** The text size is that of the view the text goes in; the markup does not depend on it. */
    public static CharSequence format(String text, float textSize) {
        return format(text);
    }

    public static CharSequence formatText(String text) {
        return format(text);
    }

    public static CharSequence formatTitle(String text) {
        return format(text);
    }

    /** The text with characters start..end (exclusive) in the dark highlight colour. */
    public static CharSequence formatHighlight(String text, int start, int end) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(HIGHLIGHT), Math.max(0, start), Math.min(end, text.length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
