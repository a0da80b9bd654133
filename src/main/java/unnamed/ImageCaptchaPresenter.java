/*
 * Asks the server for a new image captcha with the app id and device token, tells the view when
 * the request starts, and hands it the result on the main thread. destroy cancels pending requests
 * and drops the view, so late answers are ignored.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONObject;

import com.wellatro.network.QueryMap;

/**
 * Loads a new image captcha for the page; the server keeps the answer with the session.
 */
public class ImageCaptchaPresenter {
    private ImageCaptchaView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ImageCaptchaPresenter(ImageCaptchaView view) {
        this.view = view;
    }

    public void refreshCaptcha() {
        if (view == null) {
            return;
        }
        // The view hears the start before the request, then exactly one finish afterwards unless
        // destroy comes first.
        view.refreshImageCaptchaStart();
        QueryMap params = QueryMap.newInstance()
                .putSafety("appid", LoginConfig.getAppId())
                .putSafety("deviceid", TimeUtil2.getDeviceToken());
        disposables.add(ApiFactory.create(BindMobileApi.class).getImageCaptcha(params)
                .compose(RxTransformers.<JSONObject>ioToMain())
                .subscribeWith(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (view != null) {
                            // A reply without a code is reported as -1, not as success.
                            view.refreshImageCaptchaFinish(new ImageCaptchaResult(json.optInt("code", -1),
                                    json.optString("reason"), json.optString("image")));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            // Any failure becomes code -1 with a fixed message and no image.
                            view.refreshImageCaptchaFinish(new ImageCaptchaResult(-1, "网络连接失败，请稍后重试", null));
                        }
                    }
                }));
    }

    public void refreshImageCaptcha() {
        refreshCaptcha();
    }

    public void destroy() {
        disposables.clear();
        view = null;
    }
}
