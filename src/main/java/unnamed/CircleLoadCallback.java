package unnamed;

import com.wellatro.news.social.ui.feed.UserFeedActivity;

/** The user's circles are known: the member's posts redraw with them. */
public class CircleLoadCallback implements CircleCallback {
    private final UserFeedActivity activity;

    public CircleLoadCallback(UserFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Circle circle) {
        if (errorCode == 0 && !activity.isFinishing()) {
            EventBusManager.getInstance().post(new FeedChangedEvent());
        }
    }
}
