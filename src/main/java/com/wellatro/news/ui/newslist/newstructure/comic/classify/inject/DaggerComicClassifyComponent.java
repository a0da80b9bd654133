/*
 * Wires the comic classify screen's object graph and injects it into ComicClassifyFragment. The
 * Builder collects the two modules, and the constructor calls initialize once to chain factories
 * from the data source through the repository, schedulers, use cases and presenters up to the
 * adapter and list view. Every link is wrapped in DoubleCheck, so one component hands out a single
 * instance of each. inject then reads the presenter, list view and adapter providers and sets them
 * on the fragment, so the fragment and list view draw on the same memoized adapter provider.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.data.ComicClassifyRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.data.ComicClassifyRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.data.ComicClassifyRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.data.ComicClassifyRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshPresenter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

public final class DaggerComicClassifyComponent implements ComicClassifyComponent {
    /**
     * Each provider field is assigned only in initialize and is DoubleCheck-wrapped, so each one
     * is a singleton per component.
     */
    private Provider<ComicClassifyRemoteDataSource> comicClassifyRemoteDataSourceProvider;

    private Provider<ComicClassifyRepository> comicClassifyRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ComicClassifyRefreshUseCase> comicClassifyRefreshUseCaseProvider;

    private Provider<ComicClassifyLoadMoreUseCase> comicClassifyLoadMoreUseCaseProvider;

    private Provider<ComicClassifyRefreshPresenter> comicClassifyRefreshPresenterProvider;

    private Provider<ComicClassifyPresenter> comicClassifyPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<ComicClassifyAdapter> comicClassifyAdapterProvider;

    private Provider<ComicClassifyRefreshListView> comicClassifyRefreshListViewProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked for the
     * required module.
     */
    private DaggerComicClassifyComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each factory receives provider fields assigned on earlier lines, so
     * moving a line above its dependencies would hand that factory a null provider. The scheduler
     * providers read builder.schedulerModule and the context provider reads
     * builder.comicClassifyModule, and build() guarantees both are set.
     */
    private void initialize(final Builder builder) {
        this.comicClassifyRemoteDataSourceProvider = DoubleCheck.provider(ComicClassifyRemoteDataSource_Factory.create());
        this.comicClassifyRepositoryProvider = DoubleCheck.provider(ComicClassifyRepository_Factory.create(comicClassifyRemoteDataSourceProvider));
        // IoSchedulerFactory and UiSchedulerFactory both read the same SchedulerModule instance
        // held by the builder.
        this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
        this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));
        this.comicClassifyRefreshUseCaseProvider = DoubleCheck.provider(ComicClassifyRefreshUseCase_Factory.create(comicClassifyRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
        this.comicClassifyLoadMoreUseCaseProvider = DoubleCheck.provider(ComicClassifyLoadMoreUseCase_Factory.create(comicClassifyRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
        // Both use cases were built on the same memoized repository provider, so the refresh
        // presenter's two use cases share one repository instance.
        this.comicClassifyRefreshPresenterProvider = DoubleCheck.provider(ComicClassifyRefreshPresenter_Factory.create(comicClassifyRefreshUseCaseProvider, comicClassifyLoadMoreUseCaseProvider));
        this.comicClassifyPresenterProvider = DoubleCheck.provider(ComicClassifyPresenter_Factory.create(comicClassifyRefreshPresenterProvider));
        this.provideContextProvider = DoubleCheck.provider(ComicClassifyModule_ProvideContextFactory.create(builder.comicClassifyModule));
        // The adapter and list view share provideContextProvider, and the list view gets the
        // adapter provider itself, so it resolves to the same adapter the fragment is given.
        this.comicClassifyAdapterProvider = DoubleCheck.provider(ComicClassifyAdapter_Factory.create(comicClassifyPresenterProvider, provideContextProvider));
        this.comicClassifyRefreshListViewProvider = DoubleCheck.provider(ComicClassifyRefreshListView_Factory.create(provideContextProvider, comicClassifyAdapterProvider));
    }

    @Override
    public void inject(ComicClassifyFragment comicClassifyFragment) {
        injectComicClassifyFragment(comicClassifyFragment);
    }

    /**
     * Calling inject twice, or on two fragments, sets the same presenter, list view and adapter
     * objects, because every provider here is memoized for the component.
     */
    private ComicClassifyFragment injectComicClassifyFragment(ComicClassifyFragment instance) {
        ComicClassifyFragment_MembersInjector.injectPresenter(instance, comicClassifyPresenterProvider.get());
        ComicClassifyFragment_MembersInjector.injectListView(instance, comicClassifyRefreshListViewProvider.get());
        ComicClassifyFragment_MembersInjector.injectAdapter(instance, comicClassifyAdapterProvider.get());
        return instance;
    }

    public static final class Builder {
        private ComicClassifyModule comicClassifyModule;

        private SchedulerModule schedulerModule;

        private Builder() {
        }

        /**
         * A missing SchedulerModule is replaced with a default one. ComicClassifyModule has no
         * default, so build() throws IllegalStateException when it was never set.
         */
        public ComicClassifyComponent build() {
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerModule();
            }
            if (comicClassifyModule == null) {
                throw new IllegalStateException(ComicClassifyModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerComicClassifyComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws right away on null, so a null module is caught here
         * rather than in build().
         */
        public Builder comicClassifyModule(ComicClassifyModule comicClassifyModule) {
            this.comicClassifyModule = Preconditions.checkNotNull(comicClassifyModule);
            return this;
        }

        /**
         * Optional: if this is never called, build() creates a default SchedulerModule.
         */
        public Builder schedulerModule(SchedulerModule schedulerModule) {
            this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
            return this;
        }
    }
}
