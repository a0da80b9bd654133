package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

/**
 * Common part of the login presenters: the screen, where the login was asked from, and the
 * device-account login in progress. The login type used last is remembered.
 */
public abstract class BaseLoginPresenter {
    protected final Activity mContext;
    protected LoginView mLoginView;
    protected final String requestPosition;
    protected int currentLoginType;
    protected ThirdLoginUtil mAccUtil;
    protected String mVcode;

    /** Ends the screen's progress when the account login finishes. */
    protected final LoginFlowListener mLoginListener = new LoginFlowListener() {
        @Override
        public void onResultIntent(Intent data) {
            mContext.setResult(Activity.RESULT_OK, data);
        }

        @Override
        public void onFinished() {
            mAccUtil = null;
            if (mLoginView != null) {
                mLoginView.handleLoginFinish();
            }
        }
    };

    public BaseLoginPresenter(Activity activity, LoginView loginView, String requestPosition) {
        this.mContext = activity;
        this.mLoginView = loginView;
        this.requestPosition = requestPosition;
    }

    public abstract boolean canSpecialLogin();

    public abstract void onSpecialLogin(SpecialLoginInfo loginInfo);

    public void onDestroy() {
        if (mAccUtil != null) {
            mAccUtil.reset();
            mAccUtil = null;
        }
        mLoginView = null;
    }

    protected void processCurrentLoginType(int loginType) {
        currentLoginType = loginType;
        PrefsStore.putInt("last_login_type", loginType);
    }

    /** The request position as report values. */
    protected ContentValues reportRequestPosition() {
        ContentValues values = new ContentValues();
        values.put("requestPosition", requestPosition);
        return values;
    }
}
