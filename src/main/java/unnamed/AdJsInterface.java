package unnamed;

import android.content.Context;

import com.selnofen.admodule.WebAdView;

/**
 * Base of the objects an ad web view hands to its page as a JavaScript interface.
 */
public class AdJsInterface {

    protected Context context;
    protected WebAdView webView;

    public AdJsInterface(Context context, WebAdView webView) {
        this.context = context;
        this.webView = webView;
    }
}
