package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.client.CProfileFeedFragment;
import com.wellatro.news.profile.client.CProfileFeedPresenter;
import com.wellatro.news.profile.client.ProfileFeedRefreshListView;
import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.news.ui.content.video.vine.VineContract$Presenter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract$Presenter;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.RefreshPresenter;
import io.reactivex.Scheduler;
import unnamed.BaseRequest;
import unnamed.BaseResponse;
import unnamed.BaseUseCase;
import unnamed.AccuseUserTask;
import unnamed.AccuseUserUseCaseFactory;
import unnamed.AdCardListResponse;
import unnamed.AdFeedbackListenerFactory;
import unnamed.CProfileFeedPresenterFactory;
import unnamed.ContextFactory;
import unnamed.CreateFollowingTask;
import unnamed.DeleteFollowingTask;
import unnamed.DoubleCheck;
import unnamed.FeedCreateFollowingUseCaseFactory;
import unnamed.FeedDeleteFollowingUseCaseFactory;
import unnamed.FeedFragmentParams;
import unnamed.FeedItem;
import unnamed.GetListUseCase;
import unnamed.IndividualProfileFeedComponent;
import unnamed.IndividualProfileFeedModule;
import unnamed.IoSchedulerFactory;
import unnamed.LinearItemDecorationFactory;
import unnamed.LinearLayoutManagerFactory;
import unnamed.LoadMoreUseCaseFactory;
import unnamed.MyProfileRepositoryFactory;
import unnamed.NewsActivityInjector;
import unnamed.NewsRelatedComponent;
import unnamed.NewsRelatedGetListUseCaseFactory;
import unnamed.NewsRelatedLoadMoreUseCaseFactory;
import unnamed.NewsRelatedModule;
import unnamed.NewsRelatedPresenterFactory;
import unnamed.NewsRelatedRefreshUseCaseFactory;
import unnamed.NewsRelatedRepository;
import unnamed.NewsRelatedRequest;
import unnamed.NewsRelatedResponse;
import unnamed.NonNullChecker;
import unnamed.PresenterParams;
import unnamed.Provider;
import unnamed.ProfileFeedAdapterFactory;
import unnamed.ProfileFeedCommonModule;
import unnamed.ProfileFeedFragmentInjector;
import unnamed.ProfileFeedRefreshListViewFactory;
import unnamed.ProfileFeedRequest;
import unnamed.ProfileFeedResponse;
import unnamed.ProfileModuleDataFactory;
import unnamed.ProfileTabFactory;
import unnamed.RefreshDataFactory;
import unnamed.RefreshPresenterFactory;
import unnamed.RefreshUseCase;
import unnamed.RefreshUseCaseFactory;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;
import unnamed.VideoImmersionInjector;
import unnamed.VineActionComponent;
import unnamed.VineActionModule;
import unnamed.VineChannelDataSource;
import unnamed.VineDecreaseRefCountUseCaseFactory;
import unnamed.VineDirectRepository;
import unnamed.VineDirectRepositoryFactory;
import unnamed.VineIncreaseRefCountUseCaseFactory;
import unnamed.VineLoadMoreUseCaseFactory;
import unnamed.VinePresenterFactory;
import unnamed.VineProfileComponent;
import unnamed.VineProfileDataSource;
import unnamed.VineProfileModule;
import unnamed.VineProfilePresenterFactory;
import unnamed.VineProfileRefreshUseCaseFactory;
import unnamed.VineProfileRepository;
import unnamed.VineProfileRepositoryFactory;
import unnamed.VineRefreshUseCaseFactory;
import unnamed.VineRequest;
import unnamed.VineSingleAdComponent;
import unnamed.VineSingleAdModule;
import unnamed.VineSingleComponent;
import unnamed.VineSingleDecreaseRefCountUseCaseFactory;
import unnamed.VineSingleIncreaseRefCountUseCaseFactory;
import unnamed.VineSinglePresenterFactory;
import unnamed.VineSingleRefreshUseCaseFactory;
import unnamed.VineSingleUpdateUseCaseFactory;
import unnamed.VineTopicComponent;
import unnamed.VineTopicDecreaseRefCountUseCaseFactory;
import unnamed.VineTopicHelperFactory;
import unnamed.VineTopicIncreaseRefCountUseCaseFactory;
import unnamed.VineTopicLoadMoreUseCaseFactory;
import unnamed.VineTopicModule;
import unnamed.VineTopicPresenterFactory;
import unnamed.VineTopicRefreshUseCaseFactory;
import unnamed.VineTopicRepository;
import unnamed.VineTopicRepositoryFactory;
import unnamed.VineTopicRequest;
import unnamed.VineTopicUpdateUseCaseFactory;
import unnamed.VineUpdateUseCaseFactory;
import unnamed.MyProfileRepository;

