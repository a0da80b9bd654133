/*
 * Second step of the password reset. The user types the verification code sent to the given mobile
 * and a new password, which AccountApi.loginWithPassword submits together. The mobile comes from
 * the arguments in the prefixed form, and its first two characters are shown as the country code.
 * A CountDownTimer keeps the resend button disabled and counts down its label. The timer starts
 * when the view is created and restarts after each resend reply, whether it succeeded or failed,
 * and it is cancelled in onDetach. The hosting activity must implement PasswordChangeListener. As
 * in the number step, UI work runs only while the listener is not the no-op EMPTY_LISTENER, so
 * late network replies leave the views alone.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.AccountApi.AccountApiCallback;

public class ResetPasswordChangeFragment extends PageTrackingFragment {
    private static final String TAG = ResetPasswordChangeFragment.class
            .getSimpleName();
    public static String ARG_MOBILE = "m";

    public interface PasswordChangeListener {
        public void onPasswordChanged(boolean result, String mobile);
    }

    /**
     * This no-op sentinel marks the detached state and is compared by identity throughout.
     */
    private static PasswordChangeListener EMPTY_LISTENER = new PasswordChangeListener() {
        @Override
        public void onPasswordChanged(boolean result, String mobile) {
        }
    };

    private PasswordChangeListener listener = EMPTY_LISTENER;

    /**
     * The code and password fields are filled by validateInputs and read by the submit call.
     */
    private String mobile = null;
    private String code = null;
    private String password = null;

    private Button registerButton = null;
    private Button resendButton = null;
    private EditText codeInput = null;
    private EditText passwordInput = null;
    private ImageView showPwdIcon;

    private CountDownTimer countDownTimer = null;
    private boolean passwordVisible;

    public ResetPasswordChangeFragment() {
        pageName = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_mobile_reset_password_change, container,
                false);
        codeInput = (EditText) view.findViewById(R.id.code);
        passwordInput = (EditText) view.findViewById(R.id.password);
        if (NightModeSettings.getInstance().isNightMode()) {
            TextView view1 = ((TextView) view.findViewById(R.id.code_string));
            view1.setTextColor(getResources().getColor(R.color.list_item_other_text_nt));
            view1 = ((TextView) view.findViewById(R.id.password_string));
            view1.setTextColor(getResources().getColor(R.color.list_item_other_text_nt));
            view1 = ((TextView) view.findViewById(R.id.phonetextview));
            view1.setTextColor(getResources().getColor(R.color.title_black_nt));
            codeInput.setTextColor(getResources().getColor(R.color.list_item_other_text_nt));
            passwordInput.setTextColor(getResources().getColor(R.color.list_item_other_text_nt));
        }

        Bundle args = getArguments();
        // The arguments must be set and carry ARG_MOBILE, otherwise this line or the substring
        // below throws.
        mobile = args.getString(ARG_MOBILE);

        TextView wesentcodetoyou = (TextView) view.findViewById(R.id.wesentcodetoyou);
        wesentcodetoyou.setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));
        TextView phonetextview = (TextView) view.findViewById(R.id.phonetextview);
        // The mobile must have at least two characters. For example, "8612345678901" is shown as
        // "+ 86 12345678901".
        String nMobile = "+ " + mobile.substring(0, 2) + " " + mobile.substring(2, mobile.length());
        phonetextview.setText(nMobile);
        codeInput.requestFocus();
        showPwdIcon = (ImageView) view.findViewById(R.id.showPwd);
        showPwdIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onShowPwd(view);
            }
        });
        registerButton = (Button) view.findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // validateInputs also stores code and password, and the API call then uses those
                // fields.
                if (validateInputs()) {
                    AnalyticsReporter.reportEvent(getActivity(),
                            "Mobile_ResetPassword_changeClick");
                    setInputsEnabled(false);
                    AccountApi.loginWithPassword(mobile, code, password,
                            new AccountApiCallback() {

                                @Override
                                public void onSuccess(int code) {
                                    // Here code is the callback's int, which hides the String
                                    // field. A reply of 0 is reported as
                                    // "Mobile_ResetPassword_change_Success_0".
                                    String item = String.format(
                                            "Mobile_ResetPassword_change_Success_%d", code);
                                    AnalyticsReporter.reportEvent(getActivity(), item);
                                    if (listener != EMPTY_LISTENER) {
                                        setInputsEnabled(true);
                                        // Only result 0 shows the success toast and notifies the
                                        // listener. Any other success code just re-enables the
                                        // inputs.
                                        if (code == 0) {
                                            ToastUtil.showToast(getString(R.string.reset_password_success),
                                                    false);
                                            listener.onPasswordChanged(true, mobile);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    String item = String.format(
                                            "Mobile_ResetPassword_change_Failed_%d", errorCode);
                                    AnalyticsReporter.reportEvent(getActivity(), item);
                                    if (listener != EMPTY_LISTENER) {
                                        setInputsEnabled(true);
                                        handleFailure(errorCode);
                                    }
                                }
                            });
                }
            }
        });

        resendButton = (Button) view.findViewById(R.id.resendcode);
        // Resend stays disabled until the countdown finishes.
        resendButton.setEnabled(false);

        // The timer ticks once a second. A tick with 59500 ms remaining shows the label followed
        // by 59, because integer division drops the fraction.
        countDownTimer = new CountDownTimer(AccountApi.COUNTDOWN_MILLIS, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The timer can still tick while detached; the guard keeps it from using
                // getResources on a detached fragment.
                if (listener != EMPTY_LISTENER) {
                    resendButton.setText(getResources().getString(R.string.resend_code) + " "
                            + Long.toString(millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (listener != EMPTY_LISTENER) {
                    resendButton.setText(getResources().getString(R.string.resend_code));
                    resendButton.setEnabled(true);
                }
            }
        };

        // The code field only changes color. It never affects the submit button.
        codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (isNightMode()) {
                    codeInput.setTextColor(getResources().getColor(
                            R.color.title_text_nt));
                } else {
                    codeInput.setTextColor(Color.parseColor("#222222"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isNightMode()) {
                    codeInput.setTextColor(getResources().getColor(
                            R.color.title_text_nt));
                } else {
                    codeInput.setTextColor(Color.parseColor("#222222"));
                }
            }
        });

        // The submit button's background follows only whether the password is empty. The same rule
        // runs on the old text before the change and the new text after it, so the final state
        // matches what is typed.
        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (isNightMode()) {
                    if (s.toString().length() == 0) {
                        updateButtonBackground(false);
                        passwordInput.setTextColor(Color.parseColor("#666666"));
                    } else {
                        updateButtonBackground(true);
                        passwordInput.setTextColor(getResources().getColor(
                                R.color.title_text_nt));
                    }
                } else {
                    if (s.toString().length() == 0) {
                        updateButtonBackground(false);
                        passwordInput.setTextColor(Color.parseColor("#999999"));
                    } else {
                        updateButtonBackground(true);
                        passwordInput.setTextColor(Color.parseColor("#222222"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isNightMode()) {
                    if (s.toString().length() == 0) {
                        updateButtonBackground(false);
                        passwordInput.setTextColor(Color.parseColor("#666666"));
                    } else {
                        updateButtonBackground(true);
                        passwordInput.setTextColor(getResources().getColor(
                                R.color.title_text_nt));
                    }
                } else {
                    if (s.toString().length() == 0) {
                        updateButtonBackground(false);
                        passwordInput.setTextColor(Color.parseColor("#999999"));
                    } else {
                        updateButtonBackground(true);
                        passwordInput.setTextColor(Color.parseColor("#222222"));
                    }
                }
            }
        });
        // This sets the label with the full countdown in seconds before the first tick replaces
        // it.
        resendButton.setText(getResources().getString(R.string.resend_code)
                + Long.toString(AccountApi.COUNTDOWN_MILLIS / 1000));

        resendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                resendButton.setEnabled(false);
                resendButton.setEnabled(false);
                // The button stays disabled while the request is in flight, and the label shows
                // that a code is being resent.
                resendButton.setText(getString(R.string.mobile_resending_code));
                AnalyticsReporter.reportEventWithAction(getActivity(), "sendVerifyCode", TAG);
                ActionReporter.reportAction(3078);
                final ContentValues values = new ContentValues();
                AccountApi.sendVerifyCode(mobile, new AccountApiCallback() {

                    @Override
                    public void onSuccess(int code) {
                        values.put("result", "0");
                        values.put("code", Integer.toString(code));

                        AnalyticsReporter.reportEventWithValues(getActivity(),
                                "sendVerifyCodeResult", TAG, values);
                        ActionReporter.reportActionId3079(1, Integer.toString(code));
                        if (listener != EMPTY_LISTENER) {
                            // Restarting the timer on both success and failure re-enables resend
                            // only after another full countdown.
                            countDownTimer.start();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        values.put("result", "-1");
                        values.put("reason", Integer.toString(errorCode));

                        AnalyticsReporter.reportEventWithValues(getActivity(),
                                "sendVerifyCodeResult", TAG, values);
                        ActionReporter.reportActionId3079(3, Integer.toString(errorCode));
                        if (listener != EMPTY_LISTENER) {
                            countDownTimer.start();
                            showError(errorCode);
                        }
                    }
                });

            }
        });
        // Starting the timer here keeps resend disabled for the first countdown after this step
        // opens.
        countDownTimer.start();
        toggleKeyboard(true);
        return view;

    }

    private void handleFailure(int errorCode) {
        showError(errorCode);

    }

    private void showError(int errorCode) {
        if (listener != EMPTY_LISTENER) {
            // Codes other than the five listed fall to the generic communication-error message.
            switch (errorCode) {
                case 221:
                    ToastUtil
                            .showToast(getString(R.string.error_mobile_code_sent),
                                    false);
                    break;
                case 37:
                    ToastUtil.showToast(getString(R.string.error_user_not_found),
                            false);
                    break;
                case 222:
                    ToastUtil.showToast(
                            getString(R.string.error_mobile_code_expired), false);
                    break;
                case 23:
                    ToastUtil.showToast(getString(R.string.error_mobile_code_generate_failed),
                            false);
                    break;
                case 3:
                    ToastUtil.showToast(R.string.network_error, false);
                    break;
                default:
                    ToastUtil.showToast(R.string.communication_error, false);
            }
        }

    }

    private void toggleKeyboard(boolean show) {
        if (listener != EMPTY_LISTENER) {
            // This uses getActivity, which the listener guard makes reliable because the listener
            // is only non-empty while attached.
            InputMethodManager mgr = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (show) {
                mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                if (codeInput != null) {
                    mgr.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                }
            }
        }
    }

    private void setInputsEnabled(boolean enabled) {
        if (listener != EMPTY_LISTENER) {
            registerButton.setEnabled(enabled);
            codeInput.setEnabled(enabled);
            passwordInput.setEnabled(enabled);
            updateButtonBackground(enabled);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Any host that does not implement PasswordChangeListener fails here with a
            // ClassCastException.
            listener = (PasswordChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnChangePasswordListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = EMPTY_LISTENER;
        // Cancelling stops ticks after detach. The listener reset also makes any tick that slips
        // through skip its UI work.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void onShowPwd(View view) {
        // The selection is saved first because changing the transformation method can move the
        // cursor. It is restored afterwards.
        int start = passwordInput.getSelectionStart();
        int end = passwordInput.getSelectionEnd();

        passwordVisible = !passwordVisible;

        if (passwordVisible) {
            // A null transformation shows the password as plain text. The masking method below
            // hides it again.
            passwordInput.setTransformationMethod(null);
            showPwdIcon.setImageResource(R.drawable.register_display_icon_h);
        } else {
            passwordInput
                    .setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdIcon.setImageResource(R.drawable.register_display_icon);
        }
        passwordInput.setSelection(start, end);
    }

    /**
     * The checks run in order and the first failure shows its message. The code needs at least 4
     * characters and the password at least 6, so a code of "123" fails with code_length_wrong.
     */
    private boolean validateInputs() {
        code = codeInput.getText().toString();
        password = passwordInput.getText().toString();

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getString(R.string.code_is_empty), false);
        } else if (code.length() < 4) {
            ToastUtil.showToast(getString(R.string.code_length_wrong), false);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getString(R.string.password_is_empty), false);
        } else if (password.length() < 6) {
            ToastUtil.showToast(getString(R.string.pass_length_wrong), false);
        } else {
            return true;
        }
        return false;
    }

    private void updateButtonBackground(Boolean isValid) {
        // This is the same background switch as the number step, applied to the submit button.
        if (isValid) {
            registerButton.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            registerButton.setBackgroundResource(R.drawable.login_button_shape);
        }
    }
}
