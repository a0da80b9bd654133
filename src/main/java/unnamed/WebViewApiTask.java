/*
 * Sends a GET or a gzipped POST through BaseRequest.execute() and keeps the reply text as it is
 * for getResponseBody instead of parsing it as JSON. The constructor fixes the method from a code,
 * 0 or 1; setCommonParams, called before execute(), can append app parameters to the URL and turns
 * cookies on. readResponse replaces the base JSON parsing, so no RequestResult2 is set on success
 * and setJsonResult is not reached.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.json.JSONObject;

public class WebViewApiTask extends BaseRequest {
    private static final String TAG10 = WebViewApiTask.class.getSimpleName();

    private String postBody = null;
    private String baseUrl = null;
    /**
     * 0 for GET, 1 for POST; any other value is rejected in the constructor.
     */
    private int method = -1;
    private long startTime2;

    private String responseBody = null;

    public WebViewApiTask(String url, String body, int method,
                          ApiResponseListener listener) {
        super(listener);
        request = new HttpRequest("");
        request.setUrl(url);
        this.postBody = body;
        this.baseUrl = url;
        this.method = method;
        // Cookies stay off unless setCommonParams(true) is called.
        this.sendCookies = false;
        startTime2 = System.currentTimeMillis();
        if (method == 0) {
            request.setMethod("GET");
        } else if (method == 1) {
            request.setMethod("POST");
            // POST bodies here are always gzipped, matching writeRequestBody.
            request.setGzip(true);
            postMode = true;
        } else {
            throw new IllegalArgumentException(
                    "This method only accept WebViewAPITask.GET and WebViewAPITask.POST");
        }
    }

    public void setCommonParams(boolean shouldSetCommonParams) {
        // Cookies and common parameters go together: false turns cookies off and leaves the URL as
        // it is.
        this.sendCookies = shouldSetCommonParams;
        if (shouldSetCommonParams) {
            //拼接公共参数，WebView会用到这些参数。
            StringBuilder sb = new StringBuilder();
            sb.append("appid=");
            sb.append("demovendor");
            sb.append("&version=");
            sb.append("020115");

            sb.append("&platform=");
            sb.append(String.valueOf(1));
            sb.append("&cv=");
            sb.append(ReportVersionUtil.getAppVersion());
            String distributionStr = ReportVersionUtil.getChannelName();
            if (TextUtils.isEmpty(distributionStr)) {
                distributionStr = "newsapp";
            }
            sb.append("&distribution=");
            sb.append(distributionStr);

            if (!TextUtils.isEmpty(baseUrl)) {
                // Joins with '&' when the URL already has a query, else '?'; e.g. ".../p?a=1"
                // becomes ".../p?a=1&appid=demovendor&version=...". baseUrl keeps the result, so a
                // second call appends the parameters again.
                int url_sep_index = baseUrl.indexOf('?');
                if (url_sep_index != -1) {
                    baseUrl = baseUrl + '&' + sb.toString();
                } else {
                    baseUrl = baseUrl + '?' + sb.toString();
                }
            }
            request.setUrl(baseUrl);
        }
    }

    public String getResponseBody() {
        return responseBody;
    }

    @Override
    protected int writeRequestBody(OutputStream out) {
        if (postBody != null) {
            // The content type is taken from the uncompressed body: 1 (JSON) when it starts with
            // '{', else 0 (form-encoded).
            return writeGzipBody(out, postBody.getBytes());
        }
        return 0;
    }

    /**
     * Read response string from http response
     *
     * @param responseStream
     * @throws ResponseException
     */
    @Override
    protected void readResponse(InputStream responseStream) throws ResponseException {
        final StringBuilder sbHtml = new StringBuilder();
        try {
            BufferedReader isr = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
            char[] buf = new char[2048];
            int len;
            do {
                len = isr.read(buf);
                if (len > 0) {
                    sbHtml.append(buf, 0, len);
                }
            } while (len > -1);
            responseStream.close();

        } catch (IOException e) {
            LogUtils.logError(TAG10, "readAll  threw an exception");
            // Code 4 is reported as 704 by BaseRequest.
            throw new ResponseException(4);
        } catch (Throwable e) {
            LogUtils.logError(TAG10, "readAll  threw an exception");
            // An IOException (the connection dropping mid-read) always fails, above. Any other
            // failure fails here when fewer than 20 chars were read; with 20 or more, the partial
            // text is kept as the response.
            if (sbHtml == null || sbHtml.length() < 20) { // 网络错误可能出现 html_len < 20
                throw new ResponseException(ErrorCodes.API_READ_RESPONSE_FAILED);
            }
        }
        endTime = System.currentTimeMillis();
        final String html = sbHtml.toString();

        if (request != null)
            LogUtils.logVerbose(TAG10, "api:  " + request.getApiName() + "  ++++ api reponse:\n" + html);

        // An empty reply fails whatever isJsonResponse says; request is always set by the
        // constructor here.
        if (TextUtils.isEmpty(html)) {
            String wrongApi = request.getUrl();
            LogUtils.logWarn(TAG10, "empty response occur. API:\n" + wrongApi);
            throw new ResponseException(ErrorCodes.API_READ_RESPONSE_FAILED);
        }
        // No RequestResult2 is set on success, so getResponse stays null until onFinish fills in
        // -9999, unless an earlier failed attempt stored one.
        responseBody = html;
    }

    @Override
    protected void setJsonResult(JSONObject jobj) {
        // Not reached from execute(), since this readResponse never hands a JSON object on.
        throw new RuntimeException("Not implemented");
    }
}
