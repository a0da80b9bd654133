/*
 * Hosts one child fragment per bottom tab inside a single container and drives each child's
 * lifecycle by hand instead of through fragment transactions. onCreateView builds the container,
 * picks the first tab from the launch intent, switches to it and then adds the top bar. switchTab
 * saves and hides the outgoing child, then creates or reuses the incoming one and starts and
 * resumes it. The static MainTabConfig.currentTab index, the tabs cache and the childResumed flag
 * decide which child later lifecycle calls, back presses, results and handler messages reach. Tab
 * clicks and exposures are also reported as analytics events.
 */
package com.torbedor.iReader.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.dalralia.ireadersdk.IreaderApi;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.Platform.Collection.behavior.ExposeBlock;
import com.torbedor.iReader.View.box.NightAnimateMainTabFrameLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.TabStatistics;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.bookshelf.ui.TopTabLayout;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.FragmentContainer2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import maintab.MainTabConfig;
import unnamed.IntentDataHandler;

@NBSInstrumented
public class MainTabFragment extends BaseFragment<com.torbedor.iReader.ui.presenter.MainTabPresenter> {
    /**
     * Bundle key under which onSaveInstanceState stores the current tab index.
     */
    public static final String tabFocusKey = "tabFocus";
    /**
     * Preference key under which switchTab records each newly selected position.
     */
    public static final String spMainTabKey = "SP_MAIN_TAB";
    public NightAnimateMainTabFrameLayout container;
    /**
     * Cache indexed by tab position. createTabFragment fills a slot the first time that tab is
     * switched to, and replaceFragment may set a slot back to null so the tab is rebuilt on its
     * next switch.
     */
    public TabEntry[] tabs = new TabEntry[MainTabConfig.tabCount];
    /**
     * Set when the launch intent did not pick a tab and the default tab was used.
     */
    public boolean usedDefaultTab = false;
    public boolean tabSwitchEnabled = true;

    public boolean tabHidden;
    /**
     * When the bar becomes hidden while a tip is pending, updateCommunityTip runs again; if this
     * fragment is still the top cover fragment, it clears the pending flag because tabHidden is
     * now true.
     */
    public void setTabHidden(boolean tabHidden) {
        this.tabHidden = tabHidden;
        if(this.tabHidden && communityTipPending) {
            updateCommunityTip();
        }
    }

    public boolean communityTipPending;

