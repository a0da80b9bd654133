package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.wellatro.news.presenter.VideoPresenterFactory;

/**
 * A video presenter follows the life of the screen (activity or fragment) that hosts its player;
 * each call does nothing unless the presenter needs it.
 */
public interface PresenterBase {
    /** True for the stand-in presenter used where no player exists. */
    default boolean isNullable() {
        return false;
    }

    default void onActivityCreate(Activity activity, FloatViewContract floatView,
                                  VideoPresenterFactory.VideoPresenterHolder... videoPresenterHolders) {
    }

    default void onActivityResume(Activity activity) {
    }

    default void onActivityPause(Activity activity) {
    }

    default void onActivityDestroy(Activity activity) {
    }

    default void onFragmentCreate(Fragment fragment, FloatViewContract floatView,
                                  VideoPresenterFactory.VideoPresenterHolder... videoPresenterHolders) {
    }

    default void onFragmentResume(Fragment fragment) {
    }

    default void onFragmentPause(Fragment fragment) {
    }

    default void onFragmentDestroy(Fragment fragment) {
    }

    default void onFragmentRemove(Fragment fragment) {
    }
}
