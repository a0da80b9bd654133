package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * Decides which JavaScript bridge methods a web page may call: every method on trusted hosts,
 * and on other hosts only the methods granted to that host.
 */
public class SecurityChecker {
    private final RedPacketManager.UrlWhitelist whitelist;
    private final Map<String, Set<String>> grants;

    public SecurityChecker(RedPacketManager.UrlWhitelist whitelist, Map<String, Set<String>> grants) {
        this.whitelist = whitelist;
        this.grants = grants;
    }

    private static String host(JsBridgeHost bridge) {
        return bridge == null || bridge.webView == null ? null : String.valueOf(bridge.webView.getHost());
    }

    public boolean isTrustedHost(JsBridgeHost bridge) {
        return whitelist.isTrustedHost(host(bridge));
    }

    public boolean canAccess(JsBridgeHost bridge, String methodName) {
        Set<String> methods = grants.get(host(bridge));
        return methods != null && methods.contains(methodName);
    }
}
