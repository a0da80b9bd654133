/*
 * Assembles the object graph for the favorite list screen and hands parts of it to a fragment. The
 * builder collects the favorite module, which supplies the context and report element, plus a
 * scheduler module. The constructor then wires one memoized provider per type: the data sources
 * feed the repository, the repository and two schedulers feed four use cases, those feed two
 * presenters, and the presenter, context and report element feed the adapter and list view. inject
 * pulls three objects from that graph, so every injection through one component receives the same
 * instances.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.inject;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaCancelFavoriteDataSource;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaCancelFavoriteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteUpdateFavoriteDataSource;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteUpdateFavoriteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaCancelFavoriteUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaCancelFavoriteUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaUpDateFavoriteUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaUpDateFavoriteUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter_Factory;

import io.reactivex.Scheduler;

import unnamed.IoSchedulerFactory;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each field holds a DoubleCheck-wrapped provider, so the first get() builds the object and every
 * later call on the same component returns that cached instance.
 */
public final class DaggerXimaFavoriteComponent implements XimaFavoriteComponent {
  private Provider<XimaCancelFavoriteDataSource> ximaCancelFavoriteDataSourceProvider;

  private Provider<Context> provideContextProvider;

  private Provider<MediaReportElement> provideMediaReportElementProvider;

  /**
   * Both scheduler fields have the type Scheduler and differ only by which SchedulerModule factory
   * fills them, so swapping them in a create() call would still compile.
   */
  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<XimaFavoriteRemoteDataSource> ximaFavoriteRemoteDataSourceProvider;

  private Provider<XimaFavoriteUpdateFavoriteDataSource> ximaFavoriteUpdateFavoriteDataSourceProvider;

  private Provider<XimaFavoriteRepository> ximaFavoriteRepositoryProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<XimaFavoriteRefreshUseCase> ximaFavoriteRefreshUseCaseProvider;

  private Provider<XimaFavoriteLoadMoreUseCase> ximaFavoriteLoadMoreUseCaseProvider;

  private Provider<XimaFavoriteRefreshPresenter> ximaFavoriteRefreshPresenterProvider;

  private Provider<XimaCancelFavoriteUseCase> ximaCancelFavoriteUseCaseProvider;

  private Provider<XimaUpDateFavoriteUseCase> ximaUpDateFavoriteUseCaseProvider;

  private Provider<XimaFavoritePresenter> ximaFavoritePresenterProvider;

  private Provider<XimaFavoriteAdapter> ximaFavoriteAdapterProvider;

  private Provider<XimaFavoriteRefreshListView> ximaFavoriteRefreshListViewProvider;

  /**
   * Only build() can call this constructor, and it has already checked or defaulted both modules,
   * so initialize reads them without null checks.
   */
  private DaggerXimaFavoriteComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create() receives the provider fields as they are at that moment, so a
   * provider must be assigned before any line that passes it on. Moving the repository below the
   * use cases would hand them a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The data-source factories take no arguments, so these three can be built first; the
    // repository below needs all of them.
    this.ximaCancelFavoriteDataSourceProvider =
        DoubleCheck.provider(XimaCancelFavoriteDataSource_Factory.create());

    // The module object is captured here, but its provideContext method runs only on the first
    // get(), and DoubleCheck keeps that result for the component's lifetime.
    this.provideContextProvider =
        DoubleCheck.provider(XimaFavoriteModule_ProvideContextFactory.create(builder.ximaFavoriteModule));

    this.provideMediaReportElementProvider =
        DoubleCheck.provider(
            XimaFavoriteModule_ProvideMediaReportElementFactory.create(builder.ximaFavoriteModule));

