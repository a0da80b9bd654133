/*
 * Runs the second step of a mobile-binding flow, where the user types the SMS code sent to a
 * number chosen earlier and submits it to bind that number. The number, image captcha and confirm
 * flag come from the arguments bundle that create writes and initDatas reads. Dagger injection
 * must follow initDatas and precede initWidgets. Two injected presenters call back through the
 * MobileBindView and BindMobileView methods. Resending the code goes through the captcha presenter
 * and restarts a countdown on the resend button, while submitting goes through the bind presenter
 * and reports the outcome to the finish listener.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile;

import android.app.Activity;
import android.content.Context;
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

import androidx.annotation.Nullable;

import com.wellatro.account.R;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import javax.inject.Inject;

import unnamed.BindMobileCaptchaModule;
import unnamed.BindMobileComponentBuilder;
import unnamed.BindMobileDialogs;
import unnamed.BindMobileModule;
import unnamed.BindMobileResult;
import unnamed.BindMobileView;
import unnamed.CaptchaResult;
import unnamed.KeyboardUtils;
import unnamed.LoginUtils;
import unnamed.MobileBindPresenter;
import unnamed.MobileBindView;
import unnamed.MobileCaptchaPresenter;
import unnamed.OnBindMobileFinishListener;
import unnamed.ReportEvent;

public class LightMobileBindStep2Fragment extends BaseFragment implements View.OnClickListener,
        MobileBindView, BindMobileView {
    private String mMobileNumber;
    private String mImageCaptcha;
    private boolean mUserConfirm;
    private CountDownTimer mCountDownTimer;
    private TextView mGetMobileCaptchaBtn;
    private EditText mMobileCaptchaEdit;

    private TextView mErrorDescribe;
    private SimpleLoadingDialog mLoadingDialog;

    private View mClearMobileCaptcha;

    private ViewGroup mMobileCaptchaLayout;

    /**
     * Holds the input layouts that LoginUtils.highlightInputLayout may highlight, passed along
     * with the layout that gained focus; the screen has one input, so it has one slot.
     */
    private final View[] userInputLayout = new View[1];
    private OnBindMobileFinishListener mBindMobileListener;

    @Inject
    public MobileBindPresenter mobileBindPresenter;
    @Inject
    public MobileCaptchaPresenter mobileCaptchaPresenter;

    /**
     * Read from the "startbindfrom" argument and handed to both Dagger modules and every
     * ReportEvent.
     */
    private String requestPosition;

    public static LightMobileBindStep2Fragment create(BindMobileInfo bindMobileInfo,
                                                      OnBindMobileFinishListener bindMobileListener,
                                                      String requestPosition) {
        LightMobileBindStep2Fragment fragment = new LightMobileBindStep2Fragment();
        Bundle args = new Bundle();
        if (bindMobileInfo != null) {
            args.putString("mobile_number", bindMobileInfo.getMobileNumber());
            args.putString("image_captcha", bindMobileInfo.getImageCaptcha());
            args.putBoolean("user_confirm", bindMobileInfo.isUserConfirm());
            // The request position is stored only when bindMobileInfo is non-null, so a null info
            // leaves requestPosition null after initDatas.
            args.putString("startbindfrom", requestPosition);
        }
        fragment.setArguments(args);
        // The listener is held in a field and not in the bundle, so a fragment the system
        // recreates has no listener, and onClose then falls back to finishing the activity.
        fragment.setOnBindMobileFinishListener(bindMobileListener);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.light_mobile_bind_step2, container, false);

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach means a close after detaching finishes the activity
        // directly instead of calling back into the host.
        mBindMobileListener = null;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so it doesn't keep updating the resend button of a view that is
        // being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initDatas must run first because it sets requestPosition, which both modules take;
        // initWidgets runs after inject because its clicks use the injected presenters.
        initDatas();
        // 通过builder设置相关参数
        BindMobileComponentBuilder.builder()
                .bindMobileModule(new BindMobileModule(this, requestPosition))
                .captchaModule(new BindMobileCaptchaModule(this, requestPosition))
                .build()
                .inject(this);
        initWidgets(view);
    }

    public void setOnBindMobileFinishListener(OnBindMobileFinishListener listener) {
        mBindMobileListener = listener;
    }

    private void initDatas() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserConfirm = bundle.getBoolean("user_confirm");
            mMobileNumber = bundle.getString("mobile_number");
            mImageCaptcha = bundle.getString("image_captcha");
            // The raw number from the bundle is replaced by its formatted form, and every later
            // use (display, captcha request, bind) sees only the formatted value.
            mMobileNumber = LoginUtils.formatMobileNumber(mMobileNumber);
            requestPosition = bundle.getString("startbindfrom");
        }
        new ReportEvent.Builder(3001)
                .setPageEnumId(150)
                .addParam("startbindfrom", requestPosition)
                .report();
    }

    private void initWidgets(View root) {
        root.findViewById(R.id.ImageClose).setOnClickListener(this);

        TextView tvPlsInser = (TextView) root.findViewById(R.id.wesentcodetoyou);
        tvPlsInser.setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));
        TextView phoneTv = (TextView) root.findViewById(R.id.phonetextview);
        // Treats the first two characters as the country code, so the number must be non-null and
        // at least two characters long; for example "8612345678" is shown as "+ 86 12345678".
        String countryNumber = mMobileNumber.substring(0, 2);
        phoneTv.setText("+ " + countryNumber + " " + mMobileNumber.substring(2, mMobileNumber.length()));

        mMobileCaptchaLayout = root.findViewById(R.id.captcha_layout);
        userInputLayout[0] = mMobileCaptchaLayout;

        mMobileCaptchaEdit = root.findViewById(R.id.captcha_edit);
        mGetMobileCaptchaBtn = root.findViewById(R.id.getCaptchaTextView);
        // The resend button starts disabled because a code was just sent; its label shows the
        // countdown length in seconds, so a COUNT_DOWN_MILLIS of 60000 would show 60.
        mGetMobileCaptchaBtn.setEnabled(false);
        mGetMobileCaptchaBtn.setText(getResources().getString(R.string.mobile_captcha_count_down_txt,
                Long.toString(LoginUtils.COUNT_DOWN_MILLIS / 1000L)));
        mGetMobileCaptchaBtn.setOnClickListener(this);

        // The timer is built around the button and started here, and getMobileCaptchaFinish starts
        // it again after each resend.
        mCountDownTimer = LoginUtils.createCountDownTimer(mGetMobileCaptchaBtn);
        mCountDownTimer.start();

        root.findViewById(R.id.bind_mobile).setOnClickListener(this);

        mErrorDescribe = root.findViewById(R.id.errorDescribe);
        mErrorDescribe.setVisibility(View.INVISIBLE);

        mClearMobileCaptcha = root.findViewById(R.id.clear_captcha);
        mClearMobileCaptcha.setOnClickListener(this);

        initUI();
    }

    private void initUI() {
        // Sets the clear button's state for the initial text before the watcher exists, since the
        // watcher only fires on later edits.
        LoginUtils.updateClearButton(mMobileCaptchaEdit.getText().length(), mClearMobileCaptcha);

        mMobileCaptchaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s still holds the text from before the edit here; afterTextChanged then updates
                // the button again using the new length.
                LoginUtils.updateClearButton(s.length(), mClearMobileCaptcha);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LoginUtils.updateClearButton(s.length(), mClearMobileCaptcha);
            }
        });

        mMobileCaptchaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LoginUtils.highlightInputLayout(userInputLayout, mMobileCaptchaLayout);
                }
            }
        });
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void getMobileCaptchaStart() {
        mGetMobileCaptchaBtn.setEnabled(false);
        // Keeps the button disabled with a resending label until getMobileCaptchaFinish restarts
        // the countdown.
        mGetMobileCaptchaBtn.setText("重新发送中");
    }

    @Override
    public void getMobileCaptchaFinish(CaptchaResult result) {
        // The countdown restarts before the null check, so the resend button goes back into
        // countdown even when there is no result.
        mCountDownTimer.start();
        if (result == null) {
            return;
        }

        // A code of 0 is passed to LoginUtils.showCaptchaError together with the message, and any
        // other code shows the message in the inline error view.
        if (result.getCode() == 0) {
            LoginUtils.showCaptchaError(result.getCode(), result.getMessage());
        } else {
            showErrorHint(result.getMessage());
        }
    }

    @Override
    public void getMobileCaptchaInvalidInput(String hint) {
        showErrorHint(hint);
    }

    @Override
    public void getMobileCaptchaBindOtherAccount(CaptchaResult result) {
        if (result == null || TextUtils.isEmpty(result.getMessage())) {
            return;
        }

        // An empty or missing message shows no dialog; on confirm the same number and image
        // captcha are requested again with userConfirm forced to true.
        BindMobileDialogs.showBindOtherAccount(getContext(), result.getMessage(), new BindMobileDialogs.ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (mobileCaptchaPresenter != null) {
                    mobileCaptchaPresenter.requestCaptcha(mMobileNumber, mImageCaptcha, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ImageClose) {
            onClose();
        } else if (id == R.id.getCaptchaTextView) {
            getMobileCaptcha();
        } else if (id == R.id.bind_mobile) {
            binMobile();
        } else if (id == R.id.clear_captcha) {
            clearCaptcha();
        }
    }

    @Override
    public void bindMobileVerifyStart() {
        showLoadingDialog();
        new ReportEvent.Builder(3162)
                .setPageEnumId(150)
                .addParam("startbindfrom", requestPosition)
                .report();
    }

    @Override
    public void bindMobileVerifyFinish(BindMobileResult result) {
        dismissLoadingDialog();
        if (result == null) {
            return;
        }

        // A code of 0 counts as success. The success dialog is shown first, and only then is the
        // listener told true. A failure only shows the message inline and leaves the screen open.
        boolean success = result.getCode() == 0;
        if (success) {
            BindMobileDialogs.showBindSuccess(result);
        } else {
            showErrorHint(result.getMessage());
        }

        if (success && mBindMobileListener != null) {
            mBindMobileListener.onBindMobileFinish(true);
        }
    }

    @Override
    public void bindMobileInvalidInput(String hint) {
        showErrorHint(hint);
    }

    @Override
    public void bindMobileVerify246Error(BindMobileResult result) {
        // Any handling of this result is left to BindMobileDialogs.showVerify246Error.
        BindMobileDialogs.showVerify246Error(result);
    }

    /**
     * With a listener attached, closing is reported as not bound and the host decides what to do.
     * Without one, the activity finishes with a slide-out-right exit animation.
     */
    private void onClose() {
        if (mBindMobileListener != null) {
            mBindMobileListener.onBindMobileFinish(false);
        } else if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
        }
    }

    private void getMobileCaptcha() {
        if (mobileCaptchaPresenter != null) {
            // Uses the confirm flag from the arguments, unlike the confirm dialog path, which
            // always sends true.
            mobileCaptchaPresenter.requestCaptcha(mMobileNumber, mImageCaptcha, mUserConfirm);
        }
    }

    private void binMobile() {
        String captcha = mMobileCaptchaEdit.getText().toString();
        if (mobileBindPresenter != null) {
            // Sends the typed code as it is, without checking it here; the presenter reports bad
            // input back through bindMobileInvalidInput.
            mobileBindPresenter.bindMobile(mMobileNumber, captcha, null);
        }
    }

    private void clearCaptcha() {
        mMobileCaptchaEdit.setText(null);
    }

    private void showErrorHint(String hint) {
        // An empty or null hint hides the error line. INVISIBLE keeps its space, so the layout
        // doesn't jump when an error appears.
        if (TextUtils.isEmpty(hint)) {
            mErrorDescribe.setVisibility(View.INVISIBLE);
        } else {
            mErrorDescribe.setVisibility(View.VISIBLE);
            mErrorDescribe.setText(hint);
        }
    }

    private void hideSoftKeyboard() {
        KeyboardUtils.hideKeyboard(((Activity) getContext()).getWindow().peekDecorView());
    }

    private void showLoadingDialog() {
        // Any open dialog is dismissed first, so repeated starts never leave more than one loading
        // dialog showing.
        dismissLoadingDialog();
        mLoadingDialog = new SimpleLoadingDialog(getActivity(), R.style.SimpleLoadingDialog);
        mLoadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
