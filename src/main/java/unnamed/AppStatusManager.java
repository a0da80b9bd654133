package unnamed;

/**
 * Where the app is when something happens: 1 in the front, 2 in the background.
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getStatus() {
        return AppStateMonitor.getInstance().isForeground() ? 1 : 2;
    }
}