    // This reads builder.schedulerModule, which build() has replaced with a new SchedulerModule
    // when none was supplied.
    this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));

    this.ximaFavoriteRemoteDataSourceProvider =
        DoubleCheck.provider(XimaFavoriteRemoteDataSource_Factory.create());

    this.ximaFavoriteUpdateFavoriteDataSourceProvider =
        DoubleCheck.provider(XimaFavoriteUpdateFavoriteDataSource_Factory.create());

    // All three data sources pass through this one repository, and all four use cases below share
    // that single memoized instance.
    this.ximaFavoriteRepositoryProvider =
        DoubleCheck.provider(
            XimaFavoriteRepository_Factory.create(
                ximaFavoriteRemoteDataSourceProvider,
                ximaCancelFavoriteDataSourceProvider,
                ximaFavoriteUpdateFavoriteDataSourceProvider));

    this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));

    // The refresh, load-more, cancel and update use cases are built the same way from the shared
    // repository and both schedulers; only the factory differs.
    this.ximaFavoriteRefreshUseCaseProvider =
        DoubleCheck.provider(
            XimaFavoriteRefreshUseCase_Factory.create(
                ximaFavoriteRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));

    this.ximaFavoriteLoadMoreUseCaseProvider =
        DoubleCheck.provider(
            XimaFavoriteLoadMoreUseCase_Factory.create(
                ximaFavoriteRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));

    // The refresh presenter combines the refresh and load-more use cases, and the favorite
    // presenter below wraps it together with the cancel and update use cases.
    this.ximaFavoriteRefreshPresenterProvider =
        DoubleCheck.provider(
            XimaFavoriteRefreshPresenter_Factory.create(
                ximaFavoriteRefreshUseCaseProvider, ximaFavoriteLoadMoreUseCaseProvider));

    this.ximaCancelFavoriteUseCaseProvider =
        DoubleCheck.provider(
            XimaCancelFavoriteUseCase_Factory.create(
                ximaFavoriteRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));

    this.ximaUpDateFavoriteUseCaseProvider =
        DoubleCheck.provider(
            XimaUpDateFavoriteUseCase_Factory.create(
                ximaFavoriteRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));

    this.ximaFavoritePresenterProvider =
        DoubleCheck.provider(
            XimaFavoritePresenter_Factory.create(
                ximaFavoriteRefreshPresenterProvider,
                ximaCancelFavoriteUseCaseProvider,
                ximaUpDateFavoriteUseCaseProvider));

    // Because the adapter provider is memoized, the adapter held by the list view and the one
    // injected into the fragment are one object.
    this.ximaFavoriteAdapterProvider =
        DoubleCheck.provider(
            XimaFavoriteAdapter_Factory.create(
                provideContextProvider,
                ximaFavoritePresenterProvider,
                provideMediaReportElementProvider));

    this.ximaFavoriteRefreshListViewProvider =
        DoubleCheck.provider(
            XimaFavoriteRefreshListView_Factory.create(
                provideContextProvider, ximaFavoriteAdapterProvider));
  }

  @Override
  public void inject(XimaFavoriteFragment fragment) {
    injectXimaFavoriteFragment(fragment);
  }

  /**
   * Fills three fields in order: presenter, list view, adapter. The presenter's first get() builds
   * the whole use-case and repository chain, and the list view's get() creates the adapter, so the
   * final adapter get() only returns that cached instance.
   */
  private XimaFavoriteFragment injectXimaFavoriteFragment(XimaFavoriteFragment instance) {
    XimaFavoriteFragment_MembersInjector.injectPresenter(
        instance, ximaFavoritePresenterProvider.get());
    XimaFavoriteFragment_MembersInjector.injectListView(
        instance, ximaFavoriteRefreshListViewProvider.get());
    XimaFavoriteFragment_MembersInjector.injectAdapter(
        instance, ximaFavoriteAdapterProvider.get());
    return instance;
  }

  /**
   * Holds the two modules until build(). Each setter rejects null with a NullPointerException
   * through Preconditions and returns the builder for chaining.
   */
  public static final class Builder {
    private XimaFavoriteModule ximaFavoriteModule;

    private SchedulerModule schedulerModule;

    private Builder() {}

    public XimaFavoriteComponent build() {
      // The favorite module is mandatory; leaving it unset fails here with an
      // IllegalStateException naming the module class, before any provider is wired.
      if (ximaFavoriteModule == null) {
        throw new IllegalStateException(
            XimaFavoriteModule.class.getCanonicalName() + " must be set");
      }
      // Only the scheduler module may be omitted; in that case a fresh instance made with its
      // no-argument constructor is used.
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      return new DaggerXimaFavoriteComponent(this);
    }

    public Builder ximaFavoriteModule(XimaFavoriteModule ximaFavoriteModule) {
      this.ximaFavoriteModule = Preconditions.checkNotNull(ximaFavoriteModule);
      return this;
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }
  }
}
