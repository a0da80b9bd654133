/*
 * Shows a source logo over ad videos. On each start it picks one of two logo drawables from the
 * ad's source code, or hides the logo for any other code. On release it hides the logo again, so a
 * reused view never carries a logo into the next video.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

/**
 * Controller view that shows the logo of a third-party ad source on ad videos.
 */
public class AdThirdAdLogoVideoControllerView extends BaseVideoControllerViewBridge {
    /**
     * Found in the inflated layout by initView. Its visibility follows the last started or
     * released video.
     */
    public ImageView logoView;

    public AdThirdAdLogoVideoControllerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public AdThirdAdLogoVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdThirdAdLogoVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this. The layout is inflated into this view first, so findViewById
     * can resolve the logo inside it.
     */
    public final void initView() {
        FrameLayout.inflate(getContext(), R.layout.video_ad_third_ad_logo_controller_view, this);
        logoView = (ImageView) findViewById(R.id.third_ad_logo);
    }

    @Override
    public void onVideoStarted(IVideoData ivideoData) {
        // Leaves a non-ad video alone: the logo keeps whatever visibility it had, which is gone
        // after a release.
        if (!ivideoData.isAd()) {
            return;
        }
        ivideoData.getCard();
        int adSource = ivideoData.getAdInfoData().getAdSource();
        // Codes 1 and 4 each map to their own drawable. For example, code 4 makes the logo visible
        // with the second drawable.
        if (adSource == 1) {
            logoView.setVisibility(VISIBLE);
            logoView.setImageResource(R.drawable.ad_tencent_logo);
        } else if (adSource == 4) {
            logoView.setVisibility(VISIBLE);
            logoView.setImageResource(R.drawable.ad_baidu_logo);
        } else {
            // Any other source code hides the logo, so no stale image from a previous ad stays on
            // screen.
            logoView.setVisibility(GONE);
        }
    }

    @Override
    public void onVideoRelease() {
        super.onVideoRelease();
        // Calls the base release first, then clears the logo for the next video.
        logoView.setVisibility(GONE);
    }
}
