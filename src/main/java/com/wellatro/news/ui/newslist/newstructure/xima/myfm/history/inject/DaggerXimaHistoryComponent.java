/*
 * Wires the history screen's objects together and fills a XimaHistoryFragment's injected fields. A
 * Builder collects a SchedulerModule and a required XimaHistoryModule, and the constructor hands
 * it to initialize. initialize builds one chain of providers: the remote data source feeds the
 * repository, and the repository plus the IO and UI schedulers feed the refresh and load-more use
 * cases, which feed the refresh presenter and then the page presenter. Separately, the module's
 * Context and MediaReportElement feed the adapter and the list view. Every provider is wrapped in
 * DoubleCheck, so each object is built once per component, on first use, and then shared.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.inject;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data.XimaHistoryRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data.XimaHistoryRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data.XimaHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data.XimaHistoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshPresenter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.IoSchedulerFactory;
import unnamed.UiSchedulerFactory;

public final class DaggerXimaHistoryComponent implements XimaHistoryComponent {
    private Provider<Context> provideContextProvider;

    private Provider<MediaReportElement> provideMediaReportElementProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<XimaHistoryRemoteDataSource> ximaHistoryRemoteDataSourceProvider;

    private Provider<XimaHistoryRepository> ximaHistoryRepositoryProvider;

    private Provider<XimaHistoryRefreshUseCase> ximaHistoryRefreshUseCaseProvider;

    private Provider<XimaHistoryLoadMoreUseCase> ximaHistoryLoadMoreUseCaseProvider;

    private Provider<XimaHistoryRefreshPresenter> ximaHistoryRefreshPresenterProvider;

    private Provider<XimaHistoryPresenter> ximaHistoryPresenterProvider;

    private Provider<XimaHistoryAdapter> ximaHistoryAdapterProvider;

    private Provider<XimaHistoryRefreshListView> ximaHistoryRefreshListViewProvider;

    /**
     * Private so that instances only come from Builder.build, which has already checked that the
     * history module is present.
     */
    private DaggerXimaHistoryComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point: call the module setters, then build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider field must be assigned before it is passed to a later factory, because
     * create() receives the field's current value. Moving the repository line below the use-case
     * lines, for example, would hand those factories null. DoubleCheck.provider memoizes, so both
     * use cases receive one shared repository instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.ximaHistoryRemoteDataSourceProvider =
                DoubleCheck.provider(XimaHistoryRemoteDataSource_Factory.create());
        this.ximaHistoryRepositoryProvider =
                DoubleCheck.provider(
                        XimaHistoryRepository_Factory.create(ximaHistoryRemoteDataSourceProvider));
        // Both schedulers come from the same SchedulerModule, which build() supplies by default
        // when none was set.
        this.provideIoSchedulerProvider =
                DoubleCheck.provider(IoSchedulerFactory.provideIoScheduler(builder.schedulerModule));
        this.provideUiSchedulerProvider =
                DoubleCheck.provider(UiSchedulerFactory.provideUiScheduler(builder.schedulerModule));
        this.ximaHistoryRefreshUseCaseProvider =
                DoubleCheck.provider(
                        XimaHistoryRefreshUseCase_Factory.create(
                                ximaHistoryRepositoryProvider,
                                provideIoSchedulerProvider,
                                provideUiSchedulerProvider));
        this.ximaHistoryLoadMoreUseCaseProvider =
                DoubleCheck.provider(
                        XimaHistoryLoadMoreUseCase_Factory.create(
                                ximaHistoryRepositoryProvider,
                                provideIoSchedulerProvider,
                                provideUiSchedulerProvider));
        this.ximaHistoryRefreshPresenterProvider =
                DoubleCheck.provider(
                        XimaHistoryRefreshPresenter_Factory.create(
                                ximaHistoryRefreshUseCaseProvider, ximaHistoryLoadMoreUseCaseProvider));
        this.ximaHistoryPresenterProvider =
                DoubleCheck.provider(
                        XimaHistoryPresenter_Factory.create(ximaHistoryRefreshPresenterProvider));
        // One memoized Context is shared by the adapter and the list view, so both are built
        // against the same object returned by the module.
        this.provideContextProvider =
                DoubleCheck.provider(XimaHistoryModule_ProvideContextFactory.create(builder.ximaHistoryModule));
        this.provideMediaReportElementProvider =
                DoubleCheck.provider(XimaHistoryModule_ProvideMediaReportElementFactory.create(builder.ximaHistoryModule));
        // Because this provider is memoized, the adapter handed to the list view factory is the
        // same instance that is injected into the fragment.
        this.ximaHistoryAdapterProvider =
                DoubleCheck.provider(XimaHistoryAdapter_Factory.create(provideContextProvider,provideMediaReportElementProvider));
        this.ximaHistoryRefreshListViewProvider =
                DoubleCheck.provider(XimaHistoryRefreshListView_Factory.create(provideContextProvider, ximaHistoryAdapterProvider));
    }

    /**
     * Pulls each object from its provider and writes it into the fragment. The first call triggers
     * construction of the whole presenter chain, and a second call on the same component injects
     * the same instances again.
     */
    private XimaHistoryFragment injectXimaHistoryFragment(XimaHistoryFragment instance) {
        XimaHistoryFragment_MembersInjector.injectPresenter(
                instance, ximaHistoryPresenterProvider.get());
        XimaHistoryFragment_MembersInjector.injectListView(
                instance, ximaHistoryRefreshListViewProvider.get());
        XimaHistoryFragment_MembersInjector.injectAdapter(
                instance, ximaHistoryAdapterProvider.get());
        return instance;
    }

    @Override
    public void inject(XimaHistoryFragment ximaHistoryFragment) {
        injectXimaHistoryFragment(ximaHistoryFragment);
    }

    /**
     * Holds the modules until build(); the setters return the builder for chaining.
     */
    public static final class Builder {
        private SchedulerModule schedulerModule;

        private XimaHistoryModule ximaHistoryModule;

        private Builder() {
        }

        /**
         * SchedulerModule is optional and defaults to a new instance. XimaHistoryModule has no
         * default because its Context and MediaReportElement come from the caller, so build()
         * throws IllegalStateException naming that class when it is missing.
         */
        public XimaHistoryComponent build() {
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerModule();
            }
            if (ximaHistoryModule == null) {
                throw new IllegalStateException(
                        XimaHistoryModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerXimaHistoryComponent(this);
        }

        /**
         * Passes the module through NonNullChecker.checkNotNull before storing it, replacing any
         * earlier value.
         */
        public Builder schedulerModule(SchedulerModule schedulerModule) {
            this.schedulerModule = NonNullChecker.checkNotNull(schedulerModule);
            return this;
        }

        public Builder ximaHistoryModule(XimaHistoryModule ximaHistoryModule) {
            this.ximaHistoryModule = NonNullChecker.checkNotNull(ximaHistoryModule);
            return this;
        }
    }
}
