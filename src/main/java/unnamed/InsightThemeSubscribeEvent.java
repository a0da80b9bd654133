package unnamed;

/**
 * EventBus event: the user subscribed to (status 1) or unsubscribed from an insight theme.
 */
public class InsightThemeSubscribeEvent {
    private final int themeId;
    private final int status;

    public InsightThemeSubscribeEvent(int themeId, int status) {
        this.themeId = themeId;
        this.status = status;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getStatus() {
        return status;
    }
}
