/*
 * Supplies the load-more transformer set from ReadingHistoryTransformerModule through the Dagger
 * Factory interface. get, provideInstance and proxyProvideLoadMoreUseCaseTransformer form a chain
 * that ends in the module method. The last link refuses a null set. create and the public
 * constructor both give a factory bound to one module instance.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ReadingHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
        implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
    /**
     * Each get calls the module method, and that method builds a new LinkedHashSet on every call.
     */
    private final ReadingHistoryTransformerModule module;

    public ReadingHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(ReadingHistoryTransformerModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
        return provideInstance(module);
    }

    /**
     * Static form of get for callers that hold the module but not a factory; it adds nothing
     * beyond the null check further down.
     */
    public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(ReadingHistoryTransformerModule module) {
        return proxyProvideLoadMoreUseCaseTransformer(module);
    }

    public static ReadingHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(ReadingHistoryTransformerModule module) {
        return new ReadingHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module);
    }

    public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideLoadMoreUseCaseTransformer(ReadingHistoryTransformerModule instance) {
        // NonNullChecker raises an error with this message on null. The module method shown
        // returns a set holding exactly one transformer, the invalid card filter.
        return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
