/*
 * Gets a third-party token for the SDK on behalf of the logged-in account. A host Activity is
 * registered with setAuthorizeHost and held weakly. autoAuthorizeImp, called from the token-state
 * listener, builds the auth info once, wraps the host in an SSO handler and passes it to
 * ximalayaAuthorizeImp. That method fetches a token from DocLikeService on the IO scheduler and
 * hands it, with the account's user id, to authorizeByThird. CustomAuthListener then stores the
 * returned access token in AccessTokenManager, and cancel can dispose the last pending request.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.authorize;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.auth.call.IXmlyAuthListener;
import com.ximalaya.ting.android.opensdk.auth.exception.XmlyException;
import com.ximalaya.ting.android.opensdk.auth.handler.XmlySsoHandler;
import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuth2AccessToken;
import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuthInfo;
import com.ximalaya.ting.android.opensdk.datatrasfer.AccessTokenManager;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.wellatro.news.data.HipuAccount;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.AccountManager2;
import unnamed.ApiFactory;
import unnamed.AppContext;
import unnamed.DocLikeService;
import unnamed.InsightConfig;
import unnamed.Logger2;

public class XmAuthorize {

  /**
   * Receives the result of authorizeByThird and keeps the user id and server token that were sent,
   * so both can be stored together with the new access token.
   */
  public class CustomAuthListener implements IXmlyAuthListener {

    private String token;
    private String userId;

    public CustomAuthListener(String userId, String token) {
      this.userId = userId;
      this.token = token;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle bundle) {
      XmlyAuth2AccessToken tokenInfo = XmlyAuth2AccessToken
          .parseAccessToken(bundle);
      // Only a session that the SDK reports as valid is stored; any other result is dropped and
      // nothing is logged.
      if (tokenInfo.isSessionValid()) {
        AccessTokenManager.getInstanse().setAccessTokenAndUidByThirdType(
            tokenInfo.getToken(), tokenInfo.getExpiresAt(), userId, token);
      }
    }

    @Override
    public void onXmlyException(XmlyException xmlyException) {
      Logger2.logException(xmlyException);
    }
  }

  private static final String TAG = "XmAuthorize";
  private static XmAuthorize mInstance;
  private XmlyAuthInfo mAuthInfo = null;
  /**
   * Held weakly so the singleton does not keep an Activity alive. When it is unset or cleared,
   * autoAuthorizeImp throws in debug mode and otherwise does nothing.
   */
  private WeakReference<Activity> activityWeakReference;

  /**
   * Holds only the latest token request, because each call to ximalayaAuthorizeImp overwrites it,
   * so cancel reaches only that one.
   */
  private Disposable disposable;

  /**
   * 实际处理自动授权.
   */
  final void autoAuthorizeImp() {
    // Checked first, so while the switch is off nothing is built and no request is sent.
    if (!InsightConfig.getInstance().isXimalayaAuthEnabled()) {
      return;
    }
    // Built once and reused after that. If construction throws, the exception is logged, mAuthInfo
    // stays null and the next call tries again.
    if (mAuthInfo == null) {
      try {
        mAuthInfo = new XmlyAuthInfo(AppContext.getContext(),
            CommonRequest.getInstanse().getAppKey(), CommonRequest
            .getInstanse().getPackId(), "http://a1.feeds.example/ximalaya/validate_third_token",
            CommonRequest.getInstanse().getAppKey());
      } catch (Exception e) {
        Logger2.logException(e);
      }
    }
    if (mAuthInfo != null) {
      if (activityWeakReference != null
          && activityWeakReference.get() != null) {
        ximalayaAuthorizeImp(new XmlySsoHandler(activityWeakReference.get(),
            mAuthInfo));
      } else if (Logger2.isDebugMode()) {
        throw new RuntimeException("XmAuthorize not found host activity");
      }
    }
  }


  /**
   * Creates the instance on the first call and takes the class lock only while mInstance is still
   * null.
   */
  public static XmAuthorize getInstance() {
    if (mInstance == null) {
      synchronized (XmAuthorize.class) {
        if (mInstance == null) {
          mInstance = new XmAuthorize();
        }
      }
    }
    return mInstance;
  }

  private void ximalayaAuthorizeImp(final XmlySsoHandler ssoHandler) {
    if (ssoHandler == null) {
      return;
    }
    // A json that is null, or has a missing or empty "result", ends the flow without calling
    // authorizeByThird; request errors are only logged.
    disposable = ApiFactory.create(DocLikeService.class).getToken()
        .subscribeOn(Schedulers.io()).subscribe(new Consumer<JSONObject>() {
          @Override
          public void accept(JSONObject json) throws Exception {
            String token = null;
            if (json != null) {
              token = json.optString("result");
            }
            if (TextUtils.isEmpty(token)) {
              return;
            }
            HipuAccount hipuAccount = AccountManager2.getInstance().getAccount();
            // The same user id and token go to the handler and to the listener, because the
            // listener needs them again when it stores the access token.
            ssoHandler.authorizeByThird(String.valueOf(hipuAccount.userId),
                token, new CustomAuthListener(String.valueOf(hipuAccount.userId), token));
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            Logger2.logException(throwable);
          }
          });
  }


  public void init(Context context) {
  }

  /**
   * Does nothing before the first request or after the subscription is already disposed, so
   * repeated calls have no further effect.
   */
  public void cancel() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  /**
   * A null host is ignored, and any earlier reference is kept.
   */
  public void setAuthorizeHost(Activity host) {
    if (host != null) {
      activityWeakReference = new WeakReference<Activity>(host);
    }
  }

  @Deprecated
  public void manualAuthorize(Activity host) {
  }
}
