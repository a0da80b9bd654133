/*
 * Wraps the comic favorite network calls as RxJava observables for deleting favorites, disliking,
 * liking and fetching a page of favorites. Each call builds its service through ApiFactory and
 * applies the shared RxTransformers transformer. The delete, dislike and like calls return an
 * empty observable, without calling the server, when their request lacks the ids they need. The
 * page fetch turns the response's result array into beans through ComicFavoriteBean.parseJson and
 * drops entries that fail to parse. The class holds no state, so one instance serves every call
 * within its scope.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.data;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DeleteComicFavoritesRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DislikeComicRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.LikeComicRequest;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.ApiService;
import unnamed.ComicFavoriteListService;
import unnamed.ComicFavoriteService;
import unnamed.RxTransformers;

@UserScope
public class ComicFavoriteRemoteDataSource {

    @Inject
    public ComicFavoriteRemoteDataSource() {
    }

    /**
     * Joins the favorite ids of the deleted beans with ';' into one request argument, e.g. ids a,
     * b and c become "a;b;c", and a single item gives just its id. A null request, a null list or
     * an empty list completes without emitting.
     */
    public Observable<DislikeNewsBean> deleteFavorite(DeleteComicFavoritesRequest deleteComicFavoritesRequest) {
        if (deleteComicFavoritesRequest != null && deleteComicFavoritesRequest.getDeletedComicFavoriteList() != null && !deleteComicFavoritesRequest.getDeletedComicFavoriteList().isEmpty()) {

            List<ComicFavoriteBean> deletedList = deleteComicFavoritesRequest.getDeletedComicFavoriteList();
            // Seeding the builder with the first id lets the loop put the separator before each
            // later id, so the string never starts or ends with ';'.
            StringBuilder builder = new StringBuilder(deletedList.get(0).mFavoriteId);

            for (int i = 1; i < deletedList.size(); i++) {
                builder.append(';');
                builder.append(deletedList.get(i).mFavoriteId);
            }

            return ApiFactory.create(ComicFavoriteService.class).deleteFavorites(builder.toString()).compose(RxTransformers.transformer());
        } else {
            return Observable.empty();
        }
    }

    /**
     * Completes empty without a request when the request or its doc id is null or empty.
     */
    public Observable<DislikeNewsBean> dislikeComic(DislikeComicRequest dislikeComicRequest) {
        if (dislikeComicRequest == null || TextUtils.isEmpty(dislikeComicRequest.getDocId())) {
            return Observable.empty();
        }

        QueryMap qm = QueryMap.newInstance();
        qm.putSafety("docid", dislikeComicRequest.getDocId());
        return ApiFactory.create(ComicFavoriteService.class).dislike(qm).compose(RxTransformers.transformer());
    }

    /**
     * The request argument is not read. The window is passed as currentSize and currentSize +
     * pageSize, e.g. 30 and 30 give 30 and 60.
     */
    public Observable<List<ComicFavoriteBean>> fetchFromServer(ComicFavoriteRequest request, int currentSize, int pageSize) {
        return ApiFactory.create(ComicFavoriteListService.class).getFavoriteList("comic", currentSize, currentSize + pageSize)
                .compose(RxTransformers.transformer())
                .map(new Function<JSONObject, List<ComicFavoriteBean>>() {
                    @Override
                    public List<ComicFavoriteBean> apply(JSONObject jsonObject) throws Exception {
                        List<ComicFavoriteBean> result = new ArrayList<>();
                        // A missing or empty result array yields an empty list rather than an
                        // error. Null elements and beans rejected by parseJson are skipped, so the
                        // list can hold fewer items than the server sent.
                        JSONArray responseArray = jsonObject.optJSONArray("result");
                        if (responseArray != null && responseArray.length() > 0) {
                            for (int localIndex = 0; localIndex < responseArray.length(); localIndex++) {
                                JSONObject itemObject = responseArray.optJSONObject(localIndex);
                                if (itemObject != null) {
                                    ComicFavoriteBean itemBean = ComicFavoriteBean.parseJson(itemObject);
                                    if (itemBean != null) {
                                        result.add(itemBean);
                                    }
                                }
                            }
                        }
                        return result;
                    }
                });
    }

    /**
     * Sends the request type and doc id through the general ApiService like call. Only the doc id
     * is checked: an empty one completes empty, while the type is passed as given.
     */
    public Observable<LikeDocBean> likeComic(LikeComicRequest likeComicRequest) {
        if (likeComicRequest == null || TextUtils.isEmpty(likeComicRequest.getDocId())) {
            return Observable.empty();
        }

        QueryMap qm = QueryMap.newInstance();
        qm.putSafety("type", likeComicRequest.getType());
        qm.putSafety("docid", likeComicRequest.getDocId());

        return ApiFactory.create(ApiService.class).like(qm).compose(RxTransformers.transformer());
    }
}
