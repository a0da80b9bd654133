package unnamed;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.wellatro.news.HipuApplication;

/**
 * WeChat sign-in: sends the authorisation request to WeChat and holds the listeners that the
 * WeChat callback activity (WXEntryActivity) reports the answer to.
 */
public final class WeChatAuthManager {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final IWXAPI api = WXAPIFactory.createWXAPI(HipuApplication.getInstance(), APP_ID, true);

    /** Gets the authorisation code, or the error WeChat answered. */
    public interface WeChatAuthResultListener {
        void onAuthFailed(int code);

        void onAuthCode(String code);

        default void onAuthError(int code) {
            onAuthFailed(code);
        }
    }

    /** Told when the user cancelled in WeChat. */
    public interface WeChatFailListener {
        void onFailed();

        default void onAuthCancelled() {
            onFailed();
        }
    }

    /** The sign-in request: scope of the user data asked for and a check value. */
    private static final class AuthRequest extends BaseReq {
        final String scope = "snsapi_userinfo";
        final String state = "wellatro_login";
    }

    private static WeChatAuthResultListener authListener;
    private static WeChatFailListener failCallback;

    private WeChatAuthManager() {
    }

    public static WeChatAuthResultListener getAuthListener() {
        return authListener;
    }

    public static void setAuthListener(WeChatAuthResultListener listener) {
        authListener = listener;
    }

    public static WeChatFailListener getFailCallback() {
        return failCallback;
    }

    public static void setFailCallback(WeChatFailListener callback) {
        failCallback = callback;
    }

    /** Asks WeChat to sign the user in; fails at once when WeChat cannot take the request. */
    public static void loginWithWeChat(WeChatAuthResultListener listener) {
        authListener = listener;
        api.registerApp(APP_ID);
        if (!api.sendReq(new AuthRequest())) {
            authListener = null;
            if (listener != null) {
                listener.onAuthFailed(-1);
            }
        }
    }
}
