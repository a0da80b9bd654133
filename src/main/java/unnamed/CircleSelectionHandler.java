package unnamed;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;

/** The share page's circle: the one chosen in its list. */
public class CircleSelectionHandler implements CircleSelectionListener {
    private final PublishURLToCircleActivity activity;

    public CircleSelectionHandler(PublishURLToCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCircleSelected(Circle circle) {
        PublishURLToCircleActivity.selectCircle(activity, circle);
    }
}
