/*
 * Runs a phone-number binding flow in one container, swapping between step-one, tip and step-two
 * fragments as each step reports back through the listener interfaces this activity implements. A
 * caller starts it through LaunchBuilder, which stores the caller's BindStateListener in a static
 * field and passes the request position as an extra. The outcome reaches that listener as success
 * or cancel when a step finishes or the user presses back. The static listener is cleared only
 * once the activity is truly finishing, so a recreated instance still reports to it.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.account.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.LightMobileBindBaseTipFragment;

import unnamed.BindStateListener;
import unnamed.OnBindMobileFinishListener;
import unnamed.ReportEvent;

public class LightMobileBindActivity extends FragmentActivity implements LightMobileBindStep1Fragment.BindMobileStep1Listener,
        LightMobileBindBaseTipFragment.BindTipListener,
        OnBindMobileFinishListener {
    /**
     * Shared by every launch; starting at 0 means the first launch always passes the 500 ms check.
     */
    private static long lastAuthTime = 0;
    /**
     * Static so the builder can hand it over before the activity exists. Only one flow's listener
     * is held at a time, and onDestroy clears it once the flow finishes.
     */
    private static BindStateListener mBindStateListener;
    private String requestPosition;

    public static void launchNormalBindMobile(Activity context, @NonNull NormalLoginPosition position,
                                              BindStateListener listener) {
        new LaunchBuilder(context, position)
                .setBindStateListener(listener)
                .start();
    }

    /**
     * Runs the swap synchronously and without throwing after state is saved; the old step leaves
     * login_area.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_area, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void bindTipContinueBindNewMobile(BindMobileInfo info) {
        // The tip screen's continue choice goes straight to step two with the info step one built.
        replaceFragment(LightMobileBindStep2Fragment.create(info, this, requestPosition));
    }

    @Override
    public void bindTipGiveUpBindCurrentNewMobile() {
        // Giving up returns to a fresh step one, so the entered number and captcha are not carried
        // back.
        replaceFragment(LightMobileBindStep1Fragment.create(requestPosition, this, this));
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the listener hears a cancel.
        super.onBackPressed();
        if (mBindStateListener != null) {
            mBindStateListener.onBindCancel();
        }
    }

    @Override
    public void onBindMobileFinish(boolean isBindSuccess) {
        // A failed bind is reported as a cancel, so the listener cannot tell failure from the user
        // quitting.
        if (isBindSuccess) {
            if (mBindStateListener != null) {
                mBindStateListener.onBindSuccess();
            }
        } else {
            if (mBindStateListener != null) {
                mBindStateListener.onBindCancel();
            }
        }
        finish();
        // Set right after finish so the exit uses the slide-out animation.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_login);
        Intent intent = this.getIntent();
        if (intent != null) {
            // Stays null when the extra is absent; the same value goes to every step and to the
            // report events.
            requestPosition = intent.getStringExtra("request_position");
        }
        // Sent on every onCreate, including one after recreation.
        new ReportEvent.Builder(3001)
                .page(111)
                .addCustomParam("startbindfrom", requestPosition)
                .submit();

        // Keep the screen open when the user touches outside of it.
        setFinishOnTouchOutside(false);

        // Created only on a first start; a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            LightMobileBindStep1Fragment fragment = LightMobileBindStep1Fragment.create(requestPosition, this, this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_area, fragment)
                    .commitNowAllowingStateLoss();
        } else {
            // Restored steps come back without their listeners, so they are handed this activity again.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof LightMobileBindStep1Fragment) {
                    ((LightMobileBindStep1Fragment) restored).setOnBindMobileStep1Listener(this);
                    ((LightMobileBindStep1Fragment) restored).setOnBindMobileFinishListener(this);
                } else if (restored instanceof LightMobileBindStep2Fragment) {
                    ((LightMobileBindStep2Fragment) restored).setOnBindMobileFinishListener(this);
                } else if (restored instanceof LightMobileBindBaseTipFragment) {
                    ((LightMobileBindBaseTipFragment) restored).setOnBindMobileTipListener(this);
                    ((LightMobileBindBaseTipFragment) restored).setOnBindMobileFinishListener(this);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy also runs on a configuration change; clearing only when finishing keeps the
        // listener for the recreated activity.
        if (isFinishing()) {
            mBindStateListener = null;
        }
    }

    @Override
    public void onMobileStep1BindOtherAccount(BindMobileInfo info) {
        replaceFragment(LightMobileBindTipFragment.create(info, requestPosition, this, this));
    }

    @Override
    public void onMobileStep1Success(BindMobileInfo info) {
        // A missing number leaves the user on step one with no message.
        if (info == null || TextUtils.isEmpty(info.getMobileNumber())) {
            return;
        }
        replaceFragment(LightMobileBindStep2Fragment.create(info, this, requestPosition));
    }

    public static class LaunchBuilder {
        public Context context;
        public NormalLoginPosition position;
        public BindStateListener bindStateListener;

        /**
         * A null context leaves both fields null; start then returns because null is not an
         * Activity.
         */
        public LaunchBuilder(Context context, @NonNull NormalLoginPosition position) {
            if (context == null) {
                return;
            }
            this.context = context;
            this.position = position;
        }

        public void start() {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            } else {
                return;
            }

            // Ignore launches that follow the previous one within 500 ms.
            long currentTimeMillis = System.currentTimeMillis();
            // The gap is measured from the last accepted launch: with a launch at 10,000 ms, a
            // call at 10,300 is dropped and one at 10,600 starts.
            if (currentTimeMillis - lastAuthTime < 500) {
                return;
            }

            lastAuthTime = currentTimeMillis;
            // Replaces any listener left by an earlier flow.
            mBindStateListener = bindStateListener;

            Intent intent;
            intent = new Intent(context, LightMobileBindActivity.class);
            intent.putExtra("request_position", position.getPosition());
            context.startActivity(intent);
        }

        public LaunchBuilder setBindStateListener(BindStateListener bindStateListener) {
            this.bindStateListener = bindStateListener;
            return this;
        }
    }
}
