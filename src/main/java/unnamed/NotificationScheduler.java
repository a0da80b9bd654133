/*
 * Starts a service's polling through its pollMessage and stops it by removing queued what-1
 * messages from its pollHandler.
 */
package unnamed;

import com.wellatro.news.push.notification.NotificationBaseService;

/**
 * Starts and stops the periodic polling of a notification service.
 */
public class NotificationScheduler {
    private static final NotificationScheduler INSTANCE = new NotificationScheduler();

    public static NotificationScheduler getInstance() {
        return INSTANCE;
    }

    public void startPoll(NotificationBaseService service) {
        service.pollMessage(false);
    }

    public void cancelPoll(NotificationBaseService service) {
        // A service whose handler is still null has nothing queued on it, so there is nothing to
        // cancel.
        if (service.pollHandler != null) {
            service.pollHandler.removeMessages(1);
        }
    }
}
