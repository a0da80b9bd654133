package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.City;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.realestate.RealEstateChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.talk.data.TalkFeedRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.talk.data.TalkFeedRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.talk.data.TalkFeedRepository;
import com.wellatro.news.ui.newslist.newstructure.talk.data.TalkFeedRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedResponse;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedComponent;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedModule;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedModule_ProvideGenericRepositoryHelperFactory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedModule_ProvideTalkIdFactory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedNewsListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedNewsListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedNewsListDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedFragment;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedRefreshPresenter_Factory;
import com.wellatro.news.ui.settings.city.presentation.CityFragment;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.AdCardListResponse;
import unnamed.CardRepository;
import unnamed.CardUpdateRequest;
import unnamed.CityAdapter;
import unnamed.CityAdapterFactory;
import unnamed.CityComponent;
import unnamed.CityContextFactory;
import unnamed.CityCurrentCityFactory;
import unnamed.CityFragment_MembersInjector;
import unnamed.CityGetListUseCase;
import unnamed.CityGetListUseCaseFactory;
import unnamed.CityModule;
import unnamed.CityPresenterFactory;
import unnamed.CityRefreshPresenterFactory;
import unnamed.CityRefreshUseCase;
import unnamed.CityRefreshUseCaseFactory;
import unnamed.CityRefreshViewFactory;
import unnamed.CityRepository;
import unnamed.CityRequestCityOnlyFactory;
import unnamed.IoSchedulerFactory;
import unnamed.RefreshUseCase;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;
import unnamed.VideoImmersionFragment_MembersInjector;
import unnamed.VineHotTrackingComponent;
import unnamed.VineHotTrackingDecreaseRefCountFactory;
import unnamed.VineHotTrackingIncreaseRefCountFactory;
import unnamed.VineHotTrackingModule;
import unnamed.VineHotTrackingPresenterFactory;
import unnamed.VineHotTrackingRefreshUseCaseFactory;
import unnamed.VineHotTrackingRepository;
import unnamed.VineHotTrackingRepositoryFactory;
import unnamed.VineHotTrackingUpdateUseCaseFactory;
import unnamed.a34;
import unnamed.d34;
import unnamed.n44;

/**
 * Generated graph for the user scope. Each nested component builds its own providers but reads
 * cityRepositoryProvider and genericCardRepositoryHelperProvider from this outer instance. Those
 * two fields must therefore be assigned before any nested component is constructed, or the nested
 * factories receive null.
 */
public final class DaggerUserComponent implements UserComponent {

    /**
     * Shared by CityComponentImpl for both the refresh and get-list use cases.
     */
    private n44<CityRepository> cityRepositoryProvider;

    /**
     * Read by VineHotTrackingComponentImpl. TalkFeedComponentImpl does not use it; it takes its
     * helper from TalkFeedModule instead.
     */
    private n44<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

    /**
     * Component for CityFragment. Everything it holds is created in initialize, and its only
     * output is the three members set on the fragment.
     */
    public final class CityComponentImpl implements CityComponent {

        private CityModule cityModule;

        private SchedulerModule schedulerModule;

        private n44<Scheduler> provideIoSchedulerProvider;

        private n44<Scheduler> provideUiSchedulerProvider;

        private n44<CityRefreshUseCase> cityRefreshUseCaseProvider;

        private n44<CityGetListUseCase> cityGetListUseCaseProvider;

        private n44<CityRefreshPresenter> cityRefreshPresenterProvider;

        private n44<AppCompatActivity> provideContextProvider;

        private n44<City> provideCurrentCityProvider;

        private n44<Boolean> provideRequestCityOnlyProvider;

        private n44<CityPresenter> cityPresenterProvider;

        private n44<CityAdapter> cityAdapterProvider;

        private n44<CityRefreshView> cityRefreshViewProvider;

