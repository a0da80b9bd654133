package unnamed;

/**
 * App-wide events (bottom bar changes, app usage); they go over the app's event bus (EventBusManager).
 */
public class AppEventBus {

    public static EventBusManager getInstance() {
        return EventBusManager.getInstance();
    }
}
