package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.json.JSONObject;

/**
 * Opens the screens that deeplinks and ads point to.
 */
public class ActivityNavigator {

    /** Opens what a deeplink's JSON names: a doc (docid) or a web page (url), and closes the router. False if neither. */
    public static boolean parseDeepLink(Activity activity, String json) {
        JSONObject deepLink = DeepLinkParser.parse(json);
        if (deepLink == null) {
            return false;
        }
        String docId = deepLink.optString("docid");
        if (!TextUtils.isEmpty(docId)) {
            NewsActivity.outSideLaunchActivity(activity, docId, 34);
            activity.finish();
            return true;
        }
        String url = deepLink.optString("url");
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, HipuWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("source_type", 34);
            activity.startActivity(intent);
            activity.finish();
            return true;
        }
        return false;
    }

    public static void openMainPage(Activity activity) {
        activity.startActivity(new Intent(activity, NavibarHomeActivity.class));
        activity.finish();
    }

    /** Starts the intent from the application context, so it runs in a task of its own. */
    public static void startIntent(Intent intent) {
        Context context = AppContext.get();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** An ad's profile event opens the signed-in user's profile page. */
    public static void handleAdEvent(Activity activity) {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.utk)) {
            ProfileFeedActivityV2.launchActivity(activity, account.utk);
        }
    }
}
