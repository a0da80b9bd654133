/*
 * Dagger members injector that completes a ReadingHistoryLoadMoreUseCase after construction by
 * calling its setTransformers method. injectMembers takes a fresh transformer set from the
 * provider on each call. The static injectSetTransformers takes a set directly, and it is the path
 * the factory uses.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReadingHistoryLoadMoreUseCase_MembersInjector
        implements MembersInjector<ReadingHistoryLoadMoreUseCase> {
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
            AdCardListResponse<Card>>>> observableTransformersProvider;

    public ReadingHistoryLoadMoreUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
                    AdCardListResponse<Card>>>> observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public void injectMembers(ReadingHistoryLoadMoreUseCase instance) {
        // Calling this twice on the same instance calls setTransformers twice, and what that does
        // depends on the base class.
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<ReadingHistoryLoadMoreUseCase> create(
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
                    AdCardListResponse<Card>>>> observableTransformersProvider) {
        return new ReadingHistoryLoadMoreUseCase_MembersInjector(observableTransformersProvider);
    }

    public static void injectSetTransformers(
            ReadingHistoryLoadMoreUseCase instance,
            Set<ObservableTransformer<AdCardListResponse<Card>,
                    AdCardListResponse<Card>>> transformers) {
        instance.setTransformers(transformers);
    }

}
