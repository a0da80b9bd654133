package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * What an ad card does when the user acts on it: open it (its deep link, else its landing page),
 * download its app, or send a sign-up form; each is reported to the ad server.
 */
public class AdCardHandler {
    private final AdCard ad;

    public AdCardHandler(AdCard ad) {
        this.ad = ad;
    }

    /** Opens the ad; false when there is nothing to open. */
    public boolean open(Context context) {
        AdClickTracker.trackEvent(ad, "click");
        String deepLink = ad.getDeepLinkUrl();
        if (!TextUtils.isEmpty(deepLink)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AdClickTracker.trackLaunchStart(ad);
                context.startActivity(intent);
                AdClickTracker.trackLaunchSuccess(ad);
                return true;
            }
        }
        return openLandingPage(context);
    }

    /** Opens the ad's landing page; false when it has none. */
    public boolean openLandingPage(Context context) {
        if (TextUtils.isEmpty(ad.getUrl())) {
            return false;
        }
        HipuWebViewActivity.startAdCard(context, ad, System.currentTimeMillis());
        return true;
    }

    /** Dials the phone number of a call ad; an ad with none opens as usual. */
    public void call(Context context) {
        if (TextUtils.isEmpty(ad.phoneNumber)) {
            open(context);
            return;
        }
        AdClickTracker.trackEvent(ad, "click");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ad.phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the installed app, else downloads it. */
    public void download(Context context) {
        String pkg = ad.getPackageName();
        if (AdClickTracker.isAppInstalled(pkg, context)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent != null) {
                AdClickTracker.trackLaunchStart(ad);
                context.startActivity(intent);
                AdClickTracker.trackLaunchSuccess(ad);
                return;
            }
        }
        String name = TextUtils.isEmpty(ad.title) ? "app" : ad.title;
        AdClickTracker.downloadApk(context, ad, name, AdClickTracker.apkFileName(name), true);
    }

    /** Sends the sign-up form of the ad (name and phone). */
    public void submit(String name, String phone, Context context) {
        AdReportRequest request = new LingxiLogUploadRequest(null);
        request.reportEvent(ad, "sign_up", null);
        request.putField("name", name);
        request.putField("phone", phone);
        request.dispatch();
    }
}
