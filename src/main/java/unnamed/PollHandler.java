package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler for poll message 1: it has the controller fetch its data and schedules the
 * next poll.
 */
public class PollHandler extends Handler {
    private final NotificationProvider provider;
    private final PollController controller;

    public PollHandler(NotificationProvider provider, PollController controller) {
        super(Looper.getMainLooper());
        this.provider = provider;
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Logger2.d("notification_log", "poll:" + provider.name());
            controller.updateData();
            controller.pollMessage(false);
        }
    }
}
