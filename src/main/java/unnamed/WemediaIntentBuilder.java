package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.lists.ContentListActivity;

/** Builds the intent that opens a media account's page from a push. */
public class WemediaIntentBuilder {
    private final Context context;

    public WemediaIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent withId(String wemediaId) {
        return ContentListActivity.createPushIntent(context, wemediaId, null);
    }
}
