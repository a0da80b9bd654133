package unnamed;

import android.widget.TextView;

/**
 * How the action bar of an article card shows its counts (thumbs, likes, comments) and its text
 * style.
 */
public class ArticleActions {

    /** The count as the cards show it: nothing for 0, "1.2万" from ten thousand on. */
    public static void setCount(TextView view, int count) {
        if (view == null) {
            return;
        }
        if (count <= 0) {
            view.setText("");
        } else if (count < 10000) {
            view.setText(String.valueOf(count));
        } else {
            view.setText(String.format("%.1f万", count / 10000f));
        }
    }

    public static void showThumbUpCount(TextView view, NewsItem item) {
        if (item != null) {
            setCount(view, item.upCount);
        }
    }

    public static void showThumbDownCount(TextView view, NewsItem item) {
        if (item != null) {
            setCount(view, item.downCount);
        }
    }

    public static void showLikeCount(TextView view, NewsItem item) {
        if (item != null) {
            setCount(view, item.likeCount);
        }
    }

    public static void showCommentCount(TextView view, NewsItem item) {
        if (item != null) {
            setCount(view, item.commentCount);
        }
    }

    public static void updateLikeCount(TextView view, NewsItem item) {
        showLikeCount(view, item);
    }

    public static void updateCommentCount(TextView view, NewsItem item) {
        showCommentCount(view, item);
    }

    public static void applyTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    /**
     * A read card's title is drawn smaller (newSize instead of oldSize, in sp) and its padding
     * set (left, top, right; bottom kept).
     */
    public static void applyTextStyle(TextView view, boolean read, int oldSize, int newSize, int left, int top,
            int right) {
        if (view == null) {
            return;
        }
        view.setTextSize(read ? newSize : oldSize);
        view.setPadding(left, top, right, view.getPaddingBottom());
    }
}
