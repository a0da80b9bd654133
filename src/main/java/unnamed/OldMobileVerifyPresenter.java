/*
 * Runs the old-number step of changing a bound number for its fragment: requestCaptcha checks the
 * number locally and asks BindMobileApi to send a code, while verify posts number and code and
 * moves the fragment on when the reply code is 0. Both requests are composed with
 * RxTransformers.ioToMain, and every callback touches the fragment only while it is still added.
 * The loading flag is the only shared state: verify sets it and its callbacks clear it, while
 * requestCaptcha ignores it.
 */
package unnamed;

import com.wellatro.account.api.request.SendCodeWithOldMobileWhenReBindMobileRequest;
import com.wellatro.account.api.request.VerifyCodeWithOldMobileWhenBindMobileRequest;
import com.wellatro.news.ui.settings.wemedialogin.fragment.OldMobileVerifyFragment;

import org.json.JSONObject;

/**
 * We-media change of the bound number, first screen: sends an SMS code to the current number and
 * checks it. Each call answers whether a request was started.
 */
public class OldMobileVerifyPresenter {
    private final OldMobileVerifyFragment fragment;
    /**
     * Set by verify just before sending and cleared in both of its callbacks, so a second verify
     * while one is in flight returns false without sending.
     */
    private boolean loading;

    public OldMobileVerifyPresenter(OldMobileVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Returns false only when the local number check fails, with a toast; true means the request
     * was sent, not that a code arrived, and repeated sends are not blocked.
     */
    public boolean requestCaptcha(String phone) {
        if (!LoginUtils.isMobileValid(phone)) {
            ToastUtil.showToast("请输入正确的手机号", false);
            return false;
        }
        ApiFactory.create(BindMobileApi.class)
                .sendOldMobileCode(new SendCodeWithOldMobileWhenReBindMobileRequest(LoginUtils.normalizeMobile(phone)))
                .compose(RxTransformers.<JSONObject>ioToMain())
                .subscribe(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // A reply with no "code" reads as -1 and counts as a failure; showError
                        // gets every code, 0 included.
                        int code = json.optInt("code", -1);
                        LoginUtils.showError(code, json.optString("reason"));
                        // The fragment hears only of failures, and only while added, because the
                        // reply can arrive after it was detached.
                        if (code != 0 && fragment.isAdded()) {
                            fragment.onGetCaptchaFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtil.showToast("网络连接失败，请稍后重试", false);
                        if (fragment.isAdded()) {
                            fragment.onGetCaptchaFailed();
                        }
                    }
                });
        return true;
    }

    public boolean verify(String phone, String captcha) {
        if (loading || !LoginUtils.checkMobile(phone, null) || !LoginUtils.checkCaptcha(captcha, null)) {
            return false;
        }
        loading = true;
        ApiFactory.create(BindMobileApi.class)
                .verifyOldMobileCode(new VerifyCodeWithOldMobileWhenBindMobileRequest(LoginUtils.normalizeMobile(phone), captcha))
                .compose(RxTransformers.<JSONObject>ioToMain())
                .subscribe(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Cleared before the isAdded check, so a fragment that was detached
                        // meanwhile cannot leave verify locked.
                        loading = false;
                        int code = json.optInt("code", -1);
                        if (!fragment.isAdded()) {
                            return;
                        }
                        // The progress state is switched off for both outcomes before branching on
                        // the code.
                        fragment.updateLoginProgressState(false);
                        if (code == 0) {
                            fragment.goNextStep();
                        } else {
                            LoginUtils.showError(code, json.optString("reason"));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        loading = false;
                        ToastUtil.showToast("网络连接失败，请稍后重试", false);
                        if (fragment.isAdded()) {
                            fragment.updateLoginProgressState(false);
                        }
                    }
                });
        return true;
    }
}
