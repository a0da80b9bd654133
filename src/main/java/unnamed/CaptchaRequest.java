/*
 * Fetches a captcha from the get-captcha endpoint, passing query parameters supplied by the
 * caller. It keeps the reply's image, status and code, but exposes only the image.
 */
package unnamed;

import org.json.JSONObject;

public class CaptchaRequest extends BaseRequest {

	private String imageUrl = null;

	private String status = null;

	private int code = 0;

	public CaptchaRequest(RequestCallback callback) {
		super(callback);

        httpRequest = new HttpRequest("user/get-captcha");
        apiName = "get-captcha";
	}

	public void addParam(String key, String value) {
		httpRequest.addParam(key, value);
	}

	@Override
	protected void parseResponse(JSONObject result) {
		try {
			// A missing key yields "" for strings and 0 for the code.
			imageUrl = result.optString("image");
			status = result.optString("status");
			code = result.optInt("code");
		}catch (Exception e){

		}
	}

	public String getImage() {
		return imageUrl;
	}

}
