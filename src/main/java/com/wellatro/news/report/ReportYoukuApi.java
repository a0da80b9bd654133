/*
 * Sends pingback requests. reportPingback builds a URL from the video id, user id, type and page
 * name, stores it on this instance's request and dispatches it from a background task. The
 * constructor creates that request with an empty URL, and parseResponseContent ignores any reply.
 */
package com.wellatro.news.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AsyncTaskHelper;
import unnamed.BaseApi;
import unnamed.TaskListener;

public class ReportYoukuApi extends BaseApi {

    @Retention(RetentionPolicy.SOURCE)
    public @interface YoukuPageName {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface YoukuType {}

    /**
     * Always null, so string concatenation sends the referpage parameter as the text "null".
     */
    public static final String referPage = null;


    public ReportYoukuApi() {
        this(null);
    }

    public ReportYoukuApi(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("");
        mbEmptyResponse = true;
    }

    public static String getReferPage() {
        return referPage;
    }

    public static ApiRequest getApiRequest(ReportYoukuApi api){
        return api.mApiRequest;
    }

    @Override
    public void parseResponseContent(JSONObject object) {
    }

    /**
     * Shortcut that reports with the fixed page name feed_detail.
     */
    public void reportFeedDetail(final String vid, final String uid, final String type) {
        this.reportPingback(vid, uid, type, "feed_detail");
    }

    public void reportPingback(final String vid, final String uid, final String type, final String pageName) {
        AsyncTaskHelper.execute(new Runnable() {
            @Override
            public void run() {
                // The timestamp is taken when the background task runs, not when reportPingback
                // was called.
                long currentTime = System.currentTimeMillis();
                String url = "http://gm.mmstat.com/yt/datamap.pingback.gif?" +
                        "clientid=YOUR_CLIENT_ID" +
                        "&type=" + type +
                        "&vid=" + vid +
                        "&uid=" + uid +
                        "&pagename=" + pageName +
                        "&referpage=" + getReferPage() +
                        "&t=" + currentTime;
                // Each call overwrites the URL on this instance's one shared request, and
                // dispatch() then sends whatever URL that request holds.
                ReportYoukuApi.getApiRequest(ReportYoukuApi.this).setUrl(url);
                dispatch();
            }
        });
    }
}
