package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.wellatro.news.presenter.VideoPresenterFactory;

/**
 * Follows the lifecycle of the pages that play videos, so their players are made, paused, resumed
 * and released with them.
 */
public interface VideoLifecycleListener {
    void onActivityCreate(Activity activity, FloatViewContract floatView, VideoPresenterFactory.VideoPresenterHolder... holders);

    void onActivityDestroy(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);

    void onFragmentCreate(Fragment fragment, FloatViewContract floatView, VideoPresenterFactory.VideoPresenterHolder... holders);

    void onFragmentDestroy(Fragment fragment);

    void onFragmentPause(Fragment fragment);

    void onFragmentRemove(Fragment fragment);

    void onFragmentResume(Fragment fragment);
}
