/*
 * Shows the profile tab as a RecyclerView built from the group data held by the NaviProfileManager
 * singleton, with an empty layout that can switch between a failed-load message and a progress
 * bar, and a toolbar tinted by account, news mode and night mode. onCreateView inflates the
 * layout, runs injection, builds the widgets, fills the list, stretches the toolbar under the
 * status bar and sets the toolbar colors. After that, EventBus events, night-mode callbacks and
 * visibility callbacks either rebuild the adapter or recolor the toolbar. The adapter field is
 * replaced on every rebuild, and the reward float view is created once and then reused.
 * initWidgets must run before updateAndShow, because updateAndShow uses the recycler and empty
 * views that initWidgets looks up.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.customwidgets.view.guidelayer.GuideLayer;
import com.wellatro.customwidgets.view.guidelayer.LayerParams;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.lovereward.rewarddialog.LoveRewardFloatView;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelSettings;
import unnamed.ChannelStayElementBuilder;
import unnamed.EventTracker;
import unnamed.AnalyticsReporter;
import unnamed.InsightConfig;
import unnamed.LoadProfileTask;
import com.wellatro.news.ui.guide.LoginPresenter;
import unnamed.LoveRewardManager;
import unnamed.MainTabFragment;
import unnamed.AppContext;
import unnamed.DensityUtils;
import unnamed.FragmentSelectionListener;
import unnamed.LoginStateEvent;
import unnamed.NaviProfileAdapter;
import unnamed.NaviProfileManager;
import unnamed.NaviGroupData;
import unnamed.NewsModeEvent;
import unnamed.NightModeListener;
import unnamed.ProfileHelper;
import unnamed.ProfileItemDecoration;
import unnamed.ProfileUpdateEvent;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtil;
import unnamed.TaskListener;
import unnamed.ThemeManager;

public class NaviProfileFragment extends HipuBaseFragment implements View.OnClickListener, MainTabFragment,
        NaviProfileAdapter.Listener, NightModeListener {
    private View mRootView;
    private RecyclerView mProfileRecycler;
    private LoveRewardFloatView rewardFloatView;

    private View mGetInfoFailedLayout;
    private View mProgressBarLayout;
    private LoginPresenter mLoginPresenter;
    private View vEmptyLayout;
    private YdView immersionToolbar;
    private ImageView bgProfileVideoNews;

    /**
     * Null until the first updateAndShow, then replaced by a new instance on each rebuild, so
     * anything that needs the current adapter must read this field rather than keep its own
     * reference.
     */
    private NaviProfileAdapter adapter;
    private List<NaviGroupData> groupDatas;

    /**
     * Sets up the failed-load state inside the empty layout: the failed view is visible and
     * clickable for a reload, and the progress bar is hidden. Whether the empty layout shows at
     * all is decided separately by updateEmptyLayout.
     */
    private void initEmpty() {
        vEmptyLayout = mRootView.findViewById(R.id.empty_layout);
        mGetInfoFailedLayout = mRootView.findViewById(R.id.profile_get_info_failed_layout);
        mGetInfoFailedLayout.setOnClickListener(this);
        mGetInfoFailedLayout.setVisibility(View.VISIBLE);
        mProgressBarLayout = mRootView.findViewById(R.id.empty_progressbar_layout);
        mProgressBarLayout.setVisibility(View.INVISIBLE);
        TextView emptyTextView = (TextView) mRootView.findViewById(R.id.empty_text);
        emptyTextView.setText(ResourceUtils.getString(R.string.navi_profile_empty_text));
    }

    private void initGuide() {
        if (InsightConfig.getInstance().isGuideShown() || adapter == null) {
            return;
        }
        View view = adapter.getHeaderView();
        if (view == null) {
            return;
        }
        boolean shouldSkip = AppContext.shouldSkipGuide(getContext());
        if (shouldSkip) {
            return;
        }
        //头部引导
        ImageView ivTop = new ImageView(getContext());
        ivTop.setImageResource(R.drawable.guide_head);
        //底部引导
        ImageView ivBottom = new ImageView(getContext());
        ivBottom.setImageResource(R.drawable.guide_bottom);
        GuideLayer guideLayer = new GuideLayer.Builder(getContext())
                .setTarget(view)
                .setShape(GuideLayer.Shape.RECTANGULAR)
                .setRadius(DensityUtils.dp(18.0F))
                .addLayer(ivTop, new LayerParams(LayerParams.Direction.CENTER))
                .addLayer(ivBottom, new LayerParams(LayerParams.Direction.BOTTOM, DensityUtils.dp(-72.0F), 0))
                .setClickExit(true)
                .build();

        guideLayer.show();
        InsightConfig.getInstance().setGuideShown(true);
    }

    /**
     * Uses a vertical LinearLayoutManager whose children go back to the pool when the recycler
     * detaches. Nested scrolling is turned off, so the recycler does not pass scroll events up to
     * a nested-scrolling parent.
     */
    private void initRecyclerWidgets() {
        mProfileRecycler = (RecyclerView) mRootView.findViewById(R.id.profile_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setRecycleChildrenOnDetach(true);
        mProfileRecycler.setLayoutManager(layoutManager);
        mProfileRecycler.setNestedScrollingEnabled(false);
        mProfileRecycler.setFocusable(false);
        mProfileRecycler.addItemDecoration(new ProfileItemDecoration());
    }

    /**
     * The failed view and the progress bar are always set to opposite states, so exactly one of
     * the two is visible.
     */
    private void isLoading(boolean isloading) {
        mGetInfoFailedLayout.setVisibility(isloading ? View.INVISIBLE : View.VISIBLE);
        mProgressBarLayout.setVisibility(isloading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the progress bar and dispatches a LoadProfileTask. When it finishes, the list is
     * rebuilt from whatever the manager now holds; when it is cancelled, the failed view returns
     * so the user can tap again.
     */
    private void onClickReloadData() {
        isLoading(true);
        new LoadProfileTask(new TaskListener() {
            @Override
            public void onAllFinish(BaseTask taskInfo) {
                isLoading(false);
                updateAndShow();
            }

            @Override
            public void onCancel() {
                isLoading(false);
                mProgressBarLayout.setVisibility(View.INVISIBLE);
                mGetInfoFailedLayout.setVisibility(View.VISIBLE);
            }
        }).dispatch();
    }

    /**
     * Does nothing unless LoveRewardManager is enabled. The float view is created on the first
     * call and shown again on later calls, and onInVisibleToUser dismisses it.
     */
    private void showLoveRewardDialog() {
        if (LoveRewardManager.isEnabled()) {
            if (rewardFloatView == null) {
                rewardFloatView = LoveRewardFloatView.create(getContext(), 3, false);
            }
            rewardFloatView.show();
        }
    }

    /**
     * Reads the groups and the empty flag from the manager, then attaches a new adapter with this
     * fragment as its listener. The login presenter is handed over at this point, so a presenter
     * set later through setLoginPresenter reaches an adapter only on the next rebuild.
     */
    private void updateAndShow() {
        this.groupDatas = NaviProfileManager.getInstance().getGroupDatas();
        updateEmptyLayout(NaviProfileManager.getInstance().isEmpty());
        adapter = new NaviProfileAdapter(groupDatas, getContext());
        adapter.setListener(this);
        adapter.setLoginPresenter(mLoginPresenter);
        mProfileRecycler.setAdapter(adapter);
    }

    private void updateEmptyLayout(boolean isShow) {
        vEmptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns early when the fragment has no context, for example when an event arrives while it
     * is detached. News mode 1 shows the video-news background, and any other mode hides it.
     */
    private void updateNewsModeBg() {
        if (getContext() == null) {
            return;
        }
        if (InsightConfig.getInstance().getNewsMode() == 1) {
            bgProfileVideoNews.setVisibility(View.VISIBLE);
        } else {
            bgProfileVideoNews.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of three colors. If the news mode is not 1 and the account is an Hg user, the Hg
     * header color is used, in its night or day shade. Otherwise the blue toolbar color is used.
     * For example, mode 0 with an Hg account in night mode gives hg_profile_night_header_bg, while
     * mode 1 always gives toolbarBlueBg.
     */
    private void updateToolbarBgColor() {
        if (getContext() == null) {
            return;
        }
        HipuAccount account = NaviProfileManager.getInstance().getAccount();
        if (InsightConfig.getInstance().getNewsMode() != 1
                && account != null && account.isHgUser()) {
            if (ThemeManager.getInstance().isNightMode()) {
                immersionToolbar.setBackgroundColor(getContext().getResources().getColor(R.color.hg_profile_night_header_bg));
            } else {
                immersionToolbar.setBackgroundColor(getContext().getResources().getColor(R.color.hg_profile_header_bg));
            }
        } else {
            immersionToolbar.setBackgroundColor(getContext().getResources().getColor(R.color.toolbarBlueBg));
        }
    }

    /**
     * Makes the toolbar taller by the status-bar height so it fills the area under the translucent
     * bar requested by needTranslucentBar. Each call adds the height again, which is why
     * onCreateView calls it once per view creation.
     */
    public void goImmerse() {
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) immersionToolbar.getLayoutParams();
        params.height += statusHeight;
        immersionToolbar.setLayoutParams(params);
    }


    /**
     * The night-mode listener is registered weakly. The isRegistered check matters because
     * EventBus throws if the same subscriber is registered twice.
     */
    public void initWidgets() {
        initRecyclerWidgets();
        initEmpty();
        NightModeObservable.getInstance().addWeakListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.profile_get_info_failed_layout) {
            onClickReloadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiNaviProfile";
        mRootView = inflateView(inflater, container, R.layout.view_navi_profile);
        bgProfileVideoNews = (ImageView) mRootView.findViewById(R.id.bg_profile_video_news);
        immersionToolbar = (YdView) mRootView.findViewById(R.id.immersion_toolbar);
        // Injection runs before initWidgets and updateAndShow, so anything it supplies is in place
        // when the adapter is built.
        RefreshComponentManager.getInstance().plusProfilePageComponent().inject(this);
        initWidgets();
        // Must follow initWidgets, since it uses mProfileRecycler and vEmptyLayout.
        updateAndShow();
        goImmerse();

        EventTracker.reportPage(AppContext.getContext(), "pageNaviProfile");
        AnalyticsReporter.report(35, null);
        stayElement = ChannelStayElementBuilder.create(5).build();
        updateNewsModeBg();
        updateToolbarBgColor();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in initWidgets. The current adapter is told it is
        // no longer visible, and the login presenter is destroyed and released.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.onInVisibleToUser();
        }
        if (mLoginPresenter != null) {
            mLoginPresenter.onDestroy();
            mLoginPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onFragmentBackPressed() {
        return false;
    }

    /**
     * Hides per-item state through the current adapter and dismisses the reward float view, if
     * either exists.
     */
    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        if (adapter != null) {
            adapter.onInVisibleToUser();
        }
        if (rewardFloatView != null) {
            rewardFloatView.dismiss();
        }
    }

    @Override
    public void onNightModeChange(boolean nightModeOn) {
        setStatusBarTextColor(nightModeOn);
        updateToolbarBgColor();
    }

    /**
     * Each time the tab becomes visible, it may show the reward view, reapplies the status-bar
     * text color and toolbar color for the current theme, clears the profile-refreshed flag and
     * asks the manager to refresh.
     */
    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        showLoveRewardDialog();
        setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
        updateToolbarBgColor();
        ChannelSettings.setProfileRefreshed(false);
        // Tells the host activity that this fragment is selected, but only when the activity
        // implements FragmentSelectionListener.
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
        NaviProfileManager.getInstance().refresh();
        ProfileHelper.onVisible();
    }

    public void setLoginPresenter(LoginPresenter loginPresenter) {
        mLoginPresenter = loginPresenter;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    public void canShowGuide() {
    }

    /**
     * Delivered on the main thread, so rebuilding the adapter here is allowed to touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileUpdateEvent event) {
        updateAndShow();
    }

    /**
     * A login change can change the account's Hg status, so the manager is refreshed and the
     * toolbar color is chosen again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStateEvent event) {
        NaviProfileManager.getInstance().refresh();
        updateToolbarBgColor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsModeEvent event) {
        updateNewsModeBg();
        updateToolbarBgColor();
    }

}
