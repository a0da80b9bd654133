/*
 * Adds video playback on top of AdCardTemplate3's image card, reusing its ratioImage as the video
 * cover. A play button and autoPlayOnWifi both hand the cover, the button and a progress bar to
 * VideoPlayerManager. bindData adds a formatted duration badge after the parent's binding. A
 * main-thread event-bus callback re-shows the cover and badge when a navigation event reports the
 * card visible, then unsubscribes.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import unnamed.ListItem;
import unnamed.NavigationEventFactory;
import unnamed.NetworkUtils;
import unnamed.NewsListHost;
import org.greenrobot.eventbus.Subscribe;
import unnamed.VideoPlayerManager;

public class AdCardTemplate7 extends AdCardTemplate3 {
  ProgressBar loadProgress;
  ImageView playButton;
  TextView durationView;

  /**
   * Ignores taps when there is no item or video URL. The tapped view is passed as the play button,
   * and false is passed as the last flag.
   */
  private OnClickListener playClickListener = new OnClickListener() {

    @Override
    public void onClick(View v) {
      if (item == null || TextUtils.isEmpty(item.videoUrl)) {
        return;
      }

      VideoPlayerManager.getInstance().play(getContext(), ratioImage, (ImageView) v, loadProgress,
          item, false);

    }
  };

  public AdCardTemplate7(Context context) {
    this(context, null);
  }

  public AdCardTemplate7(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public AdCardTemplate7(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

  }

  /**
   * Called after each setItemData. It removes any click listener on the card itself, so only the
   * toggle button, when the layout has one, routes clicks to this card's onClick.
   */
  private void setupClickListeners() {
    this.setOnClickListener(null);
    if (toggleButton != null) {
      toggleButton.setOnClickListener(this);
    }
  }

  /**
   * Unregisters only if registered, so calling it again is harmless.
   */
  public void onVideoReady() {
    ratioImage.setVisibility(View.VISIBLE);
    durationView.setVisibility(View.VISIBLE);
    // unregister event bus
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  protected void initViews() {
    if (initialized) {
      return;
    }
    // The parent's views, including ratioImage, must be bound first, because the play listener and
    // loadSmallImage use them.
    super.initViews();

    playButton = (ImageView) findViewById(R.id.video_play_button);
    durationView = (TextView) findViewById(R.id.video_duration);
    playButton.setOnClickListener(playClickListener);

    loadProgress = (ProgressBar) findViewById(R.id.video_load_progress);
    loadProgress.setVisibility(View.GONE);
  }

  @Override
  protected void bindData() {
    // The parent binds first and then this adds the duration. If item is null, the badge keeps its
    // earlier state.
    super.bindData();

    if (item == null) {
      return;
    }
    if (item.videoDuration <= 0) {
      durationView.setVisibility(View.GONE);
    } else {
      // The duration is in seconds: 59 gives "00:59", and 3600 gives 60 minutes, so "01:00:00".
      int totalSeconds = item.videoDuration;
      int seconds = totalSeconds % 60;
      int minutes = totalSeconds / 60;
      if (minutes < 60) {
        durationView.setText(String.format("%02d:%02d", minutes, seconds));
      } else {
        int hours = minutes / 60;
        minutes = minutes % 60;
        durationView.setText(String.format("%02d:%02d:%02d", hours, minutes,
            seconds));
      }
      if (!TextUtils.isEmpty(durationView.getText())) {
        durationView.setVisibility(View.VISIBLE);
        durationView.setBackgroundResource(R.drawable.pic_number_bg);
      } else {
        durationView.setVisibility(View.GONE);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(IBaseEvent evt) {
    if (evt == null || !(evt instanceof NavigationEventFactory)) {
      return;
    }
    if (((NavigationEventFactory) evt).visible) {
      onVideoReady();
    }
  }

  @Override
  public void setItemData(NewsListHost host, int itemPosition, ListItem item, boolean showDivider,
                          boolean isLastChild) {
    super.setItemData(host, itemPosition, item, showDivider, isLastChild);
    setupClickListeners();
  }

  /**
   * The item is played when the network type equals "wifi" in any case, or when mobile autoplay is
   * enabled in the application.
   */
  public void autoPlayOnWifi() {
    if ("wifi".equalsIgnoreCase(NetworkUtils
        .getNetworkType(HipuApplication.getInstance().getApplicationContext()))
        || HipuApplication.getInstance().autoPlayOnMobileNetwork) {
      VideoPlayerManager.getInstance().play(getContext(), ratioImage, playButton, loadProgress,
          item, true);
    }

  }

  /**
   * Overrides the parent's image loading so the cover gets the 0.5636 ratio before the request. It
   * passes 7 as the last loadImage argument.
   */
  @Override
  public void loadSmallImage() {
    ratioImage.setLengthWidthRatio(0.5636f);
    loadImage(ratioImage, item.getImageUrl(), 7);
  }


  /** Shows the cover and the play button over the video until it plays. */
  public void addMask() {
    if (ratioImage != null) {
      ratioImage.setVisibility(View.VISIBLE);
    }
    if (playButton != null) {
      playButton.setVisibility(View.VISIBLE);
    }
  }
}
