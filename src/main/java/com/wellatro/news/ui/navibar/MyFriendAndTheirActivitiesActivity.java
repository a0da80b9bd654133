/*
 * Shows two pages in a swipeable pager under a tab bar, both built for the signed-in account's
 * utk. Page 0 holds a CProfileFeedFragment, and page 1 holds a FollowFeedFragment driven by a
 * FollowFeedPresenter. onCreate reads the account, then builds both fragments, then the pager and
 * tabs, and only then selects the start page, because each step uses fields set by the one before.
 * Tab labels are custom views restyled bold or normal, in day or night colours, as the selection
 * moves.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.follow.presentation.ui.FollowFeedFragment;
import com.wellatro.news.profile.client.CProfileFeedFragment;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AccountManager2;
import unnamed.AppSettings;
import unnamed.ChannelSettings;
import unnamed.FollowFeedPresenter;
import unnamed.FontSizeManager;
import unnamed.ThemeManager;

/**
 * Description : 我的好友+他们的动态页面整合
 */
public class MyFriendAndTheirActivitiesActivity extends HipuBaseAppCompatActivity {
    // Integer
    private static final int ACTIVITY_FIRST = 0;
    /**
     * Page indices serve as adapter positions, tab indices and "page_friend" values. They must
     * stay 0 and 1 to match the mTabTitle order and the adapter count of two.
     */
    private static final int FRIEND_FIRST = 1;

    // Int[]
    private final int[] mTabTitle = {R.string.my_friend, R.string.double_community};

    // String
    private String mUtk;

    private TabLayout mTab;
    private TabPagerAdapter mAdapter;

    private FollowFeedFragment mUserFriendFragment;
    private FollowFeedPresenter mUserFriendPresenter;

    private CProfileFeedFragment mFriendFeedFragment;

    private ViewPager mFragmentPager;
    /**
     * Start page read from the intent. getTabView also compares against it to decide which label
     * looks selected.
     */
    private int mPageFirst;

    @Override
    public int getPageEnumId() {
        return 120;
    }

    /**
     * Opens the screen on page 0. Without the extra, onCreate would fall back to page 1.
     */
    public static void launchActivity(Context context, boolean flag) {
        Intent intent = new Intent(context, MyFriendAndTheirActivitiesActivity.class);
        intent.putExtra("page_friend", ACTIVITY_FIRST);
        context.startActivity(intent);
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.double_community;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initSubFragments, which passes mUtk on. When there is no account or utk,
        // finish() only schedules the close, so the rest of onCreate still runs with mUtk null.
        prepareData();

        setContentView(R.layout.activity_my_friend_feed);

        initSubFragments();
        initWidget();

        // An intent without the extra opens page 1. initWidget has already styled the labels while
        // mPageFirst was still 0. Selecting page 1 here restyles them through the page and tab
        // listeners.
        mPageFirst = getIntent().getIntExtra("page_friend", FRIEND_FIRST);
        mFragmentPager.setCurrentItem(mPageFirst);
    }

    @Override
    public void onDestroy() {
        // Only a non-zero id is stored, so a zero channel id leaves the previously saved value in
        // place.
        long channelId = ChannelSettings.getCurrentChannelId();
        if (channelId != 0) {
            AppSettings.getInstance().setLastChannelId(channelId);
        }
        super.onDestroy();
    }

    private void prepareData() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.utk)) {
            mUtk = account.utk;
        } else {
            finish();
        }
    }

    public void onBackClicked(View view) {
        onBackPressed();
    }

    private void initSubFragments() {
        // FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + item id.
        // After the activity is recreated, the page 1 fragment returns under this tag and the
        // adapter reuses it without calling getItem. The presenter must therefore wrap that
        // restored instance.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.container + ":" + FRIEND_FIRST);
        mUserFriendFragment = restored instanceof FollowFeedFragment
                ? (FollowFeedFragment) restored : FollowFeedFragment.newInstance(0);
        mUserFriendPresenter = new FollowFeedPresenter(mUserFriendFragment);
        mUserFriendPresenter.setUtk(mUtk);
        mUserFriendPresenter.setPageId(120);
        mUserFriendPresenter.start();
        // The page 0 fragment is created anew on each onCreate; it is not looked up by tag.
        mFriendFeedFragment = CProfileFeedFragment.newInstance(mUtk,
                1,
                "all", false);
    }

    /**
     * Inflates a label with no parent and uses the same colours and weights as changeTabStatus.
     * The label at mPageFirst gets the bold, selected look, and the text size is 17 scaled by
     * FontSizeManager.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.my_friends_activity_tab, null);
        TextView textView = view.findViewById(R.id.iv_title);
        textView.setText(mTabTitle[position]);
        if (mPageFirst == position) {
            textView.setTextColor(ThemeManager.getInstance().isNightMode() ? getResources().getColor(R.color.text_title_3_night) : getResources().getColor(R.color.text_root_title_3));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor(ThemeManager.getInstance().isNightMode() ? getResources().getColor(R.color.text_root_title_n1_4_night) : getResources().getColor(R.color.text_title_4));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        textView.setTextSize(FontSizeManager.scaleFontSize(17.0F));
        return view;
    }

    private void initWidget() {
        mFragmentPager = findViewById(R.id.container);
        // With two pages, this limit keeps both fragments alive while either one is shown.
        mFragmentPager.setOffscreenPageLimit(2);
        mTab = findViewById(R.id.my_friend_feed_tab);
        mAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mFragmentPager.setAdapter(mAdapter);
        mFragmentPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTab));
        mFragmentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipe-back is allowed only on page 0, so that on page 1 a horizontal swipe is
                // left to the pager.
                setSwipeBackEnable(i == 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mTab.setupWithViewPager(mFragmentPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be set after
        // it; before it, getTabAt would find no tabs.
        mTab.getTabAt(ACTIVITY_FIRST).setCustomView(getTabView(ACTIVITY_FIRST));
        mTab.getTabAt(FRIEND_FIRST).setCustomView(getTabView(FRIEND_FIRST));
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabStatus(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabStatus(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The tab must have a custom view holding R.id.iv_title; initWidget gives both tabs one.
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean isSelected) {
        View selectView = tab.getCustomView();
        TextView textView = selectView.findViewById(R.id.iv_title);
        if (isSelected) {
            int color = ThemeManager.getInstance().isNightMode() ? R.color.text_title_3_night
                    : R.color.text_root_title_3;
            textView.setTextColor(getResources().getColor(color));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            int color = ThemeManager.getInstance().isNightMode() ? R.color.text_root_title_n1_4_night
                    : R.color.text_title_4;
            textView.setTextColor(getResources().getColor(color));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 give null; getCount of two keeps them from being asked
            // for.
            Fragment fragment = null;
            if (position == FRIEND_FIRST) {
                fragment = mUserFriendFragment;
            } else if (position == ACTIVITY_FIRST) {
                fragment = mFriendFeedFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mTabTitle.length;
        }
    }
}
