/*
 * Runs the first step of binding a mobile number: the user types a number and the text of an image
 * captcha, and Next asks the injected MobileCaptchaPresenter to send an SMS code. The image
 * presenter loads the captcha and calls back refreshImageCaptchaStart and
 * refreshImageCaptchaFinish, which spin the refresh icon and then show either the image or a
 * failure notice. When the SMS request reports code 0, the number, captcha text and confirm flag
 * are packed into a BindMobileInfo and handed to the listener set through
 * setGetBindMobileListener. If the presenter reports the number as bound to another account, a
 * dialog lets the user confirm, and the same request is sent again with the confirm flag set to
 * true.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile;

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
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

import javax.inject.Inject;

import unnamed.BindMobileModule;
import unnamed.CaptchaResult;
import unnamed.ImageCaptchaModule;
import unnamed.ImageCaptchaPresenter;
import unnamed.ImageCaptchaResult;
import unnamed.ImageCaptchaView;
import unnamed.KeyboardUtils;
import unnamed.LoginUtils;
import unnamed.MobileBindStep1ComponentBuilder;
import unnamed.MobileBindView;
import unnamed.MobileCaptchaPresenter;
import unnamed.ToastUtil;
import unnamed.BindMobileDialogs;

public class MobileBindStep1Fragment extends BaseFragment implements View.OnClickListener, ImageCaptchaView, MobileBindView {

    /**
     * Argument key written by create and read in onCreateView; when true, the tip text switches to
     * the real-name variant.
     */
    public static final String NEED_REAL_NAME = "need_real_name";
    private static final String TAG = MobileBindStep1Fragment.class.getSimpleName();
    /**
     * Holds the mobile row and the captcha row, filled in initWidget, so
     * LoginUtils.setActiveLayout can mark whichever row has focus.
     */
    private final View[] userInputLayout = new View[2];
    private EditText mCaptchaEdit;
    private View mCaptchaLayout;
    private TextView mTxtImgCaptchaRefresh;
    private TextView mImageCaptchaLoadFailedReminder;
    private ImageView mImgCaptchaRefresh;
    private View mProgressBarLayout;
    private EditText mBindMobileEdt;
    private TextView mTip;
    private View mClearBindMobile;
    private Button mNextButton;
    private View mBindMobileLayout;
    /**
     * Both fields are snapshots taken when Next is pressed, so the confirm-dialog retry and
     * BindMobileInfo use exactly what was sent, even if the fields are edited afterwards.
     */
    private String mMobileNumber;
    private String mImageCaptchaValue;
    private BindMobileStep1Listener mBindMobileStep1Listener;

    private boolean mNeedRealName;

    @Inject
    public ImageCaptchaPresenter getImageCaptchaPresenter;

    @Inject
    public MobileCaptchaPresenter getMobileCaptchaPresenter;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        // If there are no arguments, mNeedRealName stays false and the default bind tip is shown.
        Bundle args = getArguments();
        if (args != null) {
            mNeedRealName = args.getBoolean(NEED_REAL_NAME);
        }
        // Injection has to happen before initWidget, because initWidget calls refreshCaptchaImage,
        // which uses the injected image presenter; the null checks elsewhere only skip calls when
        // a presenter field is unset.
        MobileBindStep1ComponentBuilder.builder()
                .imageCaptchaModule(new ImageCaptchaModule(this))
                .bindMobileModule(new BindMobileModule(this, null)).build().inject(this);
        View view = inflater.inflate(R.layout.mobile_bind_step1, container, false);
        initWidget(view);

        return view;
    }

    private void initWidget(View view) {
        mBindMobileLayout = view.findViewById(R.id.new_bind_mobile_layout);
        mBindMobileEdt = view.findViewById(R.id.new_edt_bind_mobile);
        mClearBindMobile = view.findViewById(R.id.new_clear_bind_mobile);
        mClearBindMobile.setOnClickListener(this);
        mCaptchaLayout = view.findViewById(R.id.captcha_layout);
        // The field is declared lower in the class, next to refreshCaptchaImage.
        mCaptchaImage = view.findViewById(R.id.captcha_image);
        mImageCaptchaLoadFailedReminder = view.findViewById(R.id.captcha_load_failed_reminder);
        mTxtImgCaptchaRefresh = view.findViewById(R.id.tv_captcha_refresh);
        mTxtImgCaptchaRefresh.setOnClickListener(this);
        mCaptchaEdit = view.findViewById(R.id.edit_captcha);
        mImgCaptchaRefresh = view.findViewById(R.id.img_captcha_refresh);
        mImgCaptchaRefresh.setOnClickListener(this);
        // Captcha loading starts once every view the image callbacks touch has been found above,
        // which is why this call sits after them.
        refreshCaptchaImage();
        userInputLayout[0] = mBindMobileLayout;
        userInputLayout[1] = mCaptchaLayout;
        mNextButton = view.findViewById(R.id.btnNext);
        mNextButton.setOnClickListener(this);
        mProgressBarLayout = view.findViewById(R.id.progressBar_layout);
        // Depends on mProgressBarLayout, which is assigned on the line just above.
        showProgress(false);
        hideSoftKeyboard();
        mTip = view.findViewById(R.id.tip_info);
        // Runs last because it needs mTip and both edit texts to be assigned.
        initUI();
    }

    private void initUI() {
        if (mNeedRealName) {
            mTip.setText(getResources().getText(R.string.tip_need_real_name));
        } else {
            mTip.setText(getResources().getText(R.string.tip_bind));
        }
        mBindMobileEdt.setHint(R.string.old_mobile_hint);
        // Makes the clear button match whatever text the field holds before any watcher is
        // attached.
        LoginUtils.updateClearButton(mBindMobileEdt.getText().length(), mClearBindMobile);
        // The before callback sees the old text, so only the after callback reflects the field's
        // new state; running both keeps the button current once the change is done.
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
        // Passing null starts with no row marked; focusInput below then focuses the mobile row,
        // and its focus listener marks it.
        LoginUtils.setActiveLayout(userInputLayout, null);
        mBindMobileEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changeNextButton();
                // Here s is the text before the edit, so the length is stale; afterTextChanged
                // repeats the update with the new length.
                LoginUtils.updateClearButton(s.length(), mClearBindMobile);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeNextButton();
                LoginUtils.updateClearButton(s.length(), mClearBindMobile);

            }
        });
        mBindMobileEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LoginUtils.setActiveLayout(userInputLayout, mBindMobileLayout);
                }
            }
        });
        mCaptchaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LoginUtils.setActiveLayout(userInputLayout, mCaptchaLayout);
                }
            }
        });
        LoginUtils.focusInput(mBindMobileLayout, mBindMobileEdt);
        changeNextButton();
    }

    /**
     * Next is enabled only when LoginUtils.isValidMobile accepts the whole mobile text and at
     * least one captcha character is entered; for example, a valid number with an empty captcha
     * leaves Next disabled.
     */
    private void changeNextButton() {
        String mobile = mBindMobileEdt.getText().toString();
        int imageCaptchaLength = mCaptchaEdit.getText().length();
        if (LoginUtils.isValidMobile(mobile) && imageCaptchaLength != 0) {
            LoginUtils.setButtonEnabled(mNextButton, true);
        } else {
            LoginUtils.setButtonEnabled(mNextButton, false);
        }
    }

    private void hideSoftKeyboard() {
        // Casts the context to Activity and hides the keyboard through the window's decor view.
        Activity activity = (Activity) getContext();
        KeyboardUtils.hideKeyboard(activity.getWindow().peekDecorView());
    }

    public void setGetBindMobileListener(BindMobileStep1Listener listener) {
        mBindMobileStep1Listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The refresh text and the refresh icon both reload the captcha.
        if (id == R.id.tv_captcha_refresh || id == R.id.img_captcha_refresh) {
            refreshCaptchaImage();
        } else if (id == R.id.btnNext) {
            bindNextStep();
        } else if (id == R.id.new_clear_bind_mobile) {
            // Clearing the text fires the mobile watcher, which disables Next and updates the
            // clear button; the stored number is reset as well.
            mBindMobileEdt.setText(null);
            mMobileNumber = null;
        }
    }

    private void bindNextStep() {
        mImageCaptchaValue = mCaptchaEdit.getText().toString();
        mMobileNumber = mBindMobileEdt.getText().toString();
        // The first request always passes false for the confirm flag; true is sent only from the
        // bind-other-account dialog.
        if (getMobileCaptchaPresenter != null)
            getMobileCaptchaPresenter.requestMobileCaptcha(mMobileNumber, mImageCaptchaValue, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the endlessly repeating rotation started in refreshImageCaptchaStart.
        mImgCaptchaRefresh.clearAnimation();
        hideSoftKeyboard();
        showProgress(false);
        // Dropping the listener means getMobileCaptchaFinish, which checks it for null, no longer
        // forwards any result.
        if (mBindMobileStep1Listener != null) {
            mBindMobileStep1Listener = null;
        }
        if (getMobileCaptchaPresenter != null) {
            getMobileCaptchaPresenter.destroy();
        }
        if (getImageCaptchaPresenter != null) {
            getImageCaptchaPresenter.destroy();
        }
    }

    public Context context() {
        return getContext();
    }

    @Override
    public void refreshImageCaptchaStart() {
        mImgCaptchaRefresh.clearAnimation();
        // One full turn every 500 ms with linear speed, repeated without end until
        // refreshImageCaptchaFinish or onDestroy clears it.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_cw_360);
        animation.setFillAfter(false);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        mImgCaptchaRefresh.startAnimation(animation);
    }

    @Override
    public void refreshImageCaptchaFinish(ImageCaptchaResult result) {
        // The spin stops on every outcome, including a null result.
        mImgCaptchaRefresh.clearAnimation();

        if (result == null) {
            return;
        }

        // Code 0 shows the image and hides the reminder; any other code hides the image and shows
        // the load-failed reminder instead.
        if (result.getCode() == 0) {
            // Only update image URL when getting the image is successful.
            mCaptchaImage.setImageUrl(result.getImageUrl(), 4, true);
            mCaptchaImage.setVisibility(View.VISIBLE);
            mImageCaptchaLoadFailedReminder.setVisibility(View.GONE);
        } else {
            mCaptchaImage.setVisibility(View.GONE);
            mImageCaptchaLoadFailedReminder.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCaptchaImage() {
        if (getImageCaptchaPresenter != null) {
            getImageCaptchaPresenter.refreshImageCaptcha();
        }
    }

    /**
     * Assigned in initWidget and updated only by refreshImageCaptchaFinish.
     */
    private YdNetworkImageView mCaptchaImage;

    @Override
    public void getMobileCaptchaStart() {
        // The progress overlay stays up until a finish or bind-other-account callback hides it.
        showProgress(true);
        hideSoftKeyboard();
    }

    @Override
    public void getMobileCaptchaFinish(CaptchaResult result) {
        showProgress(false);
        if (result == null) {
            return;
        }

        // Every non-null result goes to handleCaptchaResult, whether or not it succeeded; only
        // code 0 with a listener set moves on to step two.
        LoginUtils.handleCaptchaResult(result.getCode(), result.getMessage());
        if (result.getCode() == 0 && mBindMobileStep1Listener != null) {
            // The confirm flag comes from the server result, so the next step can resend with the
            // same value.
            BindMobileInfo info = new BindMobileInfo.Builder().setImageCaptcha(mImageCaptchaValue).setMobileNumber(mMobileNumber).setUserConfirm(result.isUserConfirm()).build();
            mBindMobileStep1Listener.onBindMobileStep1Success(info);
        }
    }

    @Override
    public void getMobileCaptchaBindOtherAccount(CaptchaResult result) {
        showProgress(false);

        // Without a message no dialog is shown; the progress overlay is already hidden above.
        if (result == null || TextUtils.isEmpty(result.getMessage())) {
            return;
        }

        BindMobileDialogs.showBindOtherAccount(getContext(),
                result.getMessage(),
                new BindMobileDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (getMobileCaptchaPresenter != null) {
                            // Retries with the snapshotted number and captcha, this time with the
                            // confirm flag true.
                            getMobileCaptchaPresenter.requestMobileCaptcha(mMobileNumber, mImageCaptchaValue, true);
                        }
                    }
                });
    }

    @Override
    public void getMobileCaptchaInvalidInput(String msg) {
        ToastUtil.showToast(msg, false);
    }

    private void showProgress(boolean isShow) {
        mProgressBarLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeping the flag in the fragment arguments lets onCreateView read it again after the
     * fragment is recreated.
     */
    public static MobileBindStep1Fragment create(boolean needRealName) {
        MobileBindStep1Fragment fragment = new MobileBindStep1Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NEED_REAL_NAME, needRealName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called once the SMS code request succeeds, carrying what step two needs.
     */
    public interface BindMobileStep1Listener {

        void onBindMobileStep1Success(BindMobileInfo info);
    }

}
