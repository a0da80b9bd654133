package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DeleteComicFavoritesUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.UpdateFavoriteReadingHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteModule;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteModule_ProvideComicFavoriteGetListUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteModule_ProvideComicFavoriteLoadMoreUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteModule_ProvideComicFavoriteRefreshUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteModule_ProvideDeleteComicFavoriteUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteModule_ProvideUpdateFavoriteReadingHistoryUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.DeleteAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject.ComicReadingHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject.ComicReadingHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject.ComicReadingHistoryModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject.ComicReadingHistoryModule_ProvideDeleteAlbumHsitoryUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalDataSource;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import unnamed.a34;
import unnamed.ProfileVineAdapter;
import unnamed.d34;
import unnamed.n44;
import unnamed.AdCardListResponse;
import unnamed.BProfileVineComponent;
import unnamed.CardUpdateRequest;
import unnamed.BProfileVineDataModule;
import unnamed.BProfileVineRepositoryModule;
import unnamed.SchedulerModule;
import unnamed.BProfileVineTransformerModule;
import unnamed.IoSchedulerFactory;
import unnamed.UiSchedulerFactory;

/**
 * The root component holds the repository providers that each inner component reads through
 * DaggerUserComponent.this. Because of that, every inner component instance works on the same
 * repository providers.
 */
public final class DaggerUserComponent implements UserComponent {
    private n44<ComicFavoriteRepository> comicFavoriteRepositoryProvider;
    private n44<ComicReadingHistoryRepository> comicReadingHistoryRepositoryProvider;

    /**
     * This component holds the providers for the profile vine list: the data, repository and
     * transformer modules and the scheduler module.
     */
    public final class BProfileVineComponentImpl implements BProfileVineComponent {
        private BProfileVineDataModule bProfileVineDataModule;
        private BProfileVineRepositoryModule bProfileVineRepositoryModule;
        private BProfileVineTransformerModule bProfileVineTransformerModule;
        private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private n44<Context> provideContextProvider;
        private n44<String> provideVineChannelFromIdProvider;
        private n44<VerticalRefreshUseCase> verticalRefreshUseCaseProvider;
        private n44<VerticalLoadMoreUseCase> verticalLoadMoreUseCaseProvider;
        private n44<VerticalRepository> provideVineVerticalRepositoryProvider;
        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private n44<VerticalUpdateUseCase> verticalUpdateUseCaseProvider;
        private n44<VerticalRefreshPresenter> verticalRefreshPresenterProvider;
        private n44<RefreshData> provideRefreshDataProvider;
        private n44<VerticalData> provideVerticalDataProvider;
        private n44<VerticalDataSource> verticalDataSourceProvider;
        private n44<Scheduler> provideIoSchedulerProvider;
        private n44<Scheduler> provideUiSchedulerProvider;
        private SchedulerModule schedulerModule;
        /**
         * The refresh, load more and update transformer sets are kept as separate providers,
         * because the update set is typed on CardUpdateRequest rather than AdCardListResponse.
         */
        private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;
        private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideLoadMoreUseCaseTransformerProvider;
        private n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private n44<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;
        private n44<VerticalPresenter> verticalPresenterProvider;
        private n44<ProfileVineAdapter> profileVineAdapterProvider;
        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
    }

    /**
     * Favorites scope. The use cases here share one pair of IO and UI scheduler providers and the
     * enclosing repository provider.
     */
    public final class ComicFavoriteComponentImpl implements ComicFavoriteComponent {
        private ComicFavoriteModule comicFavoriteModule;
        private n44<Scheduler> provideIoSchedulerProvider;
        private n44<Scheduler> provideUiSchedulerProvider;
        private SchedulerModule schedulerModule;
        private n44<Context> provideContextProvider;
        private n44<ComicFavoriteRefreshUseCase> provideComicFavoriteRefreshUseCaseProvider;
        private n44<ComicFavoriteLoadMoreUseCase> provideComicFavoriteLoadMoreUseCaseProvider;
        private n44<ComicFavoriteGetListUseCase> provideComicFavoriteGetListUseCaseProvider;
        private n44<ComicFavoriteRefreshPresenter> comicFavoriteRefreshPresenterProvider;
        private n44<DeleteComicFavoritesUseCase> provideDeleteComicFavoriteUseCaseProvider;
        private n44<UpdateFavoriteReadingHistoryUseCase> provideUpdateFavoriteReadingHistoryUseCaseProvider;
        private n44<ComicFavoritePresenter> comicFavoritePresenterProvider;
        private n44<ComicFavoriteAdapter> comicFavoriteAdapterProvider;
        private n44<ComicFavoriteRefreshListView> comicFavoriteRefreshListViewProvider;

