package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the app's web views: logs the page's progress and console under its owner's
 * tag.
 */
public class BaseWebChromeClient extends WebChromeClient {
    private final String logOwner;

    public BaseWebChromeClient(String logOwner) {
        this.logOwner = logOwner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Logger2.d(logOwner, "progress " + newProgress);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger2.d(logOwner, "console: " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }
}
