/*
 * Runs the verification-code step of mobile registration: it shows the number the code was sent
 * to, reads the typed code, submits it with the stored mobile and password through
 * AccountApi.resetPassword, and reports the outcome to the host activity through
 * CodeCallback.onVerified. Mobile, password and captcha come from the fragment arguments, and the
 * captcha is used only when a new code is requested. A CountDownTimer, started when the view is
 * built and again after each resend response, keeps the resend button disabled until it finishes.
 * Network callbacks always report analytics, but they touch views or the host only while listener5
 * is not the emptyCallback sentinel.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

/**
 * Fragment where the user enters the verification code sent to the mobile number.
 */
public class RegisterCodeFragment extends PageTrackingFragment {
    /**
     * Passed as the tag of every analytics event this fragment reports.
     */
    private final static String TAG = RegisterCodeFragment.class.getSimpleName();
    /**
     * mobile, password and captcha are filled from the arguments in onCreateView; code is
     * overwritten by validateCode on each submit attempt, so the request always sends the text
     * that was just checked.
     */
    private String mobile, password, captcha, code;
    private Button registerButton = null, resendButton = null;
    /**
     * Starts as the shared no-op sentinel; each identity comparison against emptyCallback is how
     * the code tells whether the fragment is currently attached.
     */
    private CodeCallback listener5 = emptyCallback;
    private EditText codeInput = null;
    /**
     * Created in onCreateView and cancelled in onDetach.
     */
    private CountDownTimer countDownTimer = null;

    public RegisterCodeFragment() {
    }

