/*
 * Loads one page of an album's tracks from the server and turns each into an SDK Track.
 * fetchFromServer returns an Observable that does nothing until it is subscribed. On each
 * subscription it builds a query of docid, start offset and a page size of 50, then calls the
 * album endpoint through DocLikeService. It passes the response through AlbumBeanFieldsWriter and
 * maps every returned track with XimaPlayerHelper.fillTrackWithYDTracks. The request runs on the
 * io scheduler, and the resulting list arrives on the Android main thread.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.xima.AlbumBeanFieldsWriter;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.ApiFactory;
import unnamed.DocLikeService;

@RefreshScope
public class XimaRemoteDataSource {

    @Inject
    public XimaRemoteDataSource() {
    }

    /**
     * page counts from 1 and becomes a start offset of (page - 1) * 50. For example, page 3 asks
     * for the tracks from offset 100 onward.
     */
    public Observable<List<Track>> fetchFromServer(String albumId, final String albumDocId, boolean isPaid, String sort, final int page, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("album_id", albumId);
        params.put("sort", sort);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));

        return Observable.create(new ObservableOnSubscribe<List<Track>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Track>> e) throws Exception {
                // pages are requested with a fixed size of 50 tracks
                QueryMap request = QueryMap.newInstance()
                        .putSafety("docid", albumDocId)
                        .putSafety("start", (page - 1) * 50)
                        .putSafety("count", 50);
                // Passing the inner subscription to setDisposable links it to the outer
                // Observable, so disposing the Observable returned here also cancels the network
                // request.
                e.setDisposable(ApiFactory.create(DocLikeService.class).fetchAlbum(request).doOnNext(new AlbumBeanFieldsWriter(true))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<XimaDetailBean>() {
                            @Override
                            public void accept(XimaDetailBean bean) throws Exception {
                                List<Track> list = new ArrayList<>();
                                // A failure during conversion, such as a null album or track list,
                                // is sent downstream as onError instead of being thrown out of the
                                // callback. A list is emitted only if every track in it converted.
                                try {
                                    for (AlbumBean.Tracks tracks : bean.getAlbumBean().getTracks()) {
                                        list.add(XimaPlayerHelper.fillTrackWithYDTracks(tracks));
                                    }
                                    e.onNext(list);
                                } catch (Exception ex) {
                                    e.onError(ex);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors from the request itself, whether from the network or from
                                // parsing, are forwarded to the subscriber unchanged.
                                e.onError(throwable);
                            }
                        }));
            }
        });
    }
}
