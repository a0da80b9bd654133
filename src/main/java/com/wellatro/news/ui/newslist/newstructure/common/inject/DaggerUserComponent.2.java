package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedComponent;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject.InsightChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaiXunChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalListViewChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyThemeComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou.KuaiShouChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaishouThemeChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.local.LocalChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic.OlympicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.realestate.RealEstateChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.singlenormal.SingleNormalChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.video.VideoChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.worldcup.WorldCupChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.yidianhaofeed.WellatroHaoFeedComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject.WinterOlympicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteModule;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject.ComicReadingHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject.ComicReadingHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryComponent;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListComponent;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListModule;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRListComponent;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListPresenter;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryComponent;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListComponent;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationComponent;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationModule;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramComponent;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedComponent;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkFeedModule;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdComponent;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestComponent;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoComponent;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCComponent;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCModule;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import unnamed.VineHotTrackingComponent;
import unnamed.VineActionModule;
import unnamed.VineHotTrackingModule;
import unnamed.FeedFragmentParams;
import unnamed.VideoImmerseChannelComponent;
import unnamed.VideoImmerseChannelModule;
import unnamed.VineActionComponent;
import unnamed.VineChannelComponent;
import unnamed.VineProfileComponent;
import unnamed.VineTopicComponent;
import unnamed.VineChannelModule;
import unnamed.VineProfileModule;
import unnamed.VineTopicModule;
import unnamed.VideoImmerseComponent;
import unnamed.NewsRelatedComponent;
import unnamed.VideoImmerseModule;
import unnamed.NewsRelatedModule;
import unnamed.CachedNewsList;
import unnamed.VineSingleAdComponent;
import unnamed.n44;
import unnamed.VineSingleAdModule;
import unnamed.IndividualProfileFeedComponent;
import unnamed.CardUpdateRequest;
import unnamed.VineVideoCollectionComponent;
import unnamed.ProfilePageComponent;
import unnamed.VineVideoCollectionModule;
import unnamed.VineDirectComponent;
import unnamed.VineDirectModule;
import unnamed.VineSingleComponent;
import unnamed.SchedulerModule;
import unnamed.VineSingleModule;
import unnamed.MyFriendActivitiesComponent;
import unnamed.VideoGridProfileFeedComponent;

/**
 * This is the root user-scope component. Each plus method creates a fresh child component from the
 * argument it is given.
 */
public final class DaggerUserComponent implements UserComponent {
    /**
     * Like every plus method below, this builds a new Impl on each call and keeps no reference to
     * it. Two calls give two independent subcomponents.
     */
    @Override
    public ComicFavoriteComponent plusComicFavoriteComponent(ComicFavoriteModule comicFavoriteModule) {
        return new ComicFavoriteComponentImpl(comicFavoriteModule);
    }

    @Override
    public ComicReadingHistoryComponent plusComicReadingHistoryComponent(ComicReadingHistoryModule comicReadingHistoryModule) {
        return new ComicReadingHistoryComponentImpl(comicReadingHistoryModule);
    }

    /**
     * This takes no module argument, so the child depends only on what the parent already holds.
     */
    @Override
    public ComicWebReaderComponent plusComicWebReaderComponent() {
        return new ComicWebReaderComponentImpl();
    }

    /**
     * Many channel components share the ChannelModule parameter type. Which component is built
     * depends only on the method called, not on the module passed.
     */
    @Override
    public DailyChannelComponent plusDailyChannelComponent(ChannelModule channelModule) {
        return new DailyChannelComponentImpl(channelModule);
    }

    @Override
    public DailyThemeComponent plusDailyThemeComponent(ChannelModule channelModule) {
        return new DailyThemeComponentImpl(channelModule);
    }

    @Override
    public DiscoveryComponent plusDiscoveryComponent(DiscoveryModule discoveryModule) {
        return new DiscoveryComponentImpl(discoveryModule);
    }

    /**
     * The method name uses DuanNeiRong while the component and Impl use the DNRList names. It
     * returns DNRListComponentImpl.
     */
    @Override
    public DNRListComponent plusDuanNeiRongComponent(ChannelModule channelModule) {
        return new DNRListComponentImpl(channelModule);
    }

