/*
 * Builds the home screen's bottom tab bar: up to two channel-group tabs taken from the current
 * user's group list, then an app-center tab and a profile tab. refresh() drives it. It compares
 * the user's list with `groups`, rebuilds `groups` in place, grows or shrinks `appHolders` to the
 * same length so index i matches in both, rebinds every holder and re-adds their views. Taps go
 * through onAppTapped, which clears the red dot, reports the choice through handleAppClick and
 * moves the highlight with updateSelection. The pendingVisit flag makes the next refresh re-select
 * currentGroup through visitGroup. init registers the view with ChannelManager and the event bus,
 * and only unregister removes both registrations.
 */
package com.wellatro.news.ui.navibar;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelEditEvent;
import unnamed.ChannelGroup;
import unnamed.ChannelManager;
import unnamed.GroupListChangedEvent;
import unnamed.LogUtils;
import unnamed.NightModeSettings;
import unnamed.NightThemeable;
import unnamed.RedPointManager;
import unnamed.TimeUtil;
import unnamed.UserManager;
import unnamed.ViewAnimator;
import unnamed.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeBottomTabViewV2 extends LinearLayout implements ChannelManager.RefreshListener, NightThemeable {
    public static final String TAG = HomeBottomTabViewV2.class.getSimpleName();

    /**
     * Tab order used for every index lookup: the user's first one or two groups (or the two
     * built-in defaults), then appCenterGroup and profileGroup, so after refreshGroups it holds 3
     * or 4 entries.
     */
    public List<ChannelGroup> groups;
    /**
     * Created once in init and appended to groups again at the end of each refreshGroups, so the
     * same object is always the app-center tab.
     */
    private ChannelGroup appCenterGroup;
    private ChannelGroup profileGroup;
    /**
     * Group the next pending visit selects; set by updateCurrentGroup and handleAppClick, cleared
     * by ChannelEditEvent or by a tap while no listener is set.
     */
    private ChannelGroup currentGroup;
    /**
     * 0 when a channel group is chosen, 1 for the app center, 2 for profile; set in handleAppClick
     * and read by the binders and by showBar/hideBar.
     */
    private int selectedTab;
    /**
     * Tab width in pixels, a quarter of the shorter screen side; it stays 0 until the first global
     * layout, so holders built before then get width 0 in their constructor.
     */
    private int appWidth;
    /**
     * Set in inflateLayout before any holder is inflated; every tab item uses this layout.
     */
    private int appItemLayoutRes;
    /**
     * When true, the next refresh() ends with visitGroup(currentGroup) and then clears the flag.
     */
    private boolean pendingVisit;
    /**
     * Remembers whether showBar or hideBar ran last, so repeated calls do not restart the slide
     * animation.
     */
    private boolean visible = true;
    private boolean initialized = false;
    /**
     * Receives tab selections; while it is null, taps only clear currentGroup.
     */
    private AppClickListener listener;
    private LinearLayout groupTabLayout;
    /**
     * Container for the tab item views; rebuildTabViews empties it and refills it from appHolders
     * in order.
     */
    private LinearLayout appTabLayout;
    /**
     * Fixed holders for the app center and profile tabs, built in inflateLayout; updateSelection
     * keeps their selected flag in step with the last two appHolders entries.
     */
    private AppViewHolder appCenterHolder;
    private AppViewHolder profileHolder;
    // store the item view holders for group tab/ app center tab/ my tab
    private List<AppViewHolder> appHolders;
    /**
     * Last selected holder; a tap on the fixed app-center or profile holder maps to its matching
     * entry at the end of appHolders.
     */
    private AppViewHolder selectedHolder;

    /**
     * All four constructors end in init, so any new constructor has to call it too to get the tabs
     * and the registrations.
     */
    public HomeBottomTabViewV2(Context context) {
        super(context);
        init(context);
    }

    public HomeBottomTabViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBottomTabViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * This four-argument LinearLayout constructor exists only from API 21 on.
     */
    public HomeBottomTabViewV2(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * Entry point for first display. It sets pendingVisit so the refresh ends by selecting
     * currentGroup, creates the lists if needed, and marks the user's group list dirty when no
     * groups are cached.
     */
    public void initData() {
        pendingVisit = true;
        if (groups == null) {
            groups = new LinkedList<>();
        }
        if (appHolders == null) {
            appHolders = new ArrayList<>();
        }
        if (!isCacheEmpty()) {
            LogUtils.logDebug(TAG, "initData : " + UserManager.getInstance().getCurrentUser().getGroups().toString());
        } else {
            UserManager.getInstance().setGroupListDirty(true);
        }
        refresh();
    }

    /**
     * Order matters: inflateLayout must run first because it sets appItemLayoutRes and
     * appTabLayout and creates the two fixed holders that the add*Tab methods bind and add.
     * appHolders is still null here, so none of these steps may touch it.
     */
    public void init(Context context) {
        inflateLayout(context);
        addDefaultTabs();
        addAppCenterTab();
        addProfileTab();
        setupWidthListener();
        ChannelManager.getInstance().addRefreshListener(this);
        EventBus.getInstance().register(this);
    }

    /**
     * Shows two hard-coded groups until the first full refresh. Their holders are local and never
     * join appHolders, so rebuildTabViews removes their views the first time it runs.
     */
    public void addDefaultTabs() {
        initialized = true;
        ChannelGroup homeGroup = new ChannelGroup();
        homeGroup.groupId = "g181";
        homeGroup.fromId = "g181";
        homeGroup.name = "晨光新闻";
        // Drawable ids are stored as decimal strings; bindGroup turns any icon string that does
        // not start with "http" back into an int with Integer.valueOf.
        homeGroup.icon = String.valueOf(R.drawable.tab_home);
        homeGroup.iconHighlight = String.valueOf(R.drawable.tab_home_h);
        AppViewHolder homeHolder = new AppViewHolder(LayoutInflater.from(getContext()).inflate(appItemLayoutRes, this, false));
        bindHolder(homeHolder, homeGroup);
        appTabLayout.addView(homeHolder.itemView);
        ChannelGroup videoGroup = new ChannelGroup();
        videoGroup.groupId = "g184";
        videoGroup.fromId = "g184";
        videoGroup.name = "视频";
        videoGroup.icon = String.valueOf(R.drawable.tab_video);
        videoGroup.iconHighlight = String.valueOf(R.drawable.tab_video_h);
        AppViewHolder videoHolder = new AppViewHolder(LayoutInflater.from(getContext()).inflate(appItemLayoutRes, this, false));
        bindHolder(videoHolder, videoGroup);
        appTabLayout.addView(videoHolder.itemView);
    }

    /**
     * The bar's own layout is inflated with attachToRoot true, so its children become children of
     * this LinearLayout. Item views pass this as root but do not attach, so they still get
     * LinearLayout params, which AppViewHolder needs because it writes getLayoutParams().width.
     */
    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_bottom_tab_view_2, this, true);
        appItemLayoutRes = R.layout.home_bottom_tab_app_item;
        groupTabLayout = (LinearLayout) findViewById(R.id.group_tab);
        appTabLayout = (LinearLayout) findViewById(R.id.app_tab);
        appCenterHolder = new AppViewHolder(LayoutInflater.from(getContext()).inflate(appItemLayoutRes, this, false));
        profileHolder = new AppViewHolder(LayoutInflater.from(getContext()).inflate(appItemLayoutRes, this, false));
    }

    /**
     * The ids "app_center" and "profile" are the keys that bindHolder, handleAppClick and
     * updateSelection match on.
     */
    private void addAppCenterTab() {
        appCenterGroup = new ChannelGroup();
        appCenterGroup.groupId = "app_center";
        appCenterGroup.fromId = "app_center";
        appCenterGroup.name = "应用号";
        bindHolder(appCenterHolder, appCenterGroup);
        appTabLayout.addView(appCenterHolder.itemView);
    }

    private void addProfileTab() {
        profileGroup = new ChannelGroup();
        profileGroup.groupId = "profile";
        profileGroup.fromId = "profile";
        profileGroup.name = "我";
        bindHolder(profileHolder, profileGroup);
        appTabLayout.addView(profileHolder.itemView);
    }

    /**
     * Fixed drawables. Which of the two stacked icons shows depends on selectedTab == 1, not on
     * the holder's selected flag as in bindGroup. The red dot follows
     * RedPointManager.isEntryActive for this group.
     */
    private void bindAppCenter(AppViewHolder holder, ChannelGroup group) {
        if (group != null) {
            holder.nameView.setText(group.name);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            holder.icon.setImageResource(R.drawable.tab_app);
            holder.highlightIcon.setImageResource(R.drawable.tab_app_h);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.highlightIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.group = group;
            if (selectedTab == 1) {
                holder.icon.setVisibility(INVISIBLE);
                holder.highlightIcon.setVisibility(VISIBLE);
            } else {
                holder.icon.setVisibility(VISIBLE);
                holder.highlightIcon.setVisibility(INVISIBLE);
            }
            if (RedPointManager.getInstance().isEntryActive(group)) {
                holder.redDot.setVisibility(View.VISIBLE);
            } else {
                holder.redDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as bindAppCenter but for the profile icons, and the highlight is shown when selectedTab
     * == 2.
     */
    private void bindProfile(AppViewHolder holder, ChannelGroup group) {
        if (group != null) {
            holder.nameView.setText(group.name);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            holder.icon.setImageResource(R.drawable.tab_profile);
            holder.highlightIcon.setImageResource(R.drawable.tab_profile_h);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.highlightIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.group = group;
            if (selectedTab == 2) {
                holder.icon.setVisibility(INVISIBLE);
                holder.highlightIcon.setVisibility(VISIBLE);
            } else {
                holder.icon.setVisibility(VISIBLE);
                holder.highlightIcon.setVisibility(INVISIBLE);
            }
            if (RedPointManager.getInstance().isEntryActive(group)) {
                holder.redDot.setVisibility(View.VISIBLE);
            } else {
                holder.redDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a channel group. Icon strings that start with "http" load from the network; any other
     * non-empty string is parsed as a resource id, so non-numeric text throws
     * NumberFormatException from Integer.valueOf.
     */
    private void bindGroup(AppViewHolder holder, ChannelGroup group) {
        if (group != null) {
            LogUtils.logDebug(TAG, "bindApp " + group.toString());
            if (!TextUtils.isEmpty(group.name)) { // group name
                TextView nameView = holder.nameView;
                // Longer names get smaller text: a 7-character name gets 7dip, a 6-character one
                // keeps 9dip.
                if (group.name.length() > 6) {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                } else {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                }
                // The g181 tab always shows a fixed label whatever its name. When the refresh-icon
                // flag is on, it copies iconRefresh into the shared group object, so the change
                // outlives this bind; an empty iconRefresh falls through to the tab_home_h default
                // below.
                if ("g181".equals(group.fromId)) {
                    nameView.setText("首页");
                    if (HipuApplication.getInstance().showRefreshIcon) {
                        group.iconHighlight = group.iconRefresh;
                    }
                } else {
                    nameView.setText(group.name);
                }
            }
            if (!TextUtils.isEmpty(group.icon)) {
                if (group.icon.startsWith("http")) {
                    holder.icon.setImageUrl(group.icon, 8, true); // default icon
                } else {
                    holder.icon.setImageResource(Integer.valueOf(group.icon));   // group icon url to resource id
                }
            } else if ("g181".equals(group.fromId)) {
                holder.icon.setImageResource(R.drawable.tab_home);
            } else if ("g184".equals(group.fromId)) {
                holder.icon.setImageResource(R.drawable.tab_video);
            }
            if (!TextUtils.isEmpty(group.iconHighlight)) {
                if (group.iconHighlight.startsWith("http")) {
                    holder.highlightIcon.setImageUrl(group.iconHighlight, 8, true);
                } else {
                    holder.highlightIcon.setImageResource(Integer.valueOf(group.iconHighlight));  // hightlight group icon
                }
            } else if ("g181".equals(group.fromId)) {
                holder.highlightIcon.setImageResource(R.drawable.tab_home_h);
            } else if ("g184".equals(group.fromId)) {
                holder.highlightIcon.setImageResource(R.drawable.tab_video_h);
            }
            // Uses the holder's own selected flag, so rebinding after a refresh keeps the current
            // highlight.
            if (holder.selected) {
                holder.icon.setVisibility(INVISIBLE);
                holder.highlightIcon.setVisibility(VISIBLE);
            } else {
                holder.icon.setVisibility(VISIBLE);
                holder.highlightIcon.setVisibility(INVISIBLE);
            }
            if (RedPointManager.getInstance().isEntryActive(group)) {
                holder.redDot.setVisibility(View.VISIBLE);
            } else {
                holder.redDot.setVisibility(View.GONE);
            }
            // Set last; refreshHomeIcon later reads holder.group.
            holder.group = group;
        }
    }

    /**
     * Dispatches on groupId and rebinds the click listener every time, so the listener always
     * captures the latest group for that holder. A null group leaves the old binding and listener
     * in place.
     */
    private void bindHolder(AppViewHolder holder, ChannelGroup group) {
        if (group != null) {
            if ("app_center".equals(group.groupId)) {
                bindAppCenter(holder, group);
            } else if ("profile".equals(group.groupId)) {
                bindProfile(holder, group);
            } else {
                bindGroup(holder, group);
            }
            setClickListener(holder, group);
        }
    }

    /**
     * Needs appHolders to have at least groups.size() entries; updateHolderList makes sure of that
     * before it calls this.
     */
    private void bindAppHolders() {
        for (int i = 0; i < groups.size(); i++) {
            AppViewHolder holder = appHolders.get(i);
            bindHolder(holder, groups.get(i));
        }
    }

    /**
     * The listener removes itself on its first callback, so the width is worked out once.
     * removeGlobalOnLayoutListener is the older name used before API 16.
     */
    private void setupWidthListener() {
        ViewTreeObserver observer = getViewTreeObserver();
        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Using the shorter side keeps the width the same in either orientation: for
                // 1080x1920 the min is 1080 and appWidth is 270.
                int screenWidth = Math.min(HipuApplication.getInstance().screenWidth, HipuApplication.getInstance().screenHeight);
                appWidth = screenWidth / 4;
                // Only the two fixed holders and the holders already in appHolders are resized
                // here; holders created later take appWidth in their constructor.
                applyHolderWidth();
                applyWidthToHolders();
            }
        };

        observer.addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Rebuilds groups in place. It takes the first two user groups, or just one if that is all the
     * user has. With none, or in the layout editor where isInEditMode is true, it marks the list
     * dirty, adds the two defaults and asks ChannelManager to fetch groups. It always ends with
     * the two fixed tabs.
     */
    private void refreshGroups() {
        if (groups == null) {
            groups = new LinkedList<>();
        }
        groups.clear();
        boolean needDefaults = false;
        if (!isInEditMode()) {
            List<ChannelGroup> tempGroups = UserManager.getInstance().getCurrentUser().getGroups();
            if (tempGroups != null && tempGroups.size() > 0) {
                groups.add(tempGroups.get(0));
                if (tempGroups.size() > 1) {
                    groups.add(tempGroups.get(1));
                }
            } else {
                needDefaults = true;
            }
        } else {
            needDefaults = true;
        }
        if (needDefaults) { //no channel data
            UserManager.getInstance().setGroupListDirty(true);
            addDefaultGroups();
            ChannelManager.getInstance().fetchGroups();
        }
        groups.add(appCenterGroup);
        groups.add(profileGroup);
    }

    /**
     * The same two groups as addDefaultTabs, as new objects on each call.
     */
    private void addDefaultGroups() {
        ChannelGroup homeGroup = new ChannelGroup();
        homeGroup.groupId = "g181";
        homeGroup.fromId = "g181";
        homeGroup.name = "晨光新闻";
        homeGroup.icon = String.valueOf(R.drawable.tab_home);
        homeGroup.iconHighlight = String.valueOf(R.drawable.tab_home_h);
        groups.add(homeGroup);
        ChannelGroup videoGroup = new ChannelGroup();
        videoGroup.groupId = "g184";
        videoGroup.fromId = "g184";
        videoGroup.name = "视频";
        videoGroup.icon = String.valueOf(R.drawable.tab_video);
        videoGroup.iconHighlight = String.valueOf(R.drawable.tab_video_h);
        groups.add(videoGroup);
    }

    /**
     * For a channel-group selection, it uses the application's last group id only while the user
     * still has that id and fromId pair; otherwise it calls getGroup(null). If that lookup returns
     * null, the first tab is used, and groups never lacks that fallback because refreshGroups
     * always adds the fixed tabs.
     */
    private void updateCurrentGroup() {
        if (selectedTab == 1) {
            currentGroup = appCenterGroup;
        } else if (selectedTab == 2) {
            currentGroup = profileGroup;
        } else {
            HipuApplication app = HipuApplication.getInstance();
            String groupId = null;
            if (UserManager.getInstance().getCurrentUser().hasGroup(app.lastGroupId, app.lastGroupFromId)) {
                groupId = app.lastGroupId;
            }
            currentGroup = ChannelManager.getInstance().getGroup(groupId);

        }
        if (currentGroup == null && groups.size() > 0) {
            currentGroup = groups.get(0);
            if (LogUtils.getLogLevel() <= Log.VERBOSE) Log.d(TAG, "updateGroups: mCurrentSelectedGroup is null");
        }
        if (currentGroup != null) {
            LogUtils.logDebug(TAG, "updateCurrentSelectedGroup: " + currentGroup.name);
        }
    }

    /**
     * Compares the user's list with groups minus its two fixed tabs. On the first refresh groups
     * is empty: with 3 user groups, 3 != -2 and groups.size() < 4, so it counts as changed. With 5
     * user groups and 4 tabs the size test passes, and only the ids of the first two entries
     * decide. Only an id mismatch posts GroupListChangedEvent.
     */
    private boolean isAppListChanged() {
        boolean changed;
        if (groups == null) {
            changed = true;
        } else {
            List<ChannelGroup> tempGroups = UserManager.getInstance().getCurrentUser().getGroups();
            if (tempGroups == null || (tempGroups.size() != groups.size() - 2 && (tempGroups.size() < 2 || groups.size() < 4))) {  // groups also holds the app center and profile tabs
                changed = true;
            } else if (tempGroups.size() > 0 && groups.size() > 0 && tempGroups.get(0) != null && tempGroups.get(0).groupId != null && !tempGroups.get(0).groupId.equals(groups.get(0).groupId)) {
                changed = true;
                EventBus.getInstance().post(new GroupListChangedEvent());
            } else if (tempGroups.size() > 1 && groups.size() > 1 && tempGroups.get(1) != null && tempGroups.get(1).groupId != null && !tempGroups.get(1).groupId.equals(groups.get(1).groupId)) {
                changed = true;
                EventBus.getInstance().post(new GroupListChangedEvent());
            } else {
                if (LogUtils.getLogLevel() <= Log.VERBOSE) Log.d(TAG, "isAppListChanged: false");
                changed = false;
            }
        }
        return changed;
    }

    /**
     * A change means a full rebuild: regroup, resize and rebind holders, then pick currentGroup,
     * which reads the new groups, then re-add the views. updateHolderList must come before
     * rebuildTabViews so the holders exist. With no change, holders are resized only if the counts
     * drifted apart, and checkSelectionChanged may set pendingVisit for the visit below.
     */
    public synchronized void refresh() {
        if (groups == null) {
            groups = new LinkedList<>();
        }
        if (appHolders == null) {
            appHolders = new ArrayList<>();
        }
        if (isAppListChanged()) {
            refreshGroups();
            updateHolderList();
            updateCurrentGroup();
            rebuildTabViews();
        } else {
            if (groups == null || appHolders == null || (groups.size() != appHolders.size())) {
                updateHolderList();
            }
            updateCurrentGroup();
            checkSelectionChanged();
        }
        // visitGroup goes through onAppTapped with pendingVisit true, so this programmatic
        // selection skips the fast-click throttle.
        if (pendingVisit) {
            visitGroup(currentGroup);
            pendingVisit = false;
        }
    }

    /**
     * Called after the home screen picked its group: the bar resyncs and selects the current group.
     */
    public void refreshSelection() {
        refresh();
    }

    /**
     * Trims or extends appHolders from the end to match groups, then rebinds all of them. For
     * example, 4 holders and 3 groups removes index 3. New holders take the current appWidth.
     * Removed holders' views stay in appTabLayout until rebuildTabViews runs.
     */
    private void updateHolderList() {
        if (appHolders == null) {
            if (LogUtils.getLogLevel() <= Log.VERBOSE) Log.d(TAG, "updateAppViewHolderList: mAppViewHolderList is null");
            appHolders = new ArrayList<>();
        }
        int size = groups.size();
        int holderSize = appHolders.size();
        if (size <= holderSize) {   // remove a tab from groups
            for (int i = holderSize; i > size; i--) {
                appHolders.remove(i - 1);   //remove the same item from holderList
            }
        } else {   // add a tab to groups
            for (int i = holderSize; i < size; i++) {
                AppViewHolder holder = new AppViewHolder(LayoutInflater.from(getContext()).inflate(appItemLayoutRes, HomeBottomTabViewV2.this, false));
                appHolders.add(holder);
            }
        }
        bindAppHolders();
    }

    /**
     * With no listener it only clears currentGroup and leaves selectedTab as it was. Otherwise it
     * stores the group, sets selectedTab from the group id and calls the matching callback.
     * pendingVisit is passed on only to onAppSelected.
     */
    private void handleAppClick(ChannelGroup group, boolean pendingVisit) {
        if (group != null) {
            if (listener == null) {
                if (LogUtils.getLogLevel() <= Log.VERBOSE) Log.d(TAG, "doAppClickEvent: is null");
                currentGroup = null;
            } else {
                setCurrentGroup(group);
                if ("app_center".equals(group.groupId)) {
                    selectedTab = 1;
                    listener.onAppCenterSelected();
                } else if ("profile".equals(group.groupId)) {
                    selectedTab = 2;
                    listener.onProfileSelected();
                } else {
                    selectedTab = 0;
                    listener.onAppSelected(group, pendingVisit);
                }
            }
        }
    }

    /**
     * Layout params are never null here because the items were inflated with this view as root.
     */
    private void applyHolderWidth() {
        appCenterHolder.itemView.getLayoutParams().width = appWidth;
        profileHolder.itemView.getLayoutParams().width = appWidth;
    }

    /**
     * Applies appWidth to each holder in appHolders at the moment the first layout fires.
     */
    private void applyWidthToHolders() {
        for (RecyclerView.ViewHolder appHolder : appHolders) {
            if (appHolder instanceof AppViewHolder) {
                ((AppViewHolder) appHolder).itemView.getLayoutParams().width = appWidth;
            }
        }
    }

    /**
     * True when the current user's group list is null or has no entries.
     */
    private boolean isCacheEmpty() { //check null or not
        List<ChannelGroup> channelList = UserManager.getInstance().getCurrentUser().getGroups();
        boolean nullValue;
        if (channelList != null && channelList.size() != 0) {
            if (LogUtils.getLogLevel() <= Log.VERBOSE) Log.d(TAG, "isDataCacheNull: false");
            nullValue = false;
        } else {
            if (LogUtils.getLogLevel() <= Log.VERBOSE) Log.d(TAG, "isDataCacheNull: true");
            nullValue = true;
        }
        return nullValue;
    }

    /**
     * A user tap always passes pendingVisit false, so the 500 ms fast-click check applies to it.
     */
    private void setClickListener(final AppViewHolder holder, final ChannelGroup group) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAppTapped(holder, group, false);
            }
        });
    }

    private void onAppTapped(AppViewHolder holder, ChannelGroup group, boolean pendingVisit) {
        if (group != null) {
            // A tap is dropped when TimeUtil.isFastClick(500L) reports a fast click; visits from
            // code skip this check.
            if (!pendingVisit && TimeUtil.isFastClick(500L))   return;
            RedPointManager.getInstance().markResponded(group);
            // indexOfGroup returns 0 for an id not in groups, so in that case the first holder's
            // dot is the one checked.
            int selectedTabIndex = indexOfGroup(group.groupId);
            if (selectedTabIndex < appHolders.size()) {
                AppViewHolder selectedTab = appHolders.get(selectedTabIndex);
                if (selectedTab.redDot.getVisibility() == View.VISIBLE) {
                    selectedTab.redDot.setVisibility(GONE);
                    Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                    selectedTab.redDot.startAnimation(fadeOut);
                }
            }
            handleAppClick(group, pendingVisit);
            // Groups of type "groupurl" are reported to the listener but do not move the
            // highlight.
            if (!"groupurl".equals(group.type)) {
                updateSelection(holder, group);
            }
        }
    }

    private void setCurrentGroup(ChannelGroup group) {
        currentGroup = group;
    }

    /**
     * removeAllViews also drops the fixed app-center and profile views and the default tabs added
     * in init. From then on the app-center and profile tabs on screen are the last two appHolders
     * entries, bound from appCenterGroup and profileGroup.
     */
    private void rebuildTabViews() {
        appTabLayout.removeAllViews();
        for (AppViewHolder holder : appHolders) {
            appTabLayout.addView(holder.itemView);
        }
    }

    // when there are some group list changed and other group is active, do the pending visit
    private void checkSelectionChanged() {
        // Finds the first selected holder. If its group's fromId differs from currentGroup's, it
        // sets pendingVisit so the same refresh visits currentGroup. For example, g184 selected
        // while currentGroup resolved to g181 sets the flag; with no selected holder the index
        // stays -1 and nothing happens.
        int selected_position = -1;
        for (int i = 0; i < appHolders.size(); i++) {
            if (appHolders.get(i).selected) {
                selected_position = i;
                break;
            }
        }
        if (selected_position <= groups.size()-1 && selected_position >= 0) {
            ChannelGroup selectedGroup = groups.get(selected_position);
            if (selectedGroup != null && currentGroup != null) {
                if (selectedGroup.fromId != null && !selectedGroup.fromId.equals(currentGroup.fromId)) {
                    pendingVisit = true;
                }
            }
        }
    }

    /**
     * Selects a group from code. It shows the bar and maps the group by id to its index, which is
     * 0 if the id is missing. "groupurl" groups go straight to handleAppClick, skipping the dot
     * and highlight handling; others go through onAppTapped with pendingVisit true.
     */
    public void visitGroup(ChannelGroup group) {
        if (group != null) {
            if (LogUtils.getLogLevel() <= Log.VERBOSE) Log.d(TAG, "visitGroup: " + group.name);
            showBar();
            int index = indexOfGroup(group.groupId);
            if (index < groups.size()) {
                ChannelGroup targetGroup = groups.get(index);
                // Needs appHolders to be as long as groups; refresh makes sure of that through
                // updateHolderList before any visit.
                AppViewHolder holder = getHolder(index);
                if ("groupurl".equals(targetGroup.type)) {
                    handleAppClick(targetGroup, true);
                } else {
                    onAppTapped(holder, targetGroup, true);
                }
            }
        }
    }

    /**
     * The app center and profile each have two holders: the fixed one from init and the matching
     * one at the end of appHolders, which is the one on screen after rebuildTabViews. Both are
     * kept in step for the selected flag and the look. Note that unhighlightHolder draws the
     * selected look and highlightHolder the unselected one.
     */
    private void updateSelection(AppViewHolder holder, ChannelGroup group) {
        if (group != null) {
            deselectOtherApps(group);
            AppViewHolder appCenterTextHolder = null, profileTextHolder = null;
            if (appHolders.size() > 0) {
                // When appHolders is not empty, its last two entries are the app-center and
                // profile tabs, because groups always ends with those two groups.
                appCenterTextHolder = appHolders.get(appHolders.size() - 2);
                profileTextHolder = appHolders.get(appHolders.size() - 1);
            }
            // Gives both app-center holders the selected look and clears their dots. If profile
            // was selected, its two holders go back to the unselected look.
            if ("app_center".equals(group.groupId)) {
                unhighlightHolder(appCenterHolder);
                unhighlightHolder(appCenterTextHolder);
                appCenterHolder.selected = true;
                appCenterHolder.redDot.setVisibility(View.GONE);
                if (appCenterTextHolder != null) {
                    appCenterTextHolder.selected = true;
                    appCenterTextHolder.redDot.setVisibility(View.GONE);
                }
                if (profileHolder.selected) {
                    highlightHolder(profileHolder);
                    highlightHolder(profileTextHolder);
                    profileHolder.selected = false;
                    if (profileTextHolder != null) {
                        profileTextHolder.selected = false;
                    }
                }
            } else if ("profile".equals(group.groupId)) {
                unhighlightHolder(profileHolder);
                unhighlightHolder(profileTextHolder);
                profileHolder.selected = true;
                if (profileTextHolder != null) {
                    profileTextHolder.selected = true;
                }
                if (appCenterHolder.selected) {
                    highlightHolder(appCenterHolder);
                    highlightHolder(appCenterTextHolder);
                    appCenterHolder.selected = false;
                    if (appCenterTextHolder != null) {
                        appCenterTextHolder.selected = false;
                    }
                }
                // Profile selection can change which dots apply, so the app-center dots are
                // recomputed.
                updateRedDots();
            } else {
                // A channel group was tapped: any selected fixed tab goes back to the unselected
                // look, then the tapped holder gets the selected look.
                if (appCenterHolder.selected) {
                    highlightHolder(appCenterHolder);
                    highlightHolder(appCenterTextHolder);
                    appCenterHolder.selected = false;
                    if (appCenterTextHolder != null) {
                        appCenterTextHolder.selected = false;
                    }
                }
                if (profileHolder.selected) {
                    highlightHolder(profileHolder);
                    highlightHolder(profileTextHolder);
                    profileHolder.selected = false;
                    if (profileTextHolder != null) {
                        profileTextHolder.selected = false;
                    }
                }
                unhighlightHolder(holder);
                holder.selected = true;
                updateRedDots();
            }

            // A tap on a fixed holder records its matching appHolders entry instead.
            if (appCenterHolder == holder) {
                selectedHolder = appCenterTextHolder;
            } else if (profileHolder == holder) {
                selectedHolder = profileTextHolder;
            } else {
                selectedHolder = holder;
            }
        }
    }

    /**
     * Scans every holder, including the two fixed-tab entries, and unselects the first selected
     * one whose group id differs from the tapped group. It stops there, so at most one other
     * selection is cleared per tap. It also needs groups to be at least as long as appHolders.
     */
    private void deselectOtherApps(ChannelGroup group) {
        if (group != null) {
            for (int i = 0; i < getMovableAppCount(); i++) {
                AppViewHolder holder = appHolders.get(i);
                ChannelGroup grp = groups.get(i);
                if (grp.groupId != null && !grp.groupId.equals(group.groupId) && holder.selected) {
                    highlightHolder(holder);
                    holder.selected = false;
                    break;
                }
            }
        }
    }

    /**
     * Draws the unselected look: fades in the plain icon, fades out the highlight icon, and
     * animates the name from the selected colour to the normal day or night colour over 300 ms.
     * Below API 11 the colour is set directly. A null holder is ignored, so callers may pass a
     * missing entry.
     */
    private void highlightHolder(AppViewHolder holder) {
        if (holder != null) {
            ViewAnimator.fadeIn(holder.icon, 300, null);
            ViewAnimator.fadeOut(holder.highlightIcon, 300, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (NightModeSettings.getInstance().isNightMode()) {
                    ViewAnimator.animateTextColor(holder.nameView, 300, false, getResources().getColor(R.color.bottom_selected_app_name), getResources().getColor(R.color.bottom_app_name_nt));
                } else {
                    ViewAnimator.animateTextColor(holder.nameView, 300, false, getResources().getColor(R.color.bottom_selected_app_name), getResources().getColor(R.color.bottom_app_name));
                }
            } else {
                if (NightModeSettings.getInstance().isNightMode()) {
                    holder.nameView.setTextColor(getResources().getColor(R.color.bottom_app_name_nt));
                } else {
                    holder.nameView.setTextColor(getResources().getColor(R.color.bottom_app_name));
                }
            }
        }
    }

    /**
     * Draws the selected look, the reverse of highlightHolder. Below API 11 it sets the selected
     * colour directly, with no night variant.
     */
    private void unhighlightHolder(AppViewHolder holder) {
        if (holder != null) {
            ViewAnimator.fadeIn(holder.highlightIcon, 300, null);
            ViewAnimator.fadeOut(holder.icon, 300, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (NightModeSettings.getInstance().isNightMode()) {
                    ViewAnimator.animateTextColor(holder.nameView, 300, false, getResources().getColor(R.color.bottom_app_name_nt), getResources().getColor(R.color.bottom_selected_app_name));
                } else {
                    ViewAnimator.animateTextColor(holder.nameView, 300, false, getResources().getColor(R.color.bottom_app_name), getResources().getColor(R.color.bottom_selected_app_name));
                }
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.bottom_selected_app_name));
            }
        }
    }

    /**
     * Counts every holder, the two fixed-tab entries included.
     */
    private int getMovableAppCount() {
        return appHolders.size();
    }

    /**
     * Returns 0 both for a match at position 0 and for a null or unknown id, so callers cannot
     * tell these apart.
     */
    private int indexOfGroup(String groupId) {
        int index = 0;
        if (groupId != null) {
            for (int i = 0; i < groups.size(); i++) {
                ChannelGroup group = groups.get(i);
                if (group != null && groupId.equals(group.groupId)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Throws IndexOutOfBoundsException when index is beyond appHolders.
     */
    private AppViewHolder getHolder(int index) {
        return appHolders.get(index);
    }

    /**
     * Below API 11 it only sets visibility. Otherwise it slides the bar up from its own height to
     * 0 over 300 ms, but only while a channel group is selected and the bar is hidden. While the
     * app center or profile is selected the call does nothing.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showBar() {
        if (Build.VERSION.SDK_INT < 11) {
            setVisibility(VISIBLE);
        } else if (selectedTab != 1 && selectedTab != 2) {   //not app center or profile
            if (!visible) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getHeight(), 0);
                animator.setInterpolator(new DecelerateInterpolator(0.8F));
                animator.setDuration(300);
                animator.start();
                visible = true;
            }
        }
    }

    /**
     * Mirror of showBar: a 150 px tall bar moves from translationY 0 to 150. The visible flag
     * stops repeated calls from animating again.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void hideBar() {
        if (Build.VERSION.SDK_INT < 11) {
            setVisibility(GONE);
        } else if (selectedTab != 1 && selectedTab != 2) {   //not app center or profile
            if (visible) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, getHeight());
                animator.setInterpolator(new DecelerateInterpolator(0.8F));
                animator.setDuration(300);
                animator.start();
                visible = false;
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null makes later taps only clear currentGroup.
     */
    public void setOnAppClickListener(AppClickListener listener) {
        if (LogUtils.getLogLevel() <= Log.VERBOSE) Log.d(TAG, "setOnAppClickListener: ");
        this.listener = listener;
    }

    /**
     * The view handed back for night theming is the bar itself.
     */
    @Override
    public View getView() {
        return this;
    }

    /**
     * Ignores the theme argument and reads the night-mode setting instead. It tints or clears only
     * the plain icons of appHolders and of appCenterHolder; highlight icons and profileHolder are
     * left as they are.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        if (NightModeSettings.getInstance().isNightMode()) {
            for (int i = 0; i < appHolders.size(); i++) {
                appHolders.get(i).icon.setColorFilter(getResources().getColor(R.color.bottom_app_name_nt));
            }
            appCenterHolder.icon.setColorFilter(getResources().getColor(R.color.bottom_app_name_nt));
        } else {
            for (int i = 0; i < appHolders.size(); i++) {
                appHolders.get(i).icon.clearColorFilter();
            }
            appCenterHolder.icon.clearColorFilter();
        }
    }

    /**
     * Only calls super; the registrations are not tied to attach or detach, so unregister must be
     * called separately.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The event bus delivers this on the main thread. A ChannelEditEvent clears currentGroup and
     * sets pendingVisit, so the next refresh resolves the group again in updateCurrentGroup and
     * visits it. Other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event != null && event instanceof ChannelEditEvent) {
            pendingVisit = true;
            currentGroup = null;
        }
    }

    /**
     * Undoes both registrations made in init; until then the event bus keeps delivering events to
     * this view.
     */
    public void unregister() {
        ChannelManager.getInstance().removeRefreshListener(this);
        EventBus.getInstance().unregister(this);
    }

    /**
     * ChannelManager callback; runs the full refresh.
     */
    @Override
    public void onRefresh() {
        if (LogUtils.getLogLevel() <= Log.VERBOSE) Log.d(TAG, "onGroupListChanged: ");
        refresh();
    }

    /**
     * Shows or hides the dot on both app-center holders, the fixed one and the next-to-last entry
     * of appHolders, according to RedPointManager.hasEligibleBadge.
     */
    public void updateRedDots() {
        AppViewHolder appCenterToolTipHolder = null;
        if (appHolders.size() > 0) {
            appCenterToolTipHolder = appHolders.get(appHolders.size() - 2);
        }
        if (RedPointManager.getInstance().hasEligibleBadge()) {
            appCenterHolder.redDot.setVisibility(VISIBLE);
            if (appCenterToolTipHolder != null) {
                appCenterToolTipHolder.redDot.setVisibility(VISIBLE);
            }
        } else {
            appCenterHolder.redDot.setVisibility(GONE);
            if (appCenterToolTipHolder != null) {
                appCenterToolTipHolder.redDot.setVisibility(GONE);
            }
        }
    }

    /**
     * Refreshes only when the bar has fewer than four tabs or the user has no groups. For example,
     * tabs built from a single user group (3 entries) trigger a refresh.
     */
    public void checkGroups() {
        List<ChannelGroup> tempGroups = UserManager.getInstance().getCurrentUser().getGroups();
        if (groups.size() < 4 || tempGroups == null || tempGroups.size() < 1) {
            refresh();
        }
    }

    /**
     * Calls with false, and any call after the flag is set, do nothing; bindGroup reads the same
     * flag on later binds of the home tab.
     */
    public void setShowRefresh(boolean show) {
        // switch the home tab to its refresh icon once
        if (!HipuApplication.getInstance().showRefreshIcon && show) {
            refreshHomeIcon();
            HipuApplication.getInstance().showRefreshIcon = show;
        }
    }

    /**
     * Treats the first holder as the home tab. It copies iconRefresh into the group's
     * iconHighlight, so an empty iconRefresh shows the default tab_home_h, then shows the icon
     * that matches the holder's selected flag.
     */
    private void refreshHomeIcon() {
        if (appHolders == null || appHolders.size() == 0) {
            return;
        }
        AppViewHolder holder = appHolders.get(0);
        ChannelGroup group = holder.group;
        if (group != null) {
            group.iconHighlight = group.iconRefresh;
            if (!TextUtils.isEmpty(group.iconHighlight)) {
                if (group.iconHighlight.startsWith("http")) {
                    holder.highlightIcon.setImageUrl(group.iconHighlight, 8, true);
                } else {
                    holder.highlightIcon.setImageResource(Integer.valueOf(group.iconHighlight));  // hightlight group icon
                }
            } else {
                holder.highlightIcon.setImageResource(R.drawable.tab_home_h);
            }
            if (holder.selected) {
                holder.icon.setVisibility(INVISIBLE);
                holder.highlightIcon.setVisibility(VISIBLE);
            } else {
                holder.icon.setVisibility(VISIBLE);
                holder.highlightIcon.setVisibility(INVISIBLE);
            }
        }
    }
    /**
     * onAppSelected, onProfileSelected and onAppCenterSelected match selectedTab 0, 2 and 1; the
     * boolean that onAppSelected returns is not read in this class.
     */
    public interface AppClickListener {
        boolean onAppSelected(ChannelGroup group, boolean pendingVisit);
        void onProfileSelected();
        void onAppCenterSelected();
    }

    /**
     * Inner class, so it can read appWidth and the outer view's resources. Of its base class, only
     * itemView is used here.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        /**
         * group is the last group bound; selected decides which icon shows when the holder is
         * rebound.
         */
        public ChannelGroup group;
        public boolean selected;
        public FrameLayout iconContainer;
        public RelativeLayout appItem;
        public YdNetworkImageView icon;
        public YdNetworkImageView highlightIcon;
        public TextView nameView;
        public ImageView redDot;

        /**
         * The view must already have layout params, so it has to be inflated with a parent. The
         * width written here is whatever appWidth is now, 0 before the first layout. Only the
         * plain icon gets the night tint, matching setTheme, and a colour of 0 makes both icon
         * backgrounds transparent.
         */
        public AppViewHolder(View v) {
            super(v);
            v.getLayoutParams().width = appWidth;
            iconContainer = (FrameLayout) v.findViewById(R.id.app_icon_container);
            appItem = (RelativeLayout) v.findViewById(R.id.app_item);
            icon = (YdNetworkImageView) v.findViewById(R.id.app_icon);
            icon.setBackgroundColor(0);
            icon.setDisposeImageOnDetach(false);
            icon.setCancelRequestOnDetach(false);
            if (NightModeSettings.getInstance().isNightMode()) {
                icon.setColorFilter(getResources().getColor(R.color.bottom_app_name_nt));
            } else {
                icon.clearColorFilter();
            }
            nameView = (TextView) v.findViewById(R.id.app_name);
            highlightIcon = (YdNetworkImageView) v.findViewById(R.id.app_icon_highlight);
            highlightIcon.setBackgroundColor(0);
            highlightIcon.setDisposeImageOnDetach(false);
            highlightIcon.setCancelRequestOnDetach(false);
            redDot = (ImageView) v.findViewById(R.id.redDot);
        }
    }
}
