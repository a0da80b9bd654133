/*
 * Static helpers that recognise app-specific url schemes and hand urls, doc ids and talk data to
 * other activities through Intents. The is...Url checks parse the scheme with Uri and compare it
 * to fixed strings, to the ECommerceScheme table or to sets from InsightConfig, so a caller can
 * test a url first and then pick an opener. openUrlInExternalApp, reached through openScheme,
 * handleScheme and o, starts an activity only after hasActivityForUrl finds a handler, and that
 * lookup needs ChannelState to hold a Context. hapAppIds is shared static state: updateHapAppIds
 * fills it, and getHapAppIdFromUrl and openHapApp read it. The local deeplink openers build a
 * nested JSON payload, and two of them submit report event 801 after trying the start.
 */
package com.wellatro.news.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelState;
import unnamed.DistributionHelper;
import unnamed.InsightConfig;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.ReportEvent;

public class SchemeUtil {
    public static final String logTag = "SchemeUtil";
    /**
     * Prefixes of hap urls that openHapApp may launch; empty until updateHapAppIds first runs,
     * then replaced as a whole on each non-null update. It is a plain ArrayList with no locking.
     */
    public static final Collection<String> hapAppIds = new ArrayList<>();

    /**
     * Returns src with a back_url parameter that links back into this app, using the name of the
     * first channel keyword found in the order tested, or the normal name when none matches. Only
     * urls whose scheme equals the one tested below gain the parameter; others come back
     * unchanged. Null or empty inputs give null.
     */
    public static String appendZhihuBackUrl(String src, String channel) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(channel)) {
            return null;
        }
        StringBuilder builder = new StringBuilder(src);
        String mPackageName = "ydnormal";
        if (channel.contains("xiaomi")) {
            mPackageName = "ydxiaomi";
        } else if (channel.contains("dress")) {
            mPackageName = "yddress";
        } else if (channel.contains("slim")) {
            mPackageName = "ydslim";
        } else if (channel.contains("food")) {
            mPackageName = "ydfood";
        }
        try {
            Uri uri = Uri.parse(src);
            if (TextUtils.equals(uri.getScheme(), "zhihu")) {
                if (!src.contains("?")) {
                    builder.append('?');
                }
                if (!builder.toString().endsWith("?")) {
                    builder.append('&');
                }
                builder.append("back_url=");
                // The whole back link is URL-encoded as UTF-8 so its own "://", '?' and '&' stay
                // inside the one back_url value.
                builder.append(URLEncoder.encode(mPackageName + "://deeplink?return=true&src=" + "zhihu", "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so in practice this branch does
            // not run; if it did, src would come back without the parameter.
            Logger2.logException(e);
            return new StringBuilder(src).toString();
        }
        return builder.toString();
    }

    /**
     * Wraps the web url src in a fixed open-app link whose backURL points into this app and whose
     * h5Url carries src. Both values go through the one-argument URLEncoder.encode, which uses the
     * platform default charset. Null or empty inputs give null, and channel only switches the
     * back-link name.
     */
    public static String buildTaobaoOpenUrl(String src, String channel) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(channel)) {
            return null;
        }
        String mPackageName = "ydnormal";
        if (channel.contains("xiaomi")) {
            mPackageName = "ydxiaomi";
        }
        String backUrl = mPackageName + "://deeplink?return=true&src=taobao";
        return "tbopen" + "://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&bootImage=0&source=alimama&appkey=YOUR_APP_KEY" + "&backURL=" + URLEncoder.encode(backUrl) + "&h5Url=" + URLEncoder.encode(src) + "&bc_fl_src=tunion_wl_tk_content";
    }

    /**
     * Case-insensitive search of the ECommerceScheme table that returns the display name of the
     * first entry whose scheme matches. Two entries share one name. No match or a null scheme
     * gives an empty string.
     */
    public static String getEcommerceAppName(String scheme) {
        for (ECommerceScheme value : ECommerceScheme.values()) {
            if (value.app_scheme.equalsIgnoreCase(scheme)) {
                return value.app_name;
            }
        }
        return "";
    }

    /**
     * Returns true only when scheme is non-empty, hasActivityForUrl finds a non-web handler and
     * startActivity does not throw. FLAG_ACTIVITY_NEW_TASK lets callers pass a Context that is not
     * an Activity. Any exception from the start is logged and turns into false.
     */
    public static boolean openUrlInExternalApp(Context context, String scheme) {
        if (!TextUtils.isEmpty(scheme) && hasActivityForUrl(scheme)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                Logger.log(logTag, "Activity not found.");
                Logger2.logException(e);
            }
        }
        return false;
    }

    /** Opens the url (a scheme of another app, a tel: link...) in the app that handles it. */
    public static boolean openScheme(Context context, String scheme) {
        return openUrlInExternalApp(context, scheme);
    }

    /**
     * Behaves exactly like openScheme.
     */
    public static boolean handleScheme(Context context, String scheme) {
        return openUrlInExternalApp(context, scheme);
    }

    /**
     * A third entry point with the same result as openUrlInExternalApp.
     */
    public static boolean o(Context context, String scheme) {
        return openUrlInExternalApp(context, scheme);
    }

    /** Opens the article with that doc id. */
    public static void open(Context context, String docId) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        // Unlike the external openers, nothing here catches a failed start, so an exception from
        // startActivity reaches the caller.
        Intent intent = new Intent(context, com.wellatro.news.ui.content.NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the launcher entry of packageName. An unknown package gives a null launch intent, and
     * the exception from using it is caught and logged like a failed start.
     */
    public static void launchAppByPackage(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.log(logTag, "Activity not found.");
            Logger2.logException(e);
        }
    }

    /**
     * Opens the dialer with the number filled in rather than placing a call. The activity starts
     * only if something resolves the intent against the ChannelState Context. True means no
     * exception was thrown, whether or not a dialer resolved; false follows only a caught
     * exception.
     */
    public static boolean dialPhone(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            if (intent.resolveActivity(ChannelState.getInstance().getContext().getPackageManager()) != null) {
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return false;
    }

    public static void updateHapAppIds(JSONArray result) {
        // A null array leaves the current ids untouched; otherwise the list is cleared and
        // refilled, with optString turning non-string entries into their string form.
        if (result != null) {
            hapAppIds.clear();
            for (int i = 0; i < result.length(); i++) {
                hapAppIds.add(result.optString(i));
            }
        }
    }

    // Web urls never count as handled by an external app.
    public static boolean hasActivityForUrl(@NonNull String url) {
        // The scheme comparison is case-sensitive, so an upper-case "HTTP" url goes on to the
        // package query.
        if (TextUtils.equals("http", Uri.parse(url).getScheme()) || TextUtils.equals("https", Uri.parse(url).getScheme())) {
            return false;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // MATCH_DEFAULT_ONLY keeps only activities that accept implicit VIEW intents, as
        // startActivity would. The query uses the Context held by ChannelState, not one from the
        // caller.
        final List<ResolveInfo> activities = ChannelState.getInstance().getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !activities.isEmpty();
    }

    public static boolean isZhihuUrl(String url) {
        return !TextUtils.isEmpty(url) && TextUtils.equals("zhihu", Uri.parse(url).getScheme());
    }

    public static boolean isWeixinUrl(String url) {
        // A plain prefix test, unlike the Uri-based checks beside it, so it is case-sensitive and
        // needs the "//" after the colon.
        return !TextUtils.isEmpty(url) && url.startsWith("weixin://");
    }

    public static boolean isTelUrl(String url) {
        return !TextUtils.isEmpty(url) && TextUtils.equals("tel", Uri.parse(url).getScheme());
    }

    public static boolean isDianpingUrl(String url) {
        return !TextUtils.isEmpty(url) && TextUtils.equals("dianping", Uri.parse(url).getScheme());
    }

    public static boolean isWhitelistedScheme(String url) {
        // url must be non-null because it goes straight to Uri.parse. The scheme is lower-cased
        // before lookup; a url with no scheme looks up null, and a missing config set gives false.
        String scheme = Uri.parse(url).getScheme();
        if (scheme != null) {
            scheme = scheme.toLowerCase();
        }
        Set<String> whiteListedSchemes = InsightConfig.getInstance().getWhitelistedSchemes();

        return whiteListedSchemes != null && whiteListedSchemes.contains(scheme);
    }

    public static boolean isEcommerceScheme(String url) {
        // True when the lower-cased scheme matches an ECommerceScheme entry or is in the
        // configured set. An upper-case url whose scheme lowers to a table entry matches even when
        // the config set is null.
        String scheme = Uri.parse(url).getScheme();
        if (scheme != null) {
            scheme = scheme.toLowerCase();
        }
        boolean isFromEnum = false;
        for (SchemeUtil.ECommerceScheme value : SchemeUtil.ECommerceScheme.values()) {
            if (TextUtils.equals(value.app_scheme, scheme)) {
                isFromEnum = true;
                break;
            }
        }
        Set<String> ecommerceSchemes = InsightConfig.getInstance().getEcommerceSchemes();

        return (ecommerceSchemes != null && ecommerceSchemes.contains(scheme)) || isFromEnum;
    }

    public static boolean isJsWebviewUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final Uri uri = Uri.parse(url);
        return TextUtils.equals("js", uri.getScheme()) && TextUtils.equals
                ("webview", uri.getAuthority());
    }

    public static boolean isHapUrl(final String url) {
        return !TextUtils.isEmpty(url) && TextUtils.equals("hap", Uri.parse(url).getScheme());
    }


    public static String getHapAppIdFromUrl(String url) {
        if (hapAppIds.isEmpty()) {
            return "";
        }
        for (String str : hapAppIds) {
            if (url.startsWith("hap://app/" + str)) {
                return str;
            }
        }
        return "";
    }

    /**
     * Launches url only when its prefix names a known hap app id, and returns that id. An empty
     * url, an unknown id or a failed start all give an empty string, so a non-empty result means
     * the start went through. No hasActivityForUrl check is made here.
     */
    public static String openHapApp(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            String appId = getHapAppIdFromUrl(url);
            if (!TextUtils.isEmpty(appId)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return appId;
                } catch (Exception e) {
                    Logger.log(logTag, "Activity not found.");
                    Logger2.logException(e);
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * Starts a fixed activity in a separate package by explicit component, passing the channel's
     * name and fromId when a channel is given. A missing package is caught and logged, and the
     * report event is submitted afterwards either way.
     */
    public static void openLocalChannelGuide(Context context, Channel channel) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.wellatro.local", "com.wellatro.news.ui.guide.UserGuideActivity");
            intent.setComponent(componentName);
            if (channel != null) {
                intent.putExtra("local_daoliu_channel_name", channel.name);
                intent.putExtra("local_daoliu_channel_from_id", channel.fromId);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.log(logTag, "Activity not found.");
            Logger2.logException(e);
        }
        ReportEvent.Builder builder = new ReportEvent.Builder(801);
        builder.page(17).addCustomParam("widget_from", "local_channel").
                addCustomParam("widget_name", "local_diversion").
                submit();
    }

    /**
     * Builds {deep_message: {action_method, docid}, distribution_channel} and sends it as the
     * deep_data query of a local deeplink. Each put block catches its own JSONException, so a
     * failure in the first still lets the outer object be built.
     */
    public static void openDocDeeplink(final Context context, String docid) {
        JSONObject dataObj = new JSONObject();
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("action_method", "CLICK_DOC");
            msgObj.put("docid", docid);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        try {
            dataObj.put("deep_message", msgObj);
            dataObj.put("distribution_channel", DistributionHelper.getDistributionChannel());
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        String url = "ydlocal" + "://deeplink?deep_data=" + dataObj.toString();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.log(logTag, "Activity not found.");
            Logger2.logException(e);
        }
        ReportEvent.Builder builder = new ReportEvent.Builder(801);
        builder.page(17).addCustomParam("widget_from", "local_doc").
                addCustomParam("widget_name", "local_diversion").
                submit();
    }

    /**
     * Same payload shape as openDocDeeplink, with talk_id and talk_name in place of docid. talk
     * must be non-null, and no report event is submitted.
     */
    public static void openTalkDeeplink(final Context context, TalkInfo talk) {
        JSONObject dataObj = new JSONObject();
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("action_method", "CLICK_TALK");
            msgObj.put("talk_id", talk.talkId);
            msgObj.put("talk_name", talk.name);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        try {
            dataObj.put("deep_message", msgObj);
            dataObj.put("distribution_channel", DistributionHelper.getDistributionChannel());
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        // Uri.encode keeps the JSON's quotes, braces and commas inside the single deep_data value.
        String url = "ydlocal" + "://deeplink?deep_data=" + Uri.encode(dataObj.toString());
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.log(logTag, "Activity not found.");
            Logger2.logException(e);
        }
    }

    /**
     * Known schemes with display names. getEcommerceAppName compares app_scheme ignoring case, and
     * isEcommerceScheme compares it exactly after lower-casing the url scheme.
     */
    public enum ECommerceScheme {
        TAOBAO("taobao", "淘宝"),
        TAOBAO2("tbopen", "淘宝"),
        DIANPING("dianping", "大众点评"),
        SUNING("suning", "苏宁"),
        JD("openapp.jdmobile", "京东"),
        YHD("yhd", "1号店"),
        VIP("vipshop", "唯品会"),
        JDFINANCE("jdmobile", "京东金融"),
        MEITUAN("imeituan", "美团"),
        CTRIP("ctrip", "携程"),
        QUNA("qunaraphone", "去哪儿"),
        YOHO("yohobuy", "有货"),
        BEIBEI("beibeiapp", "贝贝网"),
        KAOLA("kaola", "网易考拉"),
        XZDZ("openapp.xzdz", "小猪短租"),
        YOUKU("youku", "优酷");

        private final String app_scheme;
        private final String app_name;

        ECommerceScheme(String app_scheme, String app_name) {

            this.app_scheme = app_scheme;
            this.app_name = app_name;

        }
    }
}
