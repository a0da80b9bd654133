/*
 * A fragment that hosts the search result tabs: a ViewPager fed by SearchResultPagerAdapter with
 * the search arguments, a tab strip, a floating video view and the channel subscribe panel.
 * onCreateView stores the arguments, then initCommonUI builds everything and registers the video
 * presenters with VideoManager. Tab changes, whether made by swiping or by SearchTabSwitchEvent,
 * pass through TabPageChangeListener, which records the position used for logging and by the panel
 * rules. BookChannelDialogEvent actions 1 and 2 show or hide the panel. It is shown only on the
 * first tab, for a subscribable channel that is not yet subscribed, and only when neither the mode
 * plugin nor restricted mode is on.
 */
package com.wellatro.news.ui.lists.search.resultpage;

import com.bytedance.sdk.openadsdk.R;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.video.VideoManager;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppModeHelper;
import com.wellatro.news.ui.navibar.appfragments.ChannelPagerAdapter;
import unnamed.BookChannelDialogEvent;
import unnamed.ChannelManager;
import unnamed.DensityUtils;
import unnamed.FragmentConfigHelper;
import unnamed.FragmentVisibilityHelper;
import unnamed.ModePlugin;
import unnamed.PageEnumProvider;
import unnamed.PluginManager;
import unnamed.RefreshFlagManager;
import unnamed.ReportEvent;
import unnamed.SearchResultPagerAdapter;
import unnamed.SearchTabSwitchEvent;
import unnamed.VideoPageListenerFactory;

public class SearchResultPageFragment extends AppBaseFragment {
    private static final String TAG = SearchResultPageFragment.class.getSimpleName();

