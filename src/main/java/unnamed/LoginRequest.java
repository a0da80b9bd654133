package unnamed;

/**
 * Login request that reuses the request setup of ProfileIdGenerator and only changes the path.
 */
public class LoginRequest extends ProfileIdGenerator {
	
	private static final String TAG = LoginRequest.class.getSimpleName();

	private String username = null;
	private String password = null;

	/** Set by Builder for a login-screen request: who asks, from where, who is told, whether login is forced. */
	public android.content.Context context;
	public com.wellatro.news.ui.guide.NormalLoginPosition position;
	public LoginCallback loginCallback;
	public boolean forceLogin;
	public String source;
	public boolean autoLogin = true;
	/** The login screen's title (null: its own) and whether the user may close it without logging in. */
	public String title;
	public boolean dismissible;

	public static class Builder {
		private final LoginRequest request = new LoginRequest(null);

		public Builder(android.content.Context context, com.wellatro.news.ui.guide.NormalLoginPosition position) {
			request.context = context;
			request.position = position;
		}

		public Builder setLoginCallback(LoginCallback callback) {
			request.loginCallback = callback;
			return this;
		}

		public Builder setForceLogin(boolean forceLogin) {
			request.forceLogin = forceLogin;
			return this;
		}

		public Builder setSource(String source) {
			request.source = source;
			return this;
		}

		public Builder setAutoLogin(boolean autoLogin) {
			request.autoLogin = autoLogin;
			return this;
		}

		public Builder setTitle(String title) {
			request.title = title;
			return this;
		}

		public Builder setDismissible(boolean dismissible) {
			request.dismissible = dismissible;
			return this;
		}

		public LoginRequest build() {
			return request;
		}
	}

	/** A guest login the app asks for on its own (auto login, user name, login type, the asking page's position). */
	public LoginRequest(boolean autoLogin, String username, int loginType, String source) {
		this((RequestCallback) null);
		this.autoLogin = autoLogin;
		this.username = username;
		this.loginType = loginType;
		this.source = source;
	}

	public int loginType;

	public LoginRequest(RequestCallback callback) {
		super(callback);

		httpRequest.setPath("user/login");
		apiName = "login";
	}

	@Override
	public UserInfo getUser() {
		return userInfo;
	}

	/** A hidden (guest) account: its password is the hash made from the name and the given text. */
	public void setHiddenCredentials(String name, String password, boolean isLogined) {
		loginWithPasswordHash(name, password, isLogined);
	}

	/** A stored account: the name and the password hash kept from its last login. */
	public void setLoginInfo(String name, String passwordHash, boolean isLogined) {
		setCredentials(name, passwordHash, isLogined);
	}
}
