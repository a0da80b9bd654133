package unnamed;

import android.app.Activity;

import com.wellatro.video.VideoManager;

/**
 * Hands an activity's pause, resume and destroy to the video manager, so the page's video stops,
 * comes back and is released with the page.
 */
public class DefaultResumablePresenter implements ResumablePresenter {

    public void onActivityPause(Activity activity) {
        VideoManager.getInstance().onActivityPause(activity);
    }

    public void onActivityResume(Activity activity) {
        VideoManager.getInstance().onActivityResume(activity);
    }

    public void onActivityDestroy(Activity activity) {
        VideoManager.getInstance().onActivityDestroy(activity);
    }
}