    /**
     * The three FM methods end in "Fragment" but return component types.
     */
    @Override
    public FMCategoryComponent plusFMCategoryFragment(FMCategoryModule fMCategoryModule) {
        return new FMCategoryComponentImpl(fMCategoryModule);
    }

    @Override
    public FMContentListComponent plusFMContentListFragment(FMContentListModule fMContentListModule) {
        return new FMContentListComponentImpl(fMContentListModule);
    }

    @Override
    public FMStationComponent plusFMStationFragment(FMStationModule fMStationModule) {
        return new FMStationComponentImpl(fMStationModule);
    }

    @Override
    public HotChannelComponent plusHotChannelComponent(ChannelModule channelModule) {
        return new HotChannelComponentImpl(channelModule);
    }

    @Override
    public InsightChannelComponent plusInsightChannelComponent(ChannelModule channelModule) {
        return new InsightChannelComponentImpl(channelModule);
    }

    @Override
    public KuaiShouChannelComponent plusKuaiShouChannelComponent(ChannelModule channelModule) {
        return new KuaiShouChannelComponentImpl(channelModule);
    }

    @Override
    public KuaishouThemeChannelComponent plusKuaiShouThemeChannelComponent(ChannelModule channelModule) {
        return new KuaishouThemeChannelComponentImpl(channelModule);
    }

    @Override
    public KuaiXunChannelComponent plusKuaiXunChannelComponent(ChannelModule channelModule) {
        return new KuaiXunChannelComponentImpl(channelModule);
    }

    @Override
    public LikeHistoryComponent plusLikeHistoryComponent(LikeHistoryModule likeHistoryModule) {
        return new LikeHistoryComponentImpl(likeHistoryModule);
    }

    @Override
    public LocalChannelComponent plusLocalChannelComponent(ChannelModule channelModule) {
        return new LocalChannelComponentImpl(channelModule);
    }

    @Override
    public LockScreenFeedComponent plusLockScreenFeedComponent(LockScreenFeedModule lockScreenFeedModule) {
        return new LockScreenFeedComponentImpl(lockScreenFeedModule);
    }

    @Override
    public MiguFullProgramComponent plusMiguFullProgramComponent(MiguFullProgramModule miguFullProgramModule) {
        return new MiguFullProgramComponentImpl(miguFullProgramModule);
    }

    /**
     * MyFriendActivities, MyProfileFeed and VideoGridProfileFeed all take FeedFragmentParams
     * instead of a module.
     */
    @Override
    public MyFriendActivitiesComponent plusMyFriendActivitiesComponent(FeedFragmentParams feedFragmentParams) {
        return new MyFriendActivitiesComponentImpl(feedFragmentParams);
    }

    /**
     * The method is named plusMyProfileFeedComponent but returns IndividualProfileFeedComponent.
     */
    @Override
    public IndividualProfileFeedComponent plusMyProfileFeedComponent(FeedFragmentParams feedFragmentParams) {
        return new IndividualProfileFeedComponentImpl(feedFragmentParams);
    }

    @Override
    public NewsRelatedComponent plusNewsRelatedComponent(NewsRelatedModule newsRelatedModule) {
        return new NewsRelatedComponentImpl(newsRelatedModule);
    }

    @Override
    public NormalListViewChannelComponent plusNormalChannelComponent(ChannelModule channelModule) {
        return new NormalListViewChannelComponentImpl(channelModule);
    }

    @Override
    public OlympicChannelComponent plusOlympicChannelComponent(ChannelModule channelModule) {
        return new OlympicChannelComponentImpl(channelModule);
    }

    @Override
    public PopularChannelComponent plusPopularChannelComponent(ChannelModule channelModule) {
        return new PopularChannelComponentImpl(channelModule);
    }

    /**
     * Like plusComicWebReaderComponent, this takes no argument.
     */
    @Override
    public ProfilePageComponent plusProfilePageComponent() {
        return new ProfilePageComponentImpl();
    }

    /**
     * The method is named plusPushMessageListComponent but builds a PushHistoryComponentImpl.
     */
    @Override
    public PushHistoryComponent plusPushMessageListComponent(PushHistoryModule pushHistoryModule) {
        return new PushHistoryComponentImpl(pushHistoryModule);
    }

