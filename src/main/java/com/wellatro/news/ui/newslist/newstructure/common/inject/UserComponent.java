/*
 * Declares the user-scoped Dagger root from which the news channels, histories, comic, FM,
 * lock-screen, Vine, profile and ad-test screens get their own child injectors. RepositoryModule
 * is the only module installed here, so its bindings, plus anything scoped with UserScope, form
 * the shared layer that every child can see. A caller builds one UserComponent, then calls the
 * plus method for its screen and passes the module that carries that screen's arguments. Dagger
 * returns a new child whose graph joins that module with the parent's bindings.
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
import com.wellatro.thor.annotation.UserScope;

import dagger.Component;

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
import unnamed.VineSingleAdComponent;
import unnamed.VineSingleAdModule;
import unnamed.BProfileVineComponent;
import unnamed.IndividualProfileFeedComponent;
import unnamed.BProfileVineDataModule;
import unnamed.VineVideoCollectionComponent;
import unnamed.ProfilePageComponent;
import unnamed.VineVideoCollectionModule;
import unnamed.VineDirectComponent;
import unnamed.VineDirectModule;
import unnamed.VineSingleComponent;
import unnamed.VineSingleModule;
import unnamed.MyFriendActivitiesComponent;
import unnamed.VideoGridProfileFeedComponent;
import unnamed.CityComponent;
import unnamed.CityModule;

/**
 * Objects bound with UserScope exist once per UserComponent instance. Every child built from the
 * same instance shares them, while a second UserComponent gets fresh copies. A child cannot
 * declare UserScope itself, because Dagger rejects a subcomponent that repeats an ancestor's
 * scope.
 */
@UserScope
@Component(modules = {RepositoryModule.class})
public interface UserComponent {
    // Each method that takes a module yields a separate child on each call, so two screens built
    // this way never share objects scoped to the child.
    TestComponent plusTestComponent(TestModule input);

    // The method name and return type differ: this builds a SingleNormalChannelComponent.
    // ChannelModule is the shared argument for the channel lists below, so the caller picks the
    // channel kind only by which method it calls. Nothing here checks that the module matches that
    // method.
    SingleNormalChannelComponent plusSingleNormalListViewChannelComponent(ChannelModule module);

    LocalChannelComponent plusLocalChannelComponent(ChannelModule module);

    // This returns NormalListViewChannelComponent despite the shorter method name, so search by
    // return type when tracing callers.
    NormalListViewChannelComponent plusNormalChannelComponent(ChannelModule module);

    PopularChannelComponent plusPopularChannelComponent(ChannelModule module);

    ThemeChannelComponent plusThemeChannelComponent(ChannelModule module);

    InsightChannelComponent plusInsightChannelComponent(ChannelModule module);

    RealEstateChannelComponent 	plusRealEstateChannelComponent(ChannelModule module);

    StockChannelComponent plusStockChannelComponent(ChannelModule module);

    WellatroHaoFeedComponent plusWellatroHaoFeedComponent(ChannelModule module);

    KuaiXunChannelComponent plusKuaiXunChannelComponent(ChannelModule module);

    HotChannelComponent plusHotChannelComponent(ChannelModule module);

    VideoChannelComponent plusVideoChannelComponent(ChannelModule module);

    // Daily channel and daily theme both take ChannelModule and differ only in which child they
    // build.
    DailyChannelComponent plusDailyChannelComponent(ChannelModule module);

    DailyThemeComponent plusDailyThemeComponent(ChannelModule module);

    KuaiShouChannelComponent plusKuaiShouChannelComponent(ChannelModule module);

    // The method spells KuaiShou with a capital S, while the returned type is spelled Kuaishou.
    KuaishouThemeChannelComponent plusKuaiShouThemeChannelComponent(ChannelModule module);

    BoilPointListComponent plusBoilPointListComponent(ChannelModule module);

    OlympicChannelComponent plusOlympicChannelComponent(ChannelModule module);

    WinterOlympicChannelComponent plusWinterOlympicChannelComponent(ChannelModule module);

    // The comic detail, favorite and reading-history injectors take their own modules. The comic
    // channel home reuses ChannelModule like the news channels.
    ComicDetailPageComponent plusComicDetailPageComponent(ComicDetailPageModule module);

    ComicFavoriteComponent plusComicFavoriteComponent(ComicFavoriteModule module);

    ComicChannelComponent plusComicChannelComponent(ChannelModule module);

    ComicReadingHistoryComponent plusComicReadingHistoryComponent(ComicReadingHistoryModule module);

    WorldCupChannelComponent plusWorldCupChannelComponent(ChannelModule module);

    // This is separate from plusVideoImmerseComponent further down: each takes its own module and
    // returns a different child type.
    VideoImmerseChannelComponent plusVideoImmerseChannelComponent(VideoImmerseChannelModule module);

