/*
 * Starts the media-account guide activity; all three public entry points do the same thing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.yidianhao.guide.WellaTroHaoNewUserGuideActivity;

/** Opens the page that recommends media accounts to follow (the "more" entries of the recommend cards). */
public final class WeMediaRecommendRouter {
    private WeMediaRecommendRouter() {
    }

    public static void open(Context context) {
        // A null context opens nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WellaTroHaoNewUserGuideActivity.class);
        // Outside an activity there is no task to join, so Android requires a new one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        open(context);
    }

    public static void openRecommendPage(Context context) {
        open(context);
    }
}
