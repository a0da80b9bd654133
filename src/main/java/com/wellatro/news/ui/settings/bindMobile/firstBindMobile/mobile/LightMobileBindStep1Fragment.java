/*
 * Implements the first binding step: the user types a mobile number and an image captcha and asks
 * for a mobile captcha. Once the view exists, the request position is read from arguments, the
 * presenters are injected through a component built with this fragment as the view, widgets are
 * bound, and the first captcha image is requested. The presenters answer through the
 * ImageCaptchaView and MobileBindView callbacks, which toggle the progress layout and error text
 * and hand a BindMobileInfo to the step-one listener. That info either moves on to the next step
 * or, when the number already belongs to another account, carries that account's name to the tip
 * screen.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.account.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

import javax.inject.Inject;

import unnamed.BindMobileComponent;
import unnamed.BindMobileModule;
import unnamed.BindMobileViewModule;
import unnamed.ImageCaptchaView;
import unnamed.CaptchaResult;
import unnamed.ImageCaptchaPresenter;
import unnamed.ImageCaptchaResult;
import unnamed.KeyboardUtils;
import unnamed.LoginUtils;
import unnamed.MobileBindView;
import unnamed.MobileCaptchaPresenter;
import unnamed.OnBindMobileFinishListener;
import unnamed.ReportEvent;

public class LightMobileBindStep1Fragment extends BaseFragment implements View.OnClickListener,
        ImageCaptchaView,
        MobileBindView {
    /**
     * Null until onViewCreated injects it; every use checks for null first.
     */
    @Inject
    public ImageCaptchaPresenter imageCaptchaPresenter;
    @Inject
    public MobileCaptchaPresenter mobileCaptchaPresenter;
    private String requestPosition;

    private EditText mMobileEditText;
    private ViewGroup mMobileLayout;
    private View mClearMobile;
    private TextView mTxtImgCaptchaRefresh;
    private View mCloseButton;
    private View mGetMobileCaptcha;
    private EditText mImageCaptchaEdit;
    private ViewGroup mImageCaptchaLayout;
    private TextView mImageCaptchaLoadFailedReminder;
    private YdNetworkImageView mCaptchaImage;
    private View mProgressBarLayout;
    private TextView mErrorDescribe;

    private String mImageCaptchaValue;
    private String mMobileNumber;

    private BindMobileStep1Listener mBindMobileStep1Listener;
    private OnBindMobileFinishListener mBindMobileListener;

    /**
     * Holds the mobile and image-captcha layouts, filled in initWidgets and passed to
     * selectInputLayout when either field gains focus.
     */
    private final View[] userInputLayout = new View[2];

    private void clearMobile() {
        // Setting the text fires the watcher, which hides the clear button again.
        mMobileEditText.setText(null);
        mMobileNumber = null;
    }

    /**
     * Only the request position goes into arguments; the listeners live in fields, so after
     * recreation the host must set them again.
     */
    public static LightMobileBindStep1Fragment create(String requestPosition,
                                                      BindMobileStep1Listener bindMobileStep1Listener,
                                                      OnBindMobileFinishListener bindMobileFinishListener) {
        LightMobileBindStep1Fragment fragment = new LightMobileBindStep1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("request_position", requestPosition);
        fragment.setArguments(bundle);

        fragment.setOnBindMobileStep1Listener(bindMobileStep1Listener);
        fragment.setOnBindMobileFinishListener(bindMobileFinishListener);
        return fragment;
    }

    private void getMobileCaptcha() {
        // Values are kept at click time so the result callbacks build BindMobileInfo from exactly
        // what was sent.
        mImageCaptchaValue = mImageCaptchaEdit.getText().toString();
        mMobileNumber = mMobileEditText.getText().toString();
        if (mobileCaptchaPresenter != null) {
            mobileCaptchaPresenter.requestCaptcha(mMobileNumber, mImageCaptchaValue, false);
        }
    }

    private void hideSoftKeyboard() {
        // Assumes the fragment is attached to an Activity; a detached fragment would have no
        // context here.
        Activity activity = (Activity) getContext();
        KeyboardUtils.hide(activity.getWindow().peekDecorView());
    }

    private void initDatas() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            requestPosition = arguments.getString("request_position");
        }
    }

    private void initUI() {
        showProgress(false);
        hideSoftKeyboard();
        // Sets the clear button for text already present before any edit, such as text restored
        // with the view.
        LoginUtils.setClearVisibility(mMobileEditText.getText().length(), mClearMobile);
        mMobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                LoginUtils.setClearVisibility(s.length(), mClearMobile);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Uses the length before the change; afterTextChanged then sets it from the new
                // length.
                LoginUtils.setClearVisibility(s.length(), mClearMobile);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        mMobileEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LoginUtils.selectInputLayout(userInputLayout, mMobileLayout, false);
                }
            }
        });
        mImageCaptchaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LoginUtils.selectInputLayout(userInputLayout, mImageCaptchaLayout, false);
                }
            }
        });
    }

    private void initWidgets(View rootView) {
        mCloseButton = rootView.findViewById(R.id.ImageClose);
        mCloseButton.setOnClickListener(this);

        mMobileLayout = rootView.findViewById(R.id.mobile_layout);
        mMobileEditText = rootView.findViewById(R.id.mobile_edit);
        mClearMobile = rootView.findViewById(R.id.clear_mobile);
        mClearMobile.setOnClickListener(this);

        mImageCaptchaLayout = rootView.findViewById(R.id.captcha_layout);
        mImageCaptchaEdit = rootView.findViewById(R.id.edit_captcha);
        mImageCaptchaLoadFailedReminder = rootView.findViewById(R.id.captcha_load_failed_reminder);
        mCaptchaImage = rootView.findViewById(R.id.captcha_image);
        mTxtImgCaptchaRefresh = rootView.findViewById(R.id.tv_captcha_refresh);
        mTxtImgCaptchaRefresh.setOnClickListener(this);

        userInputLayout[0] = mMobileLayout;
        userInputLayout[1] = mImageCaptchaLayout;

        mGetMobileCaptcha = rootView.findViewById(R.id.get_mobile_captcha);
        mGetMobileCaptcha.setOnClickListener(this);
        mProgressBarLayout = rootView.findViewById(R.id.progressBar_layout);
        mErrorDescribe = rootView.findViewById(R.id.errorDescribe);
        mErrorDescribe.setVisibility(View.INVISIBLE);

        initUI();
    }

    /**
     * With no finish listener, which happens after onDetach clears it, the fragment closes its
     * host directly with the same exit animation.
     */
    private void onClose() {
        if (mBindMobileListener != null) {
            mBindMobileListener.onBindMobileFinish(false);
        } else {
            if (getActivity() != null) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
            }
        }
    }

    private void refreshCaptchaImage() {
        if (imageCaptchaPresenter != null) {
            imageCaptchaPresenter.refreshCaptcha();
        }
    }

    private void showErrorHint(String notice) {
        // Null or empty text hides the hint; INVISIBLE keeps its space so the layout does not
        // shift.
        if (TextUtils.isEmpty(notice)) {
            mErrorDescribe.setVisibility(View.INVISIBLE);
        } else {
            mErrorDescribe.setVisibility(View.VISIBLE);
            mErrorDescribe.setText(notice);
        }
    }

    private void showProgress(boolean shouldShow) {
        mProgressBarLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    public Context context() {
        return getContext();
    }

    @Override
    public void getMobileCaptchaBindOtherAccount(CaptchaResult result) {
        // Progress is hidden even when the result is null.
        showProgress(false);
        if (result == null) {
            return;
        }
        // Only a non-empty message is forwarded, and it becomes the other account's name;
        // userConfirm is false so the tip screen can ask.
        if (!TextUtils.isEmpty(result.getMessage()) && mBindMobileStep1Listener != null) {
            BindMobileInfo otherAccInfo = new BindMobileInfo.Builder()
                    .setImageCaptcha(mImageCaptchaValue)
                    .setMobileNumber(mMobileNumber)
                    .setUserConfirm(false)
                    .setOtherBindAccName(result.getMessage())
                    .build();
            mBindMobileStep1Listener.onMobileStep1BindOtherAccount(otherAccInfo);
        }
    }

    @Override
    public void getMobileCaptchaFinish(CaptchaResult result) {
        showProgress(false);
        if (result == null) {
            return;
        }
        // Code 0 means success; the message is then shown through LoginUtils, while a failure
        // shows it inline in errorDescribe.
        boolean success = result.getCode() == 0;
        if (success) {
            LoginUtils.showError(result.getCode(), result.getMessage());
        } else {
            showErrorHint(result.getMessage());
        }
        if (success && mBindMobileStep1Listener != null) {
            // userConfirm comes from the server result, unlike the other-account path where it is
            // always false.
            BindMobileInfo info = new BindMobileInfo.Builder()
                    .setImageCaptcha(mImageCaptchaValue)
                    .setMobileNumber(mMobileNumber)
                    .setUserConfirm(result.isUserConfirm())
                    .build();
            mBindMobileStep1Listener.onMobileStep1Success(info);
        }
    }

    @Override
    public void getMobileCaptchaInvalidInput(String hint) {
        showErrorHint(hint);
    }

    @Override
    public void getMobileCaptchaStart() {
        // Logged when the request starts, before the progress layout shows, tagged with the same
        // request position as the activity's event.
        new ReportEvent.Builder(3272)
                .page(111)
                .addCustomParam("startbindfrom", requestPosition)
                .submit();
        showProgress(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ImageClose) {
            onClose();
        } else if (id == R.id.clear_mobile) {
            clearMobile();
        } else if (id == R.id.tv_captcha_refresh) {
            refreshCaptchaImage();
        } else if (id == R.id.get_mobile_captcha) {
            getMobileCaptcha();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base view is ignored; this step always inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.light_mobile_bind_step1, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears only the finish listener; the step-one listener stays set, so onClose falls back
        // to finishing the host itself.
        mBindMobileListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run before the component is built, since BindMobileModule receives requestPosition.
        initDatas();
        BindMobileComponent.builder()
                .viewModule(new BindMobileViewModule(this))
                .bindMobileModule(new BindMobileModule(this, requestPosition))
                .build()
                .inject(this);
        // Injection comes first so the presenters exist when widgets are bound and the first
        // captcha refresh runs.
        initWidgets(view);
        refreshCaptchaImage();
    }

    @Override
    public void refreshImageCaptchaStart() {

    }

    @Override
    public void refreshImageCaptchaFinish(ImageCaptchaResult result) {
        if (result == null) {
            return;
        }

        // Code 0 shows the image and hides the failure reminder; any other code does the reverse.
        if (result.getCode() == 0) {
            mCaptchaImage.setImageUrl(result.getImageUrl(), 4, true);
            mCaptchaImage.setVisibility(View.VISIBLE);
            mImageCaptchaLoadFailedReminder.setVisibility(View.GONE);
        } else {
            mCaptchaImage.setVisibility(View.GONE);
            mImageCaptchaLoadFailedReminder.setVisibility(View.VISIBLE);
        }
    }

    public void setOnBindMobileFinishListener(OnBindMobileFinishListener bindMobileListener) {
        this.mBindMobileListener = bindMobileListener;
    }

    public void setOnBindMobileStep1Listener(BindMobileStep1Listener bindMobileStep1Listener) {
        this.mBindMobileStep1Listener = bindMobileStep1Listener;
    }

    /**
     * Implemented by the host activity to pick the next screen from the info step one builds.
     */
    public interface BindMobileStep1Listener {
        void onMobileStep1BindOtherAccount(BindMobileInfo info);

        void onMobileStep1Success(BindMobileInfo info);
    }
}
