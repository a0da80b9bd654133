/*
 * Runs a login through the Xiaomi OAuth library in three stages. fetchToken gets an access token,
 * and processOAuthResult stores its fields and turns the expiry into absolute seconds. fetchUserId
 * then calls "/user/profile", and ProfileFetchTask reads the nickname, userId and avatar. Finally
 * loginWithToken fills the current user and calls loginWithAccount. Each stage has its own counter
 * starting at 5 that drops on every attempt, and the flow fails once a counter is below 0. Futures
 * are awaited in AsyncTask background threads, and their results are handled on the main thread.
 */
package unnamed;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;
import com.wellatro.news.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiLoginHelper extends LoginFlowHandler {
	private static final String TAG5 = XiaomiLoginHelper.class.getSimpleName();

	// App id registered with the Xiaomi open platform
	private static final long XIAOMI_APP_ID = 0L;

	String tokenType = null;
	String macKey = null;
	String macAlgorithm = null;
	String expiresIn = null;

	String nickname = null;
	String userId = null;
	String avatar = null;
	private String accessToken = null;
	String scopes = null;
	String state = null;

	/**
	 * Filled only on a successful server login. It is a separate object from the current user that
	 * loginWithToken edits.
	 */
	UserInfo xiaomiAccount = new UserInfo();

	/**
	 * Example: attempts run at counts 5, 4, 3, 2, 1 and 0, each leaving one less. The seventh call
	 * finds -1 and fails, so a stage gets at most six tries.
	 */
	int tokenRetryCount = 5;
	int userIdRetryCount = 5;
	int tokenLoginRetryCount = 5;

	XiaomiOAuthFuture<XiaomiOAuthResults> tokenFuture = null;
	XiaomiOAuthResults oauthResults = null;
	XiaomiOAuthFuture<String> profileFuture = null;
	String profileJson = null;

	public XiaomiLoginHelper(Activity activity) {
		super(activity);
	}

	@Override
	public void onAccountReady(UserInfo user) {
		fetchToken();
	}

	public void retryFetchToken() {
		fetchToken();
	}

	private void fetchToken() {
		if (tokenRetryCount < 0) {
			notifyResult(false);
		} else {
			tokenRetryCount--;
			logResult("mFetchTokenRetryCount=" + tokenRetryCount);

			tokenFuture = new XiaomiOAuthorize().setAppId(XIAOMI_APP_ID)
					.setRedirectUrl("http://www.newsreader.example").setScope(getScopes()).startGetAccessToken(activity);

			awaitFuture(tokenFuture);
		}
	}

	private int[] getScopes() {
		return new int[] { 1, 2, 3 };
	}

	/**
	 * getResult blocks, so it runs in doInBackground. Every exception is kept in error and leaves
	 * the result null.
	 */
	private <V> void awaitFuture(final XiaomiOAuthFuture<V> future) {
		AsyncTask<Void, Void, V> task = new AsyncTask<Void, Void, V>() {
			Exception error;

			@Override
			protected void onPreExecute() {
				logResult("waiting for Future result...");
			}

			@Override
			protected V doInBackground(Void... args) {
				V futureResult = null;
				try {
					futureResult = future.getResult();
				} catch (IOException e) {
					error = e;

				} catch (OperationCanceledException e) {
					error = e;

				} catch (XMAuthericationException e) {
					error = e;

				} catch (Exception e) {
					error = e;
				}
				return futureResult;
			}

			@Override
			protected void onPostExecute(V result) {
				// Only an XiaomiOAuthResults result moves to the next stage, and a cancellation
				// reports -2. A null result or any other error retries fetchToken until its
				// counter runs out.
				if (result != null && result instanceof XiaomiOAuthResults) {
					oauthResults = (XiaomiOAuthResults) result;
					logResult(oauthResults.toString());
					processOAuthResult();

				} else if (error != null && error instanceof OperationCanceledException) {
					notifyErrorCode(-2);
				} else {
					fetchToken();
				}

			}

		};

		task.execute();
	}

	private void processOAuthResult() {
		accessToken = oauthResults.getAccessToken();
		expiresIn = oauthResults.getExpiresIn();
		long now = System.currentTimeMillis() / 1000;
		// The default expiry is now plus 90 days in seconds (7776000). A parseable expiresIn
		// replaces it: for example "3600" with now at 1000 gives 4600.
		long exp = now + 3600 * 24 * 90;

		try {
			exp = Long.parseLong(expiresIn) + now;
		} catch (Exception e) {

		}

		// From here on expiresIn holds an absolute time in seconds, not a duration.
		expiresIn = String.valueOf(exp);

		scopes = oauthResults.getScopes();
		state = oauthResults.getState();
		tokenType = oauthResults.getTokenType();
		macKey = oauthResults.getMacKey();
		macAlgorithm = oauthResults.getMacAlgorithm();

		LogUtils.logVerbose(TAG5, "get xiaomi access token returns:\nexpiresIn=" + expiresIn
				+ ",scope=" + scopes + ",state=" + state + ",tokenType=" + tokenType
				+ ",macAlogorithm=" + macAlgorithm);

		fetchUserId();

	}

	public void fetchUserId() {
		if (userIdRetryCount < 0) {
			notifyResult(false);
		} else {
			userIdRetryCount--;
			logResult("mFetchUserIdRetryCount=" + userIdRetryCount);

			// The profile call uses the token, MAC key and algorithm from the token stage.
			profileFuture = new XiaomiOAuthorize().callOpenApi(activity, XIAOMI_APP_ID, "/user/profile",
					accessToken, macKey, macAlgorithm);

			new ProfileFetchTask().execute();
		}
	}

	private void loginWithToken() {

		if (tokenLoginRetryCount < 0) {
			ToastUtil.showToast(R.string.xiaomi_login_failed, false);
			notifyResult(false);
		} else {
			tokenLoginRetryCount--;
			logResult("mUseTokenLoginCount= " + tokenLoginRetryCount);
			// Reuses the current user object, which it marks with loginType 6 and the token fields
			// as JSON.
			UserInfo user = UserManager.getInstance().getCurrentUser();
			user.tokenJson = buildTokenJson();
			user.accessToken = accessToken;
			user.nickname = nickname;
			user.avatar = avatar;
			user.expiresAt = expiresIn;
			user.thirdPartyUid = userId;
			user.loginType = 6;
			loginWithAccount(user);
		}
	}

	@Override
	protected void onLoginFailed(int errorCode) {
		// Error 34 ends the flow at once. Any other error retries loginWithToken until its counter
		// runs out.
		if (errorCode == 34) {
			notifyResult(false);
		} else {
			loginWithToken();
		}
	}

	@Override
	protected void onXiaomiLoginSuccess(OtherAccountLoginRequest req) {
		// A null user falls back to another loginWithToken attempt.
		UserInfo user = req.getUser();
		if (user != null) {
			xiaomiAccount.type = 2;
			xiaomiAccount.loginType = 6;
			xiaomiAccount.displayName = user.displayName;
			xiaomiAccount.sessionId = user.sessionId;
			xiaomiAccount.avatar = user.avatar;
			xiaomiAccount.nickname = user.nickname;
			xiaomiAccount.tokenExtra = user.tokenExtra;

			UserManager.getInstance().setCurrentUser(xiaomiAccount);
			xiaomiAccount.save();
			TipManager.getInstance().setFirstLaunch(true);
			notifyResult(true);
		} else {
			loginWithToken();
		}
	}

	private void logResult(String result) {
		LogUtils.logVerbose(TAG5, "result:" + result);
	}

	/**
	 * A raw AsyncTask: doInBackground returns fetchProfile's string, and onPostExecute casts it
	 * back to String.
	 */
	class ProfileFetchTask extends AsyncTask {
		Exception error;
		int resultCode = -1;

		@Override
		protected void onPostExecute(Object o) {
			onProfileFetched((String) o);
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			return fetchProfile();
		}

		/**
		 * On the three caught exception types it records error and returns an empty string.
		 */
		protected String fetchProfile(Void... params) {
			try {
				profileJson = profileFuture.getResult();
				logResult("GetXiaomiAccountInformation == " + profileJson);
				return profileJson;
			} catch (IOException e) {
				error = e;
			} catch (OperationCanceledException e) {
				error = e;
			} catch (XMAuthericationException e) {
				error = e;
			}
			return "";
		}

		protected void onProfileFetched(String profileJson) {
			LogUtils.logDebug(TAG5, "after get mi user profile");
			if (error != null && error instanceof OperationCanceledException) {
				notifyErrorCode(-2);
			} else {
				JSONObject json = null;
				JSONObject data = null;
				int code = -1;

				// An empty profile skips parsing, so code stays -1 and fetchUserId is retried.
				if (!TextUtils.isEmpty(profileJson)) {
					try {
						json = new JSONObject(profileJson);
						if (json != null) {
							// getJSONObject throws JSONException when "data" is missing, and that
							// retries fetchUserId straight away.
							data = json.getJSONObject("data");
							code = json.optInt("code");
						}

						if (data != null) {
							nickname = data.optString("miliaoNick");
							// optLong gives 0 when the key is absent. The has check turns that
							// case into a null userId.
							long id = data.optLong("userId");
							userId = data.has("userId") ? String.valueOf(id) : null;
							avatar = data.optString("miliaoIcon_120");
						}

					} catch (JSONException e) {
						fetchUserId();
						return;
					}
				}

				// Login proceeds only on code 0 with a data object and a non-empty userId. A
				// missing userId leaves userId null, which fails this check.
				if (code == 0 && (data != null && !TextUtils.isEmpty(userId))) {
					loginWithToken();
				} else {
					fetchUserId();
				}
			}
		}

	}

	/**
	 * org.json's put removes the key when the value is null, so unset fields are left out. The
	 * method returns null if building the JSON throws.
	 */
	private String buildTokenJson() {
		JSONObject json = new JSONObject();
		String result = null;
		try {
			json.put("token_type", tokenType);
			json.put("mac_key", macKey);
			json.put("mac_algorithm", macAlgorithm);
			json.put("nickname", nickname);
			json.put("avatar", avatar);
			result = json.toString();

		} catch (Exception e) {

		}
		return result;
	}

	@Override
	protected String getSourceToken(String secret) {
		// The secret is returned unchanged.
		return secret;
	}
}
