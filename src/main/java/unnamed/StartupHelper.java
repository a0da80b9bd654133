package unnamed;

import android.app.Application;

/**
 * App start state: whether this is the first run, and setting up what a start needs when the app
 * is entered through a deeplink before its normal start ran.
 */
public class StartupHelper {
    private static final StartupHelper instance = new StartupHelper();

    public static StartupHelper getInstance() {
        return instance;
    }

    public boolean isFirstLaunch() {
        return ChannelState.getInstance().isFirstLaunch();
    }

    public static void initializeApp(Application application, boolean fromDeeplink) {
        AppContext.init(application);
        InsightConfig.getInstance();
    }
}
