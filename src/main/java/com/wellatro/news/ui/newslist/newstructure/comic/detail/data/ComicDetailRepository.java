/*
 * Holds one comic's album and its chapter catalogue, loaded through ComicDetailRemoteDataSource,
 * and keeps a single growing chapterList in display order. getComicAlbumDetail fetches and caches
 * the album until a non-dummy one is held. fetchItemList puts a page in front of the list, or
 * starts a fresh list after an order change; fetchNextPage appends a page after it, and
 * getItemList replays the held list offline. Each page is de-duplicated against the held list,
 * given the album, merged, and returned as the whole list with head and tail flags. Load the album
 * first: the album given to SetComicIdInChapter and used for bounds is the one held when each
 * fetch is built.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.data;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.RemoveDuplicateChapterFromServerListWithLocalList;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.SetComicIdInChapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.ActivityScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.CardListRepository;

@ActivityScope
public class ComicDetailRepository implements CardListRepository<ComicChapter, ComicCatalogRequest, ComicCatalogResponse>, IComicDetailRepository {

    /**
     * Sent as count on every chapter request and used as the step back from the head on refresh; a
     * head of 25 refreshes ascending from 15.
     */
    private static final int CATEGORY_REFRESH_COUNT = 10;
    /**
     * Starts as the dummy so getComicAlbumDetail can tell that no real album has been loaded yet.
     */
    private ComicAlbum album = ComicAlbum.getDummy();
    private List<ComicChapter> chapterList = new ArrayList<>();
    private ComicDetailRemoteDataSource remoteDataSource;

    @Inject
    public ComicDetailRepository(ComicDetailRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Sets the head and tail flags from the first and last orderNum. Ascending: the head stays
     * open while the first chapter is above 1, and the tail while the last chapter is below the
     * album's newest; descending reverses the ends. For example, ascending 5..14 with newest 20
     * gives true and true, and 1..20 gives false and false. hasMore is used only when album is
     * null.
     */
    private void calculateCanAppendAtHeadAndTail(ComicCatalogResponse catalogResponse) {
        boolean canAppendAtHead;
        boolean canAppendAtTail;
        // With no chapters there is nothing to index, so both directions are closed.
        if (chapterList.isEmpty()) {
            catalogResponse.canAppendMoreAtHead = false;
            catalogResponse.canAppendMoreAtTail = false;
            return;
        }
        if (catalogResponse.isCurrentRequestAscOrder) {
            int listSize = chapterList.size();
            canAppendAtHead = chapterList.get(0).orderNum > 1;
            catalogResponse.canAppendMoreAtHead = canAppendAtHead;
            if (album != null)
                canAppendAtTail = chapterList.get(listSize - 1).orderNum < album.newestChapter.orderNum;
            else
                canAppendAtTail = catalogResponse.hasMore;
            catalogResponse.canAppendMoreAtTail = canAppendAtTail;
        } else {
            int listSize = chapterList.size();
            canAppendAtHead = album != null ? chapterList.get(0).orderNum < album.newestChapter.orderNum
                    : catalogResponse.hasMore;
            canAppendAtTail = chapterList.get(listSize - 1).orderNum > 1;
            catalogResponse.canAppendMoreAtHead = canAppendAtHead;
            catalogResponse.canAppendMoreAtTail = canAppendAtTail;
        }

    }

    /**
     * The next page starts one step past the tail: tail 14 gives 15 ascending and 13 descending.
     * chapterList must be non-empty.
     */
    private int calculateLoadMoreStartPos(boolean isAscendingOrder) {
        int result;
        int lastItemOrderNum = chapterList.get(chapterList.size() - 1).orderNum;
        if (isAscendingOrder)
            result = lastItemOrderNum + 1;
        else
            result = lastItemOrderNum - 1;
        return result;
    }

    /**
     * Chooses the start for a refresh. With an empty list it is picked from the forced chapter or
     * from an album end; otherwise it is one page beyond the head, toward the older or newer end.
     */
    private int calculateRefreshStartPos(boolean isAscendingOrder, int forceOrderNum) {
        if (chapterList.isEmpty()) {
            int startPos;
            if (forceOrderNum > 0) {
                if (isAscendingOrder) {
                    // near the newest chapter: start early enough to fill a whole page
                    if (album != null && album.newestChapter != null &&
                            forceOrderNum > album.newestChapter.orderNum - CATEGORY_REFRESH_COUNT) {
                        // For example, with newest 30 a forced chapter of 25 lies in the last ten,
                        // so the start is 30 - 10 + 1 = 21; the result never goes below 1.
                        startPos = album.newestChapter.orderNum - CATEGORY_REFRESH_COUNT + 1 >= 1 ? album.newestChapter.orderNum - CATEGORY_REFRESH_COUNT + 1 : 1;
                    } else
                        startPos = forceOrderNum;
                } else {
                    // Descending starts below 10 are raised to 10; for example, a forced chapter
                    // of 4 starts at 10, and 15 starts at 15.
                    if (forceOrderNum < CATEGORY_REFRESH_COUNT)
                        startPos = CATEGORY_REFRESH_COUNT;
                    else
                        startPos = forceOrderNum;
                }
                return startPos;
            } else {
                // With no forced chapter, ascending starts at 0 and descending at the newest
                // chapter, or Integer.MAX_VALUE when that is unknown.
                if (isAscendingOrder) {
                    startPos = 0;
                } else {
                    if (album != null && album.newestChapter != null)
                        startPos = album.newestChapter.orderNum;
                    else
                        startPos = Integer.MAX_VALUE;
                }
            }
            return startPos;
        } else {
            int firstItemOrderNum = chapterList.get(0).orderNum;
            int startPos;
            if (isAscendingOrder) {
                // Ascending with a head of 25 starts at 15, and a head of 6 is clamped to 1;
                // descending with a head of 25 starts at 35.
                startPos = firstItemOrderNum - CATEGORY_REFRESH_COUNT >= 1 ? firstItemOrderNum - CATEGORY_REFRESH_COUNT : 1;
            } else {
                startPos = firstItemOrderNum + CATEGORY_REFRESH_COUNT;
            }
            return startPos;
        }
    }

    /**
     * -1 means no forced chapter. The test holds for a descending list that spans the value; for
     * example, first 30 and last 21 contain 25.
     */
    private boolean isForceOrderNumIncludedInLocalList(int forceOrderNum) {
        if (forceOrderNum == -1)
            return false;
        else if (chapterList.isEmpty())
            return false;
        else {
            int firstItemOrderNum = chapterList.get(0).orderNum;
            int lastItemOrderNumNum = chapterList.get(chapterList.size() - 1).orderNum;
            return firstItemOrderNum >= forceOrderNum && lastItemOrderNumNum <= forceOrderNum;
        }
    }

    @Override
    public Observable<ComicAlbum> getComicAlbumDetail(String docid) {
        // Once a real album is cached it is returned without a request. Otherwise the first album
        // of the response is cached, or a new dummy when the list is empty, so the next call
        // fetches again.
        if (!album.isDummy()) {
            return Observable.just(album);
        } else {
            return remoteDataSource.fetchDetail(docid)
                    .flatMap(new Function<AdCardListResponse<ComicAlbum>, ObservableSource<ComicAlbum>>() {
                        @Override
                        public ObservableSource<ComicAlbum> apply(AdCardListResponse<ComicAlbum> comicAlbumAdCardListResponse) {
                            if (comicAlbumAdCardListResponse.itemList.size() > 0) {
                                return Observable.just(comicAlbumAdCardListResponse.itemList.get(0));
                            } else
                                return Observable.just(ComicAlbum.getDummy());
                        }
                    })
                    .doOnNext(new Consumer<ComicAlbum>() {
                        @Override
                        public void accept(ComicAlbum album) {
                            ComicDetailRepository.this.album = album;
                        }
                    });
        }
    }

    @Override
    public Observable<ComicCatalogResponse> fetchItemList(ComicCatalogRequest param) {
        // Clearing sends calculateRefreshStartPos into its empty-list branch, so loading starts
        // from the forced chapter or an album end.
        if (param.changeOrder) {
            chapterList.clear();
        }
        // Computed from the list as it stands before this response is merged.
        int startPos = calculateRefreshStartPos(param.isAscendingOrder, param.forceOrderNum);
        return remoteDataSource.fetchFromServer(param.docId, startPos, CATEGORY_REFRESH_COUNT, param.isAscendingOrder)
                .doOnNext(new RemoveDuplicateChapterFromServerListWithLocalList(chapterList))
                .doOnNext(new SetComicIdInChapter(album))
                .doOnNext(new Consumer<ComicCatalogResponse>() {
                    @Override
                    public void accept(ComicCatalogResponse catalogResponse) throws Exception {
                        // Refresh pages go in front of the head, which matches the start chosen
                        // one page before it.
                        if (!catalogResponse.itemList.isEmpty())
                            chapterList.addAll(0, catalogResponse.itemList);
                        catalogResponse.comicAlbum = album;
                        // The response's page is replaced with every held chapter, so subscribers
                        // receive the full merged list each time.
                        catalogResponse.itemList.clear();
                        catalogResponse.itemList.addAll(chapterList);
                        calculateCanAppendAtHeadAndTail(catalogResponse);
                    }
                });
    }

    @Override
    public Observable<ComicCatalogResponse> fetchNextPage(ComicCatalogRequest param) {
        // Reads the tail, so a fetchItemList that produced chapters must have run first.
        int startPos = calculateLoadMoreStartPos(param.isAscendingOrder);
        return remoteDataSource.fetchNextPage(param.docId, startPos, CATEGORY_REFRESH_COUNT, param.isAscendingOrder)
                .doOnNext(new RemoveDuplicateChapterFromServerListWithLocalList(chapterList))
                .doOnNext(new SetComicIdInChapter(album))
                .doOnNext(new Consumer<ComicCatalogResponse>() {
                    @Override
                    public void accept(ComicCatalogResponse catalogResponse) {
                        // Load-more pages go after the tail, which matches the start one past it.
                        if (!catalogResponse.itemList.isEmpty())
                            chapterList.addAll(catalogResponse.itemList);
                        catalogResponse.comicAlbum = album;
                        catalogResponse.itemList.clear();
                        catalogResponse.itemList.addAll(chapterList);
                        calculateCanAppendAtHeadAndTail(catalogResponse);
                    }
                });
    }

    @Override
    public Observable<ComicCatalogResponse> getItemList(ComicCatalogRequest param) {
        // Wraps the held list itself with start 0 and hasMore false; the direction comes from the
        // request, so the flags are right only if it matches the stored order.
        ComicCatalogResponse catalogResponse = new ComicCatalogResponse(chapterList, 0, false);
        catalogResponse.isCurrentRequestAscOrder = param.isAscendingOrder;
        calculateCanAppendAtHeadAndTail(catalogResponse);
        return Observable.just(catalogResponse);
    }


    private void removeDuplicateAndAddToLocalList(List<ComicChapter> chapters, boolean isLoadMore) {
    }
}
