/*
 * Card that pairs an app group with a news item. The group appears as an image, a name and a
 * count, and the news item can add an image shown only on Wi-Fi. The constructors inflate
 * card_app_with_news when the context is an Activity. setItemData keeps the BookGroupCard, then
 * hands the item to NewsBaseCardView. A tap on the append button reports the click and opens the
 * group's home screen. A tap on the row goes through handleClick, which may schedule a feedback
 * guide. It then opens the article in NewsActivity, or in a web view for display type 3.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.ActionLogger;
import unnamed.AppManager;
import unnamed.ArticleItem;
import unnamed.BadFeedbackPopup;
import unnamed.BookGroupCard;
import unnamed.ListDataSource;
import unnamed.ListItem;
import unnamed.NetworkUtil;
import unnamed.NewsListHost;
import unnamed.PopupTipManager;
import unnamed.ToastUtil;

public class AppCardWithNewsView extends NewsBaseCardView
{
  public int cardType = 47;
  protected Activity activity;
  protected ImageView addAppIcon = null;
  protected BookGroupCard cardData = null;
  protected TextView checkAppText = null;
  protected LayoutInflater inflater;
  View newsImageFrame = null;
  protected YdRoundedImageView appImage = null;
  protected FrameLayout btnAppend = null;
  protected TextView appName = null;
  protected TextView describe = null;
  private YdNetworkImageView newsImage = null;

  public AppCardWithNewsView(Context paramContext)
  {
    super(paramContext);
    inflateLayout(paramContext);
  }

  public AppCardWithNewsView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    inflateLayout(paramContext);
  }

  @Override
  protected void bindData()
  {
    super.bindData();
    // Empty fields are hidden in two ways. The app image uses GONE, while the name and count use
    // INVISIBLE, so those text rows keep their space.
    if (TextUtils.isEmpty(this.cardData.imageUrl))
    {
      this.appImage.setVisibility(View.GONE);
    }
    else
    {
      this.appImage.setVisibility(View.VISIBLE);
      // The boolean passed along with the URL depends only on whether the URL starts with http:.
      if (this.cardData.imageUrl.startsWith("http:"))
        this.appImage.setImageUrl(this.cardData.imageUrl, 3, true);
      else
        this.appImage.setImageUrl(this.cardData.imageUrl, 3, false);
    }
    if (TextUtils.isEmpty(this.cardData.groupName))
    {
      this.appName.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.appName.setVisibility(View.VISIBLE);
      this.appName.setText(this.cardData.groupName);
    }
    if (TextUtils.isEmpty(this.cardData.bookCount))
    {
      this.describe.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.describe.setVisibility(View.VISIBLE);
      this.describe.setText(this.cardData.bookCount);
    }
    // Unlike the app image above, this check uses the news item's image, not the card's, and it
    // also requires Wi-Fi. Otherwise the frame is collapsed.
    if ((NetworkUtil.isWifiNetwork()) && (!TextUtils.isEmpty(this.newsItem.image)))
    {
      this.newsImageFrame.setVisibility(View.VISIBLE);
      adjustImageSize(this.newsImage);
      this.newsImage.setVisibility(View.VISIBLE);
      loadImage(this.newsImage, this.newsItem.image, 3, false);
    }
    else
    {
      this.newsImageFrame.setVisibility(View.GONE);
    }
    // Every bind shows the check text and hides the add icon.
    showCheckButton();
  }

  @Override
  protected void bindViews()
  {
    super.bindViews();
    this.newsImage = ((YdNetworkImageView)findViewById(R.id.news_image));
    this.appImage = ((YdRoundedImageView)findViewById(R.id.app_image));
    this.appName = ((TextView)findViewById(R.id.app_name));
    this.describe = ((TextView)findViewById(R.id.describe));
    this.btnAppend = ((FrameLayout)findViewById(R.id.btn_append));
    // Only the append button and the row use this view as their listener; onClick then splits the
    // taps between them.
    this.btnAppend.setOnClickListener(this);
    this.addAppIcon = ((ImageView)findViewById(R.id.add_app));
    this.checkAppText = ((TextView)findViewById(R.id.check_app));
    this.newsImageFrame = findViewById(R.id.news_image_frame);
    findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
  }

  public void handleClick(View paramView)
  {
    int i = paramView.getId();
    if (i == R.id.btnToggle)
    {
      showFeedbackMenu(this.toggleButton.getRootView(), findViewById(R.id.btnToggle));
    }
    else if (i == R.id.btnDelete)
    {
      onDeleteClicked();
    }
    else if (i == R.id.channel_news_normal_item)
    {
      if ((this.deletePopup != null) && (this.deletePopup.isShowing()))
      {
        dismissDeletePopup();
      }
      else if (this.newsItem != null)
      {
        // The feedback guide is scheduled at the toggle button's on-screen position only when the
        // toggle is visible and shouldShowBadFeedbackTip returns false.
        if ((this.toggleButton != null) && (this.toggleButton.getVisibility() == View.VISIBLE) && (!PopupTipManager.getInstance().shouldShowBadFeedbackTip()))
        {
          int[] arrayOfInt = new int[2];
          this.toggleButton.getLocationOnScreen(arrayOfInt);
          BadFeedbackPopup.scheduleGuide(this.toggleButton.getRootView(), this.toggleButton, arrayOfInt[0], arrayOfInt[1], this.newsItem.itemId);
        }
        // The click count goes up on every row tap that reaches here. The host is told about the
        // item after the detail screen has been started.
        PopupTipManager.getInstance().incrementClickCount();
        openDetail(false);
        this.listContext.onItemClicked(this.newsItem);
      }
    }
  }

  public void inflateLayout(Context paramContext)
  {
    if ((paramContext instanceof Activity))
    {
      this.activity = ((Activity)paramContext);
      this.inflater = LayoutInflater.from(paramContext);
      this.inflater.inflate(R.layout.card_app_with_news, this);
    }
  }

  @Override
  public void onClick(View paramView)
  {
    // Taps on the append button skip handleClick; every other id goes through it, including toggle
    // and delete.
    if (paramView.getId() == R.id.btn_append)
      openAppHomepage(paramView);
    else
      handleClick(paramView);
  }

  public void openAppHomepage(View paramView)
  {
    // Needs bound views, the append button's id and card data; if any is missing, the tap does
    // nothing.
    if ((this.appImage != null) && (paramView.getId() == R.id.btn_append) && (this.cardData != null))
    {
      ActionLogger localActionLogger = new ActionLogger(null);
      // The card's contentType is used as the report source, instead of a fixed string.
      localActionLogger.reportCardClick(this.cardData.groupId, this.cardData.contentType, this.cardData.impId, this.cardData.statsExtra);
      localActionLogger.dispatch();
      if ((this.activity instanceof Activity))
        NavibarHomeActivity.launch(this.activity, this.cardData.groupId, null, false);
      else
        ToastUtil.showToast(this.activity.getString(R.string.app_recommend_goto_homepage), true);
    }
  }

  @Override
  public void setItemData(NewsListHost paramNewsListHost, ListItem paramListItem, boolean paramBoolean, int paramInt)
  {
    if ((paramListItem.data instanceof BookGroupCard))
      this.cardData = ((BookGroupCard)paramListItem.data);
    super.setItemData(paramNewsListHost, paramListItem, paramBoolean, paramInt);
  }

  public void showCheckButton()
  {
    this.checkAppText.setVisibility(View.VISIBLE);
    this.addAppIcon.setVisibility(View.GONE);
  }

  private void openDetail(boolean paramBoolean)
  {
    if (this.newsItem != null)
    {
      ContentValues localContentValues = new ContentValues();
      if (!TextUtils.isEmpty(this.newsItem.logMeta))
        localContentValues.put("logmeta", this.newsItem.logMeta);
      if (!TextUtils.isEmpty(this.newsItem.impId))
        localContentValues.put("impid", this.newsItem.impId);
      localContentValues.put("itemid", this.newsItem.itemId);
      // Both analytics events fire before the branch, so they are logged for web opens and native
      // opens alike.
      Analytics.logEvent(3004, null, this.newsItem);
      Analytics2.onEvent(getContext(), "clickListDoc");
      // display type 3 opens in the web view instead of the news page
      if (this.newsItem.displayType == 3)
      {
        openUrl(this.newsItem);
      }
      else
      {
        Intent localIntent = new Intent(getContext(), NewsActivity.class);
        // The document id comes from the card, while the impression id and log meta come from the
        // news item.
        localIntent.putExtra("docid", this.cardData.docId);
        localIntent.putExtra("source_type", this.listContext.getSourceType());
        localIntent.putExtra("channelid", this.listContext.getChannelId());
        localIntent.putExtra("keywords", this.listContext.getKeyword());
        localIntent.putExtra("wordId", this.listContext.getWordId());
        localIntent.putExtra("sourcename", this.listContext.getSourceName());
        localIntent.putExtra("impid", this.newsItem.impId);
        localIntent.putExtra("logmeta", this.newsItem.logMeta);
        // This extra is added only when the caller asks to jump to comments; handleClick always
        // passes false.
        if (paramBoolean)
          localIntent.putExtra("scroll_to_comment", true);
        // Push meta is attached only when it carries a non-empty push id.
        if ((this.listContext.getPushMeta() != null) && (!TextUtils.isEmpty(this.listContext.getPushMeta().pushId)))
          localIntent.putExtra("push_meta", this.listContext.getPushMeta());
        ListDataSource localListDataSource = this.listContext.getDataSource();
        // The list's data source is placed on the AppManager singleton before the activity starts.
        // A null source leaves the previous value there.
        if (localListDataSource != null)
          AppManager.getInstance().currentDataSource = localListDataSource;
        // The new screen slides in from the right while the list stays put, and then onNewsOpened
        // runs.
        this.listContext.startActivityWithTransition(localIntent, R.anim.slide_in_right, R.anim.stay, -1);
        onNewsOpened();
      }
    }
  }

  private void openUrl(ArticleItem paramArticleItem)
  {
    // If the item has no URL, nothing opens.
    if (!TextUtils.isEmpty(paramArticleItem.url))
    {
      Intent localIntent = new Intent(getContext(), HipuWebViewActivity.class);
      localIntent.putExtra("url", paramArticleItem.url);
      getContext().startActivity(localIntent);
    }
  }
}
