package com.wellatro.news.ui.settings.bindMobile.firstBindMobile;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;
import com.wellatro.news.ui.settings.bindMobile.LightBindBaseTipFragment;

import unnamed.OnBindMobileFinishListener;

/**
 * The light bind flow's tip when the number is bound to another account: the number, its image captcha and the
 * other account come in the arguments; closing ends the flow unbound and the left button goes back to another number.
 */
public abstract class LightMobileBindBaseTipFragment extends LightBindBaseTipFragment {

    /** The flow's host: go on binding the number, or give it up for another. */
    public interface BindTipListener {
        void bindTipContinueBindNewMobile(BindMobileInfo info);

        void bindTipGiveUpBindCurrentNewMobile();
    }

    public BindTipListener mBindMobileTipListener;
    public OnBindMobileFinishListener mBindMobileListener;
    public String requestPosition;
    private BindMobileInfo bindMobileInfo;

    public void setOnBindMobileTipListener(BindTipListener listener) {
        mBindMobileTipListener = listener;
    }

    public void setOnBindMobileFinishListener(OnBindMobileFinishListener listener) {
        mBindMobileListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            bindMobileInfo = (BindMobileInfo) args.getSerializable("bind_mobile_info");
            requestPosition = args.getString("startbindfrom");
        }
    }

    public String getMobileNumber() {
        return bindMobileInfo == null ? null : bindMobileInfo.getMobileNumber();
    }

    public String getImageCaptcha() {
        return bindMobileInfo == null ? null : bindMobileInfo.getImageCaptcha();
    }

    public String getOtherAccount() {
        return bindMobileInfo == null ? null : bindMobileInfo.getOtherBindAccName();
    }

    @Override
    public void onClose() {
        if (mBindMobileListener != null) {
            mBindMobileListener.onBindMobileFinish(false);
        }
    }

    @Override
    public void onClickLeftButton() {
        if (mBindMobileTipListener != null) {
            mBindMobileTipListener.bindTipGiveUpBindCurrentNewMobile();
        }
    }
}
