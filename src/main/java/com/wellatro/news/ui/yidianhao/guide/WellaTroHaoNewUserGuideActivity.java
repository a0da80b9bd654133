/*
 * Runs a screen where a new user picks accounts to follow by browsing three fragments: a
 * first-level category list, a strip of second-level categories and an account list. A
 * YidianhaoDataSource loads the data and answers through mCallBack, which switches the StateLayout
 * between loading, content, empty and offline and passes the JSON strings on to the fragments. The
 * fragments report back through the GuideListener methods with the chosen categories and the
 * number of selected accounts. Choosing a first category shows and refills the second-category
 * strip, and choosing a second category stores the pair and asks the data source for the matching
 * list, which arrives in onListDataLoaded. The follow button acts only once at least one account
 * is selected, while leaving by back sends a "no" report instead.
 */
package com.wellatro.news.ui.yidianhao.guide;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellatro.customwidgets.layout.StateLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WellatroCategory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.HomePageSettingConfig;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.List;

import unnamed.ChannelManager;
import unnamed.ClickUtil;
import unnamed.DrawableUtils;
import unnamed.ExposeItem;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtil;
import unnamed.ThemeManager;
import unnamed.YidianhaoDataSource;

/**
 * 一点号新用户关注引导页面
 */
public class WellaTroHaoNewUserGuideActivity extends HipuBaseAppCompatActivity implements GuideListener, View.OnClickListener {

    /**
     * vFollow is the follow button, recolored by changeNextBtn, and vSelectedCount shows the text
     * built in updateCount.
     */
    private TextView vFollow;
    private TextView vSelectedCount;

    /**
     * Switched among loading, content, empty and offline views by initStateLayout, the data
     * callback and the offline retry in onClick.
     */
    private StateLayout stateLayout;

    //  选择一点号的数量,用来控制TV的样式
    private int selectedYidianhaoCount = 0;

    /**
     * All three are declared with the base type, and code that needs a concrete method casts to
     * WellaTroHaoSecondCategoryFragment or WellaTroHaoListFragment. The follow and back handlers
     * also cast the list fragment's adapter to WellaTroHaoListFragment.ChannelAdapter.
     */
    private BaseYidianhaoGuideFragment firstCategoryFragment;
    private BaseYidianhaoGuideFragment secondCategoryFragment;
    private BaseYidianhaoGuideFragment yidianhaoListFragment;

    /**
     * Both categories must be set before updateSelectedSecondCategory passes their ids to the list
     * fragment.
     */
    private WellatroCategory selectedFirstCategory;
    private WellatroCategory selectedSecondCategory;

    private YidianhaoDataSource mDataSource;
    private boolean canNext; //用于控制点击"关注"的按钮

    /**
     * Receives the data source's results, and each branch only switches the state layout or
     * forwards JSON strings to the fragments.
     */
    private YidianhaoDataSource.DataCallback mCallBack = new YidianhaoDataSource.DataCallback() {
        @Override
        public void onLaunchHomePage() {
            HomePageSettingConfig.getInstance().resetExpiredTimeWhenChannelUnbooked("u25582");
            launchHomePage();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onDataLoaded(String firstData, String secondData, String listData) {
            // A null first-level result shows the empty view and leaves all three fragments
            // untouched, so no partial screen appears.
            if (firstData == null) {
                stateLayout.showEmpty();
                return;
            }

            stateLayout.showContent();

            // The second-level data is paired with the first category chosen so far, and the
            // strip's remembered positions are keyed by that parent.
            firstCategoryFragment.update(firstData);
            ((WellaTroHaoSecondCategoryFragment) secondCategoryFragment).update(secondData, selectedFirstCategory);
            ((WellaTroHaoListFragment) yidianhaoListFragment).update(listData, true);
        }

        @Override
        public void onLoadFailed() {
            // The offline view's click reaches onClick as ll_offline, which retries loadData.
            stateLayout.showOffline();
        }

        @Override
        public void onListDataLoaded(String data) {
            // Answer to loadYidianhaoList from launchYidianhaoList, so only the account list is
            // refreshed.
            yidianhaoListFragment.update(data);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.nm_open_right_in, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yidianhao_new_user_guide_with_state_layout);

        initToolbar();
        // initWidget creates the state layout and finds the count view before loading starts,
        // because both the callback and updateCount use them.
        initWidget();

        // Shows a count of 0 before any selection is made.
        updateCount();

        mDataSource = new YidianhaoDataSource(mCallBack);
        mDataSource.loadData();

        // The callback writes into these fragments, so its results must arrive after initFragment
        // has run.
        initFragment();

        new ReportEvent.Builder(2301).setPage(5021).send();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.nm_custom_status_bar_toolbar;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the data source after the base teardown; it was created in onCreate, so it
        // exists here.
        mDataSource.destroy();
    }

    /**
     * 初始化3个Fragment
     */
    private void initFragment() {
        // commitNowAllowingStateLoss runs each transaction immediately, so every fragment field
        // refers to an added fragment when this method returns.
        secondCategoryFragment = WellaTroHaoSecondCategoryFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.second_category, secondCategoryFragment).commitNowAllowingStateLoss();

        yidianhaoListFragment = WellaTroHaoListFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, yidianhaoListFragment).commitNowAllowingStateLoss();

