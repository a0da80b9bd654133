/*
 * Shows one Migu TV classify tab as a refreshable card list. onCreateView reads the channel data
 * and classify from the arguments, injects the adapter, list view and presenter through a Dagger
 * subcomponent, and links the presenter back to this fragment. Loading starts when the fragment
 * first becomes visible or when the empty view is tapped, and the presenter hands each refresh or
 * list result to onRefreshComplete. That method learns the tab type from the first matching
 * response, broadcasts the classify list on EventBus, switches between content and an empty-state
 * retry, and then scrolls to a pending jump target held by MiguJumpManager.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.migu.MiguMovieListCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject.DaggerMiGuTvChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguJumpManager;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.adapter.MiguTvChannelItemAdapter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.widget.MiguEmptyRefreshView;
import com.wellatro.refreshlayout.FooterType;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import unnamed.MiguClassifyEvent;
import unnamed.RefreshFooterView;
import unnamed.ResourceUtils;

/**
 * Pull-to-refresh is off and onInitialize is empty, so data arrives only through
 * presenter.initialize and the presenter's load-more and tag-change requests.
 */
public class MiguTvChannelListFragment extends BaseRefreshReportFragment<Card> {
    @Inject
    public MiguTvChannelItemAdapter newsAdapter;
    @Inject
    public INewsListV2 newsListView;
    @Inject
    public MiguTvChannelListPresenter presenter;
    /**
     * Created in createRefreshFooter; onRefreshComplete and the presenter's onLoadMore hide its
     * view for tabs that are not long-video type.
     */
    public RefreshFooterView refreshFooter;
    /**
     * Stays true until a response contains a classify with this tab's id, so the tab-type lookup
     * repeats on each response until one matches.
     */
    private boolean isFirstLoadData = true;
    /**
     * Read from the arguments in onCreateView and handed to the Dagger module; its tabType is
     * overwritten from the first matching response.
     */
    private MiguClassify miguClassify;

    public MiguTvChannelListFragment() {
    }

