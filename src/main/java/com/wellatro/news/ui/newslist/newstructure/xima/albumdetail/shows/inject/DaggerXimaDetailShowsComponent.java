/*
 * Builds the object graph for the album-detail shows screen and fills a XimaDetailShowsFragment's
 * presenter, list view and adapter. The Builder collects the two modules, the constructor wires
 * every binding into a provider, and inject pulls the fragment's three dependencies out of those
 * providers. Data access flows from the remote data source to the repository, then to the refresh,
 * load-more and get-list use cases, which feed the refresh presenter and then the screen presenter
 * along with the doc id and request start from XimaDetailShowsModule. Each provider is wrapped in
 * DoubleCheck, so one component hands out a single instance per binding, and the fragment gets the
 * same adapter as the list view.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data.XimaDetailShowsRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data.XimaDetailShowsRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data.XimaDetailShowsRepository;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data.XimaDetailShowsRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshPresenter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.IoSchedulerFactory;
import unnamed.UiSchedulerFactory;

/**
 * Every provider field is assigned once, in initialize during construction, and is not reassigned
 * afterwards.
 */
public final class DaggerXimaDetailShowsComponent implements XimaDetailShowsComponent {
  private Provider<XimaDetailShowsRemoteDataSource> ximaDetailShowsRemoteDataSourceProvider;

  private Provider<XimaDetailShowsRepository> ximaDetailShowsRepositoryProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<XimaDetailShowsRefreshUseCase> ximaDetailShowsRefreshUseCaseProvider;

  private Provider<XimaDetailShowsLoadMoreUseCase> ximaDetailShowsLoadMoreUseCaseProvider;

  private Provider<XimaDetailShowsGetListUseCase> ximaDetailShowsGetListUseCaseProvider;

  private Provider<XimaDetailShowsRefreshPresenter> ximaDetailShowsRefreshPresenterProvider;

  private Provider<String> provideDocIdProvider;

  private Provider<Integer> provideRequestStartProvider;

  private Provider<XimaDetailShowsPresenter> ximaDetailShowsPresenterProvider;

  private Provider<Context> provideContextProvider;

  private Provider<XimaDetailShowsAdapter> ximaDetailShowsAdapterProvider;

  private Provider<XimaDetailShowsRefreshListView> ximaDetailShowsRefreshListViewProvider;

