/*
 * Footer row of the comment list that shows either a spinner with a loading message or an
 * all-loaded message.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;

public class CommentLoadingHolder extends RecyclerView.ViewHolder {
    private ProgressBar progressBar;
    private TextView messageView;
    public CommentLoadingHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        messageView = (TextView) itemView.findViewById(R.id.messageTxt);
    }

    /**
     * When loadingMore is true, showing this row also calls fetchFirstPage on the adapter, so
     * every call in loading state starts a fetch. When it is false, only the view changes.
     */
    public void showLoadingState(CommentAdapter commentAdapter, boolean loadingMore) {
        if (loadingMore) {
            progressBar.setVisibility(View.VISIBLE);
            messageView.setText(itemView.getResources().getString(R.string.comment_loading));
        } else {
            progressBar.setVisibility(View.GONE);
            messageView.setText(itemView.getResources().getString(R.string.all_comment_loaded));
        }
        if (loadingMore) {
            //开始拉数据
            commentAdapter.fetchFirstPage();
        }
    }
}
