/*
 * Shows an account (mobile or email) and password login form with a privacy-agreement checkbox,
 * clear buttons, inline error hints and focus underlines. init inflates the layout, looks up the
 * views and wires text watchers, the checkbox listener and click handling. A login or
 * forgot-password click validates the input first: failed checks show a shaking hint under the
 * field. Valid input is then normalized and passed to the presenter or the forgot-password
 * listener. The host must inject the presenter and the listeners through the setters before the
 * user interacts.
 */
package com.wellatro.news.ui.guide.normalloginway;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.ui.guide.widget.UserLoginPrivacyTipView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.Timer;
import java.util.TimerTask;

import com.wellatro.news.ui.guide.LoginPresenter;
import unnamed.LoginUtils;
import unnamed.KeyboardUtils;
import unnamed.ServiceLocator;
import unnamed.UserInfoService;
import unnamed.OnPrivacyListener;
import unnamed.OnChangePrivacyStatusListener;
import unnamed.InputFocusLineHelper;
import unnamed.OnForgetPasswordClickListener;
import unnamed.OnLoginClickListener;
import unnamed.DensityUtils;

/**
 * 账号登录输入Layout
 */

public class LoginWithPasswordConstraintLayout extends YdConstraintLayout implements View.OnClickListener {

    public EditText mobileOrEmailEdit;
    public EditText passwordEdit;

    public View mobileOrEmailClearView;
    public View passwordClearView;
    public View forgetPasswordView;
    public YdTextView loginWithPasswordView;
    public UserLoginPrivacyTipView privacyTipView;

    /**
     * Receives the normalized account and password on a successful login click, so it must be set
     * before the login button can be pressed with valid input.
     */
    public LoginPresenter presenter;

    public LinearLayout mobileOrEmailInvalidHintLayout;
    public TextView mobileOrEmailInvalidHintView;
    public LinearLayout passwordEmptyHintLayout;
    public TextView passwordEmptyHintView;

    /**
     * Created on the first failed check and reused for later ones; onDetachedFromWindow cancels it
     * and sets it to null so it is rebuilt after reattach.
     */
    public Animator mobileOrEmailHintAnimator;
    public Animator passwordHintAnimator;

    public OnForgetPasswordClickListener onForgetPasswordClickListener;
    public OnLoginClickListener onLoginClickListener;
    public OnPrivacyListener onPrivacyListener;

    //------------------------  勾选协议Begin  ------------------------
    public CheckBox agreePrivacyCheckBox;//checkbox
    public OnChangePrivacyStatusListener changePrivacyStatusListener;//勾选状态改变监听器
    /**
     * Mirrors the checkbox state; it is written both by the checkbox listener and by
     * setIsAgreeLoginPrivacy.
     */
    public boolean agreeLoginPrivacy = false;//保存选中的状态


    public LoginWithPasswordConstraintLayout(Context context) {
        this(context, null);
    }

    public LoginWithPasswordConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginWithPasswordConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void showPrivacyTip() {
        privacyTipView.show();
    }

    public void hidePrivacyTip() {
        privacyTipView.hide();
    }

    /**
     * Hides the keyboard for both fields before checking. The privacy check runs first and counts
     * as passed when no listener is set. The && chain short-circuits, so an invalid account shows
     * only its own hint and the password is not checked.
     */
    public final boolean canLogin(String mobileOrEmail, String password) {
        KeyboardUtils.hideKeyboard(mobileOrEmailEdit);
        KeyboardUtils.hideKeyboard(passwordEdit);
        boolean hasAgreePrivacy = onPrivacyListener != null ? onPrivacyListener.checkPrivacy() : true;
        return isMobileOrEmailValid(mobileOrEmail) && isPasswordValid(password) && hasAgreePrivacy;
    }

    /**
     * Any input containing "@" is treated as an email and returned unchanged; everything else goes
     * through mobile normalization. A null account throws here, so callers pass the EditText text,
     * which is never null.
     */
    public final String normalizeAccount(String account) {
        // 如果不含@(邮箱)，就当做手机号进行标准化
        if (!account.contains("@")) {
            return LoginUtils.normalizeMobile(account);
        }
        return account;
    }

    /**
     * Returns LoginUtils' verdict. On failure the callback shows the hint text and plays the
     * shake; a repeated failure cancels the running shake and restarts it rather than creating
     * another animator.
     */
    public final boolean isMobileOrEmailValid(String mobileOrEmail) {
        return LoginUtils.checkMobileOrEmail(mobileOrEmail, new LoginUtils.InvalidHintCallback() {
            @Override
            public void onInvalid(String hint) {
                mobileOrEmailInvalidHintView.setText(hint);
                mobileOrEmailInvalidHintLayout.setVisibility(VISIBLE);
                if (mobileOrEmailHintAnimator == null) {
                    mobileOrEmailHintAnimator = AnimationUtil.createShakeAnimator(mobileOrEmailInvalidHintLayout, 33, 80, 3);
                } else {
                    mobileOrEmailHintAnimator.cancel();
                }
                mobileOrEmailHintAnimator.start();
            }
        });
    }

