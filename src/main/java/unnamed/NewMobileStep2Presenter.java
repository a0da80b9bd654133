/*
 * Runs the final step of changing a bound phone number: it verifies the SMS code sent to the new
 * number, or asks for that code again, using the numbers and image captcha carried in the
 * fragment's arguments. Requests go through BindMobileApi and deliver results on the main thread.
 * The submitting flag keeps verifyCode to one pending request. A successful bind is recorded
 * through MobileBindPresenter.markBound whether or not the screen is still attached.
 */
package unnamed;

import android.os.Bundle;

import com.wellatro.account.api.request.SendCodeWhenReBindMobileRequest;
import com.wellatro.account.api.request.VerifyCodeWhenBindMobileRequest;
import com.wellatro.news.ui.settings.wemedialogin.fragment.NewMobileStep2Fragment;

import org.json.JSONObject;

/**
 * We-media change of the bound number, last screen: binds the new number with the SMS code sent
 * to it (or sends the code again); once bound the stored account shows the new number.
 */
public class NewMobileStep2Presenter {
    private final NewMobileStep2Fragment fragment;
    /**
     * Set while verifyCode's request is pending and reset in both of its callbacks.
     */
    private boolean submitting;

    public NewMobileStep2Presenter(NewMobileStep2Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isSubmitting() {
        return submitting;
    }

    /**
     * Every argument read goes through here, so missing arguments give null instead of throwing.
     */
    private String arg(String key) {
        Bundle args = fragment.getArguments();
        return args == null ? null : args.getString(key);
    }

    public String getPhone() {
        return arg(NewMobileStep2Fragment.KEY_NEW_PHONE);
    }

    public void resendCode() {
        // Sends the code again using the image captcha stored from the previous step, with
        // userConfirm set to false.
        ApiFactory.create(BindMobileApi.class)
                .sendRebindCode(new SendCodeWhenReBindMobileRequest(LoginUtils.normalizeMobile(arg(NewMobileStep2Fragment.KEY_OLD_PHONE)),
                        LoginUtils.normalizeMobile(getPhone()), arg(NewMobileStep2Fragment.KEY_IMAGE_CAPTCHA), false))
                .compose(RxTransformers.<JSONObject>ioToMain())
                .subscribe(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Every reply goes to LoginUtils.showError with its code and reason; a
                        // missing code becomes -1.
                        LoginUtils.showError(json.optInt("code", -1), json.optString("reason"));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtil.showToast("网络连接失败，请稍后重试", false);
                    }
                });
    }

    public boolean verifyCode(String captcha) {
        // Returns false without sending a request while one is pending or when
        // LoginUtils.checkCaptcha rejects the code.
        if (submitting || !LoginUtils.checkCaptcha(captcha, null)) {
            return false;
        }
        submitting = true;
        // Captured as a final local so the success callback passes markBound the same number that
        // was sent for verification.
        final String phone = getPhone();
        ApiFactory.create(BindMobileApi.class)
                .verifyBindCode(new VerifyCodeWhenBindMobileRequest(LoginUtils.normalizeMobile(phone), captcha, null, null))
                .compose(RxTransformers.<JSONObject>ioToMain())
                .subscribe(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        submitting = false;
                        int code = json.optInt("code", -1);
                        if (code == 0) {
                            // Recorded before the isAdded check, so the stored account shows the
                            // new number even if the screen closed while the request ran.
                            MobileBindPresenter.markBound(phone, json.optString("maskmobile"));
                        }
                        LoginUtils.showError(code, json.optString("reason"));
                        if (!fragment.isAdded()) {
                            return;
                        }
                        fragment.updateLoginProgressState(false);
                        if (code == 0) {
                            // The flow ends only on code 0; for any other code the screen stays
                            // open after showError.
                            fragment.goDone();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        submitting = false;
                        ToastUtil.showToast("网络连接失败，请稍后重试", false);
                        if (fragment.isAdded()) {
                            fragment.updateLoginProgressState(false);
                        }
                    }
                });
        return true;
    }
}
