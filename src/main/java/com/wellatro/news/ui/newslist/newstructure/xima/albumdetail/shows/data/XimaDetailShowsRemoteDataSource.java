/*
 * Loads one page of an album's tracks from the album-detail endpoint and turns it into a plain
 * track list. Both fetch methods send docid, start and count, pass the call through the shared
 * scheduler transformer and the fields writer, and then map the response. Only the first-load path
 * also posts the album header as an EventBus event. Before the list is returned, each track is
 * stamped with the album's paid, liked and removed flags, so list items can render without the
 * album object.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;
import com.wellatro.news.ui.newslist.newstructure.xima.AlbumBeanFieldsWriter;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiFactory;
import unnamed.DocLikeService;
import unnamed.RxTransformers;

/**
 * Fetches data from remote
 */

@RefreshScope
public class XimaDetailShowsRemoteDataSource {

    @Inject
    public XimaDetailShowsRemoteDataSource() {
    }

    /**
     * Copies the album-level paid, liked and removed flags onto every track in place and returns
     * the album's own track list. A null or empty list yields a fresh empty ArrayList, never null.
     */
    private static List<AlbumBean.Tracks> setTrackExtraInfo(AlbumBean albumBean) {
        List<AlbumBean.Tracks> trackList = albumBean.getTracks();
        if (trackList != null && !trackList.isEmpty()) {
            for (int i = 0, len = trackList.size(); i < len; i++) {
                trackList.get(i).setFakeAlbumIsPaid(albumBean.isIs_paid());
                trackList.get(i).setFakeAlbumIsLike(albumBean.isIs_like());
                trackList.get(i).setFakeRemoved(albumBean.isRemoved());
            }
            return trackList;
        }
        return new ArrayList<>();
    }

    /**
     * Used for the first load and for refresh. A request count of 0 means the default page size,
     * so count 0 sends count=20 and count 12 sends 12. Start is sent exactly as the request holds
     * it.
     */
    public Observable<List<AlbumBean.Tracks>> fetchFromServer(XimaDetailShowsRequest request) {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("docid", request.docId)
                .putSafety("start", request.start)
                .putSafety("count", request.count == 0 ? 20 : request.count);

        // A network error, or an exception thrown inside map, reaches subscribers as onError
        // instead of a list.
        return ApiFactory.create(DocLikeService.class).getAlbumDetail(queryMap)
                .compose(RxTransformers.applySchedulers())
                .doOnNext(new AlbumBeanFieldsWriter(false))
                .map(new Function<XimaDetailBean, List<AlbumBean.Tracks>>() {
                    @Override
                    public List<AlbumBean.Tracks> apply(XimaDetailBean ximaDetailBean) throws Exception {
                        AlbumBean albumBean = ximaDetailBean.getAlbumBean();
                        List<AlbumBean.PriceTypeInfo> priceTypeInfos = albumBean.getPrice_type_info();
                        String price = "";
                        // Free albums, and paid ones without price entries, keep an empty price
                        // string and price type 0. Only the first price entry is ever read.
                        int priceType = 0;
                        if (priceTypeInfos != null && !priceTypeInfos.isEmpty()) {
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            // The discounted price must be a numeric string, formatted with the
                            // default locale's symbols: "12.5" becomes "12.50" and "3" becomes
                            // "3.00". A non-numeric or null value throws inside map and fails the
                            // stream.
                            price = decimalFormat.format(Double.parseDouble(priceTypeInfos.get(0).getDiscounted_price()));
                            priceType = priceTypeInfos.get(0).getPrice_type();
                        }

                        // Favoriting is disabled only for albums whose audio source equals
                        // "wellatro-inc_fm", ignoring case.
                        XimaAlbumDetailGetDataEvent event = new XimaAlbumDetailGetDataEvent.Builder()
                                .setCoverImage(albumBean.getImage())
                                .setPaid(albumBean.isIs_paid())
                                .setPlayTimes(albumBean.getPlay_times())
                                .setSubscribeCount(albumBean.getSubscribe_count())
                                .setSummary(albumBean.getSummary())
                                .setTitle(albumBean.getTitle())
                                .setTrackCount(albumBean.getInclude_track_count())
                                .setPrice(price)
                                .setPriceType(priceType)
                                .setAlbumId(String.valueOf(albumBean.getId()))
                                .setLike(albumBean.isIs_like())
                                .setDocId(albumBean.getDocid())
                                .setRemoved(albumBean.isRemoved())
                                .setBought(albumBean.isIs_bought())
                                .setSource(albumBean.getSource())
                                .setAllowFavorite(!"wellatro-inc_fm".equalsIgnoreCase(albumBean.getAudio_src()))
                                .build();
                        // The event is posted before the mapped list is emitted, so the header
                        // goes out on every successful first-page fetch, even when the album has
                        // no tracks.
                        EventBus.getDefault().post(event);

                        List<AlbumBean.Tracks> items = albumBean.getTracks();
                        if (items == null || items.isEmpty()) {
                            return new ArrayList<>();
                        } else {
                            return setTrackExtraInfo(albumBean);
                        }
                    }
                });
    }

    /**
     * Pages forward with a start taken from the caller's nextStart and a count that is always 20,
     * so request.start and request.count are ignored. No header event is posted here.
     */
    public Observable<List<AlbumBean.Tracks>> fetchNextPage(XimaDetailShowsRequest request, int nextStart) {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("docid", request.docId)
                .putSafety("start", nextStart)
                .putSafety("count", 20);

        return ApiFactory.create(DocLikeService.class).getAlbumDetail(queryMap)
                .compose(RxTransformers.applySchedulers())
                .doOnNext(new AlbumBeanFieldsWriter(false))
                .map(new Function<XimaDetailBean, List<AlbumBean.Tracks>>() {
                    @Override
                    public List<AlbumBean.Tracks> apply(XimaDetailBean ximaDetailBean) throws Exception {
                        // When no tracks are left at this offset the result is an empty list,
                        // which the repository reads as the end of the album.
                        List<AlbumBean.Tracks> items = ximaDetailBean.getAlbumBean().getTracks();
                        if (items == null || items.isEmpty()) {
                            return new ArrayList<>();
                        } else {
                            return setTrackExtraInfo(ximaDetailBean.getAlbumBean());
                        }
                    }
                });
    }
}
