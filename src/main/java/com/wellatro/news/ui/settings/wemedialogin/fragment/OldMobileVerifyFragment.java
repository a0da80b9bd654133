/*
 * Checks the current mobile number: the user types the old 11-character number, asks for an SMS
 * code and enters it. The get-code button is disabled and counted down once the presenter accepts
 * the request, and onGetCaptchaFailed restores it. Next follows the same rule as the other steps:
 * 11 characters, a non-empty code and no load in progress. After verify returns true the form is
 * locked, and goNextStep stores the old number in the hosting activity and moves it to step 1.
 */
package com.wellatro.news.ui.settings.wemedialogin.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.account.R;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

import unnamed.LoginUtils;
import unnamed.OldMobileVerifyPresenter;
import unnamed.ThemeManager;

public class OldMobileVerifyFragment extends BaseFragment implements View.OnClickListener {
    private EditText vPhoneNum;
    private EditText vCaptcha;
    private View vClear;
    private TextView vGetCaptcha;
    private View vNext;
    private View vProgress;

    private CountDownTimer countDownTimer;
    private OldMobileVerifyPresenter presenter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_old_mobile_verify, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        presenter = new OldMobileVerifyPresenter(this);

        initView(view);
    }

    private void initView(@NonNull View view) {
        vPhoneNum = view.findViewById(R.id.login_mobile);

        vCaptcha = view.findViewById(R.id.captcha);

        vClear = view.findViewById(R.id.clear);
        vGetCaptcha = view.findViewById(R.id.get_captcha);
        vNext = view.findViewById(R.id.next);
        vProgress = view.findViewById(R.id.progressBar_layout);

        // Unlike the new-number steps, Next and progress are set directly here instead of through
        // updateLoginProgressState, so no presenter query runs during setup.
        vClear.setVisibility(View.INVISIBLE);
        // The button starts enabled, showing its hint text and the theme colour.
        updateGetCaptchaState(true);

        vNext.setEnabled(false);
        vProgress.setVisibility(View.INVISIBLE);

        vGetCaptcha.setOnClickListener(this);
        vClear.setOnClickListener(this);
        vNext.setOnClickListener(this);

        vPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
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

        // Created but not started; only an accepted code request in onClick starts it.
        countDownTimer = LoginUtils.createCountDownTimer(vGetCaptcha);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clear) {
            vPhoneNum.setText(null);
        } else if (id == R.id.get_captcha) {
            // True disables the button and starts the countdown; false leaves it enabled so the
            // user can fix the number and try again.
            if (presenter.requestCaptcha(vPhoneNum.getText().toString())) {
                updateGetCaptchaState(false);
                countDownTimer.start();
            }
        } else if (id == R.id.next) {
            if (presenter.verify(vPhoneNum.getText().toString(), vCaptcha.getText().toString())) {
                updateLoginProgressState(true);
            }
        }
    }

    private void updateLoginState() {
        // During a verify the Next button must stay off, so edits do not re-enable it.
        if (presenter.isLoading()) {
            return;
        }

        String phone = vPhoneNum.getText().toString();
        String captcha = vCaptcha.getText().toString();

        // Example: "12345678901" with code "1234" enables Next, while "123456789012" (12
        // characters) disables it.
        if (TextUtils.isEmpty(phone) || phone.length() != 11 || TextUtils.isEmpty(captcha)) {
            vNext.setEnabled(false);
        } else {
            vNext.setEnabled(true);
        }
    }

    /**
     * Each call resets the label to the hint text. Enabled picks the day or night colour from
     * ThemeManager, and disabled uses grey.
     */
    private void updateGetCaptchaState(boolean enabled) {
        vGetCaptcha.setEnabled(enabled);
        vGetCaptcha.setText(R.string.fast_login_get_mobile_captcha_hint);
        if (enabled) {
            if (ThemeManager.getInstance().isNightMode()) {
                vGetCaptcha.setTextColor(getResources().getColor(R.color.login_txt_color_nt));
            } else {
                vGetCaptcha.setTextColor(getResources().getColor(R.color.login_txt_color));
            }
        } else {
            vGetCaptcha.setTextColor(getResources().getColor(R.color.text_grey));
            vGetCaptcha.setEnabled(false);
        }
    }

    /**
     * Stops the countdown started in onClick before restoring the button, so the user can ask for
     * a code again straight away.
     */
    public void onGetCaptchaFailed() {
        countDownTimer.cancel();
        updateGetCaptchaState(true);
    }

    /**
     * The get-code button is not touched here, so a running countdown keeps going while a verify
     * is in progress.
     */
    public void updateLoginProgressState(boolean loading) {
        if (loading) {
            vNext.setEnabled(false);
            vPhoneNum.setEnabled(false);
            vClear.setEnabled(false);
            vCaptcha.setEnabled(false);
            vProgress.setVisibility(View.VISIBLE);
        } else {
            // Runs before the fields are re-enabled; that order is harmless because it only sets
            // Next, from the current text.
            updateLoginState();
            vPhoneNum.setEnabled(true);
            vClear.setEnabled(true);
            vCaptcha.setEnabled(true);
            vProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Takes the number from the field at call time and requires a WeMediaChangeMobileActivity
     * host.
     */
    public void goNextStep() {
        WeMediaChangeMobileActivity activity = (WeMediaChangeMobileActivity) getActivity();
        activity.setOldPhone(vPhoneNum.getText().toString());
        activity.moveTo(1);
    }
}
