package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.profile.client.CProfileFeedFragment;
import com.wellatro.news.profile.client.CProfileFeedPresenter;
import com.wellatro.news.profile.client.MyFriendActivitiesFeedPresenter;
import com.wellatro.news.profile.client.ProfileFeedRefreshListView;
import com.wellatro.news.ui.navibar.profile.naviprofile.NaviProfileFragment;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.RefreshPresenter;
import io.reactivex.Scheduler;
import unnamed.a34;
import unnamed.AccuseUserTask;
import unnamed.AccuseUserUseCaseFactory;
import unnamed.AddToBlackListUseCaseFactory;
import unnamed.AdFeedbackListenerFactory;
import unnamed.AddUserToBlackListUseCase;
import unnamed.BaseUseCase;
import unnamed.ContextFactory;
import unnamed.CProfileFeedPresenterFactory;
import unnamed.CreateFollowingTask;
import unnamed.d34;
import unnamed.DeleteFollowingTask;
import unnamed.FeedCreateFollowingUseCaseFactory;
import unnamed.FeedDeleteFollowingUseCaseFactory;
import unnamed.FeedFragmentParams;
import unnamed.FeedItem;
import unnamed.FetchFollowingTask;
import unnamed.FetchFollowingTaskFactory;
import unnamed.FollowingStatusUseCase;
import unnamed.FriendFeedRequest;
import unnamed.FriendFeedResponse;
import unnamed.FriendFeedTimeLineCountTask;
import unnamed.FriendFeedTimeLineCountTaskFactory;
import unnamed.GridItemDecorationFactory;
import unnamed.GridLayoutManagerFactory;
import unnamed.IndividualProfileFeedComponent;
import unnamed.IndividualProfileFeedModule;
import unnamed.IoSchedulerFactory;
import unnamed.LinearItemDecorationFactory;
import unnamed.LinearLayoutManagerFactory;
import unnamed.LoadMoreUseCaseFactory;
import unnamed.MyFriendActivitiesComponent;
import unnamed.MyFriendActivitiesFeedPresenterFactory;
import unnamed.MyFriendActivitiesModule;
import unnamed.MyFriendFeedInjector;
import unnamed.MyFriendPresenterInjector;
import unnamed.MyFriendRefreshUseCaseFactory;
import unnamed.MyProfileRepository;
import unnamed.MyProfileRepositoryFactory;
import unnamed.MyProfileRepositoryModule;
import unnamed.n44;
import unnamed.NaviProfileHeaderInjector;
import unnamed.NaviProfileHeaderViewHolder;
import unnamed.OthersProfileFeedRepository;
import unnamed.OthersProfileFeedRepositoryFactory;
import unnamed.OthersProfileFeedRepositoryModule;
import unnamed.PresenterParams;
import unnamed.ProfileAccuseUserUseCaseFactory;
import unnamed.ProfileCreateFollowingUseCaseFactory;
import unnamed.ProfileDeleteFollowingUseCaseFactory;
import unnamed.ProfileFeedActivityInjector;
import unnamed.ProfileFeedAdapterFactory;
import unnamed.ProfileFeedCommonModule;
import unnamed.ProfileFeedFragmentInjector;
import unnamed.ProfileFeedRefreshListViewFactory;
import unnamed.ProfileFeedRequest;
import unnamed.ProfileFeedResponse;
import unnamed.ProfileGetFollowingStatusUseCaseFactory;
import unnamed.ProfileModuleDataFactory;
import unnamed.ProfilePageComponent;
import unnamed.ProfilePageMembersInjector;
import unnamed.ProfilePagePresenterFactory;
import unnamed.ProfilePageModule;
import unnamed.ProfileRemoveFromBlackListUseCaseFactory;
import unnamed.ProfileTabFactory;
import unnamed.ProfileVineFeedModule;
import unnamed.RecommendedWemediaTask;
import unnamed.RecommendedWemediaTaskFactory;
import unnamed.RefreshDataFactory;
import unnamed.RefreshPresenterFactory;
import unnamed.RefreshUseCase;
import unnamed.RemoveUserFromBlackListUseCase;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;
import unnamed.UserInfoUseCase;
import unnamed.UserInfoUseCaseFactory;
import unnamed.VineLoadMoreUseCaseFactory;
import unnamed.VineProfileRepository;
import unnamed.VineProfileRepositoryFactory;
import unnamed.VineRefreshPresenterFactory;
import unnamed.VineRefreshUseCaseFactory;
import unnamed.VideoGridProfileFeedComponent;

