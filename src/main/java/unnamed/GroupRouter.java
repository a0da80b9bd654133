package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.search.SearchChannelActivity;

/**
 * Opens pages from a channel group's top bar.
 */
public final class GroupRouter {
    private GroupRouter() {
    }

    /** Opens the search page, searching from the group {@code groupId}. */
    public static void openSearch(Context context, String groupId, Group group) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SearchChannelActivity.class);
        intent.putExtra("position", "group_top_bar");
        intent.putExtra("srcChnId", groupId);
        intent.putExtra("search_type", 1);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
