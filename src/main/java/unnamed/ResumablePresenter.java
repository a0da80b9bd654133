package unnamed;

import android.app.Activity;
import android.view.View;

import com.wellatro.video.model.IVideoData;

/**
 * A video presenter that follows its page: it pauses, resumes and is released with the activity,
 * and can be paused and resumed by hand (dialogs over the video). One that also shows ads before
 * a video starts it through playVideo with the ad view; the plain one starts nothing there.
 */
public interface ResumablePresenter {
    String TAG = "ResumablePresenter";

    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityDestroy(Activity activity);

    default void doPause() {
    }

    default void doResume() {
    }

    default boolean playVideo(Activity activity, View view, View adView, View container, int x, int y,
                              IVideoData videoData) {
        return false;
    }
}
