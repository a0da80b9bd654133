/*
 * Dagger module that assembles the test list page's data path: refresh and load-more use cases
 * over TestingOppoListRepository, a read-cache transformer set, and a RefreshPresenter built from
 * these together with ReadCardCacheUseCase. Both use cases run on the @IO and @UI schedulers and
 * get a ProcessCardListTransformer. Most of the bindings it provides are annotated @RefreshScope,
 * and the nested Declarations interface maps the read-cache repository and page presenter
 * interfaces to their test implementations.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.domain.ReadCardCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;
import unnamed.CachedNewsList;
import unnamed.ReadCacheRepository;
import unnamed.RefreshUseCase;

@Module
public class TestOppoModule {

    /**
     * Taken in the constructor, so the module must be created by hand with a context before the
     * subcomponent is built.
     */
    private final Context context;

    public TestOppoModule(Context context) {
        this.context = context;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        // Hands out the same context given to the constructor.
        return context;
    }

    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        // Test data for the page, including the uniqueId used by exposure reports.
        return RefreshData.fromAdTestData();
    }

    @RefreshScope
    @Provides
    public RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideRefreshUseCase(
            TestingOppoListRepository repository,
            @IO Scheduler ioScheduler,
            @UI Scheduler uiScheduler) {
        // The repository is given both schedulers, with @IO passed before @UI.
        RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> useCase = new RefreshUseCase<>(repository, ioScheduler, uiScheduler);
        // Card lists from a refresh pass through ProcessCardListTransformer before reaching the
        // presenter.
        useCase.addTransformer(new ProcessCardListTransformer<>());
        return useCase;
    }

    @RefreshScope
    @Provides
    public BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideLoadMoreUseCase(
            TestingOppoListRepository repository,
            @IO Scheduler ioScheduler,
            @UI Scheduler uiScheduler) {
        // Same construction as the refresh use case but as a plain BaseUseCase, used for loading
        // further pages.
        BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> useCase = new BaseUseCase<>(repository, ioScheduler, uiScheduler);
        useCase.addTransformer(new ProcessCardListTransformer<>());
        return useCase;
    }

    @RefreshScope
    @Provides
    public RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> provideRefreshPresenter(
            ReadCardCacheUseCase cacheUseCase,
            RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> refreshUseCase,
            BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> loadMoreUseCase) {
        // Combines the cache, refresh and load-more use cases and passes null for the last two
        // constructor arguments.
        return new RefreshPresenter<>(cacheUseCase, refreshUseCase, loadMoreUseCase, null, null);
    }

    @RefreshScope
    @Provides
    @ReadCacheUseCaseTransformers
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer() {
        // LinkedHashSet keeps transformers in insertion order, so any later additions run after
        // ProcessCardListTransformer in the order they were added.
        Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new ProcessCardListTransformer<>());
        return transformers;
    }

    /**
     * Abstract bindings that let injection points asking for an interface receive the test
     * implementations.
     */
    @Module
    public interface Declarations {
        @Binds
        ReadCacheRepository<Card> bindReadCacheReporitory(TestingOppoListRepository repository);

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(TestOppoListPresenter presenter);
    }

}
