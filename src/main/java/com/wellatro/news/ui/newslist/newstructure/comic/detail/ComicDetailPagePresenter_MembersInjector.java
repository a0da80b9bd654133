/*
 * Fills the three public use-case fields of an existing ComicDetailPagePresenter. injectMembers
 * takes one value from each provider per call and assigns it through static setters, which the
 * factory also calls directly after construction, so both paths write the fields the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.GetComicDetailUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DislikeComicUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.LikeComicUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicDetailPagePresenter_MembersInjector
        implements MembersInjector<ComicDetailPagePresenter> {
    private final Provider<GetComicDetailUseCase> getComicDetailUseCaseProvider;

    private final Provider<LikeComicUseCase> likeComicUseCaseProvider;

    private final Provider<DislikeComicUseCase> dislikeComicUseCaseProvider;

    public ComicDetailPagePresenter_MembersInjector(
            Provider<GetComicDetailUseCase> getComicDetailUseCaseProvider,
            Provider<LikeComicUseCase> likeComicUseCaseProvider,
            Provider<DislikeComicUseCase> dislikeComicUseCaseProvider) {
        this.getComicDetailUseCaseProvider = getComicDetailUseCaseProvider;
        this.likeComicUseCaseProvider = likeComicUseCaseProvider;
        this.dislikeComicUseCaseProvider = dislikeComicUseCaseProvider;
    }

    /**
     * Calling this again reads the providers again and overwrites the fields, replacing the use
     * cases the presenter calls afterward.
     */
    @Override
    public void injectMembers(ComicDetailPagePresenter instance) {
        injectGetComicDetailUseCase(instance, getComicDetailUseCaseProvider.get());
        injectLikeComicUseCase(instance, likeComicUseCaseProvider.get());
        injectDislikeComicUseCase(instance, dislikeComicUseCaseProvider.get());
    }

    public static MembersInjector<ComicDetailPagePresenter> create(
            Provider<GetComicDetailUseCase> getComicDetailUseCaseProvider,
            Provider<LikeComicUseCase> likeComicUseCaseProvider,
            Provider<DislikeComicUseCase> dislikeComicUseCaseProvider) {
        return new ComicDetailPagePresenter_MembersInjector(
                getComicDetailUseCaseProvider,
                likeComicUseCaseProvider,
                dislikeComicUseCaseProvider);
    }

    /**
     * Plain field write with no null check; fetchComicDetail calls this field directly, so it must
     * be set before the presenter's create runs.
     */
    public static void injectGetComicDetailUseCase(
            ComicDetailPagePresenter instance,
            GetComicDetailUseCase getComicDetailUseCase) {
        instance.getComicDetailUseCase = getComicDetailUseCase;
    }

    /**
     * Same plain assignment; likeComic reads this field on each like request.
     */
    public static void injectLikeComicUseCase(
            ComicDetailPagePresenter instance, LikeComicUseCase likeComicUseCase) {
        instance.likeComicUseCase = likeComicUseCase;
    }

    /**
     * Same plain assignment; dislikeComic reads this field on each dislike request.
     */
    public static void injectDislikeComicUseCase(
            ComicDetailPagePresenter instance,
            DislikeComicUseCase dislikeComicUseCase) {
        instance.dislikeComicUseCase = dislikeComicUseCase;
    }
}
