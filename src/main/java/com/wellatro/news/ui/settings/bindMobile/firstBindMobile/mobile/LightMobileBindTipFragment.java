/*
 * Shows a notice that the mobile number is already bound to another account and lets the user give
 * up that account and bind the number here. Its own presenter is created when the view is created
 * and destroyed in onDestroy. The right button sends a captcha request with user confirmation, and
 * the result comes back through getMobileCaptchaFinish. On success the tip listener receives a new
 * BindMobileInfo with confirmation set, so the flow can continue.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.wellatro.account.R;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.LightMobileBindBaseTipFragment;

import unnamed.CaptchaResult;
import unnamed.MobileBindView;
import unnamed.MobileCaptchaPresenter;
import unnamed.MobileCaptchaPresenterImpl;
import unnamed.LoginUtils;
import unnamed.OnBindMobileFinishListener;
import unnamed.ResourceUtils;

public class LightMobileBindTipFragment extends LightMobileBindBaseTipFragment implements MobileBindView {

    private MobileCaptchaPresenter mobileCaptchaPresenter;

    public static LightMobileBindBaseTipFragment create(BindMobileInfo bindMobileInfo,
                                                        String requestPosition,
                                                        LightMobileBindBaseTipFragment.BindTipListener listener,
                                                        OnBindMobileFinishListener bindMobileListener) {
        LightMobileBindTipFragment fragment = new LightMobileBindTipFragment();
        Bundle args = new Bundle();
        if (bindMobileInfo != null) {
            // The whole info object is stored as a Serializable under "bind_mobile_info", while
            // "startbindfrom" is stored even when the info is null.
            args.putSerializable("bind_mobile_info", bindMobileInfo);
        }
        args.putString("startbindfrom", requestPosition);
        fragment.setArguments(args);
        fragment.setOnBindMobileTipListener(listener);
        fragment.setOnBindMobileFinishListener(bindMobileListener);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setWidgets();
        // Built here with requestPosition rather than injected. Captcha callbacks can only arrive
        // after the view exists, and onClickRightButton checks for null before using it.
        mobileCaptchaPresenter = new MobileCaptchaPresenterImpl(this, requestPosition);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mBindMobileListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mobileCaptchaPresenter != null) {
            // Destroyed and nulled so that a click after this point does nothing.
            mobileCaptchaPresenter.destroy();
            mobileCaptchaPresenter = null;
        }
    }

    @Override
    public void onClickRightButton() {
        if (mobileCaptchaPresenter != null) {
            // Always sends true for user confirmation, because pressing this button is the user's
            // agreement to give up the old account.
            mobileCaptchaPresenter.requestCaptcha(getMobileNumber(), getImageCaptcha(), true);
        }
    }

    private void setWidgets() {
        mBindTip1.setText(ResourceUtils.getString(R.string.mobile_value_binding_account_tip));

        String otherAccount = getOtherAccount();
        mBindAccount.setText(ResourceUtils.getString(R.string.mobile_value_binding_account_name, otherAccount));
        mBindTip2.setText(ResourceUtils.getString(R.string.confirm_abandon_old_account, otherAccount));

        mLeftButton.setText(ResourceUtils.getString(R.string.change_bind_mobile));
        mRightButton.setText(ResourceUtils.getString(R.string.unbind_account));
    }

    @Override
    public void getMobileCaptchaStart() {
        showLoadingDialog();
    }

    @Override
    public void getMobileCaptchaFinish(CaptchaResult result) {
        dismissLoadingDialog();

        if (result == null) {
            return;
        }

        boolean success = result.getCode() == 0;
        // Every non-null result goes to LoginUtils.showCaptchaError with its code and message,
        // whether it succeeded or not.
        LoginUtils.showCaptchaError(result.getCode(), result.getMessage());
        if (success && mBindMobileTipListener != null) {
            // The new info carries the same number and image captcha plus userConfirm true, so the
            // next step already counts as confirmed.
            BindMobileInfo bindMobileInfo = new BindMobileInfo.Builder()
                    .setImageCaptcha(getImageCaptcha())
                    .setMobileNumber(getMobileNumber())
                    .setUserConfirm(true)
                    .build();

            mBindMobileTipListener.bindTipContinueBindNewMobile(bindMobileInfo);
        }
    }

    /**
     * Invalid-input hints are ignored here, and so are bind-to-other-account results in the
     * callback below.
     */
    @Override
    public void getMobileCaptchaInvalidInput(String hint) {

    }

    @Override
    public void getMobileCaptchaBindOtherAccount(CaptchaResult result) {

    }
}
