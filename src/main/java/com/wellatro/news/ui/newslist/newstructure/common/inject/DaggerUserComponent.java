package com.wellatro.news.ui.newslist.newstructure.common.inject;

import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;
import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelRepositoryFactory_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.home.inject.ComicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryDataSource;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestingAdListRepository;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestingAdListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestingNewsListRepository;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestingNewsListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCRemoteDataSource_Factory;
import unnamed.BProfileVineComponent;
import unnamed.BProfileVineDataModule;
import unnamed.CityComponent;
import unnamed.CityLocalDataSource;
import unnamed.CityLocalDataSourceCreator;
import unnamed.CityModule;
import unnamed.CityRepository;
import unnamed.CityRepositoryCreator;
import unnamed.a34;
import unnamed.n44;
import unnamed.NewsRelatedRepository;
import unnamed.NewsRelatedRepositoryCreator;
import unnamed.VideoImmerseChannelListRepository;
import unnamed.VideoImmerseChannelListRepositoryCreator;
import unnamed.VideoImmerseListRepository;
import unnamed.VideoImmerseListRepositoryCreator;
import unnamed.VineChannelDataSource;
import unnamed.VineChannelDataSourceCreator;
import unnamed.VineProfileRepository;
import unnamed.VineProfileRepositoryCreator;

/**
 * Root of the user-level object graph. It holds one stored provider per binding, and hands them to
 * the subcomponents created by the plus methods. Every field stays null until initialize has run,
 * so a provider is only usable after that call.
 */
public final class DaggerUserComponent implements UserComponent {
    private n44<BoilPointListOfflineDataSource> boilPointListOfflineDataSourceProvider;

    private n44<BoilPointListRemoteDataSource> boilPointListRemoteDataSourceProvider;

    private n44<BoilPointListRepository> boilPointListRepositoryProvider;

    private n44<CityLocalDataSource> cityLocalDataSourceProvider;

    private n44<CityRepository> cityRepositoryProvider;

    private n44<ComicFavoriteRemoteDataSource> comicFavoriteRemoteDataSourceProvider;

    private n44<ComicFavoriteRepository> comicFavoriteRepositoryProvider;

    private n44<ComicReadingHistoryLocalDataSource> comicReadingHistoryLocalDataSourceProvider;

    private n44<ComicReadingHistoryRepository> comicReadingHistoryRepositoryProvider;

    private n44<DNRListRemoteDataSource> dNRListRemoteDataSourceProvider;

    private n44<DiscoveryLocalDataSource> discoveryLocalDataSourceProvider;

    private n44<DiscoveryRemoteDataSource> discoveryRemoteDataSourceProvider;

    private n44<DiscoveryRepository> discoveryRepositoryProvider;

    private n44<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

    private n44<HotChannelRepository> hotChannelRepositoryProvider;

    private n44<HotLocalDataSource> hotLocalDataSourceProvider;

    private n44<HotOfflineDataSource> hotOfflineDataSourceProvider;

    private n44<HotRemoteDataSource> hotRemoteDataSourceProvider;

    private n44<InsightChannelLocalDataSource> insightChannelLocalDataSourceProvider;

    private n44<InsightChannelOfflineDataSource> insightChannelOfflineDataSourceProvider;

    private n44<InsightChannelRemoteDataSource> insightChannelRemoteDataSourceProvider;

    private n44<InsightChannelRepositoryFactory> insightChannelRepositoryFactoryProvider;

    private n44<KuaixunChannelRepository> kuaixunChannelRepositoryProvider;

    private n44<KuaixunOfflineDataSource> kuaixunOfflineDataSourceProvider;

    private n44<KuaixunRemoteDataSource> kuaixunRemoteDataSourceProvider;

    private n44<LikeHistoryLocalDataSource> likeHistoryLocalDataSourceProvider;

    private n44<LikeHistoryRemoteDataSource> likeHistoryRemoteDataSourceProvider;

    private n44<LikeHistoryRepository> likeHistoryRepositoryProvider;

    private n44<LockScreenChannelRepository> lockScreenChannelRepositoryProvider;

    private n44<NewsRelatedRepository> newsRelatedRepositoryProvider;

    private n44<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;

    private n44<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;

    private n44<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;

    private n44<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

