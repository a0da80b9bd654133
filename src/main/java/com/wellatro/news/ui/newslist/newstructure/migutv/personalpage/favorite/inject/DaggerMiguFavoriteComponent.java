/*
 * Builds the object graph for the favorite movie and TV program pages and fills the two fragments'
 * fields from it. Builder collects a required MiguFavoriteModule and an optional SchedulerModule,
 * and initialize wires every provider once, wrapping each in DoubleCheck so one component hands
 * out a single shared instance per type. Data flows from the remote data source to the repository.
 * The repository and the IO and UI schedulers feed the load-more, get-list, refresh and delete use
 * cases, which feed the refresh presenter and then the favorite presenter. The presenter and the
 * context then feed each adapter and list view, which the inject methods read.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguDeleteFavoriteUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoriteRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoriteRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieAdapter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieFragment;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramAdapter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramFragment;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.IoSchedulerFactory;
import unnamed.UiSchedulerFactory;

/**
 * Instances are only made through Builder.build, since the constructor is private.
 */
public final class DaggerMiguFavoriteComponent implements MiguFavoriteComponent {

    /**
     * Every provider field is assigned once in initialize and memoizes its first result, so both
     * fragments injected by the same component share the repository, presenter and adapters.
     */
    private Provider<MiguFavoriteRepository> miguFavoriteRepositoryProvider;

    private Provider<MiguFavoriteRemoteDataSource> miguFavoriteRemoteDataSourceProvider;

    private Provider<MiguFavoriteGetListUseCase> miguFavoriteGetListUseCaseProvider;

    /**
     * The IO and UI schedulers come from the builder's SchedulerModule and are shared by all four
     * use cases.
     */
    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<MiguFavoriteLoadMoreUseCase> miguFavoriteLoadMoreUseCaseProvider;

    private Provider<MiguFavoriteRefreshUseCase> miguFavoriteRefreshUseCaseProvider;

    private Provider<MiguFavoriteRefreshPresenter> miguFavoriteRefreshPresenterProvider;

    /**
     * The type string and the context come from the MiguFavoriteModule given to the builder.
     */
    private Provider<String> provideTypeProvider;

    private Provider<MiguDeleteFavoriteUseCase> provideMiguDeleteFavoriteUseCaseProvider;

    private Provider<MiguFavoritePresenter> miguFavoritePresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<MiguMovieAdapter> miguMovieAdapterProvider;

    private Provider<MiguMovieRefreshListView> miguMovieRefreshListViewProvider;

    private Provider<MiguTVProgramAdapter> miguTVProgramAdapterProvider;

    private Provider<MiguTVProgramRefreshListView> miguTVProgramRefreshListViewProvider;

