/*
 * Collects the current number, the new number and an image captcha, then asks
 * MobileCaptchaPresenter to verify them and passes the resulting ticket to the host as
 * BindMobileArgs. onCreateView must inject both presenters before initWidget, because initWidget
 * already asks ImageCaptchaPresenter for a first captcha image. The presenters report back through
 * the ImageCaptchaView and MobileBindView callbacks, which drive the progress overlay, the refresh
 * spinner and the captcha image. The three entered values are copied into fields when Next is
 * pressed. Those copies, not the live text, are reused when a request is repeated and when the
 * arguments are built.
 */
package com.wellatro.news.ui.settings.bindMobile.changeBindMobile;

import android.app.Activity;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.BaseFragment;

import javax.inject.Inject;

import unnamed.BindMobileArgs;
import unnamed.BindMobileComponent;
import unnamed.BindMobileDialogs;
import unnamed.BindMobileModule;
import unnamed.BindMobileViewModule;
import unnamed.CaptchaResult;
import unnamed.ImageCaptchaPresenter;
import unnamed.ImageCaptchaResult;
import unnamed.ImageCaptchaView;
import unnamed.KeyboardUtils;
import unnamed.LoginUtils;
import unnamed.MobileBindView;
import unnamed.MobileCaptchaPresenter;
import unnamed.ToastUtil;

/**
 * 更换手机号第一步
 */

