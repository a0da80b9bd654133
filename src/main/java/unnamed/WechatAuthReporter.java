package unnamed;

/**
 * Hands what WeChat answered to the WeChat callback activity (BaseWXEntryActivity) on to the
 * sign-in that is waiting for it: the listeners the login screen set on WeChatAuthManager.
 */
public final class WechatAuthReporter {
    private static final String TAG = "WechatAuthReporter";

    private WechatAuthReporter() {
    }

    /** WeChat authorised the sign-in: the waiting login goes on with the code. */
    public static void onSuccess(String code) {
        WeChatAuthManager.WeChatAuthResultListener listener = WeChatAuthManager.getAuthListener();
        if (listener != null) {
            listener.onAuthCode(code);
        }
    }

    /** The sign-in failed; reason may be null (reportError logs the cause first). */
    public static void onFailure(String reason) {
        WeChatAuthManager.WeChatAuthResultListener listener = WeChatAuthManager.getAuthListener();
        if (listener != null) {
            listener.onAuthError(-1);
        }
    }

    /** The user cancelled in WeChat. */
    public static void onCancel() {
        WeChatAuthManager.WeChatFailListener callback = WeChatAuthManager.getFailCallback();
        if (callback != null) {
            callback.onAuthCancelled();
        }
    }

    public static void reportError(String error) {
        LogUtils.logError(TAG, error);
    }
}
