/*
 * Hands out child components for the feed, channel, comic, FM, history, profile and Vine screens,
 * all built from one user component. A process-wide singleton reached through getInstance() holds
 * that user component and creates it lazily on the first plus call. Every plus method takes the
 * same two steps: it makes sure the user component exists, then forwards the caller's module or
 * parameters to the matching factory method on it and returns the child. clearUserComponent()
 * drops the user component, so the next plus call starts from a new one; children built earlier
 * are left as they are.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedComponent;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject.InsightChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListComponent;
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
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteModule;
import com.wellatro.news.ui.newslist.newstructure.comic.home.inject.ComicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject.ComicReadingHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject.ComicReadingHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryComponent;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListComponent;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListModule;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRListComponent;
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

import unnamed.BProfileVineComponent;
import unnamed.BProfileVineDataModule;
import unnamed.CityComponent;
import unnamed.CityModule;
import unnamed.FeedFragmentParams;
import unnamed.IndividualProfileFeedComponent;
import unnamed.MyFriendActivitiesComponent;
import unnamed.NewsRelatedComponent;
import unnamed.NewsRelatedModule;
import unnamed.ProfilePageComponent;
import unnamed.VideoGridProfileFeedComponent;
import unnamed.VideoImmerseChannelComponent;
import unnamed.VideoImmerseChannelModule;
import unnamed.VideoImmerseComponent;
import unnamed.VideoImmerseModule;
import unnamed.VineVideoCollectionComponent;
import unnamed.VineVideoCollectionModule;
import unnamed.VineActionComponent;
import unnamed.VineActionModule;
import unnamed.VineSingleAdComponent;
import unnamed.VineSingleAdModule;
import unnamed.VineChannelComponent;
import unnamed.VineChannelModule;
import unnamed.VineDirectComponent;
import unnamed.VineDirectModule;
import unnamed.VineHotTrackingComponent;
import unnamed.VineHotTrackingModule;
import unnamed.VineProfileComponent;
import unnamed.VineProfileModule;
import unnamed.VineSingleComponent;
import unnamed.VineSingleModule;
import unnamed.VineTopicComponent;
import unnamed.VineTopicModule;

/**
 * Component manager of feed. Creates refresh-level components from a lazily created user component.
 *
 */
public class RefreshComponentManager {

    /**
     * This is volatile so that a thread seeing a non-null value in the unlocked check of
     * getInstance() also sees a fully constructed manager.
     */
    private static volatile RefreshComponentManager mInstance = null;

    /**
     * This is the parent of every component this manager returns. It is null until the first plus
     * call and again after clearUserComponent().
     */
    private UserComponent userComponent;

    /** Private constructor for hidden */
    private RefreshComponentManager() {
    }

    /**
     * Uses double-checked locking. The outer null test skips the lock once the instance exists,
     * and the inner test, inside the lock, stops two threads that both saw null from each creating
     * a manager. Example: threads A and B both pass the outer check; A takes the lock and creates
     * the instance, then B takes it, sees non-null and returns A's instance.
     */
    public static RefreshComponentManager getInstance() {
        if (mInstance == null) { //NOPMD
            synchronized (RefreshComponentManager.class) {
                if (mInstance == null) {
                    mInstance = new RefreshComponentManager();
                }
            }
        }
        // The same manager is returned for the life of the process; only its user component can be
        // reset, never the manager itself.
        return mInstance;
    }

    /**
     * Inside helper method for create user component. Only when user component is null, create one.
     */
    private void createUserComponent() {
        // This runs at the start of every plus method, so callers never create the user component
        // themselves. An existing one is reused, so all children built between two clears share
        // one parent.
        if (userComponent == null) {
            // DaggerUserComponent.create() builds the component without any caller-supplied
            // module.
            userComponent = DaggerUserComponent.create();
        }
    }

    /**
     * Drops the user component; the next call creates a new one.
     */
    public void clearUserComponent() {
        // Only the reference is cleared; nothing is closed here, and the next plus method
        // recreates the component.
        userComponent = null;
    }

    /**
     * 创建test Ad下的刷新级别组件
     *
     * @param module testAd级别的module
     * @return 刷新TestAd级别的组件
     */
    public TestAdComponent plusTestAdComponent(TestAdModule module) {
        // Order matters: createUserComponent() must run first, or the call below would hit a null
        // userComponent on first use and after every clear.
        createUserComponent();
        return userComponent.plusTestAdComponent(module);
    }

