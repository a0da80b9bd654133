/*
 * Fetches a comic album's detail by document id. SingleUseCase receives only the two schedulers,
 * and buildUserCaseObservable returns repository.getComicAlbumDetail for the id it is given.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import unnamed.SingleUseCase;

@RefreshScope
public class GetComicDetailUseCase extends SingleUseCase<String, ComicAlbum> {
    private ComicDetailRepository repository;

    public GetComicDetailUseCase(ComicDetailRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<ComicAlbum> buildUserCaseObservable(String docId) {
        return repository.getComicAlbumDetail(docId);
    }
}
