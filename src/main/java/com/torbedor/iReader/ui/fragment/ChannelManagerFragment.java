/*
 * Runs a screen for managing reading channels: a draggable grid of the user's channels and a
 * second grid of further channels, both read from the ChannelDataManager singleton's channel map.
 * A tap in the first grid either selects that channel and closes the screen, or, in edit mode,
 * moves an editable channel to the second grid; a tap in the second grid moves that channel into
 * the first. Each move animates the item, slides the following items back one slot and, when a
 * grid gains or loses a row, shifts the lower container. The flags mAnimating and mChannelMoved
 * are shared with listener objects, and isBusy locks input while an animation or drag is running.
 * On close, finishWithResult reports the list, the selected position and whether the list changed,
 * then saves the channels.
 */
package com.torbedor.iReader.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.bookLibrary.model.ChannelDataManager;
import com.torbedor.iReader.bookLibrary.model.ChannelSaveData;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.adapter.ChannelGridAdapter;
import com.torbedor.iReader.ui.adapter.MoreChannelAdapter;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.ChannelManagerPresenter;
import com.torbedor.iReader.ui.view.booklibrary.ChannelGridSpacing;
import com.torbedor.iReader.ui.view.booklibrary.DraggableGridView;
import com.torbedor.iReader.ui.view.booklibrary.MoreChannelGridView;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.BookLibraryLog;
import unnamed.ChannelListUtils;

