package unnamed;

/**
 * The user's switch for the hot-search recommendation notification (settings page).
 */
public final class HotSearchSettings {

    private HotSearchSettings() {
    }

    public static boolean isEnabled() {
        return InsightConfig.getInstance().isNotificationRecommend();
    }
}
