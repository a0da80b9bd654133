/*
 * Holds the state that the page's JavaScript bridge objects share: the web view, its activity, the
 * current news item, an ad card listener, and load timestamps. registerJsInterfaces turns
 * JavaScript on and exposes three bridge objects under the names "container", "android" and
 * "wellatro", keeping each one in a component list. Whenever a new item is set, resetState clears
 * the ready flag and the ready time and calls initialize on every registered component.
 * anyComponentReady ORs isAllowedWithoutCheck across the same list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;

import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.web.YdContentWebView;

import java.util.ArrayList;
import java.util.List;

public class JsBridgeHost {
	final YdContentWebView webView;
	final Activity activity;
	final String interfaceName;

	public long startTime;
	public long readyTime;
	/**
	 * Set only when the activity is a NewsActivity, taken from its read tracker; for any other
	 * activity it stays null.
	 */
	PageLoadMetrics controller;
	AdCard webListener;
	NewsItem item;
	private NewsContentView contentView;
	/**
	 * Filled only through addComponent; each call of registerJsInterfaces appends three more
	 * entries, so calling it twice leaves duplicates that all get initialize.
	 */
	List<SecureJsBridge> components = new ArrayList<SecureJsBridge>(5);

	public boolean ready = false;

	public JsBridgeHost(YdContentWebView webView, Activity activity, String interfaceName) {
		this.activity = activity;
		this.interfaceName = interfaceName;
		this.webView = webView;
		if (activity instanceof NewsActivity) {
			controller = ((NewsActivity) activity).getReadTracker();
		}
	}

	public void updateItem(String itemId, String url, String docUrl) {
		NewsItem item = new NewsItem();
		item.docId = itemId;
		item.pageUrl = url;
		item.docUrl = docUrl;
		this.resetState();
	}

	public void setItem(NewsItem item) {
		// The item is stored before resetState, so a component that reads the host's item in
		// initialize already sees the new one.
		this.item = item;
		resetState();
	}

    public void setContentView(NewsContentView contentView) {
        this.contentView = contentView;
    }

    public NewsContentView getContentView() {
        return contentView;
    }

    private void resetState() {
		readyTime = 0;
		ready = false;
		for (SecureJsBridge component : components) {
			component.initialize();
		}
	}

	/**
	 * Register javascript interface helper instance with web view.
	 */
	@SuppressLint("JavascriptInterface")
	public void registerJsInterfaces() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.addJavascriptInterface(addComponent(new WebJsBridge(this)), "container");
		webView.addJavascriptInterface(addComponent(new NewsJsInterface(this)), "android");
		webView.addJavascriptInterface(addComponent(new WellatroJsBridge(this)), "wellatro");
	}

	public SecureJsBridge addComponent(SecureJsBridge bridge) {
		components.add(bridge);
		return bridge;
	}

	public void setListener(AdCard adWebInterface) {
		this.webListener = adWebInterface;
	}

	/**
	 * True if at least one component allows calls without the check; false when the list is empty,
	 * for example before registerJsInterfaces has run.
	 */
	public boolean anyComponentReady() {
		boolean result = false;
		for (SecureJsBridge component : components) {
			result |= component.isAllowedWithoutCheck();
		}
		return result;
	}

	public YdContentWebView getWebView() {
		return webView;
	}

    /** Registers the javascript interfaces with the web view. */
    public void setup() {
        // Does the same as registerJsInterfaces, so calling both adds every bridge to components
        // twice.
        registerJsInterfaces();
    }

    /** The page told the bridge it is ready. */
    public boolean isReady() {
        return ready;
    }
}