    /**
     * Returns without change unless the general config enables the tip and this fragment is the
     * top of the cover fragment manager. Otherwise the tip is marked pending exactly when the bar
     * is visible, e.g. tabHidden false gives communityTipPending true.
     */
    private void updateCommunityTip() {
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableCommunityTip || getCoverFragmentManager() == null
                || getCoverFragmentManager().getTopFragment() != this) {
            return;
        }
        communityTipPending = !tabHidden;
    }

    public LinearLayout tipView;

    /**
     * The presenter is created per instance; switchTab calls it when tab 1 is selected.
     */
    public MainTabFragment() {
        setPresenter(new com.torbedor.iReader.ui.presenter.MainTabPresenter(this));
    }

    /**
     * Static bridge that lets helper classes reach the private reportTabClick.
     */
    public static void trackTabClick(MainTabFragment fragment, int position) {
        fragment.reportTabClick(position);
    }

    public static TabEntry[] getTabs(MainTabFragment fragment) {
        return fragment.tabs;
    }

    /**
     * Builds a vertical strip holding a spacer and the TopTabLayout. The spacer is the status bar
     * height when a transparent status bar is possible, else 0. onCreateView calls this after the
     * first selectTab. Tab views are always inserted at index 0, so the strip, added last, draws
     * above them.
     */
    private void addTopTabLayout() {
        TopTabLayout topTabLayout = new TopTabLayout(getContext());
        topTabLayout.setId(R.id.id_top_tab);
        topTabLayout.setOnClickListener(new TopTabClickListener(this));

        LinearLayout topLayout = new LinearLayout(getContext());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setId(R.id.id_top_layout);
        topLayout.addView(new View(getContext()), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, isTransparentStatusBarAble() ? Util.getStatusBarHeight() : 0));
        topLayout.addView(topTabLayout);
        topLayout.setBackgroundDrawable(getResources().getDrawable(R.color.top_tab_bg_color));
        container.addView(topLayout, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        topTabLayout.refreshState();

        topTabLayout.setTabActionListener(new TopTabActionListener(this));
    }


    /**
     * Bounds-checks the shared index, so -1 (set by onDestroy) or any out-of-range value yields
     * null, and callers then skip the child.
     */
    private TabEntry getCurrentTab() {
        if (MainTabConfig.currentTab >= 0 && MainTabConfig.currentTab < tabs.length) {
            return tabs[MainTabConfig.currentTab];
        }
        return null;
    }

    /**
     * Finds the bar by id and checks its type, so this is a no-op during the first switchTab in
     * onCreateView, before addTopTabLayout has run.
     */
    private void refreshTopTab() {
        if (container.findViewById(R.id.id_top_tab) instanceof TopTabLayout) {
            TopTabLayout topTabLayout = (TopTabLayout) container.findViewById(R.id.id_top_tab);
            topTabLayout.refreshState();
        }
    }

    /**
     * Returns the view at tab index 3 only when the container holds exactly MainTabConfig.tabCount
     * tabs; otherwise null.
     */
    private com.torbedor.iReader.ui.view.widget.MainTabItemView getMineTabView() {
        if (container.getTabCount() != MainTabConfig.tabCount) {
            return null;
        }
        return (com.torbedor.iReader.ui.view.widget.MainTabItemView) container.getTabView(3);
    }

    /**
     * Only calls MainTabConfig.getTabs(); the returned list is discarded here.
     */
    private void initTabs(NightAnimateMainTabFrameLayout container) {
        MainTabConfig.getTabs();
    }

    /**
     * Resolves the initial tab from the launching intent's data, falling back to tab 1.
     *
     * @param savedInstanceState
     * @return position
     */
    private int resolveInitialTab(Bundle savedInstanceState) {
        int position = -1;
        if (getActivity() != null && getActivity().getIntent() != null) {
            Uri uri = getActivity().getIntent().getData();
            if (uri != null) {
                // A bookshelf URL selects tab 0 whatever its scheme.
                if (StringUtil.isBookshelfUrl(uri.toString())) {
                    return 0;
                } else {
                    String scheme = uri.getScheme();
                    // Any other URI needs both a non-empty scheme and a position of 0 or more from
                    // IntentDataHandler, e.g. a position of -1 falls through to the default.
                    position = IntentDataHandler.getTabPosition(uri);
                    if (!TextUtils.isEmpty(scheme) && position > -1) {
                        return position;
                    }
                }
            }
        }
        // Reached when there is no activity, intent or data, or when the URI matches no tab.
        usedDefaultTab = true;
        return 1;
    }


    @Override
    public boolean enableGesture() {
        return false;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(MainTabFragment.class.getName());
        super.onCreate(savedInstanceState);

        NBSFragmentSession.fragmentOnCreateEnd(MainTabFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MainTabFragment.class.getName(), "com.torbedor.iReader.ui.fragment.MainTabFragment", container);
        LOG.time("MainTabFragment onCreateView");
        // A new container is built on every onCreateView. Tabs are set up, the initial position is
        // resolved, and selectTab creates that child and inserts its view before the top bar is
        // added.
        this.container = new NightAnimateMainTabFrameLayout(getContext());
        this.initTabs(this.container);
        int position = resolveInitialTab(savedInstanceState);
        LOG.time("MainTabFragment setPosition start");
        selectTab(position);
        addTopTabLayout();

        View contentView = this.container;
        NBSFragmentSession.fragmentOnCreateViewEnd(MainTabFragment.class.getName(), "com.torbedor.iReader.ui.fragment.MainTabFragment");
        return contentView;
    }

    /**
     * Only tab 1 counts as holding a web view.
     */
    @Override
    public boolean hasWebView() {
        return MainTabConfig.currentTab == 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resetting the shared static index means getCurrentTab returns null afterwards and
        // saveCurrentTab skips.
        MainTabConfig.currentTab = -1;
        // Each cached child is destroyed explicitly because its lifecycle is driven from here, not
        // by a fragment manager.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null && tabs[i].fragment != null) {
                tabs[i].fragment.onDestroy();
            }
        }
        APP.onAppExit();
        // The SDK's onDestroy runs only when the hosting activity reports itself as a delegate
        // activity.
        if (getActivity() instanceof ActivityBase && ((ActivityBase) getActivity()).isDelegateActivity()) {
            IreaderApi.onDestroy();
        }
    }

    @Override
    public boolean canRecyle() {
        return false;
    }

    @Override
    public boolean onBackPress() {
        // The visible child gets the back press first; super runs only when there is no child or
        // the child does not consume it.
        TabEntry entry = getCurrentTab();
        if (entry != null) {
            BaseFragment fragment = entry.fragment;
            if (fragment != null && fragment.onBackPress()) {
                return true;
            }
        }
        return super.onBackPress();
    }

    @Override
    public boolean onMenuOpened() {
        // The child's answer is returned as is, even false; super is consulted only when there is
        // no current child.
        TabEntry entry = getCurrentTab();
        if (entry != null) {
            BaseFragment fragment = entry.fragment;
            if (fragment != null) {
                return fragment.onMenuOpened();
            }
        }
        return super.onMenuOpened();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // Every cached tab is notified, including hidden ones, before super.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null && tabs[i].fragment != null) {
                tabs[i].fragment.onMultiWindowModeChanged(isInMultiWindowMode);
            }
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MainTabFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // The tab index is saved first. Each tab's saved bundle follows under its index as a
        // string key, e.g. tab 2 under "2", and null or empty bundles are skipped. A bundle exists
        // only for tabs that saveCurrentTab has already left, so the current tab's live state is
        // not captured here.
        state.putInt(tabFocusKey, MainTabConfig.currentTab);

        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null && tabs[i].savedState != null && (!tabs[i].savedState.isEmpty())) {
                state.putBundle(String.valueOf(i), tabs[i].savedState);
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        TabEntry entry = getCurrentTab();
        if (entry != null && entry.fragment != null) {
            // Looks up BaseFragment.onFragmentResult(int, int, Intent) and invokes it on the
            // current child by reflection before super handles the result. Only access and
            // invocation failures are caught and logged.
            Method m = Util.getMethod(BaseFragment.class, "onFragmentResult", new Class<?>[]{Integer.TYPE, Integer.TYPE, Intent.class});
            try {
                m.invoke(getCurrentTab().fragment, requestCode, resultCode, data);
            } catch (IllegalAccessException e) {
                LOG.E("log", e.getMessage());
            } catch (InvocationTargetException e) {
                LOG.E("log", e.getMessage());
            }

        }
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to every cached tab, not only the visible one.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null && tabs[i].fragment != null) {
                tabs[i].fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MainTabFragment.class.getName(), "com.torbedor.iReader.ui.fragment.MainTabFragment");
        super.onResume();

        // switchTab resumes the child itself and sets childResumed. This check keeps a child
        // switched in that way from getting a second onResume; the flag is then set either way.
        if (childResumed == false) {
            TabEntry entry = getCurrentTab();
            if (entry != null) {
                BaseFragment fragment = entry.fragment;
                if (fragment != null) {
                    fragment.onResume();
                }
            }
        }
        childResumed = true;

        // The tip is re-evaluated on resume unless MainTabConfig suppresses it.
        if (!MainTabConfig.isTipSuppressed()) {
            updateCommunityTip();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(MainTabFragment.class.getName(), "com.torbedor.iReader.ui.fragment.MainTabFragment");
    }

    /**
     * True while the current child counts as resumed, set by onResume or switchTab. onStart skips
     * starting the child while it is set; onPause pauses the child only when it is set and then
     * clears it.
     */
    public boolean childResumed;

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MainTabFragment.class.getName(), "com.torbedor.iReader.ui.fragment.MainTabFragment");
        super.onStart();

        // A child that switchTab already started and resumed is not started again here.
        TabEntry entry = getCurrentTab();
        // The same flag guards onStart, so a child that is already resumed is not started again.
        if (entry != null && !childResumed) {
            BaseFragment fragment = entry.fragment;
            if (fragment != null) {
                fragment.onStart();
            }
        }
        NBSFragmentSession.fragmentStartEnd(MainTabFragment.class.getName(), "com.torbedor.iReader.ui.fragment.MainTabFragment");
    }

    @Override
    public void onStop() {
        super.onStop();


        // Not gated by childResumed: any current child is stopped.
        TabEntry entry = getCurrentTab();
        if (entry != null) {
            BaseFragment fragment = entry.fragment;
            if (fragment != null) {
                fragment.onStop();
            }
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MainTabFragment.class.getName(), isVisible());
        super.onPause();

        // Pauses the child only if it was resumed, then clears the flag so the next onResume
        // resumes it again.
        if (childResumed) {
            TabEntry entry = getCurrentTab();
            if (entry != null) {
                BaseFragment fragment = entry.fragment;
                if (fragment != null) {
                    fragment.onPause();
                }
            }
        }
        childResumed = false;

        // The tip is hidden only when it is attached to the root view and visible.
        if (isTipShowing())
            hideTip();
    }

    @Override
    public Handler getHandler() {
        // Delegates to the current child's handler, so getHandler() calls elsewhere in this class,
        // including in handleMessage and postRefresh, target the visible tab. This fragment's own
        // handler is used only when no tab is current.
        TabEntry entry = getCurrentTab();
        if (entry != null) {
            return entry.fragment.getHandler();
        }
        return super.getHandler();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Starts as consumed; cases that clear it fall through to super.handleMessage, whose
        // result is then returned.
        boolean consumed = true;
        switch (msg.what) {
            case 910030:
                // A copy goes to the current child's handler unless the message already targets
                // that handler, which keeps it from being re-sent to itself. super also handles
                // it.
                if (msg.getTarget() != getHandler()) getHandler().sendMessage(Message.obtain(msg));
                consumed = false;
                break;

            case 910031:
                updateCommunityTip();
                consumed = false;
                break;

            case 1028756:
                selectTab(msg.arg1);
                break;

            // Switches to tab 1 first, so the getHandler() that follows returns tab 1's child
            // handler, then sends that child a new message with the same what and arg1.
            case 91004332: {
                selectTab(1);
                Message msg1 = getHandler().obtainMessage();
                msg1.what = 91004332;
                msg1.arg1 = msg.arg1;
                getHandler().sendMessage(msg1);
            }
            break;

            case 910041:

                // An arg2 from 1 to tabCount-1 selects that tab directly. Any other value, e.g. 0
                // or -1, selects tab 1 and forwards the what and arg1 to tab 1's handler.
                int targetPosition = msg.arg2;
                if (targetPosition > 0 && targetPosition < MainTabConfig.tabCount) {
                    selectTab(targetPosition);
                } else {
                    selectTab(1);
                    Message m = getHandler().obtainMessage();
                    m.what = 910041;
                    m.arg1 = msg.arg1;
                    getHandler().sendMessage(m);
                }
                break;
            default:
                consumed = false;
                break;
        }
        return consumed ? consumed : super.handleMessage(msg);
    }



    /**
     * Switches with no creation extras and no arguments.
     */
    public void selectTab(int position) {
        switchTab(position, null, null);
    }

    public void switchTab(int position, Bundle extras, Bundle args) {
        // Reselecting the current tab does nothing, so its child is not saved, re-created or
        // resumed again.
        if (position == MainTabConfig.currentTab) {
            return;
        }
        // Must run while currentTab still names the outgoing tab, because saveCurrentTab reads
        // that index.
        saveCurrentTab();
        // extras reach only a newly created fragment's onCreate and onCreateView. A cached
        // fragment is returned as is, but args are still set on it below.
        BaseFragment fragment = createTabFragment(position, extras);
        if (args != null) {
            fragment.setArguments(args);
        }
        View fragmentView = fragment.getView();
        // A reused view is still in the container, hidden with GONE by saveCurrentTab, so it is
        // only made visible. A new view gets match-parent params if it has none and goes to index
        // 0, beneath the top bar.
        if (fragmentView.getParent() != null) {
            fragmentView.setVisibility(View.VISIBLE);
        } else {
            if (fragmentView.getLayoutParams() == null) {
                fragmentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            container.addView(fragmentView, 0);
        }
        LOG.time("Maintab addView");
        // The old tab is deselected (an index of -1 is ignored) and the new one selected before
        // the shared index changes.
        setTabSelected(MainTabConfig.currentTab, false);
        setTabSelected(position, true);
        MainTabConfig.currentTab = position;

        SPHelperTemp.getInstance().setInt(spMainTabKey, position);
        if (position == 1) {
            mPresenter.onBookstoreSelected();
        }

        LOG.time("fragment.onStart");
        // The child is started and resumed here directly, and childResumed is set so the host's
        // onStart and onResume do not repeat these calls.
        fragment.onStart();
        LOG.time("fragment.onStart2");
        fragment.onResume();
        childResumed = true;
        LOG.time("fragment.onResume");

        refreshTopTab();
    }

    /**
     * Returns early when there is no current tab or its slot is empty.
     */
    private void saveCurrentTab() {
        if (MainTabConfig.currentTab == -1) {
            return;
        }
        TabEntry entry = tabs[MainTabConfig.currentTab];
        if (entry == null) {
            return;
        }
        BaseFragment fragment = entry.fragment;
        // The child is paused and stopped only while this host is showing.
        if (this.isShowing()) {
            fragment.onPause();
            fragment.onStop();
        }
        // The tab's existing bundle is reused but cleared first, so keys from an earlier save do
        // not linger.
        Bundle state = entry.savedState != null ? entry.savedState : new Bundle();
        state.clear();
        fragment.onSaveInstanceState(state);
        entry.savedState = state;

        // The view is hidden rather than removed so switchTab can show it again without re-adding
        // it.
        if (fragment.getView() != null) {
            fragment.getView().setVisibility(View.GONE);
        }
    }

    private BaseFragment createTabFragment(int position, Bundle args) {
        // A cached fragment is returned without re-running any lifecycle call.
        if (position != -1 && tabs[position] != null) {
            return tabs[position].fragment;
        }
        TabEntry entry = new TabEntry();
        BaseFragment fragment = MainTabConfig.createFragment(position);
        fragment.setCoverFragmentManager(getCoverFragmentManager());
        // Writes the support-library fragment fields for parent, host and activity by reflection,
        // then attaches the child fragment manager. Getters that read these fields see this host
        // even though no transaction added the fragment.
        Util.setField(fragment, "mParentFragment", this);
        Util.setField(fragment, "mHost", new TabFragmentHost(this, getActivity(), null, 0));
        Util.setField(fragment, "mActivity", getActivity());
        TabFragmentHost.attach(fragment, getChildFragmentManager());
        // Runs creation steps in framework order: onCreate, onCreateView, onViewCreated and
        // onActivityCreated. onStart and onResume are left to switchTab.
        fragment.onCreate(args);
        LOG.time("Maintab onCreateView");
        View fragmentView = fragment.onCreateView(getActivity().getLayoutInflater(), container, args);
        // A root view without a parent is wrapped by FragmentContainer2; a view that already has a
        // parent is used as is.
        fragmentView = fragmentView.getParent() == null ? FragmentContainer2.wrap(fragmentView) : fragmentView;
        // mView is set to the possibly wrapped view, so getView() returns what switchTab adds or
        // shows and what saveCurrentTab hides.
        Util.setField(fragment, "mView", fragmentView);
        fragment.onViewCreated(fragmentView, args);
        fragment.onActivityCreated(args);
        fragment.setParentCallbak(this);

        entry.fragment = fragment;
        tabs[position] = entry;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void replaceFragment(BaseFragment oldFragment, BaseFragment newFragment) {
        TabEntry entry = getCurrentTab();
        // When the old fragment is not the visible child, any slot still holding it is cleared, so
        // that tab is rebuilt by createTabFragment on its next switch.
        if (entry == null || getCurrentTab().fragment != oldFragment) {
            // not the visible tab: just drop any entry still holding the old fragment
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i] != null && tabs[i].fragment == oldFragment) {
                    tabs[i] = null;
                }
            }
            return;
        }
        // The current slot keeps its saved bundle and receives the new fragment. The fragment is
        // wired like a new tab but with ReplacedFragmentHost and null arguments, and is not
        // started or resumed here.
        getCurrentTab().fragment = newFragment;
        newFragment.setCoverFragmentManager(getCoverFragmentManager());
        Util.setField(newFragment, "mParentFragment", this);
        Util.setField(newFragment, "mHost", new ReplacedFragmentHost(this, getActivity(), null, 0));
        Util.setField(newFragment, "mActivity", getActivity());
        TabFragmentHost.attach(newFragment, getChildFragmentManager());
        newFragment.onCreate(null);
        View fragmentView = newFragment.onCreateView(getActivity().getLayoutInflater(), container, null);
        fragmentView = fragmentView.getParent() == null ? FragmentContainer2.wrap(fragmentView) : fragmentView;
        Util.setField(newFragment, "mView", fragmentView);
        newFragment.onViewCreated(fragmentView, null);
        newFragment.onActivityCreated(null);
        newFragment.setParentCallbak(this);
        if (fragmentView.getParent() != null) {
            fragmentView.setVisibility(View.VISIBLE);
        } else {
            if (fragmentView.getLayoutParams() == null) {
                fragmentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The old view is removed and the new one takes index 0, so it stays beneath the top
            // bar.
            container.removeView(oldFragment.getView());
            container.addView(fragmentView, 0);
        }
    }

    private void setTabSelected(int position, boolean setSelected) {
        // Negative positions, such as -1 before any tab is selected, are ignored, as is a missing
        // tab view.
        if (position < 0) {
            return;
        }

        com.torbedor.iReader.ui.view.widget.MainTabItemView view = (com.torbedor.iReader.ui.view.widget.MainTabItemView) container.getTabView(position);

        if (view != null) {
            view.setSelected(setSelected);
        }
    }

    private void updateTipBadge(int unreadCount, View navView) {
        // Requires the tip's second child to be a TextView; otherwise the badge is left unchanged.
        if (tipView.getChildCount() <= 1 || !(tipView.getChildAt(1) instanceof TextView)) {
            return;
        }

        TextView badgeView = (TextView) tipView.getChildAt(1);
        // Counts above 100 show "99+", e.g. 150 gives "99+" and a width of 72 dp.
        String badgeText = unreadCount > 100 ? "99+" : String.valueOf(unreadCount);
        int tipWidth = getTipWidth(unreadCount);
        if (tipView.getLayoutParams() != null) {
            tipView.getLayoutParams().width = tipWidth;
        }
        // Centres the tip over navView, e.g. a 200 px nav view and a 150 px tip give x =
        // navView.getX() + 25.
        int offsetX = (navView.getMeasuredWidth() - tipWidth) / 2;
        tipView.setX(navView.getX() + offsetX);
        // The text is set only when it differs from the shown text.
        if (badgeView.getText() != null && !badgeText.equals(badgeView.getText().toString())) {
            badgeView.setText(badgeText);
        }
    }

    /**
     * Below 10 gives 54 dp, 10 to 99 gives 64 dp, and anything larger gives 72 dp, each converted
     * to pixels.
     */
    private int getTipWidth(int unreadCount) {
        return unreadCount < 10 ? Util.dipToPixel2(54)
                : unreadCount >= 10 && unreadCount < 100 ? Util.dipToPixel2(64) : Util.dipToPixel2(72);
    }

    /**
     * The tip counts as showing only when it is a direct child of the root view and VISIBLE.
     */
    private boolean isTipShowing() {
        int index = -1;
        if (tipView != null && getView() != null && getView().getRootView() != null) {
            index = ((ViewGroup) getView().getRootView()).indexOfChild(tipView);
        }

        return index > -1 && tipView.getVisibility() == View.VISIBLE;
    }

    /**
     * The tip is only set to GONE, not removed, so afterwards isTipShowing fails on visibility
     * rather than on attachment.
     */
    private void hideTip() {
        if (tipView != null) {
            Util.dismissPopupView();
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends an expose event for the tab bar with the current index as pos. The tab name stays
     * empty when its resource id is negative or the lookup throws.
     */
    private void reportExpose() {
        EventMapData event = new EventMapData();
        event.page_type = "tab_bar";
        event.cli_res_type = "expose";
        event.blocks = new ArrayList<>();
        ExposeBlock expose = new ExposeBlock();
        expose.id = "";
        String pos_name = "";
        if (MainTabConfig.getTabs() != null && MainTabConfig.currentTab < MainTabConfig.getTabs().size() && MainTabConfig.getTabs().get(MainTabConfig.currentTab) != null) {
            try {
                int id = MainTabConfig.getTabs().get(MainTabConfig.currentTab).nameResId;
                if (getResources() != null && id > -1)  {
                    pos_name = getResources().getString(id);
                }
            } catch (Exception e) {
            }
        }
        expose.name = pos_name;
        expose.type = "float";
        expose.pos = MainTabConfig.currentTab+"";
        event.blocks.add(expose);
        Util.showEvent(event);
    }

    /**
     * Sends a fixed click event for the tab bar's news entry.
     */
    private void reportNewsClick() {
        EventMapData data = new EventMapData();
        data.page_type = "tab_bar";
        data.cli_res_type = "news";
        data.cli_res_name = "互动消息";
        Util.clickEvent(data);
    }

    /**
     * Posts to getHandler(), so the task runs on the current child's handler whenever a tab is
     * current.
     */
    public void postRefresh() {
        getHandler().post(new RefreshTask(this));
    }

    /**
     * Pairs a tab's live child fragment with the bundle saveCurrentTab last filled for it.
     */
    public static class TabEntry {
        public BaseFragment fragment;
        public Bundle savedState;
    }

    /**
     * One listener instance, created with this fragment, is shared by every tab view that uses it.
     */
    public View.OnClickListener onTabClickListener = new TabClickListener(this);

    private void reportTabClick(int position) {
        int nameId = 0;
        // Maps each position to a statistics index and a name resource, e.g. position 3 records 5
        // and also sends a show event for the mine page, and -1 records 3. Other positions leave
        // nameId at 0.
        switch (position) {
            case -1:
                TabStatistics.recordTab(3);
                nameId = R.string.tab_listenbook;
                break;
            case 2:
                TabStatistics.recordTab(4);
                nameId = R.string.tab_cartoon;
                break;
            case 3:
                TabStatistics.recordTab(5);
                nameId = R.string.tab_me;
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("page_type", "mine");
                params.put("page_name", "我的首页");
                params.put("cli_res_type", "show");
                BEvent.showEvent(params, true, null);
                break;
            case 1:
                TabStatistics.recordTab(6);
                BEvent.event("cl_selection");
                nameId = R.string.tab_bookstore;
                break;
            case 0:
                TabStatistics.recordTab(1);
                nameId = R.string.tab_bookshelf;
                BEvent.event("cl_read");
                break;
            default:
                break;
        }

        // A click event follows for every position, with the position as the resource id and the
        // resolved tab name.
        Map<String, String> params = new ArrayMap<>();
        params.put("page_type", "tab_bar");
        params.put("cli_res_type", "fn_tab");
        params.put("cli_res_id", String.valueOf(position));
        params.put("cli_res_name", getResources().getString(nameId));
        params.put("act_type", "switch");

        BEvent.clickEvent(params, true, null);
    }
}
