/*
 * Hosts the new-heat channel page, whose two-level container reveals a second level, served by a
 * child NewHeatTwoLevelFragment, when pulled down. onCreateView inflates the page and registers a
 * receiver; onViewCreated then binds the container to the pull-down view, finds the host
 * activity's bottom tab bar and middle tab, adds the child fragment and attaches drag listeners.
 * Those listeners slide or hide the tab bars, post ClosePopUpWindowEvent and tell the child
 * whether it is shown. Status bar text color follows the theme.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.ui.navibar.homebottom.view.ImageBottomTabView;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.event.ClosePopUpWindowEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget.PullDownView;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget.ScreenUtil;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget.TwoLevelContainerView;
import com.wellatro.news.ui.readchannelhistory.ReadChannelHistoryView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.AppConfig2;
import unnamed.ChannelRefreshEvent;
import unnamed.ChannelSettings;
import unnamed.FragmentConfigHelper;
import unnamed.AppReadyEvent;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.SkinManager2;
import unnamed.StatusBarUtil;
import unnamed.ThemeChangedEvent;
import unnamed.ThemeManager;

public class NewHeatChannelFragment extends AppBaseFragment {

    private static final String TAG = NewHeatChannelFragment.class.getSimpleName();
    private TwoLevelContainerView twoLevelView;

    /**
     * 屏幕中部是否显示中部tab的标志位
     */
    private int middleViewVisible = View.GONE;

    private HomeBottomTabViewV3 bottomBar;
    private ImageBottomTabView midTabView;
    /**
     * Created together with this fragment; the same instance is added as a child, registered as a
     * drag listener and asked to handle back presses.
     */
    private final NewHeatTwoLevelFragment fragment = NewHeatTwoLevelFragment.newInstance(); //二楼内容


    private void addTwoLevelFragment(){
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The toggle is bound before the transaction is committed, so the child already holds it
        // when the child fragment manager attaches it.
        fragment.bindTwoLevelToggle(twoLevelView);
        fragmentTransaction.add(R.id.v_root,fragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, but the
        // add is then not part of any saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initListener() {
        twoLevelView.addOnDragListener(new TwoLevelContainerView.DragListener() {
            @Override
            public void dragStateChange(boolean isDraged) {
                // This enabled/clickable pair is the reverse of the pair at the end of onMoving,
                // so the bar switches between the two states as drag callbacks arrive.
                bottomBar.setEnabled(true);
                bottomBar.setClickable(false);
                if (isDraged) {
                    bottomBar.setVisibility(View.GONE);
                    if (midTabView != null) {
                        // INVISIBLE rather than GONE keeps the middle tab's layout space while it
                        // is hidden.
                        midTabView.setVisibility(View.INVISIBLE);
                    }
                    EventBus.getDefault().post(new ClosePopUpWindowEvent(true));
                } else {
                    EventBus.getDefault().post(new ClosePopUpWindowEvent(false));
                }
                // The child is told it is hidden when the second level is not dragged open, and
                // shown when it is.
                fragment.onHiddenChanged(!isDraged);
            }

            @Override
            public void onMoving(float dragDistance, float screenBottomOffset, int status, boolean isDraged) {
                int screenHeight = ScreenUtil.Companion.getScreenHeight();
                float bHeight = bottomBar.getHeight();
                // Example: screen height 2000, bar height 150 and bottom offset 1900 give 1900 +
                // 150 - 2000 = 50, so while dragged the bar slides down 50 px; an offset of 1800
                // gives -50, which moves nothing in this branch.
                float screenMoveY = screenBottomOffset + bHeight - screenHeight;
                if (screenMoveY >= 0 && isDraged) {
                    bottomBar.setTranslationY(screenMoveY);
                    if (midTabView != null) {
                        midTabView.setTranslationY(screenBottomOffset);
                    }
                } else if (screenBottomOffset <= bHeight && !isDraged) {
                    bottomBar.setVisibility(View.VISIBLE);
                    bottomBar.setTranslationY(screenBottomOffset);
                    if (midTabView != null) {
                        midTabView.setVisibility(middleViewVisible);
                        midTabView.setTranslationY(screenBottomOffset);
                    }
                }
                bottomBar.setClickable(true);
                bottomBar.setEnabled(false);
            }
        });
        // The child fragment receives the same drag callbacks as the listener above.
        twoLevelView.addOnDragListener(fragment);
        bottomBar.addTabSelectListener((tabItem, reselect, pre) ->{
            // Choosing any bottom tab other than NEW_HEAT closes the second level, so it is not
            // left open behind another tab.
            if (tabItem.getBottomTabData().tabType != BottomTabType.NEW_HEAT) {
                twoLevelView.closeTwoLevel(true);
            }
        });
    }

    private void initTwoLevelView(View mainView) {
        twoLevelView = mainView.findViewById(R.id.twoLevelView);
        final PullDownView pullDownView = mainView.findViewById(R.id.pull_down_view);
        twoLevelView.bindDragToggle(pullDownView);
        Activity activity = getActivity();
        // The bottom bar and middle tab belong to the host activity, not to this layout, so they
        // are set only when the host is a NavibarHomeActivity.
        if (activity instanceof NavibarHomeActivity) {
            bottomBar = activity.findViewById(R.id.bottom_tabs);
            midTabView = activity.findViewById(R.id.midTab);
            middleViewVisible = midTabView.getVisibility();
        }
        // Called after twoLevelView is assigned, because addTwoLevelFragment binds the child to
        // it.
        addTwoLevelFragment();
    }

    @Override
    public View onCreateView(
            @NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiNaviChn";
        FragmentConfigHelper.setEnabled(false);
        View view = inflateView(inflater, container, R.layout.fragment_new_heat);
        FrameLayout mainView = (FrameLayout) view;
        initCommonUI(mainView, TopInfoBar.BLACK_BAR);
        // The receiver only refreshes the status bar text color; its reference is kept so
        // onDestroyView can unregister it.
        mReceiverNight = ReceiverRegistrar.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateToolbarStatus();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ReceiverRegistrar.unregister(getContext(), mReceiverNight);
    }


    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent ev) {
        // Each sticky event is removed on delivery, so it is handled once and not delivered again
        // to later subscribers.
        EventBus.getDefault().removeStickyEvent(ev);
        if ((ev instanceof ChannelRefreshEvent)) {
            // Only a true needRefresh changes ChannelSettings; a false one leaves the current
            // setting as it is.
            if (((ChannelRefreshEvent) ev).needRefresh) {
                ChannelSettings.setNeedRefresh(true);
            }
        }

        if (ev instanceof AppReadyEvent) {
            // On app-ready, the status bar is refreshed only when AppConfig2 reports itself
            // enabled.
            if (AppConfig2.getInstance().isEnabled()) {
                updateToolbarStatus();
            }
        }
    }

    @Override
    public String getDetailedTag() {
        return TAG;
    }

    @Override
    public boolean onFragmentBackPressed() {
        // Back presses are handed entirely to the second-level child, and its boolean is returned
        // unchanged.
        return fragment.onFragmentBackPressed();
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return SkinManager2.getInstance().needStatusBarCover();
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return SkinManager2.getInstance().getCurrentSkin().useBlackStatusBarText();
    }



    /**
     * Does nothing unless the status bar is supported and this fragment implements the translucent
     * bar; otherwise it applies the theme's text color. Reached from onViewCreated, the receiver,
     * app-ready and theme-change events.
     */
    private void updateToolbarStatus() {
        if (StatusBarUtil.isSupported()) {
            if (implementTranslucentBarBaseOnBaseFragment()) {
                setStatusBarTextColor(ThemeManager.getInstance().getStatusBarTextColor());
            }
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initTwoLevelView must run before initListener, because the listeners use twoLevelView,
        // bottomBar and the bound child fragment.
        checkGroupDataValid(mBaseContentContainer);
        updateToolbarStatus();
        initTwoLevelView(view);
        initListener();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Sends one report event each time the page becomes visible to the user.
        new ReportEvent.Builder(2301)
                .setPage(6062)
                .send();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThemeChangedEvent ev) {
        updateToolbarStatus();
    }

    @Override
    public boolean dynamicSetBgColor() {
        return true;
    }

    @Override
    public boolean usePagerTabAlginBottomLayout() {
        return false;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    private BroadcastReceiver mReceiverNight;
    @Nullable
    @Override
    public View getCoverView() {
        // Builds a new ReadChannelHistoryView on every call and replaces the previous coverView
        // with it.
        coverView =  new ReadChannelHistoryView(getContext());
        return coverView;
    }

    @Override
    public boolean supportsApp(Group group) {
        // Returns false for a null group, a grouptype of groupext3 or groupext4 in any letter case
        // (so "GROUPEXT3" is also rejected), or a fromId equal to Group.FROMID_VIDEO; every other
        // group is supported.
        if (group == null) {
            return false;
        }
        if ("groupext3".equalsIgnoreCase(group.grouptype)) {
            return false;
        }
        if ("groupext4".equalsIgnoreCase(group.grouptype)) {
            return false;
        }
        if (Group.FROMID_VIDEO.equalsIgnoreCase(group.fromId)) {
            return false;
        }
        return true;
    }
}
