/*
 * Checks a mobile number and an image captcha, then sends one of two SMS-code requests (first bind
 * or change of number) and reports the outcome to a MobileBindView. Both public paths check input
 * first and report bad input through getMobileCaptchaInvalidInput. Valid input goes to send, which
 * signals start, runs the call through RxTransformers.ioToMain and routes the JSON reply.
 * Subscriptions are held in one CompositeDisposable. destroy clears them and drops the view, and
 * every callback checks for a null view before using it.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.account.api.request.SendCodeWhenBindMobileRequest;
import com.wellatro.account.api.request.SendCodeWhenReBindMobileRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONObject;

/**
 * Asks the server to send an SMS code to the number being bound (first bind) or to the new number
 * (change of the bound number). The image captcha goes along. When the number belongs to another
 * account the server asks for confirmation ("user_confirm"): the page asks the user and sends
 * again with userConfirm set.
 */
public class MobileCaptchaPresenter {
    public final String requestPosition;
    private MobileBindView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MobileCaptchaPresenter(MobileBindView view, String requestPosition) {
        this.view = view;
        this.requestPosition = requestPosition;
    }

    /** First bind of mobile. */
    public void requestMobileCaptcha(String mobile, String imageCaptcha, boolean userConfirm) {
        // checkInput has already shown its own message when it returns false, so nothing more is
        // needed here.
        if (checkInput(mobile, imageCaptcha)) {
            send(ApiFactory.create(BindMobileApi.class).sendBindCode(
                    new SendCodeWhenBindMobileRequest(LoginUtils.normalizeMobile(mobile), imageCaptcha, userConfirm)), userConfirm);
        }
    }

    /**
     * Same as requestMobileCaptcha, with the arguments passed through unchanged.
     */
    public void requestCaptcha(String mobile, String imageCaptcha, boolean userConfirm) {
        requestMobileCaptcha(mobile, imageCaptcha, userConfirm);
    }

    /** Change of the bound number from oldMobile to newMobile. */
    public void requestCaptcha(String oldMobile, String newMobile, String imageCaptcha, boolean userConfirm) {
        // The old number is only checked for being empty. The new number gets the full format and
        // captcha check. An empty oldMobile stops the request even when the new number is valid.
        if (TextUtils.isEmpty(oldMobile)) {
            invalid("请输入原手机号");
        } else if (checkInput(newMobile, imageCaptcha)) {
            send(ApiFactory.create(BindMobileApi.class).sendRebindCode(new SendCodeWhenReBindMobileRequest(
                    LoginUtils.normalizeMobile(oldMobile), LoginUtils.normalizeMobile(newMobile), imageCaptcha, userConfirm)), userConfirm);
        }
    }

    /**
     * Same as the four-argument requestCaptcha.
     */
    public void sendCaptcha(String oldMobile, String newMobile, String imageCaptcha, boolean userConfirm) {
        requestCaptcha(oldMobile, newMobile, imageCaptcha, userConfirm);
    }

    public void destroy() {
        // clear disposes the pending calls, so their callbacks never run, and the container stays
        // usable. A later send returns at once because the view is null.
        disposables.clear();
        view = null;
    }

    private boolean checkInput(String mobile, String imageCaptcha) {
        // The number is checked before the captcha, so when both are wrong only the number's
        // message is shown.
        if (!LoginUtils.isMobileValid(mobile)) {
            invalid("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(imageCaptcha)) {
            invalid("请输入图片验证码");
            return false;
        }
        return true;
    }

    private void invalid(String message) {
        if (view != null) {
            view.getMobileCaptchaInvalidInput(message);
        }
    }

    private void send(Observable<JSONObject> call, final boolean userConfirm) {
        if (view == null) {
            return;
        }
        // Start is signalled before subscribing, so the view sees start even for a call that then
        // fails.
        view.getMobileCaptchaStart();
        disposables.add(call.compose(RxTransformers.<JSONObject>ioToMain()).subscribeWith(new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // A reply without "code" counts as -1, a failure.
                int code = json.optInt("code", -1);
                // When the reply has no "user_confirm", the flag sent with this request is
                // assumed.
                boolean needConfirm = json.optBoolean("user_confirm", userConfirm);
                CaptchaResult result = new CaptchaResult(code, json.optString("reason"),
                        json.optString("ticket"), json.optString("action"), needConfirm);
                if (view == null) {
                    return;
                }
                // Confirmation is asked only on a failing first try. Code 5 with user_confirm true
                // and userConfirm false goes to getMobileCaptchaBindOtherAccount. The same reply
                // to a retry sent with userConfirm true goes to getMobileCaptchaFinish, so the
                // user is not asked twice.
                if (code != 0 && needConfirm && !userConfirm) {
                    view.getMobileCaptchaBindOtherAccount(result);
                } else {
                    view.getMobileCaptchaFinish(result);
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    // Any error of the call becomes code -1 with a fixed message and no ticket or
                    // action.
                    view.getMobileCaptchaFinish(new CaptchaResult(-1, "网络连接失败，请稍后重试", null, null, userConfirm));
                }
            }
        }));
    }
}
