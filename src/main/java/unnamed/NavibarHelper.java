package unnamed;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

/** What the home screen does when a list card starts audio: its expanded panel folds away. */
public class NavibarHelper {

    /** Folds the panel opened over the home screen (removes its shade). */
    public static void collapse(NavibarHomeActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.removeShade();
        }
    }

    public static void onAudioPlay(NavibarHomeActivity activity) {
        collapse(activity);
    }
}
