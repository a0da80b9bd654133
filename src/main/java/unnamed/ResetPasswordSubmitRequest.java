/*
 * Submits a password reset to the same reset-password endpoint using fields supplied by the
 * caller, and does not read the reply body.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResetPasswordSubmitRequest extends BaseRequest {
	public ResetPasswordSubmitRequest(RequestCallback callback) {
		super(callback);

        httpRequest = new HttpRequest("user/reset-password");
        apiName = "reset-password";
	}

	public void addParam(String key, String value) {
		// A pair with an empty or null key or value is dropped rather than sent empty.
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
			return;
		httpRequest.addParam(key, value);
	}

	@Override
	protected void parseResponse(JSONObject result) {
	}
}
