package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The event "the bottom navigation was shown or hidden" (visible), and the factory that makes
 * it (getInstance().create(visible)).
 */
public class NavigationEventFactory implements IBaseEvent {
    private static final NavigationEventFactory INSTANCE = new NavigationEventFactory(false);

    public final boolean visible;

    private NavigationEventFactory(boolean visible) {
        this.visible = visible;
    }

    public static NavigationEventFactory getInstance() {
        return INSTANCE;
    }

    public NavigationEventFactory create(boolean visible) {
        return new NavigationEventFactory(visible);
    }

    public NavigationEventFactory createEvent(boolean visible) {
        return create(visible);
    }
}