/**
 * Dagger-style component that hands out one subcomponent per screen type. The four outer providers
 * below are shared by every subcomponent instance built from this component, so the repositories
 * they supply are common to all of them.
 */
public final class DaggerUserComponent implements UserComponent {
    private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;
    private Provider<NewsRelatedRepository> newsRelatedRepositoryProvider;
    private Provider<VineProfileRepository> vineProfileRepositoryFactoryProvider;
    private Provider<VineChannelDataSource> vineChannelDataSourceProvider;

    public final class VineProfileComponentImpl implements VineProfileComponent {

        private Provider<VineProfileDataSource> provideVineProfileRepositoryProvider;
        private VineProfileModule vineProfileModule;

        private SchedulerModule schedulerModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<RefreshUseCase<Card, BaseRequest, BaseResponse>> provideRefreshUseCaseProvider;

        private Provider<VineContract$Presenter> createPresenterProvider;

        /**
         * Each subcomponent takes its module in the constructor and wires every provider before it
         * can be used.
         */
        private VineProfileComponentImpl(VineProfileModule vineProfileModule) {

            initialize(vineProfileModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final VineProfileModule vineProfileModuleParam) {
            // A null module is rejected here, before any factory captures it.
            this.vineProfileModule = NonNullChecker.checkNotNull(vineProfileModuleParam);
            // Wraps the outer component's shared repository provider. The cached data source is
            // therefore per subcomponent, while the underlying repository stays shared.
            this.provideVineProfileRepositoryProvider =
                    DoubleCheck.provider(
                            VineProfileRepositoryFactory.create(this.vineProfileModule,
                                    DaggerUserComponent.this.vineProfileRepositoryFactoryProvider));
            // Each subcomponent creates its own SchedulerModule, so scheduler instances are cached
            // per subcomponent and are never shared between screens.
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // The refresh use case needs the data source and both schedulers, so it must come
            // after 149 to 155.
            this.provideRefreshUseCaseProvider =
                    DoubleCheck.provider(
                            VineProfileRefreshUseCaseFactory.create(this.vineProfileModule,
                                    this.provideVineProfileRepositoryProvider, provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));
            // This screen's presenter gets only a refresh use case. It has no load-more or
            // ref-count use cases, unlike the action and topic variants.
            this.createPresenterProvider = DoubleCheck.provider(
                    VineProfilePresenterFactory.create(vineProfileModule, provideRefreshUseCaseProvider));
        }

        /**
         * Each call hands the fragment the cached presenter. Re-injecting through the same
         * subcomponent gives the same presenter instance.
         */
        private VideoImmersionFragment injectVideoImmersionFragment(
                VideoImmersionFragment videoImmersionFragment) {
            VideoImmersionInjector.injectPresenter(videoImmersionFragment, createPresenterProvider.get());
            return videoImmersionFragment;
        }

        @Override
        public void inject(VideoImmersionFragment fragment) {
            injectVideoImmersionFragment(fragment);
        }
    }

    public final class VineSingleAdComponentImpl implements VineSingleAdComponent {

        private Provider<VineContract$Presenter> createPresenterProvider;

        private Provider<RefreshUseCase<Card, VineRequest, AdCardListResponse<Card>>>
                provideRefreshUseCaseProvider;

        private Provider<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

        private Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository>
                provideUpdateUseCaseProvider;

        private VineSingleAdModule vineSingleAdModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private SchedulerModule schedulerModule;

        private Provider<VineDirectRepository> vineDirectRepositoryProvider;