public class ChangeBindMobileStep1Fragment extends BaseFragment implements
        View.OnClickListener, ImageCaptchaView, MobileBindView {
    private static final String TAG = ChangeBindMobileStep1Fragment.class.getSimpleName();

    @Inject
    public MobileCaptchaPresenter getMobileCaptchaPresenter;

    @Inject
    public ImageCaptchaPresenter imageCaptchaPresenter;

    private View mOldBindMobileLayout;
    private EditText mOldBindMobileEdt;
    private View mOldClearBindMobile;


    private View mNewBindMobileLayout;
    private EditText mNewBindMobileEdt;
    private View mNewClearBindMobile;

    private View mCaptchaLayout;
    private YdNetworkImageView mCaptchaImage;
    private TextView mCaptchaLoadFailedReminder;
    private TextView mTvCaptchaRefresh;
    private EditText mCaptchaEdit;
    private ImageView mImgCaptchaRefresh;
    /**
     * The three input rows in a fixed order (old number, new number, captcha), filled in
     * initWidget and passed to LoginUtils.highlightInput to mark the focused row.
     */
    private final View[] userInputLayout = new View[3];

    private Button mNextButton;

    private View mProgressBarLayout;
    private TextView mTip;
    /**
     * 保存第一步完成的回调接口
     */
    private OnChangeBindMobileStep1Listener onChangeBindMobileStep1Listener;

    /**
     * Snapshot of the inputs taken by bindNextStep; the clear buttons null the matching number, so
     * a cleared field's earlier value is not carried into a later result.
     */
    private String mOldMobileValue;
    private String mNewMobileValue;
    private String mImageCaptchaValue;

    private void bindNextStep() {
        mOldMobileValue = mOldBindMobileEdt.getText().toString();
        mNewMobileValue = mNewBindMobileEdt.getText().toString();
        mImageCaptchaValue = mCaptchaEdit.getText().toString();
        // The last argument is false on this first request; getMobileCaptchaBindOtherAccount
        // repeats the same request with true once the user confirms its dialog.
        getMobileCaptchaPresenter.requestCaptcha(mOldMobileValue, mNewMobileValue,mImageCaptchaValue, false);
    }
    private void changeNextButton() {
        String old = mOldBindMobileEdt.getText().toString();
        String newPhone = mNewBindMobileEdt.getText().toString();
        int size = mCaptchaEdit.getText().length();
        // Next is enabled only when both numbers pass LoginUtils.isNotEmpty and the captcha has at
        // least one character; for example, two filled numbers with an empty captcha keep it
        // disabled.
        if (!LoginUtils.isNotEmpty(old) || !LoginUtils.isNotEmpty(newPhone) || size == 0) {
            LoginUtils.setViewEnabled(mNextButton, Boolean.FALSE);
        } else {
            LoginUtils.setViewEnabled(mNextButton, Boolean.TRUE);
        }
    }
    public static ChangeBindMobileStep1Fragment create(OnChangeBindMobileStep1Listener onChangeBindMobileStep1Listener) {
        ChangeBindMobileStep1Fragment fragment = new ChangeBindMobileStep1Fragment();
        // An empty argument bundle is set; the listener lives only in a field, so after recreation
        // it is null until setOnChangeBindMobileStep1Listener is called again.
        fragment.setArguments(new Bundle());
        fragment.setOnChangeBindMobileStep1Listener(onChangeBindMobileStep1Listener);
        return fragment;
    }

    private void hideSoftKeyboard() {
        // Casts the context to Activity, so this must only run while the fragment is attached.
        View hidView = ((Activity) getContext()).getWindow().peekDecorView();
        KeyboardUtils.hideKeyboard(hidView);
    }

    private void initUI() {
        mTip.setText(getResources().getText(R.string.tip_change));
        mOldBindMobileLayout.setVisibility(View.VISIBLE);
        mOldBindMobileEdt.setHint(R.string.old_mobile_hint);
        mNewBindMobileEdt.setHint(R.string.new_mobile_hint);
        LoginUtils.updateClearButton(mNewBindMobileEdt.getText().length(), mNewClearBindMobile);
        LoginUtils.updateClearButton(mNewBindMobileEdt.getText().length(), mNewClearBindMobile);
        LoginUtils.updateClearButton(mOldBindMobileEdt.getText().length(), mOldClearBindMobile);

        mOldBindMobileEdt.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged sees the text as it was before the edit, so the afterTextChanged
            // calls are the ones that leave the button and clear icon matching the new contents.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changeNextButton();
                LoginUtils.updateClearButton(mOldBindMobileEdt.getText().length(), mOldClearBindMobile);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeNextButton();
                LoginUtils.updateClearButton(mOldBindMobileEdt.getText().length(), mOldClearBindMobile);
            }
        });
        mCaptchaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changeNextButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeNextButton();
            }
        });
        // No row is passed here, before any field has focus; the focus listeners below pass the
        // row that gains focus.
        LoginUtils.highlightInput(userInputLayout, null);
        mNewBindMobileEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changeNextButton();
                LoginUtils.updateClearButton(s.length(), mNewClearBindMobile);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeNextButton();
                LoginUtils.updateClearButton(s.length(), mNewClearBindMobile);

            }
        });
        mOldBindMobileEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LoginUtils.highlightInput(userInputLayout, mOldBindMobileLayout);
                }
            }
        });
        mNewBindMobileEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LoginUtils.highlightInput(userInputLayout, mNewBindMobileLayout);
                }
            }
        });
        mCaptchaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LoginUtils.highlightInput(userInputLayout, mCaptchaLayout);
                }
            }
        });
        LoginUtils.bindClearEdit(mOldBindMobileLayout, mOldBindMobileEdt);
        LoginUtils.bindClearEdit(mNewBindMobileLayout, mNewBindMobileEdt);
        // The watchers only fire on later edits, so the button state is set once here for the
        // current contents.
        changeNextButton();
    }

    private void initWidget(View root) {
        mOldBindMobileLayout = root.findViewById(R.id.old_bind_mobile_layout);
        mOldBindMobileEdt = (EditText) root.findViewById(R.id.old_edt_bind_mobile);
        mOldClearBindMobile = root.findViewById(R.id.old_clear_bind_mobile);
        mOldClearBindMobile.setOnClickListener(this);

        mNewBindMobileLayout = root.findViewById(R.id.new_bind_mobile_layout);
        mNewBindMobileEdt = (EditText) root.findViewById(R.id.new_edt_bind_mobile);
        mNewClearBindMobile = root.findViewById(R.id.new_clear_bind_mobile);
        mNewClearBindMobile.setOnClickListener(this);

        mCaptchaLayout = root.findViewById(R.id.captcha_layout);

        mCaptchaImage = (YdNetworkImageView) root.findViewById(R.id.captcha_image);

        mCaptchaLoadFailedReminder = (TextView) root.findViewById(R.id.captcha_load_failed_reminder);
        mTvCaptchaRefresh = (TextView) root.findViewById(R.id.tv_captcha_refresh);
        mTvCaptchaRefresh.setOnClickListener(this);

        mCaptchaEdit = (EditText) root.findViewById(R.id.edit_captcha);

        mImgCaptchaRefresh = (ImageView) root.findViewById(R.id.img_captcha_refresh);
        mImgCaptchaRefresh.setOnClickListener(this);

        // Needs imageCaptchaPresenter already injected, which onCreateView does before calling
        // this method.
        refreshCaptchaImage();

        userInputLayout[0] = mOldBindMobileLayout;
        userInputLayout[1] = mNewBindMobileLayout;
        userInputLayout[2] = mCaptchaLayout;

        mNextButton = (Button) root.findViewById(R.id.btnNext);
        mNextButton.setOnClickListener(this);

        mProgressBarLayout = root.findViewById(R.id.progressBar_layout);
        // The progress overlay starts hidden; getMobileCaptchaStart shows it, and the finish and
        // bind-other-account callbacks hide it again.
        showProgress(false);

        hideSoftKeyboard();
        // mTip must be looked up before initUI, which sets its text.
        mTip = (TextView)root.findViewById(R.id.tip_info);
        initUI();
    }

    private void refreshCaptchaImage() {
        imageCaptchaPresenter.refreshCaptcha();
    }

    private void showProgress(boolean show) {
        mProgressBarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public Context context() {
        return getContext();
    }

    @Override
    public void getMobileCaptchaBindOtherAccount(CaptchaResult captchaResult) {
        showProgress(false);
        // A null result or an empty message hides the progress and shows nothing, which ends the
        // attempt until Next is pressed again.
        if (captchaResult == null || TextUtils.isEmpty(captchaResult.getMessage())) {
            return;
        }
        BindMobileDialogs.showBindOtherAccount(getContext(), captchaResult.getMessage(), new BindMobileDialogs.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The confirm resends the snapshot taken at the last Next press with the flag set
                // to true, so edits made since then are not sent.
                if (getMobileCaptchaPresenter != null) {
                    getMobileCaptchaPresenter
                            .requestCaptcha(mOldMobileValue, mNewMobileValue,mImageCaptchaValue, true);
                }
            }
        });
    }

    @Override
    public void getMobileCaptchaFinish(CaptchaResult captchaResult) {
        showProgress(false);
        if (captchaResult == null) {
            return;
        }
        // Code 0 means success; every non-null result, successful or not, is passed to
        // LoginUtils.handleBindResult first.
        boolean isSuccess = captchaResult.getCode() == 0;
        LoginUtils.handleBindResult(captchaResult.getCode(), captchaResult.getMessage());
        // On success the host receives the snapshot plus the server ticket; with no listener set,
        // the success is dropped and this step stays on screen.
        if (isSuccess && onChangeBindMobileStep1Listener != null) {
            BindMobileArgs args = new BindMobileArgs.Builder().newMobile(mNewMobileValue).oldMobile(mOldMobileValue).captcha(mImageCaptchaValue).ticket(captchaResult.getTicket()).build();
            onChangeBindMobileStep1Listener.onChangeBindMobileStep1Success(args);
        }
    }

    @Override
    public void getMobileCaptchaInvalidInput(String error) {
        // Shows the presenter's error text as a toast.
        ToastUtil.showToast(error, false);
    }

    @Override
    public void getMobileCaptchaStart() {
        // Shows the overlay and hides the keyboard for the duration of the request.
        showProgress(true);
        hideSoftKeyboard();
    }

    @Override
    public void onClick(View v) {
        // Both refresh controls, the text and the icon, load a new captcha image; each clear
        // button empties its field and drops the stored snapshot of that number.
        int i = v.getId();
        if (i == R.id.btnNext) {
            bindNextStep();

        } else if (i == R.id.tv_captcha_refresh || i == R.id.img_captcha_refresh) {
            refreshCaptchaImage();

        } else if (i == R.id.old_clear_bind_mobile) {
            mOldBindMobileEdt.setText(null);
            mOldMobileValue = null;

        } else if (i == R.id.new_clear_bind_mobile) {
            mNewBindMobileEdt.setText(null);
            mNewMobileValue = null;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BindMobileComponent.builder()
                .viewModule(new BindMobileViewModule(this))
                .bindMobileModule(new BindMobileModule(this, null))
                .build()
                .inject(this);
        View v = inflater.inflate(R.layout.change_bind_mobile_step1, container, false);
        initWidget(v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is released so the destroyed fragment no longer refers to its host.
        if (onChangeBindMobileStep1Listener != null) {
            onChangeBindMobileStep1Listener = null;
        }
        hideSoftKeyboard();
    }

    @Override
    public void refreshImageCaptchaFinish(ImageCaptchaResult result) {
        // The spinner is stopped first, even for a null result, so it does not keep turning after
        // a refresh ends.
        mImgCaptchaRefresh.clearAnimation();
        if (result == null) {
            return;
        }
        // Code 0 shows the loaded image; any other code hides it and shows the load-failed
        // reminder in its place.
        if (result.getCode() == 0) {
            mCaptchaImage.setImageUrl(result.getImageUrl(), 4, true);
            mCaptchaImage.setVisibility(View.VISIBLE);
            mCaptchaLoadFailedReminder.setVisibility(View.GONE);
        } else {
            mCaptchaImage.setVisibility(View.GONE);
            mCaptchaLoadFailedReminder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshImageCaptchaStart() {
        // Clears any running rotation first so repeated refreshes do not stack animations; the new
        // one turns once per 500 ms, linearly and without end, until refreshImageCaptchaFinish
        // clears it.
        mImgCaptchaRefresh.clearAnimation();
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_cw_360);
        rotate.setFillAfter(false);
        rotate.setDuration(500);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        mImgCaptchaRefresh.startAnimation(rotate);
    }

    /**
     * 设置监听器
     */
    public void setOnChangeBindMobileStep1Listener(OnChangeBindMobileStep1Listener onChangeBindMobileStep1Listener) {
        this.onChangeBindMobileStep1Listener = onChangeBindMobileStep1Listener;
    }

    /**
     * Implemented by the host and called only after a successful captcha request, with the old and
     * new number, the captcha text and the ticket.
     */
    public interface OnChangeBindMobileStep1Listener {
        void onChangeBindMobileStep1Success(BindMobileArgs args);
    }
}
