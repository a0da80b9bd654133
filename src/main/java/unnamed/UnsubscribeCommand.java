/*
 * Performs the FollowCommand by deleting the channel through ChannelManager. It reports
 * onResult(true) only when the delete listener receives 0.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/** Removes a booked channel. */
public class UnsubscribeCommand extends FollowCommand {

    public UnsubscribeCommand(HipuBaseAppCompatActivity activity, Channel channel, FollowCallback callback) {
        super(activity, channel, callback);
    }

    @Override
    protected void perform() {
        // Result 0 is success.
        ChannelManager.getInstance().deleteChannel(channel, new ChannelManager.OnChannelDeleteListener() {
            @Override
            public void onChannelDelete(int result) {
                // Any nonzero result is reported as a failure.
                onResult(result == 0);
            }
        });
    }
}
