/*
 * Shows a large-image ad card for a VR (panoramic) video. A PanoramaRotateView takes the play
 * button's id, and it and the large image send clicks to this holder. When VR playback is
 * supported, either click plays the video through VideoManager and reports the play; other clicks,
 * or any click without VR support, go to the parent holder. Binding also formats the video
 * duration onto one badge view.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.vr3dicon.PanoramaRotateView;
import com.wellatro.video.VideoManager;
import com.wellatro.news.view.VrVideoPlayerView;
import com.wellatro.video.model.IVideoData;

import unnamed.AdDownloadHelper;
import unnamed.TimeUtil2;
import unnamed.VideoDataBuilder;

public class AdCardViewHolder70 extends AdCardViewHolder3 {

    public PanoramaRotateView panoramaView;
    public TextView durationView;

    public AdCardViewHolder70(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_70);

        // The panorama view uses the video_play_button id, so onClick checks for it by that id.
        panoramaView = (PanoramaRotateView) findViewById(R.id.video_play_button);
        durationView = (TextView) findViewById(R.id.video_duration);
        panoramaView.setOnClickListener(this);
        // Without VR support the panorama view is hidden, and clicks on the large image go to the
        // parent's handler.
        panoramaView.setVisibility(VrVideoPlayerView.isVrSupported() ? View.VISIBLE : View.GONE);
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        largeImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if ((view.getId() == R.id.large_image || view.getId() == R.id.video_play_button) && VrVideoPlayerView.isVrSupported()) {
            hideKeypad();
            IVideoData videoData = VideoDataBuilder.buildWithType(adCard, IVideoData.VideoType.VR, false);
            // Passes the panorama view where the standard holder passes its play button.
            boolean success = VideoManager.getInstance().playVideo(((Activity) getContext()), largeImage, panoramaView, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoData);
            // The play is reported only when VideoManager says playback started.
            if (success) {
                AdDownloadHelper.reportVideoPlay(adCard, TimeUtil2.now());
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void showImage() {
        // The ratio is set to 0.5 on every bind, before the image loads.
        largeImage.setLengthWidthRatio(0.5F);
        loadImage(largeImage, adCard.getImageUrl(), 7);
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();

        if (adCard != null) {
            int videoDuration = adCard.videoDuration;
            if (videoDuration <= 0) {
                durationView.setVisibility(View.GONE);
            } else {
                // Same split as the standard video card: 3725 seconds becomes "01:02:05" and 125
                // becomes "02:05".
                int second = videoDuration % 60;
                int minute = videoDuration / 60;
                if (minute < 60) {
                    durationView.setText(String.format("%02d:%02d", minute, second));
                } else {
                    int hour = minute / 60;
                    minute = minute % 60;
                    durationView.setText(String.format("%02d:%02d:%02d", hour, minute, second));
                }

                if (!TextUtils.isEmpty(durationView.getText())) {
                    durationView.setVisibility(View.VISIBLE);
                    // Here the badge text view gets the background drawable itself; no separate
                    // gradient view is used.
                    durationView.setBackgroundResource(R.drawable.ad_pic_number_bg);
                } else {
                    durationView.setVisibility(View.GONE);
                }
            }
        }
    }


}