    /**
     * 创建test 下的刷新级别组件
     *
     * @param module test级别的module
     * @return 刷新Test级别的组件
     */
    public TestComponent plusTestComponent(TestModule module) {
        // The test, test-ad and test-oppo methods each take the module type that matches their own
        // component.
        createUserComponent();
        return userComponent.plusTestComponent(module);
    }

    /**
     * 创建test oppo 下的刷新级别组件
     *
     * @param module test级别的module
     * @return 刷新Test级别的组件
     */
    public TestOppoComponent plusTestOppoComponent(TestOppoModule module) {
        createUserComponent();
        return userComponent.plusTestOppoComponent(module);
    }

    /**
     * 创建热点频道的刷新级别组件
     *
     * @param module 热点频道级别的module
     * @return 刷新热点频道级别的组件
     */
    public HotChannelComponent plusHotChannelComponent(ChannelModule module) {
        // ChannelModule is the shared input for most channel screens. The same module type is
        // accepted by the hot, boil-point, kuaixun, normal, video, insight, local and many other
        // plus methods, and the method chosen decides which child component is built from it.
        createUserComponent();
        return userComponent.plusHotChannelComponent(module);
    }

    /**
     * 创建沸点列表的刷新级别组件
     * @param module 沸点列表级别的module
     * @return 刷新沸点列表级别的组件
     */
    public BoilPointListComponent plusBoilPointListComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusBoilPointListComponent(module);
    }

    /**
     * 创建快讯频道的刷新级别组件
     * @return 快讯频道刷新级别组件
     */
    public KuaiXunChannelComponent plusKuaiXunChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusKuaiXunChannelComponent(module);
    }

    /**
     * 创建通用频道的刷新级别组件
     * @return 通用频道刷新级别组件
     */
    public NormalListViewChannelComponent plusNormalChannelComponent(ChannelModule module) {
        // The method name does not match its return type: it returns
        // NormalListViewChannelComponent through the user component's plusNormalChannelComponent.
        createUserComponent();
        return userComponent.plusNormalChannelComponent(module);
    }

    /**
     * 创建视频频道的刷新级别组件
     * @return 视频频道刷新级别组件
     */
    public VideoChannelComponent plusVideoChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusVideoChannelComponent(module);
    }

    /**
     * 创建视频沉浸式频道的刷新级别组件
     * @return 视频频道刷新级别组件
     */
    public VideoImmerseChannelComponent plusVideoImmerseChannelComponent(VideoImmerseChannelModule module) {
        // This takes its own VideoImmerseChannelModule instead of the shared ChannelModule.
        createUserComponent();
        return userComponent.plusVideoImmerseChannelComponent(module);
    }


    /**
     * 创建深度频道的刷新组件
     */
    public InsightChannelComponent plusInsightChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusInsightChannelComponent(module);
    }

    /**
     * 创建本地频道的刷新级别组件
     */
    public LocalChannelComponent plusLocalChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusLocalChannelComponent(module);
    }

    /**
     * 创建股票频道的刷新级别组件
     */
    public StockChannelComponent plusStockChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusStockChannelComponent(module);
    }

    /**
     * 创建theme频道的刷新级别组件
     */
    public ThemeChannelComponent plusThemeChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusThemeChannelComponent(module);
    }

    /**
     * 创建段内容频道的刷新级别组件
     */
    public DNRListComponent plusDuanNeiRongComponent(ChannelModule module) {
        // This returns DNRListComponent, from the duanneirongList package.
        createUserComponent();
        return userComponent.plusDuanNeiRongComponent(module);
    }


    /**
     * 创建worldcup频道的刷新级别组件
     */
    public WorldCupChannelComponent plusWorldCupChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusWorldCupChannelComponent(module);
    }

    /**
     * 创建dailychannel频道的刷新级别组件
     */
    public DailyChannelComponent plusDailyChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusDailyChannelComponent(module);
    }

    /**
     * 创建dailytheme频道的刷新级别组件
     */
    public DailyThemeComponent plusDailyThemeComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusDailyThemeComponent(module);
    }

    /**
     * 创建realestate频道的刷新级别组件
     */
    public RealEstateChannelComponent plusRealEstateChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusRealEstateChannelComponent(module);
    }

    /**
     * 创建kuaishou频道的刷新级别组件
     */
    public KuaiShouChannelComponent plusKuaiShouChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusKuaiShouChannelComponent(module);
    }



    /**
     * Builds a child separate from plusVideoImmerseChannelComponent, from a VideoImmerseModule
     * instead of a VideoImmerseChannelModule.
     */
    public VideoImmerseComponent plusVideoImmerseComponent(VideoImmerseModule module) {
        createUserComponent();
        return userComponent.plusVideoImmerseComponent(module);
    }


    /**
     * 生成 SingleNormalChannelComponent
     * @param module 预先生成的 ChannelModule
     * @return 生成的 SingleNormalChannelComponent
     */
    public SingleNormalChannelComponent plusSingleNormalListViewChannelComponent(ChannelModule module) {
        // The method name carries ListView, but the result type is SingleNormalChannelComponent.
        createUserComponent();
        return userComponent.plusSingleNormalListViewChannelComponent(module);
    }

    /**
     * 创建yidianhao频道的刷新级别组件
     */
    public WellatroHaoFeedComponent plusWellatroHaoFeedComponent(ChannelModule module){
        createUserComponent();
        return userComponent.plusWellatroHaoFeedComponent(module);
    }

    /**
     * 创建fm频道的刷新级别组件
     */
    public FMContentListComponent plusFMContentListFragment(FMContentListModule module){
        // The three FM methods each take their own module type and return FMContentListComponent,
        // FMCategoryComponent and FMStationComponent, despite the Fragment suffix in their names.
        createUserComponent();
        return userComponent.plusFMContentListFragment(module);
    }

    /**
     * 创建fm频道的刷新级别组件
     */
    public FMCategoryComponent plusFMCategoryFragment(FMCategoryModule module){
        createUserComponent();
        return userComponent.plusFMCategoryFragment(module);
    }

    /**
     * 创建fm频道的刷新级别组件
     */
    public FMStationComponent plusFMStationFragment(FMStationModule module){
        createUserComponent();
        return userComponent.plusFMStationFragment(module);
    }

    /**
     * 创建discovery频道的刷新级别组件
     */
    public DiscoveryComponent plusDiscoveryComponent(DiscoveryModule module){
        // Discovery uses its own DiscoveryModule, unlike the channel methods that share
        // ChannelModule.
        createUserComponent();
        return userComponent.plusDiscoveryComponent(module);
    }

    /**
     * 创建theme发现列表的刷新级别组件
     */
    public ThemeDiscoverListComponent plusThemeListComponent(ThemeDiscoverListModule module){
        // The name is plusThemeListComponent, but it builds ThemeDiscoverListComponent from
        // ThemeDiscoverListModule.
        createUserComponent();
        return userComponent.plusThemeListComponent(module);
    }

    /**
     * Lock-screen feed children come from the same user component as the in-app feeds, so clearing
     * it affects both.
     */
    public LockScreenFeedComponent plusLockScreenFeedComponent(LockScreenFeedModule module) {
        createUserComponent();
        return userComponent.plusLockScreenFeedComponent(module);
    }

    /**
     * This takes no arguments, so the caller supplies no module for this child;
     * plusComicWebReaderComponent below works the same way.
     */
    public ProfilePageComponent plusProfilePageComponent() {
        createUserComponent();
        return userComponent.plusProfilePageComponent();
    }

    public ComicWebReaderComponent plusComicWebReaderComponent() {
        createUserComponent();
        return userComponent.plusComicWebReaderComponent();
    }

    public NewsRelatedComponent plusNewsRelatedComponent(NewsRelatedModule module) {
        createUserComponent();
        return userComponent.plusNewsRelatedComponent(module);
    }

    public ComicDetailPageComponent plusComicDetailPageComponent(ComicDetailPageModule module) {
        createUserComponent();
        return userComponent.plusComicDetailPageComponent(module);
    }

    public UGCComponent plusUGCComponent(UGCModule module) {
        createUserComponent();
        return userComponent.plusUGCComponent(module);
    }

    /**
     * The popular and comic home channels also take the shared ChannelModule.
     */
    public PopularChannelComponent plusPopularChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusPopularChannelComponent(module);
    }

    public ComicChannelComponent plusComicChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusComicChannelComponent(module);

    }

    public ReadingHistoryComponent plusReadingHistoryComponent(ReadingHistoryModule module) {
        createUserComponent();
        return userComponent.plusReadingHistoryComponent(module);
    }

    /**
     * The name refers to push messages, but it returns PushHistoryComponent built from
     * PushHistoryModule.
     */
    public PushHistoryComponent plusPushMessageListComponent(PushHistoryModule module) {
        createUserComponent();
        return userComponent.plusPushMessageListComponent(module);
    }

    public LikeHistoryComponent plusLikeHistoryComponent(LikeHistoryModule module) {
        createUserComponent();
        return userComponent.plusLikeHistoryComponent(module);
    }

    public ComicReadingHistoryComponent plusComicReadingHistoryComponent(ComicReadingHistoryModule module) {
        createUserComponent();
        return userComponent.plusComicReadingHistoryComponent(module);
    }

    public ComicFavoriteComponent plusComicFavoriteComponent(ComicFavoriteModule module) {
        createUserComponent();
        return userComponent.plusComicFavoriteComponent(module);
    }

    /**
     * The talk feed, Migu full-program and city methods each take their own module and forward it
     * unchanged.
     */
    public TalkFeedComponent plusTalkFeedComponent(TalkFeedModule module) {
        createUserComponent();
        return userComponent.plusTalkFeedComponent(module);
    }

    public MiguFullProgramComponent plusMiguFullProgramComponent(MiguFullProgramModule module) {
        createUserComponent();
        return userComponent.plusMiguFullProgramComponent(module);
    }

    public CityComponent plusCityComponent(CityModule module) {
        createUserComponent();
        return userComponent.plusCityComponent(module);
    }

    /**
     * The profile feed methods take FeedFragmentParams instead of a module, and the same params
     * type feeds the two methods below. This one returns IndividualProfileFeedComponent despite
     * the My in its name.
     */
    public IndividualProfileFeedComponent plusMyProfileFeedComponent(FeedFragmentParams feedFragmentParams) {
        createUserComponent();
        return userComponent.plusMyProfileFeedComponent(feedFragmentParams);
    }

    public VideoGridProfileFeedComponent plusVideoGridProfileFeedComponent(
            FeedFragmentParams feedFragmentParams) {
        createUserComponent();
        return userComponent.plusVideoGridProfileFeedComponent(feedFragmentParams);
    }

    public MyFriendActivitiesComponent plusMyFriendActivitiesComponent(
            FeedFragmentParams feedFragmentParams) {
        createUserComponent();
        return userComponent.plusMyFriendActivitiesComponent(feedFragmentParams);
    }

    /**
     * This component is built from BProfileVineDataModule, a module type that no other method here
     * takes.
     */
    public BProfileVineComponent plusBProfileVineComponent(BProfileVineDataModule module) {
        createUserComponent();
        return userComponent.plusBProfileVineComponent(module);
    }

    /**
     * The Olympic, winter Olympic and kuaishou-theme channels also take ChannelModule, like the
     * other channel methods.
     */
    public OlympicChannelComponent plusOlympicChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusOlympicChannelComponent(module);
    }

    public WinterOlympicChannelComponent plusWinterOlympicChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusWinterOlympicChannelComponent(module);
    }
    
    public KuaishouThemeChannelComponent plusKuaiShouThemeChannelComponent(ChannelModule module) {
        createUserComponent();
        return userComponent.plusKuaiShouThemeChannelComponent(module);
    }

    /**
     * Each Vine method from here down takes a module of its own type: one module type per child
     * component.
     */
    public VineActionComponent plusVineActionComponent(VineActionModule module) {
        createUserComponent();
        return userComponent.plusVineActionComponent(module);
    }

    public VineChannelComponent plusVineChannelComponent(VineChannelModule module) {
        createUserComponent();
        return userComponent.plusVineChannelComponent(module);
    }


    public VineSingleComponent plusVineSingleComponent(VineSingleModule module) {
        createUserComponent();
        return userComponent.plusVineSingleComponent(module);
    }


    /**
     * The name order differs from the types: plusVineAdSingleComponent returns
     * VineSingleAdComponent built from VineSingleAdModule.
     */
    public VineSingleAdComponent plusVineAdSingleComponent(VineSingleAdModule module) {
        createUserComponent();
        return userComponent.plusVineAdSingleComponent(module);
    }

    public VineTopicComponent plusVineTopicComponent(VineTopicModule module) {
        createUserComponent();
        return userComponent.plusVineTopicComponent(module);
    }

    public VineProfileComponent plusVineProfileComponent(VineProfileModule module) {
        createUserComponent();
        return userComponent.plusVineProfileComponent(module);
    }

    public VineHotTrackingComponent plusVineHotTrackingComponent(VineHotTrackingModule module) {
        createUserComponent();
        return userComponent.plusVineHotTrackingComponent(module);
    }

    public VineDirectComponent plusVineDirectComponent(VineDirectModule module) {
        createUserComponent();
        return userComponent.plusVineDirectComponent(module);
    }

    /**
     * Callers use the spelling plusVinVideoCollectionComponent, while the user component method it
     * calls is plusVineVideoCollectionComponent.
     */
    public VineVideoCollectionComponent plusVinVideoCollectionComponent(VineVideoCollectionModule module) {
        createUserComponent();
        return userComponent.plusVineVideoCollectionComponent(module);
    }


}  // END: class RefreshComponentManager