    private Bundle mGeneralSearchResultArgs;
    /**
     * initCommonUI hands this value to the adapter when it is created. A later setSearchKeyWord
     * therefore changes only the query in the tab log.
     */
    private String mSearchKeyWord = "";
    /**
     * Worked out again on each showBookChannelDialog call.
     */
    private boolean mbCanSubscribe = true;
    private boolean mbIsChannelSubscribe;
    private BottomBookChannelDialog mBookChannelDialog;
    /**
     * Set in onPageSelected. getCurTab reads it, and so does the swipe-back touch check.
     */
    private int mCurItemPos;
    /**
     * Saved when the fragment becomes invisible and restored when it becomes visible again.
     */
    private int mPagerPositionWhenPause;

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.fragment_search_result_toolbar;
    }

    @Override
    public boolean dynamicSetBgColor() {
        return true;
    }

    @Override
    public boolean needTranslucentBar() {
        return false;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return true;
    }

    @Override
    public boolean supportsApp(Group group) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiSearchResult";
        FragmentConfigHelper.setEnabled(false);
        View fvFragmentView = inflateView(inflater, container, R.layout.fragment_search_result_container);
        // Read before initCommonUI runs, because that method passes these arguments to the
        // adapter; null arguments skip setSearchArgs.
        mGeneralSearchResultArgs = getArguments();
        initCommonUI((FrameLayout) fvFragmentView, null);
        return fvFragmentView;
    }

    private void dismissBookChannelDialog() {
        // Hides the panel only on the first tab, the only tab where it can be shown.
        if (mNaviPager.getCurrentItem() != 0) {
            return;
        }
        mBookChannelDialog.dismissDialog();
    }

    /**
     * Maps the position to the tab label used in report 801, and positions above 2 give an empty
     * string. For example, a swipe to position 1 stores 1, and the log is sent with tab video.
     */
    private String getCurTab() {
        switch (mCurItemPos) {
            case 0:
                return "overall";
            case 1:
                return "video";
            case 2:
                return "wemedia";
            default:
                return "";
        }
    }

    @Override
    public String getDetailedTag() {
        return TAG;
    }

    @Override
    public void initCommonUI(FrameLayout rootView, TopInfoBar.BarStyle barStyle) {
        mRootView = rootView;
        mNaviPager = (ViewPager) mRootView.findViewById(R.id.vfInfoFlowViewPager);
        mNaviTabs = (PagerSlidingTabStrip) mRootView.findViewById(R.id.navi_tabs);
        mNaviTabs.setShouldExpand(false);
        mBookChannelDialog = (BottomBookChannelDialog) mRootView.findViewById(R.id.book_channel_dialog);
        mPagerAdapter = new SearchResultPagerAdapter(getChildFragmentManager(), getActivity(), this, currentGroupId, currentGroupFromId, null);
        if (mGeneralSearchResultArgs != null) {
            ((SearchResultPagerAdapter) mPagerAdapter).setSearchArgs(mGeneralSearchResultArgs, mSearchKeyWord);
        }
        mNaviPager.setAdapter(mPagerAdapter);
        mNaviTabs.setTabPaddingEXtra(7);
        mNaviTabs.setViewPager(mNaviPager);
        mPagerAdapter.setResetListener(new ChannelPagerAdapter.ResetListener() {
            @Override
            public void onResetChannel() {
                mNaviPager.setCurrentItem(0);
            }
        });
        // Tab changes go to this listener under the detailed tag; FloatView adds its own listener
        // under its TAG.
        pageChangeListener = new TabPageChangeListener();
        mNaviTabs.addOnPageChangeListener(getDetailedTag(), pageChangeListener);
        mNaviPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        FloatView floatView = (FloatView) rootView.findViewById(R.id.FloatLayout);
        if (this.mNaviTabs != null) {
            this.mNaviTabs.addOnPageChangeListener(FloatView.TAG, floatView.getOnPageChangeListener());
        }
        floatView.attachViewPager(mNaviPager);
        // The page enum id stays 0 unless the activity is a HipuBaseAppCompatActivity, in which
        // case it is read through PageEnumProvider.
        int pageEnumId = 0;
        if (getActivity() instanceof HipuBaseAppCompatActivity) {
            pageEnumId = ((PageEnumProvider) getActivity()).getPageEnumId();
        }
        initVideoRelated(floatView, pageEnumId);
    }

    /**
     * Returns the current sub fragment, which represents a tab
     */
    public Fragment getCurSubFragment() {//get the current tab fragment
        if (mNaviPager == null || mPagerAdapter == null) {
            return null;
        }
        Fragment fragment = mPagerAdapter.getPrimaryItem();
        // Gives the adapter's primary fragment only when it is a channel view; other kinds of tab
        // yield null.
        if (fragment instanceof IChannelPresenter.IChannelView) {
            return fragment;
        }
        return null;
    }

    private void initVideoRelated(FloatView floatView, int pageEnumId) {
        VideoManager vm = VideoManager.getInstance();
        // Normal and VR presenters get the same page listener settings. Both are then added to the
        // visibility helper, and the normal presenter is made the active one.
        vm.onFragmentCreate(this, floatView,
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO,
                        VideoPageListenerFactory.create(pageEnumId, 13), FragmentVisibilityHelper.createListener()),
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO,
                        VideoPageListenerFactory.create(pageEnumId, 13), FragmentVisibilityHelper.createListener())
        );
        IVideoPresenter presenter = VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
        FragmentVisibilityHelper.addPresenter(getActivity(), presenter);
        FragmentVisibilityHelper.addPresenter(getActivity(), VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO));
        FragmentVisibilityHelper.setActivePresenter(getActivity(), presenter);
        setFetchRecommendVideosListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPagerAdapter != null) {
            // Releases the adapter when the fragment is destroyed.
            mPagerAdapter.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BookChannelDialogEvent event) {
        if (event == null) {
            return;
        }
        // Action 1 shows the panel, action 2 hides it, and any other value does nothing.
        if (event.action == 1) {
            showBookChannelDialog();
        } else if (event.action == 2) {
            dismissBookChannelDialog();
        }
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        if (mNaviPager != null) {
            mPagerPositionWhenPause = mNaviPager.getCurrentItem();
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // mNaviPager is used without a null check here, unlike in onInVisibleToUser.
        mNaviPager.setCurrentItem(mPagerPositionWhenPause);
    }

    public void setSearchKeyWord(String searchKeyWord) {
        mSearchKeyWord = searchKeyWord;
    }

    private void sendTabSelectedLog() {
        // Report 801 carries the current tab label and the search keyword.
        new ReportEvent.Builder(801).page(38)
                .tab(getCurTab()).query(mSearchKeyWord).send();
    }

    private void showBookChannelDialog() {
        // The mode plugin and restricted mode each block the panel before any state is read.
        if (PluginManager.getInstance().getPlugin(ModePlugin.class).isEnabled()) return;
        if (AppModeHelper.isRestrictedMode()) return;
        if ((mActivity instanceof SearchResultPageActivity)) {
            if (mNaviPager == null || mPagerAdapter == null) {
                return;
            }
            // Subscribing is allowed only when the activity reports an updated channel that is not
            // flagged unSubscribable. The activity's channel is dereferenced directly, so it must
            // be set by this point.
            mbCanSubscribe = ((SearchResultPageActivity) mActivity).hasUpdateChannel()
                    && !((SearchResultPageActivity) mActivity).getChannel().unSubscribable;
            mbIsChannelSubscribe = ChannelManager.getInstance().isSubscribed(((SearchResultPageActivity) mActivity).getChannel());
            if (!mbCanSubscribe || mbIsChannelSubscribe) {
                return;
            } else {
                // Even a subscribable channel is shown only on the first tab.
                int curItem = mNaviPager.getCurrentItem();
                if (curItem != 0) {
                    return;
                }
            }
            mBookChannelDialog.showDialog();
        }
    }

    /**
     * On finger up on the first tab, a drag to the right of at least a quarter of the screen
     * width, measured from the pager's start X, goes back. Example: on a 1080 px screen the
     * threshold is 270, so a start at 100 and a release at 400 give 300, which is at least 270.
     * Returning false lets the pager still receive the event.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        public float lastRawX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                lastRawX = event.getRawX();
                int screenWidth = DensityUtils.getScreenWidth();

                if (mNaviPager instanceof YdViewPager) {
                    if (mCurItemPos == 0 && lastRawX - ((YdViewPager) mNaviPager).getStartX() >= screenWidth / 4) {
                        if (mActivity instanceof SearchResultPageActivity) {
                            ((Activity) mActivity).onBackPressed();
                        }
                    }
                }
            }
            return false;
        }
    };

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // The base class handles the event before the tab switch is checked.
        super.onEventMainThread(event);
        if (event == null) {
            return;
        }
        if (event instanceof SearchTabSwitchEvent) {
            String type = ((SearchTabSwitchEvent) event).getTab();
            // An empty or null tab name falls back to the first tab.
            if (TextUtils.isEmpty(type)) {
                type = "overall";
            }
            // An unknown tab name leaves the pager where it is. ViewPager clamps an index beyond
            // its page count to the last page.
            switch (type) {
                case "overall":
                    mNaviPager.setCurrentItem(0);
                    break;
                case "video":
                    mNaviPager.setCurrentItem(1);
                    break;
                case "micro":
                    mNaviPager.setCurrentItem(2);
                    break;
                case "picture_gallery":
                    mNaviPager.setCurrentItem(3);
                    break;
                case "yidianhao":
                    mNaviPager.setCurrentItem(4);
                    break;
            }
        }
    }

    /**
     * Tracks the selected tab for entry tagging and logging.
     */
    public class TabPageChangeListener extends AppBaseFragment.PageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // The search entry is set before the base handler runs, and mCurItemPos after it, so
            // sendTabSelectedLog reads the new position.
            RefreshFlagManager.getInstance().setSearchEntry(getCurTabSearchEntry(position));
            super.onPageSelected(position);
            mCurItemPos = position;
            sendTabSelectedLog();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Positions 0 to 2 get search-result entry names, and any other position gets channel_navibar.
     */
    private String getCurTabSearchEntry(int position) {
        switch (position) {
            case 0:
                return "search_result_overall";
            case 1:
                return "search_result_video";
            case 2:
                return "search_result_wemedia";
            default:
                return "channel_navibar";
        }
    }
}
