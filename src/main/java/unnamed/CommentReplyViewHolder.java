/*
 * Shows one reply of a comment thread as a list row, with touch-fade, tap and long-press listeners
 * attached to the whole row. The constructor wires the listeners and fade colours once. bind or
 * bindWithPosition then fills the text from the Comment and its root, and the position decides
 * which of the header and footer views is visible.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

public class CommentReplyViewHolder extends BackgroundFadeHolder {
    public TextView replyText;
    public Comment comment;
    public View replyHeader;
    public View replyFooter;

    public enum ReplyPosition {
        FIRST, NORMAL, LAST }


    public CommentReplyViewHolder(View itemView, View.OnTouchListener fadeListener, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        super(itemView);
        replyText = (TextView) itemView.findViewById(R.id.tvReply);
        replyHeader = itemView.findViewById(R.id.reply_header);
        replyFooter = itemView.findViewById(R.id.reply_footer);
        itemView.setOnTouchListener(fadeListener);
        itemView.setOnClickListener(clickListener);
        itemView.setOnLongClickListener(longClickListener);
        // The row view carries this holder as its tag, so code that is given only the view, such
        // as the shared listeners, can reach the holder and its current comment.
        itemView.setTag(this);
        setViewAndColors(replyText, itemView.getResources().getColor(R.color.comment_reply_decay_color), itemView.getResources().getColor(R.color.reply_box_bg));
    }

    public void bind(Comment comment) {
        // Plain bind treats the reply as a middle entry, so the header and footer are both hidden.
        bindWithPosition(comment, ReplyPosition.NORMAL);
    }

    public void bindWithPosition(Comment comment, ReplyPosition position) {
        this.comment = comment;
        replyText.setGravity(Gravity.CENTER_VERTICAL);
        replyText.setText(CommentTextBuilder.buildReplyText(comment, comment.root));

        // FIRST shows only the header, LAST only the footer, and NORMAL neither; no case shows
        // both.
        switch (position) {
            case FIRST:
                replyHeader.setVisibility(View.VISIBLE);
                replyFooter.setVisibility(View.GONE);
                break;
            case NORMAL:
                replyHeader.setVisibility(View.GONE);
                replyFooter.setVisibility(View.GONE);
                break;
            case LAST:
                replyHeader.setVisibility(View.GONE);
                replyFooter.setVisibility(View.VISIBLE);
                break;
        }
    }
}
