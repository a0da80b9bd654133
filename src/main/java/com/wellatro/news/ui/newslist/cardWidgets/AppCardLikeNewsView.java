/*
 * Shows an app card as a news-style row, building on NewsBaseCardView. Each constructor inflates
 * card_news_item into this view when the context is an Activity. setItemData keeps the AppCard
 * before handing the item to the base class. The bindViews and bindData overrides add a preview
 * image that appears only on Wi-Fi, plus an app tag badge. A tap on the row either closes an open
 * delete popup or opens the card. Opening reports the click with a source string chosen from the
 * card's content type, then launches the home screen for the card's group.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.ActionLogger;
import unnamed.AppCard;
import unnamed.ListItem;
import unnamed.NetworkUtil;
import unnamed.NewsListHost;
import unnamed.ToastUtil;

public class AppCardLikeNewsView extends NewsBaseCardView
{
  /**
   * Report code that goes with source. openAppCard sets 62 for the newslike view type and 65 for
   * the add type.
   */
  public int sourceCode = 62;
  protected Activity activity;
  protected AppCard cardData = null;
  protected LayoutInflater inflater;
  View newsImageFrame = null;
  protected YdNetworkImageView newsImage = null;
  protected String source = "recommend_appcard_view_newslike";

  public AppCardLikeNewsView(Context paramContext)
  {
    super(paramContext);
    inflateLayout(paramContext);
  }

  public AppCardLikeNewsView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    inflateLayout(paramContext);
  }

  /**
   * Adding 0.5 before truncating rounds to the nearest pixel. At density 2.0, 30 dp gives 60 px
   * and 12 dp gives 24 px.
   */
  public static int dpToPx(Context paramContext, float paramFloat)
  {
    return (int)(paramContext.getResources().getDisplayMetrics().density * paramFloat + 0.5F);
  }

  @Override
  protected void bindViews()
  {
    super.bindViews();
    findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
    this.newsImage = ((YdNetworkImageView)findViewById(R.id.news_image));
    this.newsImageFrame = findViewById(R.id.news_image_frame);
  }

  @Override
  protected void bindBottomPanel(ViewGroup parent)
  {
    // Passes this view, not the given parent, to the base. Afterwards the toggle button is hidden
    // unless toggleEnabled is set.
    super.bindBottomPanel(this);
    if (!toggleEnabled)
      toggleButton.setVisibility(GONE);
  }

  @Override
  public void setItemData(NewsListHost paramNewsListHost, ListItem paramListItem, boolean paramBoolean, int paramInt)
  {
    // Only AppCard data replaces cardData; any other data type leaves the previous card in place.
    if ((paramListItem.data instanceof AppCard))
      this.cardData = ((AppCard)paramListItem.data);
    super.setItemData(paramNewsListHost, paramListItem, paramBoolean, paramInt);
  }

  @Override
  protected void bindData()
  {
    super.bindData();
    // The preview shows only on Wi-Fi and only when the card has an image URL. In every other case
    // the whole frame is collapsed with GONE.
    if ((this.cardData != null) && (!TextUtils.isEmpty(this.cardData.image)) && (NetworkUtil.isWifiNetwork()))
    {
      adjustImageSize(this.newsImage);
      this.newsImageFrame.setVisibility(View.VISIBLE);
      this.newsImage.setVisibility(View.VISIBLE);
      loadImage(this.newsImage, this.newsItem.image, 3, false);
    }
    else
    {
      this.newsImageFrame.setVisibility(View.GONE);
    }
    if (this.cardData.hasAppTag)
    {
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.hotFlagView.getLayoutParams();
      // Resizes the hot-flag slot to 30 by 12 dp for the app tag drawable. The source channel tag
      // is hidden so the two badges never show together.
      localLayoutParams.width = dpToPx(getContext(), 30.0F);
      localLayoutParams.height = dpToPx(getContext(), 12.0F);
      this.hotFlagView.setImageResource(R.drawable.list_tag_app);
      this.hotFlagView.setVisibility(View.VISIBLE);
      if (this.sourceChannelTagView != null)
        this.sourceChannelTagView.setVisibility(View.GONE);
    }
    else
    {
      this.hotFlagView.setVisibility(View.GONE);
    }
  }

  public void inflateLayout(Context paramContext)
  {
    if ((paramContext instanceof Activity))
    {
      this.activity = ((Activity)paramContext);
      this.inflater = LayoutInflater.from(paramContext);
      this.inflater.inflate(R.layout.card_news_item, this);
    }
  }

  @Override
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    // Delete goes to the base handler. Only a tap on the row itself is handled here; other ids are
    // ignored.
    if (i == R.id.btnDelete)
    {
      super.onClick(paramView);
    }
    else if (i == R.id.channel_news_normal_item)
    {
      if ((this.deletePopup != null) && (this.deletePopup.isShowing()))
        dismissDeletePopup();
      else if (this.cardData != null)
        openAppCard();
    }
  }

  public void openAppCard()
  {
    if (this.cardData != null)
    {
      getContext();
      // The content type is compared ignoring case. If it matches neither known type, the current
      // source and sourceCode stay as they were.
      boolean bool1 = this.cardData.contentType.equalsIgnoreCase("recommend_appcard_view_newslike");
      if (bool1)
      {
        this.sourceCode = 62;
        this.source = "recommend_appcard_view_newslike";
      }
      boolean bool2 = this.cardData.contentType.equalsIgnoreCase("recommend_appcard_add_newslike");
      if (bool2)
      {
        this.sourceCode = 65;
        this.source = "recommend_appcard_add_newslike";
      }
      // A non-empty docId is stored on the application object as pendingDocId before the click is
      // reported and navigation starts.
      if (!TextUtils.isEmpty(this.cardData.docId))
        HipuApplication.getInstance().pendingDocId = this.cardData.docId;
      ActionLogger localActionLogger = new ActionLogger(null);
      localActionLogger.reportCardClick(this.cardData.itemId, this.source, this.cardData.impId, this.cardData.statsExtra);
      localActionLogger.dispatch();
      if ((this.activity instanceof Activity))
        NavibarHomeActivity.launch(this.activity, this.cardData.groupId, null, false);
      else
        ToastUtil.showToast(this.activity.getString(R.string.app_recommend_goto_homepage), true);
    }
  }
}
