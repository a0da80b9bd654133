package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.AllClickParamData;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.io.File;
import java.util.Map;

/**
 * Where a click on an ad leads: the ad's deep link when an installed app takes it, else its
 * landing page (click url, macros filled) in the in-app web view.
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
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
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
     * Action 1 downloads the ad's app (its click url) into the file ApkInstallHelper looks for.
     */
    public void handleAction(Context context, int action, Object extra) {
        if (action != 1 || context == null || card == null || TextUtils.isEmpty(card.getClickUrl())) {
            return;
        }
        File apk = ApkInstallHelper.getApkFile(card);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (apk == null || apk.exists() || manager == null) {
            return;
        }
        manager.enqueue(new DownloadManager.Request(Uri.parse(card.getClickUrl()))
                .setMimeType("application/vnd.android.package-archive")
                .setDestinationUri(Uri.fromFile(apk)));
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
