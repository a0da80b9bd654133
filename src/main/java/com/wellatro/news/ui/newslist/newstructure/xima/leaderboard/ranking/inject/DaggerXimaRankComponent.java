package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.inject;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data.XimaRankRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data.XimaRankRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data.XimaRankRepository;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data.XimaRankRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshPresenter_Factory;

import io.reactivex.Scheduler;

import unnamed.IoSchedulerFactory;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;
import unnamed.a34;
import unnamed.d34;
import unnamed.n44;

/**
 * Builds the ranking page's object graph. Every provider is wrapped by a34.a, so each binding is
 * created at most once for each component instance.
 */
public final class DaggerXimaRankComponent implements XimaRankComponent {
  private n44<XimaRankRemoteDataSource> ximaRankRemoteDataSourceProvider;

  private n44<XimaRankRepository> ximaRankRepositoryProvider;

  private n44<Scheduler> provideIoSchedulerProvider;

  private n44<Scheduler> provideUiSchedulerProvider;

  private n44<XimaRankRefreshUseCase> ximaRankRefreshUseCaseProvider;

  private n44<XimaRankLoadMoreUseCase> ximaRankLoadMoreUseCaseProvider;

  private n44<XimaRankRefreshPresenter> ximaRankRefreshPresenterProvider;

  private n44<Integer> provideIdProvider;

  private n44<String> provideKindProvider;

  private n44<XimaRankPresenter> ximaRankPresenterProvider;

  private n44<Context> provideContextProvider;

  private n44<MediaReportElement> provideMediaReportElementProvider;

  private n44<XimaRankAdapter> ximaRankAdapterProvider;

  private n44<XimaRankRefreshListView> ximaRankRefreshListViewProvider;

  /**
   * The assignment order follows dependencies: each provider is created after the providers it
   * receives.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.ximaRankRemoteDataSourceProvider =
        a34.a(XimaRankRemoteDataSource_Factory.create());

    // The repository gets the shared data-source provider, so both use cases read from a single
    // source.
    this.ximaRankRepositoryProvider =
        a34.a(XimaRankRepository_Factory.create(ximaRankRemoteDataSourceProvider));

    this.provideIoSchedulerProvider =
        a34.a(IoSchedulerFactory.create(builder.schedulerModule));

    this.provideUiSchedulerProvider =
        a34.a(UiSchedulerFactory.create(builder.schedulerModule));

    // Both use cases get the same repository and scheduler providers, so they share those
    // instances.
    this.ximaRankRefreshUseCaseProvider =
        a34.a(
            XimaRankRefreshUseCase_Factory.create(
                ximaRankRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.ximaRankLoadMoreUseCaseProvider =
        a34.a(
            XimaRankLoadMoreUseCase_Factory.create(
                ximaRankRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.ximaRankRefreshPresenterProvider =
        a34.a(
            XimaRankRefreshPresenter_Factory.create(
                ximaRankRefreshUseCaseProvider, ximaRankLoadMoreUseCaseProvider));

    // The id and kind come from the module that the caller supplied to the builder.
    this.provideIdProvider =
        a34.a(XimaRankModule_ProvideIdFactory.create(builder.ximaRankModule));

    this.provideKindProvider =
        a34.a(XimaRankModule_ProvideKindFactory.create(builder.ximaRankModule));

    this.ximaRankPresenterProvider =
        a34.a(
            XimaRankPresenter_Factory.create(
                ximaRankRefreshPresenterProvider, provideIdProvider, provideKindProvider));

    this.provideContextProvider =
        a34.a(XimaRankModule_ProvideContextFactory.create(builder.ximaRankModule));

    this.provideMediaReportElementProvider =
        a34.a(
            XimaRankModule_ProvideMediaReportElementFactory.create(builder.ximaRankModule));

    // The adapter provider is shared, so the list view and the fragment get the same adapter
    // object.
    this.ximaRankAdapterProvider =
        a34.a(
            XimaRankAdapter_Factory.create(
                provideContextProvider, provideMediaReportElementProvider));

    this.ximaRankRefreshListViewProvider =
        a34.a(
            XimaRankRefreshListView_Factory.create(provideContextProvider, ximaRankAdapterProvider));
  }

  /**
   * The presenter is injected first, then the list view, then the adapter. Repeated injections
   * receive the same cached instances.
   */
  @SuppressWarnings("unchecked")
  private XimaRankFragment injectXimaRankFragment(XimaRankFragment instance) {
    XimaRankFragment_MembersInjector.injectPresenter(instance, ximaRankPresenterProvider.get());
    XimaRankFragment_MembersInjector.injectListView(instance, ximaRankRefreshListViewProvider.get());
    XimaRankFragment_MembersInjector.injectAdapter(instance, ximaRankAdapterProvider.get());
    return instance;
  }

  @Override
  public void inject(XimaRankFragment ximaRankFragment) {
    injectXimaRankFragment(ximaRankFragment);
  }

  /**
   * The constructor is private; components are created only through Builder.build().
   */
  private DaggerXimaRankComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SchedulerModule schedulerModule;

    private XimaRankModule ximaRankModule;

    private Builder() {}

    /**
     * A default scheduler module is created when none was given. The rank module has no default,
     * because it carries the page's id, kind and context.
     */
    public XimaRankComponent build() {
      if (schedulerModule == null) {
       this.schedulerModule = new SchedulerModule();
      }
      if (ximaRankModule == null) {
        // Fails fast if build() is called without a rank module.
        throw new IllegalStateException(XimaRankModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerXimaRankComponent(this);
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      // The module is passed through d34.a before being stored.
      this.schedulerModule = d34.a(schedulerModule);
      return this;
    }

    public Builder ximaRankModule(XimaRankModule ximaRankModule) {
      this.ximaRankModule = d34.a(ximaRankModule);
      return this;
    }
  }
}
