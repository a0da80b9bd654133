/*
 * Runs a two-step phone number change inside one container view. On a fresh start it adds the
 * step-one fragment. On recreation it re-attaches itself as listener to whichever step fragments
 * were restored. A step-one success carrying both numbers replaces the container with step two on
 * the back stack, so back navigation returns to step one. Finishing step two, or backing out of
 * step one, reports success or cancel to the static mBindStateListener and closes the screen with
 * a slide-out animation.
 */
package com.wellatro.news.ui.settings.bindMobile.changeBindMobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.BindMobileArgs;
import unnamed.BindStateListener;

/**
 * 更换手机号
 */

public class ChangeBindMobileActivity extends HipuBaseAppCompatActivity implements ChangeBindMobileStep1Fragment.OnChangeBindMobileStep1Listener, ChangeBindMobileStep2Fragment.OnBindMobileFinishListener {
    private static final String CHANGE_MOBILE = "更换手机号";

    /**
     * Static, so every instance of this screen shares it; onDestroy sets it back to null, and each
     * callback checks for null before using it.
     */
    private static BindStateListener mBindStateListener;

    public static void launch(Activity activity) {
        // Does nothing for a null or finishing activity, so a late call cannot start this screen
        // from one that is closing.
        if(activity!=null&&!activity.isFinishing()){
            Intent intent = new Intent(activity, ChangeBindMobileActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * While step 2 is on the back stack a system back press returns to step 1; otherwise it ends
     * the whole flow as a cancel.
     */
    private void realOnBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
        onBindMobileStep2Finish(false);
    }

    @Override
    public void onBack(View v) {
        // Unlike the system back press, this path only pops step two and reports nothing; with no
        // step two shown it falls through to the cancel path.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        realOnBackPressed();
    }

    @Override
    public int getPageEnumId() {
        return 111;
    }

    @Override
    public void onBindMobileStep2Finish(boolean success) {
        if (success) {
            if (mBindStateListener != null) {
                mBindStateListener.onBindSuccess();
            }
        }else{
            if (mBindStateListener != null) {
                mBindStateListener.onBindCancel();
            }
        }
        // The screen closes on both outcomes; the null checks above only decide whether anyone is
        // told.
        ChangeBindMobileActivity.this.finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    public void onChangeBindMobileStep1Success(BindMobileArgs args) {
        // Missing arguments or an empty old or new number leave the user on step one without any
        // message.
        if (args == null || TextUtils.isEmpty(args.getNewMobile()) || TextUtils.isEmpty(args.getOldMobile())) {
            return;
        }

        final ChangeBindMobileStep2Fragment fragment = ChangeBindMobileStep2Fragment.create(args, this);
        // commit throws IllegalStateException once the activity state is saved; the exception is
        // swallowed, so in that case step two simply never appears.
        try {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.mobile_register_fragment_slide_in_right, R.anim.mobile_register_fragment_slide_out_left, R.anim.mobile_register_fragment_slide_in_left, R.anim.mobile_register_fragment_slide_out_right)
                    .replace(R.id.container, fragment).addToBackStack(null)
                    .commit();
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mobile_fragment_activity_layout);
        setToolbarTitleText(CHANGE_MOBILE);

        // The fragment manager restores its fragments by itself, so step one is added only on a
        // fresh start to avoid a duplicate; commitNowAllowingStateLoss runs the transaction
        // synchronously.
        if (savedInstanceState == null) {
            ChangeBindMobileStep1Fragment fragment = ChangeBindMobileStep1Fragment.create(this);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNowAllowingStateLoss();
        } else {
            // Restored steps come back without their listeners, so they are handed this activity again.
            for (Object restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof ChangeBindMobileStep1Fragment) {
                    ((ChangeBindMobileStep1Fragment) restored).setOnChangeBindMobileStep1Listener(this);
                } else if (restored instanceof ChangeBindMobileStep2Fragment) {
                    ((ChangeBindMobileStep2Fragment) restored).setOnBindMobileFinishListener(this);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mBindStateListener = null;
    }
}
