/*
 * Registers a new account by pointing the inherited profile request at user/register and adding
 * the app device id. Everything else is inherited from ProfileIdGenerator.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public class RegisterRequest extends ProfileIdGenerator {
	private final static String TAG = RegisterRequest.class.getSimpleName();

	public RegisterRequest(RequestCallback callback) {
		super(callback);

		httpRequest.setPath("user/register");
		httpRequest.addParam("deviceId",
				HipuApplication.getInstance().getAppDeviceId());

		apiName = "register";
	}
}
