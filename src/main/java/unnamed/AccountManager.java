package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.blacklist.Blacklist;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindActivity;

/**
 * Account service: the signed-in account, its blacklist and cookie, and the way into the login
 * screen for features that need a signed-in user. A login asked for while already signed in
 * succeeds at once; otherwise the login screen opens.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private static Blacklist blacklist;
    private Circle[] recommendedCircles;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public HipuAccount getAccount() {
        return AccountManager2.getInstance().getAccount();
    }

    public HipuAccount getCurrentUser() {
        return getAccount();
    }

    /** The signed-in account's app-side info; a userId of 0 when no one is signed in. */
    public AppInfo getAppInfo() {
        HipuAccount account = getAccount();
        return account != null ? AppInfo.of(account) : new AppInfo();
    }

    /** The circles last recommended to the user (the recommended-circles page shows them first). */
    public Circle[] getRecommendedCircles() {
        return recommendedCircles;
    }

    public void setRecommendedCircles(Circle[] circles) {
        recommendedCircles = circles;
    }

    public ChannelManager getChannelManager() {
        return ChannelManager.getInstance();
    }

    /**
     * Shared by every instance (ServiceLocator makes its own).
     */
    public Blacklist getBlacklist() {
        synchronized (AccountManager.class) {
            if (blacklist == null) {
                blacklist = new Blacklist();
            }
            return blacklist;
        }
    }

    public void setBlacklist(Blacklist blacklist) {
        synchronized (AccountManager.class) {
            AccountManager.blacklist = blacklist;
        }
    }

    public void setCookie(String cookie) {
        AccountStore.getInstance().cookie = cookie;
    }

    //region login

    public void checkLogin(Context context, LoginCallback callback) {
        login(context, callback, -1, null);
    }

    public void login(Context context, LoginCallback callback, int requestCode, NormalLoginPosition position) {
        if (AccountManager2.getInstance().isLoggedIn()) {
            if (callback != null) {
                callback.onLoginSuccess((Intent) null);
            }
            return;
        }
        openLoginScreen(context, callback, requestCode, position);
    }

    public void login(Context context, NormalLoginPosition position, boolean isGuest) {
        login(context, null, -1, position);
    }

    public void launchLogin(Context context, LoginCallback callback, int requestCode, NormalLoginPosition position) {
        login(context, callback, requestCode, position);
    }

    public void startLogin(Context context, LoginCallback callback, int requestCode, NormalLoginPosition position) {
        login(context, callback, requestCode, position);
    }

    /** Opens the login screen for a request built by LoginRequest.Builder. */
    public void startLogin(LoginRequest request) {
        login(request.context, request.loginCallback, -1, request.position);
    }

    /** Opens the bind-mobile page for the request's context and position; the request's listener hears the outcome. */
    public void startBindMobile(BindMobileRequest request) {
        new LightMobileBindActivity.LaunchBuilder(request.context, request.position)
                .setBindStateListener(request.bindStateListener).start();
    }

    public void startLogin(Context context, boolean fromUser, LoginCallback callback) {
        login(context, callback, -1, null);
    }

    public void showLogin(Context context, boolean fromUser, LoginCallback callback) {
        login(context, callback, -1, null);
    }

    public void showLogin(Context context, LoginCallback callback) {
        login(context, callback, -1, null);
    }

    /** Asks for a login for the position's page; the listener hears whether it was made or cancelled. */
    public void requireLogin(Context context, NormalLoginPosition position, final BindStateListener listener) {
        login(context, new LoginCallback() {
            @Override
            public void onLoginSuccess(Intent data) {
                listener.onBindSuccess();
            }

            @Override
            public void onLoginCancel() {
                listener.onBindCancel();
            }
        }, -1, position);
    }

    /** Opens the login screen for a request built by LoginRequest.Builder. */
    public void login(LoginRequest request) {
        startLogin(request);
    }

    /** Asks the user to log in (or bind a mobile, which the login screen offers) for the request's page. */
    public void showLoginDialog(LoginDialogRequest request) {
        login(request.context, null, -1, request.position);
    }

    /**
     * An activity with a request code gets the result back, and the callback hears how the login page ended; other
     * contexts start a new task.
     */
    private void openLoginScreen(Context context, final LoginCallback callback, int requestCode,
                                 NormalLoginPosition position) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            NormalLoginActivity.launchWithListener(context, callback == null ? null : new LoginFlowListener() {
                @Override
                public void onResultIntent(Intent data) {
                    callback.onLoginSuccess(data);
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onLoginCanceled() {
                    callback.onLoginCancel();
                }
            }, requestCode >= 0 ? requestCode : -1, position == null ? null : position.getPosition());
        } else {
            Intent intent = new Intent(context, NormalLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (position != null) {
                intent.putExtra("request_position", position.getPosition());
            }
            context.startActivity(intent);
        }
    }

    //endregion

    /**
     * Creates a guest account for the request (autoLogin: retry when it fails). The view and the
     * listener (either may be null) hear the start and the outcome, on the main thread (a deep link
     * asks from its start-up worker).
     */
    public void request(final LoginRequest request, final ICreateGuestPresenter.CreateGuestView view,
                        final ICreateGuestPresenter.CreateGuestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.createGuestStartView();
                }
                if (listener != null) {
                    listener.onCreateGuestStart();
                }
            }
        });
        GuestLoginHandler handler = new GuestLoginHandler(view instanceof Activity ? (Activity) view : null);
        handler.setCallback(new LoginFlowHandler.ResultCallback() {
            @Override
            public void onResult(int errorCode) {
                AccountManager2.getInstance().refresh();
                LoginError result = new LoginError(errorCode == 0 ? getAccount() : null, errorCode, null);
                if (errorCode == 0) {
                    if (view != null) {
                        view.createGuestSuccessView(result);
                    }
                    if (listener != null) {
                        listener.onCreateGuestSuccess(request, result);
                    }
                } else {
                    if (view != null) {
                        view.createGuestFailedView(result);
                    }
                    if (listener != null) {
                        listener.onCreateGuestFailed(request, result);
                    }
                }
            }
        });
        handler.startGuestLogin(request.autoLogin);
    }

    public void login(LoginRequest request, ICreateGuestPresenter.CreateGuestView view,
                      ICreateGuestPresenter.CreateGuestListener listener) {
        request(request, view, listener);
    }

    /** The account settings page: bound mobile, password, third-party account, blacklist, clearing the account. */
    public void openAccountSettings(Context context) {
        com.wellatro.news.ui.settings.BindMobileActivity.launch(context);
    }

    /**
     * Weibo sign-in: with replaceAccount the Weibo account becomes the signed-in one (the result
     * carries it), else the Weibo token is attached to the current user.
     */
    public void loginWithSina(Activity activity, final boolean replaceAccount, final LoginCallback callback) {
        WeiboLoginHelper helper = new WeiboLoginHelper(activity);
        helper.setCallback(new LoginFlowHandler.ResultCallback() {
            @Override
            public void onResult(int errorCode) {
                if (callback == null) {
                    return;
                }
                if (errorCode != 0) {
                    callback.onLoginFail(errorCode, null);
                    return;
                }
                HipuAccount account = getAccount();
                UserInfo user = UserManager.getInstance().getCurrentUser();
                if (replaceAccount && user != null) {
                    account = new HipuAccount();
                    account.userId = user.uid;
                    account.userName = user.username;
                    account.nickName = user.nickname;
                    account.profileUrl = user.profileUrl;
                    account.accountType = 2;
                    account.thirdPartyType = 0;
                }
                callback.onLoginSuccess(new LoginResult(account, UserManager.getInstance().getCookie()));
            }
        });
        helper.startLogin(replaceAccount ? 0 : 1);
    }

    /** Makes the result's account the signed-in one, with its cookie. */
    public void updateAccount(LoginResult result) {
        if (result == null || result.account == null) {
            return;
        }
        result.account.saveToPreferences();
        AccountManager2.getInstance().refresh();
        AccountStore.getInstance().updateAccount(result.account, result.cookie);
    }

    public void showLogin(Context context, LoginCallback callback, int requestCode, NormalLoginPosition position) {
        startLogin(context, callback, requestCode, position);
    }
}