@NBSInstrumented public class ChannelManagerFragment
    extends BaseFragment<ChannelManagerPresenter>
    implements AdapterView.OnItemClickListener
{
  public static final String KEY_CURR_SELECTED = "currSelected";
  public static final String KEY_CURR_SELECTED_KEY = "currSelectedKey";
  public static final String KEY_ORIGINAL_CHANNELS = "original_channels";
  /**
   * mChannelMoved is set on each move and later decides whether the default-order flag stays set
   * when saving.
   */
  public int mScrollOffset;
  public boolean mChannelMoved;
  public TitleBar mTitleBar;
  public ChannelChangeListener mChannelChangeListener;
  public NBSTraceUnit _nbs_trace;
  public ChannelGridAdapter mMyChannelAdapter;
  public MoreChannelAdapter mMoreChannelAdapter;
  public ArrayList<Channel> mMyChannels;
  public ArrayList<Channel> mMoreChannels;
  public ArrayList<Channel> mActivityChannels;
  public String mChannelDataKey;
  public View mRootView;
  public ScrollView mScrollView;
  public ViewGroup mUserChannelContainer;
  public ViewGroup mMoreChannelContainer;
  public DraggableGridView mMyChannelGrid;
  public MoreChannelGridView mMoreChannelGrid;
  public TextView mEditButton;
  public TextView mOperationHint;
  public boolean mAnimationSupported;
  /**
   * True while a move animation runs; together with the grid's dragging state it blocks taps, back
   * handling and closing.
   */
  public boolean mAnimating;
  public boolean mStateFlag;
  /**
   * Position of the selected channel in the user grid; -1 (the argument default) means no
   * selection.
   */
  public int mSelectedIndex;
  public String mSelectedKey;
  /**
   * Channel list passed in by the caller; initData compares it with the current user list to
   * decide whether the list changed.
   */
  public ArrayList<Channel> mOriginChannels;
  
  /**
   * Static accessors take the fragment as a parameter, so helper objects holding a fragment
   * reference can reach its views, adapters and flags.
   */
  public static ViewGroup getMoreChannelContainer(ChannelManagerFragment fragment)
  {
    return fragment.mMoreChannelContainer;
  }
  
  public static ViewGroup getUserChannelContainer(ChannelManagerFragment fragment)
  {
    return fragment.mUserChannelContainer;
  }
  
  public static boolean isInteractionLocked(ChannelManagerFragment fragment)
  {
    return fragment.isBusy();
  }
  
  public static DraggableGridView getMyChannelGrid(ChannelManagerFragment fragment)
  {
    return fragment.mMyChannelGrid;
  }
  
  public static ChannelGridAdapter getMyChannelAdapter(ChannelManagerFragment fragment)
  {
    return fragment.mMyChannelAdapter;
  }
  
  public static MoreChannelAdapter getMoreChannelAdapter(ChannelManagerFragment fragment)
  {
    return fragment.mMoreChannelAdapter;
  }
  
  public static boolean isAnimationSupported(ChannelManagerFragment fragment)
  {
    return fragment.mAnimationSupported;
  }
  
  @Override
  public boolean onBackPress()
  {
    DraggableGridView grid = this.mMyChannelGrid;
    // Back first leaves edit mode, but only when no animation or drag is running; otherwise the
    // screen closes. Returning true marks the back press as consumed either way.
    if ((grid != null) && (grid.isEditMode()) && (!isBusy())) {
      this.mMyChannelGrid.setEditMode(false);
    } else {
      finishWithResult();
    }
    return true;
  }
  
  @Override
  public int onCreateAnimation(boolean enter)
  {
    if (enter) {
      return R.anim.push_bottom_in;
    }
    return R.anim.options_panel_exit;
  }
  
  @Override
  @SuppressLint({"InflateParams"})
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    NBSFragmentSession.fragmentOnCreateViewBegin(ChannelManagerFragment.class.getName(),
        "com.torbedor.iReader.ui.fragment.ChannelManagerFragment", container);
    super.onCreateView(inflater, container, savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      // The literals match KEY_CURR_SELECTED, KEY_CURR_SELECTED_KEY and KEY_ORIGINAL_CHANNELS.
      // Without arguments the index stays 0 and the key and original list stay null.
      this.mSelectedIndex = arguments.getInt("currSelected", -1);
      this.mSelectedKey = arguments.getString("currSelectedKey");
      this.mOriginChannels = arguments.getParcelableArrayList("original_channels");
    }
    StringBuilder builder = new StringBuilder().append("ChannelManagerFragment mOriginChannels ");
    ArrayList<Channel> originChannels = this.mOriginChannels;
    BookLibraryLog.log(builder.append(originChannels == null ? 0 : originChannels.size()).toString());
    this.mRootView = inflater.inflate(R.layout.booklibrary_window_channel_manager, null, true);
    this.mScrollView = ((ScrollView)this.mRootView.findViewById(R.id.sv_channel_manager));
    this.mUserChannelContainer = ((ViewGroup)this.mRootView.findViewById(R.id.rl_user_channel_grid));
    this.mMoreChannelContainer = ((ViewGroup)this.mRootView.findViewById(R.id.rl_more_channel_grid));
    this.mEditButton = ((TextView)this.mRootView.findViewById(R.id.tv_edit));
    this.mOperationHint = ((TextView)this.mRootView.findViewById(R.id.tv_channel_operation));
    this.mMyChannelGrid = ((DraggableGridView)this.mRootView.findViewById(R.id.grid_my_channel));
    this.mMoreChannelGrid = ((MoreChannelGridView)this.mRootView.findViewById(R.id.grid_add_channel));
    this.mMyChannelGrid.setMotionEventSplittingEnabled(false);
    this.mMyChannelGrid.setMotionEventSplittingEnabled(false);
    // initData needs both grids found above, because it attaches the adapters to them;
    // bindListeners then needs the edit button and grids as well.
    initData();
    bindListeners();
    // The task is queued on the UI thread and runs after this method returns, when the inflated
    // hierarchy is in place.
    this.mRootView.post(new ViewPostTask(this));
    this.mTitleBar = ((TitleBar)this.mRootView.findViewById(R.id.public_title));
    this.mTitleBar.setTitle(R.string.channel_manager);
    this.mTitleBar.setTitleSize(18.0F);
    this.mTitleBar.setNavigationIcon(R.drawable.booklibrary_channel_manager_close_icon_selector);
    this.mTitleBar.setImmersive(getIsImmersive());
    this.mTitleBar.setNavigationOnClickListener(new NavigationClickListener(this));
    View rootView = this.mRootView;
    NBSFragmentSession.fragmentOnCreateViewEnd(ChannelManagerFragment.class.getName(),
        "com.torbedor.iReader.ui.fragment.ChannelManagerFragment");
    return rootView;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
  {
    NBSActionInstrumentation.onItemClickEnter(itemView, position, this);
    // Taps within 100 ms of the previous one, or during an animation or drag, are ignored; the
    // instrumentation exit is still called on both paths.
    if (!Util.inQuickClick(100L) && !isBusy())
    {
      int parentId = parent.getId();
      if (parentId == R.id.grid_my_channel)
      {
        // Only edit mode together with an editable channel moves it out; every other tap in this
        // grid is a selection that closes the screen.
        if (this.mMyChannelGrid.isEditMode() && this.mMyChannelAdapter.getChannel(position).isEditable) {
          moveToMoreChannels(parent, itemView, position);
        } else {
          try
          {
            EventMapData data = new EventMapData();
            data.page_type = "all_channel";
            data.cli_res_type = "freq";
            data.cli_res_name = this.mMyChannelAdapter.getChannel(position).name;
            data.block_type = "tab";
            data.block_name = "切换频道";
            Util.clickEvent(data);
          }
          catch (Throwable e) {}
          this.mMyChannelAdapter.setSelectedPosition(position);
          finishWithResult();
        }
      }
      else if (parentId == R.id.grid_add_channel)
      {
        moveToMyChannels(parent, itemView, position);
        try
        {
          EventMapData data = new EventMapData();
          data.page_type = "all_channel";
          data.cli_res_type = "freq";
          data.cli_res_name = this.mMoreChannelAdapter.getChannel(position).name;
          data.block_type = "tab";
          data.block_name = "添加更多频道";
          Util.clickEvent(data);
        }
        catch (Throwable e) {}
      }
      NBSActionInstrumentation.onItemClickExit();
      return;
    }
    NBSActionInstrumentation.onItemClickExit();
  }
  
  public static void applyEditMode(ChannelManagerFragment fragment, boolean editing)
  {
    fragment.updateEditMode(editing);
  }
  
  /**
   * Returns the value it stored, so a caller can set the flag inside an expression.
   */
  public static boolean setChannelMoved(ChannelManagerFragment fragment, boolean moved)
  {
    fragment.mChannelMoved = moved;
    return moved;
  }
  
  public static boolean setAnimating(ChannelManagerFragment fragment, boolean animating)
  {
    fragment.mAnimating = animating;
    return animating;
  }
  
  private void initData()
  {
    // The three lists are the manager's own list objects, cast without copying here, so later
    // changes to them are visible through the manager's map.
    this.mMyChannels = ((ArrayList)ChannelDataManager.getInstance().getChannelMap().get("channel_my"));
    this.mMoreChannels = ((ArrayList)ChannelDataManager.getInstance().getChannelMap().get("channel_more"));
    this.mActivityChannels = ((ArrayList)ChannelDataManager.getInstance().getChannelMap().get("channel_activity"));
    this.mChannelDataKey = ChannelDataManager.getInstance().getChannelDataKey();
    this.mMyChannelAdapter = new ChannelGridAdapter(this.mMyChannels);
    this.mMoreChannelAdapter = new MoreChannelAdapter(this.mMoreChannels);
    this.mMyChannelGrid.setAdapter(this.mMyChannelAdapter);
    this.mMoreChannelGrid.setAdapter(this.mMoreChannelAdapter);
    ArrayList<Channel> originChannels = this.mOriginChannels;
    // Change detection only runs when the caller passed an original list that differs from the
    // current one by equals.
    if ((originChannels != null) && (!originChannels.equals(this.mMyChannels)))
    {
      // The original list is expected to hold one more entry than the user list, a leading
      // "bookshelf" entry. For origin [bookshelf, a, b] and current [a, b], ids are compared
      // pairwise (a=a, b=b) and the list stays unchanged; any size mismatch marks it changed.
      int originCount = this.mOriginChannels.size() - 1;
      int size = this.mMyChannels.size();
      int index = 0;
      // The original list carries an extra leading "bookshelf" entry; compare the rest in order
      if (originCount == size && this.mOriginChannels.get(0).id.equals("bookshelf"))
      {
        for (int i = 0; i < this.mMyChannels.size(); i++)
        {
          if (!this.mOriginChannels.get(i + 1).id.equals(this.mMyChannels.get(i).id)) {
            this.mMyChannelAdapter.setListChanged(true);
          }
        }
      }
      else
      {
        this.mMyChannelAdapter.setListChanged(true);
      }
      // When the lists differ, a requested selection is re-resolved by id: the index falls back to
      // 0 and becomes the position whose id equals mSelectedKey, so a key missing from the list
      // selects position 0.
      if (this.mSelectedIndex > -1)
      {
        ArrayList<Channel> myChannels = this.mMyChannels;
        int count = myChannels == null ? 0 : myChannels.size();
        this.mSelectedIndex = 0;
        if (!TextUtils.isEmpty(this.mSelectedKey))
        {
          for (; index < count; index++)
          {
            if (this.mSelectedKey.equals(this.mMyChannels.get(index).id))
            {
              this.mSelectedIndex = index;
              break;
            }
          }
        }
      }
    }
    int selectedIndex = this.mSelectedIndex;
    if (selectedIndex > -1) {
      this.mMyChannelAdapter.setSelectedPosition(selectedIndex);
    }
    // Refreshes the grid so the selection and changed state set above are drawn.
    this.mMyChannelAdapter.notifyDataSetChanged();
  }
  
  private void bindListeners()
  {
    this.mEditButton.setOnClickListener(new EditButtonClickListener(this));
    this.mMyChannelGrid.setDragStartListener(new DragStartListener(this));
    this.mMyChannelGrid.setDragEndListener(new DragEndListener(this));
    this.mMyChannelGrid.setOnItemClickListener(this);
    this.mMoreChannelGrid.setOnItemClickListener(this);
    // Animation support is enabled only from API level 16; on older versions the field keeps its
    // default false.
    if (Build.VERSION.SDK_INT >= 16) {
      this.mAnimationSupported = true;
    }
  }
  
  private boolean isBusy()
  {
    // Single lock used by taps, back, moves and closing: busy while a move animation runs or an
    // item is being dragged.
    return (this.mAnimating) || (this.mMyChannelGrid.isDragging());
  }
  
  /**
   * Builds through createInstance, so the presenter is attached before the arguments are set.
   */
  public static ChannelManagerFragment newInstance(Bundle arguments)
  {
    ChannelManagerFragment fragment = createInstance();
    fragment.setArguments(arguments);
    return fragment;
  }
  
  private void updateEditMode(boolean editing)
  {
    // Switches the button text and hint between editing and normal wording, then makes the adapter
    // and grid redraw items for the new state.
    this.mEditButton.setText(getResources().getString(editing ? R.string.channel_editing_finish : R.string.channel_editing));
    this.mOperationHint.setText(getResources().getString(editing ? R.string.channel_drag_order : R.string.channel_change));
    this.mMyChannelAdapter.setEditing(editing);
    this.mMyChannelGrid.refreshEditState();
  }
  
  public void finishWithResult()
  {
    // Closing is refused while busy, so the reported list and selection cannot come from the
    // middle of a move.
    if (isBusy()) {
      return;
    }
    ChannelChangeListener listener = this.mChannelChangeListener;
    if (listener != null) {
      listener.onChannelsChanged(this.mMyChannels, this.mMyChannelAdapter.getSelectedPosition(), this.mMyChannelAdapter.isListChanged());
    }
    Intent intent = new Intent();
    intent.putParcelableArrayListExtra("myChannel", this.mMyChannels);
    intent.putExtra("selected", this.mMyChannelAdapter.getSelectedPosition());
    intent.putExtra("listChanged", this.mMyChannelAdapter.isListChanged());
    // -1 is the standard Android RESULT_OK; the intent carries the same three values that were
    // given to the listener.
    setResult(-1, intent);
    BookLibraryLog.log(new StringBuilder().append("ChannelManagerFragment close mUserMergeChannelList: ").append(this.mMyChannels.size()).append(" selected: ").append(this.mMyChannelAdapter.getSelectedPosition()).append(" listChanged: ").append(this.mMyChannelAdapter.isListChanged()).toString());
    // Saving comes after the result is set and is skipped inside saveChannels when the list did
    // not change.
    saveChannels();
    finish();
  }
  
  public static ChannelManagerFragment createInstance()
  {
    ChannelManagerFragment fragment = new ChannelManagerFragment();
    fragment.setPresenter(new ChannelManagerPresenter(fragment));
    return fragment;
  }
  
  private void moveToMyChannels(AdapterView<?> parent, View itemView, int position)
  {
    if (isBusy()) {
      return;
    }
    this.mChannelMoved = true;
    Channel channel = (Channel)parent.getAdapter().getItem(position);
    // The moved item takes the edit badge only when the target grid is in edit mode, and its tag
    // icon is hidden, so it matches the look of user-grid items during the flight.
    itemView.findViewById(R.id.iv_editing).setVisibility(this.mMyChannelGrid.isEditMode() ? View.VISIBLE : View.INVISIBLE);
    itemView.findViewById(R.id.iv_tag).setVisibility(View.INVISIBLE);
    int[] fromLocation = new int[2];
    int[] toLocation = new int[2];
    itemView.getLocationInWindow(fromLocation);
    // The target is the window position of the slot just after the user grid's last item, where
    // the channel will land.
    computeNextSlotPosition(this.mMyChannelGrid, toLocation);
    animateChannelMove(this.mMoreChannelGrid, itemView, position, channel, fromLocation, toLocation, computeOffset(false), false);
    animateContainerShift(computeOffset(false), false);
  }
  
  private void moveToMoreChannels(AdapterView<?> parent, View itemView, int position)
  {
    if (isBusy()) {
      return;
    }
    this.mChannelMoved = true;
    Channel channel = (Channel)parent.getAdapter().getItem(position);
    itemView.findViewById(R.id.iv_editing).setVisibility(View.INVISIBLE);
    ((TextView)itemView.findViewById(R.id.tv_channel)).setTextColor(APP.getResources().getColor(R.color.color_common_text_primary));
    // Marks the tapped position in the grid as the item being moved, then redraws the grid.
    this.mMyChannelGrid.setDragItemPosition(position);
    this.mMyChannelGrid.invalidate();
    int[] fromLocation = new int[2];
    int[] toLocation = new int[2];
    itemView.getLocationInWindow(fromLocation);
    computeNextSlotPosition(this.mMoreChannelGrid, toLocation);
    animateChannelMove(this.mMyChannelGrid, itemView, position, channel, fromLocation, toLocation, computeOffset(true), true);
    animateContainerShift(computeOffset(true), true);
  }
  
  public void saveChannels()
  {
    // Nothing is written unless the adapter records a change in the user list.
    if (!this.mMyChannelAdapter.isListChanged()) {
      return;
    }
    ChannelSaveData saveData = new ChannelSaveData();
    ArrayList<Channel> myChannels = this.mMyChannels;
    if (myChannels == null)
    {
      saveData.myChannels = ChannelListUtils.toJson((ArrayList)null, 0);
    }
    else
    {
      // A copy of the user list is serialized and its ids collected in order, so the saved id
      // string matches the saved JSON.
      ArrayList<Channel> channels = new ArrayList<>(myChannels);
      saveData.myChannels = ChannelListUtils.toJson(channels, 0);
      ArrayList<String> channelIds = new ArrayList<>();
      for (int i = 0; i < channels.size(); i++) {
        channelIds.add(channels.get(i).id);
      }
      saveData.myChannelIds = ChannelListUtils.joinIds(channelIds);
    }
    // Keeps only the activity channels that are also in the further-channel list, compared with
    // equals.
    ArrayList<Channel> moreActivityChannels = new ArrayList<>(this.mActivityChannels);
    moreActivityChannels.retainAll(this.mMoreChannels);
    saveData.activityChannels = ChannelListUtils.toJson(this.mActivityChannels, 2);
    saveData.moreActivityChannels = ChannelListUtils.toJson(moreActivityChannels, 2);
    saveData.moreChannels = ChannelListUtils.toJson(this.mMoreChannels, 1);
    // Saved time is in whole seconds since the epoch.
    saveData.saveTime = (System.currentTimeMillis() / 1000L);
    // Once cleared the default-order flag stays false; it is cleared when any channel was moved on
    // this screen.
    if (ChannelDataManager.sIsDefaultOrder) {
      ChannelDataManager.sIsDefaultOrder = (!this.mChannelMoved);
    }
    LOG.I("postChannelList", new StringBuilder().append("saveChannels: ").append(saveData.myChannelIds).toString());
    ChannelDataManager.getInstance().saveChannelData(saveData);
  }
  
  private void animateChannelMove(GridView gridView, View itemView, int position, Channel channel, int[] fromLocation, int[] toLocation, int offset, boolean toMore)
  {
    MoveAnimationEndListener endListener = new MoveAnimationEndListener(this, toMore, position, channel);
    float startX = itemView.getTranslationX();
    float startY = itemView.getTranslationY();
    float deltaX = toLocation[0] - fromLocation[0];
    float deltaY = toLocation[1] - fromLocation[1];
    // The lower container moves by offset during the same animation, so the target is corrected to
    // land on the right window point. Moving to the second grid, offset is negative and the target
    // rises with it; moving into the user grid, the source container drops by offset, so it is
    // subtracted.
    float targetY = toMore ? deltaY + offset : deltaY - offset;
    ObjectAnimator moveX = ObjectAnimator.ofFloat(itemView, "translationX", new float[] { startX, deltaX });
    ObjectAnimator moveY = ObjectAnimator.ofFloat(itemView, "translationY", new float[] { startY, targetY });
    moveY.addUpdateListener(new MoveAnimationUpdateListener(this, itemView, gridView, toMore));
    AnimatorSet moveSet = new AnimatorSet();
    moveSet.playTogether(moveX, moveY);
    int[] slot = new int[2];
    LinkedList<Animator> animators = new LinkedList<>();
    // Shift every following item one slot back in the 4-column grid
    int remaining = gridView.getCount() - 1 - position;
    for (int i = 0; i < remaining; i++)
    {
      int childIndex = position + i + 1;
      View child = gridView.getChildAt(childIndex);
      int targetIndex = childIndex - 1;
      // Column and row sizes come from the tapped item's measurements, which assumes all cells
      // share one size.
      slot[0] = targetIndex % 4 * (gridView.getChildAt(position).getWidth() + ChannelGridSpacing.HORIZONTAL_SPACING);
      slot[1] = targetIndex / 4 * (gridView.getChildAt(position).getHeight() + ChannelGridSpacing.VERTICAL_SPACING);
      ObjectAnimator shiftX = ObjectAnimator.ofFloat(child, "x", new float[] { slot[0] });
      ObjectAnimator shiftY = ObjectAnimator.ofFloat(child, "y", new float[] { slot[1] });
      AnimatorSet shiftSet = new AnimatorSet();
      shiftSet.playTogether(shiftX, shiftY);
      animators.add(shiftSet);
    }
    // All shifts and the moving item play together under one set, so the end listener fires once
    // after everything, for a duration of 400 ms.
    animators.add(moveSet);
    AnimatorSet allAnimations = new AnimatorSet();
    allAnimations.addListener(endListener);
    allAnimations.playTogether(animators);
    // Set just before start so that taps are locked for the whole animation; the end listener
    // receives the direction, position and channel.
    this.mAnimating = true;
    allAnimations.setInterpolator(new AccelerateDecelerateInterpolator());
    allAnimations.setDuration(400L);
    allAnimations.start();
  }
  
  public int computeOffset(boolean toMore)
  {
    // The offset is nonzero in two cases only. Moving into the user grid when its count is a
    // multiple of 4 opens a new row: for 8 items the ninth needs row 3, so the lower area moves
    // down by one more-grid item height plus spacing. Moving out when the count is 1 above a
    // multiple of 4, such as 9, empties the last row, so it moves up by one user-grid row.
    if (((toMore) || (this.mMyChannelGrid.getCount() % 4 != 0)) && ((!toMore) || (this.mMyChannelGrid.getCount() % 4 != 1))) {
      return 0;
    }
    if (toMore) {
      return -(ChannelGridSpacing.VERTICAL_SPACING + this.mMyChannelGrid.getChildAt(0).getHeight());
    }
    return this.mMoreChannelGrid.getChildAt(0).getHeight() + ChannelGridSpacing.VERTICAL_SPACING;
  }
  
  private void animateContainerShift(int offset, boolean toMore)
  {
    if (offset != 0)
    {
      ContainerShiftListener listener = new ContainerShiftListener(this, toMore);
      float translationY = this.mMoreChannelContainer.getTranslationY();
      // The animation starts from the container's current translation, so successive shifts add up
      // instead of resetting.
      this.mMoreChannelContainer.animate().translationY(translationY + offset).setDuration(400L).setListener(listener).start();
    }
  }
  
  public void computeNextSlotPosition(GridView gridView, int[] location)
  {
    // An empty grid has no items, so its own window position is used as the first slot.
    if (gridView.getCount() == 0)
    {
      gridView.getLocationInWindow(location);
    }
    else
    {
      if (gridView.getChildAt(gridView.getCount() - 1) != null) {
        gridView.getChildAt(gridView.getCount() - 1).getLocationInWindow(location);
      }
      // A full last row moves the next slot to the first column of a new row
      if (gridView.getCount() % 4 == 0)
      {
        // With a full last row, the last item is in column 3; stepping back three columns and down
        // one row gives column 0 of a new row. For 6 items the last sits in column 1, so one
        // column step right gives column 2.
        location[0] -= (gridView.getChildAt(0).getWidth() + ChannelGridSpacing.HORIZONTAL_SPACING) * 3;
        location[1] += gridView.getChildAt(0).getHeight() + ChannelGridSpacing.VERTICAL_SPACING;
      }
      else
      {
        location[0] += gridView.getChildAt(0).getWidth() + ChannelGridSpacing.HORIZONTAL_SPACING;
      }
    }
  }
  
  public void setChannelChangeListener(ChannelChangeListener listener)
  {
    this.mChannelChangeListener = listener;
  }
  
  @Override
  public boolean enableGesture()
  {
    // Gesture handling is turned off for this screen.
    return false;
  }
  
  @Override
  public boolean isTranslucentStatus()
  {
    return true;
  }

  @Override
  public boolean needsetFitsSystemWindows() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    NBSTraceEngine.startTracingInFragment(ChannelManagerFragment.class.getName());
    super.onCreate(savedInstanceState);
    NBSFragmentSession.fragmentOnCreateEnd(ChannelManagerFragment.class.getName());
  }

  @Override
  public void onPause()
  {
    NBSFragmentSession.getInstance().fragmentSessionPause(ChannelManagerFragment.class.getName(), isVisible());
    super.onPause();
  }

  @Override
  public void onResume()
  {
    NBSFragmentSession.fragmentSessionResumeBegin(ChannelManagerFragment.class.getName(),
        "com.torbedor.iReader.ui.fragment.ChannelManagerFragment");
    super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd(ChannelManagerFragment.class.getName(),
        "com.torbedor.iReader.ui.fragment.ChannelManagerFragment");
  }

  @Override
  public void onStart()
  {
    NBSFragmentSession.getInstance()
        .fragmentSessionStarted(ChannelManagerFragment.class.getName(),
        "com.torbedor.iReader.ui.fragment.ChannelManagerFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(ChannelManagerFragment.class.getName(),
        "com.torbedor.iReader.ui.fragment.ChannelManagerFragment");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    NBSFragmentSession.setUserVisibleHint(isVisibleToUser, ChannelManagerFragment.class.getName());
    super.setUserVisibleHint(isVisibleToUser);
  }

  public interface ChannelChangeListener
  {
    /**
     * Receives the live user list, the selected position in it and whether the order or contents
     * changed.
     */
    void onChannelsChanged(ArrayList<Channel> channels, int selectedIndex, boolean listChanged);
  }
}
