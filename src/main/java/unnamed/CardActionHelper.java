package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbUpUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Card actions shared by the older card views: thumbing a card up (the server call, the count and
 * the icon for the theme), like counts, and sharing. A thumb-up is not taken back: the server has
 * no call for it. An instance is the action helper of a theme card (its items are opened from it).
 */
public class CardActionHelper extends BaseCardViewActionHelper<Card> {
    /** The theme card whose items this helper opens. */
    private Card themeCard;

    public void setCard(Card themeCard) {
        this.themeCard = themeCard;
    }

    /**
     * Opens an item of the theme card (index: its place there; actionId: the report action of the
     * click). The item belongs to the theme's channel when it has none of its own.
     */
    public void openItem(Context context, Card item, View view, int index, int actionId) {
        if (item == null) {
            return;
        }
        if (item.channelId == null && themeCard != null) {
            item.channelId = themeCard.channelId;
        }
        CardActionHelper2<Card> helper = CardActionHelper2.createHelper();
        helper.context = context;
        helper.openCard(item);
    }

    public static void share(Context context, Card card) {
        CardActionHelper2<Card> helper = CardActionHelper2.createHelper();
        helper.context = context;
        helper.share(card);
    }

    /** The page and source type are those of the list the card is in. */
    public static void share(Context context, Card card, int page, int sourceType) {
        share(context, card);
    }

    public static void handleShare(Context context, Card card) {
        share(context, card);
    }

    /** Marks the card up, tells the other views (ThumbUpEvent) and sends the thumb-up. */
    public static void handleThumbUp(Context context, Card card, int page, String actionSrc) {
        if (card == null || card.isUp || card.isDown) {
            return;
        }
        card.thumbUp();
        EventBus.getDefault().post(new ThumbUpEvent(0, card.id, card.isUp, card.isDown, card.up, card.down));
        new ThumbUpUseCase(context instanceof LifecycleOwner ? (LifecycleOwner) context : null, Schedulers.io(),
                AndroidSchedulers.mainThread())
                .execute(CardRequest.create(card, 0, card.channelId), new ChannelListObserver<>());
    }

    public static void onThumbUpClick(Context context, Card card, int page, String actionSrc, View clicked, TextView countView,
                                      int icon, int iconUp, int nightIcon, int nightIconUp) {
        handleThumbUp(context, card, page, actionSrc);
        bindThumbUp(countView, card, icon, iconUp, nightIcon, nightIconUp);
    }

    public static void bindThumbUp(TextView view, Card card, int icon, int iconUp, int nightIcon, int nightIconUp) {
        if (card != null) {
            setThumbUpState(view, card.isUp, card.up, icon, iconUp, nightIcon, nightIconUp);
        }
    }

    /** The left icon for the state and theme, and the count (none for 0). */
    public static void setThumbUpState(TextView view, boolean isUp, int count, int icon, int iconUp, int nightIcon, int nightIconUp) {
        if (view == null) {
            return;
        }
        boolean night = ThemeManager.getInstance().isNightMode();
        int drawable = night ? (isUp ? nightIconUp : nightIcon) : (isUp ? iconUp : icon);
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        view.setSelected(isUp);
        setLikeCount(view, count);
    }

    public static void setLikeCount(TextView view, int count) {
        if (view != null) {
            view.setText(count > 0 ? String.valueOf(count) : "");
        }
    }

    public static void setThumbDescCount(TextView view, int count) {
        setLikeCount(view, count);
    }

    public static void setThumbUpNum(TextView view, int count) {
        setLikeCount(view, count);
    }

    /** The comment count (none for 0). */
    public static void showCommentCount(TextView view, int count) {
        setLikeCount(view, count);
    }

    public static void bindCommentCount(TextView view, Card card) {
        if (card != null) {
            showCommentCount(view, card.commentCount);
        }
    }

    public static void setCommentCountText(TextView view, Card card) {
        bindCommentCount(view, card);
    }

    /** Opens the comment page of the card's doc (from an activity only). */
    public static void openComment(Context context, Card card, int page, int sourceType) {
        if (card != null && context instanceof android.app.Activity) {
            com.wellatro.news.ui.comment.CommentActivity.launchActivity((android.app.Activity) context, card.id,
                    card.channelFromId, false);
        }
    }
}
