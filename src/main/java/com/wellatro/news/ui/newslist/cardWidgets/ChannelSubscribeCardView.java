/*
 * Shows a compact subscribe card with a channel icon, its name, one line of sub tabs, a share icon
 * and a subscribe button. resolveChannel swaps the bound channel for ChannelManager's entry with
 * the card's channel id, or fills it from card fields. bindData then lays out the share icon
 * depending on whether the book button is shown. A click on the card opens the channel page and
 * reports the click. The view registers with ExposureManager when its views are set up and reports
 * to it on recycle.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.UserSession;
import unnamed.ChannelInfo;
import unnamed.ChannelManager;
import unnamed.ExposureManager;
import unnamed.ClickTracker;
import unnamed.DisplayUtil;

@NBSInstrumented
public class ChannelSubscribeCardView extends ChannelSubscribeBaseCardView implements ExposureManager.ExposureListener, YdProgressButton.OnButtonClickListener {
  private YdNetworkImageView channelImage;
  private YdTextView nameText;
  private YdTextView subTabText;
  private ImageView shareView;
  private YdProgressButton bookButton;
  private View rootContainer;
  // Layout values of the share icon as inflated, reapplied while the book button is shown.
  private int shareRightRule;
  /**
   * Stored in left, top, right, bottom order to match setMargins.
   */
  private int[] shareMargins;

  /**
   * The measured width of this separator counts toward the fit check in buildSubTabText.
   */
  private String separatorText = "  |  ";
  private int separatorWidth;
  private int maxWidth;

  public ChannelSubscribeCardView(Context context) {
    super(context);
  }

  public ChannelSubscribeCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChannelSubscribeCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void initChannelViews() {
    // Registration happens on every view setup; onRecycle sends the matching exposure update.
    ExposureManager.getInstance().addListener(this);
    channelImage = (YdNetworkImageView) findViewById(R.id.channel_image);
    nameText = (YdTextView) findViewById(R.id.channel_name);
    subTabText = (YdTextView) findViewById(R.id.channel_sub_tab);
    shareView = (ImageView) findViewById(R.id.channel_share);
    bookButton = (YdProgressButton) findViewById(R.id.channel_book);
    rootContainer = findViewById(R.id.channel_root_container);
    // The captured rule is the ALIGN_PARENT_RIGHT verb as inflated, taken before any bind changes
    // these params.
    RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareView.getLayoutParams();
    shareRightRule = shareParams.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT];
    shareMargins = new int[] {shareParams.leftMargin, shareParams.topMargin, shareParams.rightMargin, shareParams.bottomMargin};
    shareView.setOnClickListener(this);
    bookButton.setOnButtonClickListener(this);
    rootContainer.setOnClickListener(this);
  }

  @Override
  protected void bindData() {
    if (channel != null) {
      resolveChannel();
      if (channel.hideShare) {
        shareView.setVisibility(INVISIBLE);
      } else {
        shareView.setVisibility(VISIBLE);
      }
      channelImage.setImageUrl(channel.image, 4, false);

      if (!TextUtils.isEmpty(channel.name)) {
        nameText.setText(channel.name);
      }
      buildSubTabText();
      if (!channel.hideBook) {
        bookButton.setVisibility(VISIBLE);
        // A recycled view may still carry the hideBook layout, so the captured rule and margins
        // are restored before the button is shown.
        RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareView.getLayoutParams();
        shareParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, shareRightRule);
        shareParams.setMargins(shareMargins[0], shareMargins[1], shareMargins[2], shareMargins[3]);
        shareView.setLayoutParams(shareParams);
        if (ChannelManager.getInstance().isBooked(channel)) {
          bookButton.setSelected(true);
        } else {
          bookButton.setSelected(false);
        }
      } else {
        bookButton.setVisibility(GONE);
        // Only a visible share icon is moved: it is pinned to the right edge with 20dp top and
        // 15dp right margins, and the existing params object is changed in place.
        if(shareView != null && shareView.getVisibility()==VISIBLE) {
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareView.getLayoutParams();
          layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
          layoutParams.setMargins(0,DisplayUtil.dipToPixel(20.0F),DisplayUtil.dipToPixel(15.0F),0);
        }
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
    bookButton.complete();
    resolveChannel();
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (v == this.shareView) {
      shareChannel();
    } else {
      // Non-share clicks reset the click tracker, tag the source and open the channel page; the
      // context must be an Activity for this cast.
      resolveChannel();
      ClickTracker.getInstance().clear();
      ClickTracker.getInstance().setSource("search_card_subscribe");
      ChannelPageActivity.launch((Activity) context, channel, 1);
      reportCardClick();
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
   * Joins as many sub tabs as fit on one line, separated by the separator text.
   */
  private void buildSubTabText() {
    // With no tabs the earlier text is cleared and this returns early.
    if (channelCard.subTabs == null || channelCard.subTabs.isEmpty()) {
      subTabText.setText("");
      return;
    }

    // The available width is the screen width minus 101dp. Example: with a limit of 300px, a
    // separator of 20px and tabs of 100, 80 and 120px, the total goes 100, then 200, and 340 would
    // exceed the limit. The result is "A  |  B". The first tab is always kept, and later tabs are
    // never tried after the first one that does not fit.
    maxWidth = DisplayUtil.getScreenWidth() - DisplayUtil.dipToPixel(101.0F);
    separatorWidth = measureTextWidth(this.subTabText, separatorText);
    String firstTab = channelCard.subTabs.get(0);
    int currentWidth = measureTextWidth(subTabText, firstTab);
    StringBuilder tabStringBuilder = new StringBuilder(firstTab);

    for (int index = 1; index < channelCard.subTabs.size(); index++) {
      String tabText = channelCard.subTabs.get(index);
      int tabTextWidth = measureTextWidth(subTabText, tabText);
      if (currentWidth + separatorWidth + tabTextWidth > maxWidth) {
        break;
      }
      currentWidth += (separatorWidth + tabTextWidth);
      tabStringBuilder.append(separatorText).append(tabText);
    }
    this.subTabText.setText(tabStringBuilder.toString());
  }

  /**
   * Returns 0 when the paint or the text is null; the float width is truncated to int.
   */
  private static int measureTextWidth(TextView textView, String text) {
    TextPaint textPaint = textView.getPaint();
    return textPaint == null || text == null ? 0 : (int) textPaint.measureText(text);
  }

  /**
   * Same lookup as the ad card's id path, with no name-based fallback; a missing id is passed to
   * findChannel unchanged.
   */
  private void resolveChannel() {
    if (channel != null) {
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
      if (context instanceof SearchResultPageActivity) {
        ((SearchResultPageActivity) context).setChannel(channel);
      }
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.card_channel_subscribe;
  }

  @Override
  public void onRecycle() {
    ExposureManager.getInstance().update((View) this);
  }
}
