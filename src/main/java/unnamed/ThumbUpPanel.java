/*
 * Shows a profile comment's like count on a Lottie text button and counts one tap per bind. The
 * thumbedUp flag blocks further taps until the next bindData. This class sends nothing itself: it
 * updates the local count and the selection state and tells the listener.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.profile.viewholder.userinteraction.ProfileCommentUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;

/**
 * The thumb-up button of a profile comment: shows the comment's like count; a tap the listener
 * lets through counts one more like, once per bind, with the animation when asked for.
 */
public class ThumbUpPanel implements View.OnClickListener {

    private final TextWithLeftLottieImageView view;
    private final boolean animate;
    private ProfileCommentUserInteractionPanel.ThumbUpClickListener listener;
    private Comment comment;
    private boolean thumbedUp;

    public ThumbUpPanel(TextWithLeftLottieImageView view, boolean animate) {
        this.view = view;
        this.animate = animate;
        // The constructor registers itself on the view, so view must not be null.
        view.setOnClickListener(this);
    }

    public void setOnThumbUpClickListener(ProfileCommentUserInteractionPanel.ThumbUpClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every bind resets thumbedUp and the selection. A recycled view therefore starts out unliked,
     * whatever the previous comment's state was.
     */
    public void bindData(ProfileCommentCard card, ActionHelperRelatedData data) {
        comment = card == null ? null : card.getProfileComment();
        thumbedUp = false;
        view.setSelected(false);
        showCount();
    }

    private void showCount() {
        int count = comment == null ? 0 : comment.likeCount;
        // When the count is zero or less, or no comment is bound, the fixed placeholder label is
        // shown instead of a number.
        view.setText(count > 0 ? String.valueOf(count) : "赞");
    }

    @Override
    public void onClick(View v) {
        // Only one tap per bind gets through, and the listener can still veto that one.
        if (thumbedUp || (listener != null && listener.interceptBeforeThumbUp())) {
            return;
        }
        thumbedUp = true;
        if (comment != null) {
            // With no comment bound, the count stays at zero, but the view is still selected and
            // the listener is still told.
            comment.likeCount++;
        }
        view.setSelected(true);
        showCount();
        if (animate) {
            // The animation plays only when the panel was built with animate set to true.
            view.getLottieAnimationView().playAnimation();
        }
        if (listener != null) {
            listener.afterThumbUpClick();
        }
    }
}
