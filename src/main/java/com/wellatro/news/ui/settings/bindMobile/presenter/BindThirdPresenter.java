/*
 * Binds a third-party account to the signed-in user on behalf of a BindView. bindThirdPartyAccount
 * is the entry point: it needs the Activity captured by setView, tells the view the bind has
 * started, and then either uses the token it was given or runs ThirdPartyLogin to build one.
 * Either way the token reaches bindWeChat, which sends a BindWeChatRequest through BlacklistApi
 * and parses the reply into a WeChatBindResponse. On success the stored HipuAccount is updated and
 * saved; on failure the view or a toast is told. destroy clears view and activity, so the
 * callbacks check view for null before using it.
 */
package com.wellatro.news.ui.settings.bindMobile.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.account.api.request.BindWeChatRequest;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import io.reactivex.functions.Function;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiFactory;
import unnamed.BindPresenter;
import unnamed.BindView;
import unnamed.BlacklistApi;
import unnamed.AccountManager;
import unnamed.ReportEvent;
import unnamed.RxTransformers;
import unnamed.ServiceLocator;
import unnamed.ThirdPartyAccessToken;
import unnamed.ThirdPartyLogin;
import unnamed.ThirdPartyLoginListener;
import unnamed.ThirdPartyUserInfo;
import unnamed.ToastUtil;
import unnamed.WeChatBindResponse;

public class BindThirdPresenter implements BindPresenter {
    /**
     * The constructor never leaves this empty: a null or "" argument becomes
     * NormalLoginPosition.UNKNOW.position.
     */
    public String loginPosition;
    /**
     * May be null. buildExtras creates it on demand, and when a map was passed in it writes the
     * startloginfrom key into the caller's own ContentValues instance.
     */
    public ContentValues extras;

    public BindView view;
    /**
     * Set only when the view's context is an Activity. While it is null, bindThirdPartyAccount
     * does nothing.
     */
    public Activity activity;

    /**
     * Marker annotation on the int type argument of the bind methods; it declares no members.
     */
    public @interface WECHAT_BIND_TYPE {
    }

    public BindThirdPresenter(BindView view, String loginPosition, ContentValues extras) {
        this.loginPosition = TextUtils.isEmpty(loginPosition) ? NormalLoginPosition.UNKNOW.position : loginPosition;
        this.extras = extras;
        setView(view);

    }

    @Override
    public void setView(BindView view) {
        this.view = view;
        // When view is null or its context is not an Activity, activity keeps whatever value it
        // had before.
        if (null != this.view && view.context() instanceof Activity) {
            activity = (Activity) this.view.context();
        }
    }

    public final void bindWeChat(boolean isPhoneBindWechat, @WECHAT_BIND_TYPE int type, HipuAccount.ThirdPartyToken mThirdPartyToken) {
        // A null token stops here: a retry toast is shown and the progress indicator is hidden,
        // and no request is made.
        if (mThirdPartyToken == null) {
            ToastUtil.show("获取相关信息失败,请稍后重试", false);
            if (null != view) {
                view.showProgress(false);
            }
            return;
        }
        BindWeChatRequest request = new BindWeChatRequest(isPhoneBindWechat, type, mThirdPartyToken.sid, mThirdPartyToken.access_token,
                mThirdPartyToken.expires_in, mThirdPartyToken.openid);

        // Captured by the anonymous callbacks: the success path stores it on the account and the
        // code-1413 path hands it back to the view.
        final HipuAccount.ThirdPartyToken mThirdPartyToken_fianl = mThirdPartyToken;
        // Each JSONObject that comes out of the ioToMain and handleResult transformers is parsed
        // into a WeChatBindResponse before it reaches the ApiCallback.
        ApiFactory.create(BlacklistApi.class).bindWeChat(request)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.<JSONObject>handleResult())
                .map(new Function<JSONObject, WeChatBindResponse>() {
                    @Override
                    public WeChatBindResponse apply(JSONObject json) throws Exception {
                        return new WeChatBindResponse().parse(json);
                    }
                })
                .subscribe(new ApiCallback<WeChatBindResponse>() {
                    @Override
                    public void onSuccess(WeChatBindResponse weChatBindResponse) {
                        WeChatBindResponse response = (WeChatBindResponse) weChatBindResponse;
                        // A null response ends the flow silently, so the view gets neither
                        // bindSuccess nor a failure call.
                        if (response == null) {
                            return;
                        }

                        // Copies the bind result onto the shared account, clears the stored
                        // password, attaches the token and persists it all with save before the
                        // view is told.
                        final AccountManager accountManager = ServiceLocator.get(AccountManager.class);
                        HipuAccount account = accountManager.getAccount();
                        account.isBindWechat = response.isBindWechat;
                        account.profileUrl = response.profileUrl;
                        account.userName = response.userName;
                        account.password = "";
                        account.nickName = response.nickName;
                        account.updateThirdPartyToken(mThirdPartyToken_fianl);
                        account.save();

                        if (null != view) {
                            view.bindSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The server error code and message reach the view only when the error is
                        // an ApiException and the view is still attached. Code 1413 goes to
                        // bind1314Error together with the token, and any other code goes to
                        // bindFailed.
                        if (e instanceof ApiException && view != null) {
                            ApiException e1 = (ApiException) e;
                            int code = e1.errorCode;
                            String msg = e1.getMessage();
                            if (code == 1413) {
                                view.bind1314Error(code, msg, mThirdPartyToken_fianl);
                            } else {
                                view.bindFailed(code, msg);
                            }
                        } else {
                            // Non-API errors reach the view as code -1. A toast is shown only when
                            // no view is attached, and that also covers an ApiException that
                            // arrives after destroy.
                            if (view != null) {
                                view.bindFailed(-1, "绑定失败，请稍后重试！");
                            } else {
                                ToastUtil.show("微信绑定失败，请稍后重试！", false);
                            }
                        }
                    }
                });//endof subscribe
    }

