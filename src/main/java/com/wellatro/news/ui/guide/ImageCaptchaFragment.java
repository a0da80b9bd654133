/*
 * Loads the captcha picture through the presenter when the view is created, and again each time
 * the picture is tapped. Confirm sends the trimmed answer and the mobile to the presenter, then
 * has the host switch to the code input. Close reports false to the host. The host is reached only
 * when the activity implements ImageCaptchaCallback. If setPresenter has not run before the view
 * is built, no picture loads and confirm does nothing.
 */
package com.wellatro.news.ui.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ILoginPresenter;

/**
 * The image captcha the server asks for before it sends a text-message code: the picture for the mobile
 * ("lastMobile"), what the user reads off it, and the code asked for again with it.
 */
public class ImageCaptchaFragment extends Fragment implements View.OnClickListener {

    /** The page hosting the captcha: it closes, or goes back to the code input once the code is sent. */
    public interface ImageCaptchaCallback {
        void onImageCaptchaCloseUI(boolean success);

        void onShowMobileCaptchaInput();
    }

    private ILoginPresenter presenter;
    private EditText captchaInput;
    private YdNetworkImageView captchaImage;

    public void setPresenter(ILoginPresenter presenter) {
        this.presenter = presenter;
    }

    private String mobile() {
        // Null when no arguments were set; the presenter then receives a null mobile.
        return getArguments() == null ? null : getArguments().getString("lastMobile");
    }

    private ImageCaptchaCallback callback() {
        return getActivity() instanceof ImageCaptchaCallback ? (ImageCaptchaCallback) getActivity() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_captcha, container, false);
        captchaImage = view.findViewById(R.id.captcha_image);
        captchaInput = view.findViewById(R.id.captcha_input);
        captchaImage.setOnClickListener(this);
        view.findViewById(R.id.captcha_confirm).setOnClickListener(this);
        view.findViewById(R.id.captcha_close).setOnClickListener(this);
        loadCaptcha();
        return view;
    }

    private void loadCaptcha() {
        if (presenter != null) {
            presenter.onGetImageCaptcha(mobile(), new ILoginPresenter.CaptchaListener() {
                @Override
                public void onCaptchaImage(String imageUrl) {
                    // The picture can arrive after the fragment has left its activity; the check
                    // also ignores an empty url and keeps the old picture.
                    if (isAdded() && !TextUtils.isEmpty(imageUrl)) {
                        captchaImage.setImageUrl(imageUrl, 0, false);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.captcha_image) {
            loadCaptcha();
        } else if (id == R.id.captcha_close) {
            if (callback() != null) {
                callback().onImageCaptchaCloseUI(false);
            }
        } else if (id == R.id.captcha_confirm) {
            String captcha = captchaInput.getText().toString().trim();
            // Whitespace-only input trims to empty, so it is ignored like an empty field.
            if (captcha.isEmpty() || presenter == null) {
                return;
            }
            presenter.onGetMobileCaptcha(captcha, mobile());
            // The host switches to the code input at once, without waiting for the result of the
            // code request.
            if (callback() != null) {
                callback().onShowMobileCaptchaInput();
            }
        }
    }
}
