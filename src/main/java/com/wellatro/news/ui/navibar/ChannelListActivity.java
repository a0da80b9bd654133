/*
 * Runs the channel management screen: a draggable grid of the user's current channels and a second
 * grid of other channels that is shown only while editing. onCreate picks the day or night layout,
 * finds the views and gives each one a listener object built with this activity. The many static
 * methods let code outside the class read and change private state such as isEditing, backHandled
 * and the adapters. Leaving the screen, whether by back or by opening a channel, goes through
 * fetchChannel, which hands the active group and both adapters' channel lists to a
 * ChannelFetchTask.
 */
package com.wellatro.news.ui.navibar;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import org.askerov.dynamicgrid.DynamicGridView;
import org.askerov.dynamicgrid.LockableScrollView;

import unnamed.ChannelItem;
import unnamed.ChannelLoader2;
import unnamed.ChannelSectionItem;
import unnamed.Analytics;
import unnamed.ChannelManager2;
import unnamed.ChannelSwipingListener;
import unnamed.ChannelDragListener;
import unnamed.ChannelLongClickListener;
import unnamed.ChannelItemClickListener;
import unnamed.BitmapCreationListener;
import unnamed.OtherChannelClickListener;
import unnamed.ShowAnimationListener;
import unnamed.HideAnimationListener;
import unnamed.DelayedLoadRunnable;
import unnamed.BackClickListener;
import unnamed.EditClickListener;
import unnamed.DoneClickListener;
import unnamed.ShowChannelsClickListener;
import unnamed.NavigatorCallback;
import unnamed.ChannelDropListener;
import unnamed.OtherChannelAdapter;
import unnamed.ChannelGridAdapter;
import unnamed.ChannelAddListener;
import unnamed.ChannelFetchTask;
import unnamed.ChannelFetchCallback;

public class ChannelListActivity extends HipuBaseActivity implements ChannelAddListener {
    private static final String TAG = ChannelListActivity.class.getSimpleName();
    private View bottomBar;
    private View showChannelsButton;
    private View tipView;
    private DynamicGridView channelGrid;
    private GridView otherChannelGrid;
    private View editButton;
    private TextView titleText;
    private View doneButton;
    private View otherChannelsView;
    private boolean isEditing = false;
    private boolean backHandled = false;
    private ChannelGridAdapter channelAdapter;
    private OtherChannelAdapter otherAdapter;
    private View headerView;
    private LockableScrollView scrollView;
    private String channelId;
    private boolean groupChanged = false;
    private SwipableVerticalLinearLayout swipeLayout = null;

    public static String getTag2() {
        return  TAG;
    }
    /**
     * Static bridges that give code outside this class access to private methods and fields; each
     * one forwards to the instance without further checks.
     */
    public static void toggleEditModeOf(ChannelListActivity act, int pos){
        act.toggleEditMode(pos);
    }
    public static void openChannel(ChannelListActivity act, String id) {
        act.openChannel(id);
    }

    public static void  requestChannel(ChannelListActivity act,String id, boolean force, ChannelFetchCallback callback) {
        act.fetchChannel(id, force, callback);
    }
    public static boolean checkGridEditing(ChannelListActivity act) {
        return act.isGridEditing();
    }
    /**
     * Only writes the field and returns the same value. Button and panel visibility are not
     * updated, unlike toggleEditMode.
     */
    public static boolean setSetEditingFlag(ChannelListActivity act, boolean flag){
        act.isEditing = flag;
        return flag;
    }
    public static View getLoadingView(ChannelListActivity act) {
        return  act.loadingView;
    }
    public static void enterEditMode(ChannelListActivity act, int tapPos){
        act.enterEditModeAt(tapPos);
    }
    /**
     * Setting true makes every later onBackPressed return at once, and setting false lets the next
     * back press act again.
     */
    public static boolean setBackHandled(ChannelListActivity act, boolean flag){
        act.backHandled = flag;
        return flag;
    }
    public static OtherChannelAdapter getOtherAdapter(ChannelListActivity act) {return act.otherAdapter;}
    public static ChannelGridAdapter getChannelAdapter(ChannelListActivity act) {return act.channelAdapter;}

