/*
 * Singleton presenter that runs guest-account creation through a use case and reports start,
 * success and failure to an optional view and listener. The isLogin flag keeps one request in
 * flight: a call made while it is set only hands the newer request to the running use case. On
 * success the result's a() value goes to AccountManager, and both outcomes log, clear the flag and
 * call GuestSessionManager.d().f(). A view that is a LifecycleOwner is held strongly and cleared
 * by destroy; any other view is held weakly.
 */
package com.wellatro.news.ui.guide.newuser.presentation;

import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.guide.GuestLoginApi;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.guide.newuser.guestAccout.domain.exception.CreateGuestException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import unnamed.AccountManager;
import unnamed.AddressResponse;
import unnamed.ChannelListObserver;
import unnamed.CreateGuestAccountUseCase;
import unnamed.GetXiaomiAddressUseCase;
import unnamed.GuestSessionManager;
import unnamed.LogHelper;
import unnamed.Logger2;
import unnamed.LoginError;
import unnamed.LoginRequest;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;

public final class CreateGuestPresenter implements ICreateGuestPresenter {

    private static final String TAG = "NewUserLOg";
    private final CreateGuestAccountUseCase createGuestAccountUseCase;
    private final GetXiaomiAddressUseCase getXiaomiAddressUseCase;
    /**
     * Set when a creation request starts and cleared in onNext or onError.
     */
    private boolean isLogin;
    private WeakReference<CreateGuestView> viewWeakReference;
    /**
     * Strong reference, used only for LifecycleOwner views; getCreateGuestView checks it before
     * the weak one.
     */
    private CreateGuestView view;
    /**
     * Latest accepted request; the observer reports this to the listener, not the request it
     * captured.
     */
    private LoginRequest mLoginRequest;
    private WeakReference<CreateGuestListener> createGuestListenerWeakReference;
    private AddressResponse mAddressResponse;

    private CreateGuestPresenter(CreateGuestAccountUseCase createGuestAccountUseCase, GetXiaomiAddressUseCase getXiaomiAddressUseCase) {
        this.createGuestAccountUseCase = createGuestAccountUseCase;
        this.getXiaomiAddressUseCase = getXiaomiAddressUseCase;
    }

    private void _createGuestAccount(final LoginRequest loginRequest) {
        Logger2.d(TAG, "_createGuestAccount");
        createGuestAccountUseCase.execute(loginRequest, new ChannelListObserver<LoginError>() {

            @Override
            public void onNext(LoginError result) {
                // Sends the request's c() when result is null and result.d() otherwise; autoLogin
                // is always true here, so the log records "auto".
                reportCreateGuestSuccessLog(true, (result == null) ? loginRequest.c() : result.d());
                // The flag is cleared before callbacks run, so a callback that calls
                // createGuestAccount again starts a new request instead of updating this one.
                isLogin = false;

                ServiceLocator.a(AccountManager.class).e(result.a());

                CreateGuestView createGuestView = getCreateGuestView();
                if (createGuestView != null) {
                    createGuestView.createGuestSuccessView(result);
                }
                CreateGuestListener createGuestListener = getCreateGuestListener();
                if (createGuestListener != null) {
                    // Passes mLoginRequest, which differs from loginRequest if an update arrived
                    // while the request was running.
                    createGuestListener.onCreateGuestSuccess(mLoginRequest, result);
                }

                GuestSessionManager.d().f();
            }

            @Override
            public void onError(Throwable e) {
                isLogin = false;
                // err stays null unless the throwable is a CreateGuestException, so other errors
                // reach the view and listener as null.
                LoginError err = null;
                if (e instanceof CreateGuestException) {
                    CreateGuestException exception = (CreateGuestException) e;
                    err = exception.loginResponse;
                }
                reportCreateGuestFailedLog(err);

                CreateGuestView createGuestView = getCreateGuestView();
                if (createGuestView != null) {
                    createGuestView.createGuestFailedView(err);
                }
                CreateGuestListener createGuestListener = getCreateGuestListener();
                if (createGuestListener != null) {
                    createGuestListener.onCreateGuestFailed(mLoginRequest, err);
                }

                // Falls back to -1 when no LoginError is available.
                reportLog(err == null ? -1 : err.b());

                GuestSessionManager.d().f();
            }
        });
    }

    private CreateGuestListener getCreateGuestListener() {
        // Null if no listener was set or the listener has been garbage-collected.
        return createGuestListenerWeakReference != null ? createGuestListenerWeakReference.get() : null;
    }

