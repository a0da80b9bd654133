package unnamed;

import android.text.TextUtils;

import java.io.OutputStream;

import org.json.JSONObject;

public class JsonPostTask extends BaseRequest implements AccountApi.JsonProvider {

	private JSONObject result = null;
	private String body = null;

	/**
	 * Expects a JSON response and sends cookies.
	 */
	public JsonPostTask(ApiResponseListener listener, String addr, String apiName) {
		super(listener);
		request = new HttpRequest(addr);
		this.apiName = apiName;
	}

	/**
	 * Raw mode: no cookies are sent and the body is never read. The result is only code 0,
	 * "success".
	 */
	public JsonPostTask(String apiName, String addr, ApiResponseListener listener) {
		super(listener);
		this.rawResponse = true;
		this.sendCookies = false;
		this.isJsonResponse = false;
		request = new HttpRequest("");
		this.apiName = apiName;
		request.setUrl(addr);
	}

	public JsonPostTask(String apiName, String addr) {
		// Raw mode with no listener.
		this(apiName, addr, null);
	}

	/**
	 * Add key-value pair to HttpRequest header
	 * 
	 */
	public void addHeader(String key, String value) {
		// An empty key or value is dropped without notice.
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			return;
		}
		request.addHeader(key, value);
	}

	@Override
	protected void setJsonResult(JSONObject jobj) {
		result = jobj;
	}

	@Override
	public JSONObject getJsonResult() {
		return result;
	}

	/**
	 * Sets the request body and switches the request to a gzipped POST.
	 * 
	 */
	public void setPostBody(String aJsonBody) {
		// An empty body is ignored and the method is left unchanged.
		if (!TextUtils.isEmpty(aJsonBody)) {
			body = aJsonBody;
			request.setMethod("POST");
			request.setGzip(true);
			setPostMode(true);
		}
	}

	/**
	 * Writes the gzipped request body, if one is set.
	 * 
	 * @param requestOutputStream
	 * 
	 */
	@Override
	protected int writeRequestBody(OutputStream requestOutputStream) throws RequestException {
		if (!TextUtils.isEmpty(body)) {
			// Uses the platform default charset. A body starting with '{' is sent as JSON,
			// otherwise as form-encoded.
			return writeGzipBody(requestOutputStream, body.getBytes());
		}
		return 0;
	}

	/**
	 * set url of request
	 * 
	 * @param aUrl
	 */
	public void setUrl(String aUrl) {
		if (request != null) {
			request.setUrl(aUrl);
		}
	}
}
