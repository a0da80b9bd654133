/*
 * Lets one button serve either a card or a comment. While no comment is bound, a tap takes the
 * card path in ThumbUpLottie. Once bind(comment, card, owner) is called, taps toggle the comment's
 * like. Whether the comment is liked is read from HipuDBUtil on every call rather than kept in a
 * field. Each toggle adjusts likeCount locally, updates the heart and the count, sends
 * ThumbUpCommentUseCase, and then tells the callback.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.ThumbUpCommentUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thumb-up button of a card (see ThumbUpLottie) or, bound with bind(comment, card, owner), of a
 * comment: a tap thumbs the comment up, another tap takes it back, both sent with
 * ThumbUpCommentUseCase; the callback may stop a tap first and hears each change.
 */
public class ThumbUpLottieHelper extends ThumbUpLottie {

    /**
     * interceptBeforeThumbUp can veto a comment tap. After the request is sent, afterThumbUp
     * follows a like and cancelThumbUp follows a withdrawal.
     */
    public interface ThumbUpCallback {
        boolean interceptBeforeThumbUp();

        void afterThumbUp();

        void cancelThumbUp();
    }

    private ThumbUpCallback callback;
    private Comment comment;
    private Card commentCard;
    private LifecycleOwner commentOwner;

    public ThumbUpLottieHelper(View clickArea, LottieAnimationView lottieView, TextView countView, boolean showCount) {
        super(clickArea, lottieView, countView, showCount);
    }

    /**
     * Shorthand constructor that always shows the count.
     */
    public ThumbUpLottieHelper(View clickArea, LottieAnimationView lottieView, TextView countView) {
        this(clickArea, lottieView, countView, true);
    }

    public void setThumbUpInterceptor(ThumbUpInterceptor interceptor) {
        setInterceptor(interceptor);
    }

    public void setCallback(ThumbUpCallback callback) {
        this.callback = callback;
    }

    /**
     * Clearing comment switches onClick back to card mode. Otherwise a recycled view would keep
     * toggling the comment it was bound to before.
     */
    public void bindData(Card card, String channelId, int sourceType, LifecycleOwner lifecycleOwner) {
        comment = null;
        bind(card, channelId, sourceType, lifecycleOwner);
    }

    /**
     * The card that ThumbUpLottie holds is left as it was. showComment reads comment.likeCount
     * whenever countView is set, so in that case comment must not be null here.
     */
    public void bind(Comment comment, Card card, LifecycleOwner lifecycleOwner) {
        this.comment = comment;
        this.commentCard = card;
        this.commentOwner = lifecycleOwner;
        showComment(isCommentUp());
    }

    /**
     * The liked state comes from the local database, keyed by the card id and the comment id, not
     * from the Comment object.
     */
    private boolean isCommentUp() {
        return comment != null && commentCard != null && HipuDBUtil.isCommentUp(commentCard.id, comment.id);
    }

    private void showComment(boolean up) {
        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView.setProgress(up ? 1f : 0f);
        }
        if (countView != null) {
            countView.setText(comment.likeCount > 0 ? String.valueOf(comment.likeCount) : "");
        }
    }

    @Override
    public void onClick(View v) {
        if (comment == null) {
            super.onClick(v);
            return;
        }
        if (commentCard == null || (callback != null && callback.interceptBeforeThumbUp())) {
            return;
        }
        // The tap counts as a withdrawal when the database already marks this comment as up.
        boolean cancel = isCommentUp();
        // The count is clamped at zero. For example, 0 with a withdrawal gives max(0, -1) = 0, and
        // 4 with a like gives 5.
        comment.likeCount = Math.max(0, comment.likeCount + (cancel ? -1 : 1));
        // A like with a heart view plays the animation. A withdrawal, or a tap with no heart view,
        // resets the heart to frame 0 through showComment(false).
        if (!cancel && lottieView != null) {
            lottieView.playAnimation();
        } else {
            showComment(false);
        }
        if (countView != null) {
            countView.setText(comment.likeCount > 0 ? String.valueOf(comment.likeCount) : "");
        }
        // The op is "cancel" for a withdrawal and null for a like.
        CommentRequest request = CommentRequest.newBuilder().card(commentCard).comment(comment)
                .setOp(cancel ? "cancel" : null).build();
        // The observer is a plain ChannelListObserver, so the response is never examined and the
        // local count stays as set above.
        new ThumbUpCommentUseCase(commentOwner, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(request, new ChannelListObserver<CommentResponse>());
        // The callback is told right away, before the request has finished.
        if (callback != null) {
            if (cancel) {
                callback.cancelThumbUp();
            } else {
                callback.afterThumbUp();
            }
        }
    }
}
