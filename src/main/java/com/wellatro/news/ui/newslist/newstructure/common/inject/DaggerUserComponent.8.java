package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.AllCommentLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.AllCommentLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.CommentGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.CommentGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.CommentRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.CommentRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.GetComicDetailUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.MyCommentLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.MyCommentLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicCatalogComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicCommentComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicCommentModule;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicCommentModule_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailDataModule;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailDataModule_ProvidesComicAlbumDataFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule_ProvideComicDetailPageRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule_ProvideDislikeComicUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule_ProvideLikeComicUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule_ProvidesGetAlbumHistoryUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule_ProvidesGetComicDetailUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule_ProvidesIOSchedulerFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule_ProvidesUISchedulerFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule_ProvidesUpdateAlbumHistoryUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentItemDecoration;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicReadingHistoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DislikeComicUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.LikeComicUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicChapterActionHelper_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.GetAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.UpdateAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import io.reactivex.Scheduler;
import unnamed.DoubleCheck;
import unnamed.MyAndHotCommentListDataSource;
import unnamed.MyAndHotCommentListDataSource_Factory;
import unnamed.NonNullChecker;
import unnamed.Provider;

/**
 * Dependency graph for the signed-in user scope. The two repository providers here are shared by
 * every nested component, so one favorite and one reading-history repository serve all comic
 * detail pages opened under this component.
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<ComicFavoriteRepository> comicFavoriteRepositoryProvider;
  private Provider<ComicReadingHistoryRepository> comicReadingHistoryRepositoryProvider;

  /**
   * Scope for one comic album detail page. Each instance owns its own context, schedulers,
   * repositories and presenters; the catalog and comment components created from it read those
   * providers through the outer instance instead of copying them.
   */
  public final class ComicDetailPageComponentImpl implements ComicDetailPageComponent {
    private ComicDetailPageModule comicDetailPageModule;
    private Provider<ComicDetailPagePresenter> comicDetailPagePresenterProvider;
    private Provider<ComicDetailRemoteDataSource> comicDetailRemoteDataSourceProvider;
    private Provider<ComicDetailRepository> comicDetailRepositoryProvider;
    private Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider;
    private Provider<RefreshData> provideComicDetailPageRefreshDataProvider;
    private Provider<Context> provideContextProvider;
    private Provider<DislikeComicUseCase> provideDislikeComicUseCaseProvider;
    private Provider<LikeComicUseCase> provideLikeComicUseCaseProvider;
    private Provider<GetAlbumHistoryUseCase> providesGetAlbumHistoryUseCaseProvider;
    private Provider<GetComicDetailUseCase> providesGetComicDetailUseCaseProvider;
    private Provider<Scheduler> providesIOSchedulerProvider;
    private Provider<Scheduler> providesUISchedulerProvider;
    private Provider<UpdateAlbumHistoryUseCase> providesUpdateAlbumHistoryUseCaseProvider;

    private void initialize(ComicDetailPageModule module) {
      // The module is null-checked once, here, and kept in a field; every later factory in this
      // method reads the field, so this line must stay first or the later factories would receive
      // null.
      provideContextProvider = DoubleCheck.provider(ComicDetailPageModule_ProvideContextFactory.create(comicDetailPageModule = NonNullChecker.checkNotNull(module)));
      provideComicDetailPageRefreshDataProvider = DoubleCheck.provider(ComicDetailPageModule_ProvideComicDetailPageRefreshDataFactory.create(comicDetailPageModule));
      providesIOSchedulerProvider = DoubleCheck.provider(ComicDetailPageModule_ProvidesIOSchedulerFactory.create(comicDetailPageModule));
      providesUISchedulerProvider = DoubleCheck.provider(ComicDetailPageModule_ProvidesUISchedulerFactory.create(comicDetailPageModule));
      // The IO and UI scheduler providers are assigned above and passed here as already-built
      // providers; moving this before them would hand the factory null providers.
      providesGetAlbumHistoryUseCaseProvider = DoubleCheck.provider(ComicDetailPageModule_ProvidesGetAlbumHistoryUseCaseFactory.create(comicDetailPageModule,
          DaggerUserComponent.this.comicReadingHistoryRepositoryProvider, providesIOSchedulerProvider,
          providesUISchedulerProvider));
      Provider updateAlbumHistoryProvider = providesUpdateAlbumHistoryUseCaseProvider = DoubleCheck.provider(ComicDetailPageModule_ProvidesUpdateAlbumHistoryUseCaseFactory.create(comicDetailPageModule,
          DaggerUserComponent.this.comicReadingHistoryRepositoryProvider, providesIOSchedulerProvider,
          providesUISchedulerProvider));
      // One reading-history presenter per detail page is shared by the page presenter, the comment
      // presenter, the catalog presenter and the catalog adapter, so history state seen by the
      // catalog and the comments is the same object.
      comicReadingHistoryPresenterProvider = DoubleCheck.provider(ComicReadingHistoryPresenter_Factory.create(providesGetAlbumHistoryUseCaseProvider,
          updateAlbumHistoryProvider));
      // The remote data source and the repository are both wrapped in DoubleCheck, so the catalog
      // component and the detail use case share one repository instance per detail page. A child
      // catalog component reads comicDetailRepositoryProvider directly, so this field must be
      // assigned before any child is created.
      Provider detailRepositoryProvider = comicDetailRepositoryProvider = DoubleCheck.provider(ComicDetailRepository_Factory.create(comicDetailRemoteDataSourceProvider = DoubleCheck.provider(ComicDetailRemoteDataSource_Factory.create())));
      providesGetComicDetailUseCaseProvider = DoubleCheck.provider(ComicDetailPageModule_ProvidesGetComicDetailUseCaseFactory.create(comicDetailPageModule,
          detailRepositoryProvider, providesIOSchedulerProvider, providesUISchedulerProvider));
      provideLikeComicUseCaseProvider = DoubleCheck.provider(ComicDetailPageModule_ProvideLikeComicUseCaseFactory.create(comicDetailPageModule,
          DaggerUserComponent.this.comicFavoriteRepositoryProvider, providesIOSchedulerProvider,
          providesUISchedulerProvider));
      Provider dislikeProvider = provideDislikeComicUseCaseProvider = DoubleCheck.provider(ComicDetailPageModule_ProvideDislikeComicUseCaseFactory.create(comicDetailPageModule,
          DaggerUserComponent.this.comicFavoriteRepositoryProvider, providesIOSchedulerProvider,
          providesUISchedulerProvider));
      // Every dependency of the page presenter is scoped with DoubleCheck, so repeated inject
      // calls on this component return the same presenter. A second activity injected through the
      // same component would share that presenter.
      comicDetailPagePresenterProvider = DoubleCheck.provider(ComicDetailPagePresenter_Factory.create(provideContextProvider,
          provideComicDetailPageRefreshDataProvider, comicReadingHistoryPresenterProvider,
          providesGetComicDetailUseCaseProvider, provideLikeComicUseCaseProvider, dislikeProvider));
    }

    private ComicAlbumDetailActivity injectComicAlbumDetailActivity(ComicAlbumDetailActivity activity) {
      ComicAlbumDetailActivity_MembersInjector.injectPagePresenter(activity,
          comicDetailPagePresenterProvider.get());
      return activity;
    }

    @Override
    public void inject(ComicAlbumDetailActivity activity) {
      injectComicAlbumDetailActivity(activity);
    }

    /**
     * Each call builds a new catalog component with fresh providers, so two calls yield two
     * separate catalog presenters and adapters. They still share the page-level repository,
     * schedulers and reading-history presenter.
     */
    @Override
    public ComicCatalogComponent plusComicCategoryComponent(ComicDetailDataModule module) {
      return new ComicCatalogComponentImpl(module);
    }

    /**
     * Each call builds a new comment component with its own comment repository and data source;
     * only the page-level context, schedulers and reading-history presenter are shared.
     */
    @Override
    public ComicCommentComponent plusComicCommentFragment(ComicDetailDataModule module) {
      return new ComicCommentComponentImpl(module);
    }

    private ComicDetailPageComponentImpl(ComicDetailPageModule module) {
      initialize(module);
    }

    /**
     * Scope for one comment fragment. Its comment repository is local to this component, so
     * comment data is not shared with the catalog or with another comment component.
     */
    public final class ComicCommentComponentImpl implements ComicCommentComponent {
      private Provider<AllCommentLoadMoreUseCase> allCommentLoadMoreUseCaseProvider;
      private Provider<ComicCommentAdapter> comicCommentAdapterProvider;
      private ComicCommentModule comicCommentModule;
      private Provider<ComicCommentPresenter> comicCommentPresenterProvider;
      private Provider<ComicCommentRefreshListView> comicCommentRefreshListViewProvider;
      private Provider<ComicCommentRefreshPresenter> comicCommentRefreshPresenterProvider;
      private Provider<ComicCommentRepository> comicCommentRepositoryProvider;
      private ComicDetailDataModule comicDetailDataModule;
      private Provider<CommentGetListUseCase> commentGetListUseCaseProvider;
      private Provider<CommentRefreshUseCase> commentRefreshUseCaseProvider;
      private Provider<MyAndHotCommentListDataSource> myAndHotCommentListDataSourceProvider;
      private Provider<MyCommentLoadMoreUseCase> myCommentLoadMoreUseCaseProvider;
      private Provider<ComicCommentItemDecoration> provideItemDecorationProvider;
      private Provider<ComicAlbum> providesComicAlbumDataProvider;

      private void initialize(ComicDetailDataModule module) {
        // The nested assignment fills the data source, the repository and the refresh use case in
        // one statement; the use cases that follow read comicCommentRepositoryProvider, so this
        // statement must come before them.
        commentRefreshUseCaseProvider = DoubleCheck.provider(CommentRefreshUseCase_Factory.create(comicCommentRepositoryProvider = DoubleCheck.provider(ComicCommentRepository_Factory.create(myAndHotCommentListDataSourceProvider = DoubleCheck.provider(MyAndHotCommentListDataSource_Factory.create()))),
            ComicDetailPageComponentImpl.this.providesIOSchedulerProvider,
            ComicDetailPageComponentImpl.this.providesUISchedulerProvider));
        allCommentLoadMoreUseCaseProvider = DoubleCheck.provider(AllCommentLoadMoreUseCase_Factory.create(comicCommentRepositoryProvider,
            ComicDetailPageComponentImpl.this.providesIOSchedulerProvider,
            ComicDetailPageComponentImpl.this.providesUISchedulerProvider));
        Provider getListProvider = commentGetListUseCaseProvider = DoubleCheck.provider(CommentGetListUseCase_Factory.create(comicCommentRepositoryProvider,
            ComicDetailPageComponentImpl.this.providesIOSchedulerProvider,
            ComicDetailPageComponentImpl.this.providesUISchedulerProvider));
        comicCommentRefreshPresenterProvider = DoubleCheck.provider(ComicCommentRefreshPresenter_Factory.create(commentRefreshUseCaseProvider,
            allCommentLoadMoreUseCaseProvider, getListProvider));
        // Null-checking the data module happens here rather than at the start of initialize;
        // nothing before this line uses the module, so a null module still fails before any
        // presenter can be obtained.
        providesComicAlbumDataProvider = DoubleCheck.provider(ComicDetailDataModule_ProvidesComicAlbumDataFactory.create(comicDetailDataModule = NonNullChecker.checkNotNull(module)));
        Provider myCommentLoadMoreProvider = myCommentLoadMoreUseCaseProvider = DoubleCheck.provider(MyCommentLoadMoreUseCase_Factory.create(comicCommentRepositoryProvider,
            ComicDetailPageComponentImpl.this.providesIOSchedulerProvider,
            ComicDetailPageComponentImpl.this.providesUISchedulerProvider));
        comicCommentPresenterProvider = DoubleCheck.provider(ComicCommentPresenter_Factory.create(comicCommentRefreshPresenterProvider,
            providesComicAlbumDataProvider, myCommentLoadMoreProvider,
            ComicDetailPageComponentImpl.this.comicReadingHistoryPresenterProvider));
        // A new module instance is created here, so the item decoration takes no configuration
        // from callers.
        provideItemDecorationProvider = DoubleCheck.provider(ComicCommentModule_ProvideItemDecorationFactory.create(comicCommentModule = new ComicCommentModule()));
        comicCommentAdapterProvider = DoubleCheck.provider(ComicCommentAdapter_Factory.create(ComicDetailPageComponentImpl.this.provideContextProvider,
            comicCommentPresenterProvider));
        comicCommentRefreshListViewProvider = DoubleCheck.provider(ComicCommentRefreshListView_Factory.create(ComicDetailPageComponentImpl.this.provideContextProvider,
            provideItemDecorationProvider, comicCommentAdapterProvider));
      }

      /**
       * The presenter, list view and adapter are each scoped, so the adapter injected here is the
       * same instance the list view was built with, and injecting the fragment again gives back
       * the same objects.
       */
      private ComicCommentFragment injectComicCommentFragment(ComicCommentFragment fragment) {
        ComicCommentFragment_MembersInjector.injectPresenter(fragment, comicCommentPresenterProvider.get());
        ComicCommentFragment_MembersInjector.injectListView(fragment, comicCommentRefreshListViewProvider.get());
        ComicCommentFragment_MembersInjector.injectAdapter(fragment, comicCommentAdapterProvider.get());
        return fragment;
      }

      @Override
      public void inject(ComicCommentFragment fragment) {
        injectComicCommentFragment(fragment);
      }

      private ComicCommentComponentImpl(ComicDetailDataModule module) {
        initialize(module);
      }
    }

    /**
     * Scope for one catalog fragment. Its use cases read the page's shared detail repository, so
     * catalog loads and the detail use case use one repository instance.
     */
    public final class ComicCatalogComponentImpl implements ComicCatalogComponent {
      private Provider<ComicCatalogAdapter> comicCatalogAdapterProvider;
      private Provider<ComicCatalogGetListUseCase> comicCatalogGetListUseCaseProvider;
      private Provider<ComicCatalogLoadMoreUseCase> comicCatalogLoadMoreUseCaseProvider;
      private Provider<ComicCatalogPresenter> comicCatalogPresenterProvider;
      private Provider<ComicCatalogRefreshListView> comicCatalogRefreshListViewProvider;
      private Provider<ComicCatalogRefreshPresenter> comicCatalogRefreshPresenterProvider;
      private Provider<ComicCatalogRefreshUseCase> comicCatalogRefreshUseCaseProvider;
      private ComicChapterActionHelper_Factory comicChapterActionHelperProvider;
      private ComicDetailDataModule comicDetailDataModule;
      private Provider<ComicAlbum> providesComicAlbumDataProvider;

      private void initialize(ComicDetailDataModule module) {
        comicCatalogRefreshUseCaseProvider = DoubleCheck.provider(ComicCatalogRefreshUseCase_Factory.create(ComicDetailPageComponentImpl.this.comicDetailRepositoryProvider,
            ComicDetailPageComponentImpl.this.providesIOSchedulerProvider,
            ComicDetailPageComponentImpl.this.providesUISchedulerProvider));
        comicCatalogLoadMoreUseCaseProvider = DoubleCheck.provider(ComicCatalogLoadMoreUseCase_Factory.create(ComicDetailPageComponentImpl.this.comicDetailRepositoryProvider,
            ComicDetailPageComponentImpl.this.providesIOSchedulerProvider,
            ComicDetailPageComponentImpl.this.providesUISchedulerProvider));
        Provider getListProvider = comicCatalogGetListUseCaseProvider = DoubleCheck.provider(ComicCatalogGetListUseCase_Factory.create(ComicDetailPageComponentImpl.this.comicDetailRepositoryProvider,
            ComicDetailPageComponentImpl.this.providesIOSchedulerProvider,
            ComicDetailPageComponentImpl.this.providesUISchedulerProvider));
        comicCatalogRefreshPresenterProvider = DoubleCheck.provider(ComicCatalogRefreshPresenter_Factory.create(comicCatalogRefreshUseCaseProvider,
            comicCatalogLoadMoreUseCaseProvider, getListProvider));
        // As in the comment component, the data module is checked here instead of first; the use
        // cases above do not depend on it.
        Provider albumDataProvider = providesComicAlbumDataProvider = DoubleCheck.provider(ComicDetailDataModule_ProvidesComicAlbumDataFactory.create(comicDetailDataModule = NonNullChecker.checkNotNull(module)));
        comicCatalogPresenterProvider = DoubleCheck.provider(ComicCatalogPresenter_Factory.create(comicCatalogRefreshPresenterProvider,
            albumDataProvider, ComicDetailPageComponentImpl.this.provideComicDetailPageRefreshDataProvider,
            ComicDetailPageComponentImpl.this.comicReadingHistoryPresenterProvider));
        // This factory is not wrapped in DoubleCheck, so each get on it creates a new helper. The
        // adapter is scoped, however, so in practice it is asked once per catalog component.
        comicChapterActionHelperProvider = ComicChapterActionHelper_Factory.create(ComicDetailPageComponentImpl.this.provideContextProvider,
            providesComicAlbumDataProvider);
        comicCatalogAdapterProvider = DoubleCheck.provider(ComicCatalogAdapter_Factory.create(ComicDetailPageComponentImpl.this.provideContextProvider,
            comicChapterActionHelperProvider,
            ComicDetailPageComponentImpl.this.comicReadingHistoryPresenterProvider));
        // The list view receives the same scoped adapter that is injected into the fragment,
        // keeping the view and the fragment bound to one adapter.
        comicCatalogRefreshListViewProvider = DoubleCheck.provider(ComicCatalogRefreshListView_Factory.create(ComicDetailPageComponentImpl.this.provideContextProvider,
            comicCatalogAdapterProvider));
      }

      private ComicCatalogFragment injectComicCatalogFragment(ComicCatalogFragment fragment) {
        ComicCatalogFragment_MembersInjector.injectPresenter(fragment, comicCatalogPresenterProvider.get());
        ComicCatalogFragment_MembersInjector.injectListView(fragment, comicCatalogRefreshListViewProvider.get());
        ComicCatalogFragment_MembersInjector.injectAdapter(fragment, comicCatalogAdapterProvider.get());
        return fragment;
      }

      @Override
      public void inject(ComicCatalogFragment fragment) {
        injectComicCatalogFragment(fragment);
      }

      private ComicCatalogComponentImpl(ComicDetailDataModule module) {
        initialize(module);
      }
    }
  }

  public final class ComicFavoriteComponentImpl implements ComicFavoriteComponent {
    private Provider<ComicFavoriteAdapter> comicFavoriteAdapterProvider;
  }
}