    public static SwipableVerticalLinearLayout getSwipeLayout(ChannelListActivity act) {
        return act.swipeLayout;
    }
    public static boolean isEditing(ChannelListActivity act) {
        return act.isEditing;
    }

    public static View getBottomBar(ChannelListActivity act) {
        return act.bottomBar;
    }

    public static boolean isGroupChanged(ChannelListActivity act) {
        return act.groupChanged;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that the value is already set while the base class's
        // onCreate runs.
        pageName = "uiChnList";
        super.onCreate(savedInstanceState);

        // The window background is painted only when checkTheme returns true for the current mode;
        // otherwise the theme's background stays.
        if (!HipuApplication.getInstance().nightMode){
            if (HipuApplication.checkTheme(this, false)){
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.newsCardBg));
            }
        }
        else {
            if (HipuApplication.checkTheme(this, true)) {
                 getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.newsCardBgNight));
            }
        }

        if (HipuApplication.getInstance().nightMode) {
            setContentView(R.layout.channel_manager_night);
        } else {
            setContentView(R.layout.channel_manager);
        }

        scrollView = (LockableScrollView) findViewById(R.id.scrollView);
        swipeLayout = (SwipableVerticalLinearLayout) findViewById(R.id.main_content);
        swipeLayout.setOnSwipingListener(new ChannelSwipingListener(this));

        bottomBar = findViewById(R.id.bottomBar);
        editButton = findViewById(R.id.editButton);
        titleText = (TextView) findViewById(R.id.title_text);
        editButton.setOnClickListener(new BackClickListener(this));

        titleText.setTextSize(HipuApplication.getInstance().scaleTextSize(12f));

        doneButton = findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new EditClickListener(this));
        tipView = findViewById(R.id.tip_text);
        tipView.setOnClickListener(new DoneClickListener(this));
        TextView tipTextV = (TextView) findViewById(R.id.tip_text_tv);
        tipTextV.setTextSize(HipuApplication.getInstance().scaleTextSize(12f));

        otherChannelsView = findViewById(R.id.other_channels);
        // Hidden until edit mode; toggleEditMode shows it on entering and hides it on leaving.
        otherChannelsView.setVisibility(View.GONE);

        headerView = findViewById(R.id.header);
        // Must be assigned before loadNavigator below, which makes this view visible.
        loadingView = findViewById(R.id.chn_mgr_loadingbar);

        showChannelsButton = findViewById(R.id.showChannelsButton);
        showChannelsButton.setOnClickListener(new ShowChannelsClickListener(this));

        // Order matters: loadNavigator uses loadingView, and readChannelId needs the
        // channelAdapter that initGrids creates.
        loadNavigator();
        initGrids();
        readChannelId();

        // On versions below API 11 the header keeps whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            showHeaderView();
        }
        Analytics.trackPage(this, "PageChnEdt");
    }

    private View loadingView;
    /**
     * The extra may be absent, in which case null is passed on as the adapter's current channel.
     */
    private void readChannelId() {
        channelId = getIntent().getStringExtra("channel_id");
        channelAdapter.setCurrentChannelId(channelId);
    }

    /**
     * Shows the loading bar, then dispatches a ChannelLoader2 for "navigator" whose results go to
     * NavigatorCallback. It is registered with the activity's lifecycle before dispatch, so it is
     * tracked from the start.
     */
    private void loadNavigator() {
        loadingView.setVisibility(View.VISIBLE);
        NavigatorCallback navigatorCallback = new NavigatorCallback(this);
        ChannelLoader2 cl = new ChannelLoader2(navigatorCallback, 0, "navigator", null);
        addLifecycleListener(cl);
        cl.dispatch();
    }


    /**
     * Only the first press does anything until backHandled is reset. super.onBackPressed is never
     * called, so the activity does not finish here; the grid leaves edit mode if it is in it, and
     * then a fetch starts with no channel id, resetList true and no callback.
     */
    @Override
    public void onBackPressed() {
        if (backHandled) {
            return;
        }else {
            backHandled = true;
        }
        if (isGridEditing()) {
            exitEditMode();
        }
        openChannel((String)null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showHeaderView() {
        headerView.setVisibility(View.VISIBLE);
    }

    private void initGrids() {
        channelGrid = (DynamicGridView) findViewById(R.id.grid);
        channelAdapter = new ChannelGridAdapter(channelGrid, 3, HipuApplication.getInstance().activeGroupId);
        // When a channel is removed from the main grid, it is appended to the other channels grid
        // through onChannelAdded.
        channelAdapter.setOnItemRemovedListener(this::onChannelAdded);
        channelGrid.setWobbleInEditMode(false);

        channelGrid.setAdapter(channelAdapter);
        channelGrid.setScrollViewIntegation(scrollView);
        channelGrid.setOnDropListener(new ChannelDropListener(this));
        channelGrid.setOnDragListener(new ChannelDragListener(this));
        channelGrid.setOnItemLongClickListener(new ChannelLongClickListener(this));
        channelGrid.setOnItemClickListener(new ChannelItemClickListener(this));
        channelGrid.setOnSelectedItemBitmapCreationListener(new BitmapCreationListener(this));

        otherChannelGrid = (GridView) findViewById(R.id.other_channel_grid);
        otherAdapter = new OtherChannelAdapter(this);
        otherChannelGrid.setAdapter(otherAdapter);
        otherChannelGrid.setOnItemClickListener(new OtherChannelClickListener(this));
    }

    /**
     * The branch depends on the isEditing flag, not on the grid's own edit state, and the flag is
     * flipped only at the end. For example, with isEditing false and pos 4, the grid enters edit
     * mode at 4, the done button and tip are hidden, the other channels panel is shown, and
     * isEditing becomes true.
     */
    private void toggleEditMode(int pos) {

        if (isEditing) {
            exitEditMode();
            doneButton.setVisibility(View.VISIBLE);
            otherChannelsView.setVisibility(View.GONE);
            // The other grid is refreshed on exit so that channels moved into it during editing
            // are drawn.
            otherAdapter.notifyDataSetChanged();
            if (tipView != null) {
                tipView.setVisibility(View.VISIBLE);
            }


        } else {
            enterEditModeAt(pos);
            doneButton.setVisibility(View.GONE);
            otherChannelsView.setVisibility(View.VISIBLE);
            if (tipView != null) {
                tipView.setVisibility(View.INVISIBLE);
            }
        }

        isEditing = !isEditing;
    }

    /**
     * Shows close buttons from the third cell on, starts the grid's edit mode at the tapped
     * position and marks the first two cells as selected. isEditing is not changed here, so
     * callers using the static enterEditMode must keep that flag in step themselves.
     */
    private void enterEditModeAt(int pos) {
        titleText.setText(getResources().getString(R.string.finish_edit_manager));
        setItemsVisibility(View.VISIBLE);
        channelGrid.startEditMode(pos);
        channelAdapter.updateItemSelection(channelGrid.getChildAt(0), true);
        channelAdapter.updateItemSelection(channelGrid.getChildAt(1), true);
        // On API 11 and up, the bottom bar gets the bottom_up animation and its listener instead
        // of being set GONE directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            animateEnter();
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateEnter() {
        Animation bottomUpAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        bottomUpAnim.setAnimationListener(new ShowAnimationListener(this));
        bottomBar.startAnimation(bottomUpAnim);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateExit() {
        Animation bottomDownAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        bottomDownAnim.setAnimationListener(new HideAnimationListener(this));
        bottomBar.startAnimation(bottomDownAnim);
    }

    /**
     * Mirrors enterEditModeAt in reverse: it restores the title, stops the grid's edit mode, hides
     * the close buttons, clears the selection on the first two cells and brings the bottom bar
     * back.
     */
    private void exitEditMode() {
        titleText.setText(getResources().getString(R.string.str_channel_manage));
        channelGrid.stopEditMode();
        setItemsVisibility(View.INVISIBLE);
        channelAdapter.updateItemSelection(channelGrid.getChildAt(0), false);
        channelAdapter.updateItemSelection(channelGrid.getChildAt(1), false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            animateExit();
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * This reads the grid's own edit state, which can differ from isEditing; onBackPressed relies
     * on this one.
     */
    private boolean isGridEditing() {
        return channelGrid.isEditMode();
    }

    /**
     * Red dots are the inverse of close buttons. Hiding the close buttons (INVISIBLE or GONE)
     * makes the dots VISIBLE, and showing them (VISIBLE) sets the dots to GONE. The dot changes
     * only for channels the application reports as highlighted.
     */
    private void setItemsVisibility(int visibility) {
        int cnt = channelGrid.getChildCount();
        int tags = (visibility == View.INVISIBLE || visibility == View.GONE) ? View.VISIBLE : View.GONE;
        // the first two grid cells are fixed and skipped here
        for (int i = 2; i < cnt; i++) {
            View v = channelGrid.getChildAt(i);
            // Every child from the third cell on is expected to carry a
            // ChannelGridAdapter.ViewHolder as its tag.
            ChannelGridAdapter.ViewHolder item = (ChannelGridAdapter.ViewHolder)v.getTag();
            if (item.closeButton != null) {
                item.closeButton.setVisibility(visibility);
            }
            if (item.redDot != null && item.closeButton != null) {
                // The channel is read from the close button's tag stored under the key
                // R.id.channel_icon, and null leaves the dot alone.
                ChannelItem chn = (ChannelItem)item.closeButton.getTag(R.id.channel_icon);
                if (chn != null && HipuApplication.getInstance().isChannelHighlighted(chn.id)) {
                    item.redDot.setVisibility(tags);
                }
            }
        }

        // Only cells that currently exist as child views are changed in the loop; the value is
        // also handed to the adapter.
        channelAdapter.setCloseVisibility(visibility);
    }

    @Override
    public void onChannelAdded(ChannelItem c, int position) {
        if (!(c instanceof ChannelSectionItem)) {
            otherAdapter.addChannel(otherAdapter.getCount(), c);
        }
        otherAdapter.notifyDataSetChanged();
    }

    private void fetchChannel(String channelId, boolean resetList, ChannelFetchCallback callback) {
        // The task gets the active group and the channel lists of both grids. resetList and the
        // callback must be set before start, which receives the channel id.
        ChannelFetchTask ct = new ChannelFetchTask(this, ChannelManager2.getInstance().getActiveGroup(), channelAdapter.getChannels(), otherAdapter.getChannels());
        ct.setResetList(resetList);
        ct.setCallback(callback);
        ct.start(channelId);
    }

    /**
     * Always resets the list. openChannel also passes no callback.
     */
    private void openChannelWithCallback(String id, ChannelFetchCallback callback) {
        fetchChannel(id, true, callback);
    }

    private void openChannel(String id) {
        openChannelWithCallback(id, null);
    }

    public void loadChannelDelayed(String id, boolean resetList) {
        // A no-argument Handler posts to the looper of the thread that calls this method.
        Handler handler = new Handler();
        long loadDelayTime = getResources().getInteger(R.integer.channel_load_delay_time);
        // The delay is the configured resource plus 100 ms; for example, a resource value of 300
        // waits 400 ms.
        handler.postDelayed(new DelayedLoadRunnable(this, id, resetList), loadDelayTime + 100);

        // The other channels adapter is reset at once, before the delayed load runs.
        otherAdapter.reset();
    }


    public void onBack(View view) {
        onBackPressed();
    }

    @Override protected void onResume() {
        super.onResume();
        // The adapter reloads its channels on every resume, including the first one right after
        // onCreate.
        if (channelAdapter != null) {
            channelAdapter.reloadChannels();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        channelAdapter.unregisterListener();
    }

    public void reopenChannel(boolean reset) {
        // Reloads whichever channel the adapter currently holds as current, which starts as the
        // channel_id extra.
        String channelId = channelAdapter.getCurrentChannelId();
        loadChannelDelayed(channelId, reset);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // groupChanged is updated only for this request code and only when result data is present.
        // A missing extra gives false, and isGroupChanged exposes the value.
        if (requestCode == 6718) {
            if (data != null) {
                groupChanged = data.getBooleanExtra("groupChanged", false);
            }
        }
        super.onActivityResult(requestCode, resultCode,
                data);
    }


}
