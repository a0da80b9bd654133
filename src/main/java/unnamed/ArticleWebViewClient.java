/*
 * Lets the web view load only http and https URLs itself, tells an optional callback when a page
 * finishes or fails, and can answer image-proxy requests from a local file cache. setSource stores
 * a base URL and tag and clears the reload flag. setImageCacheEnabled switches the interception in
 * shouldInterceptRequest on or off.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

public class ArticleWebViewClient extends WebViewClient {
	/**
	 * May be null; onPageFinished and onReceivedError both check it before calling it.
	 */
	WebViewCallback callback = null;
	public interface WebViewCallback {
		public void onPageLoaded();
		public void onLoadError(int errorCode, String description, String failingUrl);
	}
	String tag = null;
	String baseUrl = null;
	WeakReference<Activity> activityRef;
	boolean reloadNeeded = false;

	/**
	 * Off by default, so every request goes to the network until setImageCacheEnabled(true) is
	 * called.
	 */
	private boolean imageCacheEnabled = false;
	
	public ArticleWebViewClient(WebViewCallback callback) {
		this.callback = callback;
	}

	/**
	 * Within this class baseUrl, tag and reloadNeeded are only written, never read.
	 */
	public void setSource(String baseUrl, String tag) {
		this.baseUrl = baseUrl;
		this.tag = tag;
		reloadNeeded = false;
	}
	
	public void setImageCacheEnabled(boolean enable) {
		this.imageCacheEnabled = enable;
	}
	
	
	@Override
	public void onLoadResource (WebView view, String url) {
		super.onLoadResource(view, url);
	}
	
	/**
	 * Only http and https urls are loaded by the web view itself.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Starts as true, so a null or empty URL, or any scheme other than http/https (such as
		// "mailto:x"), is not loaded by the web view, and nothing else is done with it.
		boolean override = true;
		
		if (!TextUtils.isEmpty(url)) {
			if( LogUtils.getLogLevel()== 2 ){
				LogUtils.logVerbose("HipuWebViewClient", "Checking url:" + url);	
			}
			
	        String lcUrl = url.toLowerCase();
	        if ( (lcUrl.startsWith("http://") || lcUrl.startsWith("https://")) ) {
	        	override = false;
	        }
		}
		return override;
	}
	
	public void setActivity(Activity a) {
		// A null argument is ignored and any earlier reference is kept; the weak reference does
		// not keep the activity alive.
		if (a != null) {		
			activityRef = new WeakReference<Activity>(a);;
		}
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// Loads of about:blank are skipped, so clearing the view never fires onPageLoaded; super
		// is also only called inside this branch.
		if(url != null && !url.equals("about:blank") ){
			if( callback != null )
				callback.onPageLoaded();
			super.onPageFinished(view, url);
		}
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// With a callback the error goes only to it; the default handling runs only when there is
		// no callback.
		if( callback != null ){
			callback.onLoadError(errorCode, description, failingUrl);
		}else
			super.onReceivedError(view, errorCode, description, failingUrl);
	}

    @Override
	@TargetApi(11)
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;
	    // Only image-proxy URLs are intercepted; the original image address comes from the "url"
	    // query parameter and is looked up in the cache with the argument 6.
	    if (imageCacheEnabled && url.startsWith("http://i3.go2yd.com/image.php")) {
	        Uri uri = Uri.parse(url);
	        String originUrl = uri.getQueryParameter("url");
            String file = StorageUtil.getCachedFilePath(originUrl, 6);
            // With no cached path, or a file that cannot be opened, response stays null and the
            // web view fetches the image itself.
            if (file != null) {
            	FileInputStream in = null;
            	File f = new File(file);
				try {
					in = new FileInputStream(f);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// The open stream is handed to the response as image/png and is not closed here.
				if (in != null)    
                    response = new WebResourceResponse("image/png", "", in);
            }
        }
        return response;
	} 
}
