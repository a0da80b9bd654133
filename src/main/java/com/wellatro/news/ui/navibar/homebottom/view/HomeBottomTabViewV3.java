/*
 * Builds and runs the home page's bottom tab bar. It inflates a layout, fills its container with
 * one tab view per channel entry from UserManager, and feeds any entry marked as the middle tab to
 * a separately supplied image tab. Every selection passes through dispatchTabSelection, which
 * records the current tab type, notifies listeners and then updates each tab's selected state. Tab
 * widths are split from containerWidth and leave a gap when a middle vacancy is reserved. Theme,
 * night mode and skin events, and a broadcast registered in init, rebuild the tabs around
 * savedTabType; onDestroy undoes the bus and receiver registrations.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.guide.welcomFragment.EnterAppHelper;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdView;
import com.wellatro.video.VideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.AppConfig2;
import unnamed.AsyncTaskHelper;
import unnamed.ChannelInfo;
import unnamed.ChannelPlugin;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.ImageSizeChangeEvent;
import unnamed.InsightConfig;
import unnamed.LogHelper;
import unnamed.Logger2;
import unnamed.NightModeChangedEvent;
import unnamed.PluginManager;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.SkinChangedEvent;
import unnamed.SkinManager2;
import unnamed.StartupHelper;
import unnamed.TabColorUtil;
import unnamed.TabConfig;
import unnamed.TabItem;
import unnamed.TabReportHelper;
import unnamed.TabTypeStore;
import unnamed.ThemeChangedEvent;
import unnamed.ThemeManager;
import unnamed.UserManager;
import unnamed.WelcomeConfig;

/**
 * Bottom tab bar of the home page
 */
public class HomeBottomTabViewV3 extends YdLinearLayout {
   /**
    * Holds the regular tab views; the middle tab is never added here. Several methods return early
    * when it is null or has no children.
    */
   public @Nullable
   LinearLayout tabContainer;
   public static final String TAG = HomeBottomTabViewV3.class.getSimpleName();
   /**
    * Set only on first launch with no stored or default tab; -1 means unset and also maps to the
    * home tab.
    */
   public int primaryTabConfig = -1;
   /**
    * Set only for partner entry, in which case it overrides primaryTabConfig when choosing the
    * starting tab.
    */
   public int secondaryTabConfig = -1;
   /**
    * Width reserved for the middle tab, given by setMiddleVacancy; createTabs copies it into
    * currentVacancy or resets that to 0.
    */
   public int middleVacancy;
   public int currentVacancy;
   public ImageBottomTabView middleTab;
   /**
    * Width shared out among tabs; starts as the shorter screen side, then becomes the measured
    * container width after first layout, or the screen width after a configuration change.
    */
   public int containerWidth;
   /**
    * One-shot layout listener: it clears this field after firing, and while it is non-null no
    * second listener is scheduled.
    */
   public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
   public BroadcastReceiver receiver;
   public final List<OnAppClickListener> listeners = new ArrayList<>();
   public int tabOriginalBackground;
   /**
    * Time of the last accepted selection, read by isRapidClick.
    */
   public long lastClickTime;
   /**
    * currentTabType follows the latest selection; savedTabType keeps the startup type from
    * loadSavedTabType and is passed as the initial type on every rebuild.
    */
   public BottomTabType currentTabType = BottomTabType.HOME_PAGE;
   public BottomTabType savedTabType = currentTabType;
   /**
    * Single extra listener, notified after every listener in the list.
    */
   public OnAppClickListener onAppClickListener;

   public YdView bottomBackgroundView;

