/*
 * Saves the channel editor's result and then leaves it. The task copies the edited channel list on
 * construction and works out which of the group's old channels now sit among the other channels,
 * so it can send them as deleted. It shows the editor's loading view and asks ChannelManager to
 * save the group, and every path, with or without a group, ends in finish. finish either hands the
 * result to a set callback or opens the home screen and closes the activity itself.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.ChannelListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaves the channel editor: the group's channels as edited (order, added, removed) are saved on the
 * server, then the home screen opens at the channel asked for (or the one that was shown).
 */
public class ChannelFetchTask {
    private final ChannelListActivity activity;
    private final ChannelGroup group;
    private final List<Channel> channels;
    private final List<ChannelItem> others;
    private boolean resetList;
    private ChannelFetchCallback callback;

    public ChannelFetchTask(ChannelListActivity activity, ChannelGroup group, List<Channel> channels,
                            List<ChannelItem> others) {
        this.activity = activity;
        this.group = group;
        // Copied so that changes to the caller's list after construction do not alter what is
        // sent.
        this.channels = new ArrayList<>(channels);
        this.others = others;
    }

    public void setResetList(boolean resetList) {
        this.resetList = resetList;
    }

    public void setCallback(ChannelFetchCallback callback) {
        this.callback = callback;
    }

    public void start(final String channelId) {
        // Without a group nothing is sent, and the task finishes with error code 0 as if the save
        // had succeeded.
        if (group == null) {
            finish(0, channelId);
            return;
        }
        // An old channel counts as deleted when its id matches the id of an item among the others;
        // for example, a group holding a and b with others holding b sends [b]. Old channels with
        // an empty id are never matched.
        List<String> deleted = new ArrayList<>();
        for (ChannelItem other : others) {
            for (Channel old : group.channels) {
                if (!TextUtils.isEmpty(old.id) && old.id.equals(other.id)) {
                    deleted.add(old.id);
                }
            }
        }
        // Nothing in this file hides the loading view again; finish goes on to a callback or
        // closes the activity.
        ChannelListActivity.getLoadingView(activity).setVisibility(android.view.View.VISIBLE);
        ChannelManager.getInstance().editChannel(group.groupId, group.name, channels, deleted,
                new ChannelManager.ChannelCreateCallback() {
                    @Override
                    public void onCreated(int errorCode, ChannelGroup saved) {
                        finish(errorCode, channelId);
                    }
                });
    }

    private void finish(int errorCode, String channelId) {
        // The back-handled flag is cleared before anything else, so back works again whichever way
        // the task ends.
        ChannelListActivity.setBackHandled(activity, false);
        if (errorCode != 0) {
            ToastUtil.showToast(R.string.operation_fail, false);
        }
        // A set callback takes over navigation, and the task then neither opens the home screen
        // nor finishes the activity.
        if (callback != null) {
            callback.onChannelFetched(errorCode, channelId);
            return;
        }
        String target = channelId != null ? channelId : ChannelListActivity.getChannelAdapter(activity).getCurrentChannelId();
        // With no channel asked for, the editor's current channel is opened; the third argument is
        // true when resetList is set or the save returned 0.
        NavibarHomeActivity.launchWithEdit(activity, target, resetList || errorCode == 0, false);
        activity.finish();
    }
}