    private n44<PopularChannelRepository> popularChannelRepositoryProvider;

    private n44<PopularLocalDataSource> popularLocalDataSourceProvider;

    private n44<PopularOfflineDataSource> popularOfflineDataSourceProvider;

    private n44<PopularRemoteDataSource> popularRemoteDataSourceProvider;

    private n44<PushHistoryLocalDataSource> pushHistoryLocalDataSourceProvider;

    private n44<PushHistoryRemoteDataSource> pushHistoryRemoteDataSourceProvider;

    private n44<PushHistoryRepository> pushHistoryRepositoryProvider;

    private n44<ReadingHistoryDataSource> readingHistoryDataSourceProvider;

    private n44<ReadingHistoryRepository> readingHistoryRepositoryProvider;

    private n44<TestingAdListRepository> testingAdListRepositoryProvider;

    private n44<TestingNewsListRepository> testingNewsListRepositoryProvider;

    private n44<UGCListRepository> uGCListRepositoryProvider;

    private n44<UGCLocalDataSource> uGCLocalDataSourceProvider;

    private n44<UGCRemoteDataSource> uGCRemoteDataSourceProvider;

    private n44<VideoImmerseChannelListRepository> videoImmerseChannelListRepositoryProvider;

    private n44<VideoImmerseListRepository> videoImmerseListRepositoryProvider;

    private n44<VineChannelDataSource> vineChannelDataSourceProvider;

    private n44<VineProfileRepository> vineProfileRepositoryFactoryProvider;

    /**
     * Returns a fresh Builder on every call. Nothing is shared between builders until build is
     * invoked.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for a builder with nothing set. Two calls yield two separate components, each with
     * its own providers.
     */
    public static UserComponent create() {
        return new Builder().build();
    }

