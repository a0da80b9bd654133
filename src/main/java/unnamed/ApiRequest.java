package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Address and parameters of one api call: a path under the api host (or a full url), the method,
 * the query or form parameters and how the body is sent.
 */
public class ApiRequest {
    private final String path;
    private final boolean fullUrl;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;
    private String rawParams;
    private String method = "GET";
    private boolean zipped;
    private boolean gzip;
    private boolean cacheable = true;
    private boolean needSign;

    public ApiRequest(String path) {
        this(path, false);
    }

    /**
     * fullUrl: the path is already a complete url.
     */
    public ApiRequest(String path, boolean fullUrl) {
        this.path = path == null ? "" : path;
        this.fullUrl = fullUrl;
    }

    public void addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void put(String key, String value) {
        addParam(key, value);
    }

    public void put(String key, int value) {
        addParam(key, String.valueOf(value));
    }

    /**
     * Parameters already joined as "a=1&b=2", sent before the single ones.
     */
    public void setParams(String params) {
        this.rawParams = params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public boolean isPost() {
        return "POST".equalsIgnoreCase(method);
    }

    public void setZipped(boolean zipped) {
        this.zipped = zipped;
    }

    public void setGzip(boolean gzip) {
        this.gzip = gzip;
    }

    public boolean isGzip() {
        return gzip || zipped;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    /**
     * The parameters as "k=v&k=v", values url-encoded.
     */
    @SuppressWarnings("deprecation")
    public String getBody() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(rawParams)) {
            sb.append(rawParams);
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue()));
        }
        return sb.toString();
    }

    /**
     * The url to call: the one set with setUrl, else the path on the api host; a GET also carries
     * the parameters.
     */
    public String getUrlWithHostName() {
        String base = url != null ? url : (fullUrl ? path : HttpRequest.getBaseUrl() + path);
        if (isPost()) {
            return base;
        }
        String body = getBody();
        if (TextUtils.isEmpty(body)) {
            return base;
        }
        return base + (base.contains("?") ? "&" : "?") + body;
    }
}
