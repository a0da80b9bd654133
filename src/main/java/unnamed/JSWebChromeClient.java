package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * The chrome client of the chameleon engine's script web view: the scripts' console goes to the
 * app's log.
 */
public class JSWebChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogUtils.logDebug("chameleon_js", consoleMessage.message());
        return true;
    }
}