    @Override
    public ReadingHistoryComponent plusReadingHistoryComponent(ReadingHistoryModule readingHistoryModule) {
        return new ReadingHistoryComponentImpl(readingHistoryModule);
    }

    @Override
    public RealEstateChannelComponent plusRealEstateChannelComponent(ChannelModule channelModule) {
        return new RealEstateChannelComponentImpl(channelModule);
    }

    /**
     * The method name includes ListView, but the type returned is SingleNormalChannelComponent.
     */
    @Override
    public SingleNormalChannelComponent plusSingleNormalListViewChannelComponent(ChannelModule channelModule) {
        return new SingleNormalChannelComponentImpl(channelModule);
    }

    @Override
    public StockChannelComponent plusStockChannelComponent(ChannelModule channelModule) {
        return new StockChannelComponentImpl(channelModule);
    }

    @Override
    public TalkFeedComponent plusTalkFeedComponent(TalkFeedModule talkFeedModule) {
        return new TalkFeedComponentImpl(talkFeedModule);
    }

    @Override
    public TestAdComponent plusTestAdComponent(TestAdModule testAdModule) {
        return new TestAdComponentImpl(testAdModule);
    }

    @Override
    public TestComponent plusTestComponent(TestModule testModule) {
        return new TestComponentImpl(testModule);
    }

    @Override
    public TestOppoComponent plusTestOppoComponent(TestOppoModule testOppoModule) {
        return new TestOppoComponentImpl(testOppoModule);
    }

    @Override
    public ThemeChannelComponent plusThemeChannelComponent(ChannelModule channelModule) {
        return new ThemeChannelComponentImpl(channelModule);
    }

    /**
     * The method is named plusThemeListComponent but builds a ThemeDiscoverListComponentImpl.
     */
    @Override
    public ThemeDiscoverListComponent plusThemeListComponent(ThemeDiscoverListModule themeDiscoverListModule) {
        return new ThemeDiscoverListComponentImpl(themeDiscoverListModule);
    }

    @Override
    public UGCComponent plusUGCComponent(UGCModule uGCModule) {
        return new UGCComponentImpl(uGCModule);
    }

    @Override
    public VideoChannelComponent plusVideoChannelComponent(ChannelModule channelModule) {
        return new VideoChannelComponentImpl(channelModule);
    }

    @Override
    public VideoGridProfileFeedComponent plusVideoGridProfileFeedComponent(FeedFragmentParams feedFragmentParams) {
        return new VideoGridProfileFeedComponentImpl(feedFragmentParams);
    }

    @Override
    public VideoImmerseChannelComponent plusVideoImmerseChannelComponent(VideoImmerseChannelModule videoImmerseChannelModule) {
        return new VideoImmerseChannelComponentImpl(videoImmerseChannelModule);
    }

    @Override
    public VideoImmerseComponent plusVideoImmerseComponent(VideoImmerseModule videoImmerseModule) {
        return new VideoImmerseComponentImpl(videoImmerseModule);
    }

    @Override
    public VineActionComponent plusVineActionComponent(VineActionModule vineActionModule) {
        return new VineActionComponentImpl(vineActionModule);
    }

    /**
     * The method name has "AdSingle" while the types have "SingleAd".
     */
    @Override
    public VineSingleAdComponent plusVineAdSingleComponent(VineSingleAdModule vineSingleAdModule) {
        return new VineSingleAdComponentImpl(vineSingleAdModule);
    }

    @Override
    public VineChannelComponent plusVineChannelComponent(VineChannelModule vineChannelModule) {
        return new VineChannelComponentImpl(vineChannelModule);
    }

    @Override
    public VineDirectComponent plusVineDirectComponent(VineDirectModule vineDirectModule) {
        return new VineDirectComponentImpl(vineDirectModule);
    }

    @Override
    public VineHotTrackingComponent plusVineHotTrackingComponent(VineHotTrackingModule vineHotTrackingModule) {
        return new VineHotTrackingComponentImpl(vineHotTrackingModule);
    }

    @Override
    public VineProfileComponent plusVineProfileComponent(VineProfileModule vineProfileModule) {
        return new VineProfileComponentImpl(vineProfileModule);
    }

    @Override
    public VineSingleComponent plusVineSingleComponent(VineSingleModule vineSingleModule) {
        return new VineSingleComponentImpl(vineSingleModule);
    }

