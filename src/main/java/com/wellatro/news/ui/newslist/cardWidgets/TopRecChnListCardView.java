/*
 * List card that shows up to four channel names from a TopChannelListData in fixed slots.
 * setItemData stores the item, casts its data, looks up the slot views once, and binds them: slots
 * with a channel are shown with its name and the rest are hidden. Tapping a name maps the view id
 * back to its slot and copies that channel into a new ChannelInfo. It then opens either the
 * booked-channel screen or the general content list, depending on whether the user's channel list
 * already holds the channel, and records a click event with the channel's id and name.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.ChannelInfo;
import unnamed.ChannelItem2;
import unnamed.ChannelManager;
import unnamed.EventTracker;
import unnamed.ListItem;
import unnamed.TopChannelListData;

public class TopRecChnListCardView extends LinearLayout
  implements View.OnClickListener
{
  /**
   * Parallel to itemViews, so index i in both arrays is the same slot.
   */
  private TextView[] channelTitles = new TextView[4];
  private ListItem itemData = null;
  private View[] itemViews = new View[4];
  private NewsListView listView = null;
  private TopChannelListData channelData = null;
  public boolean viewsInitialized = false;

  public TopRecChnListCardView(Context paramContext)
  {
    this(paramContext, null);
  }

  public TopRecChnListCardView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @TargetApi(11)
  public TopRecChnListCardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  private void bindChannels()
  {
    // Nothing is bound without both the item and its data, so the slots stay as they were.
    if ((this.itemData == null) || (this.channelData == null))
      return;
    int i = 0;
    ChannelItem2 localChannelItem2;
    // For example, with 2 channels slots 0 and 1 are shown and named, and the next loop hides
    // slots 2 and 3. With 6 channels only the first 4 are used.
    while ((i < this.channelData.channels.size()) && (i < 4))
    {
      localChannelItem2 = this.channelData.channels.get(i);
      this.itemViews[i].setVisibility(View.VISIBLE);
      this.channelTitles[i].setText(localChannelItem2.name);
      i++;
    }
    // hide the slots without a channel
    while (i < 4)
    {
      this.itemViews[i].setVisibility(View.GONE);
      i++;
    }
  }

  private void initViews()
  {
    if (!this.viewsInitialized)
    {
      this.itemViews[0] = findViewById(2131427438);
      this.channelTitles[0] = ((TextView)findViewById(2131427566));
      this.itemViews[1] = findViewById(2131427441);
      this.channelTitles[1] = ((TextView)findViewById(2131427535));
      this.itemViews[2] = findViewById(2131427444);
      this.channelTitles[2] = ((TextView)findViewById(2131427536));
      this.itemViews[3] = findViewById(2131427447);
      this.channelTitles[3] = ((TextView)findViewById(2131427567));
      // The listeners go on the title views, not the slot containers, so onClick receives a
      // title's id.
      for (int i = 0; i < 4; i++)
        this.channelTitles[i].setOnClickListener(this);
      this.viewsInitialized = true;
    }
  }

  @Override
  public void onClick(View paramView)
  {
    // Ids map back to slot indexes in the same order that initViews assigned them. Any other id
    // gives -1 and is ignored.
    int i = paramView.getId();
    int k;
    if (i == 2131427566)
      k = 0;
    else if (i == 2131427535)
      k = 1;
    else if (i == 2131427536)
      k = 2;
    else if (i == 2131427567)
      k = 3;
    else
      k = -1;
    if (k >= 0)
    {
      ChannelItem2 localChannelItem2 = this.channelData.channels.get(k);
      // Only id, name and image are copied, and that copy is what the membership check and the
      // launch receive.
      ChannelInfo localChannelInfo = new ChannelInfo();
      localChannelInfo.id = localChannelItem2.id;
      localChannelInfo.name = localChannelItem2.name;
      localChannelInfo.image = localChannelItem2.image;
      // A channel already in the user's list opens BookedChannelContentActivity. Any other channel
      // opens ContentListActivity.
      if (!ChannelManager.getInstance().getUserChannels().hasChannel(localChannelInfo))
        ContentListActivity.launch((Activity)paramView.getContext(), localChannelInfo, 0);
      else
        BookedChannelContentActivity.launch((Activity)paramView.getContext(), localChannelInfo, 0);
      // The event is tracked after the launch, under the name clickChannel with this card's name
      // as its source label.
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("channelid", localChannelInfo.id);
      localContentValues.put("channelname", localChannelInfo.name);
      EventTracker.trackEvent(paramView.getContext(), "clickChannel", "TopRecChnListCard", localContentValues);
    }
  }

  public void setItemData(NewsListView paramNewsListView, ListItem paramListItem)
  {
    this.listView = paramNewsListView;
    this.itemData = paramListItem;
    // The cast requires TopChannelListData. initViews must run before bindChannels, which writes
    // to the slot views.
    this.channelData = ((TopChannelListData)paramListItem.data);
    initViews();
    bindChannels();
  }
}