        /**
         * Built only through the outer component, because the constructor is private.
         */
        private VineSingleAdComponentImpl(VineSingleAdModule vineSingleAdModuleParam) {

            initialize(vineSingleAdModuleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final VineSingleAdModule vineSingleAdModuleParam) {
            this.vineSingleAdModule = NonNullChecker.checkNotNull(vineSingleAdModuleParam);
            // Builds a direct repository on top of the outer shared card helper. The action
            // subcomponent builds its own repository the same way, so the two never share an
            // instance.
            this.vineDirectRepositoryProvider =
                    DoubleCheck.provider(
                            VineDirectRepositoryFactory.create(
                                    DaggerUserComponent.this.genericCardRepositoryHelperProvider));
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider =
                    DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider =
                    DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            this.provideRefreshUseCaseProvider =
                    DoubleCheck.provider(
                            VineSingleRefreshUseCaseFactory.create(
                                    vineSingleAdModule,
                                    vineDirectRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));
            // The ref-count use cases get only the UI scheduler, whereas refresh and update get
            // both the IO and UI schedulers.
            this.provideIncreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            VineSingleIncreaseRefCountUseCaseFactory.create(
                                    vineSingleAdModule,
                                    vineDirectRepositoryProvider,
                                    provideUiSchedulerProvider));
            this.provideDecreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            VineSingleDecreaseRefCountUseCaseFactory.create(
                                    vineSingleAdModule,
                                    vineDirectRepositoryProvider,
                                    provideUiSchedulerProvider));
            this.provideUpdateUseCaseProvider =
                    DoubleCheck.provider(
                            VineSingleUpdateUseCaseFactory.create(
                                    vineSingleAdModule,
                                    vineDirectRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));
            // The presenter takes refresh, ref-count and update use cases but no load-more use
            // case.
            this.createPresenterProvider =
                    DoubleCheck.provider(
                            VineSinglePresenterFactory.create(
                                    vineSingleAdModule,
                                    this.provideRefreshUseCaseProvider,
                                    this.provideIncreaseRefCountUseCaseProvider,
                                    provideDecreaseRefCountUseCaseProvider,
                                    this.provideUpdateUseCaseProvider));
        }

        private VideoImmersionFragment injectVideoImmersionFragment(
                VideoImmersionFragment videoImmersionFragment) {
            VideoImmersionInjector.injectPresenter(videoImmersionFragment, createPresenterProvider.get());
            return videoImmersionFragment;
        }

        @Override
        public void inject(VideoImmersionFragment fragment) {
            injectVideoImmersionFragment(fragment);
        }
    }

    /**
     * Declares provider fields only; it has no constructor, initialize or inject method.
     */
    public final class VineSingleComponentImpl implements VineSingleComponent {

        private Provider<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

        private Provider<VineContract$Presenter> createPresenterProvider;
    }

    public final class VineTopicComponentImpl implements VineTopicComponent {

        private Provider<VineContract$Presenter> createPresenterProvider;

        private Provider<RefreshUseCase<Card, VineTopicRequest, BaseResponse>>
                provideRefreshUseCaseProvider;

        private Provider<BaseUseCase<Card, VineTopicRequest, BaseResponse>>
                provideLoadMoreUseCaseProvider;

        private Provider<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

        private Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository>
                provideUpdateUseCaseProvider;

        private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

        private Provider<VineTopicRepository> vineTopicRepositoryProvider;

        private VineTopicModule vineTopicModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private SchedulerModule schedulerModule;

