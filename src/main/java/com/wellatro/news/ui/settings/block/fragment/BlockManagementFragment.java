/*
 * Hosts the block tabs in a ViewPager with a sliding tab strip, backed by a BlockPagerAdapter that
 * is given this fragment. Tab requests flow up through the ContentPresenter methods into
 * BlockManagementPresenter. Results flow back down through setDatas and showOffline, which route
 * by type to fragment1 or fragment2; neither method checks those for null, so both fields must be
 * set first. PageChangeListener records the current tab for the swipe-to-exit touch listener.
 */
package com.wellatro.news.ui.settings.block.fragment;

import com.wellatro.news.R;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;
import com.wellatro.news.ui.widgets.YdViewPager;

import java.util.List;

import unnamed.BlockManagementPresenter;
import unnamed.BlockPagerAdapter;
import unnamed.DensityUtils;
import com.wellatro.news.ui.navibar.appfragments.ChannelPagerAdapter;
import unnamed.ReportEvent;

public class BlockManagementFragment extends AppBaseFragment implements BlockContentFragment.ContentPresenter {
    private static final String TAG = BlockManagementFragment.class.getSimpleName();

    /**
     * Created in onCreateView and released in onDetach.
     */
    public BlockManagementPresenter presenter;
    /**
     * setDatas sends TYPE_USER data here and TYPE_KEYWORD data to fragment2.
     */
    public BlockContentFragment fragment1;
    public BlockContentFragment fragment2;

    /**
     * Index of the selected tab, kept up to date by PageChangeListener.
     */
    private int mCurItemPos;


    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_container;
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
    public boolean needTranslucentBar() {
        return false;
    }

    @Override
    public boolean dynamicSetBgColor() {
        return true;
    }

    /**
     * On ACTION_UP on the first tab, a rightward drag of at least a quarter of the screen closes
     * the activity. For example, with width 1080 the threshold is 270, and a start at 100 with
     * release at 400 gives 300, which is enough. It returns false so the pager still handles the
     * event.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        public float rawX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                rawX = event.getRawX();
                int screenWidth = DensityUtils.getScreenWidth();
                if (mCurItemPos == 0) {
                    if (rawX - ((YdViewPager) mNaviPager).getStartX() >= screenWidth / 4 && mActivity instanceof BlockManagementActivity) {
                        ((Activity) mActivity).onBackPressed();
                    }
                }
            }
            return false;
        }
    };

    @Override
    public void initCommonUI(FrameLayout frameLayout, TopInfoBar.BarStyle barStyle) {
        mRootView = frameLayout;
        mNaviPager = (ViewPager) mRootView.findViewById(R.id.navi_pager);
        // currentGroupId and currentGroupFromId come from AppBaseFragment; this fragment is passed
        // to the adapter as well.
        mPagerAdapter = new BlockPagerAdapter(getChildFragmentManager(), getActivity(), this, currentGroupId, currentGroupFromId, null);
        mNaviPager.setAdapter((BlockPagerAdapter) mPagerAdapter);

        mPagerAdapter.setResetListener(new ChannelPagerAdapter.ResetListener() {
            @Override
            public void onResetChannel() {
                // A channel reset sends the pager back to the first tab.
                mNaviPager.setCurrentItem(0);
            }
        });
        mNaviPager.setOnTouchListener(mOnTouchListener);
        mNaviPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Must exist before it is registered with the tab strip below.
        pageChangeListener = new PageChangeListener();

        mNaviTabs = (PagerSlidingTabStrip) mRootView.findViewById(R.id.navi_tabs);
        mNaviTabs.setShouldExpand(true);
        mNaviTabs.setViewPager(mNaviPager);
        // The tab strip forwards page changes to pageChangeListener under this fragment's tag.
        mNaviTabs.setPageChangeListener(getDetailedTag(), pageChangeListener);
        mNaviPager.setOnTouchListener(mOnTouchListener);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pageName = "BlockManagement";

        View view = inflateView(inflater, container, R.layout.fragment_block_pager);

        initCommonUI((FrameLayout) view, null);

        // Built after the UI. Tab fragments reach it through this fragment's loadData, deleteBlock
        // and addBlock.
        presenter = new BlockManagementPresenter(this);

        // Reports event 2301 at position 157 each time the view is created.
        new ReportEvent.Builder(2301).setPosition(157).report();
        return view;

    }

    @Override
    public void loadData() {
        // A keyword tab's initial load and any tab's retry arrive here.
        presenter.loadData();
    }

    public void setDatas(String type, List<Channel> dataList) {
        // Any type other than the two tab types is ignored.
        if (TextUtils.equals(type, BlockContentFragment.TYPE_USER)) {
            fragment1.setDatas(dataList);
        } else if (TextUtils.equals(type, BlockContentFragment.TYPE_KEYWORD)) {
            fragment2.setDatas(dataList);
        }
    }

    public void showOffline() {
        fragment1.showOffline();
        fragment2.showOffline();
    }


    @Override
    public void deleteBlock(Channel channel, int position) {
        presenter.deleteBlock(channel, position);
    }

    @Override
    public void addBlock(Channel channel, int fromPage) {
        presenter.addBlock(channel, fromPage);
    }

    @Override
    public void onDetach() {
        // The presenter, if created, is released before super.onDetach.
        if (presenter != null) {
            presenter.release();
        }
        super.onDetach();
    }

    public class PageChangeListener extends AppBaseFragment.PageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // The base listener runs first, then the new index is stored for the touch listener.
            super.onPageSelected(position);
            mCurItemPos = position;
        }
    }

    @Override
    public String getDetailedTag() {
        // Also used as the key when the page-change listener is registered with the tabs.
        return TAG;
    }
}
