/*
 * JavaScript-facing bridge, registered by JsBridgeHost, that lets the page share content, save an
 * image and read ad info. Sharing goes through an internal WebJsBridge whose security check is
 * switched off. _onData fills a missing title, source or URL from the web view or a string
 * resource on the UI thread before it shares. _onDownloadImage starts an ImageSaveRequest with
 * this bridge as listener; onResponse forwards to onDownloaded, which logs when the file exists at
 * the remembered path.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.wellatro.news.R;

import java.io.File;

import org.json.JSONException;

public class WellatroJsBridge extends SecureJsBridge implements NetworkRequests.Listener {
	private static final String TAG = WellatroJsBridge.class.getSimpleName();
	private WebJsBridge shareHelper;
	/**
	 * Holds the path of the latest requested download; a newer request overwrites it, so
	 * onDownloaded always checks the most recent path.
	 */
	private String imageFilePath;

	@Override
	public void onResponse(Object response) {
		onDownloaded((Void) response);
	}

	public WellatroJsBridge(JsBridgeHost helper) {
		super();
		shareHelper = new WebJsBridge(helper);
		shareHelper.setSecurityCheckEnabled(false);
		this.hostBridge = helper;
	}

	@Override
	public void initialize() {
	}

	@JavascriptInterface
	public void _onData(final String title, final String from, final String url,
						final String imageUrl) {
		// Interface methods are called off the UI thread, so reading the web view's title and URL
		// is posted to the activity's UI thread.
		this.hostBridge.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String t = title;
				String f = from;
				String u = url;
				WebView webView = hostBridge.webView;
				if (TextUtils.isEmpty(t)) {
					t = webView.getTitle();
				}
				if (TextUtils.isEmpty(f)) {
					f = hostBridge.activity.getResources().getString(R.string.share_mail_from);
				}
				if (TextUtils.isEmpty(u)) {
					u = webView.getUrl();
				}
				WellatroJsBridge.this.share(t, f, u, imageUrl);
			}
		});
	}

	@JavascriptInterface
	public void _onDownloadImage(String url) {
		// An empty URL starts no download and leaves the previous path unchanged.
		if (!TextUtils.isEmpty(url)) {
			imageFilePath = StorageUtil.getImageCachePath(url, 0);
			new ImageSaveRequest(url, this, null, imageFilePath);
		}
	}

	@JavascriptInterface
	public void share(String title, String from, String url, String imageUrl) {
		// 主动分享
		shareHelper.shareWithContentWithUrl(title, from, url, imageUrl);
	}

	@JavascriptInterface
	public String getAdInfo() {
		// Returns "{}" when there is no host or listener, or when building the JSON fails.
		if (hostBridge != null && hostBridge.webListener != null) {
			try {
				return hostBridge.webListener.toJson().toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "{}";
	}

	public void onDownloaded(Void result) {
		// Only logs on success; a missing file is passed over without a message.
		if (new File(imageFilePath).exists()) {
			LogUtils.logDebug(TAG, "File: " + imageFilePath + " download success.");
		}
	}
}
