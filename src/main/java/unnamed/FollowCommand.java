package unnamed;

import androidx.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Follows or unfollows a channel for a page, telling the callback when it starts and how it ends.
 * Run it through a {@link CommandRunner}.
 */
public abstract class FollowCommand {

    /** Told when a follow or unfollow starts and how it ends. */
    public interface FollowCallback {
        void onCommandStart();

        void onCommandSuccess(@NonNull Channel channel);

        void onCommandFail();
    }

    protected final HipuBaseAppCompatActivity activity;
    protected final Channel channel;
    protected final FollowCallback callback;

    protected FollowCommand(HipuBaseAppCompatActivity activity, Channel channel, FollowCallback callback) {
        this.activity = activity;
        this.channel = channel;
        this.callback = callback;
    }

    /** Starts the follow or unfollow; the callback hears the result. */
    public void execute() {
        if (callback != null) {
            callback.onCommandStart();
        }
        if (channel == null) {
            onResult(false);
            return;
        }
        perform();
    }

    protected abstract void perform();

    protected void onResult(boolean success) {
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onCommandSuccess(channel);
        } else {
            callback.onCommandFail();
        }
    }
}
