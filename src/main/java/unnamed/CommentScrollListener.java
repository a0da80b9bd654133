/*
 * Hides the soft keyboard on the detail page once the user starts dragging the comment list;
 * settling and idle states leave it alone, so scrolls not made by a finger do not close it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.social.ui.comment.FeedDetailActivity;

/** Dragging the post's comments puts the keyboard away. */
public class CommentScrollListener extends RecyclerView.OnScrollListener {
    private final FeedDetailActivity activity;

    public CommentScrollListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            FeedDetailActivity.hideKeyboardOf(activity);
        }
    }
}
