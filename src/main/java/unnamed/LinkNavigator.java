package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * Opens a card's link in the app's web page screen. The flag (an expert's page) is only passed on
 * as the "expert" extra.
 */
public class LinkNavigator {
    public static void openLink(Context context, String url, boolean expert) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("expert", expert);
        context.startActivity(intent);
    }
}
