package com.wellatro.news.ui.content.video.vine;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.model.IVideoData;

import java.util.List;

import unnamed.ReportEvent;

public interface VineContract$Presenter extends IRefreshPagePresenter<Card> {

    void setView(VineContract$View view);

    void start();

    void refresh();

    /**
     * Reports one viewed item. For ids over 2^31, the conversion may round.
     */
    void updateVideoViewed(int position);

    void reportVideoViewed();

    void loadMore();

    /**
     * loadStatus takes the codes used by the presenters: 0 on failure, 1 for no more data, 2 for
     * more available; other presenters pass 4 and -1.
     */
    void updateDateList(List<Card> refresh, int loadStatus);

    RefreshData getRefreshData();

    int getSource();

    /**
     * Distinguishes presenter kinds; the implementations return 0, 1, 4, 6 and -1.
     */
    int getType();

    ReportEvent.Builder generateReportBuilder(Card card, int reportType);

    void onAttach();

    void onDetach();

    void preCache(Card card);

    void reportClickPushNotification(int position);

    void reportReadPushDoc(IVideoData data, int position);

    Card getCardAt(int position);
}
