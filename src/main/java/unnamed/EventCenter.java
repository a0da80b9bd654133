package unnamed;

/**
 * Where views and pages register for events; they go over the app's event bus (EventBusManager).
 */
public class EventCenter {

    public static EventBusManager getInstance() {
        return EventBusManager.getInstance();
    }
}
