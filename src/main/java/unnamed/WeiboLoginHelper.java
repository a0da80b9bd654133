/*
 * Logs in or binds an account through the Weibo SDK's SSO authorization. startLogin builds the
 * AuthInfo and SsoHandler, and the host activity must pass its onActivityResult to
 * handleActivityResult so the SDK can deliver to WeiboAuthCallback. In mode 0 a new account is
 * filled from the token and passed to onAccountReady, which calls loginWithAccount. Other modes
 * add the token as a draft to the current user and save it. Every outcome ends in notifyResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.wellatro.news.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WeiboLoginHelper extends LoginFlowHandler {
	private static final String TAG4 = WeiboLoginHelper.class.getSimpleName();

	SsoHandler ssoHandler = null;
	AuthInfo authInfo = null;

	/**
	 * 0 means a new login into a fresh account. Any other value attaches the token to the current
	 * user.
	 */
	int loginMode = 0;

	public WeiboLoginHelper(Activity activity) {
		super(activity);
	}

	public static boolean isGuest() {
		return UserManager.getInstance().getCurrentUser().loginType == 0;
	}

	public void startLogin(int mode) {
		loginMode = mode;
		if (loginMode == 0) {
			// A fresh account is created with type 2.
			selectedAccount = new UserInfo();
			selectedAccount.type = 2;
		} else {
			selectedAccount = UserManager.getInstance().getCurrentUser();
		}

		authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://www.news-portal.example/android/bind",
				"direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

		ssoHandler = new SsoHandler(activity, authInfo);
		ssoHandler.authorize(new WeiboAuthCallback());
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	class WeiboAuthCallback implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle bundle) {
			// 从 Bundle 中解析 Token
			String token = bundle.getString("access_token");
			String expires = bundle.getString("expires_in");
			String userId = bundle.getString("uid");
			String userName = bundle.getString("userName");

			// isSessionValid on the token parsed from the same bundle decides between the success
			// and failure branches.
			Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
			if (mAccessToken.isSessionValid()) {
				// The default expiry is now plus 7776000000 ms, which is 90 days, stored in
				// seconds. The token's own expiry time replaces it when that call succeeds.
				long millis = (System.currentTimeMillis() + 7776000000l) / 1000;
				try {
					millis = mAccessToken.getExpiresTime() / 1000l;
				} catch (Exception e) {
				}
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				LogUtils.logVerbose(TAG4, "认证成功: \r\n" + "uid:" + userId + "\r\n" + "expires_in: "
						+ expires + "\r\n" + "有效期：" + fmt.format(new Date(millis * 1000L)));

				// 保存
				UserInfo.LoginInfoDraft draft = new UserInfo.LoginInfoDraft();
				draft.accessToken = token;
				draft.expiresAt = String.valueOf(millis);
				draft.userId = userId;// sina weibo userId
				draft.userName = userName;

				draft.platformId = 0;
				// The draft is stored in both modes. onAccountReady falls back to getDraft(0) when
				// accessToken is empty.
				selectedAccount.addDraft(draft);

				if (loginMode == 0) {
					selectedAccount.accessToken = mAccessToken.getToken();
					selectedAccount.expiresAt = String.valueOf(millis);
					selectedAccount.thirdPartyUid = userId;
					selectedAccount.loginType = 0;
					selectedAccount.nickname = userName;

					// try to clear the weibo session cookie
					CookieSyncManager.createInstance(activity);
					CookieSyncManager.getInstance().startSync();
					CookieManager.getInstance().removeAllCookie();

					onAccountReady(selectedAccount);
				} else {
					// Binding mode saves the current user with its new draft and reports success
					// without calling loginWithAccount.
					selectedAccount.save();
					notifyResult(true);
				}
			} else {
				String code = bundle.getString("code");
				LogUtils.logError(TAG4, "Weibo Login failed: errorCode =" + code);
				ToastUtil.showToast(R.string.weibo_login_failed, false);
				notifyResult(false);
			}
		}

		@Override
		public void onWeiboException(WeiboException exception) {
			ToastUtil.showToast(R.string.weibo_login_failed, false);
			notifyResult(false);
		}

		@Override
		public void onCancel() {
			notifyResult(false);
		}

	}

	@Override
	public void onAccountReady(UserInfo user) {
		// A null user ends the flow as a failure.
		if (user == null) {
			notifyResult(false);
		} else {
			selectedAccount = user;
			// When the account has no token yet, the expiry, token and uid are taken from the
			// first draft.
			if (TextUtils.isEmpty(selectedAccount.accessToken)) {
				UserInfo.LoginInfoDraft draft = selectedAccount.getDraft(0);
				if (draft != null) {
					selectedAccount.expiresAt = draft.expiresAt;
					selectedAccount.accessToken = draft.accessToken;
					selectedAccount.thirdPartyUid = draft.userId;
				}
			}

			loginWithAccount(user);
		}

	}

	@Override
	protected void onLoginFailed(int errorCode) {
		// Stores the code in the inherited field before reporting failure.
		this.errorCode = errorCode;
		ToastUtil.showToast(R.string.weibo_login_failed, false);
		notifyResult(false);
	}

	@Override
	protected void onXiaomiLoginSuccess(OtherAccountLoginRequest req) {
		UserInfo xiaomiAccount = req.getUser();
		if (xiaomiAccount == null) {
			ToastUtil.showToast(R.string.weibo_login_failed, false);
			notifyResult(false);
		} else {
			this.selectedAccount = xiaomiAccount;
			this.selectedAccount.type = 2;
			this.selectedAccount.loginType = 0;
			if (TextUtils.isEmpty(selectedAccount.accessToken)) {
				UserInfo.LoginInfoDraft draft = selectedAccount.getDraft(0);
				if (draft != null) {
					selectedAccount.expiresAt = draft.expiresAt;
					selectedAccount.accessToken = draft.accessToken;
					selectedAccount.thirdPartyUid = draft.userId;
				}
			}
			UserManager.getInstance().setCurrentUser(selectedAccount);
			this.selectedAccount.save();
			notifyResult(true);
		}
	}
}