    ReadingHistoryComponent plusReadingHistoryComponent(ReadingHistoryModule module);

    LikeHistoryComponent plusLikeHistoryComponent(LikeHistoryModule module);

    // The name refers to push messages, but the result is PushHistoryComponent built from
    // PushHistoryModule.
    PushHistoryComponent plusPushMessageListComponent(PushHistoryModule module);

    // This returns ThemeDiscoverListComponent; the method name drops the Discover part.
    ThemeDiscoverListComponent plusThemeListComponent(ThemeDiscoverListModule module);

    DiscoveryComponent plusDiscoveryComponent(DiscoveryModule module);

    UGCComponent plusUGCComponent(UGCModule module);

    // This returns DNRListComponent and reuses ChannelModule, so it is configured like a channel
    // list.
    DNRListComponent plusDuanNeiRongComponent(ChannelModule module);

    // It takes no argument, so everything the comic web reader needs must come from bindings
    // reachable without per-call input.
    ComicWebReaderComponent plusComicWebReaderComponent();

    ///////////////////////////////////////////////////////////// Start of FM

    FMCategoryComponent plusFMCategoryFragment(FMCategoryModule module);

    // The FM methods are named after fragments but return components. Each gets its own module
    // rather than ChannelModule.
    FMContentListComponent plusFMContentListFragment(FMContentListModule module);

    FMStationComponent plusFMStationFragment(FMStationModule module);
    ///////////////////////////////////////////////////////////// End of FM

    LockScreenFeedComponent plusLockScreenFeedComponent(LockScreenFeedModule module);

    //////////////////////////////////////// Start OF VINE
    VineActionComponent plusVineActionComponent(VineActionModule module);

    // Each Vine injector in this block takes a dedicated Vine module, so none of them shares
    // ChannelModule with the news channels.
    VineChannelComponent plusVineChannelComponent(VineChannelModule module);

    VineProfileComponent plusVineProfileComponent(VineProfileModule module);

    VineTopicComponent plusVineTopicComponent(VineTopicModule module);

    VineSingleComponent plusVineSingleComponent(VineSingleModule module);

    VineDirectComponent plusVineDirectComponent(VineDirectModule module);

    // The video collection child gets its input only through VineVideoCollectionModule.
    VineVideoCollectionComponent plusVineVideoCollectionComponent(VineVideoCollectionModule module);

    //////////////////////////////////////// End OF VINE

    CityComponent plusCityComponent(CityModule module);

    // The full-program child is configured solely by MiguFullProgramModule together with the
    // parent bindings.
    MiguFullProgramComponent plusMiguFullProgramComponent(MiguFullProgramModule module);

    // The talk feed child takes TalkFeedModule, keeping its configuration apart from the channel
    // lists.
    TalkFeedComponent plusTalkFeedComponent(TalkFeedModule module);

    // This differs from plusVideoImmerseChannelComponent above: the module and child types are
    // both different.
    VideoImmerseComponent plusVideoImmerseComponent(VideoImmerseModule module);

    // The module type name adds Data, while the child is BProfileVineComponent.
    BProfileVineComponent plusBProfileVineComponent(BProfileVineDataModule module);

    //ad
    TestAdComponent plusTestAdComponent(TestAdModule module);
    //oppo ad
    TestOppoComponent plusTestOppoComponent(TestOppoModule module);

    // Like plusComicWebReaderComponent, this takes no argument and depends only on bindings
    // reachable from this component.
    ProfilePageComponent plusProfilePageComponent();

    // FeedFragmentParams goes where the other methods pass a module. The same type is also
    // accepted by plusMyFriendActivitiesComponent and plusVideoGridProfileFeedComponent. The
    // method name says MyProfileFeed, but the child is IndividualProfileFeedComponent.
    IndividualProfileFeedComponent plusMyProfileFeedComponent(FeedFragmentParams params);

    // The related-news child is configured by NewsRelatedModule.
    NewsRelatedComponent plusNewsRelatedComponent(NewsRelatedModule module);

    // This shares the FeedFragmentParams argument type with the two other profile-style feeds.
    MyFriendActivitiesComponent plusMyFriendActivitiesComponent(FeedFragmentParams params);

    // Word order is swapped: the method says VineAdSingle and the types say VineSingleAd.
    VineSingleAdComponent plusVineAdSingleComponent(VineSingleAdModule module);

    // This is the third method taking FeedFragmentParams. It builds the grid-style profile feed
    // child.
    VideoGridProfileFeedComponent plusVideoGridProfileFeedComponent(FeedFragmentParams params);

    // Hot-tracking input is supplied through VineHotTrackingModule.
    VineHotTrackingComponent plusVineHotTrackingComponent(VineHotTrackingModule module);
}
