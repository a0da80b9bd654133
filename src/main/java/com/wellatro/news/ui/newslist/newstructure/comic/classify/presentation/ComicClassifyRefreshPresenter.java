/*
 * Presenter for the refreshable comic album list of a classify page. It is built on the shared
 * RefreshPresenter, with comic albums as items and the classify request and response types.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class ComicClassifyRefreshPresenter
        extends RefreshPresenter<ComicAlbum, ComicClassifyRequest, ComicClassifyResponse> {

    @Inject
    public ComicClassifyRefreshPresenter(@NonNull ComicClassifyRefreshUseCase ccruc, @NonNull ComicClassifyLoadMoreUseCase cclmuc) {
        // Only the refresh and load-more use cases are supplied. The first, fourth and fifth
        // RefreshPresenter constructor arguments are passed as null.
        super(null, ccruc, cclmuc, null, null);
    }

}
