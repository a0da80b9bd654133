/*
 * Routes a video card either to an external player app or to an in-app web page, and reports the
 * route taken as an analytics event. openYouku picks one app link and one web link from the card
 * and tries an ACTION_VIEW intent first. It falls back to HipuWebViewActivity when the app link is
 * empty or nothing handles it. Each path that returns normally calls the Callback once.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.YoukuVideoCard;

import java.util.HashMap;

/**
 * Opens a Youku video: in the Youku app when it is installed, else its web page here. The callback
 * gets "open_youku_from_app" or "open_youku_from_h5" on success.
 */
public class YoukuHelper {
    public static final String TAG = "YoukuHelper";

    /**
     * Built eagerly; the helper has no fields, so one shared instance serves every caller.
     */
    private static final YoukuHelper INSTANCE = new YoukuHelper();

    public interface Callback {
        void onResult(boolean success, String message);
    }

    public static YoukuHelper getInstance() {
        return INSTANCE;
    }

    /** inline picks the card's inline links (playing in place) where it has them. */
    public void openYouku(Context context, YoukuVideoCard card, Callback callback, boolean inline) {
        // The callback is called on every path without a null check, so it must not be null.
        if (context == null || card == null) {
            callback.onResult(false, "no youku video");
            return;
        }
        // An inline link wins only when inline is asked for and that link is non-empty: inline
        // true with an empty urlAndroid_inline still uses urlAndroid.
        String appUrl = inline && !TextUtils.isEmpty(card.urlAndroid_inline) ? card.urlAndroid_inline : card.urlAndroid;
        String h5Url = inline && !TextUtils.isEmpty(card.h5_inline) ? card.h5_inline : card.h5;
        if (!TextUtils.isEmpty(appUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            // Android requires a new task when an activity is started from a context that is not
            // an Activity.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                callback.onResult(true, "open_youku_from_app");
                return;
            } catch (ActivityNotFoundException e) {
                // Youku is not installed: the web page below.
            }
        }
        // Reached when the app link is empty or no installed app can handle it.
        if (!TextUtils.isEmpty(h5Url)) {
            HipuWebViewActivity.start(context, h5Url, null, null);
            callback.onResult(true, "open_youku_from_h5");
            return;
        }
        callback.onResult(false, "youku video has no link");
    }

    /**
     * The event's "from" entry is "app" or "h5", following fromApp.
     */
    public void reportOpenYouku(String title, String docId, boolean fromApp) {
        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("docid", docId);
        map.put("from", fromApp ? "app" : "h5");
        AnalyticsReporter.reportEventMap(HipuApplication.getInstance(), "open_youku", map);
    }

    public void reportOpen(String title, String docId, boolean fromApp) {
        reportOpenYouku(title, docId, fromApp);
    }
}
