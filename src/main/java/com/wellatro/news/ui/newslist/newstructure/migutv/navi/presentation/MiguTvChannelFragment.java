/*
 * Shows a list of Migu TV categories next to a container holding a child MiguTvChannelListFragment
 * for the selected category. onCreateView injects dependencies, wires the presenter and registers
 * with EventBus. Category cards arrive as an EventBus CategoryDataEvent, not from the presenter,
 * and onRefreshComplete fills the adapter, sizes the list container and installs the click
 * handler. The selection is kept both in mCurrentPosition/mCurrentCategoryId and in the shared
 * MiguJumpManager. Each new selection replaces the child fragment and sends an exposure report,
 * and onFirstTimeVisibleToUser creates the first child, seeded from any pending jump category id.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject.DaggerMiGuTvChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject.MiguTvChannelItemModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.adapter.MiguTvChannelClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListFragment;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AsyncTaskHelper;
import unnamed.CategoryDataEvent;
import unnamed.ChannelStayElementBuilder;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.MiguExceptionEvent;
import unnamed.ReportEvent;

public class MiguTvChannelFragment extends BaseRefreshReportFragment<Card> implements IChannelPresenter.IChannelView {

    /**
     * Argument key for the int page value read in onCreateView; the MiguClassify overload of
     * createArgus never sets it, so getInt yields 0 for fragments made that way.
     */
    public static final String ONLINE_PAGE = "online_page";
    private IChannelPresenter.OnChannelInfoUpdateListener onChannelInfoUpdateListener;
    @Inject
    public MiguTvChannelClassifyAdapter newsAdapter;
    @Inject
    public MiguTvChannelPresenter presenter;
    @Inject
    public INewsListV2 newsListView;
    private ChannelData channelData;
    private int onlinePage;
    /**
     * Container whose width becomes 64dp when categories arrive and 0dp when there are none,
     * collapsing it.
     */
    private View mRefreshConatiner;
    /**
     * Adapter index of the pressed category; it starts at 0, which onRefreshComplete reads,
     * together with an empty shared current id, as "nothing chosen yet".
     */
    private int mCurrentPosition;
    /**
     * Category id that should appear pressed; it is set from a jump id on first visibility or from
     * the first category, and processInitPressedPos uses it to move the pressed row.
     */
    private String mCurrentCategoryId;

    /**
     * Hidden in onViewCreated until a non-empty category list arrives.
     */
    private View mDivider;

    @Override
    public int getLayoutId() {
        return 2131559991;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return newsAdapter;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public void setOnChannelInfoUpdateListener(
            IChannelPresenter.OnChannelInfoUpdateListener onChannelInfoUpdateListener) {
        this.onChannelInfoUpdateListener = onChannelInfoUpdateListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        channelData = getDataFromArgs();
        onlinePage = getArguments().getInt(ONLINE_PAGE);
        // Injection runs before super.onCreateView, so the injected adapter, presenter and list
        // view are set before the create* methods return them; the module needs channelData and
        // onlinePage, hence the argument reads above.
        DaggerMiGuTvChannelComponent.create().plusMiguTvChannelItemComponent(
                new MiguTvChannelItemModule(getContext(), channelData, onlinePage)).inject(this);
        // The presenter gets whatever listener this fragment holds at this moment, so
        // setOnChannelInfoUpdateListener must be called before the view is created; a later call
        // only updates the fragment's own copy.
        presenter.setView(this);
        presenter.setOnChannelInfoUpdateListener(onChannelInfoUpdateListener);
        preLoadTvlive();
        // Guarded because the view can be recreated while the fragment object survives;
        // onDestroyView unregisters, so events arrive only while a view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The stay-time element is built only when the arguments carry channel data with a
        // channel; getOnlinePage dereferences the presenter's view, which setView has just
        // provided.
        if (channelData != null && channelData.channel != null) {
            ChannelStayElementBuilder builder = ChannelStayElementBuilder
                    .forPage(presenter.getOnlinePage())
                    .actionSrc(presenter.getOnlineActionSrc())
                    .fromId(channelData.channel.fromId)
                    .channelFromId(channelData.channel.fromId)
                    .pushMeta(channelData.pushMeta);
            stayElement = builder.build();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    // 直播插件已安装但未使用时，在后台预加载
    private void preLoadTvlive() {
        if (RePlugin.isPluginInstalled("zhiboplug") && !RePlugin.isPluginUsed("zhiboplug")) {
            AsyncTaskHelper.execute(new Runnable() {
                @Override
                public void run() {
                    RePlugin.preload("zhiboplug");
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onEmptyViewClick() {
        // The presenter's clickRefresh has an empty body, so tapping the empty view starts no
        // reload from this class.
        presenter.clickRefresh();
    }

    public ChannelData getDataFromArgs() {
        return (ChannelData) getArguments().getSerializable("channel_data");
    }

    public static Bundle createArgus(ChannelData data, int onlinePage) {
        Bundle args = new Bundle();
        args.putSerializable("channel_data", data);
        args.putInt(ONLINE_PAGE, onlinePage);
        return args;
    }

    public void clearData() {
        // Called from the presenter's onRefreshFail to empty the list.
        newsAdapter.resetList(new ArrayList<Card>(), false);
    }

    public static MiguTvChannelFragment newInstance(ChannelData data, int onlinePage) {
        MiguTvChannelFragment channelFragment = new MiguTvChannelFragment();
        channelFragment.setArguments(createArgus(data, onlinePage));
        return channelFragment;
    }

    @Override
    public IChannelPresenter presenter() {
        return presenter;
    }

    @Override
    public void setAllowPullToRefresh(boolean allowPullToRefresh) {
        refreshView.setAllowPullToRefresh(allowPullToRefresh);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }


    /**
     * Subscribed to the base event type, so EventBus delivers every IBaseEvent here and the
     * instanceof check picks the one kind; MAIN delivery is needed because views are changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMiguException(IBaseEvent event) {
        if (event instanceof MiguExceptionEvent) {
            // Collapses the list only if no categories are shown yet, so an exception after a
            // successful load leaves the list in place.
            if (newsAdapter.getNewsCount() == 0) {
                hideDivider();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCategoryData(IBaseEvent event) {
        if (event instanceof CategoryDataEvent) {
            // Only the first non-empty delivery is applied; once the adapter holds cards, later
            // events are ignored, while an empty first delivery leaves the door open for a later
            // one.
            if (newsAdapter.getNewsCount() > 0) {
                return;
            }
            CategoryDataEvent event1 = (CategoryDataEvent) event;
            List<Card> list = event1.cards;
            // An empty list collapses the container here, and onRefreshComplete then returns at
            // once.
            if (list.size() == 0) {
                hideDivider();
            }

            Channel channel = event1.getChannel();
            if (channel != null && onChannelInfoUpdateListener != null) {
                onChannelInfoUpdateListener.onUpdate(channel);
            }
            onRefreshComplete(list);
        }
    }

    /**
     * Collapses the category container to 0dp and hides the divider and loading view, for the case
     * of no categories.
     */
    private void hideDivider() {
        refreshView.hideLoading();
        mDivider.setVisibility(View.GONE);
        refreshView.getLoadingView().setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = DensityUtils.dp2px(0.0F);
        mRefreshConatiner.setLayoutParams(layoutParams);
    }

    public void onRefreshComplete(final List<Card> response) {
        // Null or empty input leaves every view unchanged.
        if (response == null || response.size() == 0) return;
        mDivider.setVisibility(View.VISIBLE);
        refreshView.getLoadingView().setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = DensityUtils.dp2px(64.0F);
        mRefreshConatiner.setLayoutParams(layoutParams);
        // Every card is cast to MiguClassify, so a card of another type throws ClassCastException
        // here.
        MiguClassify classify = (MiguClassify) response.get(0);
        // The first category becomes current only when nothing was chosen: position 0 and an empty
        // shared id, as after onFirstTimeVisibleToUser found no jump id. If a jump id was recorded
        // first, the shared id is non-empty, this block is skipped, and processInitPressedPos
        // selects the jump category.
        if (mCurrentPosition == 0 && TextUtils.isEmpty(MiguJumpManager.newInstance().currentCategoryId)) {
            MiguJumpManager.newInstance().currentCategory = classify.channelClassifyName;
            MiguJumpManager.newInstance().currentCategoryId = classify.classifyId;
            mCurrentCategoryId = MiguJumpManager.newInstance().currentCategoryId;
        }
        // Reports exposure for the first card's category id.
        submitReport(classify.classifyId);
        newsAdapter.resetList(response, false);
        // Must follow resetList, because it reads the pressed position from the refilled adapter.
        processInitPressedPos(response);
        // The listener captures this response list, so click positions index into the list from
        // the latest call.
        newsAdapter.setOnItemClickListener(new MiguTvChannelClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(INewsAdapter adapter, View view, int pos) {
                // Tapping the already pressed row does nothing, so the child fragment is not
                // rebuilt for the same category.
                if (mCurrentPosition == pos) {
                    return;
                }
                newsAdapter.setPressedPosition(pos);
                mCurrentPosition = pos;
                MiguClassify classify = (MiguClassify) response.get(pos);
                // The shared current id is updated before the report and the child swap, so both
                // use the new category.
                MiguJumpManager.newInstance().currentCategory = classify.channelClassifyName;
                MiguJumpManager.newInstance().currentCategoryId = classify.classifyId;
                submitReport(MiguJumpManager.newInstance().currentCategoryId);
                updateMiguListFragment(classify);

            }
        });

    }

    /**
     * Moves the pressed row to the row whose classifyId equals mCurrentCategoryId when the
     * currently pressed row shows a different id. Example: row 0 is pressed and shows id A while
     * mCurrentCategoryId is C at index 2; row 2 becomes pressed, the list scrolls to it and
     * mCurrentPosition becomes 2. With an empty mCurrentCategoryId or no matching row, nothing
     * changes.
     */
    private void processInitPressedPos(List<Card> response) {
        int position = newsAdapter.getPressedPosition();
        MiguClassify classify = (MiguClassify) response.get(position);
        if (classify != null && position >= 0 && !TextUtils.isEmpty(mCurrentCategoryId) &&
                !TextUtils.equals(mCurrentCategoryId, classify.classifyId)) {
            for (int i = 0; i < response.size(); i++) {
                MiguClassify classify1 = (MiguClassify) response.get(i);
                if (TextUtils.equals(classify1.classifyId, mCurrentCategoryId)) {
                    newsAdapter.setPressedPosition(i);
                    newsListView.smoothScrollToPosition(i);
                    mCurrentPosition = i;
                    return;
                }
            }
        }

    }

    /**
     * Copies only the name, id and tab type into a new MiguClassify for the child's arguments.
     * commitAllowingStateLoss lets the swap run even after state is saved, but such a swap may not
     * survive a state restore.
     */
    private void updateMiguListFragment(MiguClassify classify) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel_data", channelData);
        MiguClassify classify1 = new MiguClassify();
        classify1.channelClassifyName = classify.channelClassifyName;
        classify1.classifyId = classify.classifyId;
        classify1.tabType = classify.tabType;
        bundle.putSerializable("miguclassify", classify1);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.miguclassify_container, MiguTvChannelListFragment.newInstance(bundle))
                .commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // hideDivider and onRefreshComplete both use these two views.
        mRefreshConatiner = view.findViewById(R.id.refresh_container);
        mDivider = view.findViewById(R.id.divider);
        mDivider.setVisibility(View.GONE);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Re-sends the exposure report for the pressed category each time the page becomes
        // visible; the checks keep the index in range and the item a category.
        if (!newsAdapter.isEmpty() && newsAdapter.getNewsCount() > mCurrentPosition && newsAdapter.getNewsItem(mCurrentPosition) instanceof MiguClassify) {
            submitReport(((MiguClassify) newsAdapter.getNewsItem(mCurrentPosition)).classifyId);
        }
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        super.onFirstTimeVisibleToUser();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel_data", channelData);
        MiguClassify classify = new MiguClassify();
        // With a pending jump id, the child starts on that id and it becomes the current id;
        // otherwise both current ids are cleared so onRefreshComplete picks the first category.
        // The jump id itself stays set in the shared object.
        if (!TextUtils.isEmpty(MiguJumpManager.newInstance().getJumpCategoryId())) {
            classify.classifyId = MiguJumpManager.newInstance().getJumpCategoryId();
            MiguJumpManager.newInstance().currentCategoryId = MiguJumpManager.newInstance().getJumpCategoryId();
            mCurrentCategoryId = MiguJumpManager.newInstance().currentCategoryId;
        } else {
            MiguJumpManager.newInstance().currentCategoryId = "";
            mCurrentCategoryId = "";
        }
        // The child's classify carries only an id, or nothing when there was no jump id.
        bundle.putSerializable("miguclassify", classify);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.miguclassify_container, MiguTvChannelListFragment.newInstance(bundle))
                .commitAllowingStateLoss();
    }

    public MiguClassify getMiguClassifyFromArgs() {
        return (MiguClassify) getArguments().getSerializable("miguclassify");
    }

    public static MiguTvChannelFragment newInstance(ChannelData data, MiguClassify miguClassify) {
        MiguTvChannelFragment fragment = new MiguTvChannelFragment();
        // A non-empty id becomes the shared jump target before the fragment exists, and
        // onFirstTimeVisibleToUser reads it; a null or id-less classify leaves any earlier jump id
        // in place.
        if (miguClassify != null && !TextUtils.isEmpty(miguClassify.classifyId)) {
            MiguJumpManager.newInstance().setJumpCategoryId(miguClassify.classifyId);
        }
        fragment.setArguments(createArgus(data, miguClassify));
        return fragment;
    }

    public static Bundle createArgus(ChannelData data, MiguClassify miguClassify) {
        Bundle args = new Bundle();
        args.putSerializable("channel_data", data);
        args.putSerializable("miguclassify", miguClassify);
        return args;
    }

    @Override
    public void setFooterNoMoreDataResId(int footerNoMoreDataResId) {
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    /**
     * Switches to the retry state: loading hidden, retry shown with a null argument, content
     * hidden.
     */
    public void showEmptyView() {
        refreshView.hideLoading();
        refreshView.showRetry(null);
        refreshView.hideContentView();
    }

    /**
     * Sends a delayed report carrying the category id and tracks a named exposure event; it runs
     * on the first fill, on every category tap and each time the page becomes visible.
     */
    public void submitReport(String miguClassifyId) {
        new ReportEvent.Builder(2301)
                .setDelay(500)
                .addParam("tv_cate_id", miguClassifyId)
                .send();
        EventTracker.trackEvent(getContext(),
                "miguChannelExpose");
    }
}
