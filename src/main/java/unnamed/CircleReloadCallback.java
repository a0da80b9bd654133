package unnamed;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;

/** The user's circles listed again (after a login): the share page lists them. */
public class CircleReloadCallback implements CircleCallback {
    private final PublishURLToCircleActivity activity;

    public CircleReloadCallback(PublishURLToCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Circle circle) {
        if (PublishURLToCircleActivity.getAdapter(activity) != null) {
            CircleListAdapter.refresh(PublishURLToCircleActivity.getAdapter(activity));
        }
    }
}
