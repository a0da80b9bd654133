/*
 * Fetches the source page with a request of method 0 and decodes its body with the charset named
 * in the response headers. It then finds the first src, href or url value ending in .m3u8, .mp4 or
 * .flv and resolves it against the page url. That url replaces the one in the first-stage result's
 * m3u8 node, and the result goes to the callback as a one-element list with request code -1.
 * Subclasses only pass their arguments through, and cancel drops the queued request.
 */
package com.miteto.zhongduomei.videoparsesdk.parseurl;

import android.content.Context;

import com.miteto.zhongduomei.videoparsesdk.core.parse.ParseCallback;
import com.miteto.zhongduomei.videoparsesdk.network.RequestManager;
import com.miteto.zhongduomei.videoparsesdk.parseurl.bean.ParseEntityModle;
import com.miteto.zhongduomei.videoparsesdk.parseurl.bean.VideoThirdModleUpdate;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.HttpHeaderParser;
import unnamed.NetRequest;
import unnamed.NetResponse;
import unnamed.ParsedResponse;
import unnamed.VolleyError;

/**
 * Second-stage parse on the device: fetches the third-party page and puts the first playable
 * media url found there into the first-stage result.
 */
public abstract class ParserBase {

    /**
     * Group 1 is the quoted link with any query string. For example, url: "/v/a.m3u8?x=1" captures
     * /v/a.m3u8?x=1, and SRC='X.MP4' matches too because case is ignored.
     */
    private static final Pattern MEDIA = Pattern.compile(
            "(?:src|href|url)\\s*[=:]\\s*[\"']([^\"']+\\.(?:m3u8|mp4|flv)(?:\\?[^\"']*)?)[\"']",
            Pattern.CASE_INSENSITIVE);

    protected final Context context;
    protected final VideoThirdModleUpdate video;
    protected final ParseEntityModle models;
    protected final ParseCallback callback;
    private NetRequest<String> request;

    protected ParserBase(Context context, VideoThirdModleUpdate video, ParseEntityModle models,
            ParseCallback callback) {
        this.context = context;
        this.video = video;
        this.models = models;
        this.callback = callback;
    }

    public void parse() {
        request = new NetRequest<String>(0, video.getUrl(), new ParsedResponse.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                // Network failures are reported with code 12, request code -1 and the error as the
                // cause.
                if (callback != null) callback.onError(error.getMessage(), 12, -1, error);
            }
        }) {
            @Override protected ParsedResponse<String> parseNetworkResponse(NetResponse response) {
                try {
                    // An unknown charset name becomes an error response instead of a page.
                    return ParsedResponse.success(new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers)),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return ParsedResponse.error(new VolleyError(e));
                }
            }

            @Override protected void deliverResponse(String page) {
                onPage(page);
            }
        };
        RequestManager.getInstance().addToRequestQueue(request, UrlParser.TAG);
    }

    void onPage(String page) {
        if (callback == null) return;
        Matcher matcher = MEDIA.matcher(page);
        // A page with no match and a result with no m3u8 node both give code 1025, so setUrl below
        // is never called on null.
        if (!matcher.find() || models.getM3U8Model() == null) {
            callback.onError("Parse error !", 1025, -1, null);
            return;
        }
        String url;
        try {
            url = URI.create(video.getUrl())
                    .resolve(matcher.group(1).replace("\\/", "/").replace(" ", "%20")).toString();
        } catch (IllegalArgumentException e) {
            callback.onError("Parse error !", 1025, -1, null);
            return;
        }
        // The first-stage model is changed in place and returned, so the caller's own object also
        // carries the new url.
        models.getM3U8Model().setUrl(url);
        ArrayList<ParseEntityModle> list = new ArrayList<>();
        list.add(models);
        callback.onSuccess(list, -1);
    }

    public void cancel() {
        if (request != null) request.cancel();
    }
}
