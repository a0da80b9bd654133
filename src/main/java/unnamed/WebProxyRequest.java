package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * A request a web page makes through the app (the JS bridge's proxy): GET, or POST (method 1)
 * with the page's body. The answer is kept as text and handed back to the page as it is.
 * Cookies are sent only for trusted pages.
 */
public class WebProxyRequest extends BaseJSONObjectRequest {
    private final String postContent;
    private String responseString;

    public WebProxyRequest(String url, String postContent, int method, RequestCallback listener) {
        super(listener);
        this.postContent = postContent;
        apiName = "web-proxy";
        request = new HttpRequest("");
        request.setUrl(url);
        request.setMethod(method == 1 ? "POST" : "GET");
        sendCookies = false;
    }

    public void setWithCookie(boolean withCookie) {
        sendCookies = withCookie;
    }

    public String getResponseString() {
        return responseString;
    }

    @Override
    protected int writeRequestBody(OutputStream out) throws RequestException {
        try {
            if (postContent != null) {
                out.write(postContent.getBytes("UTF-8"));
            }
        } catch (IOException e) {
            throw new RequestException(3);
        }
        return 0;
    }

    @Override
    protected void readResponse(InputStream in) throws ResponseException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            responseString = buf.toString("UTF-8");
            response = new RequestResult2(0, "success", null);
        } catch (IOException e) {
            throw new ResponseException(4);
        }
    }

    @Override
    protected void setJsonResult(JSONObject json) {
    }
}
