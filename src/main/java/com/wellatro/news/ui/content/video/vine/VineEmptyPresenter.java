/*
 * Provides a shared do-nothing presenter. Each VineContract.Presenter method here is empty or
 * returns a fixed value, so a view can hold it where no working presenter exists.
 */
package com.wellatro.news.ui.content.video.vine;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.model.IVideoData;

import java.util.List;

import unnamed.ReportEvent;

public class VineEmptyPresenter implements VineContract.Presenter {

    /**
     * Created lazily by getInstance. The private constructor keeps it the only instance.
     */
    private static VineEmptyPresenter sInstance;

    private VineEmptyPresenter() {
    }

    /**
     * Checks for null outside and again inside the class lock, so only early callers synchronize
     * and concurrent first calls still create one object.
     */
    public static VineEmptyPresenter getInstance() {
        if (sInstance == null) {
            synchronized (VineEmptyPresenter.class) {
                if (sInstance == null) {
                    sInstance = new VineEmptyPresenter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void create() {

    }

    @Override
    public void start() {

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
    public void initialize() {

    }

    @Override
    public void setView(VineContract.View view) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void updateDateList(List<Card> refresh, int loadStatus) {

    }

    @Override
    public RefreshData getRefreshData() {
        // Returns null, as do getLifecycleOwner, getCardAt and generateReportBuilder, so callers
        // that may hold this presenter must check these results.
        return null;
    }

    @Override
    public void updateVideoViewed(int position) {

    }

    @Override
    public int getType() {
        // Reports type -1.
        return -1;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return null;
    }

    @Override
    public int getSource() {
        // Reports source 0.
        return 0;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {

    }

    @Override
    public void reportVideoViewed() {

    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void preCache(Card card) {

    }

    @Override
    public void reportClickPushNotification(int i) {

    }

    @Override
    public Card getCardAt(int position) {
        return null;
    }

    @Override
    public void reportReadPushDoc(IVideoData data, int index) {

    }

    @Override
    public void updateData() {
    }

    @Override
    public ReportEvent.Builder generateReportBuilder(Card card, int reportType) {
        return null;
    }
}
