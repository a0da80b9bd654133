package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * Formats comment and summary text for display. Emotion codes ("[desc]") are kept as typed: the
 * app ships no emotion image table that could replace them.
 */
public class EmojiTextFormatter {

    public static CharSequence format(String text, float textSize) {
        return formatEmoji(text);
    }

    public static CharSequence formatText(String text, float textSize) {
        return formatEmoji(text);
    }

    public static CharSequence formatEmoji(String text) {
        return new SpannableStringBuilder(TextUtils.isEmpty(text) ? "" : text);
    }
}
