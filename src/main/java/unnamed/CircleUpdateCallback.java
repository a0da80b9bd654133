package unnamed;

import com.wellatro.news.social.ui.feed.UserFeedActivity;

/** A join held over a login is done: the user's circles are listed again. */
public class CircleUpdateCallback implements CircleCallback {
    private final UserFeedActivity activity;

    public CircleUpdateCallback(UserFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Circle circle) {
        if (errorCode != 0) {
            ToastUtils.show("加入失败", false);
        } else {
            UserFeedActivity.requestCircles(activity);
        }
    }
}
