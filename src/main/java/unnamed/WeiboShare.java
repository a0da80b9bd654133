/*
 * Posts a status, with or without an image link, through the Weibo API for the account bound in
 * slot 0 of the user's info. share checks the binding, builds an instance with a callback and
 * starts an async request. requestListener turns the response or exception into a result code (0
 * success, -1 failure, -2 binding must be redone) and passes it to the callback. The default
 * callback shows a toast for each code, and on -2 it also clears and saves the binding.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import org.json.JSONObject;

public class WeiboShare {

	ShareCallback callback = null;
	private static ShareCallback defaultCallback = new ShareCallback() {

		@Override
		public void onResult(int result) {
			Application app = HipuApplication.getInstance();

			switch (result) {
			case 0:
				// success
				if (HipuApplication.isBinding) {
					ToastUtil.showToast(app.getString(R.string.bind_success), true);
					HipuApplication.isBinding = false;
				} else {
					ToastUtil.showToast(app.getString(R.string.share_success),
							true);
				}
				break;
			case -1:
				// failure
				ToastUtil.showToast(R.string.share_fail, false);
				break;
			case -2:
				// authorization no longer valid
				ToastUtil.showToast(R.string.share_fail, false);
				// requestListener has already cleared the binding for -2. This repeats the clear
				// and then saves the change.
				UserInfo uinfo = UserManager.getInstance().getUserInfo();
				uinfo.clearBinding(0);
				uinfo.save();
				break;
			}

		}
	};

	public static interface ShareCallback {
		public void onResult(int result);
	}

	AsyncWeiboRunner runner = new AsyncWeiboRunner(HipuApplication.getInstance());

	public WeiboShare(ShareCallback callback) {
		this.callback = callback;
	}

	/**
	 * Returns false, without calling any callback, when no account is bound. True only means a
	 * request was started.
	 */
	public static boolean share(String msg, String image_url, ShareCallback callback) {
		UserInfo uinfo = UserManager.getInstance().getUserInfo();
		boolean isAuthorized = uinfo.isBound(0);
		if (isAuthorized) {
			if (callback == null) {
				callback = defaultCallback;
			}
			WeiboShare shareM2 = new WeiboShare(callback);

			if (image_url != null) {
				if (image_url.startsWith("http://")) {
					shareM2.postStatusWithUrl(msg, image_url);
				} else {
					shareM2.postStatusWithUrl(msg, "http://images.example/image.php?url=" + image_url);
				}

			} else {
				shareM2.postStatus(msg);
			}
			return true;
		}
		return false;
	}

	public static boolean isAuthorized() {
		UserInfo uinfo = UserManager.getInstance().getUserInfo();
		boolean isAuthorized = uinfo.isBound(0);
		return isAuthorized;
	}

	RequestListener requestListener = new RequestListener() {

		@Override
		public void onWeiboException(WeiboException exception) {
			// Starts as -1 and becomes -2 only when the exception message parses as JSON with one
			// of the codes below. Other messages and parse errors keep -1.
			int result = -1;
			exception.printStackTrace();
			String msg = exception.getMessage();
			if (msg != null) {
				try {
					JSONObject jo = new JSONObject(msg);
					if (jo != null) {
						int errorcode = jo.optInt("error_code");
						// these error codes require re-authorization
						if (errorcode == 21315 || errorcode == 21332 || errorcode == 21327) {
							result = -2;
							UserInfo uinfo = UserManager.getInstance().getUserInfo();
							if (uinfo != null) {
								uinfo.clearBinding(0);
							}
						}
					}
				} catch (Exception e) {
				}
			}

			if (callback != null) {
				callback.onResult(result);
			}
		}

		@Override
		public void onComplete(String response) {
			int result = 0;
			try {
				JSONObject jo = new JSONObject(response);
				// A missing error_code counts as 0, which is treated as success.
				int error_code = jo.optInt("error_code", 0);
				if (error_code != 0) {
					// these error codes require re-authorization
					if (error_code == 21315 || error_code == 21327 || error_code == 21332) {
						result = -2;
						UserInfo uinfo = UserManager.getInstance().getUserInfo();
						if (uinfo != null) {
							uinfo.clearBinding(0);
						}
					} else {
						result = -1;
						LogUtils.logError("***", "post weibo response:" + response);
					}
				} else {
					result = 0;
				}
			} catch (Exception e) {
			}

			if (callback != null) {
				callback.onResult(result);
			}
		}
	};

	public void postStatus(String msg) {
		// An empty message reports -1 through the callback and sends no request.
		if (TextUtils.isEmpty(msg)) {
			if (callback != null) {
				callback.onResult(-1);
			}
		} else {
			WeiboParameters params = new WeiboParameters("YOUR_WEIBO_APP_KEY");
			String access_token = UserManager.getInstance().getUserInfo().getDraft(0).accessToken;
			params.put("access_token", access_token);
			params.put("status", msg);
			params.put("visible", 0);
			runner.requestAsync("https://api.weibo.com/2/statuses/update.json", params, "POST", requestListener);
		}
	}

	public void postStatusWithUrl(String msg, String imageUrl) {
		// Falls back to a text-only postStatus when the link is empty or ends with url=, as
		// happens for an empty image in share.
		if (!TextUtils.isEmpty(imageUrl) && !imageUrl.endsWith("url=")) {
			WeiboParameters params = new WeiboParameters("YOUR_WEIBO_APP_KEY");
			String access_token = UserManager.getInstance().getUserInfo().getDraft(0).accessToken;
			params.put("access_token", access_token);
			params.put("status", msg);
			params.put("visible", 0);
			params.put("url", imageUrl);
			runner.requestAsync("https://api.weibo.com/2/statuses/upload_url_text.json", params, "POST", requestListener);
		} else {
			postStatus(msg);
		}
	}
	/** Whether a Weibo account is bound (authorized) for sharing. */
	public static boolean isBound() {
		return isAuthorized();
	}
}
