/*
 * Base for JavaScript bridges: it decides whether the page in the host web view may call a given
 * bridge method, and keeps a static stack of timestamped call records that JavaScript can drain. A
 * subclass calls checkPermission() in an exposed method, which finds the calling method's name
 * from the thread stack and throws when access is denied.
 */
package unnamed;

import android.util.Pair;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;

import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SecureJsBridge {
	protected JsBridgeHost hostBridge;
	private boolean securityCheckEnabled = true;

	static Stack<Pair<Long, String>> callStack = new Stack<Pair<Long, String>>();

	/**
	 * Checks run in this order. With checks disabled, every call is allowed. With no hostBridge,
	 * the call is denied. file: pages and trusted hosts are allowed. "deeplink" is allowed, and
	 * any other name needs checker.canAccess. For example, an untrusted https page may call
	 * "deeplink", but "share" depends on canAccess.
	 */
	protected boolean checkMethodAccess(String methodName) {
		boolean allowed = false;
		if (!securityCheckEnabled) {
			allowed = true;
			LogUtils.logVerbose("Security", "Security check disabled");
		} else {
			if (hostBridge != null) {

				SecurityChecker checker = RedPacketManager.getInstance().getSecurityChecker();
				if (hostBridge.webView.getURL() != null && "file".equals(hostBridge.webView.getURL().getProtocol())) {
					allowed = true; // Local file URL is always allowed
				} else if (checker.isTrustedHost(hostBridge)) {
					allowed = true;
				} else if (isRestrictedMethod(methodName)) {
					allowed = checker.canAccess(hostBridge, methodName);
				} else {
					allowed = true;
				}
			}

			// A denial is always logged with the host; a toast is shown only in debug mode.
			if (!allowed) {
				StringBuilder sb = new StringBuilder();
				if (hostBridge != null) {
					sb.append("host:")
							.append(hostBridge.webView.getHost())
							.append(", ");
				}
				sb.append("Cannot access method:").append(methodName);
				LogUtils.logError("Security", sb.toString());
				if (hostBridge != null && HipuApplication.getInstance().isDebugMode()) {
					Toast.makeText(hostBridge.webView.getContext(),
							sb.toString(), Toast.LENGTH_SHORT).show();
				}
			}
		}
		return allowed;
	}

	protected void checkPermission() {
		String methodName = getCallerMethodName();
		if (!checkMethodAccess(methodName)) {
			// The message means "no permission to call".
			throw new IllegalStateException("没有调用权限");
		}
	}

	public void setSecurityCheckEnabled(boolean enable) {
		this.securityCheckEnabled = enable;
	}

	public boolean isAllowedWithoutCheck() {
		return false;
	}

	@JavascriptInterface
	public String _getCallStack() {
		JSONArray res = new JSONArray();
		// Pops every record, so each one is returned only once, newest first; the stack is static
		// and so shared by all bridge instances.
		while (!callStack.empty()) {
			Pair<Long, String> item = callStack.pop();
			JSONObject obj = new JSONObject();
			try {
				obj.put("time", item.first);
				obj.put("method", item.second);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			res.put(obj);
		}
		return res.toString();
	}

	protected void recordCall(String methodName) {
		Pair<Long, String> item = new Pair<Long, String>(
				System.currentTimeMillis(), methodName);
		callStack.push(item);
	}

	/**
	 * Returns the method name of the first stack frame in WebJsBridge or NewsJsInterface, or "" if
	 * there is none, and isRestrictedMethod treats "" as restricted.
	 */
	private String getCallerMethodName() {
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		for (StackTraceElement e : stack) {
			if (WebJsBridge.class.getName().equals(e.getClassName())
					|| NewsJsInterface.class.getName().equals(e.getClassName())) {
				return e.getMethodName();
			}
		}
		return "";
	}
	
    private boolean isRestrictedMethod(String fun) {
        return !"deeplink".equals(fun);
    }	

	public abstract void initialize();
}
