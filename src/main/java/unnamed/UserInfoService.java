/*
 * Handles session steps around login: the agreement link on the login page, reading the account's
 * mobile binding from the server, and logout. fetchUserInfo reports through the callback on the
 * main thread. logout clears session state before it announces the change and opens the login
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user's session; logout drops it and opens the login screen.
 */
public class UserInfoService {

    public UserInfoService() {
    }

    /** The login page's line on the user agreement, its link opening the agreement. */
    public void setupProtocolTextView(TextView textView, Context context) {
        textView.setText(Html.fromHtml(context.getString(com.wellatro.news.R.string.privacy_dialog_protocol)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface UserInfoCallback {
        void onSuccess();

        void onFailure();
    }

    /** Reads the account's mobile binding and third-party account from the server into the stored account. */
    public void fetchUserInfo(final UserInfoCallback callback) {
        // The request runs on an IO thread and the callback runs on the main thread; the callback
        // must not be null.
        ApiFactory.create(BindMobileApi.class).getUserInfo()
                .compose(RxTransformers.<org.json.JSONObject>ioToMain())
                .subscribe(new ApiCallback<org.json.JSONObject>() {
                    @Override
                    public void onSuccess(org.json.JSONObject json) {
                        // A reply whose code is not zero counts as failure and leaves the account
                        // untouched. A missing code reads as -1.
                        if (json.optInt("code", -1) != 0) {
                            callback.onFailure();
                            return;
                        }
                        com.wellatro.news.data.HipuAccount account = ServiceLocator.get(AccountManager.class).getAccount();
                        account.isBindMobile = json.optBoolean("isbindmobile");
                        account.maskMobile = json.optString("maskmobile");
                        account.trdAccountInfo = json.optString("trdaccountinfo");
                        // Saved before onSuccess, so the callback already sees the stored values.
                        account.saveToPreferences();
                        callback.onSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        callback.onFailure();
                    }
                });
    }

    public void logout(Context context) {
        // Session and user data are reset before the event is posted, so listeners see the
        // logged-out state.
        HipuApplication.getInstance().resetSession();
        UserManager.reset();
        HipuApplication.getInstance().setLoginFlag(true);
        PrefsStore.putBoolean("skipped_login_signoff", true);
        RefreshThrottle.resetAll();
        EventBus.getDefault().post(new LoginStatusEvent());
        // Without an Activity the state is still cleared, but no login screen opens.
        if (context instanceof Activity) {
            LaunchHelper.launchLogin((Activity) context);
        }
    }
}
