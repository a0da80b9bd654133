/*
 * RefreshPresenter specialized for comic board albums, supplying the refresh and load-more use
 * cases for ComicBoardRequest and ComicBoardResponse. All paging, loading and view updates come
 * from the base class; this type only provides its dependencies.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class ComicBoardRefreshPresenter extends RefreshPresenter<ComicComplexListAlbum, ComicBoardRequest, ComicBoardResponse> {

    @Inject
    public ComicBoardRefreshPresenter(@NonNull ComicBoardRefreshUseCase refreshAlbumListUseCase, @NonNull ComicBoardLoadMoreUseCase loadMoreUseCase) {
        // The first, fourth and fifth base constructor arguments are passed as null; only the two
        // use cases are supplied.
        super(null, refreshAlbumListUseCase, loadMoreUseCase, null, null);
    }
}
