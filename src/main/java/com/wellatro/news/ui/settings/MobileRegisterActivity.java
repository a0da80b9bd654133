/*
 * Runs a two-step mobile registration in one generated container. The number-and-password fragment
 * comes first. When it reports success, the code fragment replaces it and gets the number,
 * password and code as arguments. The code fragment's verification result ends the screen with OK
 * or CANCELED. The container id is saved so it survives recreation.
 */
package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.RegisterCodeFragment;
import unnamed.RegisterNumberPasswordFragment;

/**
 * Registers by mobile number: first the number, password and captcha (the server sends a code),
 * then the code. Finishes with RESULT_OK once registered, RESULT_CANCELED otherwise.
 */
public class MobileRegisterActivity extends HipuBaseAppCompatActivity
        implements RegisterNumberPasswordFragment.RegisterCallback, RegisterCodeFragment.CodeCallback {
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // After recreation the saved id is reused, so the restored fragment attaches to a
        // container with the same id. A newly generated id would not match it.
        containerId = savedInstanceState != null
                ? savedInstanceState.getInt("containerId") : View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        // Default result, so leaving before verification reports canceled.
        setResult(RESULT_CANCELED);
        // Only on first creation; after recreation the fragment manager already restores the
        // current step.
        if (savedInstanceState == null) {
            show(new RegisterNumberPasswordFragment(), null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", containerId);
    }

    private void show(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        // commitAllowingStateLoss lets a callback switch steps even after state was saved, though
        // that switch can then be lost.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onRegistered(boolean success, String mobile, String pass, String code) {
        // A failed first step keeps the user on the number form.
        if (!success) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(RegisterNumberPasswordFragment.mobileKey, mobile);
        // The short keys "p" and "c" carry the password and code to the code fragment.
        args.putString("p", pass);
        args.putString("c", code);
        show(new RegisterCodeFragment(), args);
    }

    @Override
    public void onVerified(boolean success) {
        setResult(success ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
