/*
 * Hosts a two-page tab with a recommendation page and a personal page, plus a search button that
 * opens a web page. The pager cannot be swiped, so pages change through the radio group. The
 * group's checked-change listener moves the pager, and the pager's page listener checks the
 * matching tab and updates the home activity's bottom tab, which keeps the two in step. A
 * night-mode receiver, registered in onCreateView and unregistered in onDestroyView, updates the
 * status-bar text colour.
 */
package com.wellatro.news.ui.newthememode.ui.reboot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.YdViewPager;

import unnamed.ThemeManager;
import unnamed.ReceiverRegistrar;
import unnamed.FragmentSelectionListener;
import unnamed.MainTabFragment;
import unnamed.LogHelper;
import unnamed.ReportEvent;
import unnamed.StatusBarUtil;

public class RebootFragment extends HipuBaseFragment implements MainTabFragment, View.OnClickListener {
    private static final String SEARCH_URL = "http://m.news.example/hybrid/main/reboot_search";
    private RadioGroup vTabGroup;
    private YdViewPager vPager;
    private BroadcastReceiver nightReceiver;
    private RebootRecommendFragment recommendFragment;
    private RebootMyFragment myFragment;
    /**
     * Set to false when a tab tap changes the checked tab, so the click that follows does not also
     * refresh. Only a tap on the already-checked recommendation tab refreshes.
     */
    private boolean isClickToRefresh = true;

    public static RebootFragment getInstance() {
        return new RebootFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflateView(inflater, container, R.layout.fragment_reboot);
        // Records a fixed log event each time the view is created.
        LogHelper.record(23);
        nightReceiver = ReceiverRegistrar.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ReceiverRegistrar.unregister(getActivity(), nightReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the status-bar height into the header's top padding, so header content clears the
        // translucent status bar.
        view.findViewById(R.id.header).setPadding(view.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
        view.findViewById(R.id.iv_reboot_search).setOnClickListener(this);
        vTabGroup = view.findViewById(R.id.rg_tab);
        vTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A radio button updates its checked state before its click listener runs. When a
                // tap switches tabs, this flag is therefore already false by the time onClick sees
                // it.
                isClickToRefresh = false;
                switch (checkedId) {
                    case R.id.rb_reboot_recommendation:
                        vPager.setCurrentItem(0);
                        break;
                    case R.id.rb_reboot_my:
                        vPager.setCurrentItem(1);
                        break;
                }
            }
        });
        view.findViewById(R.id.rb_reboot_recommendation).setOnClickListener(this);
        view.findViewById(R.id.rb_reboot_my).setOnClickListener(this);

        vPager = view.findViewById(R.id.v_pager);
        // Swiping is off, so the tab group is the only way the user changes pages.
        vPager.setEnableTouch(false);
        vPager.setAdapter(new RebootPagerAdapter(getChildFragmentManager()));
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 checks the recommendation tab and any other page checks the personal tab;
                // checking an already-checked tab does not fire the checked-change listener again.
                vTabGroup.check(position == 0 ? R.id.rb_reboot_recommendation : R.id.rb_reboot_my);

                FragmentActivity activity = getActivity();
                if (activity instanceof NavibarHomeActivity) {
                    NavibarHomeActivity home = (NavibarHomeActivity) activity;
                    // Tells the bottom tab whether the recommendation page is showing, but only
                    // when the host is the home activity.
                    home.getBottomTabController().setRecommendPageSelected(position == 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // The status-bar colour is reapplied each time the tab becomes visible, in case night mode
        // changed while it was hidden.
        setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }

    /**
     * Does nothing until the adapter has created the recommendation page, and refreshes only while
     * that page is current.
     */
    public void refresh() {
        if (null == recommendFragment) {
            return;
        }
        if (vPager.getCurrentItem() == 0) {
            recommendFragment.refresh();
        }
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.navibar_reboot;
    }

    @Override
    public boolean onFragmentBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int page;
        switch (id) {
            case R.id.rb_reboot_recommendation:
                // Case trace: on the personal page, a tap on recommendation switches pages and
                // only resets the flag. A second tap then sees true and refreshes.
                if (isClickToRefresh) {
                    refresh();
                } else {
                    isClickToRefresh = true;
                }
                page = 5003;
                new ReportEvent.Builder(801).setPageId(page).setElementId(2003).submit();
                break;
            case R.id.rb_reboot_my:
                page = 5002;
                new ReportEvent.Builder(801).setPageId(page).setElementId(2001).submit();
                break;
            case R.id.iv_reboot_search:
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getActivity())
                        .url(SEARCH_URL)
                        .style("transparent")
                        .build());
                // The page id reported for a search tap depends on which pager item is showing.
                page = vPager.getCurrentItem() == 0 ? 5002 : 5003;
                new ReportEvent.Builder(1401).setPageId(page).submit();
                break;
        }
    }

    /**
     * Keeps the two page fragments in fields of the outer fragment, so refresh can reach the
     * recommendation page. Positions other than 0 and 1 throw.
     */
    public class RebootPagerAdapter extends FragmentStatePagerAdapter {

        public RebootPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (null == recommendFragment) {
                        recommendFragment = RebootRecommendFragment.getInstance();
                    }
                    return recommendFragment;
                case 1:
                    if (null == myFragment) {
                        myFragment = RebootMyFragment.getInstance();
                    }
                    return myFragment;
            }
            throw new IllegalArgumentException("position must be 0 or 1, current value is " + position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
