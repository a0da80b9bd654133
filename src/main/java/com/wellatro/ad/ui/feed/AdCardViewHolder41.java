/*
 * Binds an ad card with a large image that can play a video inline through the shared VideoManager
 * singleton. Binding formats the ad's duration and may resize the image. Attaching may start a
 * silent auto-play, and detaching resets the current video. Silent playback needs the image's
 * measured height/width to equal aspectRatio; otherwise preparation waits for a one-shot pre-draw
 * listener that reads the same videoData field. A tap on the play button plays with sound and
 * reports the play, the feedback toggle opens the feedback dialog, and any other tap opens the ad.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.TimeUtil2;
import unnamed.VideoDataFactory;
import unnamed.NetworkUtil;
import unnamed.VideoDataBuilder;
import unnamed.AdDownloadHelper;
import unnamed.VideoPlayable;
import unnamed.ShowVideoEvent;

public class AdCardViewHolder41 extends AdCardWithDownloadViewHolder implements VideoPlayable {

    public YdRatioImageView image;
    public final ImageView playButton;
    public final TextView durationText;
    public final View durationBackground;
    /**
     * Height divided by width: 0.5625 is 9/16. playVideo compares the measured height/width
     * against this exact value.
     */
    public float aspectRatio = 0.5625f;

    public View titleBackground;
    /**
     * Created lazily and then reused, so the remove-then-add in playVideo always targets the same
     * listener object.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    /**
     * Starts as an empty video object and is replaced on every playVideo call. The pre-draw
     * listener and onDetach both use whichever object is current.
     */
    public IVideoData videoData;

    public final Rect visibleRect = new Rect();

    public AdCardViewHolder41(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_41);
    }

    public AdCardViewHolder41(ViewGroup parent, int resId) {
        super(parent, resId);
        image = (YdRatioImageView) findViewById(R.id.large_image);
        image.setLengthWidthRatio(aspectRatio);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        titleBackground = findViewById(R.id.title_background);

        playButton = (ImageView) findViewById(R.id.video_play_button);
        playButton.setOnClickListener(this);
        playButton.setOnTouchListener(this);
        durationText = (TextView) findViewById(R.id.video_duration);
        durationBackground = findViewById(R.id.video_duration_gradient_background);

        videoData = VideoDataFactory.createEmpty();
    }

    /**
     * Template 41 maps to AD_FLOW, and every other template maps to AD_LARGE.
     */
    private IVideoData.VideoType getVideoType() {
        return advertisement.getTemplate() == 41 ? IVideoData.VideoType.AD_FLOW : IVideoData.VideoType.AD_LARGE;
    }

    public void autoPlayIfAllowed() {
        boolean isWifiEnabled = "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType());
        // All conditions must hold: the ad exists and allows auto-play, its template is not 241,
        // nothing is playing, the network is wifi or self-play is on, and no play has been
        // reported yet. reportMarked is checked, so an ad the user has already played is not
        // auto-played again.
        if (advertisement != null && advertisement.videoAutoPlay && advertisement.getTemplate() != 241 && !VideoManager.getInstance().isPlaying() && (isWifiEnabled || VideoManager.getInstance().isSelfPlay()) && !reportMarked)
            playVideo(true);
    }

    public ViewTreeObserver.OnPreDrawListener getPreDrawListener() {
        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs on the next pre-draw, once the image has a measured size. Returning
                    // true lets that frame draw.
                    VideoManager.getInstance().prepareVideo((Activity) getContext(), image, playButton, image.getMeasuredWidth(), image.getMeasuredHeight(), videoData);
                    // Removes itself, so each scheduling prepares the video only once.
                    image.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            };
        }
        return preDrawListener;
    }

    public void showVideoViews() {
        image.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        durationBackground.setVisibility(View.VISIBLE);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean playVideo(boolean isSilent) {
        // Rebuilt on every call, so the deferred listener and onDetach see the latest data.
        videoData = VideoDataBuilder.build(advertisement, getVideoType(), isSilent, true);
        VideoManager videoManager = VideoManager.getInstance();
        if (isSilent) {
            int width = image.getMeasuredWidth();
            int height = image.getMeasuredHeight();
            // defer until measured when the size is unknown or does not match the ratio
            if (width == 0 || height == 0 || aspectRatio == 0 || (float) height / width != aspectRatio) {
                // Removing before adding keeps repeated calls from stacking duplicate listeners.
                image.getViewTreeObserver().removeOnPreDrawListener(getPreDrawListener());
                image.getViewTreeObserver().addOnPreDrawListener(getPreDrawListener());
                // Reports success whenever a context exists, even though the video has not been
                // prepared yet.
                return getContext() != null;
            }
            return videoManager.prepareVideo((Activity)getContext(), image, playButton, width, height, videoData);
        } else {
            // Playback with sound skips the size check and uses whatever size is measured now.
            return videoManager.playVideo((Activity)getContext(), image, playButton, image.getMeasuredWidth(), image.getMeasuredHeight(), videoData);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Runs on every attach, so a recycled card can auto-play again unless its play was already
        // reported.
        autoPlayIfAllowed();
    }

    @Override
    public void onClick(View v) {
        hideKeypad();
        int id = v.getId();
        if (id == R.id.btnToggle) {
            showFeedbackDialog(itemView, feedbackButton);
        } else if (id == R.id.video_play_button) {
            // A missing ad or video_type 1 opens the ad instead of playing inline.
            if (advertisement == null || advertisement.video_type == 1)
                launchActivity();
            else if (!TextUtils.isEmpty(advertisement.videoUrl) && playVideo(false)) { // 立即播放
                // The mark and the play report happen only when playVideo returned true.
                markReportDone();
                AdDownloadHelper.reportVideoPlay(advertisement, TimeUtil2.now());
            }
        } else {
            launchActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets whichever videoData was built most recently.
        VideoManager.getInstance().resetVideo((Activity)getContext(), videoData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only a ShowVideoEvent with show set restores the video views; every other event is
        // ignored.
        if (event != null && event instanceof ShowVideoEvent) {
            ShowVideoEvent showEvent = (ShowVideoEvent)event;
            if (showEvent.show)
                showVideoViews();
        }
    }

    public void showImage() {
        loadImage(image, advertisement.getImageUrl(), 0);
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();

        if (advertisement == null) return;

        // Duration is in seconds. 125 gives 2 minutes 5 seconds, shown as "02:05". 3725 gives 62
        // minutes, which becomes 1 hour 2 minutes, shown as "01:02:05".
        int duration = advertisement.videoDuration;
        if (duration <= 0) {
            durationText.setVisibility(View.GONE);
            durationBackground.setVisibility(View.GONE);
        } else {
            int seconds = duration % 60;
            duration /= 60;
            if (duration < 60) {
                durationText.setText(String.format("%02d:%02d", duration, seconds));
            } else {
                int hours = duration / 60;
                duration = duration % 60;
                durationText.setText(String.format("%02d:%02d:%02d", hours, duration, seconds));
            }
            if (!TextUtils.isEmpty(durationText.getText())) {
                durationText.setVisibility(View.VISIBLE);
                durationBackground.setVisibility(View.VISIBLE);
            } else {
                durationText.setVisibility(View.GONE);
                durationBackground.setVisibility(View.GONE);
            }
        }

        // The ratios are compared as exact floats: 2f gives half-height, and 1.78f gives 9/16. Any
        // other ratio keeps the image's current ratio, which may be left over from an earlier
        // binding of this holder.
        if (AdvertisementCard.shouldResizeImage(advertisement)) {
            if (advertisement.aspectRatio == 2f) {
                image.setLengthWidthRatio(1 / 2f);
            } else if (advertisement.aspectRatio == 1.78f) {
                image.setLengthWidthRatio(9 / 16f);
            }
        }

        showImage();
    }

    @Override
    public int getStyleType() {
        return 1;
    }
}
