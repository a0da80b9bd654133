/*
 * Wires the history screen's objects and fills the presenter, list view and adapter fields of the
 * movie and TV-program fragments. The builder collects the two modules, and the private
 * constructor runs initialize once. initialize chains providers so each reads ones built before
 * it: data source to repository, repository plus schedulers to use cases, use cases to presenters,
 * presenter plus context to adapters and list views. Every provider is wrapped in DoubleCheck, so
 * each object is built on its first get and reused for this component's life, and both fragments
 * injected by one component share one presenter.
 */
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
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerMiguHistoryComponent implements MiguHistoryComponent {
  /**
   * Each provider field is assigned once in initialize and only read afterwards; each holds a
   * DoubleCheck wrapper, so the first get builds the object and every later get returns that same
   * instance.
   */
  private Provider<MiguHistoryRemoteDataSource> miguHistoryRemoteDataSourceProvider;

  private Provider<MiguHistoryRepository> miguHistoryRepositoryProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<MiguHistoryRefreshUseCase> miguHistoryRefreshUseCaseProvider;

  private Provider<MiguHistoryLoadMoreUseCase> miguHistoryLoadMoreUseCaseProvider;

  private Provider<MiguHistoryGetListUseCase> miguHistoryGetListUseCaseProvider;

  private Provider<MiguHistoryRefreshPresenter> miguHistoryRefreshPresenterProvider;

  private Provider<MiguDeleteHistoryUseCase> provideMiguDeleteHistoryUseCaseProvider;

  /**
   * Yields the type string stored in MiguHistoryModule, which is handed on to
   * MiguHistoryPresenter.
   */
  private Provider<String> provideTypeProvider;

  private Provider<MiguHistoryPresenter> miguHistoryPresenterProvider;

  /**
   * Yields the context stored in MiguHistoryModule, shared by both adapters and both list views.
   */
  private Provider<Context> provideContextProvider;

  private Provider<MiguMovieAdapter> miguMovieAdapterProvider;

  private Provider<MiguMovieRefreshListView> miguMovieRefreshListViewProvider;

  private Provider<MiguTVProgramAdapter> miguTVProgramAdapterProvider;

  private Provider<MiguTVProgramRefreshListView> miguTVProgramRefreshListViewProvider;

  /**
   * Set a MiguHistoryModule (required) and optionally a SchedulerModule on the returned builder,
   * then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create captures the provider fields passed to it at that moment, so a
   * field must be assigned before a later line passes it on; moving the repository line above the
   * data source line would give the repository factory a null provider. Nothing is built here,
   * only wrapped.
   */
  private void initialize(final Builder builder) {
    this.miguHistoryRemoteDataSourceProvider = DoubleCheck.provider(MiguHistoryRemoteDataSource_Factory.create());

    this.miguHistoryRepositoryProvider = DoubleCheck.provider(MiguHistoryRepository_Factory.create(miguHistoryRemoteDataSourceProvider));

    // Both schedulers come from the builder's schedulerModule, which build guarantees is non-null,
    // either the one supplied or a fresh default.
    this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));

    this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));

    this.miguHistoryRefreshUseCaseProvider = DoubleCheck.provider(MiguHistoryRefreshUseCase_Factory.create(miguHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.miguHistoryLoadMoreUseCaseProvider = DoubleCheck.provider(MiguHistoryLoadMoreUseCase_Factory.create(miguHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.miguHistoryGetListUseCaseProvider = DoubleCheck.provider(MiguHistoryGetListUseCase_Factory.create(miguHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.miguHistoryRefreshPresenterProvider = DoubleCheck.provider(MiguHistoryRefreshPresenter_Factory.create(miguHistoryRefreshUseCaseProvider, miguHistoryLoadMoreUseCaseProvider, miguHistoryGetListUseCaseProvider));

    // The type and the delete use case come from the caller-supplied MiguHistoryModule, so its
    // constructor arguments reach the presenter through these two providers.
    this.provideTypeProvider = DoubleCheck.provider(MiguHistoryModule_ProvideTypeFactory.create(builder.miguHistoryModule));

    this.provideMiguDeleteHistoryUseCaseProvider = DoubleCheck.provider(MiguHistoryModule_ProvideMiguDeleteHistoryUseCaseFactory.create(builder.miguHistoryModule, miguHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    // The presenter combines the refresh presenter, the type string and the delete use case;
    // behind DoubleCheck, one instance serves both adapters and both fragments.
    this.miguHistoryPresenterProvider = DoubleCheck.provider(MiguHistoryPresenter_Factory.create(miguHistoryRefreshPresenterProvider, provideTypeProvider, provideMiguDeleteHistoryUseCaseProvider));

    this.provideContextProvider = DoubleCheck.provider(MiguHistoryModule_ProvideContextFactory.create(builder.miguHistoryModule));

    this.miguMovieAdapterProvider = DoubleCheck.provider(MiguMovieAdapter_Factory.create(provideContextProvider, (Provider)miguHistoryPresenterProvider));

    // Each list view receives the same memoized adapter that is later injected into its fragment,
    // so a fragment and its list view hold one adapter object.
    this.miguMovieRefreshListViewProvider = DoubleCheck.provider(MiguMovieRefreshListView_Factory.create(provideContextProvider, miguMovieAdapterProvider));

    this.miguTVProgramAdapterProvider = DoubleCheck.provider(MiguTVProgramAdapter_Factory.create(provideContextProvider, (Provider)miguHistoryPresenterProvider));

    this.miguTVProgramRefreshListViewProvider = DoubleCheck.provider(MiguTVProgramRefreshListView_Factory.create(provideContextProvider, miguTVProgramAdapterProvider));
  }

  /**
   * Both inject overloads delegate to a private method that writes the fields through the
   * fragment's members injector.
   */
  @Override
  public void inject(MiguMovieFragment fragment) {
    injectMiguMovieFragment(fragment);
  }

  @Override
  public void inject(MiguTVProgramFragment fragment) {
    injectMiguTVProgramFragment(fragment);
  }

  /**
   * Reads the presenter, then the list view, then the adapter; the list view's get already builds
   * the adapter, so the later adapter get returns that same object. The module factories' null
   * checks run when these first gets reach them, not during build.
   */
  private MiguMovieFragment injectMiguMovieFragment(MiguMovieFragment instance) {
    MiguMovieFragment_MembersInjector.injectPresenter(instance, miguHistoryPresenterProvider.get());
    MiguMovieFragment_MembersInjector.injectListView(instance, miguMovieRefreshListViewProvider.get());
    MiguMovieFragment_MembersInjector.injectAdapter(instance, miguMovieAdapterProvider.get());
    return instance;
  }

  /**
   * Same order as the movie path with the TV-program list view and adapter; the presenter is the
   * very instance the movie fragment gets when both are injected by one component.
   */
  private MiguTVProgramFragment injectMiguTVProgramFragment(MiguTVProgramFragment instance) {
    MiguTVProgramFragment_MembersInjector.injectPresenter(instance, miguHistoryPresenterProvider.get());
    MiguTVProgramFragment_MembersInjector.injectListView(instance, miguTVProgramRefreshListViewProvider.get());
    MiguTVProgramFragment_MembersInjector.injectAdapter(instance, miguTVProgramAdapterProvider.get());
    return instance;
  }

  /**
   * Private so instances come only from Builder.build, which has already defaulted or checked both
   * modules.
   */
  private DaggerMiguHistoryComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Holds the modules until build; calling build twice yields two components that share the module
   * objects but not the objects their providers create.
   */
  public static final class Builder {
    private SchedulerModule schedulerModule;

    private MiguHistoryModule miguHistoryModule;

    private Builder() {
    }

    /**
     * Fills in a default SchedulerModule when none was set, but has no default for
     * MiguHistoryModule since its context and type must come from the caller; builder().build()
     * with no module throws IllegalStateException naming that class.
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

    /**
     * A null argument throws NullPointerException at once through Preconditions.checkNotNull
     * rather than being treated as unset.
     */
    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    public Builder miguHistoryModule(MiguHistoryModule miguHistoryModule) {
      this.miguHistoryModule = Preconditions.checkNotNull(miguHistoryModule);
      return this;
    }
  }
}
