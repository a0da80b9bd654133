/*
 * Presents a keyword search channel list on top of the shared keyword channel presenter, adding
 * viewed-item reporting and first-screen visibility tracking. Loading is deferred: initialize only
 * enables reporting, and the base initialization runs only when firstTimeVisibleToUser is called.
 * Refresh and load-more each set the global refresh flag, delegate to the base class, then report
 * which items were seen, while scrolling feeds the same reporting use case with the last visible
 * position. setView must be called before destroy, onRefreshFail or getLifecycleOwner, because all
 * three read the fragment stored there.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.FirstScreenVisibilityUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.RefreshFlagManager;

@RefreshScope
public class SearchChannelPresenter extends BaseKeywordChannelPresenter implements ISearchChannelPresenter {
    /**
     * The same fragment that setView passes to the base class, kept here with its concrete type
     * for fragment-only calls such as hasEverBeenVisibleToUser and setErrorMsg.
     */
    private SearchChannelFragment searchChannelView;
    private final FirstScreenVisibilityUseCase firstScreenVisibilityUseCase;
    private final ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase;

    @Inject
    public SearchChannelPresenter(KeywordData keywordData,
                                  KeywordRefreshPresenter refreshPresenter,
                                  IncreaseRefCountUseCase increaseRefCountUseCase,
                                  DecreaseRefCountUseCase decreaseRefCountUseCase,
                                  ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
                                  FirstScreenVisibilityUseCase firstScreenVisibilityUseCase) {
        super(keywordData, refreshPresenter, increaseRefCountUseCase, decreaseRefCountUseCase);
        this.firstScreenVisibilityUseCase = firstScreenVisibilityUseCase;
        this.reportViewedIdsInNewsListUseCase = reportViewedIdsInNewsListUseCase;
    }

    @Override
    public void destroy() {
        super.destroy();
        // A page destroyed without ever being shown sends no viewed ids. The use case is disposed
        // only after this final report, so the report is issued first.
        if (searchChannelView.hasEverBeenVisibleToUser()) {
            reportViewedIdsInNewsList();
        }
        reportViewedIdsInNewsListUseCase.dispose();
    }

    public void firstTimeVisibleToUser() {
        // The base initialization runs here rather than in initialize, so a search page that is
        // created but not yet shown does not start loading.
        super.initialize();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return searchChannelView;
    }

    @Override
    public void initialize() {
        // This overrides without calling super, so it only enables reporting and leaves the list
        // load to firstTimeVisibleToUser.
        reportViewedIdsInNewsListUseCase.setAllowReport();
    }

    @Override
    public void onLoadMore() {
        // The flag is set before delegating, so it is already true while the base class handles
        // the request. The report then uses the adapter contents as they stand right after
        // delegation.
        RefreshFlagManager.getInstance().setNeedRefresh(true);
        super.onLoadMore();
        reportViewedIdsInNewsList();
    }

    @Override
    public void onRefresh() {
        RefreshFlagManager.getInstance().setNeedRefresh(true);
        super.onRefresh();
        reportViewedIdsInNewsList();
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
        super.onRefreshFail(throwable);
        // Only fetch failures of this type carry a tip for the user. Any other throwable leaves
        // the fragment's error message unchanged.
        if(throwable instanceof BaseFetchDataFailException){
            String errorMsg = ((BaseFetchDataFailException) throwable).contentTip();
            searchChannelView.setErrorMsg(errorMsg);
        }
    }

    @Override
    public void onScroll(INewsListV2 listView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int state, int headerViewsCount) {
        firstScreenVisibilityUseCase.onScroll(firstVisibleItem, visibleItemCount);
        // This passes the index of the last visible row: with firstVisibleItem 10 and
        // visibleItemCount 5 it is 14. headerViewsCount is not subtracted, so header rows count
        // toward that index.
        reportViewedIdsInNewsListUseCase.onListScroll(firstVisibleItem + visibleItemCount - 1);
    }

    @Override
    public void reportViewedIdsInNewsList() {
        // Copies every adapter item, in order, into a new list. With zero items the list is empty
        // and the count passed below is 0, alongside the list view's last visible position.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < newsAdapter.getNewsCount(); ++i) {
            list.add(newsAdapter.getNewsItem(i));
        }
        reportViewedIdsInNewsListUseCase.report(newsListView.getLastVisiblePos(), newsAdapter.getNewsCount(), list);
    }

    public void setView(SearchChannelFragment searchChannelFragment) {
        super.setView(searchChannelFragment);
        searchChannelView = searchChannelFragment;
    }

    /**
     * 在线时长上报，统计使用的枚举
     */
    @Override
    public int getOnlineActionSrc() {
        return 8;
    }
}
