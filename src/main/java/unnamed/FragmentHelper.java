package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wellatro.news.favorite.content.ContextMenuFavorite;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Puts fragments into activities, and opens a context-menu favorite at its saved place.
 */
public final class FragmentHelper {
    /** The tag type last clicked in a favorites list. */
    public static String TAG;

    private FragmentHelper() {
    }

    /** Adds {@code fragment} into container {@code containerId} now. */
    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    /** Opens the favorite's doc in the news page, scrolled to the saved place. */
    public static void openContextMenuFavorite(ContextMenuFavorite favorite, Activity activity) {
        if (favorite == null || activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", favorite.mSourceDocId);
        intent.putExtra("source_type", 10);
        intent.putExtra("favorite_id", favorite.mFavoriteId);
        intent.putExtra("cmf_jump_info", favorite.getStartPosArrayString());
        activity.startActivity(intent);
    }
}
