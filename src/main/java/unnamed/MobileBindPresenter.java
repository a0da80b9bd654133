/*
 * Binds a phone number using an SMS code, an optional password and a vcode. All three public entry
 * points end in bind, which checks the input, tells the view the request has started, sends the
 * request through BindMobileApi and reports the result on the main thread. destroy clears the
 * subscriptions and nulls view, so each callback checks view before using it. A successful bind
 * updates the stored account even after the view is gone.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.account.api.request.VerifyCodeWhenBindMobileRequest;
import com.wellatro.news.data.HipuAccount;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONObject;

/**
 * Binds the number with the SMS code the user received (and, where the number is also the login
 * name, the encrypted password). On success the stored account is marked as bound to it.
 * Code 246 is a verify error the page shows on its own.
 */
public class MobileBindPresenter {
    public final String requestPosition;
    private BindMobileView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MobileBindPresenter(BindMobileView view, String requestPosition) {
        this.view = view;
        this.requestPosition = requestPosition;
    }

    /**
     * Behaves exactly like bindMobile: both bind without a password.
     */
    public void verifyMobileCode(String mobile, String code, String vcode) {
        bind(mobile, code, null, vcode);
    }

    public void bindMobile(String mobile, String code, String vcode) {
        bind(mobile, code, null, vcode);
    }

    public void bindMobileWithPassword(String mobile, String code, String password, String vcode) {
        // The password is checked only on this path; an empty one stops the flow before any
        // request is sent.
        if (TextUtils.isEmpty(password)) {
            invalid("请输入密码");
            return;
        }
        bind(mobile, code, password, vcode);
    }

    public void destroy() {
        disposables.clear();
        view = null;
    }

    private void invalid(String message) {
        if (view != null) {
            view.bindMobileInvalidInput(message);
        }
    }

    private void bind(final String mobile, String code, String password, String vcode) {
        // After destroy, calls do nothing; an empty code is reported to the view and no request is
        // sent.
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            invalid("请输入验证码");
            return;
        }
        view.bindMobileVerifyStart();
        // The number is normalised before sending, just as markBound normalises it again.
        VerifyCodeWhenBindMobileRequest request = new VerifyCodeWhenBindMobileRequest(LoginUtils.normalizeMobile(mobile), code, password, vcode);
        disposables.add(ApiFactory.create(BindMobileApi.class).verifyBindCode(request)
                .compose(RxTransformers.<JSONObject>ioToMain())
                .subscribeWith(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // A reply without "code" reads as -1, so it counts as a failure.
                        BindMobileResult result = new BindMobileResult(json.optInt("code", -1), json.optString("reason"));
                        // The account is marked bound before the view check, so a success that
                        // arrives after destroy is still saved.
                        if (result.getCode() == 0) {
                            markBound(mobile, json.optString("maskmobile"));
                        }
                        if (view == null) {
                            return;
                        }
                        // For code 246 the view gets the result through its 246 handler, then a
                        // finish call with null instead of the result.
                        if (result.getCode() == 246) {
                            view.bindMobileVerify246Error(result);
                            view.bindMobileVerifyFinish(null);
                        } else {
                            view.bindMobileVerifyFinish(result);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            // Any request failure is reported as code -1 with a network error
                            // message.
                            view.bindMobileVerifyFinish(new BindMobileResult(-1, "网络连接失败，请稍后重试"));
                        }
                    }
                }));
    }

    /** The server's mask, else the number as 138****8000. */
    static void markBound(String mobile, String maskMobile) {
        HipuAccount account = ServiceLocator.get(AccountManager.class).getAccount();
        String m = LoginUtils.normalizeMobile(mobile);
        // A mask is built only when the server sent none and the number has at least 11 digits,
        // keeping the last 11. For example, 8613800138000 becomes 13800138000 and then
        // 138****8000. Otherwise the server's value is stored as it is.
        if (TextUtils.isEmpty(maskMobile) && m != null && m.length() >= 11) {
            m = m.substring(m.length() - 11);
            maskMobile = m.substring(0, 3) + "****" + m.substring(7);
        }
        account.isBindMobile = true;
        account.maskMobile = maskMobile;
        account.saveToPreferences();
    }
}