        /**
         * The module must be non-null. It is the source of the topic-specific card helper.
         */
        private VineTopicComponentImpl(VineTopicModule vineTopicModuleParam) {

            initialize(vineTopicModuleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final VineTopicModule vineTopicModuleParam) {
            this.vineTopicModule = NonNullChecker.checkNotNull(vineTopicModuleParam);
            // Unlike the single and action variants, the card helper comes from the topic module
            // rather than from the outer shared helper. Only the channel data source (317) is
            // taken from the outer component.
            this.provideGenericRepositoryHelperProvider =
                    DoubleCheck.provider(VineTopicHelperFactory.create(this.vineTopicModule));
            // Every topic use case below reads this repository, so it must be assigned before 324.
            this.vineTopicRepositoryProvider =
                    DoubleCheck.provider(
                            VineTopicRepositoryFactory.create(
                                    DaggerUserComponent.this.vineChannelDataSourceProvider,
                                    this.provideGenericRepositoryHelperProvider));
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider =
                    DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider =
                    DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            this.provideRefreshUseCaseProvider =
                    DoubleCheck.provider(
                            VineTopicRefreshUseCaseFactory.create(
                                    this.vineTopicModule,
                                    this.vineTopicRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider));
            this.provideLoadMoreUseCaseProvider =
                    DoubleCheck.provider(
                            VineTopicLoadMoreUseCaseFactory.create(
                                    this.vineTopicModule,
                                    this.vineTopicRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider));
            // As in the other vine variants, increase and decrease ref-count use only the UI
            // scheduler.
            this.provideIncreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            VineTopicIncreaseRefCountUseCaseFactory.create(
                                    this.vineTopicModule,
                                    this.vineTopicRepositoryProvider,
                                    provideUiSchedulerProvider));
            this.provideDecreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            VineTopicDecreaseRefCountUseCaseFactory.create(
                                    vineTopicModule,
                                    vineTopicRepositoryProvider,
                                    provideUiSchedulerProvider));
            this.provideUpdateUseCaseProvider =
                    DoubleCheck.provider(
                            VineTopicUpdateUseCaseFactory.create(
                                    vineTopicModule,
                                    vineTopicRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));
            // The argument order of the five use cases must match the factory's create signature.
            // Swapping two of the same generic type would still compile.
            this.createPresenterProvider =
                    DoubleCheck.provider(
                            VineTopicPresenterFactory.create(
                                    vineTopicModule,
                                    provideRefreshUseCaseProvider,
                                    provideLoadMoreUseCaseProvider,
                                    provideIncreaseRefCountUseCaseProvider,
                                    provideDecreaseRefCountUseCaseProvider,
                                    provideUpdateUseCaseProvider));
        }

        private VideoImmersionFragment injectVideoImmersionFragment(
                VideoImmersionFragment videoImmersionFragment) {
            VideoImmersionInjector.injectPresenter(videoImmersionFragment, createPresenterProvider.get());
            return videoImmersionFragment;
        }

