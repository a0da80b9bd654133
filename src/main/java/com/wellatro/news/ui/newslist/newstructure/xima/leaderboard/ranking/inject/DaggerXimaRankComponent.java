/*
 * Wires the ranking detail page's object graph and injects it into XimaRankFragment. All providers
 * are built once inside initialize, in dependency order: data source, repository, schedulers, the
 * two use cases, refresh presenter, module values, page presenter, adapter and list view. Every
 * provider is wrapped in DoubleCheck, so one component hands out one shared object per binding. As
 * a result, the adapter given to the fragment is the same one the list view was built with.
 * Builder requires a XimaRankModule and falls back to a default SchedulerModule.
 */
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
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerXimaRankComponent implements XimaRankComponent {
  /**
   * Each provider field is assigned exactly once in initialize, before the constructor returns,
   * and is only read afterwards.
   */
  private Provider<XimaRankRemoteDataSource> ximaRankRemoteDataSourceProvider;

  private Provider<XimaRankRepository> ximaRankRepositoryProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<XimaRankRefreshUseCase> ximaRankRefreshUseCaseProvider;

  private Provider<XimaRankLoadMoreUseCase> ximaRankLoadMoreUseCaseProvider;

  private Provider<XimaRankRefreshPresenter> ximaRankRefreshPresenterProvider;

  private Provider<Integer> provideIdProvider;

  private Provider<String> provideKindProvider;

  private Provider<XimaRankPresenter> ximaRankPresenterProvider;

  private Provider<Context> provideContextProvider;

  private Provider<MediaReportElement> provideMediaReportElementProvider;

  private Provider<XimaRankAdapter> ximaRankAdapterProvider;

  private Provider<XimaRankRefreshListView> ximaRankRefreshListViewProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Has no dependencies, so it is created first and everything downstream builds on it.
    this.ximaRankRemoteDataSourceProvider =
        DoubleCheck.provider(XimaRankRemoteDataSource_Factory.create());

    this.ximaRankRepositoryProvider =
        DoubleCheck.provider(XimaRankRepository_Factory.create(ximaRankRemoteDataSourceProvider));

    // Both schedulers come from the same SchedulerModule. By this point build has already replaced
    // a missing module with a default one, so builder.schedulerModule is not null here.
    this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));

    this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));

    // The IO provider goes in the second slot and the UI provider in the third, matching the @IO
    // and @UI constructor parameters; swapping them would run repository work on the UI scheduler.
    this.ximaRankRefreshUseCaseProvider =
        DoubleCheck.provider(
            XimaRankRefreshUseCase_Factory.create(
                ximaRankRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.ximaRankLoadMoreUseCaseProvider =
        DoubleCheck.provider(
            XimaRankLoadMoreUseCase_Factory.create(
                ximaRankRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    // Both use cases were created from the same DoubleCheck-wrapped repository provider, so
    // refresh and load-more share one repository instance.
    this.ximaRankRefreshPresenterProvider =
        DoubleCheck.provider(
            XimaRankRefreshPresenter_Factory.create(
                ximaRankRefreshUseCaseProvider, ximaRankLoadMoreUseCaseProvider));

    // The id, kind, context and media report element all come from the single XimaRankModule given
    // to the builder. Because of DoubleCheck, each module method runs at most once per component,
    // on first request.
    this.provideIdProvider =
        DoubleCheck.provider(XimaRankModule_ProvideIdFactory.create(builder.ximaRankModule));

    this.provideKindProvider =
        DoubleCheck.provider(XimaRankModule_ProvideKindFactory.create(builder.ximaRankModule));

    // Depends on the refresh presenter plus the module's id and kind, so its first get() pulls in
    // both use cases and the repository.
    this.ximaRankPresenterProvider =
        DoubleCheck.provider(
            XimaRankPresenter_Factory.create(
                ximaRankRefreshPresenterProvider, provideIdProvider, provideKindProvider));

    this.provideContextProvider =
        DoubleCheck.provider(XimaRankModule_ProvideContextFactory.create(builder.ximaRankModule));

    this.provideMediaReportElementProvider =
        DoubleCheck.provider(
            XimaRankModule_ProvideMediaReportElementFactory.create(builder.ximaRankModule));

    // The context provider is shared by the adapter and the list view, so both receive the same
    // Context object.
    this.ximaRankAdapterProvider =
        DoubleCheck.provider(
            XimaRankAdapter_Factory.create(
                provideContextProvider, provideMediaReportElementProvider));

    // Built with the same cached adapter that injectAdapter later hands to the fragment.
    this.ximaRankRefreshListViewProvider =
        DoubleCheck.provider(
            XimaRankRefreshListView_Factory.create(provideContextProvider, ximaRankAdapterProvider));
  }

  @SuppressWarnings("unchecked")
  private XimaRankFragment injectXimaRankFragment(XimaRankFragment instance) {
    // Fragment fields are set in this order: presenter, list view, adapter. The first get() on
    // each builds its whole dependency chain; later calls, including later inject calls on this
    // component, return the same objects.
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
   * Private, so instances come only from Builder.build, which checks the modules first.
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

    public XimaRankComponent build() {
      // SchedulerModule is optional and defaults to a new instance. XimaRankModule has no default,
      // and build fails with IllegalStateException if it was never set.
      if (schedulerModule == null) {
       this.schedulerModule = new SchedulerModule();
      }
      if (ximaRankModule == null) {
        throw new IllegalStateException(XimaRankModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerXimaRankComponent(this);
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      // checkNotNull rejects null when the module is set, so an explicit null fails here instead
      // of being silently replaced by the default in build.
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    public Builder ximaRankModule(XimaRankModule ximaRankModule) {
      this.ximaRankModule = Preconditions.checkNotNull(ximaRankModule);
      return this;
    }
  }
}