// Shows the nested component implementations that wire up the profile feed and
// profile page injectors, along with the providers and modules each one needs.
public final class DaggerUserComponent implements UserComponent {
    private n44<VineProfileRepository> vineProfileRepositoryFactoryProvider;

    public final class VideoGridProfileFeedComponentImpl implements VideoGridProfileFeedComponent {
        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private n44<IRefreshAdapter> bindAdapterProvider;

        private n44<CProfileFeedPresenter> cProfileFeedPresenterProvider;

        private n44<AccuseUserTask> getAccuseUserUseCaseProvider;

        private n44<AdFeedBackListenerImpl> getAdFeedbackListenerImplProvider;

        private n44<Context> getContextProvider;

        private n44<CreateFollowingTask> getCreateFollowingUseCaseProvider;

        private n44<DeleteFollowingTask> getDeleteFollowingUseCaseProvider;

        private n44<BaseUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> getLoadMoreUseCaseProvider;

        private n44<PresenterParams> getProfileModuleDataProvider;

        private n44<String> getProfileTabProvider;

        private n44<RefreshData> getRefreshDataProvider;

        private n44<RefreshPresenter<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> getRefreshPresenterProvider;

        private n44<RefreshUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> getRefreshUseCaseProvider;

        private ProfileFeedCommonModule.GridLayoutManagerDeclaration gridLayoutManagerDeclaration;

        private FeedFragmentParams profileDataModule;

        private ProfileFeedAdapterFactory profileFeedAdapterProvider;

        private ProfileFeedCommonModule profileFeedCommonModule;

        private n44<ProfileFeedRefreshListView> profileFeedRefreshListViewProvider;

        private ProfileVineFeedModule profileVineFeedModule;

        private n44<Scheduler> provideIoSchedulerProvider;

        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private n44<MyProfileRepository> provideMyProfileRepositoryProvider;

        private n44<Scheduler> provideUiSchedulerProvider;

        private SchedulerModule schedulerModule;

