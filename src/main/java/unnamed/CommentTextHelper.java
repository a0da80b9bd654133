package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.HipuAccount;

import java.util.List;

/** Helpers for the comment texts of list cards. */
public class CommentTextHelper {

    /**
     * The reader's own comments in the list show the reader's current nickname and avatar, which
     * may have changed since the comment was sent.
     */
    public static void fillProfileInfo(List<Comment> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        HipuAccount account = AccountManager2.getInstance().getAccount();
        if (account == null) {
            return;
        }
        for (Comment comment : comments) {
            if (comment == null || !comment.mine) {
                continue;
            }
            if (!TextUtils.isEmpty(account.nickName)) {
                comment.nickname = account.nickName;
            }
            if (!TextUtils.isEmpty(account.profileUrl)) {
                comment.profileIcon = account.profileUrl;
            }
        }
    }

    public static void fillProfileCommentInfo(List<Comment> comments) {
        fillProfileInfo(comments);
    }

    /** A count as a list shows it: 12345 becomes "1.2万", 123456789 becomes "1.2亿". */
    public static String formatCount(int count) {
        if (count >= 100000000) {
            return String.format(java.util.Locale.US, "%.1f亿", count / 100000000f);
        }
        if (count >= 10000) {
            return String.format(java.util.Locale.US, "%.1f万", count / 10000f);
        }
        return String.valueOf(count);
    }

    /**
     * A text with "#gif#name#gif#" animated emotions in it; the markers stay as typed, as the app
     * ships no emotion images.
     */
    public static CharSequence formatGif(String text, float textSize) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /** Told when the user shares a comment or opens its card from the comment text. */
    public interface CommentTextListener {
        void shareComment(String comment);

        void onCardClick();
    }

    private static java.lang.ref.WeakReference<CommentTextListener> listener;

    /** The listener of the comment texts shown now (kept weakly). */
    public static void setListener(CommentTextListener textListener) {
        listener = new java.lang.ref.WeakReference<>(textListener);
    }

    public static CommentTextListener getListener() {
        return listener == null ? null : listener.get();
    }

    /** The comment text with its emoji shown as pictures of the text's size. */
    public static CharSequence format(android.widget.TextView view, String text, float textSize) {
        return EmojiTextFormatter.format(text, textSize);
    }

    /** Whether the last ellipsize() call cut its text. */
    public static boolean ellipsized;

    /**
     * Cuts text so that it fits maxLines lines of the screen width less reservedDp (at textSize px)
     * and has at most maxChars characters; ellipsized tells whether it was cut.
     */
    public static String ellipsize(String text, int maxLines, int maxChars, float reservedDp, float textSize) {
        ellipsized = false;
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setTextSize(textSize);
        float limit = maxLines * (float) (DensityUtils.getScreenWidth() - DensityUtils.dp2px(reservedDp));
        String result = text.length() > maxChars ? text.substring(0, maxChars) : text;
        while (result.length() > 0 && paint.measureText(result) > limit) {
            result = result.substring(0, result.length() - 1);
        }
        ellipsized = result.length() < text.length();
        return result;
    }
}
