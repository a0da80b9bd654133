package unnamed;

import com.wellatro.news.ui.navibar.ChannelListActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

/**
 * Swiping the channel editor away leaves it as the back key does.
 */
public class ChannelSwipingListener implements SwipableVerticalLinearLayout.OnSwipingListener {
    private final ChannelListActivity activity;

    public ChannelSwipingListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeComplete() {
        activity.onBackPressed();
    }
}
