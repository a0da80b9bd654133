/*
 * Builds the styled text shown for comments: counts shortened to 万 units, and spannable strings
 * that colour names and can add an author icon. Reply text names the writer, names the replied-to
 * writer unless the parent is the root, then appends a colon and the content. The private helpers
 * append at the builder's end, so the order of calls sets the layout.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

public class CommentTextBuilder {

    private static final String TAG = CommentTextBuilder.class.getSimpleName();

    public static String formatCount(final int count) {
        // Integer division truncates: 19999 and 10000 both give "1万", while 9999 and below,
        // negatives included, print in full.
        if (count > 9999) {
            return String.format("%d万", count / 10000);
        } else {
            return String.valueOf(count);
        }
    }

    /** The comment label of an item: its comment count (in 万 from 10000 on). */
    public static CharSequence buildAuthorPrefix(int commentCount) {
        return formatCount(commentCount);
    }

    public static CharSequence buildAuthorPrefix(Comment comment) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Resources resources = HipuApplication.getInstance().getResources();

        appendColoredText(resources, builder, comment.nickname + ": ", R.color.name_color);
        builder.append(comment.content);
        return builder;
    }

    public static CharSequence buildReplyText(Comment comment, Comment rootComment) {
        Comment uReply = comment.parent;
        // Identity check against the EMPTY sentinel; such comments get an empty string and a log
        // line.
        if (uReply == Comment.EMPTY) {
            LogUtils.logError(TAG, "No reply parent" + comment);
            return "";
        }
        Resources resources = HipuApplication.getInstance().getResources();
        String myName = resources.getString(R.string.comment_me);

        // The user's own comments show the localised me string instead of their nickname.
        String qFrom = comment.mine ? myName : comment.nickname;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendColoredText(resources, builder, qFrom, R.color.name_color);
        appendAuthorIcon(resources, builder, comment);

        // Identity comparison: a reply directly under the root shows only its writer, while deeper
        // replies add the reply word and the parent writer's name and icon.
        if (uReply != rootComment) {
            String replyTo = uReply.mine ? myName : uReply.nickname;
            builder.append(resources.getString(R.string.comment_reply));
            appendColoredText(resources, builder, replyTo, R.color.name_color);
            appendAuthorIcon(resources, builder, uReply);
        }

        builder.append(resources.getString(R.string.comment_colon));
        builder.append(" ");
        builder.append(comment.content);
        return builder;
    }

    private static void appendColoredText(Resources resources, SpannableStringBuilder builder, String text, int colorRes) {
        int start = builder.length();
        builder.append(text);
        // The span covers exactly the appended text and is exclusive at both ends, so text
        // appended later does not take on the colour.
        builder.setSpan(new ForegroundColorSpan(resources.getColor(colorRes)), start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void appendAuthorIcon(Resources resources, SpannableStringBuilder builder, Comment uQuote) {
        if (!uQuote.isAuthor && !uQuote.isAuthorBadge) {
            return;
        }
        int iconType = -1;
        if (uQuote.isAuthorBadge) {
            iconType = -1;
        }
        if (uQuote.isAuthor) {
            iconType = R.drawable.author;
        }
        if (iconType == -1) {
            return;
        }

        // The icon span covers only the second of the two spaces, which leaves the first as a gap
        // after the name.
        builder.append("  ");
        int position = builder.length() - 1;
        Drawable drawable = resources.getDrawable(iconType);
        // The span draws the drawable within its bounds, so they are set to its minimum size
        // first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        builder.setSpan(new VerticalCenterImageSpan(drawable), position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /** The comment as "nickname: content", the name coloured. */
    public static CharSequence build(Comment comment) {
        return buildAuthorPrefix(comment);
    }
}
