package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.content.web.YdContentWebView;

/** Sets up the page script bridges of a web view; attach() registers them. */
public class WebJsBridgeHelper extends JsBridgeHost {

    public WebJsBridgeHelper(YdContentWebView webView, Activity activity, String interfaceName) {
        super(webView, activity, interfaceName);
    }

    public void attach() {
        registerJsInterfaces();
    }
}
