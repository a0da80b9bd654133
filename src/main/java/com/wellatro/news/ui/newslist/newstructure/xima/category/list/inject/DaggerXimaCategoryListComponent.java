/*
 * Assembles the object graph for the category album list screen: data source, repository, refresh
 * and load-more use cases, refresh presenter, list presenter, adapter and list view. It then
 * injects the presenter, list view and adapter into a fragment. The Builder collects the two
 * modules, the constructor runs initialize to wire every provider, and inject reads from those
 * providers. Each provider is wrapped in DoubleCheck, so within one component every binding is
 * created at most once, on its first get, and then reused.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.data.XimaCategoryListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.data.XimaCategoryListRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.data.XimaCategoryListRepository;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.data.XimaCategoryListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshPresenter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

public final class DaggerXimaCategoryListComponent implements XimaCategoryListComponent {

    private Provider<Context> provideContextProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<XimaCategoryListRemoteDataSource> ximaCategoryListRemoteDataSourceProvider;

    private Provider<XimaCategoryListRepository> ximaCategoryListRepositoryProvider;

    private Provider<XimaCategoryListRefreshUseCase> ximaCategoryListRefreshUseCaseProvider;

    private Provider<XimaCategoryListLoadMoreUseCase> ximaCategoryListLoadMoreUseCaseProvider;

    private Provider<XimaCategoryListRefreshPresenter> ximaCategoryListRefreshPresenterProvider;

    /**
     * Supplies the category id held by XimaCategoryListModule; in initialize the list presenter is
     * its only consumer.
     */
    private Provider<String> provideCategoryIdProvider;

    private Provider<XimaCategoryListPresenter> ximaCategoryListPresenterProvider;

    private Provider<XimaCategoryListAdapter> ximaCategoryListAdapterProvider;

    private Provider<XimaCategoryListRefreshListView> ximaCategoryListRefreshListViewProvider;

    /**
     * Entry point. XimaCategoryListModule must be set on the returned builder before build is
     * called, or build throws IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The remote data source has no dependencies, so the chain starts here and the repository
        // wraps it.
        this.ximaCategoryListRemoteDataSourceProvider =
                DoubleCheck.provider(XimaCategoryListRemoteDataSource_Factory.create());

        this.ximaCategoryListRepositoryProvider =
                DoubleCheck.provider(
                        XimaCategoryListRepository_Factory.create(ximaCategoryListRemoteDataSourceProvider));

        // Both schedulers come from the builder's SchedulerModule, which build sets to a new
        // instance when none was given.
        this.provideIoSchedulerProvider =
                DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));

        this.provideUiSchedulerProvider =
                DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));

        // The refresh and load-more use cases share the same repository and scheduler providers,
        // so both receive the same cached repository instance.
        this.ximaCategoryListRefreshUseCaseProvider =
                DoubleCheck.provider(
                        XimaCategoryListRefreshUseCase_Factory
                                .create(
                                        ximaCategoryListRepositoryProvider,
                                        provideIoSchedulerProvider,
                                        provideUiSchedulerProvider));

        this.ximaCategoryListLoadMoreUseCaseProvider =
                DoubleCheck.provider(
                        XimaCategoryListLoadMoreUseCase_Factory
                                .create(
                                        ximaCategoryListRepositoryProvider,
                                        provideIoSchedulerProvider,
                                        provideUiSchedulerProvider));

        // Combines the providers of both use cases into the refresh presenter factory.
        this.ximaCategoryListRefreshPresenterProvider =
                DoubleCheck.provider(
                        XimaCategoryListRefreshPresenter_Factory
                                .create(
                                        ximaCategoryListRefreshUseCaseProvider,
                                        ximaCategoryListLoadMoreUseCaseProvider));

        // Context and category id are read from the required XimaCategoryListModule. Their
        // factories throw NullPointerException on get if the module returns null.
        this.provideContextProvider =
                DoubleCheck.provider(XimaCategoryListModule_ProvideContextFactory.create(builder.ximaCategoryListModule));

        this.provideCategoryIdProvider =
                DoubleCheck.provider(XimaCategoryListModule_ProvideCategoryIdFactory.create(builder.ximaCategoryListModule));

        // The list presenter depends on the refresh presenter and the category id. The adapter in
        // turn depends on the context and this presenter.
        this.ximaCategoryListPresenterProvider =
                DoubleCheck.provider(
                        XimaCategoryListPresenter_Factory
                                .create(ximaCategoryListRefreshPresenterProvider, provideCategoryIdProvider));

        this.ximaCategoryListAdapterProvider =
                DoubleCheck.provider(
                        XimaCategoryListAdapter_Factory
                                .create(provideContextProvider, ximaCategoryListPresenterProvider));

        // Because the adapter provider caches its instance, any adapter the list view obtains from
        // it is the same one injected into the fragment.
        this.ximaCategoryListRefreshListViewProvider =
                DoubleCheck.provider(
                        XimaCategoryListRefreshListView_Factory
                                .create(provideContextProvider, ximaCategoryListAdapterProvider));
    }

    /**
     * The presenter, list view and adapter are fetched through the cached providers, so repeated
     * injections from the same component hand out the same three objects.
     */
    private XimaCategoryListFragment injectXimaCategoryListFragment(XimaCategoryListFragment instance) {
        XimaCategoryListFragment_MembersInjector
                .injectPresenter(instance, ximaCategoryListPresenterProvider.get());
        XimaCategoryListFragment_MembersInjector
                .injectListView(instance, ximaCategoryListRefreshListViewProvider.get());
        XimaCategoryListFragment_MembersInjector
                .injectAdapter(instance, ximaCategoryListAdapterProvider.get());
        return instance;
    }

    @Override
    public void inject(XimaCategoryListFragment fragment) {
        injectXimaCategoryListFragment(fragment);
    }


    /**
     * Private, so components are only created by Builder.build, after the modules are checked.
     */
    private DaggerXimaCategoryListComponent(Builder builder) {
        initialize(builder);
    }

    public static final class Builder {
        private SchedulerModule schedulerModule;

        private XimaCategoryListModule ximaCategoryListModule;

        private Builder() {
        }

        /**
         * SchedulerModule is optional and gets a default. XimaCategoryListModule is mandatory
         * because it carries the context and category id, which no default can supply.
         */
        public XimaCategoryListComponent build() {
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerModule();
            }
            if (ximaCategoryListModule == null) {
                throw new IllegalStateException(
                        XimaCategoryListModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerXimaCategoryListComponent(this);
        }

        public Builder schedulerModule(SchedulerModule schedulerModule) {
            // A null argument is rejected at once with NullPointerException, so a bad module
            // surfaces here rather than in initialize.
            this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
            return this;
        }

        /**
         * Must be called before build; calling it twice keeps the last module.
         */
        public Builder ximaCategoryListModule(XimaCategoryListModule ximaCategoryListModule) {
            this.ximaCategoryListModule = Preconditions.checkNotNull(ximaCategoryListModule);
            return this;
        }
    }
}