        /**
         * The order of assignments is the dependency order. Each factory's create receives the
         * current value of a provider field, not a later one. Moving a line above the assignment
         * of a provider it consumes would pass null into that factory.
         */
        private void initialize(final CityModule cityModuleParam) {
            // Each component creates its own SchedulerModule. The IO and UI scheduler providers
            // below therefore belong to this component, not to the outer one.
            this.schedulerModule = new SchedulerModule();

            this.provideIoSchedulerProvider =
                    a34.a(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider =
                    a34.a(UiSchedulerFactory.create(schedulerModule));

            // Reads the outer cityRepositoryProvider, so the outer field must already be set when
            // this component is built.
            this.cityRefreshUseCaseProvider =
                    a34.a(
                            CityRefreshUseCaseFactory.create(
                                    cityRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));

            this.cityGetListUseCaseProvider =
                    a34.a(
                            CityGetListUseCaseFactory.create(
                                    cityRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));

            // Needs both use-case providers, so it has to come after lines 161 and 168.
            this.cityRefreshPresenterProvider =
                    a34.a(
                            CityRefreshPresenterFactory.create(
                                    cityRefreshUseCaseProvider, cityGetListUseCaseProvider));

            // The module is stored before the three module-backed providers that read it. The
            // scheduler and use-case steps above do not depend on it, which is why they can run
            // first.
            this.cityModule = d34.a(cityModuleParam);

            this.provideContextProvider =
                    a34.a(CityContextFactory.create(cityModule));

            this.provideCurrentCityProvider =
                    a34.a(CityCurrentCityFactory.create(cityModule));

            this.provideRequestCityOnlyProvider =
                    a34.a(CityRequestCityOnlyFactory.create(cityModule));

            // This is the point where the refresh chain and the module values (context, current
            // city, request-city-only flag) join. It must follow every provider assigned above it.
            this.cityPresenterProvider =
                    a34.a(
                            CityPresenterFactory.create(
                                    cityRefreshPresenterProvider,
                                    provideContextProvider,
                                    provideCurrentCityProvider,
                                    provideRequestCityOnlyProvider));

            // The adapter and refresh view both take provideContextProvider, so the context
            // provider has to be assigned before either of them.
            this.cityAdapterProvider =
                    a34.a(
                            CityAdapterFactory.create(provideContextProvider, cityPresenterProvider));

            this.cityRefreshViewProvider =
                    a34.a(
                            CityRefreshViewFactory.create(
                                    provideContextProvider, cityAdapterProvider));
        }

        /**
         * Sets presenter, adapter and refresh view in that order, each fetched from its provider
         * at injection time. Returns the same instance it was given.
         */
        private CityFragment injectCityFragment(CityFragment instance) {
            CityFragment_MembersInjector.injectPresenter(instance, cityPresenterProvider.get());
            CityFragment_MembersInjector.injectAdapter(instance, cityAdapterProvider.get());
            CityFragment_MembersInjector.injectRefreshView(instance, cityRefreshViewProvider.get());
            return instance;
        }

        @Override
        public void inject(CityFragment fragment) {
            injectCityFragment(fragment);
        }

        /**
         * The constructor is private. The only path to a usable instance runs through initialize.
         */
        private CityComponentImpl(CityModule cityModuleParam) {
            initialize(cityModuleParam);
        }
    }

    /**
     * Component for TalkFeedFragment. It wires repository, use cases, presenters and the recycler
     * view stack from one TalkFeedModule.
     */
    public final class TalkFeedComponentImpl implements TalkFeedComponent {

        private TalkFeedModule talkFeedModule;

        private SchedulerModule schedulerModule;

        private n44<TalkFeedRemoteDataSource> talkFeedRemoteDataSourceProvider;

        private n44<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

        private n44<TalkFeedRepository> talkFeedRepositoryProvider;

        private n44<Scheduler> provideIoSchedulerProvider;

        private n44<Scheduler> provideUiSchedulerProvider;

        private TalkFeedTransformerModule talkFeedTransformerModule;

        private n44<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>>
                provideRefreshUseCaseTransformerProvider;

        private n44<TalkFeedRefreshUseCase> talkFeedRefreshUseCaseProvider;

        private n44<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>>
                provideLoadMoreUseCaseTransformerProvider;

        private n44<TalkFeedLoadMoreUseCase> talkFeedLoadMoreUseCaseProvider;

