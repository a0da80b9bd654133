/*
 * Lets the user edit one group's channel list: reorder subscribed channels by dragging in a grid,
 * remove them, add channels from a grid of server recommendations, and hand off to a group editor
 * or a channel search. onCreate resolves the group ids, builds both grids and dispatches the
 * recommendation request. After that, clicks and drags only record changes in the added and
 * removed lists and the reorder flags. Nothing is sent until the user leaves through back, swipe,
 * a channel tap or search. saveChanges then posts a batch add/remove request if needed,
 * saveChannelOrder uploads the final order, and finishWithResult picks the next screen.
 */
package com.wellatro.news.ui.navibar;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.explore.EditAppGroupActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;
import org.askerov.dynamicgrid.LockableScrollView;

import unnamed.AppManager;
import unnamed.ChannelGridAdapter;
import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.ChannelItem;
import unnamed.ChannelManager;
import unnamed.ChannelStatus;
import unnamed.GroupInfo;
import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.ApiResponse;
import unnamed.ApiResponseListener;
import unnamed.MessageCenterState;
import unnamed.NewsItem;
import unnamed.ToastUtil;
import unnamed.Logger;
import unnamed.ThemeManager;
import unnamed.BatchModifyChannelRequest;
import unnamed.RecommendChannelRequest;

public class GroupChannelListEditActivity extends HipuBaseActivity implements ChannelGridAdapter.OnItemRemovedListener
{
  private static final String TAG = GroupChannelListEditActivity.class.getSimpleName();
  private GridView addChannelGrid;
  private AddChannelAdapter addChannelAdapter;
  private View addChannelPanel;
  private View createChannelBtn;
  private View sortBtn;
  private DynamicGridView channelGrid;
  private View dragNotice;
  private TextView sortText;
  private ChannelGridAdapter channelAdapter;
  private View contentPanel;
  /**
   * Tracks reorder mode as this activity sees it. The sort button and the long-click handler flip
   * it, and item clicks read it to decide between recording a removal and opening a channel.
   */
  private boolean editMode = false;
  /**
   * Set on the first back press that has unsaved edits, so later presses only replay the exit
   * transition instead of saving again.
   */
  private boolean exitRequested = false;
  private View progressBar;
  private String pendingChannelName = null;
  /**
   * Set when a drag moves a channel or a channel is added. It makes back go through saving, and
   * with no adds or removes it still triggers an order upload.
   */
  private boolean channelsChanged = false;
  /**
   * Set by every recorded add or remove, even when the two cancel out. Once it is set, onResume
   * stops refreshing the grid.
   */
  private boolean hasChanges = false;
  private LockableScrollView scrollView;
  private View myChannelView;
  /**
   * Channel subscription state from AppManager, used to look up the group when the screen opens.
   */
  private ChannelStatus channelGroupManager = null;
  private List<? extends ChannelItem> groupChannels = null;
  private SwipableVerticalLinearLayout swipeContainer = null;
  /**
   * Name of the channel to open after saving; empty or null means no channel was picked.
   */
  private String targetChannelName = null;
  /**
   * Set by the search button so that, after saving, the search screen opens instead of the screen
   * just closing.
   */
  private boolean searchRequested = false;
  private View searchBtn;
  /**
   * Pending edits for the batch request. A channel already present in the opposite list is taken
   * out of it instead of being added here, see updateChannelSelection.
   */
  private List<ChannelItem> addedChannels = new LinkedList<ChannelItem>();
  private List<ChannelItem> removedChannels = new LinkedList<ChannelItem>();
  /**
   * Current channel id from the launching intent, passed to the grid adapter and to the search
   * analytics entity.
   */
  private String channelId;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // pageName and sourceType are set before super.onCreate. sourceType is reused later as the
    // analytics source in reportChannelAction and reportEntity.
    this.pageName = "uiChnList";
    this.sourceType = 39;

    super.onCreate(savedInstanceState);

    ThemeManager.getInstance().isNightMode();
    setContentView(R.layout.group_chnlist_edit);
    Intent intent = getIntent();
    // adInfo holds the group id and adExtra the group-from id throughout this activity. Both come
    // from the intent; if the group id is missing or empty, both are taken from the application's
    // current group, even when a from id was supplied.
    this.adInfo = intent.getStringExtra("group_id");
    this.adExtra = intent.getStringExtra("group_from_id");
    if ((TextUtils.isEmpty(this.adInfo)))
    {
      this.adInfo = HipuApplication.getInstance().currentGroupId;
      this.adExtra = HipuApplication.getInstance().currentGroupFromId;
    }

