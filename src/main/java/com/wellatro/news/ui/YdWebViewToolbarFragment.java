/*
 * Web page fragment whose custom toolbar sits over the content, with white back and menu icons and
 * an optional title. setBackgroundImage places a decoded, blurred network image under a dark
 * overlay behind the existing views. It works on the root view saved in onCreateView, so it must
 * be called after that view exists.
 */
package com.wellatro.news.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.xiaomi.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.DensityUtils;
import unnamed.Logger2;

/**
 * 带 Toolbar 的 WebView
 */
public class YdWebViewToolbarFragment extends YdWebViewFragment {

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = super.onCreateView(inflater, container, savedInstanceState);

        // Both buttons are expected in the layout that the base class inflates; a missing id would
        // fail here on a null view.
        ImageView backButton = mRootView.findViewById(R.id.backBtn);
        ImageView menuButton = mRootView.findViewById(R.id.more_btn);
        // mutate() gives this button its own drawable state, so the white tint does not spread to
        // other views that share the same icon resource.
        Drawable backButtonIcon = backButton.getDrawable().mutate();
        DrawableCompat.setTint(DrawableCompat.wrap(backButtonIcon), getResources().getColor(R.color.white));
        backButton.setImageDrawable(backButtonIcon);
        Drawable menuButtonIcon = menuButton.getDrawable().mutate();
        DrawableCompat.setTint(DrawableCompat.wrap(menuButtonIcon), getResources().getColor(R.color.white));
        menuButton.setImageDrawable(menuButtonIcon);
        return mRootView;
    }

    @Override
    public void setBackgroundImage(String image) {
        // Does nothing before onCreateView has stored the root view, or when that root view cannot
        // hold children.
        if (!(mRootView instanceof ViewGroup)) {
            return;
        }
        // Added at index 0 first, then pushed to index 1 when the network image is also inserted
        // at 0, so the dark overlay draws over the blurred picture and both stay under the page
        // content.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(getResources().getColor(R.color.black_opacity_20));
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(360.0F)
        ));
        ((ViewGroup) mRootView).addView(imageView, 0);

        YdNetworkImageView netImageView = new YdNetworkImageView(getContext());
        netImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        try {
            // The image argument arrives URL-encoded and is decoded as UTF-8 before loading; if
            // decoding fails, only the overlay is added and the exception is logged.
            netImageView.withImageUrl_2(URLDecoder.decode(image, "UTF-8"))
                    .withBlurEffect_3(3, 24)
                    .withResponseScaleType(ImageView.ScaleType.FIT_XY)
                    .withRadius_2(0)
                    .withStrokeWidth_2(0)
                    .build();
            netImageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(360.0F)
            ));
            ((ViewGroup) mRootView).addView(netImageView, 0);
        } catch (UnsupportedEncodingException e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        TextView titleView = mRootView.findViewById(R.id.webviewContentTitle);
        // The title view is shown only if the toolbar layout contains it.
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.actionbar_translotal;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        // Returning false keeps the status bar text light in day mode, to match the white toolbar
        // icons.
        return false;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }
}
