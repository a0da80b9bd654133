/*
 * Runs the final step, in which the user enters the code sent to the new number. The resend
 * countdown starts as soon as the views are built, restarts on every resend tap and is cancelled
 * when the view is destroyed. Done is enabled only when the code field has text and the presenter
 * is not submitting. A verifyCode call that returns true shows progress until the fragment is
 * updated again, and goDone finishes the hosting activity.
 */
package com.wellatro.news.ui.settings.wemedialogin.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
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

import unnamed.LoginUtils;
import unnamed.NewMobileStep2Presenter;

public class NewMobileStep2Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Keys written by create; the fragment itself reads none of them, and the shown phone comes
     * from presenter.getPhone instead.
     */
    public static final String KEY_OLD_PHONE = "old_phone";
    public static final String KEY_NEW_PHONE = "new_phone";
    public static final String KEY_IMAGE_CAPTCHA = "image_captcha";
    private EditText vCaptcha;
    private TextView vResend;
    private View vDone;
    private View vProgress;

    /**
     * Made for each view in initView and cancelled in onDestroyView, so a timer never outlives the
     * view whose text it drives.
     */
    private CountDownTimer countDownTimer;
    private NewMobileStep2Presenter presenter;

    public static NewMobileStep2Fragment create(String oldPhone, String newPhone, String imageCaptcha) {
        NewMobileStep2Fragment fragment = new NewMobileStep2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_OLD_PHONE, oldPhone);
        bundle.putString(KEY_NEW_PHONE, newPhone);
        bundle.putString(KEY_IMAGE_CAPTCHA, imageCaptcha);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_mobile_step2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Must exist before initView, which calls presenter.isSubmitting through
        // updateLoginProgressState and presenter.getPhone for the label.
        presenter = new NewMobileStep2Presenter(this);

        initView(view);
    }

    private void initView(@NonNull View view) {
        vCaptcha = view.findViewById(R.id.captcha);
        vResend = view.findViewById(R.id.resendcode);
        vDone = view.findViewById(R.id.done);
        vProgress = view.findViewById(R.id.progressBar_layout);

        // Started at once, so the countdown runs from the moment the step opens, before any resend
        // tap.
        countDownTimer = LoginUtils.createCountDownTimer(vResend);
        countDownTimer.start();

        updateLoginProgressState(false);

        vResend.setOnClickListener(this);
        vDone.setOnClickListener(this);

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

        TextView tipText = view.findViewById(R.id.tip);
        // fromHtml renders any markup held in the string resource rather than showing it as
        // literal text.
        tipText.setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));

        // With an empty or null phone the label is left as the layout defines it; otherwise the
        // number is shown with a "+86 " prefix.
        String phone = presenter.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            TextView textView = view.findViewById(R.id.phone);
            textView.setText("+86 " + phone);
        }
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
        if (id == R.id.resendcode) {
            // The countdown restarts whatever resendCode does, because its result is not checked
            // here.
            presenter.resendCode();
            countDownTimer.start();
        } else if (id == R.id.done) {
            // Progress is shown only when verifyCode returns true; false leaves Done and the field
            // as they were.
            if (presenter.verifyCode(vCaptcha.getText().toString())) {
                updateLoginProgressState(true);
            }
        }
    }

    private void updateLoginState() {
        // While submitting, Done keeps the disabled state that updateLoginProgressState(true) gave
        // it.
        if (presenter.isSubmitting()) {
            return;
        }

        String captcha = vCaptcha.getText().toString();

        if (TextUtils.isEmpty(captcha)) {
            vDone.setEnabled(false);
        } else {
            vDone.setEnabled(true);
        }
    }

    /**
     * Only Done and the progress layout change here; the code field stays editable during
     * submission.
     */
    public void updateLoginProgressState(boolean loading) {
        vProgress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        if (loading) {
            vDone.setEnabled(false);
        } else {
            updateLoginState();
        }
    }

    /**
     * Needs the fragment to be attached, because getActivity() returns null once it is detached.
     */
    public void goDone() {
        getActivity().finish();
    }
}
