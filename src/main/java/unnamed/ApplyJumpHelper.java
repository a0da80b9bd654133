package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

/**
 * Opens a navigation entry that points at the partner's application page: its url (actionId) in
 * the app's web page screen, titled with the entry's title.
 */
public class ApplyJumpHelper {
    private final Context context;

    public ApplyJumpHelper(Context context) {
        this.context = context;
    }

    public void jump(FullContentNaviItem item) {
        if (context == null || item == null || TextUtils.isEmpty(item.actionId)) {
            return;
        }
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", item.actionId);
        intent.putExtra("title", item.title);
        context.startActivity(intent);
    }
}
