/*
 * Shows a video ad card with a large cover image, a summary line, a duration badge, a play button
 * and a load progress bar. Both the play button and autoPlayOnWifi hand these views to the shared
 * VideoPlayerManager to play the item's video. An event-bus callback reacts to a visible
 * navigation event by showing the cover and badge again and unsubscribing. After each setItemData,
 * the click handling is reset so that only the summary opens the ad.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRatioImageView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import unnamed.ListItem;
import unnamed.NavigationEventFactory;
import unnamed.NetworkUtils;
import unnamed.NewsListHost;
import org.greenrobot.eventbus.Subscribe;
import unnamed.VideoPlayerManager;

public class AdCardTemplate41 extends AdCardBasedTemplate {
  TextView durationView;
  ProgressBar loadProgress;
  YdRatioImageView largeImage;

  TextView summaryView;

  ImageView playButton;
  /**
   * Does nothing without an item or a video URL. The tapped view itself is passed as the play
   * button, with false where autoPlayOnWifi passes true.
   */
  private OnClickListener playClickListener = new OnClickListener() {

    @Override
    public void onClick(View v) {
      if (item == null || TextUtils.isEmpty(item.videoUrl)) {
        return;
      }
      VideoPlayerManager.getInstance().play(getContext(), largeImage, (ImageView) v, loadProgress,
          item, false);

    }
  };

  public AdCardTemplate41(Context context) {
    super(context);
  }

  public AdCardTemplate41(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AdCardTemplate41(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Runs after super.setItemData so that it replaces whatever card click handling the parent
   * installed. The card body stops responding to taps and only the summary text calls onCardClick.
   */
  private void setupClickListeners() {
    this.setOnClickListener(null);
    if (summaryView != null) {
      summaryView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          onCardClick();
        }
      });
    }
  }

  /**
   * The image and badge are shown again, and the card leaves the bus after the first such call.
   * Later events reach it only if it registers again.
   */
  public void onVideoReady() {
    largeImage.setVisibility(View.VISIBLE);
    durationView.setVisibility(View.VISIBLE);

    // unregister from the event bus
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  protected void initViews() {
    if (initialized) {
      return;
    }
    super.initViews();

    playButton = (ImageView) findViewById(R.id.video_play_button);
    durationView = (TextView) findViewById(R.id.video_duration);
    playButton.setOnClickListener(playClickListener);

    loadProgress = (ProgressBar) findViewById(R.id.video_load_progress);
    loadProgress.setVisibility(View.GONE);

    summaryView = (TextView) findViewById(R.id.summary);
    largeImage = (YdRatioImageView) findViewById(R.id.large_image);
    // This fixes the cover's aspect at 0.5636, the same ratio AdCardTemplate7 uses.
    largeImage.setLengthWidthRatio(0.5636f);
  }

  @Override
  protected void bindData() {
    super.bindData();
    if (item == null) {
      return;
    }

    // An empty title leaves the summary text unchanged.
    if (!TextUtils.isEmpty(item.title)) {
      summaryView.setText(item.title);
    }

    if (item.videoDuration <= 0) {
      durationView.setVisibility(View.GONE);
    } else {
      // The duration is in seconds. 125 becomes "02:05". 3725 gives 62 minutes, so hours = 1 and
      // minutes = 2, giving "01:02:05".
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

    loadImage(largeImage, item.getImageUrl(), 0);

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(IBaseEvent evt) {
    // The instanceof test already rejects null. Only a NavigationEventFactory event with visible
    // set leads on to onVideoReady.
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
   * Autoplay happens when the network type equals "wifi" in any case, or when the app allows
   * autoplay on mobile networks. Otherwise nothing happens.
   */
  public void autoPlayOnWifi() {
    if ("wifi".equalsIgnoreCase(NetworkUtils
        .getNetworkType(HipuApplication.getInstance().getApplicationContext()))
        || HipuApplication.getInstance().autoPlayOnMobileNetwork) {
      VideoPlayerManager.getInstance().play(getContext(), largeImage, playButton, loadProgress,
          item, true);
    }
  }

}
