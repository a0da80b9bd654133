package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.social.ui.CircleActivity;

/** The circle page's side of its post list: the page moves its title and join action as the list scrolls. */
public class CircleFeedCallback extends FeedListCallback {
    private final CircleActivity activity;

    public CircleFeedCallback(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dy) {
        activity.onScrolled(recyclerView, dy);
    }
}
