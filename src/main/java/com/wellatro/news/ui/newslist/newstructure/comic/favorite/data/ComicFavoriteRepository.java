/*
 * Keeps an in-memory list of comic favorites, each paired with its reading history chapter, in
 * step with the server calls. fetchItemList loads the first 30 items and replaces the list.
 * fetchNextPage asks for 30 more starting at the current list size and appends them, while
 * getItemList only reads the list. Every fetched page passes through
 * QueryComicFavoriteHistoryFunction, which looks up the history for each favorite.
 * deleteComicFavorite and updateReadingHistory change the list in place, so a fetch must run first
 * for paging, deletes or updates to find anything.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DeleteComicFavoritesRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DislikeComicRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.LikeComicRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.UpdateFavoriteReadingHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.UpdateFavoriteReadingHistoryResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;
import unnamed.Logger2;

@UserScope
public class ComicFavoriteRepository implements CardListRepository<ComicFavoriteWithHistoryBean, ComicFavoriteRequest, ComicFavoriteResponse> {
    private final ComicFavoriteRemoteDataSource remoteDataSource;
    /**
     * Set by field injection after construction, so it is null until the members injector runs.
     * Every fetch's history lookup depends on it.
     */
    @Inject
    public ComicReadingHistoryRepository readingHistoryRepository;

    /**
     * Holds every item loaded so far across pages. Its size doubles as the offset for the next
     * page, so removing entries shifts where the next page starts.
     */
    private final List<ComicFavoriteWithHistoryBean> localList = new ArrayList<>();

    @Inject
    public ComicFavoriteRepository(ComicFavoriteRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<ComicFavoriteResponse> fetchItemList(final ComicFavoriteRequest request) {
        // The first page always starts at offset 0 and asks for 30 items.
        return remoteDataSource.fetchFromServer(request, 0, 30)
                .map(new QueryComicFavoriteHistoryFunction())
                .doOnNext(new Consumer<ComicFavoriteResponse>() {
                    @Override
                    public void accept(ComicFavoriteResponse comicFavoriteResponse) throws Exception {
                        // Clearing before adding makes a refresh replace the earlier pages instead
                        // of extending them.
                        localList.clear();
                        localList.addAll(comicFavoriteResponse.itemList);
                    }
                });
    }

    @Override
    public Observable<ComicFavoriteResponse> fetchNextPage(final ComicFavoriteRequest request) {
        // With 30 items already loaded this requests the window from 30 to 60, and the doOnNext
        // below appends the result.
        return remoteDataSource.fetchFromServer(request, localList.size(), 30)
                .map(new QueryComicFavoriteHistoryFunction())
                .doOnNext(new Consumer<ComicFavoriteResponse>() {
                    @Override
                    public void accept(ComicFavoriteResponse response) throws Exception {
                        localList.addAll(response.itemList);
                    }
                });
    }

    @Override
    public Observable<ComicFavoriteResponse> getItemList(ComicFavoriteRequest request) {
        // Reads only the local list and never calls the server, and it passes false as the second
        // flag.
        return Observable.just(new ComicFavoriteResponse(localList, false));
    }

    /**
     * The local list changes only after the server call emits, so an error or an empty completion
     * leaves it untouched.
     */
    public Observable<DislikeNewsBean> deleteComicFavorite(final DeleteComicFavoritesRequest request) {
        return remoteDataSource.deleteFavorite(request)
                .doOnNext(new Consumer<DislikeNewsBean>() {
                    @Override
                    public void accept(DislikeNewsBean dislikeNewsBean) throws Exception {

                        // For each deleted bean this removes at most one local entry: the first
                        // whose favorite bean equals it by album id and the parent comparison. A
                        // bean with no match is ignored.
                        for (ComicFavoriteBean deletedComicBean : request.getDeletedComicFavoriteList()) {
                            Iterator<ComicFavoriteWithHistoryBean> iterator = localList.iterator();
                            while (iterator.hasNext()) {
                                ComicFavoriteWithHistoryBean currentBean = iterator.next();
                                if (currentBean.getComicFavoriteBean().equals(deletedComicBean)) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    public Observable<DislikeNewsBean> dislikeComic(final DislikeComicRequest request) {
        return remoteDataSource.dislikeComic(request);
    }

    public Observable<LikeDocBean> likeComic(final LikeComicRequest request) {
        return remoteDataSource.likeComic(request);
    }

    /**
     * Sets the chapter on the first local entry whose source doc id matches the request. It
     * returns false when nothing matches, including when the list is empty. The work runs at call
     * time, not on subscription.
     */
    public Observable<UpdateFavoriteReadingHistoryResponse> updateReadingHistory(final UpdateFavoriteReadingHistoryRequest request) {
        boolean hasChanged = false;
        for (ComicFavoriteWithHistoryBean comicFavoriteWithHistoryBean : localList) {
            if (TextUtils.equals(comicFavoriteWithHistoryBean.getComicFavoriteBean().mSourceDocId, request.getDocId())) {
                hasChanged = true;
                comicFavoriteWithHistoryBean.setComicChapter(request.getComicChapter());
                break;
            }
        }
        return Observable.just(new UpdateFavoriteReadingHistoryResponse(hasChanged));
    }


    /**
     * Maps a page of beans to a response. As an inner class it reads readingHistoryRepository from
     * the enclosing repository.
     */
    public class QueryComicFavoriteHistoryFunction implements Function<List<ComicFavoriteBean>, ComicFavoriteResponse> {
        private QueryComicFavoriteHistoryFunction() {
        }

        @SuppressLint("CheckResult")
        private List<ComicFavoriteWithHistoryBean> getFavoriteHistoryList(List<ComicFavoriteBean> comicFavoriteBeanList) {
            List<ComicFavoriteWithHistoryBean> result = new ArrayList<>();
            if (comicFavoriteBeanList != null && !comicFavoriteBeanList.isEmpty()) {
                for (ComicFavoriteBean comicFavoriteBean : comicFavoriteBeanList) {
                    if (comicFavoriteBean == null) {
                        continue;
                    }
                    ComicChapter comicChapter = null;
                    try {
                        // blockingFirst waits on the calling thread for each favorite's history in
                        // turn. If it throws, for example when the history source completes empty,
                        // the chapter stays null and the item is still kept.
                        comicChapter = readingHistoryRepository.getAlbumReadingHistory(comicFavoriteBean.mSourceDocId).blockingFirst();
                    } catch (Exception e) {
                        if (Logger2.isDebug()) {
                            Logger2.printStackTrace(e);
                        }
                    }

                    result.add(new ComicFavoriteWithHistoryBean(comicFavoriteBean, comicChapter));
                }

            }
            return result;
        }

        @Override
        public ComicFavoriteResponse apply(List<ComicFavoriteBean> comicFavoriteBeans) throws Exception {
            List<ComicFavoriteWithHistoryBean> result = getFavoriteHistoryList(comicFavoriteBeans);
            // The second argument is true whenever the page produced any item and false for an
            // empty page.
            return new ComicFavoriteResponse(result, !result.isEmpty());
        }
    }

}
