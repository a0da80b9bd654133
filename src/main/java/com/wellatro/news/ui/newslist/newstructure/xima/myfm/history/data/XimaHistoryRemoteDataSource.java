/*
 * Turns the play history held by XimaPlayHistoryHelper into a list of history beans, delivered as
 * an Observable. Nothing runs until subscription, and each subscriber triggers a fresh read of the
 * history. It then gets one list followed by completion, or an error if the helper throws, because
 * Observable.create routes exceptions thrown in subscribe to onError.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data;

import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistoryAlbum;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayHistoryHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@RefreshScope
public class XimaHistoryRemoteDataSource {

    @Inject
    public XimaHistoryRemoteDataSource() {
    }

    public Observable<List<XiMaHistoryBean>> fetchFromServer(XimaHistoryRequest request) {
        return Observable.create(new ObservableOnSubscribe<List<XiMaHistoryBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<XiMaHistoryBean>> emitter) throws Exception {
                // A subscriber that is already disposed gets nothing, not even completion.
                if (emitter.isDisposed()) {
                    return;
                }
                // A null history list is treated as empty, so the subscriber still gets an
                // empty list and completion.
                List<PlayHistory> playHistoryList = XimaPlayHistoryHelper.getInstance().getAllAlbumsPlayHistory();
                if (playHistoryList == null) {
                    playHistoryList = new ArrayList<>();
                }
                int size = playHistoryList.size();
                // Sized to the input count, but the result can be shorter because invalid entries
                // are skipped below.
                List<XiMaHistoryBean> historyList = new ArrayList<>(size);

                for (int i = 0; i < size; i++) {
                    PlayHistory playHistory = playHistoryList.get(i);
                    // Entries that are null or lack an album are dropped while the rest keep their
                    // order; three entries with one missing album yield a two-item list.
                    if (playHistory == null || playHistory.getHistoryAlbum() == null) {
                        continue;
                    }
                    PlayHistoryAlbum playHistoryAlbum = playHistory.getHistoryAlbum();
                    long albumId = playHistoryAlbum.getAlbumId();
                    long trackId = playHistoryAlbum.getTrackId();
                    // Album and track ids come from the history entry. The helper is then queried
                    // for the doc id and the paid flag by album id, and for the track's position
                    // by track id. Titles, the cover URL and the duration are copied from the
                    // history album.
                    XiMaHistoryBean xiMaHistoryBean = new XiMaHistoryBean.Builder().trackId(trackId)
                            .albumId(albumId)
                            .docId(XimaPlayHistoryHelper.getInstance().getDocIdByAlbumId(albumId))
                            .isPaid(XimaPlayHistoryHelper.getInstance().isPaid(albumId))
                            .trackOrderNumber(XimaPlayHistoryHelper.getInstance().getTrackPosInAlbum(trackId))
                            .albumTitle(playHistoryAlbum.getAlbumTitle())
                            .coverImage(playHistoryAlbum.getAlbumCoverUrlLarge())
                            .trackTime(playHistoryAlbum.getTrackDuration())
                            .trackTitle(playHistoryAlbum.getTrackTitle())
                            .build();
                    historyList.add(xiMaHistoryBean);
                }
                // The whole list goes out in one onNext rather than item by item.
                emitter.onNext(historyList);
                emitter.onComplete();
            }
        });
    }
}