   /**
    * Clicks pass smoothScroll true, so they are subject to the 500 ms rapid-click filter.
    */
   private void setAppClickEvent(BaseBottomTabView tab) {
      tab.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            selectTab(tab, true);
         }
      });
   }

   /**
    * A tab select callback
    */
   public interface OnAppClickListener {
      void onTabSelected(TabItem tabItem, boolean smoothScroll, boolean fromBack);
   }

   public HomeBottomTabViewV3(Context context) {
      super(context);
      init(context);
   }

   public HomeBottomTabViewV3(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      init(context);
   }

   public HomeBottomTabViewV3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context);
   }

   /**
    * Order matters: loadSavedTabType must resolve currentTabType before any rebuild selects a tab.
    * The receiver rebuilds the tabs the same way the theme events do.
    */
   public final void init(Context context) {
      // Taking the smaller side gives the portrait width whatever the current orientation.
      containerWidth = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
      initWidgets(context);
      EventBus.getDefault().register(this);
      loadSavedTabType();
      // The returned receiver is kept so onDestroy can unregister it.
      receiver = ReceiverRegistrar.register(getContext(), new BroadcastReceiver() {
         @Override public void onReceive(Context context, Intent intent) {
            UserManager.getInstance().setInitialTabType(savedTabType);
            reloadTabs(false);
            refreshChildTabs();
            layoutTabsWhenReady();
         }
      });
   }

   public final void initWidgets(Context context) {
      View.inflate(context, R.layout.bottom_tab_mirror_v3, this);
      tabContainer = (LinearLayout) findViewById(R.id.me_bottom_tab_mirror);
      bottomBackgroundView = (YdView)findViewById(R.id.bg_bottom_tab);

      if (globalLayoutListener == null) {
         globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
               containerWidth = tabContainer.getWidth();
               // A 3 px tolerance ignores rounding; e.g. a container of 900 px on a 1080 px screen
               // at density 2.625 sets screenWidthDp to 342 and posts ImageSizeChangeEvent so
               // images resize.
               if (Math.abs(containerWidth - DensityUtils.getScreenWidth()) > 3) {
                  Configuration config = tabContainer.getResources().getConfiguration();
                  config.screenWidthDp = (int) (containerWidth / DensityUtils.getDensity());
                  DensityUtils.updateConfiguration(config);
                  EventBus.getDefault().post(new ImageSizeChangeEvent());
               }
               layoutTabWidths();
               // removeOnGlobalLayoutListener exists from API 16; older versions need the
               // deprecated name.
               if (Build.VERSION.SDK_INT >= 16) {
                  tabContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
               } else {
                  tabContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
               }
               // Clearing the field lets layoutTabsWhenReady schedule another listener later.
               globalLayoutListener = null;
            }
         };
         tabContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
      }
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      if (tabContainer == null) {
         return;
      }
      // Uses the screen width rather than a measured container width.
      containerWidth = DensityUtils.getScreenWidth();
      layoutTabWidths();
   }

   /**
    * Must be called by the owner; otherwise the event bus and the receiver keep this view
    * registered.
    */
   public void onDestroy() {
      EventBus.getDefault().unregister(this);
      ReceiverRegistrar.unregister(getContext(), receiver);
      receiver = null;
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(IBaseEvent event) {
      // All three events rebuild the same way, with reporting off so no impressions are logged.
      if (event instanceof ThemeChangedEvent || event instanceof NightModeChangedEvent || event instanceof SkinChangedEvent) {
         UserManager.getInstance().setInitialTabType(savedTabType);
         reloadTabs(false);
         refreshChildTabs();
         layoutTabsWhenReady();
      }
   }

   /**
    * A width of 0 means the container is not measured yet, so layout waits for the next global
    * layout. If a listener is already pending, nothing new is scheduled; the pending one does the
    * layout.
    */
   public final void layoutTabsWhenReady() {
      if (tabContainer == null) {
         return;
      }
      int width = tabContainer.getWidth();
      if (width == 0) {
         if (globalLayoutListener == null) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
               public void onGlobalLayout() {
                  layoutTabsIfEven();
                  if (Build.VERSION.SDK_INT >= 16) {
                     tabContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  } else {
                     tabContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                  }
                  globalLayoutListener = null;
               }
            };
            tabContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
         }
      } else {
         layoutTabsIfEven();
      }
   }

   /**
    * Rebuilds the tab views from UserManager's list, optionally reports the tab config, then
    * reselects currentTabType.
    */
   public final void reloadTabs(boolean reportImpr) {
      boolean newAppStyle = UserManager.getInstance().isNewAppStyle();
      List<ChannelInfo> list = UserManager.getInstance().getBottomTabList();
      createTabs(list);
      if(reportImpr){

         Logger2.info(TAG, "bottomData=" + newAppStyle);
         // Stays -1 unless the app was entered through a partner.
         int n=-1;
         if(EnterAppHelper.getInstance().isPartnerEntry()){
            n= WelcomeConfig.getInstance().getReportedTabConfig();
         }
         // The style name is computed from the list only for the new app style; otherwise
         // "default" is reported.
         LogHelper.reportBottomTabConfig(primaryTabConfig, secondaryTabConfig, newAppStyle ? TabColorUtil.getStyleName(list) : "default",n);
      }

      selectCurrentTab(reportImpr);
   }

   /**
    * Falls back to the first child when no tab has currentTabType, e.g. after the list changed.
    * smoothScroll false keeps the rapid-click filter from dropping this selection.
    */
   public final void selectCurrentTab(boolean reportImpr) {
      if (null == tabContainer || 0 == tabContainer.getChildCount()) {
         return;
      }
      BaseBottomTabView tabView = findTabViewByType(currentTabType);
      if (null == tabView) {
         tabView = (BaseBottomTabView) tabContainer.getChildAt(0);
      }
      selectTab(tabView, false);

      if (reportImpr) {
         new ReportEvent.Builder(805)
                 .setTabName(TabReportHelper.getReportName(tabView.tabData.tabType))
                 .submit();
      }
   }

   /**
    * Every child is cast to BaseBottomTabView, so the container must hold only such views.
    */
   public final void refreshChildTabs() {
      if (tabContainer == null) {
         return;
      }
      layoutTabsWhenReady();
      final int count = tabContainer.getChildCount();
      for (int i = 0; i < count; i++) {
         ((BaseBottomTabView) tabContainer.getChildAt(i)).refreshTab();
      }
   }

   /**
    * Priority: stored tab, then the remote default, then on first launch the plugin or partner
    * config. Example: config 2 gives REBOOT, 1 gives THEME, and -1, 0 or 3 give HOME_PAGE. If none
    * applies, currentTabType keeps its value.
    */
   public final void loadSavedTabType() {
      BottomTabType type = BottomTabType.fromString(TabTypeStore.getSavedBottomTab());
      if (type == BottomTabType.NONE) {
         String ss = InsightConfig.getInstance().getDefaultBottomTab();
         if (!TextUtils.isEmpty(ss)) {
            type = BottomTabType.fromString(ss);
         }
      }

      if (type != BottomTabType.NONE) {
         currentTabType = type;
      } else if (StartupHelper.getInstance().isFirstLaunch()) {
         primaryTabConfig = PluginManager.getInstance().getPlugin(ChannelPlugin.class).getBottomTabConfig();
         int tabConfig = primaryTabConfig;
         // Partner config wins, but primaryTabConfig is still kept for the report.
         if(EnterAppHelper.getInstance().isPartnerEntry()){
            secondaryTabConfig = WelcomeConfig.getInstance().getBottomTabConfig();
            tabConfig = secondaryTabConfig;
         }
         switch (tabConfig) {
            case -1:
               currentTabType = BottomTabType.HOME_PAGE;
               break;
            case 1:
               currentTabType = BottomTabType.THEME;
               break;
            case 2:
               currentTabType = BottomTabType.REBOOT;
               break;
            default:
               currentTabType = BottomTabType.HOME_PAGE;
               break;
         }
      }
      savedTabType = currentTabType;
   }

   /**
    * A null or empty list leaves the existing tabs untouched. The width divides by every entry,
    * the middle one included; e.g. 1080 px with 20 px padding each side and 5 entries gives 208 px
    * per tab.
    */
   public final void createTabs(List<ChannelInfo> list) {
      if (list == null || list.isEmpty()) {
         return;
      }
      int count = list.size();
      int width = (containerWidth
              - tabContainer.getPaddingLeft()
              - tabContainer.getPaddingRight()) / count;
      // Published before the old views are removed, using the container's current height.
      AppConfig.getInstance().setBottomTabLayout(width, tabContainer.getPaddingLeft(), tabContainer.getHeight());
      tabContainer.removeAllViews();

      // background depends on the current theme
      if (ThemeManager.getInstance().isThemeActive()) {
         tabOriginalBackground = Color.TRANSPARENT;
         tabContainer.setBackgroundColor(Color.TRANSPARENT);
      } else if (AppConfig2.getInstance().hasCustomTabColor()) {
         // If parsing throws, the background and tabOriginalBackground keep their previous values.
         try {
            tabOriginalBackground = Color.parseColor(AppConfig2.getInstance().getTabBackgroundColor());
            tabContainer.setBackgroundColor(tabOriginalBackground);
         } catch (Exception e) {
            // parseColor has error.
         }
      } else {
         tabOriginalBackground = Color.WHITE;
         tabContainer.setBackgroundColor(Color.WHITE);
      }

      boolean containsMiddle = false;
      for (int i = 0; i < count; i++) {
         ChannelInfo info = list.get(i);
         // The matching entry feeds the middle tab instead of the container; containsMiddle is set
         // even when no middle tab is attached yet.
         if (TextUtils.equals(Group.FROMID_OLYMPIC, info.fromId)) {
            if (middleTab != null) {
               middleTab.setData(info);
            }

            containsMiddle = true;
         } else {
            // Entries for which TabColorUtil returns null get no view.
            BaseBottomTabView item = TabColorUtil.createTabView(getContext(), info);
            if (item != null) {
               tabContainer.addView(item);
               final ViewGroup.LayoutParams itemLP = item.getLayoutParams();
               itemLP.width = width;
               item.setLayoutParams(itemLP);
               item.setData(info);
               // Every tab starts unselected; selectCurrentTab picks one afterwards.
               item.setTabSelected(false, false);
               setAppClickEvent(item);
            }
         }
      }
      // currentVacancy changes only when a middle tab exists, so layoutTabWidths leaves a gap only
      // then.
      if (containsMiddle && middleTab != null) {
         middleTab.setVisibility(VISIBLE);
         currentVacancy = middleVacancy;
      } else {
         if (middleTab != null) {
            middleTab.setVisibility(GONE);
            currentVacancy = 0;
         }
      }
   }

   /**
    * If the tab is not yet selected, clears every other selection, including the middle tab,
    * selects this one with animation and tracks its type on a background task. onTabClicked runs
    * in both cases, so tapping the selected tab still reaches it.
    */
   public final void updateTabSelection(final TabItem tab) {
      if (null == tab) {
         return;
      }
      if (!tab.isTabSelected()) {
         final int count = tabContainer.getChildCount();
         for (int i = 0; i < count; i++) {
            final BaseBottomTabView child = (BaseBottomTabView) tabContainer.getChildAt(i);
            if (child.isTabSelected()) {
               child.setTabSelected(false, false);
            }
         }
         if (middleTab != null && middleTab.isTabSelected()) {
            middleTab.setTabSelected(false, false);
         }

         tab.setTabSelected(true, true);
         AsyncTaskHelper.execute(new Runnable() {
            @Override
            public void run() {
               ChannelInfo channelInfo = tab.getBottomTabData();
               if (null != channelInfo) {
                  BottomTabType type = channelInfo.tabType;
                  if (null != type) {
                     EventTracker.trackBottomTab(type.getValue());
                  }
               }
            }
         });
      }
      tab.onTabClicked();
   }

   /**
    * Returns the first child whose data has this type, or null; each child checked is logged.
    */
   public BaseBottomTabView findTabViewByType(@NonNull BottomTabType tabType) {
      if (null == tabContainer || 0 == tabContainer.getChildCount()) {
         return null;
      }
      final int count = tabContainer.getChildCount();
      for (int i = 0; i < count; i++) {
         final BaseBottomTabView tab = (BaseBottomTabView) tabContainer.getChildAt(i);
         ChannelInfo tabData = tab.tabData;
         Logger2.info(TAG, "getBottomTabView=" + tabData.tabType);
         if (tabType == tabData.tabType) {
            return tab;
         }
      }
      return null;
   }

   /**
    * Group tabs match by fromId against groupFromId; other tabs match by type.
    */
   public final BaseBottomTabView findTabViewByTypeOrKey(@NonNull BottomTabType tabType, String groupFromId) {
      if (null == tabContainer || 0 == tabContainer.getChildCount()) {
         return null;
      }
      final int count = tabContainer.getChildCount();
      for (int i = 0; i < count; i++) {
         final BaseBottomTabView tab = (BaseBottomTabView) tabContainer.getChildAt(i);
         ChannelInfo tabData = tab.tabData;
         Logger2.info(TAG, "getBottomTabView=" + tabData.tabType);
         if ((!tabData.isGroupTab() && tabType == tabData.tabType) || (tabData.isGroupTab() && tabData.fromId.equals(groupFromId))) {
            return tab;
         }
      }
      return null;
   }

   /**
    * Returns the index of the first group-action child whose fromId equals the group's id or
    * fromId. It returns 0 when group is null or nothing matches, so an unmatched group selects the
    * first tab.
    */
   public final int findGroupTabIndex(final Group group) {
      int groupTabIndex = 0;
      if (group == null) {
         return groupTabIndex;
      }

      final int tabCount = tabContainer.getChildCount();

      for (int index = 0; index < tabCount; index++) {
         View view = tabContainer.getChildAt(index);
         if (view instanceof TabItem) {
            TabItem tabItem = (TabItem) view;
            if (tabItem.getBottomTabData() != null
                    && !TextUtils.isEmpty(tabItem.getBottomTabData().fromId)
                    && "group".equalsIgnoreCase(tabItem.getBottomTabData().actionType)) {
               String tabGroupFromId = tabItem.getBottomTabData().fromId;

               if (!TextUtils.isEmpty(tabGroupFromId)) {
                  if (tabGroupFromId.equals(group.id) || tabGroupFromId.equals(group.fromId)) {
                     groupTabIndex = index;
                     break;
                  }
               }
            }
         }
      }

      //reset
      if (groupTabIndex == tabCount) {
         groupTabIndex = 0;
      }

      return groupTabIndex;
   }

   /**
    * An optional type overrides the current one before a rebuild that reports impressions.
    */
   public void applyTabConfig(TabConfig config) {
      if (null != config && config.hasTabType()) {
         currentTabType = config.getTabType();
      }
      UserManager.getInstance().setInitialTabType(savedTabType);
      reloadTabs(true);
   }

   /**
    * True for intervals strictly between 0 and 500 ms; e.g. 300 ms after the last selection is
    * rapid, 0 ms is not.
    */
   public final boolean isRapidClick() {
      long interval = System.currentTimeMillis() - lastClickTime;
      return (0 < interval && interval < 500);
   }

   public final void selectTab(TabItem tabItem, boolean smoothScroll) {
      dispatchTabSelection(tabItem, smoothScroll, false, false);
   }

   /**
    * force skips the rapid-click filter, and non-smooth selections are never filtered. Listeners
    * run after currentTabType is updated and before the views change selection state.
    */
   public final void dispatchTabSelection(TabItem tabItem, boolean smoothScroll, boolean force, boolean fromBack) {
      if (null == tabItem || null == tabItem.getBottomTabData()) {
         return;
      }
      if (isRapidClick() && smoothScroll && !force) {
         return;
      }
      lastClickTime = System.currentTimeMillis();
      currentTabType = tabItem.getBottomTabData().tabType;
      for (OnAppClickListener listener : listeners) {
         listener.onTabSelected(tabItem, smoothScroll, fromBack);
      }
      if (onAppClickListener != null) {
         onAppClickListener.onTabSelected(tabItem, smoothScroll, fromBack);
      }
      updateTabSelection(tabItem);
   }

   /**
    * Duplicates are ignored, so a listener is notified once per selection.
    */
   public void addTabSelectListener(OnAppClickListener listener) {
      if (!listeners.contains(listener)) {
         listeners.add(listener);
      }
   }

   /**
    * Updates each tab's badges from the current badge config.
    */
   public void refreshTabTheme() {
      if (tabContainer == null) {
         return;
      }
      final int count = tabContainer.getChildCount();
      for (int i = 0; i < count; i++) {
         final BaseBottomTabView tab = (BaseBottomTabView) tabContainer.getChildAt(i);
         tab.updateBadges(AppConfig2.getInstance().getBadgeConfig());
      }
   }

   /**
    * With no vacancy, tabs split the inner width evenly. Otherwise, with icon width d: part = (w -
    * vacancy - count*d) / (2*count + 2) and width = 2*part + d, and the tab at count/2 takes the
    * leftover as its left margin. Example: w 1040, vacancy 160, 4 tabs, d 60 gives part 64, width
    * 188 and a margin of 1040 - 752 = 288 before tab 2.
    */
   public final void layoutTabWidths() {
      final int count = tabContainer.getChildCount();
      BaseBottomTabView view;
      LinearLayout.LayoutParams params;
      int w;
      for (int i = 0; i < count; i++) {
         view = (BaseBottomTabView) tabContainer.getChildAt(i);
         params = (LinearLayout.LayoutParams) view.getLayoutParams();
         w = containerWidth - tabContainer.getPaddingLeft() - tabContainer.getPaddingRight();
         if (currentVacancy == 0) {
            params.width = w / count;
            params.leftMargin = 0;
            view.setLayoutParams(params);
         } else {
            int dp9 = SkinManager2.getInstance().getTabStyle().getIconWidth();
            int part = (w - currentVacancy - count * dp9) / ((count << 1) + 2);
            params.width = part * 2 + dp9;
            view.setLayoutParams(params);

            if (i == count / 2) {
               params.leftMargin = w - params.width * count;
            } else {
               params.leftMargin = 0;
            }
            view.setLayoutParams(params);
         }
      }
   }

   /**
    * Odd tab counts keep their current widths.
    */
   public final void layoutTabsIfEven() {
      if (tabContainer != null && tabContainer.getChildCount() % 2 == 0) {
         layoutTabWidths();
      }
   }

   /**
    * Forced, so it passes the rapid-click filter even though it scrolls smoothly.
    */
   public void selectTabByType(final BottomTabType tabType, String groupFromId) {
      final BaseBottomTabView tabView = findTabViewByTypeOrKey(tabType, groupFromId);
      if (null != tabView) {
         dispatchTabSelection(tabView, true, true, false);
      }
   }

   public void selectGroupTab(final Group group) {
      selectGroupTab(group, true);
   }

   public void selectGroupTab(final Group group, final boolean isSmoothScroll) {
      selectGroupTabInternal(group, isSmoothScroll, false);
   }

   /**
    * Does nothing when there are no tabs.
    */
   public void selectGroupTabInternal(final Group group, boolean isSmoothScroll, boolean fromBackTab) {
      if (tabContainer == null) {
         return;
      }
      final int tabCount = tabContainer.getChildCount();

      if (tabCount == 0) {
         return;
      }

      int index = findGroupTabIndex(group);
      if (index < tabCount) {
         dispatchTabSelection((BaseBottomTabView) tabContainer.getChildAt(index), isSmoothScroll, false, fromBackTab);
      }
   }

   /**
    * Not rapid-filtered; dispatch returns early if the middle tab or its data is null.
    */
   public void selectMiddleTab() {
      selectTab(middleTab, false);
   }


   /**
    * currentVacancy picks up the new value only on the next createTabs; the relayout here uses the
    * old one.
    */
   public void setMiddleVacancy(ImageBottomTabView tab, int middleVacancy) {
      middleTab = tab;
      middleTab.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            selectTab(tab, true);
         }
      });
      this.middleVacancy = middleVacancy;
      layoutTabsWhenReady();
   }

   public int getTabOriginalBackground(){
      return tabOriginalBackground;
   }

   public LinearLayout getTabParentView() {
      return tabContainer;
   }

   /**
    * Passes the middle tab to VideoManager for this activity only while it is attached and
    * visible.
    */
   public void stopMiddleTabVideo(Activity activity) {
      if (activity != null) {
         if (middleTab != null && middleTab.getVisibility() == VISIBLE)
            VideoManager.getInstance().addActivityView(activity, middleTab);
      }
   }

   @Deprecated
   public void setOnAppClickListener(OnAppClickListener listener) {
      Logger2.debug(TAG, "setOnAppClickListener: ");
      onAppClickListener = listener;
   }

   /**
    * Restores the theme background from createTabs and shows the bottom background view;
    * setTabBlackBackground does the reverse.
    */
   public void setTabOriginalBackground(){
      tabContainer.setBackgroundColor(tabOriginalBackground);
      bottomBackgroundView.setVisibility(View.VISIBLE);
   }

   public void setTabBlackBackground(int color){
      tabContainer.setBackgroundColor(color);
      bottomBackgroundView.setVisibility(View.GONE);
   }

   /**
    * Acts only if a REBOOT tab exists, which must be a RebootBottomTabView for the cast to hold.
    */
   public void setShowRebootRefresh(boolean show) {
      RebootBottomTabView mRebootTabView = (RebootBottomTabView) findTabViewByType(BottomTabType.REBOOT);
      if (mRebootTabView != null) {
         mRebootTabView.setNeedShowRefresh(show);
         mRebootTabView.setHighIconDrawable();
      }
   }
}
