/*
 * Welcome screen with a tappable top area, a progress bar, an error message, and settings and
 * retry buttons. Tapping the top area or retry asks the host NewUserGuideActivity to create a
 * guest account; mbLogin and a fast double-click check stop repeated requests. The activity
 * reports back through onCreateAccountSuccess, which asks it to launch the home screen, or
 * onCreateAccountFailed, which hides the progress bar and shows the error with both buttons.
 * Whether the splash and home screens may show depends on an account existing.
 */
package com.wellatro.news.ui.guide.welcomFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.guide.NewUserGuideActivity;

import unnamed.ResourceUtils;
import unnamed.Logger2;
import unnamed.SplashHelper;
import unnamed.AccountManager2;
import unnamed.SettingsLauncher;
import unnamed.LogHelper;
import unnamed.WelcomeView;
import unnamed.ClickUtil2;

/**
 * This is the welcome page of the app
 *
 * */
public class WelcomeFragment extends HipuBaseFragment implements
        android.view.View.OnClickListener,
        WelcomeView {
    private static final String TAG = WelcomeFragment.class.getSimpleName();
    private NewUserGuideActivity mActivity;
    private View mRootView;
    private View mTopView;
    /**
     * True while an account request is running or has succeeded; taps on the top area and retry
     * are ignored until showLoginState clears it.
     */
    public boolean mbLogin = false;
    /**
     * Set false in onAttach and true in onDetach; fragmentDetachActivity reports it.
     */
    public boolean isDetach;

    private TextView mErrorMsg;
    private ProgressBar mProgress;
    private Button mBtnSetting;
    private Button mBtnTryAgain;

    @Override
    public void onAttach(Context context) {
        isDetach = false;
        super.onAttach(context);
    }

    public boolean fragmentDetachActivity() {
        return isDetach;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiWelcome";
        mRootView = inflater.inflate(R.layout.start_screen_layout, container, false);

        mTopView = mRootView.findViewById(R.id.ly_top);
        mTopView.setOnClickListener(this);
        // The cast throws ClassCastException if the host is any other activity.
        mActivity = (NewUserGuideActivity) getActivity();
        mErrorMsg = mRootView.findViewById(R.id.error_msg_view);
        mProgress = mRootView.findViewById(R.id.progressBar1);
        mBtnSetting = mRootView.findViewById(R.id.btn_settings);
        mBtnSetting.setOnClickListener(this);
        // INVISIBLE hides the controls but keeps their layout space, so showing them later does
        // not move other views.
        mBtnSetting.setVisibility(View.INVISIBLE);
        mBtnTryAgain = mRootView.findViewById(R.id.btn_try_again);
        mBtnTryAgain.setOnClickListener(this);
        mBtnTryAgain.setVisibility(View.INVISIBLE);
        mErrorMsg.setVisibility(View.INVISIBLE);
        return mRootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger2.d("AdvertisementLog", "Welcome Fragment onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.d("AdvertisementLog", "Welcome Fragment onStop");
    }

    @Override
    public boolean canShowSplashScreen() {
        // The splash is allowed only when an account exists and the splash is not disabled.
        if (!AccountManager2.getInstance().hasAccount()) {
            return false;
        }
        return !SplashHelper.isSplashDisabled();
    }

    @Override
    public boolean canLaunchHomeScreen() {
        return AccountManager2.getInstance().hasAccount();
    }

    public void onClick(View v) {
        // The settings button always responds; the top area and retry respond only while mbLogin
        // is false.
        if (v.getId() == R.id.btn_settings) {
            LogHelper.logClick();
            SettingsLauncher.open(getActivity());
        } else if ((v.getId() == R.id.ly_top
                || v.getId() == R.id.btn_try_again)
                && !mbLogin) {
            // A rejected fast tap returns before mbLogin is set, so it changes no state.
            if (ClickUtil2.isFastDoubleClick()) {
                return;
            }
            LogHelper.logClick();
            // mbLogin is set before the activity is called, so a second tap during account
            // creation is ignored.
            mbLogin = true;
            mBtnSetting.setVisibility(View.INVISIBLE);
            mBtnTryAgain.setVisibility(View.INVISIBLE);
            mErrorMsg.setVisibility(View.INVISIBLE);
            // getActivity returns null once the fragment is detached, and the request is then
            // skipped.
            if (getActivity() != null) {
                ((NewUserGuideActivity) getActivity()).retryCreateGuest();
            }
        }
    }

    @Override
    public void showLoginState(String msg, boolean isLogin) {
        // Before onCreateView has run, the views do not exist yet, so the call does nothing.
        if (mRootView == null) return;

        // When isLogin is true, both buttons are hidden and the error text is left as it was. When
        // it is false, the buttons and the message are shown, the failure is logged, and mbLogin
        // is cleared so the next tap retries.
        mbLogin = isLogin;
        mBtnSetting.setVisibility(View.INVISIBLE);
        mBtnTryAgain.setVisibility(View.INVISIBLE);
        if (!mbLogin) {
            mBtnSetting.setVisibility(View.VISIBLE);
            mBtnTryAgain.setVisibility(View.VISIBLE);
            mErrorMsg.setText(msg);
            mErrorMsg.setVisibility(View.VISIBLE);
            LogHelper.logLoginFailed();
        }
    }

    @Override
    public String tryManyTimesFailMsg(){
        return ResourceUtils.getString(R.string.start_screen_try_again);
    }


    @Override
    public void showProgress(boolean isShow) {
        // Does nothing before the view is created; GONE removes the bar from the layout instead of
        // only hiding it.
        if (mProgress == null) return;
        if (isShow) mProgress.setVisibility(View.VISIBLE);
        else
            mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        isDetach = true;
        super.onDetach();
    }

    @Override
    public void onCreateAccountSuccess() {
        if (getActivity() != null) {
            ((NewUserGuideActivity) getActivity()).tryToLaunchHomeActivity();
        }
    }

    @Override
    public void onCreateAccountFailed(String msg) {
        // Hides the progress bar before showing the error, and passing false re-enables retry
        // taps.
        showProgress(false);

        showLoginState(msg, false);
    }
}
