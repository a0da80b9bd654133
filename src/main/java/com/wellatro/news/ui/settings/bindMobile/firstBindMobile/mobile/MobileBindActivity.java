/*
 * Hosts the two-step mobile binding flow: the first-step fragment collects the number, then a
 * second-step fragment replaces it on the back stack. Callers start it with the launch methods,
 * which may store a static BindStateListener. That listener learns through onBindMobileFinish
 * whether binding succeeded or was cancelled. Back handling pops the second step, or ends the flow
 * as a cancel. When the flow was started from the deeplink flag, back first asks for confirmation
 * in a dialog over a dark mask.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.richmanrace.QuitLoginDialog;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

import unnamed.BindStateListener;
import unnamed.OnBindMobileFinishListener;
import unnamed.ReportEvent;

public class MobileBindActivity extends HipuBaseAppCompatActivity
        implements MobileBindStep1Fragment.BindMobileStep1Listener,
        OnBindMobileFinishListener {

    private static final String BINDING_MOBILE = "绑定手机号";

    private boolean mNeedRealName;
    private boolean mByRichmanRaceDeeplink;

    public String mVcode;


    /**
     * Static so it can be handed over across startActivity. Only one bind flow can be tracked at a
     * time, and onDestroy clears it once the flow finishes so the caller is not kept alive.
     */
    private static BindStateListener mBindStateListener;

    /**
     * Sets no listener and adds no extras, so onCreate falls back to its default values.
     */
    public static void launch(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, MobileBindActivity.class));
    }

    public static void launchWithListener(Activity activity,
                                          boolean needRealNameVerify,
                                          BindStateListener bindStateListener) {
        // Passes an empty vcode, which onCreate stores in mVcode.
        launchWithVcode(activity, "", needRealNameVerify, bindStateListener);
    }

    public static void launchWithVcode(Activity activity,
                                       String vcode,
                                       boolean needRealNameVerify,
                                       BindStateListener bindStateListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Written before the activity starts and shared by every instance; a later launch
        // overwrites it.
        mBindStateListener = bindStateListener;
        Intent intent = new Intent(activity, MobileBindActivity.class);
        intent.putExtra("vcode", vcode);
        intent.putExtra("need_real_name_when_publish_something", needRealNameVerify);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mobile_fragment_activity_layout);

        Intent intent = getIntent();
        boolean needRealName = false;
        if (intent != null) {
            needRealName = intent.getBooleanExtra("need_real_name_when_publish_something", false);
            mVcode = intent.getStringExtra("vcode");
            // None of the launch methods here set this extra, so it is true only when the starting
            // intent was built elsewhere with it.
            mByRichmanRaceDeeplink = intent.getBooleanExtra("bind_mobile_by_richman_race_deeplink", false);
        }

        setToolbarTitleText(BINDING_MOBILE);

        // After recreation the fragment manager has already restored the fragments, but their
        // listeners are not saved, so they are attached again. The early return stops a second
        // step-one fragment from being added.
        if (savedInstanceState != null) {
            for (Object restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof MobileBindStep1Fragment) {
                    ((MobileBindStep1Fragment) restored).setGetBindMobileListener(this);
                } else if (restored instanceof MobileBindStep2Fragment) {
                    ((MobileBindStep2Fragment) restored).setOnRegisterInfoListener(this);
                }
            }
            return;
        }

        MobileBindStep1Fragment step1Fragment = MobileBindStep1Fragment.create(needRealName);
        step1Fragment.setGetBindMobileListener(this);

        // Committed at once, so the step-one fragment is in place before onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, step1Fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public int getPageEnumId() {
        return 111;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener only when the activity is really finishing, so a recreate such as a
        // rotation keeps it.
        if (isFinishing()) {
            mBindStateListener = null;
        }
    }

    @Override
    public void onBack(View fragmentRoot) {
        // From step two this goes back to step one; from step one it takes the full back handling.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (mByRichmanRaceDeeplink) {
            // Lays a full-screen dark view on top of the decor view behind the dialog. Its tag
            // lets the choice callback find and remove it.
            if (decorView instanceof ViewGroup) {
                ViewGroup decorViewGroup = (ViewGroup) decorView;
                View maskView = new View(this);
                ViewGroup.LayoutParams maskViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                maskView.setBackgroundColor(getResources().getColor(R.color.black_cc000000));
                maskView.setTag("quit_login_dlg_tag");
                decorViewGroup.addView(maskView, decorViewGroup.getChildCount(), maskViewParams);
            }

            new QuitLoginDialog(this, true, new QuitLoginDialog.QuitChoiceListener() {
                @Override
                public void onChoice(boolean isQuit) {
                    if (decorView instanceof ViewManager) {
                        ViewManager decorViewManager = (ViewManager) decorView;
                        View maskView = decorView.findViewWithTag("quit_login_dlg_tag");
                        if (maskView != null) decorViewManager.removeView(maskView);
                    }
                    // Either way the mask is removed first. Quitting runs the normal back handling
                    // and reports action 1012, while staying only reports action 1011.
                    if (isQuit) {
                        realOnBackPressed();
                        new ReportEvent.Builder(1904)
                                .setPageEnumId(getPageEnumId())
                                .setAction(1012)
                                .report();
                    } else {
                        new ReportEvent.Builder(1904)
                                .setPageEnumId(getPageEnumId())
                                .setAction(1011)
                                .report();
                    }
                }
            }).show();
        } else {
            realOnBackPressed();
        }
    }

    private void realOnBackPressed() {
        // With a back stack entry, super pops it; otherwise super finishes the activity, and the
        // flow is also reported as cancelled.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
        onBindMobileFinish(false);
    }

    @Override
    public void onBindMobileStep1Success(BindMobileInfo bindMobileInfo) {
        if (bindMobileInfo == null || TextUtils.isEmpty(bindMobileInfo.getMobileNumber())) {
            return;
        }

        MobileBindStep2Fragment registerInfoFragment = MobileBindStep2Fragment.create(bindMobileInfo);
        registerInfoFragment.setOnRegisterInfoListener(this);
        // If the commit throws IllegalStateException, for example after the state is saved, the
        // error is swallowed and step two is not shown.
        try {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.mobile_register_fragment_slide_in_right,
                    R.anim.mobile_register_fragment_slide_out_left,
                    R.anim.mobile_register_fragment_slide_in_left,
                    R.anim.mobile_register_fragment_slide_out_right)
                    .replace(R.id.container, registerInfoFragment)
                    .addToBackStack(null)
                    .commit();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onBindMobileFinish(boolean success) {
        // Success calls onBindSuccess and anything else calls onBindCancel; in both cases the
        // activity finishes with the slide-out-right exit.
        if (success) {
            if (mBindStateListener != null) {
                mBindStateListener.onBindSuccess();
            }
        } else {
            if (mBindStateListener != null) {
                mBindStateListener.onBindCancel();
            }
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }
}