        private n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
                provideUpdateUseCaseTransformerProvider;

        private n44<TalkFeedUpdateUseCase> talkFeedUpdateUseCaseProvider;

        private n44<TalkFeedRefreshPresenter> talkFeedRefreshPresenterProvider;

        private n44<Integer> provideTalkIdProvider;

        private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private n44<TalkFeedPresenter> talkFeedPresenterProvider;

        private n44<Context> provideContextProvider;

        private n44<RefreshData> provideRefreshDataProvider;

        private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private n44<AdvertisementReport> advertisementReportProvider;

        private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * As in the city component, each factory captures provider fields by their current value,
         * so this sequence must stay in dependency order.
         */
        private void initialize(final TalkFeedModule talkFeedModuleParam) {
            // The remote data source takes no inputs, so it can be created before the module is
            // stored.
            this.talkFeedRemoteDataSourceProvider =
                    a34.a(TalkFeedRemoteDataSource_Factory.create());

            // Must precede line 295, because the repository helper comes from this module rather
            // than from the outer genericCardRepositoryHelperProvider.
            this.talkFeedModule = d34.a(talkFeedModuleParam);

            this.provideGenericRepositoryHelperProvider =
                    a34.a(
                            TalkFeedModule_ProvideGenericRepositoryHelperFactory.create(
                                    talkFeedModule));

            // Every talk-feed use case below is built on this repository provider. It must be
            // assigned before the refresh, load-more, update and ref-count steps.
            this.talkFeedRepositoryProvider =
                    a34.a(
                            TalkFeedRepository_Factory.create(
                                    talkFeedRemoteDataSourceProvider,
                                    provideGenericRepositoryHelperProvider));

            // The SchedulerModule is created only after the repository because nothing before this
            // line needs a scheduler.
            this.schedulerModule = new SchedulerModule();

            this.provideIoSchedulerProvider =
                    a34.a(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider =
                    a34.a(UiSchedulerFactory.create(schedulerModule));

            // A single transformer module backs the three transformer sets: refresh, load-more and
            // update. Each set is typed to the stream its use case handles.
            this.talkFeedTransformerModule = new TalkFeedTransformerModule();

            this.provideRefreshUseCaseTransformerProvider =
                    a34.a(
                            TalkFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                                    talkFeedTransformerModule));

            // Each use case takes the repository, both schedulers and its own transformer set. Its
            // transformer provider must be assigned just before it.
            this.talkFeedRefreshUseCaseProvider =
                    a34.a(
                            TalkFeedRefreshUseCase_Factory.create(
                                    talkFeedRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider,
                                    provideRefreshUseCaseTransformerProvider));

            this.provideLoadMoreUseCaseTransformerProvider =
                    a34.a(
                            TalkFeedTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                                    talkFeedTransformerModule));

            this.talkFeedLoadMoreUseCaseProvider =
                    a34.a(
                            TalkFeedLoadMoreUseCase_Factory.create(
                                    talkFeedRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider,
                                    provideLoadMoreUseCaseTransformerProvider));

            // The update transformers work on CardUpdateRequest<Card>, unlike the refresh and
            // load-more sets, which use TalkFeedResponse.
            this.provideUpdateUseCaseTransformerProvider =
                    a34.a(
                            TalkFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                                    talkFeedTransformerModule));

            this.talkFeedUpdateUseCaseProvider =
                    a34.a(
                            TalkFeedUpdateUseCase_Factory.create(
                                    talkFeedRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider,
                                    provideUpdateUseCaseTransformerProvider));

            // Bundles the refresh, load-more and update use cases, so it must come after line 347.
            this.talkFeedRefreshPresenterProvider =
                    a34.a(
                            TalkFeedRefreshPresenter_Factory.create(
                                    talkFeedRefreshUseCaseProvider,
                                    talkFeedLoadMoreUseCaseProvider,
                                    talkFeedUpdateUseCaseProvider));

            // The talk id is an Integer read from the module. The presenter on line 375 consumes
            // it.
            this.provideTalkIdProvider =
                    a34.a(TalkFeedModule_ProvideTalkIdFactory.create(talkFeedModule));

