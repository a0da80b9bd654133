package unnamed;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * Saves the edited channels and opens the channel, a moment after the editor asked for it.
 */
public class DelayedLoadRunnable implements Runnable {
    private final ChannelListActivity activity;
    private final String channelId;
    private final boolean resetList;

    public DelayedLoadRunnable(ChannelListActivity activity, String channelId, boolean resetList) {
        this.activity = activity;
        this.channelId = channelId;
        this.resetList = resetList;
    }

    @Override
    public void run() {
        ChannelListActivity.requestChannel(activity, channelId, resetList, null);
    }
}
