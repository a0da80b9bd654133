package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.push.notification.recommend.NotificationRecommendService;

/**
 * Tells the hot-search notification service that its switch changed: "open" when it is first
 * shown, "update" otherwise; the service polls or stops itself according to the setting.
 */
public final class SearchHotNotifier {

    private SearchHotNotifier() {
    }

    public static void update(boolean open, boolean enabled) {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, NotificationRecommendService.class);
        intent.putExtra("notification_action", open ? "notification_open" : "notification_update");
        intent.putExtra("enabled", enabled);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // background start not allowed (Android O+): the service picks the setting up on its
            // next start
        }
    }
}