    /**
     * Scrolls only when the injected list is a RecyclerView with a LinearLayoutManager, and leaves
     * any other list type unscrolled. Offset 0 aligns the item with the top edge.
     */
    private void moveToPosition(int index) {
        if (newsListView instanceof RecyclerView) {
            if (((RecyclerView) newsListView).getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) ((RecyclerView) newsListView).getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(index, 0);
            }
        }
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        // Tapping anywhere on the empty view retries through onEmptyViewClick, which reruns the
        // presenter's initial load.
        MiguEmptyRefreshView view = new MiguEmptyRefreshView(getContext());
        view.setBackgroundAttr(2130969497);
        view.setErrorImg(2131232600);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return view;
    }

    /**
     * The bundle must hold serializable "channel_data" and "miguclassify" entries, which
     * onCreateView reads back. Without arguments, getArguments returns null and those reads throw.
     */
    public static MiguTvChannelListFragment newInstance(Bundle data) {
        MiguTvChannelListFragment fragment = new MiguTvChannelListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.initialize();
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return newsAdapter;
    }

    @Override
    @Nullable
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        refreshFooter = new RefreshFooterView();
        return refreshFooter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        presenter.initialize();
    }

    /**
     * Allow user to pull refresh manually or not
     */
    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onInitialize() {
    }

    public ChannelData getDataFromArgs() {
        return ((ChannelData) getArguments().getSerializable("channel_data"));
    }

    public MiguClassify getMigudataFromArgs() {
        return ((MiguClassify) getArguments().getSerializable("miguclassify"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // presenter, newsAdapter and newsListView stay null until inject runs, so the injection
        // comes before presenter.setView. The create* overrides that return these fields also rely
        // on it.
        miguClassify = getMigudataFromArgs();
        MiguTvChannelListModule miguTvChannelListModule = new MiguTvChannelListModule(getContext(), getDataFromArgs(), miguClassify);
        DaggerMiGuTvChannelComponent.create()
                .plusMiguTvChannelListItemComponent(miguTvChannelListModule)
                .inject(this);
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onRefreshComplete(MiguChannelRefreshResponse response) {
        // Example: if this tab's classifyId is "7" and the response lists classifies "3" and "7",
        // the "7" entry's tabType is copied here. The footer is hidden if that makes this a
        // non-long-video tab, and no later response repeats the lookup. With no match, nothing
        // changes and isFirstLoadData stays true.
        if (isFirstLoadData) {
            if (response.miguClassifyList != null && !response.miguClassifyList.isEmpty()) {
                for (Card card : response.miguClassifyList) {
                    if (card instanceof MiguClassify) {
                        if (TextUtils.equals(miguClassify.classifyId, ((MiguClassify) card).classifyId)) {
                            miguClassify.tabType = ((MiguClassify) card).tabType;
                            if (!miguClassify.isLongVideoType()) {
                                refreshFooter.getView().setVisibility(View.GONE);
                            }
                            isFirstLoadData = false;
                            break;
                        }
                    }
                }
            }
        }

        // Posted for every result, even an empty one, so listeners receive the classify list and
        // channel whatever the item list holds.
        EventBus.getDefault().post(new MiguClassifyEvent(response.miguClassifyList).setChannel(response.channel));
        // A null item list and an empty one are treated the same; both lead to the retry state.
        boolean hasItemList = response.itemList != null && response.itemList.size() != 0;
        if (hasItemList) {
            if (refreshFooter != null) {
                refreshFooter.setFooterType(FooterType.IN_CONTENT);
            }
            refreshView.hideLoading();
            refreshView.hideRetry();
            refreshView.showContentView();
        } else {
            if (refreshFooter != null) {
                refreshFooter.setFooterType(FooterType.BOTH_TRANSLATE);
            }
            refreshView.hideLoading();
            // The empty case is reported as a NullDataException whose refresh and content tips use
            // the same string resource, so the retry view shows one message.
            final BaseFetchDataFailException exception = new NullDataException("empty list");
            exception.setRefreshTip(ResourceUtils.getString(2131821905));
            exception.setContentTip(ResourceUtils.getString(2131821905));
            refreshView.showRetry(exception);
        }
        // Runs after the view state is set, so the scroll targets the list just shown.
        processFindJumpCard(response);
    }

    /**
     * Finds the outer list position that holds the pending jump target. A channel card matches on
     * its display action; a movie list card matches when any of its contents has that docid.
     * Example: with items [channel card with action "a", movie list with docids "d1" and "d2"] and
     * jump value "d2", index becomes 1 and the list scrolls to position 1.
     */
    private void processFindJumpCard(MiguChannelRefreshResponse response) {
        if (TextUtils.isEmpty(MiguJumpManager.newInstance().getJumpCardValue())) {
            return;
        }
        String jumpCardValue = MiguJumpManager.newInstance().getJumpCardValue();
        // Cleared before searching, so the jump is attempted for one response only, whether or not
        // a match is found.
        MiguJumpManager.newInstance().setJumpCardValue("");
        int index = -1;
        for (int i = 0; i < response.itemList.size(); i++) {
            Card card = response.itemList.get(i);
            if (card instanceof MiguChannelCard) {
                if (TextUtils.equals(jumpCardValue, ((MiguChannelCard) card).mDisplayInfo.action)) {
                    index = i;
                    break;
                }
            } else if (card instanceof MiguMovieListCard) {
                for (Card subCard : ((MiguMovieListCard) card).contentList) {
                    if (TextUtils.equals(subCard.docid, jumpCardValue)) {
                        index = i;
                        break;
                    }
                }
                // The inner break leaves only the content loop, so this check stops the outer
                // search at the first matching list.
                if (index != -1) {
                    break;
                }
            }
        }
        if (index != -1) {
            moveToPosition(index);
        }
    }

    /**
     * Swaps in an empty list; the presenter calls this when a refresh fails.
     */
    public void clearData() {
        newsAdapter.resetList(new ArrayList<Card>(), false);
    }
}
