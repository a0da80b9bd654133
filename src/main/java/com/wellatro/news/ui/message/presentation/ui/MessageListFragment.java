/*
 * Hosts a two-page message screen, with a tab strip over a pager. The page it opens on comes from
 * the entrance type in the fragment arguments. onCreateView resolves mType, falling back to the
 * interactive label, then inflates the layout. initWidgets then wires the adapter, pager, tab
 * strip and listeners, selects the starting page and sends a report event carrying that type. The
 * badge manager starts on resume, stops on pause and on destroy, and is refreshed on each page
 * selection. Each tab click sends two report events labelled with the clicked tab's category.
 */
package com.wellatro.news.ui.message.presentation.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;
import com.wellatro.news.ui.widgets.YdViewPager;

import unnamed.MessageBadgeManager;
import unnamed.MessagePagerAdapter;
import unnamed.ReportEvent;

public class MessageListFragment extends AppBaseFragment {

    //目前最多分两类：互动、通知
    public static final int INTERACTIVE_FRAG_POS = 0;
    /**
     * Page indexes. They choose the starting page and map a clicked tab back to its category
     * label.
     */
    public static final int NOTIFICATION_FRAG_POS = 1;

    /**
     * Fallback type when the arguments give none. Only this exact value opens page 0.
     */
    private static final String DEFAULT_ENTRANCE_TYPE = "互动";
    private static final String ENTRANCE_TYPE = "type";

    private static final String TAG = MessageListFragment.class.getSimpleName();

    private YdViewPager mNaviPager;
    /**
     * Set in onCreateView before initWidgets runs, because initWidgets reads it to pick the page
     * and to tag the report event.
     */
    public String mType;

    public MessageContentFragment mInteractiveFragment;
    public MessageContentFragment mNotificationFragment;

    /**
     * Needs mType already resolved. The adapter is attached to the pager before setViewPager binds
     * the tab strip to it, so the strip sees the adapter's pages.
     */
    private void initWidgets(View v) {
        mPagerAdapter = new MessagePagerAdapter(getChildFragmentManager(), getActivity(), this, mGroupId, mGroupFromId, null);
        pageChangeListener = new PageSelectListener();
        mNaviPager = (YdViewPager) v.findViewById(2131364517);
        mNaviPager.setAdapter(mPagerAdapter);
        mNaviPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mNaviPager.setEnableTouch(false);

        mNaviTabs = (PagerSlidingTabStrip) v.findViewById(2131364519);
        mNaviTabs.setShouldExpand(true);

        mNaviTabs.setViewPager(mNaviPager);
        mNaviTabs.setOnPageChangeListener(getDetailedTag(), pageChangeListener);
        mNaviTabs.setOnTabClickListener(new TabClickListener());

        // Any value other than the default label opens the notification page. For example, "通知" or
        // any other non-empty string selects position 1.
        mNaviPager.setCurrentItem(TextUtils.equals(DEFAULT_ENTRANCE_TYPE, mType) ? INTERACTIVE_FRAG_POS : NOTIFICATION_FRAG_POS);

        new ReportEvent.Builder(2301).setPage(158).setType(mType).send();
    }

    /**
     * Stores the type in the arguments bundle. A null or empty type is replaced by the default
     * later, in onCreateView.
     */
    public static MessageListFragment newInstance(String type) {
        MessageListFragment fragment = new MessageListFragment();

        Bundle args = new Bundle();
        args.putString(ENTRANCE_TYPE, type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getDetailedTag() {
        return TAG;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Missing arguments, a null string or "" all fall back to the default. For example,
        // newInstance("") still opens the interactive page.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(ENTRANCE_TYPE))) {
            mType = bundle.getString(ENTRANCE_TYPE);
        } else {
            mType = DEFAULT_ENTRANCE_TYPE;
        }
        View v = inflateView(inflater, container, 2131559613);
        initWidgets(v);
        return v;
    }

    @Override
    public boolean supportsApp(Group group) {
        return false;
    }

    @Override
    public boolean dynamicSetBgColor() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131559734;
    }

    @Override
    public int getGroupBGColor(Group group) {
        return Color.WHITE;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return true;
    }

    /**
     * Stops badge updates both here and in onPause; onResume is the only place that starts them.
     */
    @Override
    public void onDestroy() {
        MessageBadgeManager.getInstance().stop();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        MessageBadgeManager.getInstance().stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        MessageBadgeManager.getInstance().start();
        super.onResume();
    }

    /**
     * Keeps the tab highlight in step with the pager. It also asks the badge manager to refresh
     * whenever the page changes, after the parent listener has run.
     */
    public class PageSelectListener extends PageChangeListener {
        @Override
        public void onPageSelected(int pos) {
            super.onPageSelected(pos);

            mNaviTabs.selectTab(pos);

            MessageBadgeManager.getInstance().refresh();
        }
    }

    /**
     * Position 0 is reported as the interactive label, and every other position as the
     * notification label. The same label goes into both events.
     */
    public class TabClickListener implements PagerSlidingTabStrip.OnTabClickListener {
        @Override
        public void onTabClick(int position) {
            new ReportEvent.Builder(2502).setPage(158).setType(position == INTERACTIVE_FRAG_POS ?
                    "互动" : "通知").send();
            new ReportEvent.Builder(2301).setPage(158).setType(position == INTERACTIVE_FRAG_POS ?
                    "互动" : "通知").send();
        }
    }
}
