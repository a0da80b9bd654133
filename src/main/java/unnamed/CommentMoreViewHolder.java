/*
 * Holds a reply row whose comment part is drawn by CommentItemBinder and whose footer asks the
 * helper for the next page of replies. A tap on the footer shows the spinner and calls
 * queryReplyNextPage; the spinner is hidden again only by setLoadMoreVisible(false).
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.holder.CommentItemBinder;
import com.wellatro.news.ui.comment.utils.CommentDetailHelper;

/** The last reply row with the "load more replies" footer under it. */
public class CommentMoreViewHolder extends BaseCommentViewHolder {
    private final CommentItemBinder commentView;
    public final ProgressBar progressBar;
    public final View moreView;

    public CommentMoreViewHolder(View itemView, final CommentDetailHelper helper) {
        super(itemView);
        commentView = new CommentItemBinder(itemView, helper, true);
        progressBar = itemView.findViewById(R.id.comment_progress);
        moreView = itemView.findViewById(R.id.comment_load_more);
        // The layout may lack the footer or the spinner, so each view is null-checked before use.
        if (moreView != null) {
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    helper.queryReplyNextPage();
                }
            });
        }
    }

    public CommentItemBinder getCommentView() {
        return commentView;
    }

    public void setLoadMoreVisible(boolean visible) {
        if (moreView != null) {
            moreView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // Showing the footer leaves the spinner as it is; hiding the footer also hides the spinner
        // so it does not keep turning after the last page.
        if (!visible && progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
