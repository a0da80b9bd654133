/*
 * Drives each login route the login screens start, and tells an attached LoginView how each
 * attempt ends. The constructor picks a device account helper and registers with the
 * LoginCallbackImp singleton. Calls from that singleton to onLogin and onLoginStatus go on to the
 * same helper, and onDestroy undoes the registration. QQ, Weibo, WeChat and password logins go
 * through startThirdLogin, which records the login type, shows progress and turns the helper's
 * result status into finish or failure on the view. Mobile captcha and quick-login requests run
 * network calls whose callbacks check for a null view first, since the view is attached later
 * through setPresenterView.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.IBinder;

import com.wellatro.account.R;
import com.wellatro.news.plugexport.ILoginCallback;
import com.wellatro.news.replugin.export.imp.LoginCallbackImp;

import unnamed.AccountLoginHandler;
import unnamed.BaseLoginPresenter;
import unnamed.CaptchaRequest;
import unnamed.ILoginPresenter;
import unnamed.LoginError;
import unnamed.LoginFlowHandler;
import unnamed.QqLoginHelper;
import unnamed.WeChatAuthManager;
import unnamed.WeChatLoginHelper;
import unnamed.WeiboLoginHelper;
import unnamed.MobileRegisterRequest;
import unnamed.PrefsStore;
import unnamed.ProfileIdGenerator;
import unnamed.RequestCallback;
import unnamed.RequestResult;
import unnamed.DeviceUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.LoginView;
import unnamed.OppoLoginUtil;
import unnamed.ReportEvent;
import unnamed.SpecialLoginInfo;
import unnamed.ThirdLoginUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.XiaomiLoginUtil;

public class LoginPresenter extends BaseLoginPresenter implements ILoginCallback, ILoginPresenter {

    private static final String TAG = "LoginPresenter";

    /**
     * Chosen once in the constructor. The device check decides which helper and which
     * currentLoginType (8 or 5) later special-login calls and event reports use.
     */
    private final ThirdLoginUtil accUtil;

    public LoginPresenter(Activity activity, LoginView loginView, String requestPosition) {
        super(activity, loginView, requestPosition);
        if (DeviceUtils.isOppoDevice()) {
            accUtil = new OppoLoginUtil(activity);
            currentLoginType = 8;
        } else {
            accUtil = new XiaomiLoginUtil(activity);
            currentLoginType = 5;
        }
        // Registering here lets onLogin and onLoginStatus arrive from the start. onDestroy must
        // run to remove this instance from the singleton again.
        registerReceiver();
    }

    private void registerReceiver() {
        LoginCallbackImp.getInstance().registerReceiver(this);
    }

    private void unregisterReceiver() {
        LoginCallbackImp.getInstance().unregisterReceiver(this);
    }

    @Override
    public boolean canSpecialLogin() {
        return accUtil.isAvailable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    @Override
    public void onLogin(int requestCode, int resultCode, Bundle bundle) {
        // Only a result code of 1 is passed on; any other code is dropped without telling the
        // helper or the view.
        if (resultCode == 1 && accUtil != null) {
            accUtil.handleLogin(bundle);
        }
    }

    @Override
    public void onLoginStatus(int type, int status, Bundle bundle) {
        // Status 0 goes to the helper's success handler, -1 to its error handler and -2 to its
        // cancel handler; any other status is ignored.
        switch (status) {
            case 0:
                if(accUtil != null) {
                    accUtil.handleLoginSuccess(bundle);
                }
                break;
            case -1:
                if(accUtil != null) {
                    accUtil.handleLoginError(bundle);
                }
                break;
            case -2:
                if(accUtil != null) {
                    accUtil.handleLoginCancel(bundle);
                }
                break;
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onSpecialLogin(SpecialLoginInfo loginInfo) {
        // Registers again before starting, so the callbacks reach this presenter for this attempt.
        registerReceiver();
        // When the helper says it cannot run, it is reset and a failure toast is shown, and
        // nothing is started or reported.
        if (!accUtil.isAvailable()) {
            accUtil.reset();
            ToastUtil.show(mContext.getString(R.string.third_login_failed), false);
            Logger2.error(TAG, "can not Login type = " + currentLoginType);
            return;
        }
        if (mLoginView != null) {
            mLoginView.loginStart();
        }
        processCurrentLoginType(currentLoginType);
        // Listener, vcode and login info are all handed over before start, so the helper has them
        // when its flow begins. mAccUtil then keeps the helper in the base class field.
        accUtil.setLoginListener(mLoginListener);
        accUtil.setVcode(mVcode);
        accUtil.setSpecialLoginInfo(loginInfo);
        accUtil.start();
        mAccUtil = accUtil;
        // The Oppo path reports with category 8 and action 43, the other with category 5 and
        // action 22, matching the type chosen in the constructor.
        if (currentLoginType == 8) {
            EventTracker.trackLogin(null, "oppo", requestPosition);
            reportLoginEvent(8, 43, 0, reportRequestPosition());
        } else {
            EventTracker.trackLogin(null, "xiaomi", requestPosition);
            reportLoginEvent(5, 22, 0, reportRequestPosition());
        }
    }

    /** QQ, WeChat and Weibo sign-in, as the login page starts them: the screen hears how it ended. */
    public void onQQLogin() {
        QqLoginHelper helper = new QqLoginHelper(mContext);
        startThirdLogin(helper, 2);
        helper.startLogin();
    }

    public void onWeiboLogin() {
        WeiboLoginHelper helper = new WeiboLoginHelper(mContext);
        startThirdLogin(helper, 4);
        helper.startLogin(0);
    }

    public void onWeChatLogin() {
        if (mLoginView != null) {
            mLoginView.loginStart();
        }
        // Progress starts before the WeChat auth step. Only when an auth code comes back is a
        // WeChatLoginHelper made, wired through startThirdLogin with type 3 and given that code. A
        // failed auth goes to the view with the code it returned.
        WeChatAuthManager.loginWithWeChat(new WeChatAuthManager.WeChatAuthResultListener() {
            @Override
            public void onAuthFailed(int code) {
                if (mLoginView != null) {
                    mLoginView.handleLoginFailed(new LoginError(null, code, null));
                }
            }

            @Override
            public void onAuthCode(String code) {
                WeChatLoginHelper helper = new WeChatLoginHelper(mContext);
                startThirdLogin(helper, 3);
                helper.loginWithCode(code);
            }
        });
    }

    /** Login with a mobile (86 prefixed) or an email and its password, as the login page sends it. */
    public void onPasswordLogin(String account, String password) {
        boolean email = account.contains("@");
        AccountLoginHandler handler = new AccountLoginHandler(mContext);
        startThirdLogin(handler, email ? 7 : 6);
        UserInfo profile = new UserInfo();
        profile.username = account;
        profile.password = ProfileIdGenerator.generate(email ? account.toLowerCase() : account, password);
        if (!email) {
            profile.accountType = 1;
        }
        handler.onAccountReady(profile);
    }

    /**
     * Must run before the helper starts, so the callback is in place when a result arrives. Status
     * 0 calls handleLoginFinish; any other status builds a LoginError from the helper's error
     * code. Each call also reports an event with the login type as category and action 22.
     */
    private void startThirdLogin(final LoginFlowHandler helper, int loginType) {
        processCurrentLoginType(loginType);
        if (mLoginView != null) {
            mLoginView.loginStart();
        }
        helper.setCallback(new LoginFlowHandler.ResultCallback() {
            @Override
            public void onResult(int status) {
                if (mLoginView == null) {
                    return;
                }
                if (status == 0) {
                    mLoginView.handleLoginFinish();
                } else {
                    mLoginView.handleLoginFailed(new LoginError(null, helper.getErrorCode(), null));
                }
            }
        });
        reportLoginEvent(loginType, 22, 0, reportRequestPosition());
    }

    public void reportLoginEvent(int categoryId, int actionId, int subId, ContentValues values) {
        // Every event goes out with id 81. A subId of 0 means no subId is set, and null values are
        // left off.
        ReportEvent.Builder b = new ReportEvent.Builder(81);
        if (subId != 0) {
            b.setSubId(subId);
        }
        if (values != null) {
            b.setValues(values);
        }
        b.setCategory(categoryId).setAction(actionId).report();
    }


    /** The quick-login way the page shows (a text-message code or a password). */
    private String mobileLoginWay;

    @Override
    public ContentValues reportRequestPosition() {
        return super.reportRequestPosition();
    }

    @Override
    public void setPresenterView(LoginView view) {
        mLoginView = view;
    }

    @Override
    public void setCurrentChooseMobileLoginWay(String way) {
        mobileLoginWay = way;
    }

    @Override
    public void saveMobileNumberInfo(String mobile) {
        PrefsStore.putString("lastMobile", mobile);
    }

    @Override
    public void onGetMobileCaptcha(String imageCaptcha, String mobile) {
        CaptchaRequest request = new CaptchaRequest(new RequestCallback() {
            @Override
            public void onResult(RequestResult result) {
                if (mLoginView == null) {
                    return;
                }
                // With no response the code becomes -1 and the message null, so the fail branch
                // runs. The message is passed to the view both as display text and as error text.
                int code = result.getResponse() == null ? -1 : result.getResponse().getCode();
                String message = result.getResponse() == null ? null : result.getResponse().getMessage();
                if (code == 0) {
                    mLoginView.handleGetMobileCaptchaSuccess(code, message);
                } else {
                    mLoginView.handleGetMobileCaptchaFail(code, message, message);
                }
            }
        });
        request.addParam("mobile", mobile);
        request.addParam("type", "login");
        // A null image captcha leaves the "captcha" parameter out; the fragment's send-code button
        // always passes null.
        if (imageCaptcha != null) {
            request.addParam("captcha", imageCaptcha);
        }
        request.send();
    }

    @Override
    public void onGetImageCaptcha(String mobile, final CaptchaListener listener) {
        final CaptchaRequest request = new CaptchaRequest(new RequestCallback() {
            @Override
            public void onResult(RequestResult result) {
                // The result is cast back to CaptchaRequest, so this path needs the callback to
                // receive the request object itself. The listener is called without any check on
                // the response.
                listener.onCaptchaImage(((CaptchaRequest) result).getImage());
            }
        });
        request.addParam("mobile", mobile);
        request.addParam("type", "image");
        request.send();
    }

    @Override
    public void onMobileFastLogin(String mobile, String code) {
        if (mLoginView != null) {
            mLoginView.loginStart();
        }
        MobileRegisterRequest request = new MobileRegisterRequest(new RequestCallback() {
            @Override
            public void onResult(RequestResult result) {
                MobileRegisterRequest login = (MobileRegisterRequest) result;
                // Success needs all three: a response, its success flag and a user. Any missing
                // part takes the failure branch.
                boolean success = login.getResponse() != null && login.getResponse().isSuccess() && login.getUser() != null;
                if (success) {
                    // The login type and RESULT_OK are set before the view check, so the activity
                    // result stands even when no view is attached.
                    processCurrentLoginType(1);
                    mContext.setResult(android.app.Activity.RESULT_OK);
                }
                if (mLoginView == null) {
                    return;
                }
                if (success) {
                    mLoginView.handleLoginFinish();
                } else {
                    // Without a response the error code is -1 and the message null.
                    int errorCode = login.getResponse() == null ? -1 : login.getResponse().getCode();
                    mLoginView.handleLoginFailed(new LoginError(null, errorCode,
                            login.getResponse() == null ? null : login.getResponse().getMessage()));
                }
            }
        });
        request.addParam("mobile", mobile);
        request.addParam("code", code);
        request.send();
    }

    @Override
    public boolean startActivity(android.app.Activity activity, android.content.Intent intent) {
        // Returning false makes the calling activity start the intent itself.
        return false;
    }
}