    /**
     * Returns null when the position is empty or UNKNOW. Otherwise it returns extras with
     * startloginfrom set; for example, loginPosition "x" gives {startloginfrom=x}.
     */
    public ContentValues buildExtras() {
        if (TextUtils.isEmpty(loginPosition) || NormalLoginPosition.UNKNOW.getPosition().equalsIgnoreCase(loginPosition)) {
            return null;
        }

        if (extras == null) {
            extras = new ContentValues();
        }
        extras.put("startloginfrom", loginPosition);

        return extras;
    }

    @Override
    public boolean startActivity(Activity context, Intent intent) {
        // Always returns false and starts nothing.
        return false;
    }

    @Override
    public void destroy() {
        view = null;

        activity = null;
    }

    @Override
    public void reportShow() {
        // Reports event 2301 at position 22; the extras are null when the login position is
        // unknown.
        new ReportEvent.Builder(2301)
                .setPosition(22)
                .setExtras(buildExtras())
                .report();
    }

    @Override
    public void bindThirdPartyAccount(final boolean isPhoneBindWechat, @WECHAT_BIND_TYPE final int type, final HipuAccount.ThirdPartyToken token) {
        // Without an Activity it returns silently: bindStart is not called and the progress state
        // is not touched.
        if (null == activity) {
            return;
        }

        if (null != view) {
            view.bindStart();
        }

        // A token that is already available skips the third-party login round trip.
        if (null != token) {
            bindWeChat(isPhoneBindWechat, type, token);
        } else {
            ThirdPartyLogin.login(new ThirdPartyLoginListener() {
                @Override
                public void onSuccess(@NonNull ThirdPartyAccessToken accessToken,
                                      @NonNull ThirdPartyUserInfo userInfo) {
                    final HipuAccount.ThirdPartyToken token = new HipuAccount.ThirdPartyToken();
                    token.access_token = accessToken.getAccessToken();
                    token.openid = accessToken.getOpenid();
                    // Stores an absolute expiry in epoch milliseconds. For example, now =
                    // 1,000,000 and expiresIn = 7200 s give 1,000,000 + 7,200,000 = "8200000". The
                    // 1000L makes the product long.
                    token.expires_in = String.valueOf(System.currentTimeMillis()
                            + accessToken.getExpiresIn() * 1000L);
                    token.sid = userInfo.getSid();
                    token.name = userInfo.getName();
                    // Fixed third-party id sent with every token built here.
                    token.thirdPartyId = 8;
                    bindWeChat(isPhoneBindWechat, type, token);
                }

                @Override
                public void onFail(String errorMsg) {
                    // A login failure or cancel only hides the progress indicator; bindFailed is
                    // not called.
                    if (null != view) {
                        view.showProgress(false);
                    }
                }

                @Override
                public void onCancel() {
                    if (null != view) {
                        view.showProgress(false);
                    }
                }
            });
        }
    }
}
