/*
 * Collects a mobile number, password and captcha, asks AccountApi.sendVerifyCode to send an SMS
 * code, and on acceptance hands the values to the host activity through
 * RegisterCallback.onRegistered. The captcha image is fetched when the view is built, when the
 * refresh icon or text is tapped, and after a 220 error, with the icon spinning until
 * captchaCallback receives a result. validateInputs prefixes "86" to an 11-digit number and marks
 * the first invalid row through highlightLayout, which walks the parallel layouts and inputs
 * arrays. Network callbacks always report analytics, but UI and host work runs only while
 * listener4 is not the emptyCallback sentinel.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class RegisterNumberPasswordFragment extends PageTrackingFragment implements View.OnClickListener {
    private final static String TAG = RegisterNumberPasswordFragment.class.getSimpleName();
    /**
     * Argument key under which a mobile number can be passed in to pre-fill the field.
     */
    public static String mobileKey = "m";
    /**
     * After validation mobile holds the "86"-prefixed number, while password and captcha hold the
     * raw field text; these three values are what onRegistered receives.
     */
    private String mobile = null, password = null, captcha = null;
    /**
     * Flipped by onShowPwd each time the eye icon is tapped.
     */
    private boolean passwordVisible = false;
    private EditText mobileInput = null, passwordInput = null, captchaInput = null;
    /**
     * Parallel arrays: index 0 is the mobile row, 1 the password row, 2 the captcha row.
     * highlightLayout relies on the same index pairing a layout with its input.
     */
    private EditText[] inputs = null;
    private View[] layouts = null;
    private LinearLayout mobileLayout, passwordLayout, captchaLayout;
    /**
     * Starts as the no-op sentinel; identity comparison with emptyCallback tells whether the
     * fragment is attached.
     */
    private RegisterCallback listener4 = emptyCallback;
    private ImageView showPwdIcon = null;
    private ImageView captchaRefreshIcon;
    private TextView captchaRefreshText;
    private Button registerButton = null;
    private TextView agreementText = null;
    private YdNetworkImageView captchaImage;
    private TextView captchaLoadFailedReminder;
    /**
     * Limits the automatic re-request after a 220 captcha response to a single attempt; cleared
     * again on success or on the final failure.
     */
    private boolean captchaRetried = false;

    /**
     * Both arrays hold exactly three entries to match the three rows; pageName is set to the class
     * name.
     */
    public RegisterNumberPasswordFragment() {
        inputs = new EditText[3];
        layouts = new LinearLayout[3];
        pageName = TAG;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with ClassCastException if the host activity does not implement
        // RegisterCallback.
        if (!(activity instanceof RegisterCallback)) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }
        this.listener4 = (RegisterCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, late responses see the sentinel and skip view and host updates.
        this.listener4 = emptyCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mobile_register_number_password,
                container, false);
        captchaRefreshIcon = (ImageView) view.findViewById(R.id.img_captcha_refresh);
        captchaRefreshIcon.setOnClickListener(this);
        // The captcha request starts as soon as the refresh icon is found, because refreshCaptcha
        // needs only that icon and the activity to begin its animation.
        refreshCaptcha();
        mobileLayout = (LinearLayout) view.findViewById(R.id.mobile_layout);
        passwordLayout = (LinearLayout) view.findViewById(R.id.password_layout);
        captchaLayout = (LinearLayout) view.findViewById(R.id.captcha_layout);
        mobileInput = (EditText) view.findViewById(R.id.mobile);
        passwordInput = (EditText) view.findViewById(R.id.password);
        captchaInput = (EditText) view.findViewById(R.id.edit_captcha);
        layouts[0] = mobileLayout;
        layouts[1] = passwordLayout;
        layouts[2] = captchaLayout;
        inputs[0] = mobileInput;
        inputs[1] = passwordInput;
        inputs[2] = captchaInput;

        // The arguments are read first so a passed mobile number pre-fills the field and focus
        // moves to the password field.
        Bundle args = getArguments();
        if (args != null) {
            mobile = args.getString(mobileKey);
        }
        if (!TextUtils.isEmpty(mobile)) {
            mobileInput.setText(mobile);
            passwordInput.requestFocus();
        } else {
            mobileInput.requestFocus();
        }
        showPwdIcon = (ImageView) view.findViewById(R.id.showPwd);
        showPwdIcon.setOnClickListener(this);

        captchaImage = (YdNetworkImageView) view.findViewById(R.id.captcha_image);
        captchaRefreshText = (TextView) view.findViewById(R.id.tv_captcha_refresh);
        captchaRefreshText.setOnClickListener(this);
        captchaLoadFailedReminder = (TextView) view.findViewById(R.id.captcha_load_failed_reminder);
        registerButton = (Button) view.findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(this);
        agreementText = (TextView) view.findViewById(R.id.txtAcceptAgreement);
        // The clickable part runs from the opening 《 through the closing 》, hence pos2 + 1 as the
        // exclusive end, e.g. brackets at indices 5 and 10 make the span cover 5 to 10 inclusive.
        String msg = getString(R.string.user_accept_agreement2);
        int pos1 = msg.indexOf("《");
        int pos2 = msg.indexOf("》");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onAgreementClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the agreement title as coloured text without the default link underline.
                ds.setColor(Color.parseColor("#129aee"));
                ds.setUnderlineText(false);
            }
        };

        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // The SPANNABLE buffer type is what makes the cast of getText to Spannable below valid.
        agreementText.setText(msg, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) agreementText.getText();
        spannable.setSpan(clickableSpan, pos1, pos2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each of the three fields recomputes the button background on every edit, so it always
        // reflects all three fields together.
        mobileInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                          int i3) {
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton();
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                          int i3) {
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton();
            }
        });
        captchaInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                          int i3) {
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton();
            }
        });
        return view;
    }

    /**
     * 底色 验证码，输入框事件的监听事件
     */
    private void updateRegisterButton() {
        // Active only when the mobile field holds exactly 11 characters and the password and
        // captcha fields are both non-empty, e.g. a 10-digit number keeps it inactive. Only the
        // background changes; enabling is driven by the captcha result and setFormEnabled.
        int passwordLength = passwordInput.getText().length();
        int captchaLength = captchaInput.getText().length();
        if (isMobileValid() && (passwordLength != 0) && (captchaLength != 0)) {
            updateButtonBackground(true);
        } else {
            updateButtonBackground(false);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        toggleKeyboard(true);
    }

    @Override
    public void onPause() {

        toggleKeyboard(false);
        super.onPause();
    }

    /**
     * Acts only while attached; hiding uses the mobile field's window token, which serves for the
     * whole page.
     */
    private void toggleKeyboard(boolean show) {

        if (listener4 != emptyCallback) {
            InputMethodManager imm = (InputMethodManager) HipuApplication.getInstance().getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            if (show) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                if (mobileInput != null) {
                    imm.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Opens the agreement page in the in-app web view activity, passing its address in the url
     * extra, and slides the new screen in from the right.
     */
    private void onAgreementClick(View view) {
        Intent intent = new Intent(getActivity(), HipuWebViewActivity.class);
        intent.putExtra("url",
                "http://www.newsapp.example/landing_agreement");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * Checks length only; validateInputs additionally requires the first digit to be 1.
     */
    private boolean isMobileValid() {
        int len = mobileInput.getText().toString().length();
        return (len == 11);
    }

    private void updateButtonBackground(Boolean enabled) {
        if (enabled) {
            registerButton.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            registerButton.setBackgroundResource(R.drawable.login_button_shape);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.showPwd) {
            onShowPwd(view);
        } else if (id == R.id.tv_captcha_refresh || id == R.id.img_captcha_refresh) {
            refreshCaptcha();
        } else if (id == R.id.btnRegister) {
            submitRegistration(view);
        }
    }

    private void onShowPwd(View view) {
        // The selection is captured before the transformation method changes and restored
        // afterwards, so the cursor stays where the user left it.
        final int selectionStart = passwordInput.getSelectionStart();
        final int selectionEnd = passwordInput.getSelectionEnd();
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            // A null transformation shows the password as plain text; the _h icon variant marks
            // the visible state.
            passwordInput.setTransformationMethod(null);
            showPwdIcon.setImageResource(R.drawable.register_display_icon_h);
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdIcon.setImageResource(R.drawable.register_display_icon);
        }
        passwordInput.setSelection(selectionStart, selectionEnd);
    }

    /**
     * 调用接口获取Captcha
     */
    RequestCallback captchaCallback = new RequestCallback() {

        @Override
        public void onResult(RequestResult result) {
            // The spinner stops on every result, whatever the code, including a 220 that
            // immediately starts a new request and spinner.
            captchaRefreshIcon.clearAnimation();
            // Results of any other type are ignored apart from stopping the spinner.
            if (result instanceof CaptchaRequest) {
                int code = ((CaptchaRequest) result).getResponse().getCode();
                if (code == 0) {
                    captchaRetried = false;
                    // A successfully loaded captcha is what enables the register button here.
                    registerButton.setEnabled(true);
                    Log.v(TAG, "((GetCaptchaApi) task).getCaptchaUrl()" + ((CaptchaRequest) result).getImage());
                    captchaImage.setImageUrl(((CaptchaRequest) result).getImage(), 4, true);
                    captchaImage.setVisibility(View.VISIBLE);
                    captchaLoadFailedReminder.setVisibility(View.GONE);
                } else if (code == 220 && !captchaRetried && listener4 != emptyCallback) {
                    // Code 220 re-requests once at once while attached; a repeated 220 falls
                    // through to the failure reminder.
                    captchaRetried = true;
                    refreshCaptcha();
                } else {
                    // Any other failure shows the load-failed reminder in place of the image and
                    // clears the retry flag, so a later 220 may retry once again.
                    captchaRetried = false;
                    captchaImage.setVisibility(View.GONE);
                    captchaLoadFailedReminder.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Spins the icon with an endless 500 ms linear rotation; fillAfter false lets it return to its
     * normal orientation when captchaCallback clears the animation. The captcha request itself is
     * asynchronous.
     */
    private void refreshCaptcha() {
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_cw_360);
        operatingAnim.setFillAfter(false);
        operatingAnim.setDuration(500);
        operatingAnim.setInterpolator(new LinearInterpolator());
        operatingAnim.setRepeatCount(Animation.INFINITE);
        captchaRefreshIcon.startAnimation(operatingAnim);
        AccountApi.requestCaptchaRequest(captchaCallback);
    }

    /**
     * Nothing is sent unless every field passes validateInputs; the form is then disabled and
     * shows the register_ing label until a response arrives.
     */
    private void submitRegistration(View view) {
        if (validateInputs()) {
            setFormEnabled(false);
            AnalyticsReporter.reportEventWithAction(view.getContext(),
                    "sendVerifyCode", TAG);
            ActionReporter.reportAction(3078);
            final ContentValues values = new ContentValues();
            AccountApi.sendVerifyCode(mobile, captcha, new AccountApi.AccountApiCallback() {

                @Override
                public void onSuccess(int code) {
                    values.put("result", "0");
                    values.put("code", Integer.toString(code));
                    AnalyticsReporter.reportEventWithValues(getActivity(),
                            "sendVerifyCodeResult", TAG, values);
                    ActionReporter.reportActionId3079(1, Integer.toString(code));
                    if (listener4 != emptyCallback) {
                        setFormEnabled(true);
                        // Codes 0 and 221 both count as sent; 221 additionally shows a fixed toast
                        // before the host is told to move on, and every other code goes to
                        // handleErrorCode with the form re-enabled.
                        if (!(code == 0 || code == 221)) {
                            handleErrorCode(code);
                        } else {
                            if (code == 221) {
                                ToastUtil.showToast("验证码已发", false);
                            }
                            listener4.onRegistered(true, mobile, password, captcha);
                        }
                    }
                }

                @Override
                public void onFailure(int reason) {
                    values.put("result", "-1");
                    values.put("reason", Integer.toString(reason));
                    AnalyticsReporter.reportEventWithValues(getActivity(),
                            "sendVerifyCodeResult", TAG, values);
                    ActionReporter.reportActionId3079(3, Integer.toString(reason));
                    if (listener4 != emptyCallback) {
                        // A 221 reported through onFailure is treated like success and the form is
                        // left disabled as the host moves on; any other reason re-enables the form
                        // and is mapped by handleErrorCode.
                        if (reason == 221) {
                            ToastUtil.showToast("验证码已发", false);
                            listener4.onRegistered(true, mobile, password, captcha);
                        } else {
                            setFormEnabled(true);
                            handleErrorCode(reason);
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure, which gets a toast and a highlighted row:
     * empty mobile, length not 11, first digit not 1, then empty password, password shorter than
     * 6, then empty captcha. Example: "12345678901" with password "abcdef" and any captcha passes
     * and stores mobile "8612345678901".
     */
    private boolean validateInputs() {
        boolean result = false;
        // The password field is always captured, even when the mobile check fails.
        password = passwordInput.getText().toString();
        String mobileNo = mobileInput.getText().toString();
        captchaImage.getImageUrl();
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtil.showToast(getResources().getString(R.string.mobile_is_empty), false);
            highlightLayout(mobileLayout);
        } else if (mobileNo.length() != 11) {
            ToastUtil.showToast(getResources().getString(R.string.mobile_length_wrong), false);
            highlightLayout(mobileLayout);
        } else if (mobileNo.charAt(0) != '1') {
            ToastUtil.showToast(getResources().getString(R.string.mobile_wrong), false);
            highlightLayout(mobileLayout);
        } else {
            // mobile is stored as soon as the number passes, before the password and captcha
            // checks, so it can change even when validation fails later.
            mobile = "86" + mobileNo;
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(getString(R.string.password_is_empty), false);
                highlightLayout(passwordLayout);
            } else if (password.length() < 6) {
                ToastUtil.showToast(getString(R.string.pass_length_wrong), false);
                highlightLayout(passwordLayout);
            } else {
                captcha = captchaInput.getText().toString();
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtil.showToast("验证码不可为空", false);
                    highlightLayout(captchaLayout);
                } else {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Ignored after detach. Toggles the register button, mobile and password fields and agreement
     * text, swaps the label between register and register_ing, and reopens the keyboard when
     * re-enabling.
     */
    private void setFormEnabled(boolean enabled) {

        if (listener4 != emptyCallback) {
            registerButton.setEnabled(enabled);
            mobileInput.setEnabled(enabled);
            passwordInput.setEnabled(enabled);
            agreementText.setEnabled(enabled);
            updateButtonBackground(enabled);
            if (enabled) {
                registerButton.setText(getResources().getString(R.string.register));
                toggleKeyboard(true);
            } else {
                registerButton.setText(getResources().getString(R.string.register_ing));
            }
        }
    }

    /**
     * Maps a code to a message and a row to highlight: 32 marks the mobile row, 220, 222 and 223
     * mark the captcha row, and 220 also loads a new captcha. 23 leaves the row backgrounds as
     * they are, and unknown codes clear all highlights and use communication_error.
     */
    private void handleErrorCode(int code) {
        int strId;
        switch (code) {
            case 32:
                strId = R.string.mobile_login_error_32;
                highlightLayout(mobileLayout);
                break;
            case 21:
                strId = R.string.mobile_login_error_21;
                highlightLayout(null);
                break;
            case 23:
                strId = R.string.error_mobile_code_generate_failed;
                break;
            case 221:
                strId = R.string.mobile_login_error_221;
                highlightLayout(null);
                break;
            case 3:
                strId = R.string.network_error;
                highlightLayout(null);
                break;
            case 220:
                strId = R.string.mobile_login_error_220;
                highlightLayout(captchaLayout);
                refreshCaptcha();
                break;
            case 223:
                strId = R.string.mobile_login_error_223;
                highlightLayout(captchaLayout);
                break;
            case 222:
                strId = R.string.mobile_login_error_222;
                highlightLayout(captchaLayout);
                break;
            default:
                highlightLayout(null);
                strId = R.string.communication_error;

        }

        // -9999 falls into the default branch above for highlighting but shows the
        // network-disconnected toast instead of communication_error.
        if (code == -9999) {
            ToastUtil.showNetworkDisconnectedToast();
        } else {
            ToastUtil.showToast(HipuApplication.getInstance().getResources().getString(strId), false);
        }
    }

    /**
     * The highlighted row gets the emphasized box and focus; an unhighlighted captcha row is reset
     * to its day or night box and its text is cleared, and other rows lose their background.
     * Example: highlightLayout(mobileLayout) emphasizes and focuses the mobile row, clears the
     * password background, and empties the captcha field; null resets all three rows.
     */
    private void highlightLayout(LinearLayout layout) {

        int count = layouts.length;
        for (int i = 0; i < count; ++i) {
            if (layout != null && layout == layouts[i]) {
                layout.setBackgroundResource(R.drawable.login_box_emphasized);
                inputs[i].requestFocus();
            } else if (layouts[i] == captchaLayout) {
                if (NightModeSettings.getInstance().isNightMode()) {
                    captchaLayout.setBackgroundResource(R.drawable.login_box_nt);
                    captchaInput.setText(null);
                } else {
                    captchaLayout.setBackgroundResource(R.drawable.login_box);
                    captchaInput.setText(null);
                }
            } else {
                // setBackground is available from API 16; older versions get a fully transparent
                // colour instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layouts[i].setBackground(null);
                } else {
                    layouts[i].setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        }
    }

    /**
     * No-op callback used while the fragment is not attached.
     */
    private static RegisterCallback emptyCallback = new RegisterCallback() {

        @Override
        public void onRegistered(boolean success, String mobile, String password, String code) {
        }
    };

    /**
     * Host contract: receives the "86"-prefixed mobile, the raw password and the captcha text once
     * a verification code has been sent.
     */
    public interface RegisterCallback {
        void onRegistered(boolean success, String mobile, String pass, String code);
    }

}
