package unnamed;

/**
 * EventBus event: the user subscribed to (status 1) or unsubscribed from an insight theme.
 */
public class InsightThemeSubscribeEvent {
    private final String themeId;
    private final int status;

    public InsightThemeSubscribeEvent(String themeId, int status) {
        this.themeId = themeId;
        this.status = status;
    }

    public String getThemeId() {
        return themeId;
    }

    public int getStatus() {
        return status;
    }
}
