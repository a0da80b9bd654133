package unnamed;

import android.content.Intent;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a notification is clicked while the app is in the foreground; carries the click
 * intent.
 */
public class NotificationClickEvent implements IBaseEvent {
    public final Intent intent;

    public NotificationClickEvent(Intent intent) {
        this.intent = intent;
    }
}
