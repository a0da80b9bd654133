/*
 * Hosts a user profile page: a collapsing AppBarLayout header above a ViewPager of content tabs
 * with a SmartTabLayout strip. onCreate injects the presenter and hands it the profile id and this
 * view, then builds the pager, tab strip and app bar listeners and puts a placeholder header in
 * place. Each onResume asks the presenter for user info, passing true only the first time. The
 * presenter calls back through ProfilePageView to swap in the header that matches the user type,
 * fill the tabs, set the blacklist and own-profile flags or show an error state. A more menu sends
 * blacklist and report actions to the presenter.
 */
package com.wellatro.news.profile;

import com.wellatro.news.R;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.wellatro.customwidgets.dialogframent.actionsheet.ActionSheetDialogFragment;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.profile.ui.widget.ProfileInfoHeader;
import com.wellatro.news.profile.ui.widget.ProfileUserInfoHeader;
import com.wellatro.news.profile.ui.widget.ProfileWemediaInfoHeader;
import com.wellatro.news.profile.ui.widget.smarttablayout.SmartTabLayout;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.List;

import javax.inject.Inject;

import unnamed.AccuseDialog;
import unnamed.AppBarOffsetListener;
import unnamed.AppBarOffsetObserver;
import unnamed.DensityUtils;
import unnamed.PageReportable;
import unnamed.ProfileTabAdapter;
import unnamed.ReasonListDialog;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ResultCallback;
import unnamed.SkinManager2;
import unnamed.StatusBarUtil;
import unnamed.TaskStackUtil;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class ProfileFeedActivityV2 extends HipuBaseAppCompatActivity
        implements IProfilePagePresenter.ProfilePageView,
        PageReportable {

    /**
     * Horizontal padding in dp for each tab label, converted to pixels in createTabView.
     */
    private static final int TAB_TEXTVIEW_PADDING_LEFT = 15;
    private static final int TAB_TEXTVIEW_PADDING_RIGHT = 15;
    /**
     * True until the first onResume, so requestUserInfo gets true only once for each activity
     * instance.
     */
    private boolean isInitialized = true;
    /**
     * Reaches a header through setHost only when configProfileInfoHeader creates one, so a later
     * change reaches the current header only after it is replaced.
     */
    private boolean mbIsMyProfile;

    private AppBarLayout mAppBarLayout;
    private ProfileInfoHeader mProfileInfoHeader;
    private View mDividerView;
    private ProfileTabAdapter tabAdapter;
    private YdViewPager ydViewPager;
    private SmartTabLayout mSmartTabLayout;
    /**
     * Pixel amount taken off the interpolated tab width when sizing the indicator in
     * onPageScrolled.
     */
    private final int mIndicatorPadding = DensityUtils.dip2px(40.0F);

    /**
     * Set by the injection in initPresenter and null before it.
     */
    @Inject
    public ProfilePagePresenter presenter;

    /**
     * Set through setCurrentFragment; the second app bar listener sends collapse state to it when
     * it implements AppBarOffsetObserver.
     */
    public Fragment currentFragment;

    private static final String PROFILE_ID = "profile_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allowSetStatusBar = false;

        // The presenter is injected before any view work. initAppBar has to run before the
        // configProfileInfoHeader call below, because that call adds the header to mAppBarLayout.
        initPresenter();
        setContentView(R.layout.activity_profile_page_pager_layout);
        configStatusBarBackground();
        initSubFragments();
        initAppBar();

        // Set up the header before the user info arrives
        configProfileInfoHeader(null);
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Adds the profile id extra to an intent the caller built and returns that same intent, for
     * launches not made through launchActivity.
     */
    public static Intent encapsulateDataIntoLaunchIntent(Intent intent, @NonNull String utk) {
        intent.putExtra(PROFILE_ID, utk);
        return intent;
    }


    private void initPresenter() {
        // Injection has to come first, because the presenter field stays null until it runs.
        RefreshComponentManager.getInstance().plusProfilePageComponent().inject(this);
        // The id comes from the launch intent and is null if the extra was not set.
        presenter.setProfileId(parseUtk());
        presenter.setView(this);
    }

    /**
     * Chooses the night or day colour list; onNightModeChanged applies it again to the tabs.
     */
    private ColorStateList getSmartTabTextColor() {
        return ThemeManager.getInstance().isNightMode() ? ResourceUtils.getColorStateList(R.color.profile_tab_default_color_night) : ResourceUtils.getColorStateList(R.color.profile_tab_default_color);
    }

    private void initSubFragments() {
        ydViewPager = findViewById(R.id.pager);
        tabAdapter = new ProfileTabAdapter(getSupportFragmentManager());
        ydViewPager.setAdapter(tabAdapter);
        mSmartTabLayout = findViewById(R.id.tab_bar_distribute);
        // Each tab is a centred 16 dp TextView showing the page title; only the tab at the pager's
        // current item starts bold, and onPageSelected moves the bold style after that.
        mSmartTabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView tv = new TextView(ProfileFeedActivityV2.this);
                tv.setGravity(Gravity.CENTER);
                tv.setText(adapter.getPageTitle(position));
                tv.setTextColor(getSmartTabTextColor());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tv.setPadding(DensityUtils.dip2px(TAB_TEXTVIEW_PADDING_LEFT), 0, DensityUtils.dip2px(TAB_TEXTVIEW_PADDING_RIGHT), 0);
                tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                if (position == ydViewPager.getCurrentItem()) {
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                return tv;
            }
        });
        // The indicator takes the skin theme colour and dividers are white, for every position.
        mSmartTabLayout.setCustomTabColorizer(new SmartTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return SkinManager2.getInstance().getThemeColor();
            }

            @Override
            public int getDividerColor(int position) {
                return ContextCompat.getColor(ProfileFeedActivityV2.this, R.color.white);
            }
        });
        mDividerView = findViewById(R.id.divider);
    }

    private void initAppBar() {
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // Lets the header react to every change in the app bar offset.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onOffsetChange(AppBarLayout appBarLayout, int offset) {
                mProfileInfoHeader.onScrollChanged(offset);
            }
        });
        // Reduces the offset to three states for the current fragment: 0 when fully collapsed,
        // meaning the offset equals minus the total scroll range (e.g. -600 for a 600 px range), 1
        // when fully expanded at offset 0, and 2 in between. When the range is 0, the first check
        // already matches at offset 0, so 0 is sent.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onOffsetChange(AppBarLayout appBarLayout, int i) {
                if (currentFragment instanceof AppBarOffsetObserver) {
                    int verticalOffset = -appBarLayout.getTotalScrollRange();
                    AppBarOffsetObserver appBarOffsetObserver = (AppBarOffsetObserver) currentFragment;
                    if (i == verticalOffset) {
                        appBarOffsetObserver.notifyAppBarVerticalOffset(0);
                    } else if (i == 0) {
                        appBarOffsetObserver.notifyAppBarVerticalOffset(1);
                    } else {
                        appBarOffsetObserver.notifyAppBarVerticalOffset(2);
                    }
                }
            }
        });
    }


    /**
     * Static method to launch this activity.
     *
     * @param context Context
     * @param utk     profile id
     */
    public static void launchActivity(@NonNull Context context, @NonNull String utk) {
        Intent intent = new Intent(context, ProfileFeedActivityV2.class);
        intent.putExtra(PROFILE_ID, utk);
        context.startActivity(intent);
    }

    private void configStatusBarBackground() {
        // When the filler is in use, sets the filler view to the status bar height and shows it;
        // otherwise the layout's own visibility stays.
        if (!StatusBarUtil.shouldHideStatusBarFiller()) {
            View statusBarFillerView = findViewById(R.id.statusbar_filler_view);
            ViewGroup.LayoutParams params = statusBarFillerView.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight();
            statusBarFillerView.setLayoutParams(params);
            statusBarFillerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps one header whose kind follows the user item, and the kind is recognised by
     * getHeaderOffset. A null item gets a ProfileInfoHeader (offset 0), a non-wemedia user a
     * ProfileUserInfoHeader (offset 1) and a wemedia user a ProfileWemediaInfoHeader (offset 2).
     * Only when the kind changes is the old header destroyed and a new one attached. The user item
     * is set on every call, so a repeat with the same kind only refreshes the data.
     */
    private void configProfileInfoHeader(ProfileUserItem profileUserItem) {
        boolean bNeedReset = false; // whether the header view was replaced and has to be attached again
        if (profileUserItem == null) {
            if (mProfileInfoHeader == null || mProfileInfoHeader.getHeaderOffset() != 0) {
                if (mProfileInfoHeader != null) {
                    mProfileInfoHeader.onDestroy();
                }
                mProfileInfoHeader = new ProfileInfoHeader(this);
                bNeedReset = true;
            }
        } else if (!profileUserItem.isWemediaUser()) {
            if (mProfileInfoHeader == null || mProfileInfoHeader.getHeaderOffset() != 1) {
                if (mProfileInfoHeader != null) {
                    mProfileInfoHeader.onDestroy();
                }
                bNeedReset = true;
                mProfileInfoHeader = new ProfileUserInfoHeader(this);
            }
        } else {
            if (mProfileInfoHeader == null || mProfileInfoHeader.getHeaderOffset() != 2) {
                if (mProfileInfoHeader != null) {
                    mProfileInfoHeader.onDestroy();
                }
                bNeedReset = true;
                mProfileInfoHeader = new ProfileWemediaInfoHeader(this);
            }
        }
        if (bNeedReset) {
            // Clears every child of the app bar, so after a swap the new header is its only child.
            mAppBarLayout.removeAllViews();
            AppBarLayout.LayoutParams headerViewParams = new AppBarLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The header scrolls with the content and collapses before the content scrolls
            // further.
            headerViewParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            mProfileInfoHeader.setLayoutParams(headerViewParams);
            mAppBarLayout.addView(mProfileInfoHeader, 0);
            // Host flag and presenter are passed only to a newly built header; a kept header holds
            // what it received when it was made.
            mProfileInfoHeader.setHost(mbIsMyProfile);
            mProfileInfoHeader.setPresenter(presenter);
        }
        mProfileInfoHeader.setUserItem(profileUserItem);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {

            // The first resume passes true and later resumes pass false, so the initial load and
            // later refreshes are told apart.
            presenter.requestUserInfo(isInitialized);

            isInitialized = false;
        }
    }

    @Override
    public void onPause() {
        // Turns off the transition animation before pausing.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Runs before the default back handling, so another task or the home screen comes up as
        // this activity closes.
        launchNavibarIfNeeded();
        super.onBackPressed();
    }

    @Override
    public void onBack(View target) {
        launchNavibarIfNeeded();
        super.onBack(target);
    }

    // Returns to the previous task, or opens the home screen when there is none to return to.
    private void launchNavibarIfNeeded() {
        // Does nothing when the current task info is null. A previous task whose base activity
        // ends with DeepLinkRouterActivity is not brought back; that case, like a missing previous
        // task, opens the home screen.
        if (TaskStackUtil.getCurrentTaskInfo(this) != null) {
            ActivityManager.RunningTaskInfo taskInfo = TaskStackUtil.getPreviousTaskInfo(this);
            if (taskInfo != null && taskInfo.baseActivity != null && taskInfo.baseActivity.getClassName() != null
                    && !taskInfo.baseActivity.getClassName().endsWith("DeepLinkRouterActivity")) {
                // Returns here so the home screen is not opened after the previous task is brought
                // forward.
                TaskStackUtil.moveTaskToFront(this, taskInfo);
                return;
            }

            NavibarHomeActivity.launchToGroup(this, null, null, false);
        }
    }

    private String parseUtk() {
        return getIntent().getStringExtra(PROFILE_ID);
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    @Override
    public boolean autoReportEnter() {
        return false;
    }

    @Override
    public void reportPageEnter() {
        reportEnterPage();
    }

    @Override
    public void addOfflineEventParams(ReportEvent.Builder builder) {

    }

    @Override
    public boolean allowSwipeEdge() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The header is destroyed before the base activity tears down.
        if (mProfileInfoHeader != null) {
            mProfileInfoHeader.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setIsInBlackList(boolean isInBlackList) {
        if (mProfileInfoHeader != null) {
            mProfileInfoHeader.setInBlackList(isInBlackList);
        }
    }

    public void onMoreClicked(View view) {
        if (!isAlive()) {
            return;
        }
        // Read once, so the first item's label and its action both use the state from when the
        // sheet opened.
        final boolean inBlackList = presenter.isInBlackList();
        ActionSheetDialogFragment actionSheetDialogFragment = ActionSheetDialogFragment.create(
                new String[]{
                        ResourceUtils.getString(inBlackList ? R.string.remove_from_blacklist : R.string.add_to_blacklist),
                        ResourceUtils.getString(R.string.accuse_weme)},
                new ActionSheetDialogFragment.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        // The activity may have started finishing while the sheet was open.
                        if (!isAlive()) {
                            return;
                        }
                        switch (position) {
                            case 0:
                                // Removal runs at once and logs a LiftBlack event, while adding
                                // first asks for confirmation.
                                if (inBlackList) {
                                    presenter.removeFromBlacklist();
                                    new ReportEvent.Builder(3265)
                                            .setAction("LiftBlack")
                                            .submit();
                                } else {
                                    showBlacklistDialog();
                                }
                                break;
                            case 1:
                                showAccuseDialog();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        actionSheetDialogFragment.show(getSupportFragmentManager(), null);
    }

    private void showBlacklistDialog() {
        // Only the right button adds the user to the blacklist and logs PullBlack; the left button
        // just closes.
        SimpleDialog.Builder baseBuilder = new SimpleDialog.BaseBuilder()
                .setTitle(R.string.confirm_add_to_blacklist_title)
                .setContent(ResourceUtils.getString(R.string.confirm_add_to_blacklist_content))
                .setLeftBtnText(ResourceUtils.getString(R.string.cancel))
                .setRightBtnText(ResourceUtils.getString(R.string.confirm_add_to_blacklist_ok))
                .setListener(new SimpleDialog.DialogListener() {
                    @Override
                    public void onBtnLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onBtnRightClick(Dialog dialog) {
                        dialog.dismiss();
                        presenter.addToBlacklist();
                        new ReportEvent.Builder(3265)
                                .setAction("PullBlack")
                                .submit();
                    }
                });
        SimpleDialog dialog = baseBuilder.create(this);
        dialog.show();
    }

    private void showAccuseDialog() {
        if (!isAlive()) {
            return;
        }
        AccuseDialog dialog = new AccuseDialog(this);
        dialog.setOnReasonClickListener(new ReasonListDialog.OnReasonClickListener() {
            @Override
            public void onReasonClick(int position, String content) {
                // The chosen reason text goes to the presenter; a failure shows the
                // already-reported message and a success shows the reported message.
                presenter.accuseUser(content, new ResultCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(R.string.already_accused, false);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        ToastUtil.showToast(R.string.has_accuse, false);
                    }
                });
            }
        });
        dialog.setDialogTitle(getResources().getString(R.string.accuse_weme));
        dialog.showDialog();
    }

    @Override
    public void setProfileTabs(List<FullContentNaviItem> tabs, boolean firstIn, boolean isCoolBoot, String originTabId, ProfileUserItem item, int linkTabIndex) {
        int currentPosition = tabAdapter.setTabs(tabs, firstIn, isCoolBoot, originTabId, item, linkTabIndex);
        setPagerIndicator(tabs);

        ydViewPager.setCurrentItem(currentPosition, true);
    }

    private void setPagerIndicator(List<FullContentNaviItem> naviItems) {
        List<Integer> pageStatusList = tabAdapter.getPageStatusList();
        // The strip and divider show only with at least two tabs and two page statuses; otherwise
        // both are hidden and no page listener is set here.
        if (naviItems != null && naviItems.size() >= 2 && pageStatusList.size() >= 2) {
            mSmartTabLayout.setVisibility(View.VISIBLE);
            mDividerView.setVisibility(View.VISIBLE);
            mSmartTabLayout.setViewPager(ydViewPager);
            // setOnPageChangeListener holds one listener, so each call with two or more tabs
            // replaces the previous one.
            ydViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    View horizontalMovedView = mSmartTabLayout.getTabAt(position);
                    if (horizontalMovedView == null) {
                        return;
                    }
                    // On the last tab the neighbour is that tab itself, so the width does not
                    // change.
                    View horizontalMovingView = mSmartTabLayout.getTabAt(position == tabAdapter.getCount() - 1 ? position : position + 1);
                    if (horizontalMovingView == null) {
                        return;
                    }
                    // Interpolates between the two tab widths: with widths of 120 and 200 px and
                    // an offset of 0.25 the result is 120 + 0.25 × 80 = 140, and the padding is
                    // then subtracted.
                    int indicatorWidth = (int) (horizontalMovedView.getMeasuredWidth() + positionOffset * (horizontalMovingView.getMeasuredWidth() - horizontalMovedView.getMeasuredWidth()));
                    indicatorWidth -= mIndicatorPadding;
                    mSmartTabLayout.getTabStrip().setIndicatorWidth(indicatorWidth);
                }

                @Override
                public void onPageSelected(int position) {
                    setSwipeBackEnable(position == 0);//如果划到非第一个tab，不允许手势滑动返回
                    // Only TextView tabs are restyled; the selected one turns bold and all others
                    // return to normal.
                    for (int i = 0; i < tabAdapter.getCount(); i++) {
                        View tab = mSmartTabLayout.getTabAt(i);
                        if (!(tab instanceof TextView)) {
                            continue;
                        }
                        if (i == position) {
                            ((TextView) tab).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            ((TextView) tab).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            mSmartTabLayout.setVisibility(View.GONE);
            mDividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMyProfile(boolean isMyProfile) {
        // Page entry is reported again only when the flag changes, e.g. from false to true once
        // user info shows it is the viewer's own profile; the same value again sends nothing.
        if (mbIsMyProfile != isMyProfile) {
            reportEnterPage();
        }

        mbIsMyProfile = isMyProfile;
    }

    @Override
    public void onAccountDeleted() {
        // This and the other two error callbacks hide the tab strip, the divider and the header
        // divider before the adapter shows its error page; the header exists from onCreate on.
        mSmartTabLayout.setVisibility(View.GONE);
        mDividerView.setVisibility(View.GONE);
        mProfileInfoHeader.setDividerVisibility(View.GONE);
        tabAdapter.showAccountDeleted();
    }

    @Override
    public void onApiException() {
        mSmartTabLayout.setVisibility(View.GONE);
        mDividerView.setVisibility(View.GONE);
        mProfileInfoHeader.setDividerVisibility(View.GONE);
        tabAdapter.showApiException();
    }

    @Override
    public void onChannelNotExist() {
        mSmartTabLayout.setVisibility(View.GONE);
        mDividerView.setVisibility(View.GONE);
        mProfileInfoHeader.setDividerVisibility(View.GONE);
        tabAdapter.showChannelNotExist();
    }

    @Override
    public void showUserInfoData(ProfileUserItem profileUserItem) {
        // User info that arrives after finishing has started is ignored.
        if (!isAlive()) {
            return;
        }
        configProfileInfoHeader(profileUserItem);
    }

    public boolean isAlive() {
        // Checks only isFinishing.
        return !isFinishing();
    }

    public void disableFollowBtn() {
        // Hides the buttons on whichever header is currently attached.
        mProfileInfoHeader.hideButtons();
    }

    public Context context() {
        return this;
    }

    @Override
    public int getPageEnumId() {
        // The presenter is injected in onCreate, so it is set by the time the page id is asked
        // for.
        return presenter.getPageId();
    }

    public void onBackClicked(View view) {
        // Goes through onBackPressed, so the task and home screen handling also runs for the back
        // button.
        onBackPressed();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        // Applies again the theme colours set when the views were created: the footer shadow and
        // the default tab text colour.
        findViewById(R.id.shadow_footer_view).setBackgroundColor(getResources().getColor(ThemeManager.getInstance().isNightMode() ? R.color.shape_forum_item_page_shadow_night : R.color.shape_forum_item_page_shadow));
        mSmartTabLayout.setDefaultTabTextColor(getSmartTabTextColor());
    }
}