    private CreateGuestView getCreateGuestView() {
        if (view != null) {
            return view;
        } else if (viewWeakReference != null) {
            return viewWeakReference.get();
        }
        return null;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, with JVM class
     * initialization making that thread-safe.
     */
    public static class InstanceHolder {
        public static final CreateGuestPresenter instance;
        static {
            // Each use case gets the io scheduler and the Android main-thread scheduler.
            instance = new CreateGuestPresenter(new CreateGuestAccountUseCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread()
            ), new GetXiaomiAddressUseCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread()
            ));
        }
    }

    public static CreateGuestPresenter getInstance() {
        return InstanceHolder.instance;
    }

    private void reportCreateGuestFailedLog(LoginError errMsg) {
        // Failures without a LoginError produce no log entry.
        if (errMsg == null) {
            return;
        }
        int errorCode = errMsg.b();
        // Uses an empty request id when no request has been accepted yet.
        String requestId = mLoginRequest == null ? "" : mLoginRequest.b();
        LogHelper.LogInfo.Builder builder = new LogHelper.LogInfo.Builder();
        builder.m(false)
                .k(errMsg.c())
                .j(errorCode)
                .l(errMsg.d())
                .g(GuestLoginApi.LOGIN_AS_GUEST.getApiName())
                .h(requestId);
        // The result hook runs only when LogHelper.m accepts the built entry.
        if (LogHelper.m(builder.i())) {
            umengCreateGuestResultInfo(errorCode, requestId);
        }
    }

    private static void reportLog(int code) {
        // Event 3721 carries the error code, which is -1 when no LoginError was available.
        ReportEvent.Builder builder = new ReportEvent.Builder(3721);
        builder.y("error_code", code);
        builder.X();
    }

    private void reportStartGuestUmengLog() {
    }

    /**
     * Logs success with error code 0, the given uid and a mode of "auto" or "retry".
     */
    public void reportCreateGuestSuccessLog(boolean autoLogin, int uid) {
        String requestId = mLoginRequest == null ? "" : mLoginRequest.b();
        LogHelper.LogInfo.Builder builder = new LogHelper.LogInfo.Builder();
        builder.m(true)
                .k(autoLogin ? "auto" : "retry")
                .j(0)
                .l(uid)
                .g(GuestLoginApi.LOGIN_AS_GUEST.getApiName())
                .h(requestId);
        if (LogHelper.m(builder.i())) {
            umengCreateGuestResultInfo(0, requestId);
        }
    }

    private static void umengCreateGuestResultInfo(int code, String requestId) {
    }

    private void updateCreateGuestRequest(LoginRequest loginRequest) {
        // Hands the newer request to the use case that is already running, through its g method.
        createGuestAccountUseCase.g(loginRequest);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns the current view when it is a LifecycleOwner, otherwise null.
        CreateGuestView createGuestView = getCreateGuestView();
        if (createGuestView instanceof LifecycleOwner) {
            return (LifecycleOwner) createGuestView;
        }
        return null;
    }

    @Override
    public void createGuestAccount(LoginRequest loginRequest) {
        // Null requests and requests whose c() is 0 or negative are ignored, with no callbacks.
        if (loginRequest == null || loginRequest.c() <= 0) {
            return;
        }
        this.mLoginRequest = loginRequest;
        CreateGuestView createGuestView = getCreateGuestView();
        // Start callbacks fire on every accepted call, even when a request is already running.
        if (createGuestView != null) {
            createGuestView.createGuestStartView();
        }
        CreateGuestListener createGuestListener = getCreateGuestListener();
        if (createGuestListener != null) {
            createGuestListener.onCreateGuestStart();
        }
        if (getLifecycleOwner() != null) {
            // Registers this presenter with the owner's lifecycle so it receives its events.
            getLifecycleOwner().getLifecycle().addObserver(this);
        }
        Logger2.r(TAG, "isLogin=" + isLogin);
        if (!isLogin) {
            reportStartGuestUmengLog();
            isLogin = true;
            if (!Build.BRAND.equalsIgnoreCase("xiaomi")) {
                mAddressResponse = null;
                _createGuestAccount(mLoginRequest);
            } else {
                mAddressResponse = null;
                _createGuestAccount(mLoginRequest);
            }
        } else {
            // 已经开始请求登录, 更新源
            updateCreateGuestRequest(mLoginRequest);
        }
    }

    @Override
    public void destroy() {
        // Both view references are cleared; the listener stays referenced.
        viewWeakReference = null;
        view = null;
    }

    /**
     * Null is ignored, so an existing listener cannot be cleared this way.
     */
    public void setCreateGuestListener(CreateGuestListener createGuestListener) {
        if (createGuestListener != null) {
            createGuestListenerWeakReference = new WeakReference<>(createGuestListener);
        }
    }

    @Override
    public void setView(CreateGuestView mView) {
        // Once a LifecycleOwner view is set, a later non-owner view is only stored weakly and
        // stays hidden until destroy clears the strong one. Null leaves both references unchanged.
        if (mView instanceof LifecycleOwner) {
            this.view = mView;
        } else if (mView != null) {
            viewWeakReference = new WeakReference<>(mView);
        }
    }

    @Override
    public void create() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
