/*
 * Renders a channel header card with a background image, a title, a share control and a subscribe
 * progress button, and takes its channel state from ChannelManager. bindData first calls
 * resolveChannel, which replaces the bound channel with the manager's ChannelInfo (matched by the
 * card's channel id, or by name when that id is empty) while keeping the hideShare and hideBook
 * flags. bindData then sets visibility and images from the resolved object. Book and unbook clicks
 * resolve again before handing off to the base class, and each resolution also passes the channel
 * to a hosting SearchResultPageActivity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;

import java.util.List;

import unnamed.ChannelSource;
import unnamed.UserSession;
import unnamed.ChannelInfo;
import unnamed.ChannelManager;

@NBSInstrumented
public class ChannelSubscribeAdCardView extends ChannelSubscribeBaseCardView implements YdProgressButton.OnButtonClickListener {
  private YdRatioImageView headerBgImage;
  private TextView titleView;
  private YdProgressButton bookButton;
  private FrameLayout shareButton;
  private FrameLayout pastButton;
  /**
   * Null-checked before each use; it is hidden on every bind and shown again only on the
   * headerImage path of loadHeaderImage.
   */
  private ImageView adTagView;

  public ChannelSubscribeAdCardView(Context context) {
    super(context);
  }

  public ChannelSubscribeAdCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChannelSubscribeAdCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void initChannelViews() {
    // Inflates channel_header into this view, with the book button visible and the past button
    // hidden; root container clicks reach onClick, which only resolves the channel again.
    LayoutInflater.from(context).inflate(R.layout.channel_header, this);
    headerBgImage = (YdRatioImageView) findViewById(R.id.imv_header_bg);
    adTagView = (ImageView) findViewById(R.id.ad_tag);
    titleView = (TextView) findViewById(R.id.txv_header_title);
    shareButton = (FrameLayout) findViewById(R.id.btn_header_share);
    pastButton = (FrameLayout) findViewById(R.id.channel_book_past);
    bookButton = (YdProgressButton) findViewById(R.id.channel_book);
    bookButton.setVisibility(VISIBLE);
    pastButton.setVisibility(GONE);
    bookButton.setOnButtonClickListener(this);
    shareButton.setOnClickListener(this);
    findViewById(R.id.root_container).setOnClickListener(this);
  }

  @Override
  protected void bindData() {
    // With no channel bound nothing changes; every later step reads the channel as replaced by
    // resolveChannel.
    if (channel != null) {
      resolveChannel();
      if (channel.hideShare) {
        shareButton.setVisibility(INVISIBLE);
      } else {
        shareButton.setVisibility(VISIBLE);
      }
      if (adTagView != null) {
        adTagView.setVisibility(GONE);
      }

      // Image precedence: headerImage first, then channel.image (only when the channel also has an
      // id), otherwise a static cover drawable stretched with FIT_XY.
      if (!TextUtils.isEmpty(channel.headerImage)) {
        loadHeaderImage(headerBgImage, channel.headerImage, true);
      } else {
        if (!TextUtils.isEmpty(channel.image) && !TextUtils.isEmpty(channel.id)) {
          loadHeaderImage(headerBgImage, channel.image, false);
        } else {
          headerBgImage.setmScaleType(ImageView.ScaleType.FIT_XY);
          headerBgImage.setBackgroundResource(R.drawable.ch_cover_bg);
        }
      }

      // An empty name leaves the previous title text in place.
      if (!TextUtils.isEmpty(channel.name)) {
        titleView.setText(channel.name);
      }

      // The selected state follows ChannelManager.isBooked for the resolved channel; hideBook uses
      // INVISIBLE, so the button's space is kept.
      if (!channel.hideBook) {
        bookButton.setVisibility(VISIBLE);
        if (ChannelManager.getInstance().isBooked(channel)) {
          bookButton.setSelected(true);
        } else {
          bookButton.setSelected(false);
        }
      } else {
        bookButton.setVisibility(INVISIBLE);
      }
    }
  }

  @Override
  protected void onPause() {
    bookButton.stop();
  }

  @Override
  protected void onResume() {
    bookButton.start();
  }

  @Override
  protected void onDetach() {
    // Completes the button, then resolves again so a hosting search page receives the current
    // channel.
    bookButton.complete();
    resolveChannel();
  }

  /**
   * A null url is ignored. On the headerImage path it loads with mode 7 and shows the ad tag
   * unless channelCard.extra.hideAdTag is set. Otherwise, urls starting with a fixed host prefix
   * load the same way, and any other url gets a 640x320 custom size and mode 5.
   */
  private void loadHeaderImage(YdNetworkImageView imageView, String url, boolean useCdn) {
    if (url != null) {
      if (useCdn) {
        imageView.setImageUrl(url, 7, true);
        if (adTagView != null) {
          adTagView.setVisibility(channelCard.extra.hideAdTag ? GONE : VISIBLE);
        }
      } else {
        if (url.startsWith("http://s.go2yd.com") || url.startsWith("s.go2yd.com")) {
          imageView.setImageUrl(url, 7, true);
        } else {
          imageView.setCustomizedImageSize(640, 320);
          imageView.setImageUrl(url, 5, false);
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // A share click shares; any other click only resolves the channel.
    if (v == shareButton) {
      shareChannel();
    }else {
      resolveChannel();
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  @Override
  public void onBookClick(View bookBtnView) {
    resolveChannel();
    bookChannel(bookBtnView);
  }

  @Override
  public void onUnbookClick(View bookBtnView) {
    resolveChannel();
    unbookChannel(bookBtnView);
  }

  /**
   * Refreshes the bound channel from the card data and the channel manager.
   */
  private void resolveChannel() {
    if (channel != null) {
      if (TextUtils.isEmpty(channelCard.channelId)) {
        bindChannelFromList();
      } else {
        bindChannelFromId();
      }
      if (context instanceof SearchResultPageActivity) {
        ((SearchResultPageActivity) context).setChannel(channel);
      }
    }
  }

  /**
   * Copies the card's channel name onto the channel, then takes the first entry in the user's
   * channel list with an equal name. The hide flags are written onto that list entry itself before
   * it replaces the channel; when nothing matches, the current object is kept.
   */
  private void bindChannelFromList() {
    channel.name = channelCard.channelName;
    String userId = UserSession.getInstance().userId;
    List<ChannelInfo> channelInfos = ChannelManager.getInstance().getChannels(userId);
    if (channelInfos != null) {
      for (ChannelInfo channelInfo : channelInfos) {
        if (TextUtils.equals(channelInfo.name, channel.name)) {
          channelInfo.hideShare = channel.hideShare;
          channelInfo.hideBook = channel.hideBook;
          channel = channelInfo;
          break;
        }
      }
    }
    // A ChannelSource on the card overrides headerImage whichever entry was chosen.
    if (channelCard.source instanceof ChannelSource) {
      channel.headerImage = ((ChannelSource) channelCard.source).getImageUrl();
    }
  }

  /**
   * Looks the channel up by the card's id; when the manager has none, the current channel is
   * filled from the card's id, name, image and summary, with fromId set to the id.
   */
  private void bindChannelFromId() {
    String userId = UserSession.getInstance().userId;
    ChannelInfo channelInfo = ChannelManager.getInstance().findChannel(channelCard.channelId);
    if (channelInfo != null) {
      channelInfo.hideShare = channel.hideShare;
      channelInfo.hideBook = channel.hideBook;
      channel = channelInfo;
    } else {
      channel.fromId = channelCard.channelId;
      channel.id = channelCard.channelId;
      channel.name = channelCard.channelName;
      channel.image = channelCard.channelImage;
      channel.summary = channelCard.channelSummary;
    }
    if (channelCard.source instanceof ChannelSource) {
      channel.headerImage = ((ChannelSource) channelCard.source).getImageUrl();
    }
  }
}
