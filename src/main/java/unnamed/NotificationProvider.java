package unnamed;

import android.content.Intent;

/**
 * A notification kind served by its own service: its name, its service class, and how it refreshes
 * its notification.
 */
public interface NotificationProvider {
    void update(Intent intent);

    Class getServiceClass();

    String name();
}
