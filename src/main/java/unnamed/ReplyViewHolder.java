package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.ui.comment.holder.CommentItemBinder;
import com.wellatro.news.ui.comment.utils.CommentDetailHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** A reply row of the comment detail page; a reply to another reply names whom it answers. */
public class ReplyViewHolder extends BaseCommentViewHolder {
    private final CommentItemBinder commentView;
    private final TextView replyToView;

    public ReplyViewHolder(View itemView, CommentDetailHelper helper) {
        super(itemView);
        commentView = new CommentItemBinder(itemView, helper, true);
        replyToView = itemView.findViewById(R.id.comment_reply_to);
    }

    public CommentItemBinder getCommentView() {
        return commentView;
    }

    /** CommentRepliesAdapter registers the row on the bus while it is shown: a like made elsewhere shows here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedDataUpdateEvent event) {
        commentView.onLikeCountChanged(event);
    }

    /** Call after getCommentView().bindData. */
    public void onBind() {
        if (replyToView == null) {
            return;
        }
        Comment comment = commentView.getComment();
        Comment parent = comment == null ? null : comment.parent;
        boolean answersReply = parent != null && parent != comment.root && !TextUtils.isEmpty(parent.nickname);
        replyToView.setVisibility(answersReply ? View.VISIBLE : View.GONE);
        if (answersReply) {
            replyToView.setText("回复 " + parent.nickname);
        }
    }
}
