/*
 * Header card that shows a title with an optional icon. setItemData stores the values, looks up
 * the child views on its first call and then binds them. This means the layout holding R.id.title
 * and R.id.icon must already be attached when setItemData first runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdAdNetworkImageView;

import unnamed.NewsListHost;

public class AdvancedSearchHeaderCardView extends LinearLayout
{
  private String iconUrl;
  private NewsListHost itemData = null;
  private YdAdNetworkImageView iconView = null;
  private TextView titleView = null;
  private String title;
  public boolean viewsInitialized = false;

  @TargetApi(11)
  public AdvancedSearchHeaderCardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public AdvancedSearchHeaderCardView(Context paramContext)
  {
    this(paramContext, null);
  }

  public AdvancedSearchHeaderCardView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  private void bindData()
  {
    // A null or empty URL hides the icon with GONE, so it takes no space in the header. Otherwise
    // the icon is made visible and loaded from the URL.
    if (TextUtils.isEmpty(this.iconUrl))
    {
      this.iconView.setVisibility(View.GONE);
    }
    else
    {
      this.iconView.setVisibility(View.VISIBLE);
      this.iconView.setImageUrl(this.iconUrl, 0, true);
    }
    this.titleView.setText(this.title);
  }

  private void initViews()
  {
    // The flag makes the view lookups happen once per instance; later calls reuse the cached
    // TextView and image view.
    if (!this.viewsInitialized)
    {
      this.viewsInitialized = true;
      this.titleView = ((TextView)findViewById(R.id.title));
      this.iconView = ((YdAdNetworkImageView)findViewById(R.id.icon));
    }
  }

  public void setItemData(NewsListHost paramNewsListHost, String paramString1, String paramString2)
  {
    this.itemData = paramNewsListHost;
    this.title = paramString1;
    this.iconUrl = paramString2;
    initViews();
    bindData();
  }
}