    @Override
    public VineTopicComponent plusVineTopicComponent(VineTopicModule vineTopicModule) {
        return new VineTopicComponentImpl(vineTopicModule);
    }

    @Override
    public VineVideoCollectionComponent plusVineVideoCollectionComponent(VineVideoCollectionModule vineVideoCollectionModule) {
        return new VineVideoCollectionComponentImpl(vineVideoCollectionModule);
    }

    @Override
    public WinterOlympicChannelComponent plusWinterOlympicChannelComponent(ChannelModule channelModule) {
        return new WinterOlympicChannelComponentImpl(channelModule);
    }

    @Override
    public WorldCupChannelComponent plusWorldCupChannelComponent(ChannelModule channelModule) {
        return new WorldCupChannelComponentImpl(channelModule);
    }

    @Override
    public WellatroHaoFeedComponent plusWellatroHaoFeedComponent(ChannelModule channelModule) {
        return new WellatroHaoFeedComponentImpl(channelModule);
    }

    /**
     * The constructor is private, so instances come only through the Builder. All state is set up
     * in initialize, which must run before any plus method is called.
     */
    private DaggerUserComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * This subcomponent serves the DNR list. It is reached through plusDuanNeiRongComponent, not
     * through a method named after DNRListComponent.
     */
    public final class DNRListComponentImpl implements DNRListComponent {
        /**
         * Each binding is kept as a provider field rather than a built object. This lets
         * dependents share one provider instead of each constructing the value inline.
         */
        private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private n44<AdvertisementReport> advertisementReportProvider;

        private n44<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        /**
         * This is the ChannelModule passed to plusDuanNeiRongComponent. Each call builds a new
         * DNRListComponentImpl, so each one holds only the module it was created with.
         */
        private ChannelModule channelModule;

        private n44<DNRListCacheUseCase> dNRListCacheUseCaseProvider;

        private n44<DNRListGetListUseCase> dNRListGetListUseCaseProvider;

        private n44<DNRListLoadMoreUseCase> dNRListLoadMoreUseCaseProvider;

        private n44<DNRListPresenter> dNRListPresenterProvider;

        private n44<DNRListRefreshPresenter> dNRListRefreshPresenterProvider;

        private n44<DNRListRefreshUseCase> dNRListRefreshUseCaseProvider;

        private n44<DNRListUpdateUseCase> dNRListUpdateUseCaseProvider;

        /**
         * This module is stored next to the provider fields and is not passed in by
         * plusDuanNeiRongComponent.
         */
        private DNRTransformerModule dNRTransformerModule;

        private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        private n44<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        /**
         * This channel data provider sits beside the repository, refresh-data and RecyclerView
         * providers. All of them are fields of this one subcomponent instance.
         */
        private n44<ChannelData> provideChannelDataProvider;

        private n44<Context> provideContextProvider;

        /**
         * This is the IO counterpart of the UI scheduler provider. It has the same type and no
         * compile-time guard against mixing them up.
         */
        private n44<Scheduler> provideIoSchedulerProvider;

        private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        /**
         * Same type as the refresh transformer set. Handing this one to the refresh use case would
         * still compile.
         */
        private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

        /**
         * The field name says "NormalChannel" but the type is DNRListListRepository. Go by the
         * type when tracing what is injected.
         */
        private n44<DNRListListRepository> provideNormalChannelRepositoryProvider;

        private n44<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

        private n44<RefreshData> provideRefreshDataProvider;

        /**
         * This set and the load-more set have exactly the same type,
         * Set<ObservableTransformer<ChannelResponse, ChannelResponse>>. Only the field names tell
         * them apart, so keep them paired with the matching use case when wiring.
         */
        private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

        private n44<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        /**
         * This provider and the IO scheduler provider share the Scheduler type. Only the field
         * name separates the UI scheduler from the IO one, so a swap would still type-check.
         */
        private n44<Scheduler> provideUiSchedulerProvider;

        /**
         * This provider and the other transformer-set providers each hold a whole Set, so several
         * transformers can apply to one use case. The element type tells the update set apart from
         * the cache set, but not from the refresh or load-more sets.
         */
        private n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

        /**
         * This module instance is kept alongside the ChannelModule and DNRTransformerModule
         * fields. It is a plain module rather than a provider.
         */
        private SchedulerModule schedulerModule;
    }
}