    /**
     * Construction goes through Builder, which ensures miguFavoriteModule is set before initialize
     * reads it.
     */
    private DaggerMiguFavoriteComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory receives the current value of the provider fields it depends on,
     * so a field must be assigned before it is passed. Moving the repository assignment below the
     * use cases, for example, would hand them a null provider.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck.provider caches the first get() result, so the data source is created lazily
        // and at most once per component.
        this.miguFavoriteRemoteDataSourceProvider = DoubleCheck.provider(MiguFavoriteRemoteDataSource_Factory.create());
        this.miguFavoriteRepositoryProvider =
                DoubleCheck.provider(
                        MiguFavoriteRepository_Factory.create(miguFavoriteRemoteDataSourceProvider));
        this.provideIoSchedulerProvider =
                DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
        this.provideUiSchedulerProvider =
                DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));
        // The three list use cases receive the same repository and the same scheduler instances.
        this.miguFavoriteLoadMoreUseCaseProvider =
                DoubleCheck.provider(
                        MiguFavoriteLoadMoreUseCase_Factory.create(
                                miguFavoriteRepositoryProvider,
                                provideIoSchedulerProvider,
                                provideUiSchedulerProvider));
        this.miguFavoriteGetListUseCaseProvider =
                DoubleCheck.provider(
                        MiguFavoriteGetListUseCase_Factory.create(
                                miguFavoriteRepositoryProvider,
                                provideIoSchedulerProvider,
                                provideUiSchedulerProvider));
        this.miguFavoriteRefreshUseCaseProvider =
                DoubleCheck.provider(
                        MiguFavoriteRefreshUseCase_Factory.create(
                                miguFavoriteRepositoryProvider,
                                provideIoSchedulerProvider,
                                provideUiSchedulerProvider));
        this.miguFavoriteRefreshPresenterProvider =
                DoubleCheck.provider(
                        MiguFavoriteRefreshPresenter_Factory.create(
                                miguFavoriteRefreshUseCaseProvider,
                                miguFavoriteLoadMoreUseCaseProvider,
                                miguFavoriteGetListUseCaseProvider));
        // The type and the delete use case come from MiguFavoriteModule's @Provides methods,
        // reached through factories that hold the builder's module.
        this.provideTypeProvider =
                DoubleCheck.provider(MiguFavoriteModule_ProvideTypeFactory.create(builder.miguFavoriteModule));
        this.provideMiguDeleteFavoriteUseCaseProvider =
                DoubleCheck.provider(
                        MiguFavoriteModule_ProvideMiguDeleteFavoriteUseCaseFactory.create(
                                builder.miguFavoriteModule,
                                miguFavoriteRepositoryProvider,
                                provideIoSchedulerProvider,
                                provideUiSchedulerProvider));
        // The favorite presenter combines the refresh presenter with the page type and the delete
        // use case. Because it is memoized, both adapters and every injected fragment receive the
        // same presenter.
        this.miguFavoritePresenterProvider =
                DoubleCheck.provider(
                        MiguFavoritePresenter_Factory.create(
                                miguFavoriteRefreshPresenterProvider,
                                provideTypeProvider,
                                provideMiguDeleteFavoriteUseCaseProvider));
        this.provideContextProvider =
                DoubleCheck.provider(MiguFavoriteModule_ProvideContextFactory.create(builder.miguFavoriteModule));
        // Each adapter needs the context and the presenter, and each list view needs the context
        // and its own adapter, so the adapters are wired first.
        this.miguMovieAdapterProvider =
                DoubleCheck.provider(
                        MiguMovieAdapter_Factory.create(
                                provideContextProvider, (Provider) miguFavoritePresenterProvider));
        this.miguMovieRefreshListViewProvider =
                DoubleCheck.provider(
                        MiguMovieRefreshListView_Factory.create(
                                provideContextProvider, miguMovieAdapterProvider));
        this.miguTVProgramAdapterProvider =
                DoubleCheck.provider(
                        MiguTVProgramAdapter_Factory.create(
                                provideContextProvider, (Provider) miguFavoritePresenterProvider));
        this.miguTVProgramRefreshListViewProvider =
                DoubleCheck.provider(
                        MiguTVProgramRefreshListView_Factory.create(
                                provideContextProvider, miguTVProgramAdapterProvider));
    }

    /**
     * Fills a movie fragment's fields; a second call on another fragment reuses the same cached
     * objects.
     */
    @Override
    public void inject(MiguMovieFragment fragment) {
        injectMiguMovieFragment(fragment);
    }

    /**
     * The first get() on the presenter or the list view creates its whole dependency chain.
     * Because the adapter provider is memoized, the adapter set here is the same instance returned
     * to the list view's factory.
     */
    private MiguMovieFragment injectMiguMovieFragment(MiguMovieFragment instance) {
        MiguMovieFragment_MembersInjector.injectPresenter(instance, miguFavoritePresenterProvider.get());
        MiguMovieFragment_MembersInjector.injectListView(instance, miguMovieRefreshListViewProvider.get());
        MiguMovieFragment_MembersInjector.injectAdapter(instance, miguMovieAdapterProvider.get());
        return instance;
    }

    @Override
    public void inject(MiguTVProgramFragment fragment) {
        injectMiguTVProgramFragment(fragment);
    }

    /**
     * Same steps as the movie page, using the TV program list view and adapter.
     */
    private MiguTVProgramFragment injectMiguTVProgramFragment(MiguTVProgramFragment instance) {
        MiguTVProgramFragment_MembersInjector.injectPresenter(instance, miguFavoritePresenterProvider.get());
        MiguTVProgramFragment_MembersInjector.injectListView(
                instance, miguTVProgramRefreshListViewProvider.get());
        MiguTVProgramFragment_MembersInjector.injectAdapter(instance, miguTVProgramAdapterProvider.get());
        return instance;
    }

    public static final class Builder {
        private MiguFavoriteModule miguFavoriteModule;

        private SchedulerModule schedulerModule;

        private Builder() {
        }

        /**
         * Without an explicit SchedulerModule, a new default one is used. A missing
         * MiguFavoriteModule throws IllegalStateException naming that class, because the context,
         * the type and the delete use case have no other source.
         */
        public MiguFavoriteComponent build() {
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerModule();
            }
            if (miguFavoriteModule == null) {
                throw new IllegalStateException(
                        MiguFavoriteModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerMiguFavoriteComponent(this);
        }

        /**
         * Each setter passes its argument through NonNullChecker.checkNotNull before storing it
         * and returns this, so calls can be chained.
         */
        public Builder miguFavoriteModule(MiguFavoriteModule miguFavoriteModule) {
            this.miguFavoriteModule = NonNullChecker.checkNotNull(miguFavoriteModule);
            return this;
        }

        public Builder schedulerModule(SchedulerModule schedulerModule) {
            this.schedulerModule = NonNullChecker.checkNotNull(schedulerModule);
            return this;
        }
    }
}
