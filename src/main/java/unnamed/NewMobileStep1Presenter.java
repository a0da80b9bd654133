/*
 * Drives the first input step of changing a bound phone number: it fetches an image captcha, then
 * asks for an SMS code for the new number, and reports results back to the fragment it was built
 * with. Both requests go through BindMobileApi, run off the main thread and call back on the main
 * thread via RxTransformers.ioToMain. The loading flag keeps login from sending a second request
 * while one is pending, and every callback checks fragment.isAdded before touching the view.
 */
package unnamed;

import android.os.Bundle;

import com.wellatro.account.api.request.SendCodeWhenReBindMobileRequest;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.settings.wemedialogin.fragment.NewMobileStep1Fragment;

import org.json.JSONObject;

/**
 * We-media change of the bound number, second screen: loads the image captcha and, with it, asks
 * for an SMS code to the new number; when the code was sent the page moves on.
 */
public class NewMobileStep1Presenter {
    private final NewMobileStep1Fragment fragment;
    /**
     * True from the moment login sends its request until either callback runs. While it is set,
     * login refuses to start.
     */
    private boolean loading;

    public NewMobileStep1Presenter(NewMobileStep1Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isLoading() {
        return loading;
    }

    public void queryCaptchaImage() {
        // The captcha is requested for this app id and device token.
        QueryMap params = QueryMap.newInstance()
                .putSafety("appid", LoginConfig.getAppId())
                .putSafety("deviceid", TimeUtil2.getDeviceToken());
        ApiFactory.create(BindMobileApi.class).getImageCaptcha(params)
                .compose(RxTransformers.<JSONObject>ioToMain())
                .subscribe(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (fragment.isAdded()) {
                            // A missing "code" becomes -1, so a malformed reply reaches the
                            // fragment as a failure code rather than 0.
                            fragment.onQueryCaptchaImageResult(false, json.optInt("code", -1), json.optString("image"));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (fragment.isAdded()) {
                            // Transport errors use the same fragment callback, with code -1 and no
                            // image.
                            fragment.onQueryCaptchaImageResult(false, -1, null);
                        }
                    }
                });
    }

    public boolean login(String phone, String imageCaptcha, boolean userConfirm) {
        // Returns false without sending anything while a call is pending, when
        // LoginUtils.checkMobile rejects the phone, or when the captcha is null or empty. The
        // caller learns only that nothing was sent.
        if (loading || !LoginUtils.checkMobile(phone, null) || imageCaptcha == null || imageCaptcha.isEmpty()) {
            return false;
        }
        Bundle args = fragment.getArguments();
        // The old number comes from the fragment arguments. With no arguments it is null, and it
        // is still normalized and passed to the request.
        String oldPhone = args == null ? null : args.getString(NewMobileStep1Fragment.KEY_OLD_PHONE);
        loading = true;
        ApiFactory.create(BindMobileApi.class)
                .sendRebindCode(new SendCodeWhenReBindMobileRequest(LoginUtils.normalizeMobile(oldPhone),
                        LoginUtils.normalizeMobile(phone), imageCaptcha, userConfirm))
                .compose(RxTransformers.<JSONObject>ioToMain())
                .subscribe(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Cleared before the isAdded check, so a fragment that was detached
                        // mid-request does not leave the presenter stuck in loading.
                        loading = false;
                        int code = json.optInt("code", -1);
                        if (!fragment.isAdded()) {
                            return;
                        }
                        fragment.updateLoginProgressState(false);
                        // Only code 0 moves the page on. Any other code, including -1 for a
                        // missing field, shows the server's reason instead.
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
        // True means a request is now in flight; its result reaches the fragment later through the
        // callbacks.
        return true;
    }
}
