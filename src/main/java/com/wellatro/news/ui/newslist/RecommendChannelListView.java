/*
 * Shows a short list of recommended channels for a search keyword in a ListView. loadChannel sends
 * a RecommendChannelsRequest, and its answer comes back through loadCallback. On success that
 * callback passes the channel list to setNewsData; on failure or cancel it passes null.
 * setNewsData trims the list, drops duplicates and hands the result to the adapter. An optional
 * StatusListener is told when loading starts and stops and whether the result is empty.
 * initAdapter has to be called before any response arrives, because setNewsData writes to the
 * adapter without a null check.
 */
package com.wellatro.news.ui.newslist;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.ApiResponseListener;
import unnamed.ChannelItem;
import unnamed.ChannelListAdapter2;
import unnamed.RecommendChannelsRequest;

public class RecommendChannelListView extends ListView
{
  private ChannelListAdapter2 adapter;
  private boolean dataLoaded = false;
  private StatusListener statusListener = null;

  /**
   * Static, so one value caps every instance. It limits how many entries of the incoming list are
   * examined, not how many rows are kept.
   */
  public static int maxDisplayCount = 3;

  private ApiResponseListener loadCallback = new ApiResponseListener()
  {
    @Override
    public void onResponse(ApiResponse paramAnonymousApiResponse)
    {
      RecommendChannelsRequest localRecommendChannelsRequest = (RecommendChannelsRequest)paramAnonymousApiResponse;
      // Both the request status and the API result must report success. A failed outcome goes to
      // setNewsData(null), which ends loading and reports the list as empty.
      if ((localRecommendChannelsRequest.getRequestStatus().isSuccessful()) && (localRecommendChannelsRequest.getApiResult().isSuccessful()))
      {
        List<? extends ChannelItem> localList = localRecommendChannelsRequest.getChannels();
        if (localList != null)
        {
          dataLoaded = true;
          setNewsData(localList);
        }
      }
      else
      {
        setNewsData(null);
      }
    }

    @Override
    public void onCancel()
    {
      // A cancelled request is handled the same way as a failed one.
      setNewsData(null);
    }
  };

  public RecommendChannelListView(Context paramContext)
  {
    super(paramContext, null);
  }

  public RecommendChannelListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public RecommendChannelListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public void initAdapter(Activity paramActivity)
  {
    this.adapter = new ChannelListAdapter2(paramActivity);
    setAdapter(this.adapter);
  }

  public void loadChannel(String paramString)
  {
    // Cleared at the start of each load and set again only by a successful response with a
    // non-null list.
    dataLoaded = false;
    RecommendChannelsRequest localRecommendChannelsRequest = new RecommendChannelsRequest(this.loadCallback);
    localRecommendChannelsRequest.setSearchKeyword(paramString);
    localRecommendChannelsRequest.dispatch();
    if (this.statusListener != null)
      this.statusListener.setLoading(true);
  }

  public void setNewsData(List<? extends ChannelItem> paramList)
  {
    // Loading ends on every call, including null or empty input, before the list is examined.
    if (this.statusListener != null)
      this.statusListener.setLoading(false);
    if ((paramList != null) && (paramList.size() > 0))
    {
      ArrayList localArrayList = new ArrayList();
      HashSet localHashSet = new HashSet();
      int i = 0;
      while (true)
      {
        // The loop stops at whichever is smaller, maxDisplayCount or the list size. Example: with
        // the default 3 and ids A, A, B, C, only A, A and B are examined; the second A is skipped,
        // so the adapter gets two channels.
        if ((i >= maxDisplayCount) || (i >= paramList.size()))
        {
          // The adapter's channels are replaced only for a non-empty list. Null or empty input
          // leaves its previous channels in place and only reports empty.
          this.adapter.setChannels(localArrayList);
          this.adapter.notifyDataSetChanged();
          if (this.statusListener != null)
            this.statusListener.setEmpty(false);
          return;
        }
        ChannelItem localChannelItem = (ChannelItem)paramList.get(i);
        // items without an id are never treated as duplicates
        if ((localChannelItem.id == null) || (!localHashSet.contains(localChannelItem.id)))
        {
          localArrayList.add(localChannelItem);
          localHashSet.add(localChannelItem.id);
        }
        i++;
      }
    }
    if (this.statusListener != null)
      this.statusListener.setEmpty(true);
  }

  public void setStatusListener(StatusListener paramStatusListener)
  {
    this.statusListener = paramStatusListener;
  }

  public static abstract interface StatusListener
  {
    public abstract void setEmpty(boolean paramBoolean);

    public abstract void setLoading(boolean paramBoolean);
  }
}
