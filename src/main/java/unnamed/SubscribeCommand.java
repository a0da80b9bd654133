/*
 * Carries out a FollowCommand by booking its channel through ChannelManager into the activity's
 * current group, then reports the outcome to FollowCommand's onResult.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/** Books a channel into the page's current group. */
public class SubscribeCommand extends FollowCommand {

    public SubscribeCommand(HipuBaseAppCompatActivity activity, Channel channel, FollowCallback callback) {
        super(activity, channel, callback);
    }

    @Override
    protected void perform() {
        // With no activity the group id is null, and the booking still runs.
        String groupId = activity != null ? activity.currentGroupId : null;
        // Result 0 is success; the booked channel replaces the one given.
        ChannelManager.getInstance().bookChannel(groupId, channel, "channel_news_list", -1,
                new ChannelManager.OnChannelBookListener() {
                    @Override
                    public void onChannelBookResult(int result, Channel newChannel) {
                        // Only the id is copied back, so holders of the given channel see the
                        // booked id; a reply carrying the same object skips the copy.
                        if (result == 0 && newChannel != null && newChannel != channel) {
                            channel.id = newChannel.id;
                        }
                        onResult(result == 0);
                    }
                });
    }
}
