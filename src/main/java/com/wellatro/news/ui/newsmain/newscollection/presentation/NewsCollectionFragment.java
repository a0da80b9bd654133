/*
 * Fragment that shows a video collection's cards in a refreshable list whose adapter, list view
 * and presenter are injected. onCreateView first reads the card, orientation and source page from
 * the arguments. It then injects from the vertical component when orientation is 0 and the
 * horizontal one otherwise, and links the presenter to the adapter and list. Cards can be handed
 * in ahead of time through setCardList or setCard. If prefetchList is set when the adapter is
 * created, the list is shown at once without a loading state. onInitialize tells the presenter
 * whether cards already exist, which together with the auto-prefetch flag decides whether it
 * requests data.
 */
package com.wellatro.news.ui.newsmain.newscollection.presentation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListResponse;
import unnamed.HorizontalNewsCollectionComponent;
import unnamed.NewsCollectionAdapter;
import unnamed.PrefetchHelper;
import unnamed.ContextModule;
import unnamed.VerticalNewsCollectionComponent;

public class NewsCollectionFragment extends BaseRefreshReportFragment<Card> {
    public static final String TAG = "NewsCollection";
    @Inject
    public NewsCollectionAdapter adapter;
    @Inject
    public INewsListV2 listView;
    @Inject
    public NewsCollectionPresenter presenter;
    private Card mCard;
    private int orientation;
    private String fromPage;
    /**
     * Cards supplied from outside. When non-empty at initialization the presenter treats them as
     * cached, and it includes this list in every request it builds.
     */
    public List<Card> prefetchList;
    /**
     * When false, the presenter's initialize sends no request.
     */
    public boolean isAutoPrefetchList = true;
    /**
     * Supplies a card list and a hasMore flag, and receives every refresh and load-more response
     * through onRefreshComplete.
     */
    private PrefetchHelper prefetchHelper;

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        IRefreshEmptyViewPresenter.IRefreshEmptyView refreshEmptyView =  super.createEmptyView();
        refreshEmptyView.setErrorStr(getResources().getString(R.string.net_error2));
        return refreshEmptyView;
    }

    /**
     * Uses the injected adapter, so it relies on onCreateView having run. With a prefetched list,
     * the loading state is replaced by content and the adapter is filled at once; hasMore counts
     * as true when there is no helper.
     */
    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        adapter.setOrientation(orientation);
        adapter.setFromPage(fromPage);
        adapter.setPresenter(presenter);
        if (prefetchList != null) {
            refreshView.hideLoading();
            refreshView.hideLoading();
            refreshView.showContentView();
            adapter.setHasMore(prefetchHelper == null || prefetchHelper.hasMore);
            adapter.resetList(prefetchList, false);
            adapter.onListUpdated();
        }
        return adapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return listView;
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        return null;
    }

    /**
     * Gives the presenter this fragment, which it reads for context, lifecycle owner and
     * prefetchList.
     */
    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        presenter.setView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_collection;
    }

    public static NewsCollectionFragment newInstance(Bundle bundle) {
        NewsCollectionFragment fragment = new NewsCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onEmptyViewClick() {

    }

    public Pair<Card, Integer> getNextData() {
        return adapter.getNextData();
    }

    /**
     * Marks the data as cached, so a later presenter initialize will not fetch.
     */
    public void notifyDataSetChanged(Card card) {
        mCard = card;
        presenter.setCard(card, true, isAutoPrefetchList);
        adapter.onCardChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before injection, because the orientation it reads selects the component.
        parseData();
        if (orientation == 0) {
            VerticalNewsCollectionComponent.builder().contextModule(new ContextModule(getContext())).build().inject(this);
        } else {
            HorizontalNewsCollectionComponent.builder().contextModule(new ContextModule(getContext())).build().inject(this);
        }
        presenter.setNewsAdapter(adapter);
        presenter.setNewsListView(listView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onInitialize() {
        // The presenter's card, request and cache flag are set before the base initialization
        // runs.
        presenter.setCard(mCard, prefetchList != null && !prefetchList.isEmpty(), isAutoPrefetchList);
        super.onInitialize();
    }

    /**
     * Called by the presenter after each successful refresh or load-more.
     */
    public void onRefreshComplete(CardListResponse cardListResponse) {
        if (null != prefetchHelper) {
            prefetchHelper.onRefreshComplete(cardListResponse);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A null card in the arguments keeps any card already held. Orientation defaults to 0, which
     * means vertical.
     */
    public void parseData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Card card = (Card) bundle.getSerializable("card");
            if (card != null) {
                mCard = card;
            }
            orientation = bundle.getInt("orientation", 0);
            fromPage = bundle.getString("from");
        }
    }

    public void setAutoPrefetchList(boolean autoPrefetchList) {
        isAutoPrefetchList = autoPrefetchList;
    }

    /**
     * Adopts the helper's card list. The presenter is updated only when the new docid differs from
     * the current one; TextUtils.equals treats two null docids as equal. A null card throws when
     * mCard is already set, because its docid is read.
     */
    public void setCard(Card card, PrefetchHelper helper) {
        prefetchHelper = helper;
        if (null != prefetchHelper) {
            prefetchList = helper.cardList;
        }
        if (null != presenter && null != mCard && !TextUtils.equals(mCard.docid, card.docid)) {
            presenter.updateCard(card, prefetchList);
        }
        mCard = card;
    }

    /**
     * hasMore is applied even when the list is null or empty, but such lists are otherwise
     * ignored. The new list replaces prefetchList before the presenter rebuilds its request from
     * it, and refreshView must already exist.
     */
    public void setCardList(Card card, List<Card> cards, boolean hasMore) {
        adapter.setHasMore(hasMore);
        if (cards != null && cards.size() > 0) {
            if (null == prefetchList) {
                this.prefetchList = new ArrayList<>();
            }
            this.prefetchList = cards;
            refreshView.hideLoading();
            if (presenter != null && null != card) {
                presenter.updateCardList(card, prefetchList);
            }
        }
    }

    public void setPrefetchHelper(PrefetchHelper helper) {
        this.prefetchHelper = helper;
    }

}
