package unnamed;

/**
 * Login request that reuses the request setup of ProfileIdGenerator and only changes the path.
 */
public class LoginRequest extends ProfileIdGenerator {
	
	private static final String TAG = LoginRequest.class.getSimpleName();

	private String username = null;
	private String password = null;

	public LoginRequest(RequestCallback callback) {
		super(callback);

		httpRequest.setPath("user/login");
		apiName = "login";
	}

	@Override
	public UserInfo getUser() {
		return userInfo;
	}
}
