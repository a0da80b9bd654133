/*
 * Runs the first step of entering a new mobile number: the user types an 11-character phone number
 * and the text of a captcha image, and Next becomes usable only when both are filled and the
 * presenter reports no load in progress. The presenter is built in onViewCreated, and a captcha
 * image is fetched straight away. The reload icon's spin marks a fetch in flight and stops any
 * second fetch. Once login is accepted the form is locked, and goNextStep hands the number and
 * captcha text to the hosting activity and moves it to step 2.
 */
package com.wellatro.news.ui.settings.wemedialogin.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.account.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

import unnamed.NewMobileStep1Presenter;

public class NewMobileStep1Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key written by create; this class never reads it back, so the value is available
     * only through the fragment's arguments bundle.
     */
    public static final String KEY_OLD_PHONE = "old_phone";
    private EditText vPhoneNum;
    private EditText vCaptcha;
    private View vClear;
    private View vNext;
    private View vProgress;
    private YdNetworkImageView vCaptchaImage;
    private View vCaptchaFailTip;
    private View vReloadCaptcha;
    private View vReloadCaptchaImage;
    /**
     * One rotation shared by every refresh; while it is attached to vReloadCaptchaImage,
     * refreshCaptchaImage treats a captcha query as already running.
     */
    private Animation animRotate;

    private NewMobileStep1Presenter presenter;

    /**
     * Factory that stores oldPhone under KEY_OLD_PHONE; a null oldPhone is stored as is.
     */
    public static NewMobileStep1Fragment create(String oldPhone) {
        NewMobileStep1Fragment fragment = new NewMobileStep1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_OLD_PHONE, oldPhone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_mobile_step1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Must come before initView, because initView calls updateLoginProgressState(false), which
        // reaches presenter.isLoading() and would fail on a null presenter.
        presenter = new NewMobileStep1Presenter(this);

        initView(view);
        // Fetches the first captcha as soon as the views exist, so the user never sees an empty
        // captcha slot without a request under way.
        refreshCaptchaImage();
    }

    private void initView(@NonNull View view) {
        vPhoneNum = view.findViewById(R.id.login_mobile);

        vCaptcha = view.findViewById(R.id.edit_captcha);

        vClear = view.findViewById(R.id.clear);
        vNext = view.findViewById(R.id.next);
        vProgress = view.findViewById(R.id.progressBar_layout);
        vCaptchaImage = view.findViewById(R.id.captcha_image);
        vCaptchaFailTip = view.findViewById(R.id.captcha_load_failed_tip);
        vReloadCaptcha = view.findViewById(R.id.reload_captcha);
        vReloadCaptchaImage = view.findViewById(R.id.img_captcha_refresh);

        // The clear button stays hidden until the phone field has text; the phone watcher below
        // toggles it.
        vClear.setVisibility(View.INVISIBLE);

        // Starting with loading false also runs updateLoginState, which disables Next because both
        // fields are still empty.
        updateLoginProgressState(false);

        vClear.setOnClickListener(this);
        vNext.setOnClickListener(this);
        vCaptchaImage.setOnClickListener(this);
        vCaptchaFailTip.setOnClickListener(this);
        vReloadCaptcha.setOnClickListener(this);
        vReloadCaptchaImage.setOnClickListener(this);

        vPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty phone field hides the clear button, and any edit re-checks whether Next
                // may be enabled.
                boolean hide = TextUtils.isEmpty(editable.toString());
                vClear.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
                updateLoginState();
            }
        });

        vCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginState();
            }
        });

        // Each turn lasts 500 ms at constant speed and repeats until clearAnimation; fillAfter
        // false lets the icon return to its resting angle when stopped.
        animRotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_cw_360);
        animRotate.setFillAfter(false);
        animRotate.setDuration(500);
        animRotate.setInterpolator(new LinearInterpolator());
        animRotate.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clear) {
            // Emptying the field fires the phone watcher, which hides the clear button and
            // disables Next.
            vPhoneNum.setText(null);
        } else if (id == R.id.next) {
            // The form is locked only when login returns true; a false result leaves every control
            // as it was.
            if (presenter.login(vPhoneNum.getText().toString(), vCaptcha.getText().toString(), false)) {
                updateLoginProgressState(true);
            }
        } else if (id == R.id.captcha_image || id == R.id.captcha_load_failed_tip ||
                id == R.id.reload_captcha || id == R.id.img_captcha_refresh) {
            refreshCaptchaImage();
        }
    }

    /**
     * The guard makes repeated taps harmless: for example, three quick taps on the image start one
     * spin and one query, because the second and third taps find the animation still attached.
     */
    private void refreshCaptchaImage() {
        if (vReloadCaptchaImage.getAnimation() != null) {
            return;
        }
        vReloadCaptchaImage.startAnimation(animRotate);
        presenter.queryCaptchaImage();
    }

    /**
     * Clearing the animation first both stops the spin and reopens the guard in
     * refreshCaptchaImage. When success is true the method returns without touching the image or
     * tip. Otherwise the branch depends on errorCode: 0 shows the image at captchaImageUrl and
     * hides the tip, and any other code besides 220 hides the image and shows the tip, which is
     * itself clickable to retry.
     */
    public void onQueryCaptchaImageResult(boolean success, int errorCode, @Nullable String captchaImageUrl) {
        vReloadCaptchaImage.clearAnimation();
        if (success) {
            return;
        }

        // code 220: request a new captcha image
        if (errorCode == 220) {
            // Safe to call here because the animation was cleared just above, so the guard lets
            // the new query through.
            refreshCaptchaImage();
        } else if (errorCode == 0) {
            vCaptchaImage.setImageUrl(captchaImageUrl, 4, true);
            vCaptchaImage.setVisibility(View.VISIBLE);
            vCaptchaFailTip.setVisibility(View.GONE);
        } else {
            vCaptchaImage.setVisibility(View.GONE);
            vCaptchaFailTip.setVisibility(View.VISIBLE);
        }
    }

    private void updateLoginState() {
        // While a load is running Next must stay disabled, as updateLoginProgressState(true) set
        // it, so typing cannot re-enable it.
        if (presenter.isLoading()) {
            return;
        }

        String phone = vPhoneNum.getText().toString();
        String captcha = vCaptcha.getText().toString();

        // Example: "1234567890" (10 characters) with captcha "ab" disables Next, and "12345678901"
        // with captcha "ab" enables it; only length is checked, not the characters.
        if (TextUtils.isEmpty(phone) || phone.length() != 11 || TextUtils.isEmpty(captcha)) {
            vNext.setEnabled(false);
        } else {
            vNext.setEnabled(true);
        }
    }

    /**
     * True disables the phone field and the captcha controls, shows the progress layout and forces
     * Next off. False re-enables them and works out Next again from the current field text.
     */
    public void updateLoginProgressState(boolean loading) {
        vPhoneNum.setEnabled(!loading);
        vClear.setEnabled(!loading);
        vCaptchaImage.setEnabled(!loading);
        vCaptchaFailTip.setEnabled(!loading);
        vReloadCaptcha.setEnabled(!loading);
        vReloadCaptchaImage.setEnabled(!loading);

        vProgress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        if (loading) {
            vNext.setEnabled(false);
        } else {
            updateLoginState();
        }
    }

    /**
     * Reads the fields at call time and requires the host to be a WeMediaChangeMobileActivity; any
     * other host fails the cast.
     */
    public void goNextStep() {
        WeMediaChangeMobileActivity activity = (WeMediaChangeMobileActivity) getActivity();
        activity.setNewPhone(vPhoneNum.getText().toString());
        activity.setImageCaptcha(vCaptcha.getText().toString());
        activity.moveTo(2);
    }
}