    /**
     * Fails at attach time with ClassCastException if the host activity does not implement
     * CodeCallback, rather than failing later at the first callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof CodeCallback)) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }
        this.listener5 = (CodeCallback) activity;
    }

    /**
     * The listener is reset before anything else so that responses and timer ticks arriving after
     * this point skip their UI work, and the timer is cancelled so no further ticks run.
     */
    @Override
    public void onDetach() {
        listener5 = emptyCallback;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mobile_register_code, container,
                false);
        codeInput = (EditText) view.findViewById(R.id.code);
        // Both change hooks recolour the register button, so the background follows whether the
        // field holds any text; the button's enabled state is not changed here.
        codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                          int i3) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonState();
            }
        });
        registerButton = (Button) view.findViewById(R.id.btnRegister);
        // The button is enabled from the start; an empty or too short code is rejected by
        // validateCode on click instead.
        registerButton.setEnabled(true);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateCode()) {
                    // The form stays disabled until a response arrives; both response paths
                    // re-enable it, but only while still attached.
                    setFormEnabled(false);
                    AnalyticsReporter.reportEventWithAction(getActivity(),
                            "mobileRegReset", TAG);
                    // A fresh ContentValues per click, filled by whichever callback fires, so
                    // values from an earlier attempt never leak into this event.
                    final ContentValues values = new ContentValues();
                    AccountApi.resetPassword(mobile, password, code, new AccountApi.AccountApiCallback() {
                        @Override
                        public void onSuccess(int code) {
                            values.put("result", "0");
                            values.put("code", Integer.toString(code));
                            // values carries the result and code and is sent with the event.
                            AnalyticsReporter.reportEventWithValues(getActivity(),
                                    "mobileRegResetResult", TAG, values);
                            if (listener5 != emptyCallback) {
                                setFormEnabled(true);
                                // Only result 0 counts as verified; any other code leaves the user
                                // on this page with a toast chosen by handleRegisterError.
                                if (code == 0) {
                                    listener5.onVerified(true);
                                } else {
                                    handleRegisterError(code);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int reason) {
                            values.put("result", "-1");
                            values.put("reason", Integer.toString(reason));
                            AnalyticsReporter.reportEventWithValues(getActivity(),
                                    "mobileRegResetResult", TAG, values);
                            if (listener5 != emptyCallback) {
                                setFormEnabled(true);
                                // Transport failures are mapped by handleResetError, e.g. reason 3
                                // shows the network-disconnected toast.
                                handleResetError(reason);
                            }
                        }
                    });
                }
            }

        });
        resendButton = (Button) view.findViewById(R.id.resendcode);
        // The resend button starts disabled and only onFinish enables it again, so a new code can
        // be requested once per full interval.
        resendButton.setEnabled(false);
        setResendButtonStyle(false);
        // Ticks every 1000 ms; the label shows whole seconds left by integer division, e.g. 59500
        // ms remaining shows 59.
        countDownTimer = new CountDownTimer(AccountApi.resendIntervalMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (listener5 != emptyCallback) {
                    setResendButtonStyle(true);
                    resendButton.setText(getResources().getString(R.string.resend_code) + " " + Long.toString(millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (listener5 != emptyCallback) {
                    setResendButtonStyle(false);
                    resendButton.setText(getResources().getString(R.string.resend_code));
                    resendButton.setEnabled(true);
                }
            }
        };
        // Label shown before the first tick; the seconds are appended directly, e.g. an interval
        // of 60000 ms gives the resend_code text followed by 60.
        resendButton.setText(getResources().getString(R.string.resend_code) + Long.toString(AccountApi.resendIntervalMillis / 1000));
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled and given a fixed status text while the request is in flight, so
                // repeated taps cannot send several requests.
                resendButton.setEnabled(false);
                resendButton.setText("重新发送中");
                setResendButtonStyle(false);
                AnalyticsReporter.reportEventWithAction(getActivity(), "sendVerifyCode", TAG);
                ActionReporter.reportAction(3078);
                final ContentValues values = new ContentValues();
                // Requests a new code with the stored mobile and captcha from the arguments.
                AccountApi.sendVerifyCode(mobile, captcha, new AccountApi.AccountApiCallback() {
                    @Override
                    public void onSuccess(int code) {
                        values.put("result", "0");
                        values.put("code", Integer.toString(code));
                        AnalyticsReporter.reportEventWithValues(getActivity(), "sendVerifyCodeResult", TAG, values);
                        ActionReporter.reportActionId3079(1, Integer.toString(code));
                        if (listener5 != emptyCallback) {
                            // The timer restarts on both success and failure, so the button stays
                            // disabled for another full interval whatever the outcome; the toast
                            // comes from handleSendCodeResult.
                            countDownTimer.start();
                            handleSendCodeResult(code);
                        }
                    }

                    @Override
                    public void onFailure(int reason) {
                        values.put("result", "-1");
                        values.put("reason", Integer.toString(reason));
                        AnalyticsReporter.reportEventWithValues(getActivity(), "sendVerifyCodeResult", TAG, values);
                        ActionReporter.reportActionId3079(3, Integer.toString(reason));
                        if (listener5 != emptyCallback) {
                            countDownTimer.start();
                            handleSendError(reason);
                        }
                    }
                });
            }
        });
        // The first countdown starts as soon as the view exists, matching a code that was already
        // sent before this page opened.
        countDownTimer.start();
        // Arguments are read under keys m, p and c; with no arguments all three fields stay null.
        Bundle args = getArguments();
        if (args != null) {
            mobile = args.getString("m");
            password = args.getString("p");
            captcha = args.getString("c");
        }
        TextView textView = (TextView) view.findViewById(R.id.wesentcodetoyou);
        textView.setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));
        textView = (TextView) view.findViewById(R.id.phonetextview);
        // Splits off the first two characters as a prefix, e.g. "8612345678901" is shown as "+ 86
        // 12345678901"; the value must hold at least two characters.
        textView.setText("+ " + mobile.substring(0, 2) + " " + mobile.substring(2, mobile.length()));
        // Focus goes to the code field; the keyboard itself is shown from onResume.
        codeInput.requestFocus();

        return view;
    }

    /**
     * 根据输入框中的验证码是否有内容，来设置页面中底色
     */
    private void updateButtonState() {
        // Any character at all counts, so a single digit already gives the active background.
        int length = codeInput.getText().length();
        if (length != 0) {
            updateButtonBackground(true);
        } else {
            updateButtonBackground(false);
        }
    }

    /**
     * 验证码在发信息后，按钮的不同的状态颜色
     *
     * @param active 是否激活
     */
    private void setResendButtonStyle(boolean active) {
        // true is used on each countdown tick, giving grey text on the send shape; false is used
        // when the countdown ends and while a resend is pending.
        if (active) {
            resendButton.setTextColor(Color.parseColor("#999999"));
            resendButton.setBackgroundResource(R.drawable.send_identifying_code_button_shape);
        } else {
            resendButton.setTextColor(Color.parseColor("#222222"));
            resendButton.setBackgroundResource(R.drawable.resend_identifying_code_button_shape);
        }
    }

    /**
     * 验证验证码的有效性
     *
     * @return true，如果传来的code有效
     */
    private boolean validateCode() {
        // Empty text shows code_is_empty and fewer than four characters shows code_length_wrong,
        // e.g. "123" fails and "1234" passes; there is no upper limit and no digit check.
        boolean result = false;
        code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getString(R.string.code_is_empty), false);
        } else if (code.length() < 4) {
            ToastUtil.showToast(getString(R.string.code_length_wrong), false);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        toggleKeyboard(true);
    }

    /**
     * Acts only while attached. Showing calls toggleSoftInput with SHOW_FORCED; hiding uses the
     * code field's window token and is skipped if the view was never created.
     */
    private void toggleKeyboard(boolean show) {

        if (listener5 != emptyCallback) {
            InputMethodManager imm = (InputMethodManager) HipuApplication.getInstance().getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            if (show) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                if (codeInput != null) {
                    imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void onPause() {

        // The keyboard is hidden before super.onPause so it does not stay up over the next screen.
        toggleKeyboard(false);
        super.onPause();
    }

    /**
     * Ignored after detach; besides the field and button, it switches the button background to
     * match.
     */
    private void setFormEnabled(boolean enabled) {

        if (listener5 != emptyCallback) {
            codeInput.setEnabled(enabled);
            registerButton.setEnabled(enabled);
            updateButtonBackground(enabled);
        }
    }

    private void handleRegisterError(int code) {

        // Codes 220, 222 and 223 each show their own message; only 223 also reports
        // onVerified(false) to the host, while the others let the user retry here. Unknown codes
        // show the generic register-failed text.
        switch (code) {
            case 220:
                ToastUtil.showToast(getString(R.string.error_mobile_code_wrong), false);
                break;
            case 222:
                ToastUtil.showToast(getString(R.string.error_mobile_code_expired), false);
                break;
            case 223:
                ToastUtil.showToast(getString(R.string.error_mobile_code_forbidden), false);
                listener5.onVerified(false);
                break;
            default:
                ToastUtil.showToast(R.string.error_mobile_register_failed, false);
        }
    }

    /**
     * Changes only the background drawable, never the enabled state.
     */
    private void updateButtonBackground(Boolean enabled) {

        if (enabled) {
            registerButton.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            registerButton.setBackgroundResource(R.drawable.login_button_shape);
        }
    }

    private void handleResetError(int code) {

        // Reason 3 shows the network-disconnected toast; every other reason shows
        // communication_error.
        if (code == 3) {
            ToastUtil.showNetworkDisconnectedToast();
        } else {
            ToastUtil.showToast(R.string.communication_error, false);
        }
    }

    private void handleSendCodeResult(int code) {
        // 0 and 221 share the code-sent message; 23 and 32 have their own texts, and anything else
        // shows the generic get-code-failed text.
        switch (code) {
            case 23:
                ToastUtil.showToast(getString(R.string.error_mobile_code_generate_failed), false);
                break;
            case 32:
                ToastUtil.showToast(getString(R.string.error_mobile_number_exist), false);
                break;
            case 221:
            case 0:
                ToastUtil.showToast(getString(R.string.error_mobile_code_sent), false);
                break;
            default:
                ToastUtil.showToast(getString(R.string.error_mobile_get_code_failed), false);
                break;
        }
    }

    /**
     * Send failures use the same reason mapping as reset failures.
     */
    private void handleSendError(int code) {
        handleResetError(code);
    }

    /**
     * No-op callback used while the fragment is not attached.
     */
    private static CodeCallback emptyCallback = new CodeCallback() {

        @Override
        public void onVerified(boolean success) {
        }
    };

    /**
     * Host contract: onVerified(true) after result 0 and onVerified(false) after code 223.
     */
    public interface CodeCallback {
        void onVerified(boolean success);
    }

}
