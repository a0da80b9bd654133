package unnamed;

/**
 * Posts events to the pages; they go over the app's event bus (EventBusManager), whatever bus
 * number the caller names.
 */
public class EventDispatcher {

    public static EventBusManager getDefault() {
        return EventBusManager.getInstance();
    }

    public static EventBusManager getInstance() {
        return getDefault();
    }

    public static EventBusManager getInstance(int bus) {
        return getDefault();
    }
}
