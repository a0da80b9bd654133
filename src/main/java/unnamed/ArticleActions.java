package unnamed;

import android.content.Context;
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

    /** Opens the comment page of the item's doc (from an activity only). */
    public static void openComments(Context context, NewsItem item, String channelId, Object listHost, Object cardView) {
        if (item != null && context instanceof android.app.Activity) {
            com.wellatro.news.ui.comment.CommentActivity.launchActivity((android.app.Activity) context, item.docId,
                    channelId, false);
        }
    }

    /**
     * Likes the article (or takes the like back): the count changes at once, and a like is sent to
     * the server.
     */
    public static void like(Context context, ArticleItem item, String channelId, String itemId, int position,
                            android.view.View clicked, TextView countView) {
        if (item == null) {
            return;
        }
        item.isLiked = !item.isLiked;
        item.likeCount = Math.max(0, item.likeCount + (item.isLiked ? 1 : -1));
        showLikeCount(countView, item);
        if (item.isLiked) {
            sendLike(item, channelId, 0);
        }
    }

    /** The movie review's like icon (for the state and theme) and count. */
    public static void updateLikeState(TextView view, MovieItem item, int icon, int iconUp, int nightIcon,
                                       int nightIconUp) {
        if (item != null) {
            CardActionHelper.setThumbUpState(view, item.isLiked, item.likeCount, icon, iconUp, nightIcon, nightIconUp);
        }
    }

    /** Likes the movie review (or takes the like back); a like is sent to the server as dataType. */
    public static void toggleLike(Context context, MovieItem item, int dataType, String actionSrc,
                                  android.view.View clicked, TextView view, int icon, int iconUp, int nightIcon,
                                  int nightIconUp) {
        if (item == null) {
            return;
        }
        item.isLiked = !item.isLiked;
        item.likeCount = Math.max(0, item.likeCount + (item.isLiked ? 1 : -1));
        updateLikeState(view, item, icon, iconUp, nightIcon, nightIconUp);
        if (item.isLiked) {
            sendLike(item, null, dataType);
        }
    }

    private static void sendLike(NewsItem item, String channelId, int dataType) {
        LikeNewsRequest request = new LikeNewsRequest(null);
        request.setLikeParamsFromDoc(item, channelId, dataType, false, null);
        request.dispatch();
    }

    /** Opens the item's doc page as that page type, at its comments when asked. */
    public static void openArticle(Context context, NewsItem item, NewsItem.ContentType pageType, Object listHost,
                                   boolean scrollToComments) {
        if (context == null || item == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(context,
                com.wellatro.news.ui.content.NewsActivity.class);
        intent.putExtra("docid", item.docId);
        intent.putExtra("pageType", pageType);
        intent.putExtra("scroll_to_comment", scrollToComments);
        intent.putExtra("logmeta", item.logMeta);
        intent.putExtra("impid", item.impId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toggleLike(Context context, ArticleItem item, String channelId, String itemId, int position,
                                  android.view.View clicked, TextView countView) {
        like(context, item, channelId, itemId, position, clicked, countView);
    }

    /** Opens the share panel of the item's doc (from an activity only). */
    public static void share(Context context, NewsItem item, int shareType, int position) {
        if (item != null && context instanceof android.app.Activity) {
            new SharePopup((android.app.Activity) context, new ShareInfo2(item), 0, null, null, true,
                    item instanceof ColumnItem).show();
        }
    }

    /**
     * Thumbs the article up once (a second tap does nothing): the count goes up at once and the
     * thumb-up is sent; the server's count replaces it when larger. Icons of -1 keep the view's own.
     */
    public static void thumbUp(Context context, ArticleItem item, int dataType, String channelId,
                               android.view.View clicked, final TextView countView, final int icon, final int iconUp,
                               final int nightIcon, final int nightIconUp) {
        if (item == null || item.isUp) {
            return;
        }
        item.isUp = true;
        item.upCount++;
        showThumbUp(countView, item, icon, iconUp, nightIcon, nightIconUp);
        final ArticleItem article = item;
        new ThumbsUpNewsRequest(item.docId, item.logMeta, item.impId, new RequestCallback() {
            @Override
            public void onResponse(RequestResult result) {
                ThumbsUpNewsRequest request = (ThumbsUpNewsRequest) result;
                if (request.getStatus().isSuccess() && request.getUpCount() > article.upCount) {
                    article.upCount = request.getUpCount();
                    showThumbUp(countView, article, icon, iconUp, nightIcon, nightIconUp);
                }
            }

            @Override
            public void onCancel() {
            }
        }).dispatch();
        AnalyticsReporter.thumbUp(context);
    }

    private static void showThumbUp(TextView view, ArticleItem item, int icon, int iconUp, int nightIcon,
                                    int nightIconUp) {
        if (icon < 0) {
            showThumbUpCount(view, item);
        } else {
            CardActionHelper.setThumbUpState(view, item.isUp, item.upCount, icon, iconUp, nightIcon, nightIconUp);
        }
    }

    /** Thumbs the article down (or takes it back); the count changes on this device only. */
    public static void thumbDown(Context context, ArticleItem item, String channelId, android.view.View clicked,
                                 TextView countView) {
        if (item == null) {
            return;
        }
        item.isDown = !item.isDown;
        item.downCount = Math.max(0, item.downCount + (item.isDown ? 1 : -1));
        showThumbDownCount(countView, item);
        if (item.isDown) {
            AnalyticsReporter.thumbDown(context);
        } else {
            AnalyticsReporter.cancelThumbDown(context);
        }
    }

    /** An action of the article's card: its page opens as that type (at its comments when asked). */
    public static void handleAction(Context context, NewsItem item, NewsItem.ContentType type, Object listHost,
                                    boolean toComments) {
        openArticle(context, item, type, listHost, toComments);
    }
}
