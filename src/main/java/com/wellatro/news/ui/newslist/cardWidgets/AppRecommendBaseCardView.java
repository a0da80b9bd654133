/*
 * Abstract base for app recommendation cards backed by a ChannelCard. Construction captures the
 * Activity, the night-mode flag and an inflater, then asks the subclass to inflate its layout.
 * setItemData works only with ChannelCard data. It looks up the shared views once and lets the
 * subclass find its own. It then binds the image, name, description, extra info and style, in that
 * order. Tapping the append button reports the click and launches the channel's home screen.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.ActionLogger;
import unnamed.AppManager;
import unnamed.ChannelCard;
import unnamed.ListItem;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public abstract class AppRecommendBaseCardView extends RelativeLayout
  implements View.OnClickListener
{
  public int cardType = 47;
  protected Activity activity;
  protected ChannelCard appData = null;
  protected YdRoundedImageView appImage = null;
  protected TextView describe = null;
  protected TextView appName = null;
  protected boolean nightMode = false;
  protected LayoutInflater inflater;
  private View middleDivider = null;
  protected NewsListHost itemData = null;
  /**
   * Guards the one-time view lookup. It is set on the first ChannelCard bind and is never cleared.
   */
  protected boolean dataBound = false;
  protected ListItem cardItem = null;
  protected String reportSource = "appcard";

  @TargetApi(11)
  public AppRecommendBaseCardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    // inflateLayout is called from inside the constructor, so subclass field initializers have not
    // yet run when it executes.
    init(paramContext);
  }

  public AppRecommendBaseCardView(Context paramContext)
  {
    this(paramContext, null);
  }

  public AppRecommendBaseCardView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }

  private void bindContent()
  {
    bindImage();
    bindText();
  }

  private void bindImage()
  {
    if (this.middleDivider != null)
    {
      // Divider visibility follows each bound item, so a recycled view picks up the new setting;
      // INVISIBLE keeps the divider's space.
      if (this.cardItem.hideDivider)
        this.middleDivider.setVisibility(View.INVISIBLE);
      else
        this.middleDivider.setVisibility(View.VISIBLE);
    }
    // An empty URL shows the placeholder resource instead of loading an image.
    if (TextUtils.isEmpty(this.appData.imageUrl))
      this.appImage.setDefaultImageResId(R.drawable.article_placeholder);
    else if (this.appData.imageUrl.startsWith("http:"))
      this.appImage.setImageUrl(this.appData.imageUrl, 3, true);
    else
      this.appImage.setImageUrl(this.appData.imageUrl, 3, false);
  }

  private void bindText()
  {
    if (TextUtils.isEmpty(this.appData.name))
    {
      this.appName.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.appName.setVisibility(View.VISIBLE);
      this.appName.setText(this.appData.name);
    }
    if (TextUtils.isEmpty(this.appData.description))
    {
      this.describe.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.describe.setVisibility(View.VISIBLE);
      this.describe.setText(this.appData.description);
    }
    // The subclass hooks run after the common text is set: bindExtraInfo first, then applyStyle.
    bindExtraInfo();
    applyStyle();
  }

  private void bindViewsOnce()
  {
    if (!this.dataBound)
    {
      this.dataBound = true;
      this.appImage = ((YdRoundedImageView)findViewById(R.id.app_image));
      this.appName = ((TextView)findViewById(R.id.app_name));
      this.describe = ((TextView)findViewById(R.id.describe));
      this.middleDivider = findViewById(R.id.middleDivider);
      bindViews();
    }
  }

  public abstract void applyStyle();

  public abstract void bindExtraInfo();

  public abstract void bindViews();

  public abstract void inflateLayout();

  public void init(Context paramContext)
  {
    // With a non-Activity context nothing is inflated and activity stays null.
    if ((paramContext instanceof Activity))
    {
      this.activity = ((Activity)paramContext);
      this.nightMode = ThemeManager.getInstance().isNightMode();
      this.inflater = LayoutInflater.from(paramContext);
      inflateLayout();
    }
  }

  @Override
  public void onClick(View paramView)
  {
    if ((this.appImage != null) && (paramView.getId() == R.id.btn_append) && (this.appData != null))
    {
      // The source is appcard_view when the channel is already found in AppManager's channel list,
      // and appcard otherwise.
      if (AppManager.getInstance().getChannelList().findChannel(this.appData.itemId) != null)
        this.reportSource = "appcard_view";
      else
        this.reportSource = "appcard";
      ActionLogger localActionLogger = new ActionLogger(null);
      localActionLogger.reportCardClick(this.appData.itemId, this.reportSource, this.appData.impId, this.appData.statsExtra);
      localActionLogger.dispatch();
      if ((this.activity instanceof Activity))
        NavibarHomeActivity.launch(this.activity, this.appData.itemId, null, false);
      else
        ToastUtil.showToast(this.activity.getString(R.string.app_recommend_goto_homepage), true);
    }
  }

  public void setItemData(NewsListHost paramNewsListHost, ListItem paramListItem)
  {
    this.cardItem = paramListItem;
    // Null data or data that is not a ChannelCard leaves the card unbound, so it keeps whatever it
    // showed before.
    NewsItem localNewsItem = paramListItem.data;
    this.itemData = paramNewsListHost;
    if ((localNewsItem != null) && ((localNewsItem instanceof ChannelCard)))
    {
      this.appData = ((ChannelCard)localNewsItem);
      bindViewsOnce();
      bindContent();
    }
  }
}