        firstCategoryFragment = WellaTroHaoCategoryFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.first_category, firstCategoryFragment).commitNowAllowingStateLoss();
    }


    private void initToolbar() {
        TextView vTitle = (TextView) findViewById(R.id.toolbar_title);

        ImageButton leftButton = (ImageButton) findViewById(R.id.navi_back);
        // The back icon is tinted with one of two colors depending on night mode.
        leftButton.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.nm_icon_navibar_back, getResources().getColor(ThemeManager.getInstance().isNightMode()
                ? R.color.DS_N200 : R.color.DS_N900)));
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (!StatusBarUtil.isImmersiveSupported()) {
            // The casts assume the title and back button both sit directly in a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vTitle.getLayoutParams();
            layoutParams.topMargin = 0;
            vTitle.setLayoutParams(layoutParams);
            layoutParams = (FrameLayout.LayoutParams) leftButton.getLayoutParams();
            layoutParams.topMargin = 0;
            leftButton.setLayoutParams(layoutParams);
        }
    }

    private void initStateLayout() {
        stateLayout = (StateLayout) findViewById(R.id.state_layout);

        stateLayout.setOfflineClickListener(this);

        // Loading stays visible until the data callback switches to content, empty or offline.
        stateLayout.showLoading();

        // This view is what showEmpty displays when the first-level data is null.
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(this);
        emptyRefreshView.setErrorImg(R.drawable.nm_ic_common_views_no_data);
        emptyRefreshView.setErrorStr(getResources().getString(R.string.common_views_no_data));
        stateLayout.setEmptyView(emptyRefreshView);
    }

    private void initWidget() {
        initStateLayout();

        // ClickUtil registers this activity as the follow button's listener, and vFollow is
        // assigned inline in the same call.
        ClickUtil.setClickListener(vFollow = (TextView) findViewById(R.id.tv_follow), this);

        vSelectedCount = (TextView) findViewById(R.id.tv_number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_follow:
                // canNext is true only while at least one account is selected; otherwise the tap
                // does nothing, although the button remains clickable.
                if (canNext) {
                    // The follow request uses the adapter's selectedChannels, the follow report
                    // below lists selectedItems, and the exposure report lists recordedItems.
                    mDataSource.followYidianhao(((WellaTroHaoListFragment.ChannelAdapter) yidianhaoListFragment.mAdapter).selectedChannels);

                    ReportEvent.Builder builder = new ReportEvent.Builder(801).setPage(5021);
                    builder.addParam("fastconcernYidianhao", "yes");
                    for (ExposeItem exposeItem : ((WellaTroHaoListFragment.ChannelAdapter) yidianhaoListFragment.mAdapter).selectedItems) {
                        builder.addItem(exposeItem.id, exposeItem.type, exposeItem.extra);
                    }

                    builder.send();

                    exposeReporter(((WellaTroHaoListFragment.ChannelAdapter) yidianhaoListFragment.mAdapter).recordedItems);
                }
                break;
            case R.id.ll_offline:
                // Retry returns the screen to loading and reloads all three levels.
                stateLayout.showLoading();
                mDataSource.loadData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Base handling runs first, then the "no" report and the exposure report are sent on every
        // back press, including presses of the toolbar back button.
        super.onBackPressed();

        new ReportEvent.Builder(801).setPage(5021).addParam("fastconcernYidianhao", "no").send();
        exposeReporter(((WellaTroHaoListFragment.ChannelAdapter) yidianhaoListFragment.mAdapter).recordedItems);
    }

    /**
     * 选择人数的添加
     */
    @Override
    public void updateNumberSelectedYidianhao(int selectedYidianhaoCount) {
        this.selectedYidianhaoCount = selectedYidianhaoCount;

        // Example: a count of 2 enables the button, and dropping back to 0 disables it again.
        canNext = (selectedYidianhaoCount != 0);

        changeNextBtn(canNext);

        updateCount();
    }

    @Override
    public void updateSelectedCategory(WellatroCategory category) {

        selectedFirstCategory = category;
    }

    @Override
    public void launchSecondCategoryList(WellatroCategory category) {
        // The strip may have been hidden by noneSecondCategory, so it is shown again before it is
        // refilled.
        getSupportFragmentManager().beginTransaction().show(secondCategoryFragment).commitNowAllowingStateLoss();

        // Refilling the strip makes its adapter pick a second category and report it through the
        // fragment's listener.
        this.selectedFirstCategory = category;

        ((WellaTroHaoSecondCategoryFragment) secondCategoryFragment).update(mDataSource.getSecondCategoryData(category), this.selectedFirstCategory);
    }

    @Override
    public void launchYidianhaoList(WellatroCategory category) {
        updateSelectedSecondCategory(category);
        // The list result comes back in mCallBack.onListDataLoaded.
        mDataSource.loadYidianhaoList(selectedFirstCategory, category);
    }

    @Override
    public void noneSecondCategory() {
        // Called when the chosen first category turns out to have no second categories.
        getSupportFragmentManager().beginTransaction().hide(secondCategoryFragment).commitNowAllowingStateLoss();
    }

    /**
     * 跳到这个Activity需要用到的静态方法
     *
     * @param context     上下文
     * @param requestCode startActivityForResult需要的启动标志
     */
    public static void launchActivity(Context context, int requestCode) {
        // The context must be an Activity, because the cast below throws otherwise; the result
        // returns to that activity under requestCode.
        Intent intent = new Intent(context, WellaTroHaoNewUserGuideActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 改变按钮的背景和文字颜色/背景
     *
     * @param changed 是否能够点击完成
     */
    private void changeNextBtn(boolean changed) {
        // The enabled look is the same in both themes, while the disabled look has separate night
        // and day styles.
        if (changed) {
            vFollow.setTextColor(ResourceUtils.getColor((R.color.white_color)));
            vFollow.setBackgroundResource(R.drawable.nm_yidianhao_round_corners_btn_yellow);
        } else {
            if (ThemeManager.getInstance().isNightMode()) {
                vFollow.setTextColor(ResourceUtils.getColor((R.color.DS_N350)));
                vFollow.setBackgroundResource(R.drawable.nm_yidianhao_selectable_round_corners_btn_night);
            } else {
                vFollow.setTextColor(ResourceUtils.getColor((R.color.all_gray_cccccc)));
                vFollow.setBackgroundResource(R.drawable.nm_yidianhao_round_corners_btn_gray);
            }
        }
    }

    private void updateCount() {
        StyleSpan boldStyle = new StyleSpan(android.graphics.Typeface.BOLD);
        // Example: with a count of 12 the bold span covers characters 4 to 6, so the formatted
        // string must place the number at index 4.
        SpannableStringBuilder unSaveEditable = new SpannableStringBuilder(String.format(getString(R.string.yidianhao_you_selected), selectedYidianhaoCount));
        unSaveEditable.setSpan(boldStyle, 4, String.valueOf(selectedYidianhaoCount).length() + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        vSelectedCount.setText(unSaveEditable);
    }

    private void exposeReporter(List<ExposeItem> recordedItems) {
        // A null list still sends the report, just without any items.
        ReportEvent.Builder builder = new ReportEvent.Builder(2302).setPage(5021);
        if (recordedItems != null) {
            for (ExposeItem exposeItem : recordedItems) {
                builder.addItem(exposeItem.id, exposeItem.type, exposeItem.extra);
            }
        }
        builder.send();
    }

    public void launchHomePage() {
        // When no channel is found for group g181, an empty channel id is passed.
        Channel channel = ChannelManager.getInstance().findChannel("-994", "g181");
        NavibarHomeActivity.launchToGroup(this, "g181", channel == null ? "" : channel.id, true);
    }

    public void updateSelectedSecondCategory(WellatroCategory category) {

        selectedSecondCategory = category;
        // The second category is always stored, but nothing reaches the list fragment until both
        // levels are chosen.
        if (selectedFirstCategory == null || selectedSecondCategory == null) {
            return;
        }

        if (yidianhaoListFragment != null) {
            ((WellaTroHaoListFragment) yidianhaoListFragment).updateCategory(selectedFirstCategory.getCategoryId(), selectedSecondCategory.getCategoryId());
        }
    }

}