    // If the group is not known yet, a refresh of all groups is requested and groupChannels stays
    // null.
    this.channelGroupManager = AppManager.getInstance().getChannelStatus();
    ChannelGroup groupInfo = this.channelGroupManager.getGroup(this.adInfo);
    if (groupInfo == null)
    {
      AppManager.getInstance().refreshGroups(true);
    }
    else
    {
      this.groupChannels = groupInfo.getChannels();
    }
    this.scrollView = ((LockableScrollView)findViewById(R.id.scrollView));
    this.myChannelView = findViewById(R.id.myChannel);
    this.swipeContainer = ((SwipableVerticalLinearLayout)findViewById(R.id.channelEditContainer));
    // A completed swipe counts as a back press, so it goes through the same save path.
    this.swipeContainer.setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener()
    {
      @Override
      public void onSwipeStart()
      {
      }

      @Override
      public void onSwipeBack()
      {
        GroupChannelListEditActivity.this.onBackPressed();
      }

      @Override
      public void onSwipeCancel()
      {
      }
    });
    this.addChannelPanel = findViewById(R.id.addChannelPanel);

    this.sortBtn = findViewById(R.id.sortBtn);
    this.sortText = (TextView)findViewById(R.id.sortTv);
    this.sortBtn.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // The event is reported only when the button turns reorder mode on, not when it turns it
        // off.
        if (!GroupChannelListEditActivity.this.isInReorderMode())
        {
          Analytics2.reportEventWithAction(GroupChannelListEditActivity.this, "chnEdtReorderBtn", "chnEdt");
          Analytics.reportAction(3046, 39, -1);
        }

        // -1 is passed as the start position, unlike the long-click path, which passes the pressed
        // item's position.
        GroupChannelListEditActivity.this.inflateContent(-1);
      }
    });
    this.createChannelBtn = findViewById(R.id.createChannelBtn);
    this.createChannelBtn.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        GroupInfo group = new GroupInfo();
        group.id = GroupChannelListEditActivity.this.adInfo;
        group.fromId = GroupChannelListEditActivity.this.adExtra;

        ContentValues cv = new ContentValues();
        cv.put("groupId", group.id);
        cv.put("groupFromId", group.fromId);
        Analytics.reportActionOnly(3056);
        Analytics2.reportEvent(GroupChannelListEditActivity.this, "AppGroupAddChannel");

        // Only channels whose fromId is set and differs from this group's from id are sent to the
        // editor. Null entries and channels with an empty fromId are left out, and
        // onActivityResult applies the same filter when removing.
        ArrayList channels = new ArrayList();
        List allChannels = GroupChannelListEditActivity.this.channelAdapter.getChannels();
        for (int i = 0; i < allChannels.size(); i++) {
          ChannelItem channel = (ChannelItem)allChannels.get(i);
          if ((channel != null) && (!TextUtils.isEmpty(channel.fromId)) && (!channel.fromId.equals(GroupChannelListEditActivity.this.adExtra))) {
            channels.add(channel);
          }
        }
        group.channels = channels;
        // A group not yet known locally has no name to pass on; the editor opens without one.
        if (ChannelManager.getInstance().getGroup(GroupChannelListEditActivity.this.adInfo) != null) {
          group.name = ChannelManager.getInstance().getGroup(GroupChannelListEditActivity.this.adInfo).name;
        }
        EditAppGroupActivity.launchForResult(GroupChannelListEditActivity.this, group, 1);
      }
    });
    this.dragNotice = findViewById(R.id.dragNotice);
    // The drag hint starts hidden and is shown only while reorder mode is entered from the sort
    // button.
    this.dragNotice.setVisibility(View.GONE);
    this.contentPanel = findViewById(R.id.contentPanel);
    this.progressBar = findViewById(R.id.progressBar);

    this.searchBtn = findViewById(R.id.tv_channel_search_btn);
    this.searchBtn.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        GroupChannelListEditActivity.this.openSearch();
      }
    });

    // Order matters here: applyToolbarPadding creates channelAdapter, which
    // shouldUseNightModeTheme uses right after, so these calls cannot be swapped.
    setupToolbarContainer();
    applyToolbarPadding();

    shouldUseNightModeTheme();
    // Below API 11 the content panel keeps the visibility set in the layout.
    if (Build.VERSION.SDK_INT >= 11)
    {
      isDownloading();
    }

    ContentValues cv = new ContentValues();
    cv.put("groupFromId", this.adExtra);
    cv.put("groupId", this.adInfo);
    Analytics2.reportEvent(this, "PageChnEdt");
  }

  @Override
  protected int getToolbarLayoutId()
  {
    return R.layout.toolbar_group_chnlist_edit_layout;
  }

  /**
   * Reads the channelid extra and marks that channel as current in the grid adapter.
   * channelAdapter must already exist when this runs.
   */
  private void shouldUseNightModeTheme()
  {
    Intent intent = getIntent();
    this.channelId = intent.getStringExtra("channelid");
    this.channelAdapter.setCurrentChannelId(this.channelId);
  }

  /**
   * Shows the progress bar and requests recommended channels for this group. On success the result
   * fills the add grid.
   */
  private void setupToolbarContainer()
  {
    this.progressBar.setVisibility(View.VISIBLE);

    ApiResponseListener listener = new ApiResponseListener()
    {
      @Override
      public void onCancel()
      {
      }

      @Override
      public void onResponse(ApiResponse response)
      {
        // The response object is the request itself, cast back to read its results. A failure
        // leaves the progress bar shown and the add grid empty.
        RecommendChannelRequest req = (RecommendChannelRequest)response;
        if ((req.getRequestResult().isSuccess()) && (req.getApiResult().isSuccess()))
        {
          GroupChannelListEditActivity.this.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              GroupChannelListEditActivity.this.progressBar.setVisibility(View.GONE);
            }
          });
          LinkedList<Channel> channels = req.getChannels();
          if ((channels != null) && (channels.size() > 0))
          {
            // Take up to 15 recommended channels that are not yet subscribed
            LinkedList<ChannelItem> newChannels = new LinkedList<ChannelItem>();
            int count = 0;
            // Channels are taken from the front of the list. Subscribed ones are dropped and not
            // counted, so up to 15 unsubscribed channels are kept, and whatever is still in the
            // list becomes the refill queue below. For example, 20 channels with 2 subscribed
            // among the first 17 yield 15 shown and 3 pending.
            while ((channels.size() > 0) && (count < 15))
            {
              ChannelItem newChannel = channels.removeFirst();

              if (!AppManager.getInstance().getChannelStatus().isSubscribed(newChannel))
              {
                newChannels.add(newChannel);
                count++;
              }
            }

            if (newChannels.size() != 0)
            {
              int index = -1;
              if (HipuApplication.getInstance().showNewChannelHint)
              {
                String updatedChannelId = MessageCenterState.getInstance().getLastUpdatedChannelId();
                ChannelItem item = AppManager.getInstance().getChannelStatus().getChannelById(updatedChannelId);
                if ((item != null) && (AppManager.getInstance().getChannelStatus().isSubscribed(item)))
                {
                  // Picks a random index from 1 to 5, but only when the message center's last
                  // updated channel is still subscribed.
                  index = (int)(1.0D + 5.0D * Math.random());
                }
              }

              // The index is used only if the list has at least index + 2 entries; index 3, for
              // example, needs 5 channels. Otherwise nothing is highlighted at this step.
              if ((index > 0) && (newChannels.size() > index + 1)) {
                newChannels.get(index).highlighted = true;
              }

              // Make sure at least one channel is highlighted while the hint is pending
              if (HipuApplication.getInstance().showNewChannelHint)
              {
                boolean hasEmphChannel = false;
                for (ChannelItem item : newChannels)
                {
                  if (item.highlighted)
                  {
                    hasEmphChannel = true;
                    break;
                  }

                }

                if (!hasEmphChannel)
                {
                  // The fallback keeps the index inside the list with a modulo. With 2 channels a
                  // draw of 3 gives 1; with 1 channel it always gives 0. The hint flag is cleared
                  // only in this branch.
                  index = (int)(1.0D + 5.0D * Math.random()) % newChannels.size();
                  newChannels.get(index).highlighted = true;
                  HipuApplication.getInstance().showNewChannelHint = false;
                }

              }

              GroupChannelListEditActivity.this.addChannelAdapter.addChannels(newChannels);
              if (channels.size() > 0)
              {
                // Channels left after the first 15 are kept by reference and refill the grid as
                // recommended channels are tapped.
                GroupChannelListEditActivity.this.addChannelAdapter.setPendingChannels(channels);
              }
              GroupChannelListEditActivity.this.addChannelAdapter.notifyDataSetChanged();

              // Scrolls back to the top once the add grid has grown.
              GroupChannelListEditActivity.this.channelGrid.setFocusable(false);
              GroupChannelListEditActivity.this.scrollView.smoothScrollTo(0, 0);
            }
          }
        }
      }
    };
    RecommendChannelRequest req = new RecommendChannelRequest(listener, 0, "navigator", this.adInfo, this.adExtra, null, null);

    addLifecycleListener(req);
    req.dispatch();
  }

  @Override
  public void onBackPressed()
  {
    // With no recorded adds, removes or reorder, back behaves normally. Otherwise the first press
    // leaves reorder mode and saves through selectChannel(null), whose empty name skips the click
    // report; finishing is left to the save callbacks.
    if ((this.addedChannels.size() < 1) && (this.removedChannels.size() < 1) && (!this.channelsChanged))
    {
      super.onBackPressed();
      overridePendingTransition(R.anim.stay, R.anim.fade_out);
    }
    else
    {
      if (!this.exitRequested) {
        this.exitRequested = true;

        if (isInReorderMode()) {
          exitEditMode();
        }
        selectChannel((String)null);
      }

      overridePendingTransition(R.anim.stay, R.anim.fade_out);
    }
  }

  /**
   * Only makes the content panel visible; onCreate calls it on API 11 and later.
   */
  @TargetApi(11)
  private void isDownloading()
  {
    this.contentPanel.setVisibility(View.VISIBLE);
  }

  /**
   * Builds both grids: the draggable grid of the group's channels with its drag, click and
   * long-click handlers, and the plain grid of recommended channels.
   */
  private void applyToolbarPadding()
  {
    this.channelGrid = ((DynamicGridView)findViewById(R.id.channels_grid));

    this.channelAdapter = new ChannelGridAdapter(this.channelGrid, 3, this.adInfo);
    this.channelAdapter.setOnItemRemovedListener(this);
    this.channelGrid.setWobbleInEditMode(false);

    // This uses the application's current group, not adInfo, and the two can differ when the
    // intent named another group. A missing or unnamed group gets setCanmov(true); only the two
    // specially named groups get false.
    ChannelGroup group = AppManager.getInstance().getChannelStatus().getGroup(HipuApplication.getInstance().currentGroupId);
    if ((group == null) || (TextUtils.isEmpty(group.name)))
    {
      this.channelGrid.setCanmov(true);
    }
    else if ((group.name.equals("一点资讯")) || (group.name.equals("新闻资讯")))
    {
      this.channelGrid.setCanmov(false);
    }
    else
    {
      this.channelGrid.setCanmov(true);
    }

    this.channelGrid.setAdapter(this.channelAdapter);
    this.channelGrid.setScrollViewIntegation(this.scrollView);
    // Swipe gestures are disabled for the length of a drag and restored on drop.
    this.channelGrid.setOnDropListener(new DynamicGridView.OnDropListener()
    {
      @Override
      public void onActionDrop()
      {
        if (GroupChannelListEditActivity.this.swipeContainer != null)
          GroupChannelListEditActivity.this.swipeContainer.setGestureEnabled(true);
      }
    });
    this.channelGrid.setOnDragListener(new DynamicGridView.OnDragListener()
    {
      @Override
      public void onDragStarted(int position)
      {
        if (GroupChannelListEditActivity.this.swipeContainer != null)
          GroupChannelListEditActivity.this.swipeContainer.setGestureEnabled(false);
        Logger.logDebug(GroupChannelListEditActivity.TAG, "drag started at position " + position);
      }

      @Override
      public void onDragPositionsChanged(int originalPosition, int currentPosition)
      {
        // Only a real move marks the order as changed, and the item now at the new position gets
        // sortPriority 32767.
        if (originalPosition != currentPosition)
        {
          ChannelItem item = (ChannelItem)GroupChannelListEditActivity.this.channelAdapter.getItem(currentPosition);
          item.sortPriority = 32767;
          GroupChannelListEditActivity.this.channelsChanged = true;
        }
        Logger.logDebug(GroupChannelListEditActivity.TAG, String.format("drag item position changed from %d to %d", new Object[] { Integer.valueOf(originalPosition), Integer.valueOf(currentPosition) }));
      }
    });
    this.channelGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
    {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
      {
        // Position 0 never starts a drag, and a long press while already in edit mode is not
        // consumed. Unlike the sort button, this path leaves the drag hint and the create button
        // as they are.
        boolean enableDrag = false;
        if (position != 0)
        {
          if (!GroupChannelListEditActivity.this.editMode)
          {
            Analytics2.reportEventWithAction(GroupChannelListEditActivity.this, "chnEdtReorderLong", "chnEdit");
            Analytics.reportActionFrom(3068, "chnEdit");

            GroupChannelListEditActivity.this.enterEditMode(position);
            GroupChannelListEditActivity.this.editMode = (!GroupChannelListEditActivity.this.editMode);

            enableDrag = true;
          }

        }

        return enableDrag;
      }
    });
    this.channelGrid.setOnItemClickListener(this.itemClickListener);
    // The close button is hidden while the dragged item's bitmap is created and shown again
    // afterwards.
    this.channelGrid.setOnSelectedItemBitmapCreationListener(new DynamicGridView.OnSelectedItemBitmapCreationListener()
    {
      @Override
      public void onPostSelectedItemBitmapCreation(View selectedView, int position, long id)
      {
        setCloseButtonVisibility(selectedView, true);
      }

      @Override
      public void onPreSelectedItemBitmapCreation(View selectedItemView, int position, long id)
      {
        setCloseButtonVisibility(selectedItemView, false);
      }

      private void setCloseButtonVisibility(View v, boolean visible)
      {
        if (v != null)
        {
          View close = v.findViewById(R.id.closeBtn);
          if (close != null)
          {
            if (visible)
              close.setVisibility(View.VISIBLE);
            else
              close.setVisibility(View.GONE);
          }
        }
      }
    });
    this.addChannelGrid = ((GridView)findViewById(R.id.add_channels_grid));
    this.addChannelAdapter = new AddChannelAdapter(this);
    this.addChannelGrid.setAdapter(this.addChannelAdapter);
    this.addChannelGrid.setOnItemClickListener(this.addItemClickListener);
  }

  /**
   * Toggles reorder mode from the sort button. Leaving it hides the drag hint and shows the create
   * button again; entering it does the reverse, using INVISIBLE so the button keeps its space.
   */
  private void inflateContent(int startDragPosition)
  {
    if (this.editMode)
    {
      exitEditMode();
      this.dragNotice.setVisibility(View.GONE);
      this.addChannelAdapter.notifyDataSetChanged();

      if (this.createChannelBtn != null)
        this.createChannelBtn.setVisibility(View.VISIBLE);
    }
    else
    {
      enterEditMode(startDragPosition);
      this.dragNotice.setVisibility(View.VISIBLE);

      if (this.createChannelBtn != null) {
        this.createChannelBtn.setVisibility(View.INVISIBLE);
      }
    }
    this.editMode = (!this.editMode);
  }

  /**
   * Shows the close buttons (0 is View.VISIBLE), starts the grid's drag mode and marks the first
   * child as selected.
   */
  private void enterEditMode(int startDragPosition)
  {
    this.sortText.setText(getResources().getString(R.string.nav_finish_btn));

    setItemsVisibility(0);

    this.channelGrid.startEditMode(startDragPosition);
    this.channelAdapter.updateItemSelection(this.channelGrid.getChildAt(0), true);
    // For those same two groups, the second item is also shown as selected, not just the first.
    // A missing or unnamed group counts as neither of them.
    ChannelGroup currentGroup = AppManager.getInstance().getChannelStatus().getGroup(HipuApplication.getInstance().currentGroupId);
    if ((currentGroup != null) && (("一点资讯".equals(currentGroup.name)) || ("新闻资讯".equals(currentGroup.name))))
    {
      this.channelAdapter.updateItemSelection(this.channelGrid.getChildAt(1), true);
    }
    else
    {
      this.channelAdapter.updateItemSelection(this.channelGrid.getChildAt(1), false);
    }
    // On API 11 and later the add panel fades out and is hidden when the animation ends; older
    // versions hide it at once.
    if (Build.VERSION.SDK_INT >= 11)
    {
      fadeOutAddPanel();
    }
    else
      this.addChannelPanel.setVisibility(View.GONE);
  }

  @TargetApi(11)
  private void fadeOutAddPanel()
  {
    Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
    anim.setAnimationListener(new Animation.AnimationListener()
    {
      @Override
      public void onAnimationStart(Animation animation)
      {
      }

      @Override
      public void onAnimationRepeat(Animation animation)
      {
      }

      @Override
      public void onAnimationEnd(Animation animation)
      {
        GroupChannelListEditActivity.this.addChannelPanel.setVisibility(View.GONE);
      }
    });
    this.addChannelPanel.startAnimation(anim);
  }

  @TargetApi(11)
  private void fadeInAddPanel()
  {
    Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    anim.setAnimationListener(new Animation.AnimationListener()
    {
      @Override
      public void onAnimationStart(Animation animation)
      {
      }

      @Override
      public void onAnimationRepeat(Animation animation)
      {
      }

      @Override
      public void onAnimationEnd(Animation animation)
      {
        GroupChannelListEditActivity.this.addChannelPanel.setVisibility(View.VISIBLE);
      }
    });
    this.addChannelPanel.startAnimation(anim);
  }

  /**
   * Reverses enterEditMode: the button text goes back to sort, the drag stops, close buttons
   * become INVISIBLE (4), the first two children are unselected and the add panel fades back in.
   */
  private void exitEditMode()
  {
    this.sortText.setText(getResources().getString(R.string.nav_sort_btn));

    this.channelGrid.stopEditMode();
    setItemsVisibility(4);
    this.channelAdapter.updateItemSelection(this.channelGrid.getChildAt(0), false);
    this.channelAdapter.updateItemSelection(this.channelGrid.getChildAt(1), false);
    if (Build.VERSION.SDK_INT >= 11)
    {
      fadeInAddPanel();
    }
    else
      this.addChannelPanel.setVisibility(View.VISIBLE);
  }

  private boolean isInReorderMode()
  {
    return this.channelGrid.isEditMode();
  }

  /**
   * Only children currently attached to the grid are updated, and the loop starts at 1, so the
   * first item's close button is never touched. Each child's tag must be a
   * ChannelGridAdapter.ViewHolder.
   */
  private void setItemsVisibility(int visibility)
  {
    int childrenCount = this.channelGrid.getChildCount();
    // Red dots are only shown while the close buttons are hidden
    int redDotVisibility = (visibility == 4) || (visibility == 8) ? 0 : 8;
    for (int i = 1; i < childrenCount; i++)
    {
      ChannelGridAdapter.ViewHolder holder = (ChannelGridAdapter.ViewHolder)this.channelGrid.getChildAt(i).getTag();

      if (holder.closeButton != null) {
        holder.closeButton.setVisibility(visibility);
      }

      if ((holder.redDot != null) && (holder.closeButton != null))
      {
        // The channel is read from a tag stored on the close button under the channelName id. Only
        // channels the application still marks as new have their red dot changed.
        ChannelItem item = (ChannelItem)holder.closeButton.getTag(R.id.channelName);
        if ((item != null) && (HipuApplication.getInstance().isNewChannel(item.id)))
        {
          holder.redDot.setVisibility(redDotVisibility);
        }
      }

    }

    this.channelAdapter.setCloseVisibility(visibility);
  }

  /**
   * Called by the grid adapter when it drops a channel; the removal is recorded for the batch
   * request, and the add grid is redrawn.
   */
  @Override
  public void onItemRemoved(Channel channel, int removedIndex)
  {
    updateChannelSelection(channel, false);
    this.addChannelAdapter.notifyDataSetChanged();
  }

  AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
  {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      // In edit mode a tap records a removal. Otherwise it opens the tapped channel, which saves
      // and leaves the screen.
      ChannelItem item = (ChannelItem)GroupChannelListEditActivity.this.channelAdapter.getItem(position);
      if (item != null)
      {
        if (GroupChannelListEditActivity.this.editMode) {
          GroupChannelListEditActivity.this.updateChannelSelection(item, false);
        }
        else
        {
          GroupChannelListEditActivity.this.selectChannel(item.name);
          Analytics2.reportEventSingle(GroupChannelListEditActivity.this, "chnEdtClick", "chnEdit", item.name);
        }
      }
    }
  };

  AdapterView.OnItemClickListener addItemClickListener = new AdapterView.OnItemClickListener()
  {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      // Removing a channel from the add grid may pull the next pending channel into it.
      ChannelItem channel = GroupChannelListEditActivity.this.addChannelAdapter.removeChannelAt(position);
      GroupChannelListEditActivity.this.updateChannelSelection(channel, true);

      NewsItem news = new NewsItem();
      news.groupId = GroupChannelListEditActivity.this.adInfo;
      news.groupFromId = GroupChannelListEditActivity.this.adExtra;
      Analytics.reportChannelAction(3051, GroupChannelListEditActivity.this.sourceType, channel);

      Analytics2.reportEventSingle(GroupChannelListEditActivity.this, "chnEditAdd", "chnEdit", channel.name);

      // New channels go in at index min(size, 4). With 2 channels the new one lands at the end;
      // with 7 it becomes the fifth item.
      int start = GroupChannelListEditActivity.this.channelAdapter.getChannels().size();
      if (start >= 4)
      {
        start = 4;
      }

      GroupChannelListEditActivity.this.channelAdapter.insertChannel(start, channel);
      HipuApplication.getInstance().markNewChannel(channel.id);
      GroupChannelListEditActivity.this.channelAdapter.notifyDataSetChanged();

      GroupChannelListEditActivity.this.addChannelAdapter.notifyDataSetChanged();
    }
  };

  @Override
  public void onBack(View view)
  {
    onBackPressed();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // The grid is refreshed on resume only while no edit has been recorded.
    if ((this.channelAdapter != null) && (!this.channelsChanged) && (!this.hasChanges))
      this.channelAdapter.onRefresh();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.channelAdapter.unregisterListener();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Handles a result carrying a group extra under request code 1024. An empty channel grid skips
    // the merge.
    if ((requestCode == 1024) && (data != null))
    {
      GroupInfo groupInfo = (GroupInfo)data.getSerializableExtra("group");
      if (groupInfo != null)
      {
        GroupInfo group = new GroupInfo();
        group.channels = (ArrayList)this.channelAdapter.getChannels();
        if ((group.channels == null) || (group.channels.size() == 0))
        {
          super.onActivityResult(requestCode, resultCode, data);
          return;
        }

        // Channels no longer in the edited group are removed
        List<ChannelItem> diffChannels = groupInfo.diffChannels(group);

        for (int i = 0; i < diffChannels.size(); i++)
        {
          ChannelItem channel = diffChannels.get(i);
          if ((!TextUtils.isEmpty(channel.fromId)) && (!channel.fromId.equals(this.adExtra)))
          {
            this.channelAdapter.removeChannel(channel);
            updateChannelSelection(channel, false);
          }

        }

        // Channels new in the edited group are inserted after the first four
        List<ChannelItem> diffChannelsEx = group.diffChannels(groupInfo);
        // New channels are inserted one after another from min(size, 4) onwards, with start bumped
        // each time so they keep their order. With 6 channels and two new ones, they land at
        // indices 4 and 5.
        int start = this.channelAdapter.getChannels().size();
        if (start >= 4)
        {
          start = 4;
        }
        for (ChannelItem channel : diffChannelsEx)
        {
          this.channelAdapter.insertChannel(start, channel);
          updateChannelSelection(channel, true);
          start++;
        }
      }

      this.channelAdapter.notifyDataSetChanged();
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Each add or remove is first checked against the opposite list. If the channel, matched by name
   * or id, is already there, it is taken out and nothing else happens, so adding back a removed
   * channel restores the lists. Returning right after the removal stops the for-each loop before
   * it reads the modified list again. Null channels are ignored.
   */
  private void updateChannelSelection(ChannelItem channel, boolean isAdd)
  {
    if (channel != null)
    {
      this.hasChanges = true;
      if (isAdd)
      {
        for (ChannelItem removedChannel : this.removedChannels)
        {
          if ((TextUtils.equals(channel.name, removedChannel.name)) || 
            (TextUtils.equals(channel.id, removedChannel.id)))
          {
            this.removedChannels.remove(removedChannel);
            return;
          }
        }

        // Only a genuine addition marks the channel as new and sets channelsChanged; removals
        // never set that flag.
        this.addedChannels.add(channel);
        HipuApplication.getInstance().markNewChannel(channel.id);
        this.channelsChanged = true;
      }
      else
      {
        for (ChannelItem addedChannel : this.addedChannels)
        {
          if ((TextUtils.equals(channel.name, addedChannel.name)) || 
            (TextUtils.equals(channel.id, addedChannel.id)))
          {
            this.addedChannels.remove(addedChannel);
            return;
          }
        }

        this.removedChannels.add(channel);
      }
    }
  }

  /**
   * Reports the search entry using the application's current group ids, then saves. The save path
   * ends in finishWithResult, which opens the search screen because searchRequested is now set.
   */
  private void openSearch()
  {
    this.searchRequested = true;
    Entity entity = new Entity();
    entity.groupFromId = HipuApplication.getInstance().currentGroupFromId;
    entity.actionId = "from_channel_edit";
    entity.groupId = HipuApplication.getInstance().currentGroupId;
    entity.channelId = this.channelId;
    Analytics.reportEntity(this.sourceType, entity);
    saveChanges();
  }

  /**
   * A null or empty name only triggers the save. A name with no known channel is reported with a
   * new ChannelItem that carries only the name.
   */
  private void selectChannel(String channelName)
  {
    this.targetChannelName = channelName;

    if (!TextUtils.isEmpty(this.targetChannelName))
    {
      ChannelItem target = AppManager.getInstance().getChannelStatus().getChannelByName(this.targetChannelName);
      if (target == null)
      {
        target = new ChannelItem();
        target.name = this.targetChannelName;
      }

      NewsItem news = new NewsItem();
      news.groupId = this.adInfo;
      news.groupFromId = this.adExtra;
      Analytics.reportChannelClick(getPageType(), 400, target, news, null, null, null);
    }
    saveChanges();
  }

  /**
   * Chooses the exit path. With no adds, removes or reorder, it either goes back plainly or, when
   * a channel or search is pending, calls finishWithResult. With only a reorder, it uploads the
   * order. Otherwise it posts the batch add/remove request, whose callback always continues with
   * saveChannelOrder.
   */
  private void saveChanges()
  {
    if ((this.addedChannels.size() < 1) && (this.removedChannels.size() < 1))
    {
      if (!this.channelsChanged)
      {
        if ((TextUtils.isEmpty(this.targetChannelName)) && (!this.searchRequested))
        {
          super.onBackPressed();
        }
        else
        {
          finishWithResult();
        }
      }
      else
        saveChannelOrder();
    }
    else
    {
      if (this.addedChannels.size() > 0)
      {
        NewsItem news = new NewsItem();
        news.groupId = this.adInfo;
        news.groupFromId = this.adExtra;
        String channelIds = "";
        // Joins the ids of added channels, skipping empty ones, then strips the trailing comma:
        // ids a, empty, b give "a,b," and then "a,b". If no channel has an id, the string stays
        // empty.
        for (int i = 0; i < this.addedChannels.size(); i++)
        {
          channelIds = TextUtils.isEmpty(this.addedChannels.get(i).id) ? channelIds : channelIds + this.addedChannels.get(i).id + ",";
        }

        if (channelIds.endsWith(","))
        {
          channelIds = channelIds.substring(0, channelIds.length() - 1);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("channelIds", channelIds);
        Analytics.reportNewsAction(getPageType(), 0, news, null, null, contentValues);
      }
      BatchModifyChannelRequest request = new BatchModifyChannelRequest(new ApiResponseListener()
      {
        @Override
        public void onCancel()
        {
        }

        @Override
        public void onResponse(ApiResponse response)
        {
          BatchModifyChannelRequest req = (BatchModifyChannelRequest)response;
          if ((req.getRequestResult().isSuccess()) && (req.getApiResult().isSuccess()))
          {
            List<String> deletedChannels = req.getDeletedChannelIds();
            // On success, channels the server reports deleted are dropped from ChannelManager's
            // list for this group and lose their new mark. Breaking after the removal keeps the
            // for-each loop from continuing over the changed list.
            List<Channel> localChannels = ChannelManager.getInstance().getChannelList(GroupChannelListEditActivity.this.adInfo);
            List<Channel> reqChannels;
            if (deletedChannels != null && localChannels != null)
            {
              for (String deletedId : deletedChannels)
              {
                for (ChannelItem localChannel : localChannels)
                {
                  if (TextUtils.equals(localChannel.id, deletedId))
                  {
                    localChannels.remove(localChannel);
                    HipuApplication.getInstance().unmarkNewChannel(localChannel.id);
                    break;
                  }
                }
              }
            }
            // Replace local ids of newly added channels with the ids assigned by the server
            reqChannels = req.getAddedChannels();
            localChannels = GroupChannelListEditActivity.this.channelAdapter.getChannels();
            if (reqChannels != null)
            {
              for (ChannelItem reqChannel : reqChannels)
              {
                for (ChannelItem localChannel : localChannels)
                {
                  // A local channel matches when the names agree, the fromIds agree, or the server
                  // fromId equals the local id. The first match takes the server id, and the
                  // new-channel mark moves with it.
                  if ((!TextUtils.equals(reqChannel.name, localChannel.name)) && 
                    (!TextUtils.equals(reqChannel.fromId, localChannel.fromId)) && 
                    (!TextUtils.equals(reqChannel.fromId, localChannel.id)))
                    continue;
                  HipuApplication.getInstance().unmarkNewChannel(localChannel.id);
                  HipuApplication.getInstance().markNewChannel(reqChannel.id);
                  localChannel.id = reqChannel.id;
                  break;
                }
              }
            }
          }

          // Runs whether or not the batch request succeeded, so the order upload and the exit path
          // still follow.
          GroupChannelListEditActivity.this.saveChannelOrder();
        }
      });
      request.setParams(this.addedChannels, this.removedChannels, "homeChnListEdit", this.adInfo);
      request.dispatch();
    }
  }

  /**
   * Collects channel ids in grid order, leaving out null entries, the ids -999 and -998, and
   * channels whose fromId equals this group's from id.
   */
  private void saveChannelOrder()
  {
    List<Channel> channels = this.channelAdapter.getChannels();
    String channelIds[] = new String[channels.size()];
    int i = 0;

    for (ChannelItem channel : channels)
    {
      if ((channel == null) || 
        (TextUtils.equals("-999", channel.id)) || 
        (TextUtils.equals("-998", channel.id)) || 
        (TextUtils.equals(this.adExtra, channel.fromId))) continue;
      channelIds[i] = channel.id;
      i++;
    }

    ChannelManager.getInstance().updateChannelOrder(this.adInfo, channelIds, this.sortListener);
  }

  /**
   * A non-zero error code shows a failure toast, but the screen finishes either way.
   */
  ChannelManager.ChannelListCallback sortListener = new ChannelManager.ChannelListCallback()
  {
    @Override
    public void onResult(int errCode, List<ChannelItem> channels)
    {
      if (errCode != 0)
      {
        ToastUtil.showToast(R.string.operation_fail, false);
      }
      GroupChannelListEditActivity.this.finishWithResult();
    }
  };

  /**
   * With a target name, its id is looked up by name in the grid's channels, and the home screen is
   * opened with that id and the reorder flag; if no channel matches, targetId is null. Without a
   * target, it opens search (type 1) when requested, or just finishes.
   */
  private void finishWithResult()
  {
    if (!TextUtils.isEmpty(this.targetChannelName))
    {
      String targetId = null;
      List<Channel> channels = this.channelAdapter.getChannels();
      for (ChannelItem channel : channels)
      {
        if (TextUtils.equals(this.targetChannelName, channel.name))
        {
          targetId = channel.id;
          break;
        }
      }
      NavibarHomeActivity.launchWithEdit(this, targetId, this.channelsChanged, false);
      finish();
    }
    else if (this.searchRequested)
    {
      SearchChannelActivity.launchWithType(this, 1);
      finish();
    }
    else
    {
      finish();
    }
  }

  /**
   * Backs the recommendation grid. channels is what is shown; allChannels only accumulates every
   * channel ever added and is never reduced; pendingChannels is the queue that refills the grid
   * after taps.
   */
  public static class AddChannelAdapter extends BaseAdapter
  {
    private LayoutInflater inflater;
    private ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>();
    private LinkedList<? extends ChannelItem> pendingChannels = null;
    private ArrayList<ChannelItem> allChannels = new ArrayList<ChannelItem>();

    public AddChannelAdapter(Context context)
    {
      this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
      return this.channels.size();
    }

    @Override
    public Object getItem(int position)
    {
      return this.channels.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // Reuses the ViewHolder stored as the view's tag. Only the title and red dot are filled, and
      // the red dot shows only for highlighted channels.
      ChannelGridAdapter.ViewHolder holder;
      if (convertView == null)
      {
        convertView = this.inflater.inflate(R.layout.channel_item_add, parent, false);
        holder = new ChannelGridAdapter.ViewHolder();
        holder.title = ((TextView)convertView.findViewById(R.id.channelName));
        holder.redDot = convertView.findViewById(R.id.redDot);
        convertView.setTag(holder);
      }
      else
      {
        holder = (ChannelGridAdapter.ViewHolder)convertView.getTag();
      }

      ChannelItem channel = (ChannelItem)getItem(position);
      if (channel != null)
      {
        // Text size is set through the application's scaling on every bind, so a recycled view
        // picks up the current scale.
        holder.title.setTextSize(HipuApplication.getInstance().getScaledTextSize(14.0F));
        holder.title.setText(channel.name);
        if (holder.redDot != null) {
          holder.redDot.setVisibility(channel.highlighted ? View.VISIBLE : View.GONE);
        }
      }
      return convertView;
    }

    public void addChannels(LinkedList<ChannelItem> newChannels)
    {
      this.channels.addAll(newChannels);
      this.allChannels.addAll(newChannels);
    }

    /**
     * Each tap removes one channel and pulls one from the front of the pending queue, so the count
     * holds until the queue runs out. For example, 15 shown and 3 pending stay at 15 for three
     * taps and drop to 14 on the fourth. A position out of range throws, as ArrayList.remove does.
     */
    public ChannelItem removeChannelAt(int pos)
    {
      ChannelItem removedChannel = this.channels.remove(pos);
      // Refill the grid from the channels held back
      if ((this.pendingChannels != null) && (this.pendingChannels != null) && (this.pendingChannels.size() > 0))
      {
        this.channels.add(this.pendingChannels.remove());
        notifyDataSetChanged();
      }
      return removedChannel;
    }

    /**
     * Keeps the list itself, not a copy, and removeChannelAt consumes it from the front.
     */
    public void setPendingChannels(LinkedList<? extends ChannelItem> pendingChannels)
    {
      this.pendingChannels = pendingChannels;
    }
  }
}
