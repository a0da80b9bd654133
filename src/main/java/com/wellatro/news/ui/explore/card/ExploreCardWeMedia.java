/*
 * Card that shows four media entries in fixed slots below a header with a title and a more view.
 * The first setData looks up all child views once, scales the header text, sets the label text and
 * icon, and attaches one listener to the more view and another to all four slot containers. Only
 * the first setData on an instance resets the data and fills the slots, pulling items in order
 * from next() and tagging each slot container with its item. Later calls replace the data and
 * source name without redrawing the slots. The active WeMediaAction is shared by default and read
 * through the static getWeMediaAction.
 */
package com.wellatro.news.ui.explore.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DefaultWeMediaAction;
import unnamed.WeMediaAction;
import unnamed.WeMediaItem;
import unnamed.WeMediaData;
import unnamed.WeMediaMoreClickListener;
import unnamed.WeMediaThumbClickListener;

public class ExploreCardWeMedia extends LinearLayout
{
  /**
   * A single static instance used by every card until setWeMediaAction supplies another one.
   */
  static WeMediaAction defaultAction = new DefaultWeMediaAction();
  private WeMediaAction action = defaultAction;
  ImageView iconView = null;
  TextView labelText = null;
  private WeMediaData cardData;
  private View headerView;
  private TextView headerTitle;
  /**
   * True until the first setData fills the thumbnails. Nothing resets it, so a reused view keeps
   * the entries from its first data object.
   */
  private boolean firstBind = true;
  private View moreView;
  View.OnClickListener moreClickListener = new WeMediaMoreClickListener(this);
  public String sourceName = null;
  View.OnClickListener thumbClickListener = new WeMediaThumbClickListener(this);
  /**
   * The three arrays are parallel, so index i in each is the same slot. Their length of 4 must
   * match the loop in bindThumbnails.
   */
  private TextView[] thumbTitles = new TextView[4];
  private View[] thumbViews = new View[4];
  private YdNetworkImageView[] thumbnails = new YdNetworkImageView[4];
  /**
   * Guards initViews so the lookups run once, on the first setData. It is held as a boxed Boolean.
   */
  private Boolean viewsInitialized = Boolean.valueOf(false);

  public ExploreCardWeMedia(Context paramContext)
  {
    super(paramContext);
  }

  public ExploreCardWeMedia(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @TargetApi(11)
  public ExploreCardWeMedia(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  @TargetApi(21)
  public ExploreCardWeMedia(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2)
  {
    super(paramContext, paramAttributeSet, paramInt1, paramInt2);
  }

  /**
   * Static accessor for the private action field, giving outside code the strategy that this card
   * uses.
   */
  public static WeMediaAction getWeMediaAction(ExploreCardWeMedia paramExploreCardWeMedia)
  {
    return paramExploreCardWeMedia.action;
  }

  private void initViews()
  {
    if (!this.viewsInitialized.booleanValue())
    {
      this.viewsInitialized = Boolean.valueOf(true);
      this.headerView = findViewById(2131427754);
      this.headerTitle = ((TextView)this.headerView.findViewById(2131427413));
      this.headerTitle.setTextSize(HipuApplication.getInstance().getScaledTextSize(13.0F));
      this.moreView = this.headerView.findViewById(2131427743);
      this.moreView.setOnClickListener(this.moreClickListener);
      ((TextView)findViewById(2131427744)).setTextSize(HipuApplication.getInstance().getScaledTextSize(13.0F));
      this.thumbnails[0] = ((YdNetworkImageView)findViewById(2131427756));
      this.thumbnails[1] = ((YdNetworkImageView)findViewById(2131427760));
      this.thumbnails[2] = ((YdNetworkImageView)findViewById(2131427764));
      this.thumbnails[3] = ((YdNetworkImageView)findViewById(2131427768));
      this.thumbTitles[0] = ((TextView)findViewById(2131427758));
      this.thumbTitles[1] = ((TextView)findViewById(2131427762));
      this.thumbTitles[2] = ((TextView)findViewById(2131427766));
      this.thumbTitles[3] = ((TextView)findViewById(2131427770));
      this.thumbViews[0] = findViewById(2131427755);
      this.thumbViews[0].setOnClickListener(this.thumbClickListener);
      this.thumbViews[1] = findViewById(2131427759);
      this.thumbViews[1].setOnClickListener(this.thumbClickListener);
      this.thumbViews[2] = findViewById(2131427763);
      this.thumbViews[2].setOnClickListener(this.thumbClickListener);
      this.thumbViews[3] = findViewById(2131427767);
      this.thumbViews[3].setOnClickListener(this.thumbClickListener);
      this.labelText = ((TextView)findViewById(2131427744));
      this.iconView = ((ImageView)findViewById(2131427436));
      this.labelText.setText(2131165758);
      this.iconView.setImageResource(2130837593);
    }
  }

  /**
   * With a true flag, reset() is called first. Then next() is called exactly four times, once per
   * slot in order, so slot 0 gets the first item returned.
   */
  private void bindThumbnails(boolean paramBoolean)
  {
    if (paramBoolean)
      this.cardData.reset();
    // each slot takes the next item from the card data
    for (int i = 0; i < 4; i++)
    {
      WeMediaItem localWeMediaItem = this.cardData.next();
      this.thumbnails[i].setImageUrl(localWeMediaItem.imageUrl, 2, true);
      this.thumbTitles[i].setText(localWeMediaItem.name);
      this.thumbViews[i].setTag(localWeMediaItem);
    }
  }

  public void setData(WeMediaData paramWeMediaData, String paramString)
  {
    initViews();
    this.sourceName = paramString;
    // The header title is a fixed string resource. The source name is only stored, not shown.
    this.headerTitle.setText(getResources().getString(2131165817));
    this.cardData = paramWeMediaData;
    if (this.firstBind)
    {
      bindThumbnails(true);
      this.firstBind = false;
    }
  }

  public void setWeMediaAction(WeMediaAction paramWeMediaAction)
  {
    // A null argument keeps the current action instead of clearing it.
    if (paramWeMediaAction != null)
      this.action = paramWeMediaAction;
  }
}
