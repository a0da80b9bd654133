/*
 * Drives one WebView that shows a news item either as a remote page or as an article rendered
 * inside a hybrid page. The constructor configures settings, a message handler, the
 * ArticleWebViewClient that calls back onPageLoaded and onLoadError, and a JsBridgeHost whose
 * bridges are registered before the chrome client is set. bindItem switches items only when
 * isSameItem reports a difference; loadContent then either loads the item URL, which
 * buildArticleUrl decorates with session, font, night, image and network flags unless DocStore
 * already holds the text, or opens the article page and pushes a JSON payload into it through
 * HB_SetContentData. Timing starts at jsHost.startTime and ends in onPageLoaded, and getLoadTimes
 * reports both values.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.web.YdContentWebView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewCard implements ArticleWebViewClient.WebViewCallback, View.OnClickListener {
	public static final String TAG = WebViewCard.class.getSimpleName();

	/**
	 * Evaluated once when the class loads, so a later change of the log level does not switch
	 * verbose logging on or off.
	 */
	public static boolean DEBUG = LogUtils.isLoggable("WebView", Log.VERBOSE);

	public NewsItem item;
	public YdContentWebView webView;
    public NewsContentView contentView;
	/**
	 * Held weakly, so the card does not keep the activity reachable.
	 */
	WeakReference<NewsActivity> activityRef;

	private JsBridgeHost jsHost;
	private ArticleWebViewClient webClient = new ArticleWebViewClient(this);
	private ProgressBar progressBar;
	private long loadDuration;
	private MessageHandler messageHandler;

	public static class LoadTimes {
		public LoadTimes(boolean loaded, long totalMillis, long firstPaintMillis) {
            this.loaded = loaded;
            this.totalMillis = totalMillis;
            this.firstPaintMillis = firstPaintMillis;
        }
        public final long totalMillis;
		public final long firstPaintMillis;
		public final boolean loaded;
    }

	public int statusCode = 112;

	private MessageHandler.Callback handlerCallback = new MessageHandler.Callback() {
		@Override
        public void handleMessage(Message msg) {
			// Only what 0 is handled; it makes the page run its i_article function, other values
			// are ignored, and any exception from loadUrl is dropped.
			switch (msg.what) {
			case 0:
				try {
					if (webView != null) {
						webView.loadUrl("javascript:i_article();void(0)");
					}
				} catch (Exception ex) {
				}
				break;
			}
		}
    };

	private WebChromeClient chromeClient = new WebChromeClient() {
		@Override
        public boolean onJsAlert(WebView view, String url, String message,
		        final JsResult result) {
	        // Confirming before returning true lets the page's alert call finish at once; the text
	        // is shown as a toast instead of a dialog.
	        result.confirm();
			LogUtils.logInfo(TAG, "Wsebview alert:" + message);
	        ToastUtil.showToast(message, true);
			return true;
        }

		@Override
        public boolean onJsPrompt(WebView view, String url, String message, String defvalue, JsPromptResult result) {
			LogUtils.logInfo(TAG, "webView prompt---url:" + url + "  message:" + message + "  defvalue:" + defvalue);
	        return super.onJsPrompt(view, url, message, defvalue, result);
        }

		@Override
        public void onProgressChanged(WebView view, int progress) {
			if (progressBar != null) {
				// The bar never shows less than 10: progress 3 sets it to 10, while progress 40
				// sets it to 40.
				int startProgress = 10;
				// The bar reappears only when a new load reports 0 after the fade-out has hidden
				// it.
				if (progress == 0 && progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				if (progress > startProgress) {
					startProgress = progress;
				}
				if (DEBUG) {
					LogUtils.logVerbose(TAG, "progress = " + progress);
				}
				progressBar.setProgress(startProgress);
				// At 100 the bar fades out, and fadeOutListener sets it to GONE once the animation
				// ends.
				if (progress == 100) {
					Animation anim = AnimationUtils.loadAnimation(webView.getContext(), R.anim.addressbar_fade_out);
					anim.setAnimationListener(fadeOutListener);
					progressBar.startAnimation(anim);
				}
			}
        }

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Matches the exact error text that setNightMode logs when the page has no
			// HB_setNightMode. While a night-mode change is pending, the view scrolls to the top
			// and reloads through loadArticleUrl, which carries the night flag in the URL; the
			// pending flag is then cleared so the reload runs once. Returning false keeps the
			// default console handling.
			if (consoleMessage != null
					&& ConsoleMessage.MessageLevel.ERROR.equals(consoleMessage.messageLevel())
					&& "Uncaught TypeError: window.wellatro.HB_setNightMode is not a function".equals(consoleMessage.message())
					&& nightModePending) {
				contentView.scrollTo(0, 0);
				loadArticleUrl();
				nightModePending = false;
			}
			return false;
		}
    };

	private Animation.AnimationListener fadeOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationStart(Animation arg0) {
		}
	};

    /**
     * Set false by loadContent when an article arrives without body text; onPageLoaded sets it
     * back to true.
     */
    private boolean contentReady = true;
    /**
     * Set by setNightMode and cleared only by the console-error handler in chromeClient.
     */
    private boolean nightModePending = false;
    /**
     * Reset by loadContent, so the config URL in loadInitialUrl is loaded at most once per content
     * load.
     */
    private boolean adUrlLoaded = false;

	String extraJson = null;

	String contentJson = null;

	/**
	 * Recreated by each article load in loadContent; the append helpers write into it, so they
	 * work only after it has been created there.
	 */
	StringBuilder jsonBuilder = null;
	String jsonPayload = null;

	/**
	 * True when the article has no content and its title is empty or begins with the fixed prefix
	 * tested in loadContent.
	 */
	boolean needsJsLoad = false;

	int retryCount = 30;
	int counter = 0;

	public WebViewCard(YdContentWebView webView, NewsContentView content) {
		super();
		if (DEBUG) {
			LogUtils.logVerbose(TAG, "Create a new WebViewCard.");
		}
		this.webView = webView;
		this.contentView = content;
		setupWebView(webView, content);
	}

	private void setupWebView(YdContentWebView webView, NewsContentView contentView) {
		WebSettings webSettings = this.webView.getSettings();
        WebSettings settings = webSettings;
		settings.setDatabaseEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setLightTouchEnabled(false);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// Messages sent to this handler are dispatched to handlerCallback.
		messageHandler = new MessageHandler(this.webView.getContext(), handlerCallback);
        this.webView.setWebViewClient(webClient);

        // The view's context is cast to Activity, so a WebView built on any other kind of context
        // throws ClassCastException here.
        jsHost = new JsBridgeHost(webView, (Activity) this.webView.getContext(), "content");
        jsHost.setContentView(contentView);
		// JavaScript is switched on inside registerJsInterfaces, before bindItem loads any
		// content.
		jsHost.registerJsInterfaces();
        this.webView.setWebChromeClient(chromeClient);
		// The background follows night mode only at creation; setNightMode later changes the page
		// but does not repaint this color.
		if (NightModeSettings.getInstance().isNightMode()) {
			this.webView.setBackgroundColor(this.webView.getResources().getColor(R.color.panel_bg_nt));
		} else {
			this.webView.setBackgroundColor(this.webView.getResources().getColor(R.color.panel_bg));
		}
	}

	/**
	 * extra is stored on every call, but the view reloads only for a non-null item that differs
	 * from the current one. jsHost.setItem runs on every call, even for a null or unchanged item,
	 * so the host's ready state resets on each bind.
	 */
	public void bindItem(final NewsActivity activity, NewsItem item, String extra) {
		if (DEBUG) {
			LogUtils.logVerbose(TAG, "onBind called");
		}
		this.extraJson = extra;
		if (item != null && !isSameItem(this.item, item)) {
			if (DEBUG) {
				LogUtils.logVerbose(TAG, "onBind called. Update webView");
			}
			WebViewCard.this.item = item;
			webClient.setActivity(activity);
			activityRef = new WeakReference<NewsActivity>(activity);
			applyItem(WebViewCard.this.item);
			WebSettings settings = webView.getSettings();
			// onClick leaves the cache mode at LOAD_NO_CACHE; restoring the default when a new
			// item is bound limits the cache bypass to that one retry.
			if (settings != null && settings.getCacheMode() == WebSettings.LOAD_NO_CACHE) {
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			}
		}
		jsHost.setItem(item);
	}

	/**
	 * Equal references or equal docIds count as the same. Different docIds still match when media
	 * type and content type agree and, for non-article items, the URLs are equal (two null URLs
	 * also match), or, for two Article instances, the content strings are equal. For example, two
	 * mediaType 1 items with different docIds but the same url return true, so no reload happens.
	 */
	private boolean isSameItem(NewsItem item1, NewsItem item2) {
		if (item1 == item2) {
			return true;
		} else if (item1 == null || item2 == null) {
			return false;
		} else {
			if (!TextUtils.equals(item1.docId, item2.docId)) {
				if (item1.mediaType == item2.mediaType && TextUtils.equals(item1.contentType, item2.contentType)) {
					if (!isArticleItem(item1)) {
						if (item1.url == null) {
							return !(item2.url != null);
						} else {
							return item1.url.equals(item2.url);
						}
					} else if (item1 instanceof Article && item2 instanceof Article) {
						Article article1 = (Article) item1;
						Article article2 = (Article) item2;
						return TextUtils.equals(article1.content, article2.content);
					}
				}
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public void onPageLoaded() {
		contentReady = true;
		// Measured from jsHost.startTime, which loadContent sets again after the article payload
		// is injected.
		loadDuration = System.currentTimeMillis() - jsHost.startTime;
		LogUtils.logVerbose(TAG, "Page loaded finished." + loadDuration + "ms");
		// Only non-article items load the extra config URL after the page has finished.
		if (item != null && item.mediaType != 0) {
			loadInitialUrl();
		}
		webView.notifyPageLoaded();
	}

	void loadInitialUrl() {
		if (webView != null) {
			try {
				String adUrl = RedPacketManager.getInstance().getConfig().getUrl();
				// If onPageLoaded fires again for the URL loaded here, the flag stops it from
				// being loaded a second time.
				if (!TextUtils.isEmpty(adUrl) && !adUrlLoaded) {
					webView.loadUrl(adUrl);
					adUrlLoaded = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    @Override
	public void onLoadError(int errorCode, String description, String failingUrl) {
		LogUtils.logError(TAG, "Page load error.");
		if (webView != null) {
			// The window.wellatro guard makes the script do nothing when the page has no bridge
			// object; the error code is passed as a number.
			webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_loadArticleFail(" + errorCode + ");void(0);");
		}
	}

	/**
	 * when we get different page or different news.
	 */
	private void applyItem(NewsItem item) {
		LogUtils.logInfo(TAG, "*** media type: " + item.mediaType);
		// The client gets docId and url before anything loads.
		webClient.setSource(item.docId, item.url);
		// Reads this.item, which bindItem has just set to the same object passed in.
		if (this.item instanceof NewsItem2) {
			NewsItem2 ni = (NewsItem2) this.item;
			webClient.setImageCacheEnabled(ni.imageCacheEnabled);
		}
		loadContent();
	}

	public boolean isArticleItem(NewsItem item) {
		return item.mediaType == 0;
	}

	public void setNightMode() {
		// %1$s becomes true or false from the night-mode setting. When the page lacks the setter,
		// the script logs the exact message that onConsoleMessage waits for, which turns a missing
		// function into a reload.
		String script = String.format("javascript:if(window.wellatro && window.wellatro.HB_setNightMode){" +
				"window.wellatro.HB_setNightMode(%1$s);}else{" +
				"console.error(\"%2$s\");};void(0);",
				NightModeSettings.getInstance().isNightMode(),
				"Uncaught TypeError: window.wellatro.HB_setNightMode is not a function");
		webView.loadUrl(script);
		// loadUrl only queues the script, so the flag is already true when the console callback
		// arrives.
		nightModePending = true;
	}

    private void loadContent() {
		if (item == null) {
			return;
		}
		// Timing and the ad flag are reset so that every load is measured and handled from
		// scratch.
		loadDuration = 0;
		adUrlLoaded = false;
		jsHost.readyTime = 0;
		jsHost.startTime = System.currentTimeMillis();

		if (!isArticleItem(item)) {
			try {
				// The blank page clears the previous content before the new URL loads; a failure
				// here is ignored.
				webView.loadUrl("about:blank");
			} catch (Exception e) {
			}
			loadArticleUrl();
			showProgress();
		} else { // Article Card, load Article text.
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			// The hybrid article page is loaded only if it is not already open; the content then
			// reaches it as script, not as a new page.
			if (!"http://m.newsportal.example/hybrid/main/article".equals(webView.getOpenedOriginalUrl())) {
				webView.loadUrl("http://m.newsportal.example/hybrid/main/article");
			}
			ArticleItem article = (ArticleItem) item;
			if (DEBUG) {
				LogUtils.logVerbose("***", "update news content called.");
				LogUtils.logVerbose("***", "new content null?" + TextUtils.isEmpty(article.content));
				LogUtils.logVerbose("****", "news content:" + article.content);
			}
			LogUtils.logVerbose("**", "---first time");
			// string builder code to creation json string
			jsonBuilder = new StringBuilder();
			jsonBuilder.append("{");

			jsonBuilder.append("\"type\":\"android\",");
			jsonBuilder.append("\"more_comment\":true,");
			String content = article.content;
			// 图片显示逻辑：
			appendNoImageFlag(false, false);
			appendNetworkInfo();
			appendStyle();
			if (Build.VERSION.SDK_INT > 13) {
				jsonBuilder.append("\"av4\":1,");
			} else {
				jsonBuilder.append("\"av4\":0,");
			}
			jsonBuilder.append("\"img_server\":\"i3.imagehost.example\",");
			DisplayMetrics metrics = HipuApplication.getInstance().getDisplayMetrics();
			// Sizes are in density-independent units: 1080x1920 px at density 3 gives screen_width
			// 360 and screen_height 640 - 48 - 45 = 547.
			int screenWidth = (int) (metrics.widthPixels / metrics.density);
			int screenHeight = (int) (metrics.heightPixels / metrics.density) - 48 - 45;
			jsonBuilder.append("\"screen_width\":" + screenWidth + ",");
			jsonBuilder.append("\"screen_height\":" + screenHeight + ",");
			jsonBuilder.append("\"width_pixel\":" + metrics.widthPixels + ",");
		
			if (TextUtils.isEmpty(article.content)) {
				retryCount = 30;
				needsJsLoad = TextUtils.isEmpty(article.title);
				// A title with the fixed prefix is treated the same as an empty title.
				if (!needsJsLoad && article.title.startsWith("\u4e00\u70b9")) {
					needsJsLoad = true;
				}
				// Otherwise a header-only document is sent (docid, title, source, date with
				// suffix, votes), and contentReady stays false because the body is still missing.
				if (!needsJsLoad) {
					needsJsLoad = false;

					contentReady = false;
					try {
						JSONObject root = new JSONObject();
						root.put("docid", article.docId);
						root.put("title", article.title);
						root.put("source", article.source);
						root.put("date", article.date + " " + TimeUtil.getTimeSuffix());
						root.put("is_up", article.isUp);
						root.put("up", article.upCount);
						root.put("is_down", article.isDown);
						root.put("down", article.downCount);

						jsonBuilder.append("\"document\":");

						jsonBuilder.append(root.toString());

						contentReady = false;
					} catch (JSONException e) {
					}
				} else {
					needsJsLoad = true;

				}
				if (DEBUG) {
					LogUtils.logVerbose(TAG, "** content empty, js load not finished");
				}
			} else { // had content, set state to loaded
				if (DEBUG) {
					LogUtils.logVerbose(TAG, "** content not empty, js load finish set to true");
				}
				needsJsLoad = false;
				contentReady = true;
				jsonBuilder.append("\"document\":");

				// content is treated as JSON object text: substring(1) drops its opening brace so
				// the vote fields become its first members. For example, {"title":"x"} with 3 up
				// votes becomes {"is_up":false,"up":3,"is_down":false,"down":0,"title":"x"}.
				String newsJson = "{\"is_up\":" + article.isUp + ",\"up\":" + article.upCount +",\"is_down\":" + article.isDown+ ",\"down\":" + article.downCount  + "," ;
				if (content != null) {
					newsJson = newsJson + content.substring(1);
				}
				jsonBuilder.append(newsJson);
			}
			/* build complete, tailer line. */
			jsonBuilder.append("}");
			jsonPayload = jsonBuilder.toString();
			LogUtils.logVerbose(TAG, "** call webview to load content");
			try {
				if (TextUtils.isEmpty(jsonPayload)) {
					webView.loadUrl("about:blank");
				} else {
					String script = "javascript:window.wellatro && window.wellatro.HB_SetContentData && " +
							"window.wellatro.HB_SetContentData(" + jsonPayload + ");void(0);";
					// The data is set first and the night mode second; the timer then restarts, so
					// loadDuration counts from the data injection, not from the page load.
					webView.loadJavascript(script);
					webView.loadJavascript("javascript:window.wellatro && " +
							"window.wellatro.HB_setNightMode(" + NightModeSettings.getInstance().isNightMode() + ");void(0);");
					jsHost.startTime = System.currentTimeMillis();
					jsHost.webView.onContentDataSet();
				}
			} catch (Exception ex) {
			}
			LogUtils.logVerbose(TAG, "** after call webview load content");
		}
	}

	/**
	 * loadContent passes use=false, so only Wi-Fi decides: on any other network no_image is true.
	 */
	private void appendNoImageFlag(boolean use, boolean usePicture) {
		if (use) {
			if (usePicture || NetworkUtils.isWifiNetwork()) {
				jsonBuilder.append("\"no_image\":false,");
			} else {
				jsonBuilder.append("\"no_image\":true,");
			}
		} else {
			if (NetworkUtils.isWifiNetwork()) {
				jsonBuilder.append("\"no_image\":false,");
			} else {
				jsonBuilder.append("\"no_image\":true,");
			}
		}
	}

	private void appendNetworkInfo() {
		// The net field is left out completely while the network name is unknown.
		if (HipuApplication.getInstance().networkName != null) {
			jsonBuilder.append("\"net\":\"" + HipuApplication.getInstance().networkName + "\",");
		}
	}

	private void appendStyle() {
		// A font index of 1 in night mode writes "style":"f-2 night",.
		int fontSize = HipuApplication.getInstance().getFontSizeIndex();
		jsonBuilder.append("\"style\":\"f-");
		jsonBuilder.append((fontSize + 1));
		if (NightModeSettings.getInstance().isNightMode()) {
			jsonBuilder.append(" night");
		}
		jsonBuilder.append("\",");
	}

	private void loadArticleUrl() {
		// Without a URL nothing is loaded, and the progress bar shown later by loadContent may
		// stay visible.
		if (item == null || TextUtils.isEmpty(item.url)) {
			return;
		}
		String url = buildArticleUrl();

		if (DEBUG) {
			// the session id must not reach the log
			LogUtils.logVerbose(TAG, "*** url=" + url.replaceAll("sid=[^#&]*", "sid=***"));
		}

		// Text already in DocStore is rendered with the item URL as the base, so relative links
		// resolve against it; the built URL is not used in that case.
		String content = DocStore.getDocText(item.docId);
		if (TextUtils.isEmpty(content)) {
			webView.loadUrl(url);
		} else {
			String refer = "http://newsportal.example/n/" + item.docId + "/?=android";
			webView.loadDataWithBaseURL(item.url, content,
			        "text/html", null, refer);
			if (DEBUG) {
				LogUtils.logError(TAG, "hit web prefetch cache");
			}
		}
    }

	private void showProgress() {
		if (progressBar != null) {
			// The bar appears only for media types 1 and 2.
			if (item.mediaType == 1 || item.mediaType == 2) {
				progressBar.setVisibility(View.VISIBLE);
			}
        }
    }

    private String buildArticleUrl() {
        String url = item.url;
		// A session id is added only for content type "8" or media type 4. A leading JSESSIONID=
		// is stripped, and ? or & is chosen by whether the URL already has a query, so token
		// JSESSIONID=abc on a URL without a query adds ?sid=abc.
		if ("8".equals(item.contentType) || item.mediaType == 4) {
			String token = UserManager.getInstance().getSessionCookie();
			if (token != null) {
				if (token.startsWith("JSESSIONID=")) {
					url += (url.indexOf('?') < 0 ? "?" : "&") + "sid=" + token.substring("JSESSIONID=".length());
				} else {
					url += (url.indexOf('?') < 0 ? "?" : "&") + "sid=" + token;
				}
			}
		}
		// Everything from here on sits after #, in the fragment, which the request does not send
		// but page script can read. For example, font index 0, day mode and Wi-Fi give
		// #wellatro_fs=1&wellatro_wifi=true.
		url += "#wellatro_fs=" + (HipuApplication.getInstance().getFontSizeIndex() + 1); // 字体大小
		if (NightModeSettings.getInstance().isNightMode()) {
			url += "&wellatro_night=1"; // 夜间模式
		}
		if (!NetworkUtils.isWifiNetwork()) {
			url += "&wellatro_noimg=true"; // 是否无图模式
		}
		String network = NetworkUtils.getNetworkType(webView.getContext());
		if (network != null && network.equals("wifi")) {
			url += "&wellatro_wifi=true";
		} else {
			url += "&wellatro_wifi=false";
		}
		DisplayMetrics metrics = HipuApplication.getInstance().getDisplayMetrics();
		// Content type "7" adds the voted flag and a timestamp, so each load gets a distinct URL.
		if ("7".equals(item.contentType)) {
			if (DocStore.hasTopicVote(item.docId)) {
				url += "&wellatro_voted=true";
			}
			url += "&t=" + System.currentTimeMillis();
		}
		// For layout type 3 the height is in scaled-density units, minus 60 and 45, falling back
		// to 540 when metrics are missing or the result is below 1; 540 gives wellatro_height=435.
		if (item instanceof NewsItem2 && ((NewsItem2) item).layoutType == 3) {
			int screenHeight = 540;
			if (metrics != null) {
				screenHeight = (int) (metrics.heightPixels / metrics.scaledDensity);
			}
			if (screenHeight < 1) {
				screenHeight = 540;
			}
			int height = screenHeight - 60 - 45;
			url += "&wellatro_height=" + height; // 高度
        }
        return url;
    }

	public void updateFontSize() {
		String fontClass = "f-" + (HipuApplication.getInstance().getFontSizeIndex() + 1);
		LogUtils.logVerbose(TAG, "update font size:" + fontClass);
		// Article pages get HB_setFontSize with only f-N. Other pages get i_style with the night
		// suffix in the same class string, as appendStyle does.
		if (isArticleItem(item)) {
			String fontChange = "javascript:window.wellatro && window.wellatro.HB_setFontSize('" + fontClass + "');void(0);";
			webView.loadUrl(fontChange);
		} else {
			if (NightModeSettings.getInstance().isNightMode()) {
				fontClass += " night";
			}
			String webviewChange = "javascript:i_style('" + fontClass + "');void(0)";
			webView.loadUrl(webviewChange);
		}
    }

	@Override
	public void onClick(View v) {
		// The retry clears the cache, switches to LOAD_NO_CACHE until bindItem restores the
		// default, reloads the content and reports the click; without a network only a toast is
		// shown.
		if (HipuApplication.getInstance().isNetworkAvailable()) {
			LogUtils.logVerbose(TAG, "Clear cache and reload web page.");
			webView.clearCache(true);
            WebSettings settings = webView.getSettings();
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			loadContent();

			AnalyticsReporter.reportEventSingle(webView.getContext(), "WebViewFailed", "click", "true");
			ContentValues values = new ContentValues();
			values.put("click", "true");
			ActionReporter.reportWithValues(3041, values);
		} else {
			ToastUtil.showToast("没有网络连接", false);
		}
	}

	public LoadTimes getLoadTimes() {
		// Before onPageLoaded, loadDuration is 0, so loaded is false and the time elapsed so far
		// is reported; readyTime falls back the same way. For example, 1000 ms after startTime
		// with no load: (false, 1000, 1000).
		return new LoadTimes(loadDuration != 0, loadDuration != 0 ? loadDuration : System.currentTimeMillis() - jsHost.startTime,
				jsHost.readyTime != 0 ? jsHost.readyTime : System.currentTimeMillis() - jsHost.startTime);
    }

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
    }

	public void release() {
		if (webView != null) {
			try {
				// Any exception while releasing the view is ignored; the card should not be used
				// afterwards.
				webView.release();
			} catch (Exception ex) {
			}
		}
	}
}
