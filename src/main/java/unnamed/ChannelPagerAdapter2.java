/*
 * Supplies one pager page per channel of the current channel group and keeps that page list in
 * step with the shared ChannelManager store. The channel list is filled from the store's
 * recommended channels for the group, falling back to its temporary channels, once at construction
 * and again whenever the store's listener fires or setGroup switches group. Each refill ends in
 * notifyDataSetChanged, which first moves cached fragments and their saved states to their
 * channel's new index. getItem picks a fragment class from the channel type and packs channel and
 * group identifiers into its arguments, while the tab strip reads per-tab drawables through
 * getParam. unregisterListener detaches the adapter from the store again.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.NaviTabDrawableParam;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelPagerAdapter2
  extends BaseChannelPagerAdapter
  implements PagerSlidingTabStrip.TabParamProvider
{
  /**
   * Used as the inflation context for the share header and as the host of the share popup.
   */
  Activity activity;
  private ChannelChangeListener channelChangeListener;
  /**
   * Page order of the adapter: index i here is page i. The list object is cleared and refilled in
   * place by loadChannels and refreshChannels rather than replaced.
   */
  private List<Channel> channels = new ArrayList();
  /**
   * Any change reported by the store reloads the whole channel list and notifies the pager; the
   * int and group arguments are not inspected.
   */
  private ChannelManager.ChannelChangeListener channelListener = new ChannelManager.ChannelChangeListener()
  {
    public void onChannelChanged(int paramAnonymousInt, ChannelGroup paramAnonymousGroupInfo)
    {
      ChannelPagerAdapter2.this.refreshChannels();
    }
  };
  private DataChangeListener dataChangeListener;
  /**
   * Group values stay null until setGroup runs; groupId selects which channels the store returns,
   * and both are copied into every news list fragment's arguments.
   */
  private String groupFromId = null;
  private String groupId = null;
  /**
   * Read by getItem to learn which page is currently shown.
   */
  ChannelPagerFragment host;
  
  public ChannelPagerAdapter2(FragmentManager paramFragmentManager, Activity paramActivity, ChannelPagerFragment paramChannelPagerFragment)
  {
    // Channels are loaded before the store listener is added, so the first list comes from
    // loadChannels and may trigger a sync when it is short.
    super(paramFragmentManager);
    this.activity = paramActivity;
    loadChannels();
    ChannelManager.getInstance().addChannelListener(this.channelListener);
    // host is assigned last, so getItem depends on the constructor having returned before the
    // pager asks for pages.
    this.host = paramChannelPagerFragment;
  }
  
  /**
   * Inflates a header in the night or day variant, scales its title from a 12-unit base size and
   * opens the share popup for this channel when the header is tapped. getItem calls it only for
   * non-local channels that isSpecialChannel accepts.
   */
  private void addShareHeader(BaseNewsListFragment paramBaseNewsListFragment, final Channel paramChannel)
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(this.activity);
    Object localObject;
    if (NightModeSettings.getInstance().isNightMode()) {
      localObject = localLayoutInflater.inflate(R.layout.list_header_channel_sharing_nt, null);
    } else {
      localObject = localLayoutInflater.inflate(R.layout.list_header_channel_sharing, null);
    }
    ((TextView)((View)localObject).findViewById(R.id.shareTitle)).setTextSize(HipuApplication.getInstance().getScaledTextSize(12.0F));
    ((View)localObject).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        ChannelPagerAdapter2.this.showSharePopup(ChannelPagerAdapter2.this.activity, paramChannel);
      }
    });
    paramBaseNewsListFragment.addHeaderView2((View)localObject);
  }
  
  /**
   * Decides whether getItem adds a share header; this body answers false for every channel.
   */
  private boolean isSpecialChannel(Channel paramChannel)
  {
    return false;
  }
  
  // Realigns the cached fragments and their saved states with the current channel order.
  private void reorderFragments()
  {
    // Both new lists are pre-filled with one null per channel so set(j, ...) works at any channel
    // index; pages with no matching old fragment stay null.
    ArrayList localArrayList1 = new ArrayList();
    ArrayList localArrayList2 = new ArrayList();
    for (int i = 0; i < getCount(); i++)
    {
      localArrayList1.add(null);
      localArrayList2.add(null);
    }
    // Pads savedStates to the fragment count so savedStates.get(i) below cannot run past its end.
    while (this.savedStates.size() < this.fragments.size()) {
      this.savedStates.add(null);
    }
    // Example: fragments [A for id "5", B for id "7"] with channels now ["7", "5", "9"] gives
    // fragments [B, A, null] and states moved the same way; fragments of removed channels and
    // fragments that are not news lists are dropped.
    for (int i = 0; i < this.fragments.size(); i++)
    {
      Fragment localFragment = this.fragments.get(i);
      if ((localFragment instanceof BaseNewsListFragment))
      {
        String str = ((BaseNewsListFragment)localFragment).getChannelId();
        if (this.channels != null)
        {
          for (int j = 0; j < this.channels.size(); j++)
          {
            // The first channel with the fragment's id wins; the break stops a second match from
            // also taking the fragment.
            if (this.channels.get(j).id.equals(str))
            {
              localArrayList1.set(j, localFragment);
              localArrayList2.set(j, this.savedStates.get(i));
              break;
            }
          }
        }
      }
    }
    this.fragments = localArrayList1;
    this.savedStates = localArrayList2;
  }
  
  /**
   * Darkens the home activity behind the popup when the host is NavibarHomeActivity, reports the
   * click, then shows a share popup whose dismissal removes the shade again.
   */
  private void showSharePopup(final Activity paramActivity, Channel paramChannel)
  {
    if ((paramActivity instanceof NavibarHomeActivity)) {
      ((NavibarHomeActivity)paramActivity).addShade();
    }
    AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "clickChannelSharing");
    SharePopup localSharePopup = new SharePopup(paramActivity, new ShareContent(paramChannel), -1, new PopupWindow.OnDismissListener()
    {
      public void onDismiss()
      {
        ((NavibarHomeActivity)paramActivity).removeShade();
      }
    }, null, false, false);
    // Share text slot 0 gets the text built for this channel.
    localSharePopup.setShareText(0, ShareTextUtil.buildChannelShareText(paramChannel), true);
    localSharePopup.show();
  }
  
  /**
   * Delegates to getItem, so every call builds a new fragment instead of returning a cached one.
   */
  @Override
  public Fragment createFragment(int position)
  {
    return getItem(position);
  }

  /**
   * Out-of-range positions and null channels give null. Type "picture_beauty" yields
   * NewsListFragment2 with list layout type 1; "url_channel" yields UrlChannelFragment for pinned
   * channels and a web view fragment with just the URL otherwise, both returning early; every
   * other type yields NewsListFragment.
   */
  public Fragment getItem(int paramInt)
  {
    if ((paramInt < 0) || (paramInt >= getCount())) {
      return null;
    }
    Channel localChannel = this.channels.get(paramInt);
    Fragment localPageTrackingFragment = null;
    if (localChannel != null)
    {
      Bundle localBundle = new Bundle();
      BaseNewsListFragment localBaseNewsListFragment;
      if ("picture_beauty".equals(localChannel.type))
      {
        localBaseNewsListFragment = new NewsListFragment2();
        localPageTrackingFragment = localBaseNewsListFragment;
        localBundle.putInt("listview_layout_type", 1);
      }
      else
      {
        if ("url_channel".equals(localChannel.type))
        {
          if (Channel.isPinnedChannel(localChannel))
          {
            localPageTrackingFragment = new UrlChannelFragment();
            Bundle localBundle2 = new Bundle();
            localBundle2.putString("channelid", localChannel.id);
            localBundle2.putString("channelname", localChannel.name);
            localBundle2.putString("url", localChannel.url);
            localPageTrackingFragment.setArguments(localBundle2);
            return localPageTrackingFragment;
          }
          YdWebViewFragment localYdWebViewFragment = new YdWebViewFragment();
          localPageTrackingFragment = localYdWebViewFragment;
          localBundle.putString("url", localChannel.url);
          localYdWebViewFragment.setArguments(localBundle);
          return localPageTrackingFragment;
        }
        localBaseNewsListFragment = new NewsListFragment();
        localPageTrackingFragment = localBaseNewsListFragment;
      }
      // Source type: channel id "-999" gives 1, "-998" gives 4, a pinned channel gives 27,
      // anything else 0.
      if (localChannel.id.equals("-999"))
      {
        localBundle.putInt("source_type", 1);
      }
      else if (localChannel.id.equals("-998"))
      {
        localBundle.putInt("source_type", 4);
      }
      else if (Channel.isPinnedChannel(localChannel))
      {
        localBundle.putInt("source_type", 27);
      }
      else
      {
        localBundle.putInt("source_type", 0);
      }
      localBundle.putString("channelid", localChannel.id);
      localBundle.putString("channelname", localChannel.name);
      localBundle.putString("channeltype", localChannel.type);
      localBundle.putString("channelimage", localChannel.image);
      localBundle.putString("from_id", localChannel.fromId);
      localBundle.putString("group_id", this.groupId);
      localBundle.putString("group_from_id", this.groupFromId);
      // Example: with the host showing page 2, building page 4 sets loadContentWhenInit to false
      // so it does not load on creation; page 0 and the shown page never get the flag.
      if ((paramInt > 0) && (this.host.getCurrentItemIndex() != paramInt)) {
        localBundle.putBoolean("loadContentWhenInit", false);
      }
      localBaseNewsListFragment.setArguments(localBundle);
      // Local channels never get the share header, whatever isSpecialChannel says.
      if ((!"local".equals(localChannel.type)) && (isSpecialChannel(localChannel))) {
        addShareHeader(localBaseNewsListFragment, localChannel);
      }
    }
    return localPageTrackingFragment;
  }
  
  /**
   * Returns null for every position.
   */
  public String b(int paramInt)
  {
    return null;
  }
  
  /**
   * Gives a pair of tab drawables: the double11 pair when the channel's fromId is "u7175" in any
   * letter case, else the red dot pair when the application reports an update for the channel id,
   * else null.
   */
  public int[] c(int paramInt)
  {
    Channel localChannel = getChannel(paramInt);
    if ("u7175".equalsIgnoreCase(localChannel.fromId)) {
      return new int[] { R.drawable.double11, R.drawable.double11 };
    }
    if (HipuApplication.getInstance().hasChannelUpdate(localChannel.id)) {
      return new int[] { R.drawable.red_dot, R.drawable.red_dot };
    }
    return null;
  }
  
  /** The tab strip's param of a tab: the default, with the red point of c() when it gives one. */
  public NaviTabDrawableParam getParam(int paramInt)
  {
    // Only the first entry of c's pair is used, as the normal drawable; a null pair gives -1.
    // Example: a "u7175" channel gets double11 as its normal drawable.
    NaviTabDrawableParam localParam = NaviTabDrawableParam.createDefault(false);
    int[] arrayOfInt = c(paramInt);
    localParam.normalDrawable = arrayOfInt == null ? -1 : arrayOfInt[0];
    return localParam;
  }

  public int getCount()
  {
    // Page count always equals the number of loaded channels.
    return this.channels.size();
  }
  
  public Channel getChannel(int paramInt)
  {
    // Out-of-range positions give null instead of throwing.
    if ((paramInt < 0) || (paramInt >= this.channels.size())) {
      return null;
    }
    return this.channels.get(paramInt);
  }
  
  public CharSequence getPageTitle(int paramInt)
  {
    // Has no range guard, so the position must be a valid page index.
    return this.channels.get(paramInt).name;
  }
  
  /**
   * Null gives -1. A news list fragment whose channel id is still loaded gives that channel's
   * current index; any other object, including a fragment of a removed channel, gives -2.
   */
  public int getItemPosition(Object paramObject)
  {
    if (paramObject == null) {
      return -1;
    }
    if ((paramObject instanceof BaseNewsListFragment))
    {
      String str = ((BaseNewsListFragment)paramObject).getChannelId();
      if (this.channels != null) {
        for (int i = 0; i < this.channels.size(); i++) {
          if (this.channels.get(i).id.equals(str)) {
            return i;
          }
        }
      }
    }
    return -2;
  }
  
  public BaseNewsListFragment getFragment(int paramInt)
  {
    BaseNewsListFragment localBaseNewsListFragment = null;
    // The range check uses the channel count while indexing the fragment list; empty slots and
    // pages that are not news lists give null.
    if ((paramInt >= 0) && (paramInt < getCount()))
    {
      Fragment localFragment = this.fragments.get(paramInt);
      if ((localFragment instanceof BaseNewsListFragment)) {
        localBaseNewsListFragment = (BaseNewsListFragment)localFragment;
      }
    }
    return localBaseNewsListFragment;
  }
  
  /**
   * Counts channels until the id matches; an unknown id counts to the list size and is turned into
   * 0. Example: channels ["a", "b", "c"] give 1 for "b" and 0 for "z", so 0 means either the first
   * channel or not found.
   */
  public int indexOfChannel(String paramString)
  {
    if (this.channels == null) {
      return 0;
    }
    int i = 0;
    Iterator localIterator = this.channels.iterator();
    while ((localIterator.hasNext()) && (!((Channel)localIterator.next()).id.equals(paramString))) {
      i++;
    }
    if (i >= this.channels.size()) {
      i = 0;
    }
    return i;
  }
  
  /**
   * Refills the list without notifying the pager or listeners. With fewer than 3 channels while
   * the network is up, it also asks the store to sync with retries.
   */
  public void loadChannels()
  {
    this.channels.clear();
    List localList = ChannelManager.getInstance().getRecommendChannels(this.groupId);
    if (localList == null) {
      localList = ChannelManager.getInstance().getTempChannels(this.groupId);
    }
    if (localList != null) {
      this.channels.addAll(localList);
    }
    if ((this.channels.size() < 3) && (NetworkUtils.isNetworkConnected())) {
      ChannelManager.getInstance().syncWithRetry();
    }
  }
  
  /**
   * Fragments and saved states must match the new channel order before the base class refreshes,
   * or pages would show the wrong channel.
   */
  public void notifyDataSetChanged()
  {
    reorderFragments();
    super.notifyDataSetChanged();
  }
  
  /**
   * Refills like loadChannels but starts no sync; the data listener hears of the change before the
   * pager itself is notified.
   */
  public void refreshChannels()
  {
    this.channels.clear();
    List localList = ChannelManager.getInstance().getRecommendChannels(this.groupId);
    if (localList == null) {
      localList = ChannelManager.getInstance().getTempChannels(this.groupId);
    }
    if (localList != null) {
      this.channels.addAll(localList);
    }
    if (this.dataChangeListener != null) {
      this.dataChangeListener.onChanged();
    }
    notifyDataSetChanged();
  }
  
  public void registerDataChangeListener(DataChangeListener paramDataChangeListener)
  {
    this.dataChangeListener = paramDataChangeListener;
  }
  
  public void registerListener(ChannelChangeListener paramChannelChangeListener)
  {
    this.channelChangeListener = paramChannelChangeListener;
  }
  
  /**
   * Reloads when the group id differs or when at most one channel is loaded, so calling again with
   * the same group retries a near-empty list. groupFromId changes only when a reload happens, and
   * the channel listener is told after the refresh.
   */
  public void setGroup(String paramString1, String paramString2)
  {
    if ((!TextUtils.equals(this.groupId, paramString1)) || (this.channels.size() <= 1))
    {
      this.groupId = paramString1;
      this.groupFromId = paramString2;
      refreshChannels();
      if (this.channelChangeListener != null) {
        this.channelChangeListener.onChannelsChanged();
      }
    }
  }
  
  /**
   * Removes only the store listener; the registered data and channel listeners stay.
   */
  public void unregisterListener()
  {
    ChannelManager.getInstance().removeChannelListener(this.channelListener);
  }
  
  /**
   * Only one listener is held; registerListener replaces the previous one.
   */
  public static abstract interface ChannelChangeListener
  {
    public abstract void onChannelsChanged();
  }
  
  /**
   * Only one listener is held; registerDataChangeListener replaces the previous one.
   */
  public static abstract interface DataChangeListener
  {
    public abstract void onChanged();
  }
}
