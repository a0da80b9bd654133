/*
 * Sends one video-parse call to the server and turns the reply body into a JSONObject. Each
 * request carries client headers and a signature. The signature is an md5 over the request's "url"
 * and "quality" params, the client settings from ParseUrl, the SDK version and a time value, so
 * the params map must be filled before getHeaders runs. Parsed JSON reaches the response listener
 * through deliverResponse, and decode or JSON failures go out as ParseError.
 */
package com.miteto.zhongduomei.videoparsesdk.network;

import android.content.Context;

import com.miteto.zhongduomei.videoparsesdk.parseurl.ParseUrl;
import com.miteto.zhongduomei.videoparsesdk.util.HashUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthError;
import unnamed.DefaultRetryPolicy;
import unnamed.HttpHeaderParser;
import unnamed.NetRequest;
import unnamed.NetResponse;
import unnamed.ParseError;
import unnamed.ParsedResponse;

public class VideoParseRequest extends NetRequest<JSONObject> {
    private static final String TAG = VideoParseRequest.class.getSimpleName();
    private final String requestId;
    private ParsedResponse.ResponseListener<JSONObject> listener;
    private Map<String, String> params;
    private Context context;
    private String url;

    public VideoParseRequest(Context context, String url, Map<String, String> params,
            ParsedResponse.ResponseListener<JSONObject> responseListener, ParsedResponse.ErrorListener errorListener) {

        super(1, url, errorListener);

        this.requestId = UUID.randomUUID().toString();
        this.url = url;
        setRetryPolicy(new DefaultRetryPolicy(1000 * 100, 0, 1f));

        this.listener = responseListener;
        this.params = params;
        this.context = context;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        new StringBuilder("MyVolleyRequest deliverResponse() : ").append(url);
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthError {

        Map<String, String> headers = new HashMap<String, String>();
        String clientType = ParseUrl.getClientType();
        String clientVersion = ParseUrl.getClientVersion();
        String clientSecret = ParseUrl.getClientSecret();
        String sdkVersion = "0.0.8";

        // Each of the three ParseUrl settings must be non-null and non-empty. An empty string
        // throws the same NullPointerException as null, before any header map is returned.
        if (clientType == null || clientType.isEmpty()) {
            throw new NullPointerException(" Application ParseUrl.init() 2nd param clientType is null or empty");
        } else {
            headers.put("clientType", clientType);
        }

        if (clientVersion == null || clientVersion.isEmpty()) {
            throw new NullPointerException("Application ParseUrl.init() 3rd param clientVision is null or empty");
        } else {
            headers.put("clientVersion", clientVersion);
        }

        // clientSecret is never put in a header; it only enters the signed string built below.
        if (clientSecret == null || clientSecret.isEmpty()) {
            throw new NullPointerException("Application ParseUrl.init() 4th param clientSecret is null or empty");
        }

        headers.put("sdkVersion", sdkVersion);
        // 8hour
        long time = System.currentTimeMillis() - 8 * 60 * 60 * 1000;
        // The same time value goes into header "t" and into the signed string, so both agree for
        // one call.
        headers.put("t", String.valueOf(time));
        // The values are joined with no separators. For example, url "u", quality "hd", type "a",
        // version "1", time 5 and secret "s" give
        // "url=uquality=hdclientType=aclientVersion=1sdkVersion=0.0.8t=5clientSecret=s". A missing
        // "url" or "quality" param is formatted as "null".
        String data = String.format("url=%1$squality=%2$sclientType=%3$sclientVersion=%4$ssdkVersion=%5$st=%6$sclientSecret=%7$s",
                getParams().get("url"), getParams().get("quality"), ParseUrl.getClientType(), ParseUrl.getClientVersion(),
                sdkVersion, String.valueOf(time), ParseUrl.getClientSecret());
        headers.put("signature", HashUtil.hash(data, "md5"));

        return headers;
    }

    /**
     * Replaces a null params map with an empty one and keeps it, so getHeaders can look up "url"
     * and "quality" without a null check.
     */
    @Override protected Map<String, String> getParams() throws AuthError {
        if (params == null) params = new HashMap<>();
        return params;
    }

    @Override
    protected ParsedResponse<JSONObject> parseNetworkResponse(NetResponse response) {
        new StringBuilder("MyVolleyRequest parseNetworkResponse() : ").append(url);
        ParsedResponse<JSONObject> parsedResponse;
        try {
            // The charset comes from the response headers. The body must be a JSON object, so an
            // array or plain text ends in a JSONException and a ParseError result.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            parsedResponse = ParsedResponse.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            parsedResponse = ParsedResponse.error(new ParseError(e));
        } catch (JSONException je) {
            parsedResponse = ParsedResponse.error(new ParseError(je));
        }
        return parsedResponse;
    }
}
