/*
 * Uses Dagger to build the objects that the album play-list fragment needs, then hands three of
 * them to it. The Builder must receive a XimaModule and falls back to a new SchedulerModule if
 * none is set. The private constructor then runs initialize, which builds two chains of providers.
 * In the first, the data sources feed the repository, the repository and the schedulers feed four
 * use cases, and those feed the refresh presenter and then the presenter. In the second, the
 * module's Context feeds the adapter and then the list view. DoubleCheck gives each component one
 * instance per type.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaRepository;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimalayaPlayListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimalayaPlayListAdapter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.IoSchedulerFactory;
import unnamed.UiSchedulerFactory;

public final class DaggerXimaComponent implements XimaComponent {
    /**
     * Every provider below is assigned once in initialize and caches its first result, so repeated
     * lookups on one provider return the same object.
     */
    private Provider<AlbumInitialInfo> provideAlbumInitialInfoProvider;

    private Provider<Context> provideContextProvider;

    private Provider<XimaLocalDataSource> ximaLocalDataSourceProvider;

    private Provider<XimaRemoteDataSource> ximaRemoteDataSourceProvider;

    private Provider<XimaGetListUseCase> ximaGetListUseCaseProvider;

    private Provider<XimaLoadMoreUseCase> ximaLoadMoreUseCaseProvider;

    private Provider<XimaReadCacheUseCase> ximaReadCacheUseCaseProvider;

    private Provider<XimaRefreshUseCase> ximaRefreshUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<XimaRepository> ximaRepositoryProvider;

    private Provider<XimaRefreshPresenter> ximaRefreshPresenterProvider;

    private Provider<XimaPresenter> ximaPresenterProvider;

    private Provider<XimalayaPlayListAdapter> ximalayaPlayListAdapterProvider;

    private Provider<XimaRefreshListView> ximaRefreshListViewProvider;

    /**
     * Creating the component takes three steps: set a XimaModule, optionally set a
     * SchedulerModule, then call build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.provideAlbumInitialInfoProvider =
                DoubleCheck.provider(XimaModule_ProvideAlbumInitialInfoFactory.create(builder.ximaModule));

        this.ximaLocalDataSourceProvider =
        DoubleCheck.provider(XimaLocalDataSource_Factory.create());
        this.ximaRemoteDataSourceProvider =
        DoubleCheck.provider(XimaRemoteDataSource_Factory.create());
        // The repository gets the cached local and remote sources, so all four use cases below
        // share one data layer.
        this.ximaRepositoryProvider =
        DoubleCheck.provider(XimaRepository_Factory.create(ximaLocalDataSourceProvider, ximaRemoteDataSourceProvider));

        // builder.schedulerModule cannot be null here, because build substitutes a default when
        // none was set.
        this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));

        this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));

        // All four use cases take the same repository and the same I/O and UI schedulers, in that
        // argument order.
        this.ximaReadCacheUseCaseProvider =
        DoubleCheck.provider(XimaReadCacheUseCase_Factory.create(ximaRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
        this.ximaRefreshUseCaseProvider =
        DoubleCheck.provider(XimaRefreshUseCase_Factory.create(ximaRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
        this.ximaLoadMoreUseCaseProvider =
        DoubleCheck.provider(XimaLoadMoreUseCase_Factory.create(ximaRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
        this.ximaGetListUseCaseProvider =
        DoubleCheck.provider(XimaGetListUseCase_Factory.create(ximaRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

        // The use cases are passed in the order read cache, refresh, load more, get list, matching
        // the factory's parameters.
        this.ximaRefreshPresenterProvider =
        DoubleCheck.provider(XimaRefreshPresenter_Factory.create(ximaReadCacheUseCaseProvider, ximaRefreshUseCaseProvider, ximaLoadMoreUseCaseProvider, ximaGetListUseCaseProvider));
        this.ximaPresenterProvider =
        DoubleCheck.provider(XimaPresenter_Factory.create(provideAlbumInitialInfoProvider, ximaRefreshPresenterProvider));

        // Only the view side needs Context, so this chain starts here and does not depend on the
        // presenter chain.
        this.provideContextProvider =
        DoubleCheck.provider(XimaModule_ProvideContextFactory.create(builder.ximaModule));

        this.ximalayaPlayListAdapterProvider =
        DoubleCheck.provider(XimalayaPlayListAdapter_Factory.create(provideContextProvider));

        // The list view and the fragment's adapter field both receive the adapter provider's
        // cached instance, so they hold the same adapter object.
        this.ximaRefreshListViewProvider =
        DoubleCheck.provider(XimaRefreshListView_Factory.create(provideContextProvider, ximalayaPlayListAdapterProvider));

    }

    /**
     * The first get on each provider creates that object and everything it depends on. Later
     * injections through this component reuse those objects.
     */
    private XimaFragment injectXimaFragment(XimaFragment instance) {
        XimaFragment_MembersInjector.injectPresenter(instance, ximaPresenterProvider.get());
        XimaFragment_MembersInjector.injectListView(instance, ximaRefreshListViewProvider.get());
        XimaFragment_MembersInjector.injectAdapter(instance, ximalayaPlayListAdapterProvider.get());
        return instance;
    }

    @Override
    public void inject(XimaFragment fragment) {
        injectXimaFragment(fragment);
    }

    /**
     * The constructor is private, so instances come only from Builder.build, after both modules
     * are set.
     */
    private DaggerXimaComponent(Builder builder) {
        initialize(builder);
    }

    public static final class Builder {
        private XimaModule ximaModule;

        private SchedulerModule schedulerModule;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when no XimaModule was given, since Context and album info
         * have no default. Each call returns a new component with its own instances.
         */
        public XimaComponent build() {
            if (ximaModule == null) {
                throw new IllegalStateException(XimaModule.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerModule();
            }
            return new DaggerXimaComponent(this);
        }

        public Builder schedulerModule(SchedulerModule schedulerModule) {
            this.schedulerModule = NonNullChecker.requireNonNull(schedulerModule);
            return this;
        }

        public Builder ximaModule(XimaModule ximaModule) {
            this.ximaModule = NonNullChecker.requireNonNull(ximaModule);
            return this;
        }
    }
}
