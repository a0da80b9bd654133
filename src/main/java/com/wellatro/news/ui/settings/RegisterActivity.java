/*
 * Registration screen that validates an email and password, then either upgrades the current guest
 * account or creates a new one. attemptRegister picks UpdateInfoRequest when the stored user has a
 * positive id and a name starting with "HG_", and RegisterRequest otherwise. Both report to the
 * one responseListener, which sends a fresh RegisterRequest when the update returns error code 30.
 * On success the returned user is persisted and installed in UserManager, and the activity
 * finishes with RESULT_OK. The listener is detached from the request field in onStop and
 * reattached in onStart.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.EnumNames;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.ChannelConfig;
import unnamed.DeviceIdentity;
import unnamed.LogUtils;
import unnamed.NightModeSettings;
import unnamed.ProfileIdGenerator;
import unnamed.RegisterRequest;
import unnamed.RequestCallback;
import unnamed.RequestResult;
import unnamed.RequestResult2;
import unnamed.ToastUtil;
import unnamed.UpdateInfoRequest;
import unnamed.UserInfo;
import unnamed.UserManager;

public class RegisterActivity extends Activity {

	private static final String TAG = RegisterActivity.class.getSimpleName();
	UserInfo userInfo = null;
	boolean passwordVisible = false;

	/**
	 * Registration starts on action id R.id.login or IME_NULL, the id sent for a plain Enter key;
	 * returning true consumes the event.
	 */
	EditText.OnEditorActionListener editorActionListener = new EditText.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int id, KeyEvent event) {
			if (id == R.id.login || id == EditorInfo.IME_NULL) {
				attemptRegister();
				return true;
			}
			return false;
		}
	};

	private String fromPage = "Settings";

	private ProfileIdGenerator request = null;

	private String email = null;
	private String password = null;
	@SuppressWarnings("unused")
	private String username = null;

	// UI references.
	private EditText emailField = null;
	private EditText passwordField = null;
	private TextView showPasswordToggle = null;
	private View loginForm = null;
	private Button registerButton = null;

	private long pageStartTime = 0;
	private String pageName = "";
	private int pageId = 3;

	public int getPage(){
		return pageId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, so it comes ahead of the layout
		// choice below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		pageName = EnumNames.fromPage(pageId);
		userInfo = UserManager.getInstance().getUserInfo();

		// A fresh UserInfo keeps the username check below from dereferencing null.
		if (userInfo == null)
			userInfo = new UserInfo();

		if (NightModeSettings.getInstance().isNightMode()) {
			setContentView(R.layout.register_layout_night);
		} else {
			setContentView(R.layout.register_layout);
		}

		fromPage = getIntent().getStringExtra("from");
		if (fromPage == null)
			fromPage = "Guide";

		registerButton = (Button) findViewById(R.id.btnRegister);
		showPasswordToggle = (TextView) findViewById(R.id.chxPasswd);
		if (userInfo.username != null && userInfo.username.endsWith(".com"))
			email = userInfo.username;

		emailField = (EditText) findViewById(R.id.email);
		passwordField = (EditText) findViewById(R.id.password);
		passwordField.setOnEditorActionListener(editorActionListener);

		loginForm = findViewById(R.id.login_form);

		ActionReporter.reportEvent3001(getPage(), (ContentValues) null);
	}

	public void onRegister(View v) {
		attemptRegister();
	}

	public void attemptRegister() {
		// Reset errors.
		emailField.setError(null);
		passwordField.setError(null);

		// Store values at the time of the login attempt.
		email = emailField.getText().toString();
		password = passwordField.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// Check for a valid password.
		if (TextUtils.isEmpty(password)) {
			// Password is checked before email, so when both fail the email field ends up with
			// focus. For example, an empty email with a 3-character password sets both errors and
			// focuses the email box.
			passwordField.setError(getString(R.string.error_field_required));
			focusView = passwordField;
			cancel = true;
		} else if (password.length() < 6) {
			// Fewer than 6 characters fails, so "abcde" is rejected and "abcdef" passes.
			passwordField.setError(getString(R.string.error_invalid_password));
			focusView = passwordField;
			cancel = true;
		}

		// Check for a valid email address.
		if (TextUtils.isEmpty(email)) {
			emailField.setError(getString(R.string.error_field_required));
			focusView = emailField;
			cancel = true;
		} else if (!email.contains("@")) {
			// The only format check on the address is the presence of "@".
			emailField.setError(getString(R.string.error_invalid_email));
			focusView = emailField;
			cancel = true;
		}

		if (cancel) {
			focusView.requestFocus();
		} else {
			showProgress(true);
			registerButton.setEnabled(false);
			// The keyboard is hidden and the button stays disabled until responseListener enables
			// it again.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			final UserInfo lu = UserManager.getInstance().getUserInfo();
			// A guest account is updated with the new credentials instead of registering a new one.
			if (lu != null && lu.userId > 0 && lu.username.startsWith("HG_")) {
				LogUtils.logVerbose(TAG, "old guest id=" + lu.userId);
				LogUtils.logVerbose(TAG, "old user name=" + lu.username);
				request = new UpdateInfoRequest(responseListener);
				((UpdateInfoRequest)request).loginWithPasswordHash(email,
						password, true);
				request.send();
			}
			else
			{
				request = new RegisterRequest(responseListener);
				((RegisterRequest)request).loginWithPasswordHash(email, password, true);
				request.send();
			}
		}
	}

	private RequestCallback responseListener = new RequestCallback() {
		@Override
		public void onResponse(RequestResult request) {
			// Button and progress are reset before the status is read, so every outcome, errors
			// included, leaves the form usable.
			registerButton.setEnabled(true);
			showProgress(false);
			switch (request.getStatus().getCode()) {
			// Status code 0 leads to the result checks below; 3 shows the network-error toast and
			// any other code the communication-error toast.
			case 0:
				if (request instanceof UpdateInfoRequest) {
					UpdateInfoRequest uireq = (UpdateInfoRequest)request;
					// Error code 30 from an update disables the form again and sends a
					// RegisterRequest; the break skips the analytics event and result handling for
					// this response.
					if (uireq.getResult().getErrorCode() == 30)
					{
						// to register
						registerButton.setEnabled(false);
						showProgress(true);
						registerNewUser();
						break;
					}
				}

				// Both request types are held as ProfileIdGenerator, so this cast covers update
				// and register responses alike.
				ProfileIdGenerator registerReq = (ProfileIdGenerator)request;
				registerReq.getResult().getErrorCode();
				AnalyticsReporter.reportEventWithAction(RegisterActivity.this, "regist", "settings");
				if (registerReq.getResult().isSuccess()) {
					onRegisterSuccess(registerReq);
				} else {
					onRegisterFailure(registerReq.getResult());
				}
				break;
			case 3:
				ToastUtil.showToast(R.string.network_error, false);
				break;
			default:
				ToastUtil.showToast(R.string.communication_error, false);
			}

		}

		@Override
		public void onCancel() {
		}
	};

	/**
	 * Builds a RegisterRequest from the email and password saved by the last attemptRegister and
	 * replaces the request field, so onStart and onStop now act on this request.
	 */
	private void registerNewUser()
	{
		request = new RegisterRequest(responseListener);
		((RegisterRequest)request).loginWithPasswordHash(email,
				password, true);
		request.send();
	}

	/**
	 * Shows or hides the progress spinner.
	 **/
	private void showProgress(final boolean show) {
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);

		if (show)
			progressBar.setVisibility(View.VISIBLE);
		else progressBar.setVisibility(View.GONE);
	}

	private void onRegisterSuccess(final ProfileIdGenerator request) {

		ToastUtil.showToast(R.string.operation_succ, true);

		// When the request returns no user, only the success toast appears and the activity stays
		// open.
		final UserInfo loggedInUser = request.getUser();
		if (null != loggedInUser) {
			UserManager.getInstance().getUserInfo();

			// The user gets status 1 and is persisted before becoming UserManager's current user;
			// a ChannelConfig keyed by the same user id is set alongside.
			loggedInUser.status = 1;
			loggedInUser.persist();
			UserManager.getInstance().setUserInfo(loggedInUser);
			ChannelConfig cc = new ChannelConfig();
			cc.channelId = loggedInUser.userId;
			UserManager.getInstance().setUserData(cc);

			LogUtils.logVerbose(TAG, "login/register: username=" + loggedInUser.username);
			LogUtils.logVerbose(TAG, "login/register: credits=" + loggedInUser.credits);
			LogUtils.logVerbose(TAG, "login/register: userid =" + loggedInUser.userId);

			UserManager.getInstance().loggedIn = true;

			DeviceIdentity.checkGuestId(loggedInUser.userId);

			setResult(RESULT_OK);
			UserManager.getInstance().registered = true;
			finish();
			overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
		}

	}

	/**
	 * Error code 32 puts the username-used error on the email field; every other code shows a
	 * generic failure toast.
	 */
	private void onRegisterFailure(RequestResult2 result) {
		if (result.getErrorCode() == 32) {
			emailField.setError(getString(R.string.error_username_used));
			emailField.requestFocus();
		} else {
			ToastUtil.showToast(R.string.register_failed, false);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		if (request != null)
			request.setCallback(responseListener);
	}

	@Override
	protected void onResume() {
		pageStartTime = System.currentTimeMillis();

		super.onResume();
		AnalyticsReporter.resumeAnalytics(this, AnalyticsReporter.primaryLimit);
	}

	@Override
	protected void onPause() {

		super.onPause();

		// Milliseconds become whole seconds, so 95,400 ms gives 95; the MAX_VALUE check keeps the
		// int cast from overflowing.
		final long pageSpent = (System.currentTimeMillis() - pageStartTime) / 1000;
		if (pageSpent < Integer.MAX_VALUE){
			ActionReporter.reportCountEvent(getPage(), (int)pageSpent);
		}
		AnalyticsReporter.pauseAnalytics(this, AnalyticsReporter.primaryLimit);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (request != null)
			request.setCallback((RequestCallback) null);
	}

	public void onBack(View v) {
		setResult(Activity.RESULT_CANCELED);
		finish();
		overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
	}

	public void onShowPwd(View v) {
		passwordVisible = !passwordVisible;
		if (passwordVisible) {
			// A null transformation shows the password as plain text, and the toggle icon changes
			// to match.
			passwordField.setTransformationMethod(null);
			showPasswordToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_pwd_on, 0, 0, 0);
		}
		else {
			passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
			showPasswordToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_pwd, 0, 0, 0);
		}

	}

}
