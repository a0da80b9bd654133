package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.AllClickParamData;
import com.wellatro.news.ui.content.AdHipuWebViewActivity;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Where a click on an ad leads: the ad's deep link when an installed app takes it, else its
 * landing page (click url, macros filled) in the ad web view.
 */
public class AdClickRouter {
    private AdvertisementCard card;

    private AdClickRouter(AdvertisementCard card) {
        this.card = card;
    }

    public static AdClickRouter create(AdvertisementCard card) {
        return new AdClickRouter(card);
    }

    public static AdClickRouter from(AdvertisementCard card) {
        return create(card);
    }

    public static AdClickRouter of(AdvertisementCard card) {
        return create(card);
    }

    public static AdClickRouter createRouter(AdvertisementCard card) {
        return create(card);
    }

    /**
     * True when the click led somewhere.
     */
    public boolean handleClick(Context context) {
        return handleClick(context, null, null);
    }

    public boolean handleClick(Context context, Map<String, String> addition, AllClickParamData params) {
        if (context == null || card == null) {
            return false;
        }
        if (openApp(context)) {
            return true;
        }
        String url = AdUrlBuilder.appendClickParams(card.getClickUrl(), String.valueOf(card.getAid()), params);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(context, AdHipuWebViewActivity.class);
        intent.putExtra("ad_card", card);
        intent.putExtra("url", url);
        intent.putExtra("cid", System.currentTimeMillis());
        intent.putExtra("from", "ad");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public void open(Context context) {
        handleClick(context);
    }

    public void open(Context context, Map<String, String> addition, AllClickParamData params) {
        handleClick(context, addition, params);
    }

    public void launch(Activity activity) {
        handleClick(activity);
    }

    public void route(Context context) {
        handleClick(context);
    }

    /**
     * Third-party ads are opened the same way, from their own click url.
     */
    public void openThirdAd(Context context, Object clickInfo) {
        handleClick(context);
    }

    public void handleThirdAdClick(Context context, Object clickParams) {
        handleClick(context);
    }

    /**
     * Opens the ad's deep link; false when the ad has none or no installed app takes it.
     */
    public boolean openApp(Context context) {
        if (context == null || card == null || TextUtils.isEmpty(card.getDeeplinkUrl())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(card.getDeeplinkUrl()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Action 1 downloads the ad's app (its click url) with the app's download manager into the file
     * ApkInstallHelper looks for; the ad's cards follow it through DownloadEvents (2 downloading
     * with its percent, 8 downloaded, 16 failed).
     */
    public void handleAction(Context context, int action, Object extra) {
        if (action != 1 || context == null || card == null || TextUtils.isEmpty(card.getClickUrl())) {
            return;
        }
        File apk = ApkInstallHelper.getApkFile(card);
        if (apk == null || apk.exists()) {
            return;
        }
        final AdvertisementCard ad = card;
        // "downloading" goes out before the download starts: its worker may already report the end
        post(ad, 2, 0);
        DownloadEntity entity = new DownloadTaskBuilder().url(card.getClickUrl())
                .dir(apk.getParent()).fileName(apk.getName()).build();
        YDDownloadManager.Companion.getInstance().addTask(entity, new DownloadListener() {
            @Override
            public void onProgress(String id, long downloaded, long total, float progress) {
                post(ad, 2, (int) (progress * 100));
            }

            @Override
            public void onFinish(String id, File file) {
                post(ad, 8, 100);
            }

            @Override
            public void onError(String id, String errorMessage) {
                post(ad, 16, ad.getDownloadProgress());
            }
        });
        YDDownloadManager.Companion.getInstance().triggerWaiting();
    }

    private static void post(AdvertisementCard ad, int status, int progress) {
        EventBus.getDefault().post(new DownloadEvent(ad.getAid(), status, progress, false, ad.getPackageName()));
    }

    /**
     * The router now serves another ad (a recycled view).
     */
    public void update(AdvertisementCard card) {
        this.card = card;
    }

    public void release() {
        card = null;
    }
}
