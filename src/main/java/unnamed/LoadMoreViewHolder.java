/*
 * A row at the end of a list: when tapped, it swaps its button for a progress bar, asks the
 * callback for more items and logs an analytics event. Nothing here sets the views back.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.wellatro.news.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public View loadMoreButton;
    public ProgressBar loadingBar;

    public LoadMoreViewHolder(View loadMoreView, final LoadMoreCallback callback) {
        super(loadMoreView);
        // The listener reads loadingBar and loadMoreButton, which are assigned just below; this
        // works because no tap can arrive before the constructor returns.
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingBar.setVisibility(View.VISIBLE);
                loadMoreButton.setVisibility(View.GONE);
                callback.loadMore();
                AnalyticsReporter.reportEvent(itemView.getContext(), "moreComment");
            }
        });
        loadingBar = (ProgressBar) loadMoreView.findViewById(R.id.progressbar);
        loadMoreButton = loadMoreView.findViewById(R.id.btnMore);
    }
}
