/*
 * Shows the signed-in user's friend list and activity timeline as two swipeable tabs. onCreate
 * closes at once when there is no user id. Otherwise it builds the pager and the custom tab views,
 * then pairs each page fragment with a loader keyed by the user id. Last, it jumps to the page
 * named by the page_friend extra that launchActivity writes. Tab styling follows the same rules
 * when a tab is built and when it is restyled later, and onDestroy hands the application's last
 * timeline request time to the timeline manager.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActivityTimelineFragment;
import unnamed.ActivityTimelineLoader;
import unnamed.FriendListFragment;
import unnamed.FriendListLoader;
import unnamed.NightModeManager;
import unnamed.ProfileFeedTabSelectedListener;
import unnamed.TextSizeUtil;
import unnamed.UserAccount;
import unnamed.UserActivitiesTimelineManager;
import unnamed.UserDataManager;

public class ProfileFeedFriendActivity extends HipuBaseAppCompatActivity {
    /**
     * Title string resources indexed by page position: 0 is the friend list and 1 the activity
     * timeline, matching TabPagerAdapter and the page_friend extra.
     */
    private final int[] tabTitles = new int[] {
            R.string.tab_user_friend,
            R.string.tab_activity,
    };
    private FriendListFragment friendFragment;
    private FriendListLoader friendLoader;
    private ActivityTimelineFragment activityFragment;
    private ActivityTimelineLoader activityLoader;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    private String userId;
    /**
     * Page index read from the page_friend extra in onCreate; createTabView compares each tab
     * position against it.
     */
    private int selectedTab;

    /**
     * Serves the two page fragments held in the activity's fields, which startLoaders fills.
     * Positions other than 0 and 1 return null, and getCount keeps the pager from asking for them.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return friendFragment;
            } else if (position == 1) {
                return activityFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserAccount user = UserDataManager.getInstance().getCurrentUser();
        // Without a signed-in user id there is nothing to load, so the activity closes. The return
        // stops the layout and loaders from being set up on an activity that is already finishing.
        if (null == user || TextUtils.isEmpty(user.userId)) {
            finish();
            return;
        }
        userId = user.userId;
        setContentView(R.layout.profile_feed_user_friend_activity_layout);
        initViews();
        startLoaders();
        // Defaults to the friend page when the extra is missing. Setting the item after the
        // adapter and listeners are attached lets the tab indicator follow the page.
        selectedTab = getIntent().getIntExtra("page_friend", 0);
        viewPager.setCurrentItem(selectedTab);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.fragment_pager);
        // With only two pages, a limit of 2 keeps both fragments alive while swiping, so neither
        // list is torn down and rebuilt.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = (TabLayout) findViewById(R.id.toolbar_tab);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page titles, so
        // the custom title views have to be attached after it.
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));
        tabLayout.a(new ProfileFeedTabSelectedListener(this));
    }

    private void startLoaders() {
        // Reuse pages the fragment manager restored after recreation so loaders feed the shown lists.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FriendListFragment) {
                friendFragment = (FriendListFragment) fragment;
            } else if (fragment instanceof ActivityTimelineFragment) {
                activityFragment = (ActivityTimelineFragment) fragment;
            }
        }
        if (friendFragment == null) {
            friendFragment = FriendListFragment.newInstance(0);
        }
        // Each loader gets the fragment it fills, the current user id and its own loader id (120
        // here, 121 for the timeline) before start is called.
        friendLoader = new FriendListLoader(friendFragment);
        friendLoader.setUserId(userId);
        friendLoader.setLoaderId(120);
        friendLoader.start();

        if (activityFragment == null) {
            activityFragment = ActivityTimelineFragment.newInstance();
        }
        activityLoader = new ActivityTimelineLoader(activityFragment, userId);
        activityLoader.setLoaderId(121);
        activityLoader.start();
    }

    /**
     * Static entry that forwards to the private applyTabStyle on the given activity instance.
     */
    public static void setTabStyle(ProfileFeedFriendActivity profileFeedFriendActivity, TabLayout.Tab tab, boolean isSelected) {
        profileFeedFriendActivity.applyTabStyle(tab, isSelected);
    }

    /**
     * Selected tabs use the highlight color in bold; the others use the day or night description
     * color at normal weight, the same rules createTabView applies at build time. This relies on
     * the custom view attached in initViews.
     */
    private void applyTabStyle(TabLayout.Tab tab, boolean isSelected) {
        View tabView = tab.getCustomView();
        TextView txtView = (TextView) tabView.findViewById(R.id.tab_title);
        if (isSelected) {
            txtView.setTextColor(getResources().getColor(R.color.navi_tab_color_h));
            txtView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            if (NightModeManager.getInstance().isNightMode()) {
                txtView.setTextColor(getResources().getColor(R.color.profile_user_desc_nt));
            } else {
                txtView.setTextColor(getResources().getColor(R.color.profile_user_desc));
            }
            txtView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private View createTabView(int postion) {
        // Inflated without a parent because TabLayout takes the view over as the tab's custom
        // view.
        View tabView = LayoutInflater.from(this).inflate(R.layout.profile_feed_user_friend_tab_item, null);
        TextView txtView = (TextView) tabView.findViewById(R.id.tab_title);
        txtView.setText(this.tabTitles[postion]);
        if (selectedTab == postion) {
            txtView.setTextColor(getResources().getColor(R.color.navi_tab_color_h));
            txtView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            if (NightModeManager.getInstance().isNightMode()) {
                txtView.setTextColor(getResources().getColor(R.color.profile_user_desc_nt));
            } else {
                txtView.setTextColor(getResources().getColor(R.color.profile_user_desc));
            }
            txtView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The base size of 15 goes through TextSizeUtil, so tab titles follow the app's text size
        // scaling.
        txtView.setTextSize(TextSizeUtil.getScaledSize(15.0F));
        return tabView;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.profile_feed_user_friend_header;
    }

    public void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A zero time is not copied, so the manager keeps its own value. This runs before
        // super.onDestroy.
        long lastFetchTime = HipuApplication.getInstance().getUserActivitiesTimelineLastRequestTime();
        if (lastFetchTime != 0) {
            UserActivitiesTimelineManager.getInstance().setLastRequestTime(lastFetchTime);
        }
        super.onDestroy();
    }

    /**
     * Maps isFriend to a page index: true opens page 0, the friend list, and false opens page 1,
     * the activity timeline.
     */
    public static void launchActivity(Context context, boolean isFriend) {
        Intent start = new Intent(context, ProfileFeedFriendActivity.class);
        start.putExtra("page_friend", isFriend ? 0 : 1);
        context.startActivity(start);
    }
}