    /**
     * Order matters here. Each factory call reads the provider fields as they stand at that
     * moment. A dependent created before its dependency would capture a null field, so every data
     * source and helper is assigned before the repository that consumes it. The builder argument
     * is not read in this body.
     */
    private void initialize(final Builder builder) {
        // Popular channel pieces come first. The popular remote source is also reused below by the
        // lock screen repository, so it must stay ahead of that line.
        this.popularLocalDataSourceProvider = a34.a(PopularLocalDataSource_Factory.create());
        this.popularRemoteDataSourceProvider = a34.a(PopularRemoteDataSource_Factory.create());
        this.popularOfflineDataSourceProvider = a34.a(PopularOfflineDataSource_Factory.create());
        // One helper provider is created once and passed to most repositories below: popular, hot,
        // kuaixun, boil point, push history, like history, UGC, both video immerse repositories,
        // news related and lock screen. Moving it later than any of those would hand them a null
        // provider.
        this.genericCardRepositoryHelperProvider = a34.a(GenericCardRepositoryHelper_Factory.create());
        // Argument order is local, remote, offline, helper. It must match the order the factory's
        // create method declares, because the parameters are matched by position, not by name.
        this.popularChannelRepositoryProvider = a34.a(PopularChannelRepository_Factory.create(this.popularLocalDataSourceProvider, this.popularRemoteDataSourceProvider, this.popularOfflineDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.normalChannelRepositoryFactoryProvider = a34.a(NormalChannelRepositoryFactory_Factory.create());
        this.normalChannelLocalDataSourceProvider = a34.a(NormalChannelLocalDataSource_Factory.create());
        this.normalChannelOfflineDataSourceProvider = a34.a(NormalChannelOfflineDataSource_Factory.create());
        this.hotLocalDataSourceProvider = a34.a(HotLocalDataSource_Factory.create());
        this.hotRemoteDataSourceProvider = a34.a(HotRemoteDataSource_Factory.create());
        this.hotOfflineDataSourceProvider = a34.a(HotOfflineDataSource_Factory.create());
        // Same four-part shape as the popular repository. Every input is assigned on the lines
        // just above.
        this.hotChannelRepositoryProvider = a34.a(HotChannelRepository_Factory.create(this.hotLocalDataSourceProvider, this.hotRemoteDataSourceProvider, this.hotOfflineDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.normalChannelRemoteDataSourceProvider = a34.a(NormalChannelRemoteDataSource_Factory.create());
        this.kuaixunRemoteDataSourceProvider = a34.a(KuaixunRemoteDataSource_Factory.create());
        this.kuaixunOfflineDataSourceProvider = a34.a(KuaixunOfflineDataSource_Factory.create());
        // The local source here is a new factory passed straight in, not a stored field. Unlike
        // the other sources, it gets no stored provider wrapped by a34.a, and nothing else in this
        // class can reach it.
        this.kuaixunChannelRepositoryProvider = a34.a(KuaixunChannelRepository_Factory.create(KuaixunLocalDataSource_Factory.create(), this.kuaixunRemoteDataSourceProvider, this.kuaixunOfflineDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.boilPointListRemoteDataSourceProvider = a34.a(BoilPointListRemoteDataSource_Factory.create());
        this.boilPointListOfflineDataSourceProvider = a34.a(BoilPointListOfflineDataSource_Factory.create());
        // Like kuaixun, the boil point local source is passed as a bare factory rather than a
        // stored field, while remote and offline use the stored providers assigned just above.
        this.boilPointListRepositoryProvider = a34.a(BoilPointListRepository_Factory.create(BoilPointListLocalDataSource_Factory.create(), this.boilPointListRemoteDataSourceProvider, this.boilPointListOfflineDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.insightChannelRepositoryFactoryProvider = a34.a(InsightChannelRepositoryFactory_Factory.create());
        this.insightChannelLocalDataSourceProvider = a34.a(InsightChannelLocalDataSource_Factory.create());
        this.insightChannelRemoteDataSourceProvider = a34.a(InsightChannelRemoteDataSource_Factory.create());
        this.insightChannelOfflineDataSourceProvider = a34.a(InsightChannelOfflineDataSource_Factory.create());
        this.pushHistoryLocalDataSourceProvider = a34.a(PushHistoryLocalDataSource_Factory.create());
        this.pushHistoryRemoteDataSourceProvider = a34.a(PushHistoryRemoteDataSource_Factory.create());
        // Push history takes local, remote and helper, with no offline source. Both sources must
        // be assigned first.
        this.pushHistoryRepositoryProvider = a34.a(PushHistoryRepository_Factory.create(this.pushHistoryLocalDataSourceProvider, this.pushHistoryRemoteDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.readingHistoryDataSourceProvider = a34.a(ReadingHistoryDataSource_Factory.create());
        // This repository depends only on its single data source, which is assigned on the
        // previous line.
        this.readingHistoryRepositoryProvider = a34.a(ReadingHistoryRepository_Factory.create(this.readingHistoryDataSourceProvider));
        this.likeHistoryLocalDataSourceProvider = a34.a(LikeHistoryLocalDataSource_Factory.create());
        this.likeHistoryRemoteDataSourceProvider = a34.a(LikeHistoryRemoteDataSource_Factory.create());
        // Same three-argument shape as push history, namely local, remote and helper.
        this.likeHistoryRepositoryProvider = a34.a(LikeHistoryRepository_Factory.create(this.likeHistoryLocalDataSourceProvider, this.likeHistoryRemoteDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.uGCLocalDataSourceProvider = a34.a(UGCLocalDataSource_Factory.create());
        this.uGCRemoteDataSourceProvider = a34.a(UGCRemoteDataSource_Factory.create());
        // UGC follows the local, remote and helper pattern. Its two sources are assigned on the
        // lines just above.
        this.uGCListRepositoryProvider = a34.a(UGCListRepository_Factory.create(this.uGCLocalDataSourceProvider, this.uGCRemoteDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.testingNewsListRepositoryProvider = a34.a(TestingNewsListRepository_Factory.create());
        this.testingAdListRepositoryProvider = a34.a(TestingAdListRepository_Factory.create());
        // Both video immerse repositories depend only on the shared helper, which was already
        // assigned near the top.
        this.videoImmerseListRepositoryProvider = a34.a(VideoImmerseListRepositoryCreator.create(this.genericCardRepositoryHelperProvider));
        this.videoImmerseChannelListRepositoryProvider = a34.a(VideoImmerseChannelListRepositoryCreator.create(this.genericCardRepositoryHelperProvider));
        this.vineChannelDataSourceProvider = a34.a(VineChannelDataSourceCreator.create());
        this.vineProfileRepositoryFactoryProvider = a34.a(VineProfileRepositoryCreator.create());
        // News related needs nothing but the shared helper.
        this.newsRelatedRepositoryProvider = a34.a(NewsRelatedRepositoryCreator.create(this.genericCardRepositoryHelperProvider));
        this.discoveryLocalDataSourceProvider = a34.a(DiscoveryLocalDataSource_Factory.create());
        this.discoveryRemoteDataSourceProvider = a34.a(DiscoveryRemoteDataSource_Factory.create());
        // Discovery takes only local and remote sources and no helper, so it does not depend on
        // the helper's position in this method.
        this.discoveryRepositoryProvider = a34.a(DiscoveryRepository_Factory.create(this.discoveryLocalDataSourceProvider, this.discoveryRemoteDataSourceProvider));
        this.comicReadingHistoryLocalDataSourceProvider = a34.a(ComicReadingHistoryLocalDataSource_Factory.create());
        // This must come before the comic favorite repository, which receives this provider as its
        // second argument.
        this.comicReadingHistoryRepositoryProvider = a34.a(ComicReadingHistoryRepository_Factory.create(this.comicReadingHistoryLocalDataSourceProvider));
        this.comicFavoriteRemoteDataSourceProvider = a34.a(ComicFavoriteRemoteDataSource_Factory.create());
        // Comic favorite combines its remote source with the reading history repository built
        // above. The two repositories therefore share one reading history provider instead of each
        // making their own.
        this.comicFavoriteRepositoryProvider = a34.a(ComicFavoriteRepository_Factory.create(this.comicFavoriteRemoteDataSourceProvider, this.comicReadingHistoryRepositoryProvider));
        this.cityLocalDataSourceProvider = a34.a(CityLocalDataSourceCreator.create());
        // City repository takes only the city local source from the previous line.
        this.cityRepositoryProvider = a34.a(CityRepositoryCreator.create(this.cityLocalDataSourceProvider));
        // This reuses the popular channel's remote source provider, not a separate one. It
        // therefore shares whatever that provider yields with the popular repository.
        this.lockScreenChannelRepositoryProvider = a34.a(LockScreenChannelRepository_Factory.create(this.popularRemoteDataSourceProvider, this.genericCardRepositoryHelperProvider));
        // Last binding. No other line in this method reads it, so its position only matters for
        // lookups after initialize returns.
        this.dNRListRemoteDataSourceProvider = a34.a(DNRListRemoteDataSource_Factory.create());
    }

    @Override // com.wellatro.news.ui.newslist.newstructure.common.inject.UserComponent
    public BProfileVineComponent plusBProfileVineComponent(BProfileVineDataModule bProfileVineDataModule) {
        // Each call builds a new subcomponent from the given module. Calling it twice gives two
        // independent instances.
        return new BProfileVineComponentImpl(bProfileVineDataModule);
    }

    @Override // com.wellatro.news.ui.newslist.newstructure.common.inject.UserComponent
    public BoilPointListComponent plusBoilPointListComponent(ChannelModule channelModule) {
        // Takes a ChannelModule. The comic channel subcomponent below accepts the same module
        // type, so the module alone does not tell the two apart; the method called decides which
        // graph is built.
        return new BoilPointListComponentImpl(channelModule);
    }

    @Override // com.wellatro.news.ui.newslist.newstructure.common.inject.UserComponent
    public CityComponent plusCityComponent(CityModule cityModule) {
        // A new city subcomponent per call, configured by the module passed in.
        return new CityComponentImpl(cityModule);
    }

    @Override // com.wellatro.news.ui.newslist.newstructure.common.inject.UserComponent
    public ComicChannelComponent plusComicChannelComponent(ChannelModule channelModule) {
        // Shares the ChannelModule parameter type with the boil point subcomponent, but builds a
        // different subcomponent. Each call returns a new instance.
        return new ComicChannelComponentImpl(channelModule);
    }

    @Override // com.wellatro.news.ui.newslist.newstructure.common.inject.UserComponent
    public ComicDetailPageComponent plusComicDetailPageComponent(ComicDetailPageModule comicDetailPageModule) {
        // A new comic detail subcomponent per call. The module argument is handed straight to its
        // constructor.
        return new ComicDetailPageComponentImpl(comicDetailPageModule);
    }
}
