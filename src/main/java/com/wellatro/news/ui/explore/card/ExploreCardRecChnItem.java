/*
 * One item of a recommended-channel card. setData stores a card data object and, when it is
 * non-null, fills a cover image, the channel's name and summary, and the title of the first
 * content entry. It then sets the action button's look from whether the user's channel list
 * already holds the channel. Child views are looked up on the first non-null bind, and three of
 * them share one click listener built from this view. The public subscribed flag and the static
 * refreshButton let other code change the state and redraw the button.
 */
package com.wellatro.news.ui.explore.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardContent;
import unnamed.ChannelManager;
import unnamed.ItemClickListener;
import unnamed.RankListener;
import unnamed.RecChnCardData;
import unnamed.SubscribeStateCallback;
import unnamed.SubscribeStateListener;

public class ExploreCardRecChnItem extends FrameLayout
{
  public TextView actionText;
  boolean viewsInitialized = false;
  public YdNetworkImageView coverImage;
  public RecChnCardData cardData = null;
  /**
   * One instance serves actionText, timeText and itemView. It is constructed with this view.
   */
  private View.OnClickListener clickListener = new ItemClickListener(this);
  public View itemView;
  public RankListener parentCard;
  /**
   * Drives updateButtonState. setData sets it from the channel list, and since it is public it may
   * also be changed elsewhere before refreshButton is called.
   */
  public boolean subscribed = false;
  public SubscribeStateListener subscribeListener = new SubscribeStateCallback(this);
  public TextView sourceText;
  public TextView timeText;
  public TextView titleText;

  public ExploreCardRecChnItem(Context paramContext)
  {
    super(paramContext);
  }

  public ExploreCardRecChnItem(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @TargetApi(11)
  public ExploreCardRecChnItem(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  @TargetApi(21)
  public ExploreCardRecChnItem(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2)
  {
    super(paramContext, paramAttributeSet, paramInt1, paramInt2);
  }

  private void initViews()
  {
    if (!this.viewsInitialized)
    {
      this.viewsInitialized = true;
      this.coverImage = ((YdNetworkImageView)findViewById(2131427383));
      this.titleText = ((TextView)findViewById(2131427632));
      this.sourceText = ((TextView)findViewById(2131427701));
      this.actionText = ((TextView)findViewById(2131427643));
      this.actionText.setOnClickListener(this.clickListener);
      this.timeText = ((TextView)findViewById(2131427703));
      this.timeText.setOnClickListener(this.clickListener);
      this.itemView = findViewById(2131427699);
      this.itemView.setOnClickListener(this.clickListener);
    }
  }

  /**
   * Static entry point that redraws the button of a given item from its current subscribed flag.
   * It needs actionText, so a non-null setData must already have run initViews.
   */
  public static void refreshButton(ExploreCardRecChnItem paramExploreCardRecChnItem)
  {
    paramExploreCardRecChnItem.updateButtonState();
  }

  /**
   * Picks one of two fixed sets of icon, text, text color and background from subscribed. All four
   * are set on each call, so nothing from the earlier state remains.
   */
  private void updateButtonState()
  {
    if (this.subscribed)
    {
      this.actionText.setCompoundDrawablesWithIntrinsicBounds(2130838147, 0, 0, 0);
      this.actionText.setText(2131165244);
      this.actionText.setTextColor(getResources().getColor(2131296327));
      this.actionText.setBackgroundResource(2130838149);
      return;
    }
    this.actionText.setCompoundDrawablesWithIntrinsicBounds(2130838145, 0, 0, 0);
    this.actionText.setText(2131165240);
    this.actionText.setTextColor(getResources().getColor(2131296340));
    this.actionText.setBackgroundResource(2130838234);
  }

  public void setData(RecChnCardData paramRecChnCardData)
  {
    this.cardData = paramRecChnCardData;
    // A null argument clears cardData but leaves the views showing the previous item's values.
    if (this.cardData != null)
    {
      initViews();
      // The placeholder shown until the cover loads follows night mode as it is at bind time.
      if (HipuApplication.getInstance().nightMode)
        this.coverImage.setDefaultImageResId(2130837732);
      else
        this.coverImage.setDefaultImageResId(2130837731);
      this.coverImage.setImageUrl(this.cardData.channel.image, 4, false);
      this.titleText.setText(this.cardData.channel.name);
      this.sourceText.setText(this.cardData.channel.summary);
      // Only the first content entry is used. Its object becomes timeText's tag even when it is
      // null.
      CardContent localCardContent = this.cardData.contents.get(0);
      if (localCardContent != null)
        this.timeText.setText(localCardContent.title);
      this.timeText.setTag(localCardContent);
      // With no user channel list loaded, subscribed and the button keep their values from the
      // previous bind.
      if (ChannelManager.getInstance().getUserChannels() != null)
      {
        this.subscribed = ChannelManager.getInstance().getUserChannels().hasChannel(this.cardData.channel);
        updateButtonState();
      }
    }
  }

  public void setParent(RankListener paramRankListener)
  {
    this.parentCard = paramRankListener;
  }
}
