/*
 * Dagger members injector for ReadingHistoryRefreshUseCase, whose only injected method is
 * setTransformers. injectMembers takes a transformer set from the stored provider and passes it on
 * through the static injectSetTransformers. ReadingHistoryRefreshUseCase_Factory also calls that
 * static method directly after constructing the use case.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReadingHistoryRefreshUseCase_MembersInjector
        implements MembersInjector<ReadingHistoryRefreshUseCase> {
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
            AdCardListResponse<Card>>>> observableTransformersProvider;

    public ReadingHistoryRefreshUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
                    AdCardListResponse<Card>>>> observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public void injectMembers(ReadingHistoryRefreshUseCase instance) {
        // Each call runs get() on the provider again, so repeated injection may pass in a
        // different set, depending on how the provider is bound.
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<ReadingHistoryRefreshUseCase> create(
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
                    AdCardListResponse<Card>>>> observableTransformersProvider) {
        return new ReadingHistoryRefreshUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * Passes the set to setTransformers with no checks of its own.
     */
    public static void injectSetTransformers(
            ReadingHistoryRefreshUseCase instance,
            Set<ObservableTransformer<AdCardListResponse<Card>,
                    AdCardListResponse<Card>>> transformers) {
        instance.setTransformers(transformers);
    }

}
