/*
 * Loads pages of comic albums for the classify screen from the comic API and turns each JSON reply
 * into a ComicClassifyResponse. fetchFromServer and fetchNextPage share fetch. It first rebuilds
 * queryMap from the request, then queries the API and parses the reply on the schedulers
 * RxTransformers supplies. If a first page that carries a filter bean fails, it substitutes an
 * error tip list. ComicClassifyParser builds the item list from the parsed albums, and on the
 * first page adds a leading filter item, plus an empty tip when no albums came back.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.data;

import com.wellatro.news.R;
import com.wellatro.news.data.comic.CategoryContext;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicClassify;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicTipBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicParser;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.AppContext;
import unnamed.ComicApi;
import unnamed.RxTransformers;

@RefreshScope
public class ComicClassifyRemoteDataSource {
    /**
     * Query parameters of the latest fetch. updateQuery clears and refills the map on every call,
     * so no value carries over from an earlier request.
     */
    private Map<String, String> queryMap = new HashMap<>();

    @Inject
    public ComicClassifyRemoteDataSource() {
    }

    public Observable<ComicClassifyResponse> fetchFromServer(ComicClassifyRequest request) {
        return fetch(request, false);
    }

    public Observable<ComicClassifyResponse> fetchNextPage(ComicClassifyRequest request) {
        return fetch(request, true);
    }

    private Observable<ComicClassifyResponse> fetch(ComicClassifyRequest request, boolean isNext) {
        updateQuery(request);
        ComicApi comicApi = ApiFactory.create(ComicApi.class);
        final Observable<ComicClassifyResponse> observable = comicApi.query(queryMap)
                .compose(RxTransformers.applySchedulers())
                .flatMap(new ComicClassifyParser(request.filterBean, isNext))
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ComicClassifyResponse>>() {
                    @Override
                    public ObservableSource<? extends ComicClassifyResponse> apply(Throwable throwable) throws Exception {
                        // Only a first page that already has a filter bean is recovered. The
                        // response keeps the filter row above an error tip with the no-network
                        // text, with count 0 and no load-more. Next-page failures and requests
                        // without a filter bean pass the error on.
                        if (null != request.filterBean && !isNext) {
                            ComicClassify comicClassify = new ComicClassify();
                            comicClassify.contentList = new ArrayList<>();
                            comicClassify.contentList.add(0, request.filterBean);
                            comicClassify.contentList.add(new ComicTipBean.ComicErrorTipBean(AppContext.getContext().getString(R.string.no_wifi_network)));
                            return Observable.just(new ComicClassifyResponse(comicClassify, 0, false));
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                });
        return observable;
    }

    private void updateQuery(ComicClassifyRequest request) {
        queryMap.clear();
        queryMap.put("ctype", request.ctype);
        queryMap.put("page", String.valueOf(request.page));
        queryMap.put("count", String.valueOf(request.count));

        // With extra params, each of the three filter keys takes its requestParams value when
        // present and otherwise falls back to the request field. For example, albumTags "x" with
        // requestParams {album_order: "hot", lang: "en"} gives album_tags "x", album_order "hot"
        // and lang "en".
        if (!request.requestParams.isEmpty()) {
            queryMap.put("album_tags", getQueryValue(request, "album_tags", request.albumTags));
            queryMap.put("is_finished", getQueryValue(request, "is_finished", request.isFinished));
            queryMap.put("album_order", getQueryValue(request, "album_order", request.albumOrder));

            for (Map.Entry<String, String> entry : request.requestParams.entrySet()) {
                String key = entry.getKey();
                // The three filter keys are skipped case-insensitively, so the values set above
                // are kept. Every other param is copied as given and can also replace ctype, page
                // or count.
                if (!key.equalsIgnoreCase("album_tags") && !key.equalsIgnoreCase("is_finished") && !key.equalsIgnoreCase("album_order"))
                    queryMap.put(key, entry.getValue());
            }
        } else {
            queryMap.put("album_tags", request.albumTags);
            queryMap.put("is_finished", request.isFinished);
            queryMap.put("album_order", request.albumOrder);
        }
    }

    private String getQueryValue(ComicClassifyRequest data, String key, String old) {
        // The lookup is exact-case, and a key present with a null value yields null rather than
        // old.
        return data.requestParams.containsKey(key) ? data.requestParams.get(key) : old;
    }

    public static class ComicClassifyParser extends ComicParser<ComicAlbum, ComicClassifyResponse> {
        private boolean next;
        private ComicAlbumFilterBean filterBean;

        public ComicClassifyParser(ComicAlbumFilterBean comicAlbumFilterBean, boolean isNext) {
            super(null, null, null, null);
            this.next = isNext;
            this.filterBean = comicAlbumFilterBean;
        }

        @Override
        public ObservableSource<ComicClassifyResponse> apply(JSONObject response) throws Exception {
            ComicClassify comicClassify = new ComicClassify();
            // Album fields may sit under a top-level "result" object; when it is absent, the reply
            // itself is read.
            JSONObject result = response.optJSONObject("result");
            if (null != result)
                response = result;
            boolean loadMore = response.optBoolean("load_more", false);
            JSONArray albumObjects = response.optJSONArray("albums");
            ArrayList<ComicAlbum> albumList = new ArrayList<>();
            if (albumObjects != null) {
                for (int i = 0; i < albumObjects.length(); ++i) {
                    albumList.add(parse(albumObjects.optJSONObject(i)));
                }
            }
            comicClassify.contentList = albumList;
            int albumCount = albumList.size();
            JSONArray contextObject = response.optJSONArray("context");
            ArrayList<CategoryContext> categoryContextList = new ArrayList<>();
            if (contextObject != null) {
                for (int i = 0; i < contextObject.length(); ++i) {
                    categoryContextList.add(new CategoryContext().createFrom(contextObject.optJSONObject(i)));
                }
            }
            comicClassify.categoryList = categoryContextList;
            // Tip and filter items go only into the first page, so later pages hold albums alone.
            if (!next) {
                //add empty tip if content is empty
                if (comicClassify.contentList.isEmpty()) {
                    comicClassify.contentList.add(new ComicTipBean.ComicEmptyTipBean());
                }
                // A filter bean passed in the request is reused, so its rows and selections
                // survive the reload. A new bean is made from the categories only when none was
                // passed and the reply has categories. For example, a first page with no albums,
                // no bean and two categories gives [filter, empty tip] with count 0.
                if (null != filterBean)
                    comicClassify.contentList.add(0, filterBean);
                else if (!comicClassify.categoryList.isEmpty())
                    comicClassify.contentList.add(0, new ComicAlbumFilterBean(comicClassify.categoryList));
            }
            // The count is the album count, taken before the tip and filter are added to the
            // shared list.
            return Observable.just(new ComicClassifyResponse(comicClassify, albumCount, loadMore));
        }

        @Override
        public ComicAlbum parse(JSONObject data) {
            return ComicAlbum.fromJSON(data);
        }
    }
}
