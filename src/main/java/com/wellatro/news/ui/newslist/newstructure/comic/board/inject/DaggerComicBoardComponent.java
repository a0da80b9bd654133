/*
 * Assembles the object graph for the comic board fragment and injects it. The builder collects a
 * required ComicBoardModule and a SchedulerModule that has a default. initialize then chains
 * providers in dependency order: the remote data source feeds the repository, and the repository
 * plus the IO and UI schedulers feed the refresh and load-more use cases. Those feed the refresh
 * presenter, which together with the rank list id feeds ComicBoardPresenter, and the module's
 * Context feeds the adapter and list view. Every provider is wrapped in DoubleCheck, so each
 * object is created once per component on first use and reused after that.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

public final class DaggerComicBoardComponent implements ComicBoardComponent {
  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<ComicBoardRemoteDataSource> comicBoardRemoteDataSourceProvider;

  private Provider<ComicBoardRepository> comicBoardRepositoryProvider;

  private Provider<ComicBoardRefreshUseCase> comicBoardRefreshUseCaseProvider;

  private Provider<ComicBoardLoadMoreUseCase> comicBoardLoadMoreUseCaseProvider;

  private Provider<ComicBoardRefreshPresenter> comicBoardRefreshPresenterProvider;

  private Provider<String> provideRankListIdProvider;

  private Provider<ComicBoardPresenter> comicBoardPresenterProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ComicBoardAdapter> comicBoardAdapterProvider;

  private Provider<ComicBoardRefreshListView> comicBoardRefreshListViewProvider;

  /**
   * Construction happens only through Builder.build, which has already checked the required
   * module.
   */
  private DaggerComicBoardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The order of assignments matters: each create call captures the provider fields assigned
    // above it, so moving a line below one of its consumers would pass that consumer a null
    // provider.
    this.comicBoardRemoteDataSourceProvider =
        DoubleCheck.provider(ComicBoardRemoteDataSource_Factory.create());

    this.comicBoardRepositoryProvider =
        DoubleCheck.provider(ComicBoardRepository_Factory.create(comicBoardRemoteDataSourceProvider));

    this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.provideIoScheduler(builder.schedulerModule));

    this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.provideUiScheduler(builder.schedulerModule));

    // Both use cases receive the same cached repository and scheduler providers, so refresh and
    // load-more share one repository instance.
    this.comicBoardRefreshUseCaseProvider =
        DoubleCheck.provider(
            ComicBoardRefreshUseCase_Factory.create(
                comicBoardRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.comicBoardLoadMoreUseCaseProvider =
        DoubleCheck.provider(
            ComicBoardLoadMoreUseCase_Factory.create(
                comicBoardRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    this.comicBoardRefreshPresenterProvider =
        DoubleCheck.provider(
            ComicBoardRefreshPresenter_Factory.create(
                comicBoardRefreshUseCaseProvider, comicBoardLoadMoreUseCaseProvider));

    // Reads builder.comicBoardModule, which build guarantees is non-null; the id is fetched once
    // and then cached for the presenter.
    this.provideRankListIdProvider =
        DoubleCheck.provider(ComicBoardModule_ProvideRankListIdFactory.create(builder.comicBoardModule));

    this.comicBoardPresenterProvider =
        DoubleCheck.provider(
            ComicBoardPresenter_Factory.create(
                comicBoardRefreshPresenterProvider, provideRankListIdProvider));

    this.provideContextProvider =
        DoubleCheck.provider(ComicBoardModule_ProvideContextFactory.create(builder.comicBoardModule));

    // The adapter is cached, so the list view below and the fragment's injected adapter are the
    // same object.
    this.comicBoardAdapterProvider =
        DoubleCheck.provider(ComicBoardAdapter_Factory.create(provideContextProvider));

    this.comicBoardRefreshListViewProvider =
        DoubleCheck.provider(
            ComicBoardRefreshListView_Factory.create(provideContextProvider, comicBoardAdapterProvider));
  }

  @Override
  public void inject(ComicBoardFragment comicBoardFragment) {
    injectComicBoardFragment(comicBoardFragment);
  }

  /**
   * Fills three fields in turn. The first get() on each provider builds its whole dependency
   * chain, and later injections through this component receive the same instances.
   */
  private ComicBoardFragment injectComicBoardFragment(ComicBoardFragment instance) {
    ComicBoardFragment_MembersInjector.injectPresenter(
        instance, comicBoardPresenterProvider.get());
    ComicBoardFragment_MembersInjector.injectListView(
        instance, comicBoardRefreshListViewProvider.get());
    ComicBoardFragment_MembersInjector.injectAdapter(instance, comicBoardAdapterProvider.get());
    return instance;
  }

  /**
   * Collects modules before build. Both setters reject null immediately, so a missing
   * ComicBoardModule can only come from never calling comicBoardModule.
   */
  public static final class Builder {
    private ComicBoardModule comicBoardModule;

    private SchedulerModule schedulerModule;

    private Builder() {}

    public Builder comicBoardModule(ComicBoardModule comicBoardModule) {
      this.comicBoardModule = Preconditions.checkNotNull(comicBoardModule);
      return this;
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    public ComicBoardComponent build() {
      // SchedulerModule is created here with its no-argument constructor, so setting it on the
      // builder is optional.
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      // ComicBoardModule is required because it provides the rank list id and the Context. It has
      // no default, so build fails fast and names the module's class.
      if (comicBoardModule == null) {
        throw new IllegalStateException(ComicBoardModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerComicBoardComponent(this);
    }
  }
}
