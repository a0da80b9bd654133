/*
 * Wires the discovery screen's object graph and injects it into MyDiscoveryFragment. initialize
 * builds two provider chains. The first runs from the remote data source to the repository, then
 * to the refresh use case (with IO and UI schedulers), the refresh presenter and the presenter.
 * The second runs from the context to the view adapter and then to the list view. Every provider
 * is wrapped in DoubleCheck, so each object is made once per component and shared; the adapter
 * given to the fragment is the same one inside its list view. The Builder must receive a
 * MyDiscoveryModule before build(), while the scheduler module falls back to a new default.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.data.MyDiscoveryRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.data.MyDiscoveryRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.data.MyDiscoveryRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.data.MyDiscoveryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.DiscoveryRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.DiscoveryRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryFragment;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryViewAdapter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

public final class DaggerMyDiscoveryComponent implements MyDiscoveryComponent {

    /**
     * Cached, so the repository and anything else in this component share one data source.
     */
    private Provider<MyDiscoveryRemoteDataSource> myDiscoveryRemoteDataSourceProvider;

    private Provider<MyDiscoveryRepository> myDiscoveryRepositoryProvider;

    /**
     * Assigned after the scheduler providers in initialize, because its factory captures them.
     */
    private Provider<MyDiscoveryRefreshUseCase> myDiscoveryRefreshUseCaseProvider;

    /**
     * Fed from the builder's SchedulerModule; becomes the use case's work-thread scheduler.
     */
    private Provider<Scheduler> provideIoSchedulerProvider;

    /**
     * Fed from the same SchedulerModule; becomes the use case's post-thread scheduler.
     */
    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<MyDiscoveryRefreshPresenter> myDiscoveryRefreshPresenterProvider;

    private Provider<MyDiscoveryPresenter> myDiscoveryPresenterProvider;

    /**
     * Comes from the required MyDiscoveryModule and is shared by the adapter and the list view.
     */
    private Provider<Context> provideContextProvider;

    private Provider<MyDiscoveryViewAdapter> myDiscoveryViewAdapterProvider;

    /**
     * Built from the same cached context and adapter providers that fragment injection uses.
     */
    private Provider<DiscoveryRefreshListView> discoveryRefreshListViewProvider;

    /**
     * Private, so instances come only through Builder.build(), which checks the modules first.
     */
    private DaggerMyDiscoveryComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory stores the provider objects it is handed. A provider must
     * be assigned before a later line passes it on; passing a field that is still null would leave
     * that factory with nothing to resolve. DoubleCheck.provider caches the first value its
     * factory returns, so repeated get() calls on one component return one instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.myDiscoveryRemoteDataSourceProvider =
                DoubleCheck.provider(MyDiscoveryRemoteDataSource_Factory.create());
        this.myDiscoveryRepositoryProvider =
                DoubleCheck.provider(
                        MyDiscoveryRepository_Factory.create(
                                myDiscoveryRemoteDataSourceProvider));
        this.provideIoSchedulerProvider =
                DoubleCheck.provider(
                        IoSchedulerFactory.create(builder.schedulerModule));
        this.provideUiSchedulerProvider =
                DoubleCheck.provider(
                        UiSchedulerFactory.create(builder.schedulerModule));
        // Scheduler providers are passed IO first, then UI, to match the factory's threadScheduler
        // and postThreadScheduler parameters.
        this.myDiscoveryRefreshUseCaseProvider =
                DoubleCheck.provider(
                        MyDiscoveryRefreshUseCase_Factory.create(
                                myDiscoveryRepositoryProvider,
                                provideIoSchedulerProvider,
                                provideUiSchedulerProvider));
        this.myDiscoveryRefreshPresenterProvider =
                DoubleCheck.provider(
                        MyDiscoveryRefreshPresenter_Factory.create(
                                myDiscoveryRefreshUseCaseProvider));
        this.myDiscoveryPresenterProvider =
                DoubleCheck.provider(
                        MyDiscoveryPresenter_Factory.create(
                                myDiscoveryRefreshPresenterProvider));
        // Backed by the builder's module; its factory fails on a null context instead of passing
        // it on.
        this.provideContextProvider =
                DoubleCheck.provider(
                        MyDiscoveryModule_ProvideContextFactory.create(
                                builder.myDiscoveryModule));
        this.myDiscoveryViewAdapterProvider =
                DoubleCheck.provider(
                        MyDiscoveryViewAdapter_Factory.create(provideContextProvider));
        // Receives the cached adapter provider, so the list view and the fragment's adapter field
        // refer to the same adapter.
        this.discoveryRefreshListViewProvider =
                DoubleCheck.provider(
                        DiscoveryRefreshListView_Factory.create(
                                provideContextProvider, myDiscoveryViewAdapterProvider));
    }

    @Override
    public void inject(MyDiscoveryFragment fragment) {
        injectMyDiscoveryFragment(fragment);
    }

    /**
     * Fills the three fragment fields in order: presenter, list view, adapter. The first get() on
     * each provider builds the object and any objects it depends on, and later calls on the same
     * component reuse them. Injecting a second fragment with this component therefore shares these
     * instances.
     */
    private MyDiscoveryFragment injectMyDiscoveryFragment(MyDiscoveryFragment instance) {
        MyDiscoveryFragment_MembersInjector.injectPresenter(instance, myDiscoveryPresenterProvider.get());
        MyDiscoveryFragment_MembersInjector.injectListView(instance, discoveryRefreshListViewProvider.get());
        MyDiscoveryFragment_MembersInjector.injectAdapter(instance, myDiscoveryViewAdapterProvider.get());
        return instance;
    }

    public static final class Builder {
        private MyDiscoveryModule myDiscoveryModule;

        private SchedulerModule schedulerModule;

        private Builder() {
        }

        /**
         * The scheduler module is optional and gets a default here. A missing MyDiscoveryModule
         * fails with IllegalStateException, since the context provider depends on it. Each call
         * creates a new component with its own set of cached objects.
         */
        public MyDiscoveryComponent build() {
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerModule();
            }
            if (myDiscoveryModule == null) {
                throw new IllegalStateException(MyDiscoveryModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyDiscoveryComponent(this);
        }

        /**
         * Passes the module through NonNullChecker.checkNotNull before storing it; calling again
         * replaces the earlier module.
         */
        public Builder myDiscoveryModule(MyDiscoveryModule myDiscoveryModule) {
            this.myDiscoveryModule = NonNullChecker.checkNotNull(myDiscoveryModule);
            return this;
        }

        /**
         * Same check; a module set here overrides the default that build() would otherwise create.
         */
        public Builder schedulerModule(SchedulerModule schedulerModule) {
            this.schedulerModule = NonNullChecker.checkNotNull(schedulerModule);
            return this;
        }
    }
}
