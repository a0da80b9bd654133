package unnamed;

/**
 * EventBus event: the user subscribed to (status 1) or unsubscribed from a theme.
 */
public class ThemeSubscribeEvent {
    private final int themeId;
    private final int status;

    public ThemeSubscribeEvent(int themeId, int status) {
        this.themeId = themeId;
        this.status = status;
    }

    public int themeId() {
        return themeId;
    }

    public int subscribeStatus() {
        return status;
    }
}