        /**
         * Each provider handed to a factory is read when that factory is created. Dependencies
         * must be assigned before the providers that take them; moving a line up would pass null
         * into the factory.
         */
        private void initialize(ComicFavoriteModule module) {
            comicFavoriteModule = d34.a(module);
            // A new SchedulerModule is created for each subcomponent instance, so this component's
            // scheduler providers are never shared with the reading history component.
            provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(schedulerModule = new SchedulerModule()));
            provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));
            // The repository provider comes from the enclosing component. It must be set there
            // before this inner component is constructed, or every use case below captures null.
            provideComicFavoriteRefreshUseCaseProvider = a34.a(ComicFavoriteModule_ProvideComicFavoriteRefreshUseCaseFactory.create(comicFavoriteModule,
                    DaggerUserComponent.this.comicFavoriteRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            provideComicFavoriteLoadMoreUseCaseProvider = a34.a(ComicFavoriteModule_ProvideComicFavoriteLoadMoreUseCaseFactory.create(comicFavoriteModule,
                    DaggerUserComponent.this.comicFavoriteRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            // The local raw alias points to the same object as the field. It is only a shorter
            // handle for the presenter factory on the next statement.
            n44 getListUseCaseProvider = provideComicFavoriteGetListUseCaseProvider = a34.a(ComicFavoriteModule_ProvideComicFavoriteGetListUseCaseFactory.create(comicFavoriteModule,
                    DaggerUserComponent.this.comicFavoriteRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            // The refresh presenter takes the refresh, load more and get list use cases in this
            // order. All three must already be assigned above.
            comicFavoriteRefreshPresenterProvider = a34.a(ComicFavoriteRefreshPresenter_Factory.create(provideComicFavoriteRefreshUseCaseProvider,
                    provideComicFavoriteLoadMoreUseCaseProvider, getListUseCaseProvider));
            provideDeleteComicFavoriteUseCaseProvider = a34.a(ComicFavoriteModule_ProvideDeleteComicFavoriteUseCaseFactory.create(comicFavoriteModule,
                    DaggerUserComponent.this.comicFavoriteRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            n44 updateReadingHistoryUseCaseProvider = provideUpdateFavoriteReadingHistoryUseCaseProvider = a34.a(ComicFavoriteModule_ProvideUpdateFavoriteReadingHistoryUseCaseFactory.create(comicFavoriteModule,
                    DaggerUserComponent.this.comicFavoriteRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            // The page presenter depends on the refresh presenter, so the refresh presenter has to
            // be created first.
            comicFavoritePresenterProvider = a34.a(ComicFavoritePresenter_Factory.create(comicFavoriteRefreshPresenterProvider,
                    provideDeleteComicFavoriteUseCaseProvider, provideComicFavoriteGetListUseCaseProvider, updateReadingHistoryUseCaseProvider));
            // The context provider is needed only by the list view. It is created after the
            // presenters because no use case here depends on it.
            provideContextProvider = a34.a(ComicFavoriteModule_ProvideContextFactory.create(comicFavoriteModule));
            // The adapter is built from the page presenter and is shared with the list view
            // through this same provider.
            n44 adapterProvider = comicFavoriteAdapterProvider = a34.a(ComicFavoriteAdapter_Factory.create(comicFavoritePresenterProvider));
            comicFavoriteRefreshListViewProvider = a34.a(ComicFavoriteRefreshListView_Factory.create(provideContextProvider,
                    adapterProvider));
        }

        /**
         * Members are set in this order: presenter, list view, adapter. The list view and adapter
         * were built from the same providers as the presenter, so the fragment receives whatever
         * objects those providers give for this component.
         */
        private ComicFavoriteFragment injectComicFavoriteFragment(ComicFavoriteFragment fragment) {
            ComicFavoriteFragment_MembersInjector.injectPresenter(fragment, comicFavoritePresenterProvider.get());
            ComicFavoriteFragment_MembersInjector.injectListView(fragment, comicFavoriteRefreshListViewProvider.get());
            ComicFavoriteFragment_MembersInjector.injectAdapter(fragment, comicFavoriteAdapterProvider.get());
            return fragment;
        }

        /**
         * This is the only entry point that fills a favorites fragment. It returns nothing and
         * changes the passed fragment in place.
         */
        @Override
        public void inject(ComicFavoriteFragment fragment) {
            injectComicFavoriteFragment(fragment);
        }

        /**
         * The constructor is private, so only the enclosing component can create this scope. It
         * runs initialize once, before any inject call.
         */
        private ComicFavoriteComponentImpl(ComicFavoriteModule module) {
            initialize(module);
        }
    }

    /**
     * Reading history scope. It mirrors the favorites component, but the refresh and get list use
     * cases come from their own class factories, not from the module.
     */
    public final class ComicReadingHistoryComponentImpl implements ComicReadingHistoryComponent {
        private ComicReadingHistoryModule comicReadingHistoryModule;
        private n44<Scheduler> provideIoSchedulerProvider;
        private n44<Scheduler> provideUiSchedulerProvider;
        private SchedulerModule schedulerModule;
        private n44<ComicReadingRefreshUseCase> comicReadingRefreshUseCaseProvider;
        private n44<ComicReadingGetListUseCase> comicReadingGetListUseCaseProvider;
        private n44<ComicReadingHistoryRefreshPresenter> comicReadingHistoryRefreshPresenterProvider;
        private n44<DeleteAlbumHistoryUseCase> provideDeleteAlbumHsitoryUseCaseProvider;
        private n44<ComicReadingHistoryPagePresenter> comicReadingHistoryPagePresenterProvider;
        private n44<ComicReadingHistoryAdapter> comicReadingHistoryAdapterProvider;
        private n44<Context> provideContextProvider;
        private n44<ComicReadingHistoryRefreshView> comicReadingHistoryRefreshViewProvider;

        /**
         * The same ordering rule holds here as in the favorites component: each provider is
         * assigned before any factory that receives it.
         */
        private void initialize(ComicReadingHistoryModule module) {
            provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(schedulerModule = new SchedulerModule()));
            provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));
            // Both list use cases take the repository, then the IO scheduler, then the UI
            // scheduler. The schedulers must be set first.
            comicReadingRefreshUseCaseProvider = a34.a(ComicReadingRefreshUseCase_Factory.create(DaggerUserComponent.this.comicReadingHistoryRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            n44 getListUseCaseProvider = comicReadingGetListUseCaseProvider = a34.a(ComicReadingGetListUseCase_Factory.create(DaggerUserComponent.this.comicReadingHistoryRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            comicReadingHistoryRefreshPresenterProvider = a34.a(ComicReadingHistoryRefreshPresenter_Factory.create(comicReadingRefreshUseCaseProvider,
                    getListUseCaseProvider));
            // comicReadingHistoryModule is first assigned inside this argument list, and the
            // context provider below reads that field. Any step that uses the module must stay
            // after this call.
            n44 deleteHistoryUseCaseProvider = provideDeleteAlbumHsitoryUseCaseProvider = a34.a(ComicReadingHistoryModule_ProvideDeleteAlbumHsitoryUseCaseFactory.create(comicReadingHistoryModule = d34.a(module),
                    DaggerUserComponent.this.comicReadingHistoryRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            // The page presenter combines the refresh presenter, the delete use case and the get
            // list use case. All three are assigned above.
            comicReadingHistoryPagePresenterProvider = a34.a(ComicReadingHistoryPagePresenter_Factory.create(comicReadingHistoryRefreshPresenterProvider,
                    deleteHistoryUseCaseProvider, comicReadingGetListUseCaseProvider));
            // provideContextProvider is assigned inside this call and reused by the refresh view
            // on the next statement. That view must therefore be built after this line.
            n44 adapterProvider = comicReadingHistoryAdapterProvider = a34.a(ComicReadingHistoryAdapter_Factory.create(provideContextProvider = a34.a(ComicReadingHistoryModule_ProvideContextFactory.create(comicReadingHistoryModule)),
                    comicReadingHistoryPagePresenterProvider));
            comicReadingHistoryRefreshViewProvider = a34.a(ComicReadingHistoryRefreshView_Factory.create(provideContextProvider,
                    adapterProvider));
        }

        /**
         * The presenter, refresh view and adapter are injected in this order. The refresh view and
         * adapter come from the same providers used to wire them together above.
         */
        private ComicReadingHistoryFragment injectComicReadingHistoryFragment(ComicReadingHistoryFragment fragment) {
            ComicReadingHistoryFragment_MembersInjector.injectFragmentPresenter(fragment,
                    comicReadingHistoryPagePresenterProvider.get());
            ComicReadingHistoryFragment_MembersInjector.injectRefreshView(fragment,
                    comicReadingHistoryRefreshViewProvider.get());
            ComicReadingHistoryFragment_MembersInjector.injectAdapter(fragment,
                    comicReadingHistoryAdapterProvider.get());
            return fragment;
        }

        /**
         * This is the only way a reading history fragment is filled in here. The passed fragment
         * is changed in place.
         */
        @Override
        public void inject(ComicReadingHistoryFragment fragment) {
            injectComicReadingHistoryFragment(fragment);
        }

        /**
         * The constructor is private, so only the enclosing component creates it. Initialize runs
         * once, before any inject call.
         */
        private ComicReadingHistoryComponentImpl(ComicReadingHistoryModule module) {
            initialize(module);
        }
    }

}
