package unnamed;

import android.webkit.WebViewClient;

/**
 * The common WebViewClient the app's web views start from; pages override what they need.
 */
public class BaseWebViewClient extends WebViewClient {
}
