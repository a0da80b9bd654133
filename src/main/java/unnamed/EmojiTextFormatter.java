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

    /** The text as typed; its callers take it as a String. */
    public static CharSequence formatEmoji(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /** The emotion of a code; null, since there is no emotion table (the code stays as typed). */
    public static com.wellatro.news.ui.comment.emotion.Emotion getEmotion(String code) {
        return null;
    }

    /** The text an emotion is shown as: its code. */
    public static CharSequence createEmotionText(com.wellatro.news.ui.comment.emotion.Emotion emotion, int textSize) {
        return formatEmoji(emotion == null ? "" : emotion.getDesc());
    }

    /** The picture of an emotion; null, as there are no emotion images. */
    public static android.graphics.drawable.Drawable getEmotionDrawable(int resType,
            com.wellatro.news.ui.comment.emotion.Emotion emotion, boolean animated) {
        return null;
    }

    /** The thumbnail of an emotion group; null, as there are no emotion images. */
    public static android.graphics.drawable.Drawable getGroupThumbnail(int resType, String thumbnail) {
        return null;
    }

    public static void deleteChar(android.widget.EditText editText) {
        deleteBackward(editText);
    }

    /** Deletes the character before the cursor (or the selection), like the backspace key. */
    public static void deleteBackward(android.widget.EditText editText) {
        if (editText != null) {
            editText.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                    android.view.KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP,
                    android.view.KeyEvent.KEYCODE_DEL));
        }
    }

    /** Puts the emotion's code in at the cursor, replacing the selection. */
    public static void insertEmotion(android.widget.EditText editText,
            com.wellatro.news.ui.comment.emotion.Emotion emotion) {
        if (editText == null || emotion == null || TextUtils.isEmpty(emotion.getDesc())) {
            return;
        }
        android.text.Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        text.replace(start, end, emotion.getDesc());
    }
}