        @Override
        public void inject(VideoImmersionFragment fragment) {
            injectVideoImmersionFragment(fragment);
        }
    }

    public final class VineActionComponentImpl implements VineActionComponent {

        private Provider<VineContract$Presenter> createPresenterProvider;

        /**
         * Holds the VineActionModule despite its field name. All factory calls below pass this
         * field.
         */
        private VineActionModule vineTemplateModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<RefreshUseCase<Card, VineRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;

        private Provider<BaseUseCase<Card, VineRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

        private Provider<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

        private Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

        private Provider<VineDirectRepository> vineDirectRepositoryProvider;

        private SchedulerModule schedulerModule;

        private VineActionComponentImpl(VineActionModule vineActionModuleParam) {

            initialize(vineActionModuleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final VineActionModule vineActionModuleParam) {
            this.vineTemplateModule = NonNullChecker.checkNotNull(vineActionModuleParam);
            // A fresh direct repository is created per action subcomponent, on top of the outer
            // shared card helper.
            this.vineDirectRepositoryProvider =
                    DoubleCheck.provider(
                            VineDirectRepositoryFactory.create(
                                    DaggerUserComponent.this.genericCardRepositoryHelperProvider));
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // The refresh and load-more use cases share the same repository and schedulers, so
            // both act on one card list.
            this.provideRefreshUseCaseProvider =
                    DoubleCheck.provider(
                            VineRefreshUseCaseFactory.create(this.vineTemplateModule,
                                    this.vineDirectRepositoryProvider, this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider));
            this.provideLoadMoreUseCaseProvider =
                    DoubleCheck.provider(
                            VineLoadMoreUseCaseFactory.create(this.vineTemplateModule,
                                    this.vineDirectRepositoryProvider, this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider));
            this.provideIncreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            VineIncreaseRefCountUseCaseFactory.create(this.vineTemplateModule,
                                    this.vineDirectRepositoryProvider, this.provideUiSchedulerProvider));
            this.provideDecreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            VineDecreaseRefCountUseCaseFactory.create(this.vineTemplateModule,
                                    this.vineDirectRepositoryProvider, this.provideUiSchedulerProvider));
            this.provideUpdateUseCaseProvider =
                    DoubleCheck.provider(
                            VineUpdateUseCaseFactory.create(this.vineTemplateModule,
                                    this.vineDirectRepositoryProvider, this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider));
            // All five use-case providers must be set before this line, because the factory
            // captures the fields as they stand now.
            this.createPresenterProvider =
                    DoubleCheck.provider(
                            VinePresenterFactory.create(
                                    this.vineTemplateModule, this.provideRefreshUseCaseProvider,
                                    this.provideLoadMoreUseCaseProvider, this.provideIncreaseRefCountUseCaseProvider,
                                    this.provideDecreaseRefCountUseCaseProvider, this.provideUpdateUseCaseProvider));
        }

        private VideoImmersionFragment injectVideoImmersionFragment(
                VideoImmersionFragment videoImmersionFragment) {
            VideoImmersionInjector.injectPresenter(videoImmersionFragment, createPresenterProvider.get());
            return videoImmersionFragment;
        }

        @Override
        public void inject(VideoImmersionFragment fragment) {
            injectVideoImmersionFragment(fragment);
        }
    }

    public final class NewsRelatedComponentImpl implements NewsRelatedComponent {

        private NewsRelatedModule newsRelatedModule;

        private Provider<GetListUseCase<Card, NewsRelatedRequest, NewsRelatedResponse>>
                provideGetListUseCaseProvider;

        private Provider<RefreshUseCase<Card, NewsRelatedRequest, NewsRelatedResponse>>
                provideRefreshUseCaseProvider;

        private Provider<BaseUseCase<Card, NewsRelatedRequest, NewsRelatedResponse>>
                provideLoadMoreUseCaseProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private Provider<NewsRelatedContract$Presenter> createPresenterProvider;

        private SchedulerModule schedulerModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private NewsRelatedComponentImpl(NewsRelatedModule newsRelatedModuleParam) {

            initialize(newsRelatedModuleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final NewsRelatedModule newsRelatedModuleParam) {
            // The module is checked for null before the schedulers and use cases that take it are
            // created.
            this.newsRelatedModule = NonNullChecker.checkNotNull(newsRelatedModuleParam);
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(this.schedulerModule));
            // Every NewsRelated use case reads the outer shared repository directly. There is no
            // per-subcomponent repository wrapper here, so all instances of this screen see the
            // same data.
            this.provideRefreshUseCaseProvider =
                    DoubleCheck.provider(
                            NewsRelatedRefreshUseCaseFactory.create(
                                    this.newsRelatedModule, DaggerUserComponent.this.newsRelatedRepositoryProvider,
                                    this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.provideLoadMoreUseCaseProvider =
                    DoubleCheck.provider(
                            NewsRelatedLoadMoreUseCaseFactory.create(
                                    this.newsRelatedModule, DaggerUserComponent.this.newsRelatedRepositoryProvider,
                                    this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.provideGetListUseCaseProvider =
                    DoubleCheck.provider(
                            NewsRelatedGetListUseCaseFactory.create(
                                    this.newsRelatedModule, DaggerUserComponent.this.newsRelatedRepositoryProvider,
                                    this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            // These use the generic ref-count factories with both the IO and UI schedulers. This
            // differs from the vine variants, which use module factories with the UI scheduler
            // only.
            this.increaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            IncreaseRefCountUseCase_Factory.create(
                                    DaggerUserComponent.this.newsRelatedRepositoryProvider,
                                    this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            DecreaseRefCountUseCase_Factory.create(
                                    DaggerUserComponent.this.newsRelatedRepositoryProvider,
                                    this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            // The presenter alone receives a get-list use case in addition to refresh and
            // load-more.
            this.createPresenterProvider =
                    DoubleCheck.provider(
                            NewsRelatedPresenterFactory.create(
                                    this.newsRelatedModule,
                                    this.provideRefreshUseCaseProvider,
                                    this.provideLoadMoreUseCaseProvider,
                                    this.provideGetListUseCaseProvider,
                                    this.increaseRefCountUseCaseProvider,
                                    this.decreaseRefCountUseCaseProvider));
        }

        /**
         * Sets the cached presenter on the activity. Calling this again through the same
         * subcomponent reuses that presenter.
         */
        private NewsActivity injectNewsActivity(NewsActivity newsActivity) {
            NewsActivityInjector.injectPresenter(newsActivity, createPresenterProvider.get());
            return newsActivity;
        }

        @Override
        public void inject(NewsActivity activity) {
            injectNewsActivity(activity);
        }
    }

    public final class IndividualProfileFeedComponentImpl implements IndividualProfileFeedComponent {

        private Provider<CProfileFeedPresenter> cProfileFeedPresenterProvider;

        private Provider<RefreshUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>>
                getRefreshUseCaseProvider;

        private Provider<BaseUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>>
                getLoadMoreUseCaseProvider;

        private Provider<PresenterParams> getProfileModuleDataProvider;

        private Provider<String> getProfileTabProvider;

        private Provider<AccuseUserTask> getAccuseUserUseCaseProvider;

        private Provider<CreateFollowingTask> getCreateFollowingUseCaseProvider;

        private Provider<DeleteFollowingTask> getDeleteFollowingUseCaseProvider;

        private Provider<RefreshPresenter<FeedItem, ProfileFeedRequest, ProfileFeedResponse>>
                getRefreshPresenterProvider;

        private IndividualProfileFeedModule individualProfileFeedModule;

        private Provider<MyProfileRepository> provideMyProfileRepositoryProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private SchedulerModule schedulerModule;

        // adapter 相关
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<RefreshData> getRefreshDataProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private FeedFragmentParams profileDataModule;
        private Provider<AdFeedBackListenerImpl> getAdFeedbackListenerImplProvider;
        private Provider<Context> getContextProvider;
        private ProfileFeedAdapterFactory profileFeedAdapterProvider;
        private Provider<ProfileFeedRefreshListView> profileFeedRefreshListViewProvider;
        private Provider<IRefreshAdapter> bindAdapterProvider;
        private ProfileFeedCommonModule.LinearLayoutManagerDeclaration linearLayoutManagerDeclaration;
        private ProfileFeedCommonModule profileFeedCommonModule;

        @SuppressWarnings("unchecked")
        private void initialize(FeedFragmentParams profileDataModuleParam) {
            // Unlike the module in the other subcomponents, this module is never passed in. It is
            // built here, so callers cannot replace it.
            this.individualProfileFeedModule = new IndividualProfileFeedModule();
            // Fails fast on a null params object. Every profile provider below, including context,
            // tab and module data, reads from it.
            this.profileDataModule = NonNullChecker.checkNotNull(profileDataModuleParam);
            // Built first because the repository (598), the refresh data (653) and the presenter
            // (643) all take this provider.
            this.getProfileModuleDataProvider =
                    DoubleCheck.provider(ProfileModuleDataFactory.create(this.profileDataModule));
            this.provideMyProfileRepositoryProvider =
                    DoubleCheck.provider(
                            MyProfileRepositoryFactory.create(
                                    this.individualProfileFeedModule,
                                    this.getProfileModuleDataProvider));
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider =
                    DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider =
                    DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // Refresh and load-more both read the same profile repository, which is built from the
            // profile module data at 598.
            this.getRefreshUseCaseProvider =
                    DoubleCheck.provider(
                            RefreshUseCaseFactory.create(
                                    individualProfileFeedModule,
                                    provideMyProfileRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));
            this.getLoadMoreUseCaseProvider =
                    DoubleCheck.provider(
                            LoadMoreUseCaseFactory.create(
                                    individualProfileFeedModule,
                                    provideMyProfileRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));
            // Combines refresh and load-more into a generic refresh presenter, which is then
            // passed into the profile feed presenter at 643.
            this.getRefreshPresenterProvider =
                    DoubleCheck.provider(
                            RefreshPresenterFactory.create(
                                    individualProfileFeedModule,
                                    getRefreshUseCaseProvider,
                                    getLoadMoreUseCaseProvider));
            this.getProfileTabProvider =
                    DoubleCheck.provider(ProfileTabFactory.create(profileDataModule));
            // Created before the accuse, follow and ad-feedback factories, which all take this
            // module. Creating it after 631 would pass null into those factories.
            this.profileFeedCommonModule = new ProfileFeedCommonModule();
            this.getAccuseUserUseCaseProvider =
                    DoubleCheck.provider(
                            AccuseUserUseCaseFactory.create(
                                    profileFeedCommonModule, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.getCreateFollowingUseCaseProvider =
                    DoubleCheck.provider(
                            FeedCreateFollowingUseCaseFactory.create(
                                    profileFeedCommonModule, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.getDeleteFollowingUseCaseProvider =
                    DoubleCheck.provider(
                            FeedDeleteFollowingUseCaseFactory.create(
                                    profileFeedCommonModule, provideIoSchedulerProvider, provideUiSchedulerProvider));
            // Combines the refresh presenter with the tab, profile data and the three user-action
            // tasks. All six providers must already be assigned at this point.
            this.cProfileFeedPresenterProvider =
                    DoubleCheck.provider(CProfileFeedPresenterFactory.create(
                            getRefreshPresenterProvider,
                            getProfileModuleDataProvider,
                            getProfileTabProvider,
                            getAccuseUserUseCaseProvider,
                            getCreateFollowingUseCaseProvider,
                            getDeleteFollowingUseCaseProvider));
            // adapter 相关
            this.getContextProvider = DoubleCheck.provider(ContextFactory.create(profileDataModule));
            // Refresh data depends on both the params and the profile module data, so it must come
            // after 596.
            this.getRefreshDataProvider = DoubleCheck.provider(RefreshDataFactory.create(profileDataModule, getProfileModuleDataProvider));
            this.getAdFeedbackListenerImplProvider = DoubleCheck.provider(AdFeedbackListenerFactory.create(profileFeedCommonModule, getContextProvider));
            // The action helper needs refresh data, context and the ad-feedback listener, so it
            // must follow 652 to 654.
            this.actionHelperRelatedDataProvider = DoubleCheck.provider(
                            ActionHelperRelatedData_Factory.create(
                                            getRefreshDataProvider,
                                            getContextProvider,
                                            getAdFeedbackListenerImplProvider)
            );
            // The unscoped factory is stored in profileFeedAdapterProvider while the same factory,
            // wrapped, becomes bindAdapterProvider. Both are handed to the list view at 667, so
            // that call gets one source that builds an adapter per request and one that returns
            // the cached adapter. The assignment inside the call must happen here, before 667
            // reads the field; moving it later would pass null.
            this.bindAdapterProvider = DoubleCheck.provider(profileFeedAdapterProvider = ProfileFeedAdapterFactory.create(
                            getContextProvider,
                            actionHelperRelatedDataProvider));
            // A single declaration instance feeds both the layout manager and the item decoration,
            // so the two are configured from the same source.
            this.linearLayoutManagerDeclaration = new ProfileFeedCommonModule.LinearLayoutManagerDeclaration();
            this.provideLayoutManagerProvider = DoubleCheck.provider(LinearLayoutManagerFactory.create(linearLayoutManagerDeclaration, getContextProvider));
            this.provideItemDecorationProvider = DoubleCheck.provider(LinearItemDecorationFactory.create(linearLayoutManagerDeclaration));
            // Depends on every adapter-related provider created above. It must stay last in
            // initialize, because each argument is read from its field at this moment and an unset
            // field would be captured as null.
            this.profileFeedRefreshListViewProvider = DoubleCheck.provider(ProfileFeedRefreshListViewFactory.create(
                            getContextProvider,
                            profileFeedAdapterProvider,
                            bindAdapterProvider,
                            provideLayoutManagerProvider,
                            provideItemDecorationProvider));
        }

        /**
         * Injection order is presenter, then refresh list view, then adapter. The adapter given
         * here is the cached instance from bindAdapterProvider, the same one the list view
         * received. A second inject on this component reuses the same presenter, list view and
         * adapter.
         */
        private CProfileFeedFragment injectCProfileFeedFragment(
                CProfileFeedFragment cProfileFeedFragment) {
            ProfileFeedFragmentInjector.injectPresenter(
                    cProfileFeedFragment, cProfileFeedPresenterProvider.get());
            ProfileFeedFragmentInjector.injectRefreshListView(
                    cProfileFeedFragment, profileFeedRefreshListViewProvider.get());
            ProfileFeedFragmentInjector.injectAdapter(cProfileFeedFragment, bindAdapterProvider.get());
            return cProfileFeedFragment;
        }

        @Override
        public void inject(CProfileFeedFragment fragment) {
            injectCProfileFeedFragment(fragment);
        }

        /**
         * The constructor does all wiring through initialize, so a component is fully built before
         * any inject call can run.
         */
        private IndividualProfileFeedComponentImpl(FeedFragmentParams profileDataModuleParam) {
            this.initialize(profileDataModuleParam);
        }
    }
}
