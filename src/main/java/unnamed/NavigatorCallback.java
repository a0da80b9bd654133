/*
 * Handles the channel categories response for ChannelListActivity: it hides the loading view,
 * collects the top-level channels and every category's channels, and appends each one that matches
 * no subscribed channel to the other-channels adapter, which is then refreshed.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * The channel navigator arrived: its channels that are not subscribed become the other channels.
 */
public class NavigatorCallback implements CommentCallback {
    private final ChannelListActivity activity;

    public NavigatorCallback(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(ApiResponse response) {
        // The loading view is hidden even when no navigator came back.
        ChannelListActivity.getLoadingView(activity).setVisibility(View.GONE);
        ChannelListResponse navigator = ((ChannelCategoriesRequest) response).getCategories();
        if (navigator == null) {
            return;
        }
        OtherChannelAdapter others = ChannelListActivity.getOtherAdapter(activity);
        java.util.List<ChannelItem> all = new java.util.ArrayList<>(navigator.channels);
        for (CategoryInfo category : navigator.categories) {
            all.addAll(category.channels);
        }
        for (ChannelItem channel : all) {
            if (!isSubscribed(channel)) {
                // Each channel is appended at the current end, keeping the collected order.
                others.addChannel(others.getCount(), channel);
            }
        }
        others.notifyDataSetChanged();
    }

    private boolean isSubscribed(ChannelItem channel) {
        for (Channel mine : ChannelListActivity.getChannelAdapter(activity).getChannels()) {
            // A channel counts as subscribed when its id or its name equals that of a subscribed
            // channel; a null id or name is never matched.
            if (channel.id != null && channel.id.equals(mine.id) || channel.name != null && channel.name.equals(mine.name)) {
                return true;
            }
        }
        return false;
    }
}
