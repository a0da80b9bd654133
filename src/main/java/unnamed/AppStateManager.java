package unnamed;

import com.wellatro.news.ui.guide.NewUserGuideActivity;

/**
 * What the app shows now that a popup must not cover: the splash ad, the first-run guide, or a
 * global dialog.
 */
public class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowingSplash() {
        return SplashStatsHelper.isSplashShowing();
    }

    public boolean isShowingGuide() {
        return ActivityStack.getInstance().getCurrentActivity() instanceof NewUserGuideActivity;
    }

    public boolean isShowingDialog() {
        return GlobalDialogManager.getInstance().isShowing();
    }
}
