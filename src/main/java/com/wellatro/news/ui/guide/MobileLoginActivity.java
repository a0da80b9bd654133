/*
 * Hosts the quick mobile login screen, which the static launch methods open with the request
 * position and reminder text as extras. onCreate builds a LoginPresenter with no view and hands it
 * to a MobileLoginFragment, which attaches itself as the presenter's view. The screen then swaps
 * between that fragment and an ImageCaptchaFragment in one container. The optional static
 * LoginCallback hears success or cancel at most once per instance, guarded by loginStateProcessed,
 * and each closing path finishes with the same slide-down animation.
 */
package com.wellatro.news.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.account.R;
import com.wellatro.account.R;
import com.wellatro.account.R;

import unnamed.ILoginPresenter;
import unnamed.LoginCallback;
import unnamed.LoginUtils;
import unnamed.ReportEvent;

public class MobileLoginActivity extends FragmentActivity implements
        MobileLoginFragment.LoginUIListener, ImageCaptchaFragment.ImageCaptchaCallback {

    /**
     * Shared by both launch methods. A call less than 500 ms after the last accepted one is
     * dropped: calls at 1000 and 1300 ms open the screen once, and one at 1600 ms opens it again.
     */
    private static long lastAuthTime = 0;
    private static LoginCallback mLoginStateListener;
    private String requestPosition;
    private ILoginPresenter mPresenter;
    /**
     * Set once the listener has been told success or cancel, so back, close and image-captcha
     * close never report twice.
     */
    private boolean loginStateProcessed;
    public ImageCaptchaFragment imageCaptchaFragment;
    /**
     * Becomes null in onCreate when the extra is missing; the fragment then falls back to its own
     * default text.
     */
    private String mRemindString = "欢迎使用快捷登录方式";
    public MobileLoginFragment mobileLoginFragment;

    public static void launch(Context context, @NonNull NormalLoginPosition loginPosition) {
        if (context == null) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (curTime - lastAuthTime < 500) {
            return;
        }
        lastAuthTime = curTime;
        Intent intent = new Intent(context, MobileLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null position sends the intent without extras, so requestPosition and the reminder
        // read as null in onCreate.
        if (loginPosition != null) {
            intent.putExtra("request_position", loginPosition.getPosition());
            intent.putExtra("light_login_reminderString", loginPosition.getLoginReminder());
        }
        LoginUtils.startLoginActivity(context, intent, -1);
    }

    public static void launchActivityWithListener(Context context, LoginCallback stateListener, int requestCode, @NonNull NormalLoginPosition loginPosition) {
        if (context == null) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (curTime - lastAuthTime < 500) {
            return;
        }
        lastAuthTime = curTime;
        Intent intent = new Intent(context, MobileLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (loginPosition != null) {
            intent.putExtra("request_position", loginPosition.getPosition());
            intent.putExtra("light_login_reminderString", loginPosition.getLoginReminder());
        }

        // The listener is kept in a static field, so only the latest caller is notified. onDestroy
        // clears it (but not when the screen is only made again, as on rotation), and that also
        // drops a listener set by a later launch if the old instance is destroyed afterwards.
        mLoginStateListener = stateListener;
        LoginUtils.startLoginActivity(context, intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent) {
        // The presenter gets the first chance to handle an intent. LoginPresenter always returns
        // false, so with it the activity starts the intent itself.
        if (mPresenter == null || !mPresenter.startActivity(this, intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (mLoginStateListener != null && !loginStateProcessed) {
            mLoginStateListener.onLoginCancel();
            loginStateProcessed = true;
        }
        finish();
        this.overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }


    @Override
    public void onCloseLoginUI(boolean success) {
        // Success reports onLoginSuccess with no intent and failure reports onLoginCancel; both
        // then finish with the slide-down animation.
        if (success) {
            if (mLoginStateListener != null && !loginStateProcessed) {
                mLoginStateListener.onLoginSuccess((Intent) null);
                loginStateProcessed = true;
            }
        } else {
            if (mLoginStateListener != null && !loginStateProcessed) {
                mLoginStateListener.onLoginCancel();
                loginStateProcessed = true;
            }
        }
        finish();
        this.overridePendingTransition(R.anim.stay, R.anim.slide_out_down);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_login);
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        if (intent != null) {
            requestPosition = intent.getStringExtra("request_position");
            mRemindString = intent.getStringExtra("light_login_reminderString");
        }
        loginStateProcessed = false;
        // The view is null here; mobileLoginFragment.setPresenter below attaches the fragment as
        // the presenter's view.
        mPresenter = new LoginPresenter(this, null, requestPosition);

        new ReportEvent.Builder(3271).setValues(mPresenter.reportRequestPosition()).report();
        mPresenter.setCurrentChooseMobileLoginWay("choose_mobile_fast_login_type");
        mobileLoginFragment = new MobileLoginFragment();
        imageCaptchaFragment = new ImageCaptchaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("light_login_reminderString", mRemindString);
        mobileLoginFragment.setArguments(bundle);
        mobileLoginFragment.setPresenter(mPresenter);
        mobileLoginFragment.setOnLoginUIListener(this);
        // replace drops a fragment restored from saved state (it has no presenter or listener), and
        // commitNowAllowingStateLoss puts this one in at once, even if the state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.login_area, mobileLoginFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoginStateListener != null && !isChangingConfigurations()) {
            mLoginStateListener = null;
        }
        loginStateProcessed = false;
        // Lets the presenter unregister from LoginCallbackImp.
        mPresenter.onDestroy();
    }

    @Override
    public void onImageCaptchaCloseUI(boolean success) {
        // The success flag is not read, so closing the image-captcha screen always counts as a
        // cancel.
        if (mLoginStateListener != null && !loginStateProcessed) {
            mLoginStateListener.onLoginCancel();
            loginStateProcessed = true;
        }
        finish();
        this.overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    public void onShowImageCaptcha(String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("lastMobile", mobile);
        bundle.putInt("function_type", 1);
        // The ImageCaptchaFragment made in onCreate is reused each time, with the mobile and
        // function type 1 as its arguments.
        imageCaptchaFragment.setArguments(bundle);
        imageCaptchaFragment.setPresenter(mPresenter);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_register_fragment_slide_in_right, R.anim.mobile_register_fragment_slide_out_left, R.anim.mobile_register_fragment_slide_in_left, R.anim.mobile_register_fragment_slide_out_right)
                .replace(R.id.login_area, imageCaptchaFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onShowMobileCaptchaInput() {
        Bundle bundle = new Bundle();
        bundle.putString("light_login_reminderString", mRemindString);
        // setPresenter is called again so that the presenter, which keeps a single view, reports
        // to this fragment again after the image-captcha screen.
        mobileLoginFragment.setArguments(bundle);
        mobileLoginFragment.setPresenter(mPresenter);
        mobileLoginFragment.setOnLoginUIListener(this);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.mobile_register_fragment_slide_in_right, R.anim.mobile_register_fragment_slide_out_left, R.anim.mobile_register_fragment_slide_in_left, R.anim.mobile_register_fragment_slide_out_right).replace(R.id.login_area, mobileLoginFragment).commitNowAllowingStateLoss();
    }
}
