package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the URL of one api call: server host + api path + query parameters, plus the method and
 * body flags that BaseRequest reads when it sends the call.
 */
public class HttpRequest {

    /** The news server's api host; -Dnews.api.host names another (the stand-in in stubs/newsserver). */
    private static final String DEFAULT_HOST = System.getProperty("news.api.host", "http://api.news.example/Website/");
    private static String host = DEFAULT_HOST;

    private String path;
    private String url;
    private String method = "GET";
    private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    private boolean gzip;
    private boolean async;
    private boolean cacheable;
    private boolean withBody;
    public boolean signed;

    public HttpRequest(String path) {
        this.path = path;
    }

    public static String getBaseUrl() {
        return host;
    }

    public static String getHost() {
        return host;
    }

    /** Changes the server of every request built afterwards; null or empty restores the default. */
    public static void setHost(String newHost) {
        host = TextUtils.isEmpty(newHost) ? DEFAULT_HOST : newHost;
    }

    /** Server address the path is appended to; a request for another server overrides this. */
    public String getApiUrl() {
        return host;
    }

    public String getBackupUrl() {
        return host;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getApiName() {
        return path;
    }

    /** A full URL given here is used as it is, with the parameters appended. */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addParam(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void addParam(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void addParam(String key, boolean value) {
        params.put(key, String.valueOf(value));
    }

    public void putParam(String key, String value) {
        addParam(key, value);
    }

    public void putParam(String key, int value) {
        addParam(key, value);
    }

    public void putParam(String key, long value) {
        addParam(key, value);
    }

    public void putParam(String key, boolean value) {
        addParam(key, value);
    }

    /** A value of the call's own: BaseRequest sends no header of a request's, so it goes with the parameters. */
    public void addHeader(String key, String value) {
        params.put(key, value);
    }

    /** The parameters form-encoded: a=1&b=2. */
    public String getParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=');
            if (e.getValue() != null) {
                sb.append(URLEncoder.encode(e.getValue()));
            }
        }
        return sb.toString();
    }

    /** Takes parameters given as a query string (a=1&b=2), as a stored operation keeps them. */
    public void setQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            if (key.length() > 0) {
                params.put(key, value);
            }
        }
    }

    public String getBody() {
        return getParams();
    }

    public String buildBody() {
        return getParams();
    }

    public String getUrl() {
        String base = url != null ? url : getApiUrl() + (path == null ? "" : path);
        String query = getParams();
        if (query.length() == 0) {
            return base;
        }
        return base + (base.indexOf('?') >= 0 ? "&" : "?") + query;
    }

    public void setGzip(boolean gzip) {
        this.gzip = gzip;
    }

    public void setGzipEnabled(boolean gzip) {
        this.gzip = gzip;
    }

    public boolean isGzip() {
        return gzip;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setCacheEnabled(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setWithBody(boolean withBody) {
        this.withBody = withBody;
    }

    public void setHasBody(boolean withBody) {
        this.withBody = withBody;
    }

    public void setPostBody(boolean withBody) {
        this.withBody = withBody;
    }
}
