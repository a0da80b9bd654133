/*
 * Asks the reset-password endpoint to start a reset for the given user name. The reply body is not
 * read.
 */
package unnamed;

import org.json.JSONObject;

public class ResetPasswordRequest extends BaseRequest {
	public ResetPasswordRequest(RequestCallback callback) {
		super(callback);
		httpRequest = new HttpRequest("user/reset-password");
		apiName = "reset-password";
	}

	public void setUsername(String username) {
		httpRequest.addParam("username", username);
	}

	@Override
	protected void parseResponse(JSONObject paramJSONObject) {
	}
}
