/*
 * Assembles the graph for ComicBoardActivity and injects its presenter. initialize links the list
 * remote data source, a list repository factory, the IO and UI schedulers from SchedulerModule,
 * the list refresh use case and finally ComicBoardListPresenter. No binding reads
 * ComicBoardListModule, so the builder needs only an optional SchedulerModule, and create() builds
 * a component with defaults.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardListRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

public final class DaggerComicBoardListComponent implements ComicBoardListComponent {
  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<ComicBoardListRemoteDataSource> comicBoardListRemoteDataSourceProvider;

  /**
   * Stored as the bare factory, not wrapped in DoubleCheck, so this component does not cache the
   * repository itself. Its only consumer here is the cached use case, which obtains one when it is
   * first built.
   */
  private ComicBoardListRepository_Factory comicBoardListRepositoryProvider;

  private Provider<ComicBoardListRefreshUseCase> comicBoardListRefreshUseCaseProvider;

  private Provider<ComicBoardListPresenter> comicBoardListPresenterProvider;

  private DaggerComicBoardListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a builder with no modules set. It works because build supplies a default
   * SchedulerModule and nothing else is required.
   */
  public static ComicBoardListComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The remote data source is cached, so every repository the factory creates shares it.
    this.comicBoardListRemoteDataSourceProvider =
        DoubleCheck.provider(ComicBoardListRemoteDataSource_Factory.create());

    this.comicBoardListRepositoryProvider =
        ComicBoardListRepository_Factory.create(comicBoardListRemoteDataSourceProvider);

    this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.provideIoScheduler(builder.schedulerModule));

    this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.provideUiScheduler(builder.schedulerModule));

    this.comicBoardListRefreshUseCaseProvider =
        DoubleCheck.provider(
            ComicBoardListRefreshUseCase_Factory.create(
                comicBoardListRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));

    // The presenter is cached, so repeated inject calls on one component hand the same presenter
    // to each activity.
    this.comicBoardListPresenterProvider =
        DoubleCheck.provider(
            ComicBoardListPresenter_Factory.create(comicBoardListRefreshUseCaseProvider));
  }

  @Override
  public void inject(ComicBoardActivity comicBoardActivity) {
    injectComicBoardActivity(comicBoardActivity);
  }

  private ComicBoardActivity injectComicBoardActivity(ComicBoardActivity instance) {
    ComicBoardActivity_MembersInjector.injectPresenter(
        instance, comicBoardListPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SchedulerModule schedulerModule;

    private Builder() {}

    /**
     * The module is only checked for null and then dropped; setting it changes nothing in the
     * built graph.
     */
    @Deprecated
    public Builder comicBoardListModule(ComicBoardListModule comicBoardListModule) {
      Preconditions.checkNotNull(comicBoardListModule);
      return this;
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    public ComicBoardListComponent build() {
      // Defaulted as in DaggerComicBoardComponent, so every builder state leads to a working
      // component.
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      return new DaggerComicBoardListComponent(this);
    }
  }
}