        /**
         * Builds every provider for the video grid feed in dependency order: each field is read by
         * a later line, so a provider must be assigned before any factory that takes it is
         * created.
         */
        private void initialize(FeedFragmentParams feedFragmentParams) {
            this.profileVineFeedModule = new ProfileVineFeedModule();
            // The profile module data provider is built before the repository on the next-but-one
            // line, because the repository factory takes it as an input; reordering would pass a
            // null provider.
            this.getProfileModuleDataProvider = a34.a(ProfileModuleDataFactory.create(d34.a(feedFragmentParams)));
            this.profileDataModule = feedFragmentParams;
            // Uses the outer component's vine repository provider, so this subcomponent shares
            // that provider with every other component created from the same DaggerUserComponent.
            this.provideMyProfileRepositoryProvider = a34.a(VineProfileRepositoryFactory.create(this.profileVineFeedModule, this.getProfileModuleDataProvider, DaggerUserComponent.this.vineProfileRepositoryFactoryProvider));
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(this.schedulerModule));
            this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(this.schedulerModule));
            this.getRefreshUseCaseProvider = a34.a(VineRefreshUseCaseFactory.create(this.profileVineFeedModule, this.provideMyProfileRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getLoadMoreUseCaseProvider = a34.a(VineLoadMoreUseCaseFactory.create(this.profileVineFeedModule, this.provideMyProfileRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getRefreshPresenterProvider = a34.a(VineRefreshPresenterFactory.create(this.profileVineFeedModule, this.getRefreshUseCaseProvider, this.getLoadMoreUseCaseProvider));
            // The tab string comes from the same params object stored as profileDataModule one
            // step earlier, so that assignment must stay above this line.
            this.getProfileTabProvider = a34.a(ProfileTabFactory.create(this.profileDataModule));
            this.profileFeedCommonModule = new ProfileFeedCommonModule();
            this.getAccuseUserUseCaseProvider = a34.a(AccuseUserUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getCreateFollowingUseCaseProvider = a34.a(FeedCreateFollowingUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getDeleteFollowingUseCaseProvider = a34.a(FeedDeleteFollowingUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            // The presenter is created from the refresh presenter, profile data, tab and the three
            // user action tasks; all six must be assigned above this line.
            this.cProfileFeedPresenterProvider = a34.a(CProfileFeedPresenterFactory.create(this.getRefreshPresenterProvider, this.getProfileModuleDataProvider, this.getProfileTabProvider, this.getAccuseUserUseCaseProvider, this.getCreateFollowingUseCaseProvider, this.getDeleteFollowingUseCaseProvider));
            this.getContextProvider = a34.a(ContextFactory.create(this.profileDataModule));
            this.getRefreshDataProvider = a34.a(RefreshDataFactory.create(this.profileDataModule, this.getProfileModuleDataProvider));
            this.getAdFeedbackListenerImplProvider = a34.a(AdFeedbackListenerFactory.create(this.profileFeedCommonModule, this.getContextProvider));
            this.actionHelperRelatedDataProvider = a34.a(ActionHelperRelatedData_Factory.create(this.getRefreshDataProvider, this.getContextProvider, this.getAdFeedbackListenerImplProvider));
            this.profileFeedAdapterProvider = ProfileFeedAdapterFactory.create(this.getContextProvider, this.actionHelperRelatedDataProvider);
            // The adapter is wrapped once here and stored separately from the unwrapped factory;
            // both are handed to the list view factory, so the list view sees the wrapped and the
            // unwrapped provider side by side.
            this.bindAdapterProvider = a34.a(this.profileFeedAdapterProvider);
            // The grid declaration supplies both the layout manager and the item decoration, which
            // keeps the two consistent for the grid layout.
            this.gridLayoutManagerDeclaration = new ProfileFeedCommonModule.GridLayoutManagerDeclaration();
            this.provideLayoutManagerProvider = a34.a(GridLayoutManagerFactory.create(this.gridLayoutManagerDeclaration, this.getContextProvider));
            this.provideItemDecorationProvider = a34.a(GridItemDecorationFactory.create(this.gridLayoutManagerDeclaration));
            // Built last because it depends on the context, both adapter providers, the layout
            // manager and the item decoration, all of which must already be assigned.
            this.profileFeedRefreshListViewProvider = a34.a(ProfileFeedRefreshListViewFactory.create(this.getContextProvider, this.profileFeedAdapterProvider, this.bindAdapterProvider, this.provideLayoutManagerProvider, this.provideItemDecorationProvider));
        }

        @Override
        public void inject(CProfileFeedFragment fragment) {
            injectCProfileFeedFragment(fragment);
        }

        /**
         * All wiring happens in the constructor, so a component instance is fully usable as soon
         * as it exists and is tied to one set of fragment params.
         */
        private VideoGridProfileFeedComponentImpl(FeedFragmentParams feedFragmentParams) {
            initialize(feedFragmentParams);
        }

        /**
         * Order of injection is presenter, list view, then adapter; each value is taken from its
         * provider at call time.
         */
        private CProfileFeedFragment injectCProfileFeedFragment(CProfileFeedFragment instance) {
            ProfileFeedFragmentInjector.injectPresenter(instance, this.cProfileFeedPresenterProvider.get());
            ProfileFeedFragmentInjector.injectRefreshListView(instance, this.profileFeedRefreshListViewProvider.get());
            ProfileFeedFragmentInjector.injectAdapter(instance, this.bindAdapterProvider.get());
            return instance;
        }
    }

    /**
     * Declares the same provider set as the video grid component but with a linear layout
     * declaration and an individual feed module; no wiring or injection method appears here.
     */
    public final class IndividualProfileFeedComponentImpl implements IndividualProfileFeedComponent {
        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private n44<IRefreshAdapter> bindAdapterProvider;

        private n44<CProfileFeedPresenter> cProfileFeedPresenterProvider;

        private n44<AccuseUserTask> getAccuseUserUseCaseProvider;

        private n44<AdFeedBackListenerImpl> getAdFeedbackListenerImplProvider;

        private n44<Context> getContextProvider;

        private n44<CreateFollowingTask> getCreateFollowingUseCaseProvider;

        private n44<DeleteFollowingTask> getDeleteFollowingUseCaseProvider;

        private n44<BaseUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> getLoadMoreUseCaseProvider;

        private n44<PresenterParams> getProfileModuleDataProvider;

        private n44<String> getProfileTabProvider;

        private n44<RefreshData> getRefreshDataProvider;

        private n44<RefreshPresenter<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> getRefreshPresenterProvider;

        private n44<RefreshUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> getRefreshUseCaseProvider;

        private IndividualProfileFeedModule individualProfileFeedModule;

        private ProfileFeedCommonModule.LinearLayoutManagerDeclaration linearLayoutManagerDeclaration;

        private FeedFragmentParams profileDataModule;

        private ProfileFeedAdapterFactory profileFeedAdapterProvider;

        private ProfileFeedCommonModule profileFeedCommonModule;

        private n44<ProfileFeedRefreshListView> profileFeedRefreshListViewProvider;

        private n44<Scheduler> provideIoSchedulerProvider;

        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private n44<MyProfileRepository> provideMyProfileRepositoryProvider;

        private n44<Scheduler> provideUiSchedulerProvider;

        private SchedulerModule schedulerModule;
    }

    /**
     * Wires the friend activity feed: like the grid component but backed by the others profile
     * repository, a linear layout, and extra tasks for the timeline count and following list.
     */
    public final class MyFriendActivitiesComponentImpl implements MyFriendActivitiesComponent {
        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private n44<IRefreshAdapter> bindAdapterProvider;

        private n44<AccuseUserTask> getAccuseUserUseCaseProvider;

        private n44<AdFeedBackListenerImpl> getAdFeedbackListenerImplProvider;

        private n44<Context> getContextProvider;

        private n44<CreateFollowingTask> getCreateFollowingUseCaseProvider;

        private n44<DeleteFollowingTask> getDeleteFollowingUseCaseProvider;

        private n44<FetchFollowingTask> getFetchFollowingTaskProvider;

        private n44<FriendFeedTimeLineCountTask> getFriendFeedTimeLineCountTaskProvider;

        private n44<BaseUseCase<FeedItem, FriendFeedRequest, FriendFeedResponse>> getLoadMoreUseCaseProvider;

        private n44<PresenterParams> getProfileModuleDataProvider;

        private n44<RefreshData> getRefreshDataProvider;

        private n44<RefreshPresenter<FeedItem, FriendFeedRequest, FriendFeedResponse>> getRefreshPresenterProvider;

        private n44<RefreshUseCase<FeedItem, FriendFeedRequest, FriendFeedResponse>> getRefreshUseCaseProvider;

        private ProfileFeedCommonModule.LinearLayoutManagerDeclaration linearLayoutManagerDeclaration;

        private MyFriendActivitiesModule myFriendActivitiesModule;

        private n44<OthersProfileFeedRepository> othersProfileFeedRepositoryProvider;

        private FeedFragmentParams profileDataModule;

        private ProfileFeedAdapterFactory profileFeedAdapterProvider;

        private ProfileFeedCommonModule profileFeedCommonModule;

        private n44<ProfileFeedRefreshListView> profileFeedRefreshListViewProvider;

        private n44<Scheduler> provideIoSchedulerProvider;

        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private n44<Scheduler> provideUiSchedulerProvider;

        private SchedulerModule schedulerModule;

        /**
         * Unlike the grid component, the repository here takes no fragment params, so the
         * scheduler and use case providers can be built before the profile module data provider.
         */
        private void initialize(FeedFragmentParams feedFragmentParams) {
            this.myFriendActivitiesModule = new MyFriendActivitiesModule();
            this.othersProfileFeedRepositoryProvider = a34.a(OthersProfileFeedRepositoryFactory.create(OthersProfileFeedRepositoryModule.create()));
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(this.schedulerModule));
            this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(this.schedulerModule));
            this.getRefreshUseCaseProvider = a34.a(MyFriendRefreshUseCaseFactory.create(this.myFriendActivitiesModule, this.othersProfileFeedRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getLoadMoreUseCaseProvider = a34.a(LoadMoreUseCaseFactory.create(this.myFriendActivitiesModule, this.othersProfileFeedRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getRefreshPresenterProvider = a34.a(RefreshPresenterFactory.create(this.myFriendActivitiesModule, this.getRefreshUseCaseProvider, this.getLoadMoreUseCaseProvider));
            // Assigned before the fetch following task and refresh data providers, both of which
            // read it.
            this.getProfileModuleDataProvider = a34.a(ProfileModuleDataFactory.create(d34.a(feedFragmentParams)));
            this.profileDataModule = feedFragmentParams;
            this.profileFeedCommonModule = new ProfileFeedCommonModule();
            this.getAccuseUserUseCaseProvider = a34.a(AccuseUserUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getCreateFollowingUseCaseProvider = a34.a(FeedCreateFollowingUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getDeleteFollowingUseCaseProvider = a34.a(FeedDeleteFollowingUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getFriendFeedTimeLineCountTaskProvider = a34.a(FriendFeedTimeLineCountTaskFactory.create(this.myFriendActivitiesModule, this.othersProfileFeedRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            // This task takes the profile module data provider as input, so it depends on the
            // assignment made a few lines above.
            this.getFetchFollowingTaskProvider = a34.a(FetchFollowingTaskFactory.create(this.myFriendActivitiesModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.getProfileModuleDataProvider));
            this.getContextProvider = a34.a(ContextFactory.create(this.profileDataModule));
            this.getRefreshDataProvider = a34.a(RefreshDataFactory.create(this.profileDataModule, this.getProfileModuleDataProvider));
            this.getAdFeedbackListenerImplProvider = a34.a(AdFeedbackListenerFactory.create(this.profileFeedCommonModule, this.getContextProvider));
            this.actionHelperRelatedDataProvider = a34.a(ActionHelperRelatedData_Factory.create(this.getRefreshDataProvider, this.getContextProvider, this.getAdFeedbackListenerImplProvider));
            this.profileFeedAdapterProvider = ProfileFeedAdapterFactory.create(this.getContextProvider, this.actionHelperRelatedDataProvider);
            this.bindAdapterProvider = a34.a(this.profileFeedAdapterProvider);
            this.linearLayoutManagerDeclaration = new ProfileFeedCommonModule.LinearLayoutManagerDeclaration();
            // The linear declaration supplies both the layout manager and the item decoration for
            // this vertical list.
            this.provideLayoutManagerProvider = a34.a(LinearLayoutManagerFactory.create(this.linearLayoutManagerDeclaration, this.getContextProvider));
            this.provideItemDecorationProvider = a34.a(LinearItemDecorationFactory.create(this.linearLayoutManagerDeclaration));
            this.profileFeedRefreshListViewProvider = a34.a(ProfileFeedRefreshListViewFactory.create(this.getContextProvider, this.profileFeedAdapterProvider, this.bindAdapterProvider, this.provideLayoutManagerProvider, this.provideItemDecorationProvider));
        }

        @Override
        public void inject(CProfileFeedFragment fragment) {
            injectCProfileFeedFragment(fragment);
        }

        private MyFriendActivitiesComponentImpl(FeedFragmentParams feedFragmentParams) {
            initialize(feedFragmentParams);
        }

        /**
         * The presenter is created new on each call rather than through a provider field, so every
         * injected fragment gets its own presenter instance, while the presenter's dependencies
         * come from the shared providers.
         */
        private MyFriendActivitiesFeedPresenter getMyFriendActivitiesFeedPresenter() {
            return injectMyFriendActivitiesFeedPresenter(MyFriendActivitiesFeedPresenterFactory.create(this.getRefreshPresenterProvider.get(), this.getProfileModuleDataProvider.get()));
        }

        private CProfileFeedFragment injectCProfileFeedFragment(CProfileFeedFragment instance) {
            // The friend feed presenter is passed to the same presenter slot that the grid
            // component fills with a CProfileFeedPresenter.
            ProfileFeedFragmentInjector.injectPresenter(instance, getMyFriendActivitiesFeedPresenter());
            ProfileFeedFragmentInjector.injectRefreshListView(instance, this.profileFeedRefreshListViewProvider.get());
            ProfileFeedFragmentInjector.injectAdapter(instance, this.bindAdapterProvider.get());
            return instance;
        }

        /**
         * Fills the presenter's user action tasks first, then the friend specific timeline count
         * and following tasks; each value is taken from its provider at call time.
         */
        private MyFriendActivitiesFeedPresenter injectMyFriendActivitiesFeedPresenter(MyFriendActivitiesFeedPresenter instance) {
            MyFriendPresenterInjector.injectAccuseUserUseCase(instance, this.getAccuseUserUseCaseProvider.get());
            MyFriendPresenterInjector.injectCreateFollowingUseCase(instance, this.getCreateFollowingUseCaseProvider.get());
            MyFriendPresenterInjector.injectDeleteFollowingUseCase(instance, this.getDeleteFollowingUseCaseProvider.get());
            MyFriendFeedInjector.injectFriendFeedTimeLineCountTask(instance, this.getFriendFeedTimeLineCountTaskProvider.get());
            MyFriendFeedInjector.injectFetchFollowingTask(instance, this.getFetchFollowingTaskProvider.get());
            return instance;
        }
    }

    /**
     * Wires the profile page presenter; it uses the fragment-independent MyProfileRepository and
     * takes no params, so one configuration serves the header, the activity and the fragment.
     */
    public final class ProfilePageComponentImpl implements ProfilePageComponent {
        private n44<AccuseUserTask> getAccuseUserUseCaseProvider;

        private n44<AddUserToBlackListUseCase> getAddUserToBlackListUseCaseProvider;

        private n44<CreateFollowingTask> getCreateFollowingUseCaseProvider;

        private n44<DeleteFollowingTask> getDeleteFollowingUseCaseProvider;

        private n44<FollowingStatusUseCase> getGetFollowingStatusUseCaseProvider;

        private n44<RecommendedWemediaTask> getRecommendedWemediaTaskProvider;

        private n44<RemoveUserFromBlackListUseCase> getRemoveUserFromBlackListUseCaseProvider;

        private n44<UserInfoUseCase> getUserInfoUseCaseProvider;

        private n44<MyProfileRepository> myProfileRepositoryProvider;

        private ProfilePageModule profilePageModule;

        private n44<Scheduler> provideIoSchedulerProvider;

        private n44<Scheduler> provideUiSchedulerProvider;

        private SchedulerModule schedulerModule;

        /**
         * Schedulers are created before every use case, since each use case factory takes both the
         * io and ui scheduler providers.
         */
        private void initialize() {
            this.profilePageModule = new ProfilePageModule();
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(this.schedulerModule));
            this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(this.schedulerModule));
            this.getAccuseUserUseCaseProvider = a34.a(ProfileAccuseUserUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getCreateFollowingUseCaseProvider = a34.a(ProfileCreateFollowingUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getDeleteFollowingUseCaseProvider = a34.a(ProfileDeleteFollowingUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getGetFollowingStatusUseCaseProvider = a34.a(ProfileGetFollowingStatusUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getAddUserToBlackListUseCaseProvider = a34.a(AddToBlackListUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getRemoveUserFromBlackListUseCaseProvider = a34.a(ProfileRemoveFromBlackListUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            // The repository is created just before the two tasks that read from it; the other use
            // cases here do not depend on it.
            this.myProfileRepositoryProvider = a34.a(MyProfileRepositoryFactory.create(MyProfileRepositoryModule.create()));
            this.getUserInfoUseCaseProvider = a34.a(UserInfoUseCaseFactory.create(this.profilePageModule, this.myProfileRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getRecommendedWemediaTaskProvider = a34.a(RecommendedWemediaTaskFactory.create(this.profilePageModule, this.myProfileRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
        }

        @Override
        public void inject(NaviProfileHeaderViewHolder viewHolder) {
            injectNaviProfileHeaderViewHolder(viewHolder);
        }

        @Override
        public void inject(ProfileFeedActivityV2 activity) {
            injectProfileFeedActivityV2(activity);
        }

        /**
         * Does nothing: a NaviProfileFragment passed here receives no dependencies from this
         * component.
         */
        @Override
        public void inject(NaviProfileFragment fragment) {}

        private ProfilePageComponentImpl() {
            initialize();
        }

        /**
         * Creates and injects a fresh presenter per call, so the header view holder and the
         * activity never share one presenter instance.
         */
        private ProfilePagePresenter getProfilePagePresenter() {
            return injectProfilePagePresenter(ProfilePagePresenterFactory.create());
        }

        private NaviProfileHeaderViewHolder injectNaviProfileHeaderViewHolder(NaviProfileHeaderViewHolder instance) {
            NaviProfileHeaderInjector.inject(instance, getProfilePagePresenter());
            return instance;
        }

        private ProfileFeedActivityV2 injectProfileFeedActivityV2(ProfileFeedActivityV2 instance) {
            ProfileFeedActivityInjector.inject(instance, getProfilePagePresenter());
            return instance;
        }

        /**
         * Sets all eight use cases on the presenter before it is returned, so callers always
         * receive a fully populated presenter.
         */
        private ProfilePagePresenter injectProfilePagePresenter(ProfilePagePresenter instance) {
            ProfilePageMembersInjector.injectAccuseUserUseCase(instance, this.getAccuseUserUseCaseProvider.get());
            ProfilePageMembersInjector.injectCreateFollowingUseCase(instance, this.getCreateFollowingUseCaseProvider.get());
            ProfilePageMembersInjector.injectDeleteFollowingUseCase(instance, this.getDeleteFollowingUseCaseProvider.get());
            ProfilePageMembersInjector.injectGetFollowingStatusUseCase(instance, this.getGetFollowingStatusUseCaseProvider.get());
            ProfilePageMembersInjector.injectAddUserToBlackListUseCase(instance, this.getAddUserToBlackListUseCaseProvider.get());
            ProfilePageMembersInjector.injectRemoveUserFromBlackListUseCase(instance, this.getRemoveUserFromBlackListUseCaseProvider.get());
            ProfilePageMembersInjector.injectUserInfoUseCase(instance, this.getUserInfoUseCaseProvider.get());
            ProfilePageMembersInjector.injectRecommendedWemediaTask(instance, this.getRecommendedWemediaTaskProvider.get());
            return instance;
        }
    }
}
