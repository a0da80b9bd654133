/*
 * Shows an insight collection as a refreshable card list, with portrait or landscape wiring chosen
 * from its arguments. onCreateView reads the card, orientation and source page, injects the
 * presenter, adapter and list view through the matching component, and links presenter, adapter
 * and list before the base class builds the page. When a PrefetchHelper has supplied cards, the
 * adapter is filled straight from that list and the presenter is told a cache exists, so no
 * initial request is sent. Later responses are passed back into the same helper so it keeps its
 * cards and paging flags current.
 */
package com.wellatro.news.ui.newsmain.InsightCollection.presentation;

import com.wellatro.news.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListResponse;
import unnamed.ContextModule;
import unnamed.InsightCollectionAdapter;
import unnamed.InsightLandscapeComponent;
import unnamed.InsightPortraitComponent;
import unnamed.PrefetchHelper;

public class InsightCollectionFragment extends BaseRefreshReportFragment<Card> {
    public static final String TAG = "InsightCollectionFragment";
    @Inject
    public InsightCollectionPresenter presenter;
    @Inject
    public InsightCollectionAdapter adapter;
    /**
     * Forwarded to the presenter; when false, the presenter does not request data on initialize.
     */
    public boolean isAutoPrefetchList = true;
    /**
     * Cards taken from the PrefetchHelper in setCard; non-null means the list is shown without
     * waiting for a request.
     */
    public List<Card> prefetchList;
    @Inject
    public INewsListV2 listView;
    private int orientation;
    private Card mCard;
    private String fromPage;
    private PrefetchHelper prefetchHelper;

    public static InsightCollectionFragment newInstance(Bundle args) {
        InsightCollectionFragment fragment = new InsightCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_insight_collection;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        IRefreshEmptyViewPresenter.IRefreshEmptyView emptyView = super.createEmptyView();
        emptyView.setErrorStr(getResources().getString(R.string.error_ip_get_fail));
        return emptyView;
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        return null;
    }

    /**
     * With a prefetched list, the loading state is dropped and the cards are shown at once.
     * Without a helper both page flags default to true, so paging is allowed in both directions.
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
            adapter.setPageState(prefetchHelper == null || prefetchHelper.hasPrevious,
                    prefetchHelper == null || prefetchHelper.hasNext);
            adapter.setEndState(true, true);
            adapter.resetList(prefetchList, false);
            adapter.notifyListChanged();
        }
        return adapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return listView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        presenter.setView(this);
        return presenter;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
    }

    public Pair<Card, Integer> getNextData() {
        return adapter.getNextItem();
    }


    /**
     * Always passes true as the cache flag, so the presenter will not auto-refresh on its next
     * initialize for this card.
     */
    public void notifyDataSetChanged(Card card) {
        mCard = card;
        presenter.setCard(card, true, isAutoPrefetchList);
        adapter.notifyCardChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Arguments must be parsed first, because the orientation picks the component: 0 (the
        // default) injects the portrait graph, anything else (such as the 1 set by the expand
        // panel) injects the landscape one.
        parseData();
        if (orientation == 0) {
            InsightPortraitComponent.builder().contextModule(new ContextModule(getContext())).build().inject(this);
        } else {
            InsightLandscapeComponent.builder().contextModule(new ContextModule(getContext())).build().inject(this);
        }
        // Injection and wiring happen before super.onCreateView so presenter, adapter and listView
        // are already set when the base class setup runs.
        presenter.setNewsAdapter(adapter);
        presenter.setNewsListView(listView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onInitialize() {
        // Counts as cached only for a non-empty prefetch list; an empty list still lets the
        // presenter fetch. The card and flags reach the presenter before the base initialization
        // continues.
        presenter.setCard(mCard, prefetchList != null && !prefetchList.isEmpty(), isAutoPrefetchList);
        super.onInitialize();
    }

    public void parseData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable cardTemp = bundle.getSerializable("card");
            if (cardTemp != null) {
                mCard = (Card) cardTemp;
            }
            // A missing key yields portrait, and a missing "from" leaves fromPage null for the
            // adapter.
            orientation = bundle.getInt("orientation", 0);
            fromPage = bundle.getString("from");
        }
    }

    public void setAutoPrefetchList(boolean autoPrefetchList) {
        isAutoPrefetchList = autoPrefetchList;
    }

    /**
     * The helper and its cards are stored even before injection. The presenter is updated only
     * once it exists, a previous card is known, and the document id actually changed; mCard is
     * replaced in every case. A null helper keeps the earlier prefetchList.
     */
    public void setCard(Card card, PrefetchHelper prefetchHelper) {
        this.prefetchHelper = prefetchHelper;
        if (prefetchHelper != null) {
            prefetchList = prefetchHelper.cards;
        }
        if (presenter != null) {
            if (mCard != null && !TextUtils.equals(mCard.docid, card.docid)) {
                presenter.updateCard(card, prefetchList);
            }
        }
        mCard = card;
    }

    public void setPrefetchHelper(PrefetchHelper prefetchHelper) {
        this.prefetchHelper = prefetchHelper;
    }

    /**
     * Without a helper, responses are not recorded anywhere in this fragment.
     */
    public void onRefreshComplete(CardListResponse response) {
        if (prefetchHelper == null) {
            return;
        }
        prefetchHelper.applyResponse(response);
    }
}
