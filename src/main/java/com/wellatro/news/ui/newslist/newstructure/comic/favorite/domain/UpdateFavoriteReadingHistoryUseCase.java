/*
 * Turns a reading-history update request into an Observable by handing it straight to
 * ComicFavoriteRepository.updateReadingHistory. The two schedulers given to the constructor go on
 * to BaseUseCase, and buildUserCaseObservable is the hook that supplies the stream.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import com.wellatro.thor.domain.BaseUseCase;

@RefreshScope
public class UpdateFavoriteReadingHistoryUseCase extends BaseUseCase<UpdateFavoriteReadingHistoryRequest, UpdateFavoriteReadingHistoryResponse> {
    /**
     * The source of every update stream; it is set once in the constructor and never replaced.
     */
    private final ComicFavoriteRepository repository;

    /**
     * 构造器
     *
     * @param repository     {@link ComicFavoriteRepository}
     * @param threadExecutor {@link Scheduler}
     */
    @Inject
    public UpdateFavoriteReadingHistoryUseCase(ComicFavoriteRepository repository, Scheduler threadExecutor, Scheduler postExecutionScheduler) {
        super(threadExecutor, postExecutionScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<UpdateFavoriteReadingHistoryResponse> buildUserCaseObservable(UpdateFavoriteReadingHistoryRequest why) {
        // No mapping or error handling is added here, so whatever the repository emits or fails
        // with is passed on unchanged as this use case's stream.
        return repository.updateReadingHistory(why);
    }
}
