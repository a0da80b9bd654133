/*
 * Drives the reply-count button on a profile comment card: bindData writes the count or a
 * placeholder word, and the button's clicks go to the listener given to setOnCommentClickListener.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.profile.viewholder.userinteraction.ProfileCommentUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;

/**
 * The reply button of a profile comment: shows how many replies it has; a tap goes to the
 * listener, which opens the replies.
 */
public class CommentPanel implements View.OnClickListener {

    private final TextWithImageView view;
    private ProfileCommentUserInteractionPanel.CommentClickListener listener;

    public CommentPanel(TextWithImageView view) {
        this.view = view;
        // The panel is its own click listener, so clicks before a listener is set do nothing.
        view.setOnClickListener(this);
    }

    public void setOnCommentClickListener(ProfileCommentUserInteractionPanel.CommentClickListener listener) {
        this.listener = listener;
    }

    public void bindData(ProfileCommentCard card, ActionHelperRelatedData data) {
        Comment comment = card == null ? null : card.getProfileComment();
        // A null card or comment counts as zero and shows "评论" instead of a number; 7 replies show
        // "7".
        int count = comment == null ? 0 : comment.commentCount;
        view.setText(count > 0 ? String.valueOf(count) : "评论");
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.interceptBeforeCommentClick();
        }
    }
}
