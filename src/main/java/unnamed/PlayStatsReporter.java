/*
 * Builds and sends stats requests for audio play, navigation and playback error events. Device and
 * app fields are read once in the static initializer, while the network type is refreshed at the
 * start of each report method. Each event is written as one or more session items joined by '@',
 * URL-encoded into the session parameter, and sent through AccountApi.report under
 * PlayReport.sourceName.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayStatsReporter {

    private static String statsUrl = "http://stadig.ifeng.com/appsta.js?datatype=fmyd";

    private static String netType;
    private static String publishId = "";
    /**
     * Shared formatter for the first segment of every session item; the '+' is literal text in the
     * output.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd+HH:mm:ss");

    private static String appVersion = ReportVersionUtil.getAppVersion();

    private static String osVersion;
    private static String deviceModel;
    private static String userKey;

    static {
        // publishId is fixed for the life of the process by AppConfig.isXinwen.
        if (AppConfig.isXinwen) {
            publishId = "xinwen";
        } else {
            publishId = "wellatro";
        }
        osVersion = "android_" + Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
        userKey = HipuApplication.getInstance().getUserKey();
    }

    private static void initNetType() {
        Context context = HipuApplication.getInstance().getApplicationContext();
        netType = NetworkUtils.getNetworkType(context);
        // "na" is sent as "unknown", and any other value is sent as returned.
        if ("na".equalsIgnoreCase(netType)) {
            netType = "unknown";
        }
    }

    /**
     * With title "t", category "c" and a null source, the result is dateTime + "#page#id=t$ref=c";
     * an empty category or source drops its part, but a null title is appended as the text "null".
     */
    private static final String buildPageUrl(String dateTime, String title, String category, String source) {
        StringBuilder pageReport = new StringBuilder();
        pageReport.append(dateTime);
        pageReport.append("#page#");
        pageReport.append("id=").append(title);
        if (!TextUtils.isEmpty(category))
            pageReport.append("$ref=").append(category);
        if (!TextUtils.isEmpty(source))
            pageReport.append("$type=").append(source);
        return pageReport.toString();
    }

    /**
     * The parameter order differs from the output: timeLength becomes pdur, startTime becomes
     * pstart and playTime becomes ptime. For example, (30, 0, 120, "v1") gives
     * "#v#vid=v1$yn=yes$pdur=120$pstart=0$ptime=30" after dateTime.
     */
    private static String buildVideoPlayUrl(String dateTime, int playTime, int startTime, int timeLength, String vid) {
        StringBuilder videoPlay = new StringBuilder();
        videoPlay.append(dateTime);
        videoPlay.append("#v#");
        videoPlay.append("vid=").append(vid);
        videoPlay.append("$yn=").append("yes");
        videoPlay.append("$pdur=").append(String.valueOf(timeLength));
        videoPlay.append("$pstart=").append(String.valueOf(startTime));
        videoPlay.append("$ptime=").append(String.valueOf(playTime));
        return videoPlay.toString();
    }

    private static String buildVideoErrorUrl(String vid, String errMsg) {
        StringBuilder videoError = new StringBuilder();
        // Takes its own timestamp, unlike the other builders, which receive one.
        videoError.append(dateFormat.format(new Date()));
        videoError.append("#v#");
        videoError.append("vid=").append(vid);
        videoError.append("$yn=").append("no");
        videoError.append("$err=").append(errMsg);
        return videoError.toString();
    }

    /**
     * The os version, app version, publishId, user key, device model and session are URL-encoded;
     * netType is appended raw.
     */
    private static String buildRequestUrl(String reportItems) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(statsUrl);
        // String.valueOf turns a null field into "null" before encoding.
        urlBuilder.append("&mos=").append(URLEncoder.encode(String.valueOf(osVersion)));
        urlBuilder.append("&softversion=").append(URLEncoder.encode(String.valueOf(appVersion)));
        urlBuilder.append("&publishid=").append(URLEncoder.encode(publishId));
        urlBuilder.append("&userkey=").append(URLEncoder.encode(String.valueOf(userKey)));
        urlBuilder.append("&ua=").append(URLEncoder.encode(String.valueOf(deviceModel)));
        urlBuilder.append("&net=").append(netType);
        // fixed login time value
        urlBuilder.append("&logintime=").append("1449216485");
        // Encoding keeps the '#', '$', '@' and '+' in the session from being read as URL syntax.
        urlBuilder.append("&session=").append(URLEncoder.encode(reportItems));

        return RequestUrlWrapper.wrap(urlBuilder.toString());
    }

    public static void reportVideoPlay(int playTime, int startTime, int duration, String videoId, PlayReport.ReportExtra extra) {
        initNetType();
        // One timestamp is shared by both items of this report.
        String dateTime = dateFormat.format(new Date());
        String videoPlay = buildVideoPlayUrl(dateTime, playTime, startTime, duration, videoId);
        String title = null;
        String category = null;
        String source = null;
        // A null extra still produces a page item, with id=null and no ref or type.
        if (extra != null) {
            title = extra.key;
            category = extra.value;
            source = extra.ref;
        }
        String pageReport = buildPageUrl(dateTime, title, category, source);
        String reportItems = videoPlay + "@" + pageReport;
        String url = buildRequestUrl(reportItems);
        AccountApi.report(PlayReport.sourceName, url);
    }

    /**
     * This path refreshes netType before building the request, like the play and error reports.
     */
    public static void reportNavigation() {
        initNetType();
        // Uses a fixed page title and category, and no type.
        String pageReport = buildPageUrl(dateFormat.format(new Date()),
                "电台", "导航栏", null);
        String url = buildRequestUrl(pageReport);
        AccountApi.report(PlayReport.sourceName, url);
    }

    public static void reportVideoError(String vid, String errMsg) {
        initNetType();
        String videoError = buildVideoErrorUrl(vid, errMsg);
        String url = buildRequestUrl(videoError);
        AccountApi.report(PlayReport.sourceName, url);
    }

}
