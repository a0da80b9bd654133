package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguDeleteHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryRefreshPresenter_Factory;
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

import unnamed.IoSchedulerFactory;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;
import unnamed.a34;
import unnamed.d34;
import unnamed.n44;

/**
 * Wires the history screen's object graph for the movie and TV-program fragments. One instance is
 * built per MiguHistoryModule, so the context and type it carries fix what every fragment injected
 * by this component receives.
 */
public final class DaggerMiguHistoryComponent implements MiguHistoryComponent {
  private n44<MiguHistoryRemoteDataSource> miguHistoryRemoteDataSourceProvider;

  private n44<MiguHistoryRepository> miguHistoryRepositoryProvider;

  private n44<Scheduler> provideIoSchedulerProvider;

  private n44<Scheduler> provideUiSchedulerProvider;

  private n44<MiguHistoryRefreshUseCase> miguHistoryRefreshUseCaseProvider;

  private n44<MiguHistoryLoadMoreUseCase> miguHistoryLoadMoreUseCaseProvider;

  private n44<MiguHistoryGetListUseCase> miguHistoryGetListUseCaseProvider;

  private n44<MiguHistoryRefreshPresenter> miguHistoryRefreshPresenterProvider;

  private n44<MiguDeleteHistoryUseCase> provideMiguDeleteHistoryUseCaseProvider;

  private n44<String> provideTypeProvider;

  private n44<MiguHistoryPresenter> miguHistoryPresenterProvider;

  private n44<Context> provideContextProvider;

  private n44<MiguMovieAdapter> miguMovieAdapterProvider;

  private n44<MiguMovieRefreshListView> miguMovieRefreshListViewProvider;

  private n44<MiguTVProgramAdapter> miguTVProgramAdapterProvider;

  private n44<MiguTVProgramRefreshListView> miguTVProgramRefreshListViewProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created from the provider fields assigned before it, so the order is
   * dependency order. Moving a line above one it reads would hand its factory a null field.
   */
  private void initialize(final Builder builder) {
    this.miguHistoryRemoteDataSourceProvider = a34.a(MiguHistoryRemoteDataSource_Factory.create());

    this.miguHistoryRepositoryProvider = a34.a(MiguHistoryRepository_Factory.create(miguHistoryRemoteDataSourceProvider));

    // Both schedulers come from the same SchedulerModule instance that build() guarantees is set,
    // so refresh, load-more, get-list and delete all share one IO/UI pair.
    this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(builder.schedulerModule));

    this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(builder.schedulerModule));

    this.miguHistoryRefreshUseCaseProvider = a34.a(MiguHistoryRefreshUseCase_Factory.create(miguHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.miguHistoryLoadMoreUseCaseProvider = a34.a(MiguHistoryLoadMoreUseCase_Factory.create(miguHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.miguHistoryGetListUseCaseProvider = a34.a(MiguHistoryGetListUseCase_Factory.create(miguHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.miguHistoryRefreshPresenterProvider = a34.a(MiguHistoryRefreshPresenter_Factory.create(miguHistoryRefreshUseCaseProvider, miguHistoryLoadMoreUseCaseProvider, miguHistoryGetListUseCaseProvider));

    // The type must exist before the presenter provider, which takes it together with the delete
    // use case and the refresh presenter.
    this.provideTypeProvider = a34.a(MiguHistoryModule_ProvideTypeFactory.create(builder.miguHistoryModule));

    // Unlike the other use cases, delete is built through the module's @Provides method, so it
    // needs builder.miguHistoryModule and not just the shared repository and schedulers.
    this.provideMiguDeleteHistoryUseCaseProvider = a34.a(MiguHistoryModule_ProvideMiguDeleteHistoryUseCaseFactory.create(builder.miguHistoryModule, miguHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.miguHistoryPresenterProvider = a34.a(MiguHistoryPresenter_Factory.create(miguHistoryRefreshPresenterProvider, provideTypeProvider, provideMiguDeleteHistoryUseCaseProvider));

    // The context is only read by the adapters and list views, so it is wired after the presenter,
    // which does not use it.
    this.provideContextProvider = a34.a(MiguHistoryModule_ProvideContextFactory.create(builder.miguHistoryModule));

    // The movie adapter and the TV-program adapter both take the same presenter provider, so both
    // screens talk to one presenter chain.
    this.miguMovieAdapterProvider = a34.a(MiguMovieAdapter_Factory.create(provideContextProvider, (n44)miguHistoryPresenterProvider));

    this.miguMovieRefreshListViewProvider = a34.a(MiguMovieRefreshListView_Factory.create(provideContextProvider, miguMovieAdapterProvider));

    this.miguTVProgramAdapterProvider = a34.a(MiguTVProgramAdapter_Factory.create(provideContextProvider, (n44)miguHistoryPresenterProvider));

    this.miguTVProgramRefreshListViewProvider = a34.a(MiguTVProgramRefreshListView_Factory.create(provideContextProvider, miguTVProgramAdapterProvider));
  }

  @Override
  public void inject(MiguMovieFragment fragment) {
    injectMiguMovieFragment(fragment);
  }

  @Override
  public void inject(MiguTVProgramFragment fragment) {
    injectMiguTVProgramFragment(fragment);
  }

  /**
   * Presenter, list view and adapter are set in that order. The list view's provider is built from
   * the same adapter provider set here, tying the injected list view and adapter together.
   */
  private MiguMovieFragment injectMiguMovieFragment(MiguMovieFragment instance) {
    MiguMovieFragment_MembersInjector.injectPresenter(instance, miguHistoryPresenterProvider.get());
    MiguMovieFragment_MembersInjector.injectListView(instance, miguMovieRefreshListViewProvider.get());
    MiguMovieFragment_MembersInjector.injectAdapter(instance, miguMovieAdapterProvider.get());
    return instance;
  }

  private MiguTVProgramFragment injectMiguTVProgramFragment(MiguTVProgramFragment instance) {
    MiguTVProgramFragment_MembersInjector.injectPresenter(instance, miguHistoryPresenterProvider.get());
    MiguTVProgramFragment_MembersInjector.injectListView(instance, miguTVProgramRefreshListViewProvider.get());
    MiguTVProgramFragment_MembersInjector.injectAdapter(instance, miguTVProgramAdapterProvider.get());
    return instance;
  }

  private DaggerMiguHistoryComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private SchedulerModule schedulerModule;

    private MiguHistoryModule miguHistoryModule;

    private Builder() {
    }

    /**
     * A missing SchedulerModule is replaced with a default one. MiguHistoryModule has no default,
     * because it needs a Context and type, so leaving it unset throws IllegalStateException naming
     * the class.
     */
    public MiguHistoryComponent build() {
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (miguHistoryModule == null) {
        throw new IllegalStateException(MiguHistoryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMiguHistoryComponent(this);
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = d34.a(schedulerModule);
      return this;
    }

    public Builder miguHistoryModule(MiguHistoryModule miguHistoryModule) {
      this.miguHistoryModule = d34.a(miguHistoryModule);
      return this;
    }
  }
}