            // The ref-count use cases share the talk-feed repository and both schedulers with the
            // feed use cases.
            this.increaseRefCountUseCaseProvider =
                    a34.a(
                            IncreaseRefCountUseCase_Factory.create(
                                    (n44) talkFeedRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.decreaseRefCountUseCaseProvider =
                    a34.a(
                            DecreaseRefCountUseCase_Factory.create(
                                    (n44) talkFeedRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

            // The presenter depends on the refresh presenter, the talk id and both ref-count use
            // cases. All four providers must be assigned above this line.
            this.talkFeedPresenterProvider =
                    a34.a(
                            TalkFeedPresenter_Factory.create(
                                    talkFeedRefreshPresenterProvider,
                                    provideTalkIdProvider,
                                    increaseRefCountUseCaseProvider,
                                    decreaseRefCountUseCaseProvider));

            this.provideContextProvider =
                    a34.a(TalkFeedModule_ProvideContextFactory.create(talkFeedModule));

            this.provideRefreshDataProvider =
                    a34.a(TalkFeedModule_ProvideRefreshDataFactory.create(talkFeedModule));

            // The ad feedback listener receives the presenter provider, so it must follow line
            // 375.
            this.adFeedBackListenerImplProvider =
                    a34.a(
                            AdFeedBackListenerImpl_Factory.create(
                                    provideContextProvider, (n44) talkFeedPresenterProvider));

            this.actionHelperRelatedDataProvider =
                    a34.a(
                            ActionHelperRelatedData_Factory.create(
                                    provideRefreshDataProvider,
                                    provideContextProvider,
                                    adFeedBackListenerImplProvider));

            this.advertisementReportProvider =
                    a34.a(AdvertisementReport_Factory.create());

            // The adapter also receives talkFeedPresenterProvider, which ties the list to the same
            // presenter provider that the fragment is injected with.
            this.newRecyclerViewAdapterProvider =
                    a34.a(
                            NewRecyclerViewAdapter_Factory.create(
                                    actionHelperRelatedDataProvider,
                                    advertisementReportProvider,
                                    (n44) talkFeedPresenterProvider));

            // The layout manager and item decoration both depend on the context provider from line
            // 383. The item animator needs nothing.
            this.provideLayoutManagerProvider =
                    a34.a(
                            TalkFeedNewsListDeclarations_ProvideLayoutManagerFactory.create(
                                    provideContextProvider));

            this.provideItemAnimatorProvider =
                    a34.a(
                            TalkFeedNewsListDeclarations_ProvideItemAnimatorFactory.create());

            this.provideItemDecorationProvider =
                    a34.a(
                            TalkFeedNewsListDeclarations_ProvideItemDecorationFactory.create(
                                    provideContextProvider));

            // Built last because it consumes the adapter and all three RecyclerView parts.
            this.newsRecyclerViewV2Provider =
                    a34.a(
                            NewsRecyclerViewV2_Factory.create(
                                    provideContextProvider,
                                    (n44) newRecyclerViewAdapterProvider,
                                    provideLayoutManagerProvider,
                                    provideItemAnimatorProvider,
                                    provideItemDecorationProvider));
        }

        /**
         * The recycler view and the adapter set here come from providers that are also linked
         * through line 425, where the adapter provider is passed to the recycler view factory.
         */
        private TalkFeedFragment injectTalkFeedFragment(TalkFeedFragment instance) {
            TalkFeedFragment_MembersInjector.injectPresenter(instance, talkFeedPresenterProvider.get());
            TalkFeedFragment_MembersInjector.injectRecyclerView(
                    instance, newsRecyclerViewV2Provider.get());
            TalkFeedFragment_MembersInjector.injectAdapter(
                    instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        @Override
        public void inject(TalkFeedFragment talkFeedFragment) {
            injectTalkFeedFragment(talkFeedFragment);
        }

        private TalkFeedComponentImpl(TalkFeedModule talkFeedModuleParam) {
            initialize(talkFeedModuleParam);
        }
    }

    /**
     * Component for VideoImmersionFragment. It injects only a VineContract.Presenter.
     */
    public final class VineHotTrackingComponentImpl implements VineHotTrackingComponent {

        private VineHotTrackingModule vineHotTrackingModule;

        private SchedulerModule schedulerModule;

        private n44<VineHotTrackingRepository> vineHotTrackingRepositoryProvider;

        private n44<Scheduler> provideIoSchedulerProvider;

        private n44<Scheduler> provideUiSchedulerProvider;

        private n44<RefreshUseCase<Card, CardRepository, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;

        private n44<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

        private n44<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

        private n44<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

        private n44<VineContract.Presenter> createPresenterProvider;

        private void initialize(final VineHotTrackingModule vineHotTrackingModuleParam) {
            // The module is stored first because every factory below except the repository takes
            // it as an argument.
            this.vineHotTrackingModule = d34.a(vineHotTrackingModuleParam);

            // Reads the outer genericCardRepositoryHelperProvider, so the outer field must be set
            // before this component is built.
            this.vineHotTrackingRepositoryProvider =
                    a34.a(
                            VineHotTrackingRepositoryFactory.create(genericCardRepositoryHelperProvider));

            this.schedulerModule = new SchedulerModule();

            this.provideIoSchedulerProvider =
                    a34.a(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider =
                    a34.a(UiSchedulerFactory.create(schedulerModule));

            this.provideRefreshUseCaseProvider =
                    a34.a(
                            VineHotTrackingRefreshUseCaseFactory.create(
                                    vineHotTrackingModule,
                                    vineHotTrackingRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));

            // The increase and decrease ref-count factories receive only the UI scheduler. The
            // refresh and update factories receive both IO and UI.
            this.provideIncreaseRefCountUseCaseProvider =
                    a34.a(
                            VineHotTrackingIncreaseRefCountFactory.create(
                                    vineHotTrackingModule, vineHotTrackingRepositoryProvider, provideUiSchedulerProvider));

            this.provideDecreaseRefCountUseCaseProvider =
                    a34.a(
                            VineHotTrackingDecreaseRefCountFactory.create(
                                    vineHotTrackingModule, vineHotTrackingRepositoryProvider, provideUiSchedulerProvider));

            this.provideUpdateUseCaseProvider =
                    a34.a(
                            VineHotTrackingUpdateUseCaseFactory.create(
                                    vineHotTrackingModule,
                                    vineHotTrackingRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));

            // Combines the refresh, both ref-count and update providers, so it must stay after all
            // four of them.
            this.createPresenterProvider =
                    a34.a(
                            VineHotTrackingPresenterFactory.create(
                                    vineHotTrackingModule,
                                    provideRefreshUseCaseProvider,
                                    provideIncreaseRefCountUseCaseProvider,
                                    provideDecreaseRefCountUseCaseProvider,
                                    provideUpdateUseCaseProvider));
        }

        /**
         * Sets only the presenter on the fragment.
         */
        private VideoImmersionFragment injectVideoImmersionFragment(VideoImmersionFragment instance) {
            VideoImmersionFragment_MembersInjector.injectPresenter(
                    instance, createPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(VideoImmersionFragment videoImmersionFragment) {
            injectVideoImmersionFragment(videoImmersionFragment);
        }

        private VineHotTrackingComponentImpl(VineHotTrackingModule vineHotTrackingModuleParam) {
            initialize(vineHotTrackingModuleParam);
        }
    }

    /**
     * Declares providers for the real-estate channel graph. Nothing in this class assigns them.
     */
    public final class RealEstateChannelComponentImpl implements RealEstateChannelComponent {

        private ChannelModule channelModule;

        private NormalChannelTransformerModule normalChannelTransformerModule;

        private n44<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

        private n44<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

        private n44<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

        private n44<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

        private n44<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

        private n44<NormalRefreshPresenter> normalRefreshPresenterProvider;

        private n44<NotifyRepositorySomeDataChangeUseCase>
                notifyRepositorySomeDataChangeUseCaseProvider;

        private n44<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private n44<AdvertisementReport> advertisementReportProvider;

        private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
    }
}