  /**
   * Private so instances come only from Builder.build(), which has already filled in or checked
   * both modules.
   */
  private DaggerXimaDetailShowsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the provider references it is given when it is
   * created. A binding must be assigned before any binding that depends on it. If the repository
   * step ran before the remote data source step, for example, the repository factory would hold a
   * null provider.
   */
  private void initialize(final Builder builder) {
    this.ximaDetailShowsRemoteDataSourceProvider =
        DoubleCheck.provider(XimaDetailShowsRemoteDataSource_Factory.create());

    this.ximaDetailShowsRepositoryProvider =
        DoubleCheck.provider(
            XimaDetailShowsRepository_Factory.create(ximaDetailShowsRemoteDataSourceProvider));

    // Both schedulers come from the same SchedulerModule, which build() guarantees is non-null,
    // and all three use cases share them.
    this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));

    this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));

    // The three use cases take identical inputs: the one memoized repository plus the IO and UI
    // schedulers.
    this.ximaDetailShowsRefreshUseCaseProvider =
        DoubleCheck.provider(
            XimaDetailShowsRefreshUseCase_Factory.create(
                ximaDetailShowsRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));

    this.ximaDetailShowsLoadMoreUseCaseProvider =
        DoubleCheck.provider(
            XimaDetailShowsLoadMoreUseCase_Factory.create(
                ximaDetailShowsRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));

    this.ximaDetailShowsGetListUseCaseProvider =
        DoubleCheck.provider(
            XimaDetailShowsGetListUseCase_Factory.create(
                ximaDetailShowsRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));

    this.ximaDetailShowsRefreshPresenterProvider =
        DoubleCheck.provider(
            XimaDetailShowsRefreshPresenter_Factory.create(
                ximaDetailShowsRefreshUseCaseProvider,
                ximaDetailShowsLoadMoreUseCaseProvider,
                ximaDetailShowsGetListUseCaseProvider));

    // The doc id, request start and context are read from the XimaDetailShowsModule instance the
    // fragment built, so they carry the values of that fragment's arguments.
    this.provideDocIdProvider =
        DoubleCheck.provider(
            XimaDetailShowsModule_ProvideDocIdFactory.create(builder.ximaDetailShowsModule));

    this.provideRequestStartProvider =
        DoubleCheck.provider(
            XimaDetailShowsModule_ProvideRequestStartFactory.create(
                builder.ximaDetailShowsModule));

    // The screen presenter combines the memoized refresh presenter with the module's doc id and
    // request start.
    this.ximaDetailShowsPresenterProvider =
        DoubleCheck.provider(
            XimaDetailShowsPresenter_Factory.create(
                ximaDetailShowsRefreshPresenterProvider,
                provideDocIdProvider,
                provideRequestStartProvider));

    this.provideContextProvider =
        DoubleCheck.provider(
            XimaDetailShowsModule_ProvideContextFactory.create(builder.ximaDetailShowsModule));

    this.ximaDetailShowsAdapterProvider =
        DoubleCheck.provider(XimaDetailShowsAdapter_Factory.create(provideContextProvider));

    // The list view receives ximaDetailShowsAdapterProvider itself, so through DoubleCheck it and
    // the fragment end up with the very same adapter object.
    this.ximaDetailShowsRefreshListViewProvider =
        DoubleCheck.provider(
            XimaDetailShowsRefreshListView_Factory.create(
                provideContextProvider, ximaDetailShowsAdapterProvider));
  }

  /**
   * Assigns the presenter, then the list view, then the adapter. Because the adapter provider is
   * memoized, the adapter lookup returns the cached instance no matter which binding created it
   * first.
   */
  private XimaDetailShowsFragment injectXimaDetailShowsFragment(
      XimaDetailShowsFragment instance) {
    XimaDetailShowsFragment_MembersInjector.injectPresenter(
        instance, ximaDetailShowsPresenterProvider.get());
    XimaDetailShowsFragment_MembersInjector.injectListView(
        instance, ximaDetailShowsRefreshListViewProvider.get());
    XimaDetailShowsFragment_MembersInjector.injectAdapter(
        instance, ximaDetailShowsAdapterProvider.get());
    return instance;
  }

  /**
   * Entry point declared by XimaDetailShowsComponent. Calling it again on the same component
   * reassigns the same memoized instances.
   */
  @Override
  public void inject(XimaDetailShowsFragment fragment) {
    injectXimaDetailShowsFragment(fragment);
  }

  public static final class Builder {
    private SchedulerModule schedulerModule;

    private XimaDetailShowsModule ximaDetailShowsModule;

    private Builder() {}

    /**
     * SchedulerModule is optional and defaults to a fresh instance. XimaDetailShowsModule has no
     * default because the fragment builds it from its own context, doc id and request start, so
     * leaving it out throws IllegalStateException naming the module class.
     */
    public XimaDetailShowsComponent build() {
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (ximaDetailShowsModule == null) {
        throw new IllegalStateException(
            XimaDetailShowsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerXimaDetailShowsComponent(this);
    }

    /**
     * Optional override of the scheduler source. The argument is passed through
     * NonNullChecker.checkNotNull before it is stored, and the builder is returned for chaining.
     */
    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = NonNullChecker.checkNotNull(schedulerModule);
      return this;
    }

    /**
     * Required before build(). It uses the same check-then-store and chaining pattern as
     * schedulerModule.
     */
    public Builder ximaDetailShowsModule(XimaDetailShowsModule ximaDetailShowsModule) {
      this.ximaDetailShowsModule = NonNullChecker.checkNotNull(ximaDetailShowsModule);
      return this;
    }
  }
}