    /**
     * Same pattern as the account check, using the password hint row and its own animator.
     */
    public final boolean isPasswordValid(String password) {
        return LoginUtils.checkPassword(password, new LoginUtils.InvalidHintCallback() {
            @Override
            public void onInvalid(String hint) {
                passwordEmptyHintView.setText(hint);
                passwordEmptyHintLayout.setVisibility(VISIBLE);
                if (passwordHintAnimator == null) {
                    passwordHintAnimator = AnimationUtil.createShakeAnimator(passwordEmptyHintLayout, 33, 80, 3);
                } else {
                    passwordHintAnimator.cancel();
                }
                passwordHintAnimator.start();
            }
        });
    }

    public void requestMobileOrEmailFocus() {
        focusInputDelayed(mobileOrEmailEdit);
    }

    /**
     * Waits 200 ms on a Timer background thread, then switches to the UI thread, because views may
     * only be touched there. The cast requires the view's context to be an Activity; any other
     * context throws ClassCastException when the task runs. Each call creates a new Timer.
     */
    public final void focusInputDelayed(final EditText editText) {
        // 延迟获取焦点并弹出软键盘
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(editText, 0);
                    }
                });
            }
        }, 200);
    }

    public final void init() {
        // Inflation must come first, since every findViewById below looks up a view from this
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.normal_login_login_with_password, this);
        mobileOrEmailEdit = (EditText) findViewById(R.id.normal_login_mobile_or_email_edit_text);
        passwordEdit = (EditText) findViewById(R.id.normal_login_password_edit_text);
        mobileOrEmailClearView = findViewById(R.id.normal_login_mobile_or_email_clear_view);
        passwordClearView = findViewById(R.id.normal_login_password_clear_view);
        mobileOrEmailClearView.setOnClickListener(this);
        passwordClearView.setOnClickListener(this);
        forgetPasswordView = findViewById(R.id.normal_login_forget_password_view);
        forgetPasswordView.setOnClickListener(this);
        loginWithPasswordView = (YdTextView) findViewById(R.id.normal_login_login_with_password_view);
        privacyTipView = (UserLoginPrivacyTipView) findViewById(R.id.password_login_privacy_tip);
        // The login button starts disabled; only the password watcher enables it, once the
        // password field is non-empty.
        LoginUtils.setLoginButtonEnabled(loginWithPasswordView, false);
        loginWithPasswordView.setOnClickListener(this);
        mobileOrEmailInvalidHintView = (TextView) findViewById(R.id.normal_login_mobile_or_email_invalid_hint_view);
        mobileOrEmailInvalidHintLayout = (LinearLayout) findViewById(R.id.normal_login_mobile_or_email_invalid_hint_linear_layout);
        passwordEmptyHintView = (TextView) findViewById(R.id.normal_login_password_empty_hint_view);
        passwordEmptyHintLayout = (LinearLayout) findViewById(R.id.normal_login_password_empty_hint_linear_layout);

        TextView textView = (TextView) findViewById(R.id.normal_login_protocol_text_view);
        UserInfoService userInfoService = ServiceLocator.get(UserInfoService.class);
        userInfoService.setupProtocolTextView(textView, getContext());

        //------------------------  勾选协议Begin  ------------------------
        agreePrivacyCheckBox = (CheckBox) findViewById(R.id.agree_login_privacy_checkbox);
        // Set before the listener is attached, so this initial value does not fire
        // onCheckedChanged.
        agreePrivacyCheckBox.setChecked(agreeLoginPrivacy);
        // 选中状态改变事件
        agreePrivacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both onPrivacyListener and changePrivacyStatusListener are dereferenced without
                // null checks. They must therefore be set before the checkbox changes state,
                // including through setIsAgreeLoginPrivacy. The tip is hidden only when the box
                // becomes checked; unchecking leaves it as it is.
                onPrivacyListener.checkPrivacy();
                agreeLoginPrivacy = isChecked;
                changePrivacyStatusListener.onChange(isChecked);
                if (agreeLoginPrivacy) {
                    privacyTipView.hide();
                }
            }
        });
        //------------------------  勾选协议End  ---------------------------

        mobileOrEmailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only for non-empty text in a focused field. Any edit
                // also hides a previously shown invalid hint.
                if (TextUtils.isEmpty(s)) {
                    mobileOrEmailClearView.setVisibility(GONE);
                } else {
                    if (mobileOrEmailEdit.hasFocus()) {
                        mobileOrEmailClearView.setVisibility(VISIBLE);
                    } else {
                        mobileOrEmailClearView.setVisibility(GONE);
                    }
                }
                mobileOrEmailInvalidHintLayout.setVisibility(GONE);
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button's enabled state tracks only whether the password is non-empty.
                // An empty account is caught later by isMobileOrEmailValid on click.
                if (TextUtils.isEmpty(s)) {
                    passwordClearView.setVisibility(GONE);
                    LoginUtils.setLoginButtonEnabled(loginWithPasswordView, false);
                } else {
                    if(passwordEdit.hasFocus()) {
                        passwordClearView.setVisibility(VISIBLE);
                    } else {
                        passwordClearView.setVisibility(GONE);
                    }
                    LoginUtils.setLoginButtonEnabled(loginWithPasswordView, true);
                }
                passwordEmptyHintLayout.setVisibility(GONE);
            }
        });

        final View mobileOrEmailFocusedLineView = findViewById(R.id.normal_login_mobile_or_email_focused_line_view);
        final View passwordFocusedLineView = findViewById(R.id.normal_login_password_focused_line_view);
        // Both underlines scale from the same pivot: half of the screen width less 58dp. For
        // example, on a 1080 px screen where 58dp is 174 px, the pivot is (1080 − 174) / 2 = 453
        // px.
        float centerX = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(58)) / 2f;
        mobileOrEmailFocusedLineView.setPivotX(centerX);
        passwordFocusedLineView.setPivotX(centerX);
        // One interpolator instance is shared by both bindings.
        final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(0.2f);
        InputFocusLineHelper.bind(mobileOrEmailEdit, mobileOrEmailFocusedLineView, decelerateInterpolator, mobileOrEmailClearView);
        InputFocusLineHelper.bind(passwordEdit, passwordFocusedLineView, decelerateInterpolator, passwordClearView);
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // Clearing the text fires the matching TextWatcher, which hides the clear button. For the
        // password field it also disables the login button.
        if (viewId == R.id.normal_login_mobile_or_email_clear_view) {
            mobileOrEmailEdit.setText("");
        } else if (viewId == R.id.normal_login_password_clear_view) {
            passwordEdit.setText("");
        } else if (viewId == R.id.normal_login_forget_password_view) {
            // Validation here shows the shaking hint on failure. The listener is called only with
            // a valid, normalized account.
            String mobileOrEmail = mobileOrEmailEdit.getText().toString();
            boolean isMobileOrEmailValid = isMobileOrEmailValid(mobileOrEmail);
            if (isMobileOrEmailValid && onForgetPasswordClickListener != null) {
                onForgetPasswordClickListener.onForgetPasswordClick(normalizeAccount(mobileOrEmail));
            }
        } else if (viewId == R.id.normal_login_login_with_password_view) {
            String mobileOrEmail = mobileOrEmailEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            // canLogin already hides the keyboard, so the hide calls below repeat that step only
            // on success.
            boolean canLogin = canLogin(mobileOrEmail, password);
            if (canLogin) {
                KeyboardUtils.hideKeyboard(mobileOrEmailEdit);
                KeyboardUtils.hideKeyboard(passwordEdit);
                presenter.onPasswordLogin(normalizeAccount(mobileOrEmail), password);
            }
            // Fires on every login click, whether or not validation passed and the presenter was
            // called.
            if (null != onLoginClickListener) {
                onLoginClickListener.onLoginClick();
            }
        }
    }

    /**
     * Cancelling the animators stops shakes that are still running once the view is detached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mobileOrEmailHintAnimator != null) {
            mobileOrEmailHintAnimator.cancel();
            mobileOrEmailHintAnimator = null;
        }
        if (passwordHintAnimator != null) {
            passwordHintAnimator.cancel();
            passwordHintAnimator = null;
        }
    }

    public void setChangePrivacyStatus(OnChangePrivacyStatusListener changePrivacyStatus) {
        changePrivacyStatusListener = changePrivacyStatus;
    }


    public void setDefaultMobileOrEmail(String defaultMobileOrEmail) {
        // A valid prefill puts the cursor at its end and moves focus to the password field. An
        // empty or invalid value is ignored, and focus goes to the account field instead.
        boolean isValid = !TextUtils.isEmpty(defaultMobileOrEmail) && LoginUtils.isMobileOrEmail(defaultMobileOrEmail);
        if (isValid) {
            mobileOrEmailEdit.setText(defaultMobileOrEmail);
            mobileOrEmailEdit.setSelection(defaultMobileOrEmail.length());
            focusInputDelayed(passwordEdit);
        } else {
            focusInputDelayed(mobileOrEmailEdit);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mobileOrEmailEdit.setEnabled(enabled);
        passwordEdit.setEnabled(enabled);
        mobileOrEmailClearView.setEnabled(enabled);
        passwordClearView.setEnabled(enabled);
        forgetPasswordView.setEnabled(enabled);
        loginWithPasswordView.setEnabled(enabled);
    }

    /**
     * The field is assigned before setChecked. setChecked fires the checkbox listener only when
     * the state actually changes, and that listener then writes the same value again.
     */
    public void setIsAgreeLoginPrivacy(boolean isAgreePrivacy) {
        agreeLoginPrivacy = isAgreePrivacy;
        agreePrivacyCheckBox.setChecked(isAgreePrivacy);
    }

    public void setOnForgetPasswordClickListener(OnForgetPasswordClickListener onForgetPasswordClickListener) {
        this.onForgetPasswordClickListener = onForgetPasswordClickListener;
    }

    public void setOnLoginClickListener(OnLoginClickListener onLoginClickListener) {
        this.onLoginClickListener = onLoginClickListener;
    }

    public void setOnPrivacyListener(OnPrivacyListener onPrivacyListener) {
        this.onPrivacyListener = onPrivacyListener;
    }

    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }
}
