/*
 * Drives the reading history refresh page by passing each refresh, load-more and initial load to
 * the injected ReadingHistoryRefreshPresenter, always with the same BaseRequest. The constructor
 * registers this object as that presenter's ready-to-fetch and refresh-complete listener. The
 * fragment arrives through setView. It serves as lifecycle owner, is blanked when a refresh fails,
 * and is cleared when clearRecords wipes the stored history.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.EventTracker;
import unnamed.ReportEvent;

@RefreshScope
public class ReadingHistoryPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnReadyToFetchDataListener, RefreshPresenter.OnRefreshCompleteListener {

    private final ReadingHistoryRefreshPresenter refreshPresenter;
    /**
     * One request object reused for every refresh and load-more call, created once in the
     * constructor.
     */
    private final BaseRequest refreshRequest;
    /**
     * Null until the fragment calls setView in onCreateView. getLifecycleOwner returns null before
     * then, and clearRecords and onRefreshFail need it to be set.
     */
    private ReadingHistoryFragment view;

    @Inject
    public ReadingHistoryPresenter(ReadingHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        // Listener wiring happens only here, so each presenter instance registers once with its
        // refresh presenter.
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        refreshRequest = new BaseRequest();
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(refreshRequest);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(refreshRequest);
    }

    @Override
    public void initialize() {
        // Used for the first load; refreshData differs only in calling the variant without the
        // pull animation.
        refreshPresenter.refreshWithLoadingAnimation(refreshRequest);
    }

    public void refreshData() {
        refreshPresenter.refreshWithoutPullAnimation(refreshRequest);
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        // Hands the list view to the refresh presenter, which is the object that actually feeds
        // results to the screen.
        refreshPresenter.setView(view);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    public void setView(ReadingHistoryFragment view) {
        this.view = view;
    }

    /**
     * The database clear comes before the reload, so the reload does not start while the old
     * records are still stored. The on-screen list is emptied in between. Afterwards the clear is
     * tracked and sent as report event 3069.
     */
    public void clearRecords() {
        HipuDBUtil.clearHistoryDocs();
        view.clearData();
        refreshData();
        EventTracker.track(null, "reading_history_clear_all_records");
        new ReportEvent.Builder(3069).report();
    }

    @Override
    public void onRefreshSuccess(AdCardListResponse response) {

    }

    @Override
    public void onRefreshFail(Throwable e) {
        // On a failed fetch the list is emptied rather than left with the previous cards; view
        // must be set by then.
        view.clearData();
    }

    @Override
    public void updateData() {

    }
}
