package unnamed;

/**
 * The app's event bus: the default greenrobot EventBus (subscribers mark their methods with
 * org.greenrobot.eventbus.Subscribe).
 */
public class EventBus {

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static org.greenrobot.eventbus.EventBus getInstance() {
        return getDefault();
    }
}
