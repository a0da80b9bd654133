/*
 * List card for one search result. setItemData keeps the list view and item, casts the item's data
 * to AdvancedSearchData, looks up three text views once, and binds the title, subtitle and tag.
 * Binding also makes the card its own click listener. A click opens an activity chosen by the
 * result's type string and passes its target as an extra. An empty target or any type other than
 * the three handled ones does nothing on click.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.AdvancedSearchData;
import unnamed.ListItem;
import unnamed.Logger;

public class AdvancedSearchCardView extends RelativeLayout
  implements View.OnClickListener
{
  /**
   * Public once-only flag for initViews. The text view fields are null until it turns true.
   */
  public boolean viewsInitialized = false;
  private ListItem itemData = null;
  private NewsListView listView = null;
  private AdvancedSearchData searchData = null;
  private TextView subtitleText = null;
  private TextView tagText = null;
  private TextView titleText = null;

  /**
   * Delegates to the two-argument constructor with no attributes.
   */
  public AdvancedSearchCardView(Context paramContext)
  {
    this(paramContext, null);
  }

  public AdvancedSearchCardView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @TargetApi(11)
  public AdvancedSearchCardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  private void bindData()
  {
    if (this.itemData != null)
    {
      this.titleText.setText(this.searchData.title);
      // Visibility is set on every bind, so a view hidden for an earlier item is shown again
      // when the new item has text for it.
      if (TextUtils.isEmpty(this.searchData.subtitle))
        this.subtitleText.setVisibility(View.GONE);
      else
      {
        this.subtitleText.setVisibility(View.VISIBLE);
        this.subtitleText.setText(this.searchData.subtitle);
      }
      if (TextUtils.isEmpty(this.searchData.tag))
        this.tagText.setVisibility(View.GONE);
      else
      {
        this.tagText.setVisibility(View.VISIBLE);
        this.tagText.setText(this.searchData.tag);
      }
      // Registering the listener here also makes the card clickable. Before its first bind with an
      // item, taps do nothing.
      setOnClickListener(this);
    }
  }

  private void initViews()
  {
    if (!this.viewsInitialized)
    {
      this.viewsInitialized = true;
      this.titleText = ((TextView)findViewById(2131427413));
      this.subtitleText = ((TextView)findViewById(2131427475));
      this.tagText = ((TextView)findViewById(2131427555));
    }
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
  }

  @Override
  public void onClick(View paramView)
  {
    // TextUtils.isEmpty treats a null target and an empty one the same, and either ends the click
    // silently.
    if (!TextUtils.isEmpty(this.searchData.target))
    {
      Logger.debug("***", "advanced item clicked");
      Context localContext = getContext();
      // the target is a document id, a channel id or a url, depending on the type
      if ("article".equals(this.searchData.type))
      {
        Intent localIntent3 = new Intent(localContext, NewsActivity.class);
        localIntent3.putExtra("docid", this.searchData.target);
        localContext.startActivity(localIntent3);
      }
      else if ("channel".equals(this.searchData.type))
      {
        Intent localIntent2 = new Intent(localContext, ContentListActivity.class);
        localIntent2.putExtra("channelid", this.searchData.target);
        localContext.startActivity(localIntent2);
      }
      else if ("url".equals(this.searchData.type))
      {
        Intent localIntent1 = new Intent(localContext, HipuWebViewActivity.class);
        localIntent1.putExtra("url", this.searchData.target);
        localContext.startActivity(localIntent1);
      }
    }
  }

  public void setItemData(NewsListView paramNewsListView, ListItem paramListItem)
  {
    this.listView = paramNewsListView;
    this.itemData = paramListItem;
    // The cast requires the item to carry AdvancedSearchData. Any other data type throws
    // ClassCastException here.
    this.searchData = ((AdvancedSearchData)paramListItem.data);
    // initViews must come before bindData, which writes to the views it looks up.
    initViews();
    bindData();
  }
}
