/*
 * Runs a two-step password reset in one generated container. The number fragment comes first; on
 * success the change fragment replaces it, with the number as argument. The change fragment's
 * result ends the screen, returning the number only on success. The container id is saved and
 * restored across recreation.
 */
package com.wellatro.news.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.MobileResetPasswordGetNumberFragment;
import unnamed.ResetPasswordChangeFragment;

/**
 * Resets the password of a mobile account: the number (the server sends a code), then the code and
 * the new password. On success it returns the number as "login_information".
 */
public class MobileResetPasswordActivity extends HipuBaseAppCompatActivity
        implements MobileResetPasswordGetNumberFragment.MobileListener, ResetPasswordChangeFragment.PasswordChangeListener {
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = savedInstanceState != null
                ? savedInstanceState.getInt("container_id", View.generateViewId()) : View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        // Default result, so backing out or a failed change reports canceled.
        setResult(RESULT_CANCELED);
        // Only on first creation; a recreated screen keeps the step the fragment manager restores.
        if (savedInstanceState == null) {
            show(new MobileResetPasswordGetNumberFragment(), null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("container_id", containerId);
    }

    private void show(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        // commitAllowingStateLoss lets a late callback switch steps after state was saved, at the
        // risk of losing that switch.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onMobileResult(boolean result, String mobile) {
        // A failed number step leaves the user on the number form.
        if (!result) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ResetPasswordChangeFragment.ARG_MOBILE, mobile);
        show(new ResetPasswordChangeFragment(), args);
    }

    @Override
    public void onPasswordChanged(boolean result, String mobile) {
        // Only success replaces the default with RESULT_OK and the number as "login_information".
        // A failure still finishes, as canceled.
        if (result) {
            setResult(RESULT_OK, new Intent().putExtra("login_information", mobile));
        }
        finish();
    }
}
