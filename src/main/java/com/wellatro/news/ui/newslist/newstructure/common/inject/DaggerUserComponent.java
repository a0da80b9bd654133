package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.City;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;
import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository_Factory;
import com.wellatro.news.lockscreen.feed.domain.LockScreenLoadMoreUseCase;
import com.wellatro.news.lockscreen.feed.domain.LockScreenLoadMoreUseCase_Factory;
import com.wellatro.news.lockscreen.feed.domain.LockScreenRefreshUseCase;
import com.wellatro.news.lockscreen.feed.domain.LockScreenRefreshUseCase_Factory;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedComponent;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule_ProvideChannelDataFactory;
import com.wellatro.news.lockscreen.feed.inject.LockScreenFeedModule_ProvideContextFactory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedAdapter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedAdapter_Factory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedFragment;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedFragment_MembersInjector;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedPresenter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedPresenter_Factory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshListView;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshListView_Factory;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshPresenter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshPresenter_Factory;
import com.wellatro.news.profile.business.presentation.BProfileVineFragment;
import com.wellatro.news.profile.client.CProfileFeedFragment;
import com.wellatro.news.profile.client.CProfileFeedPresenter;
import com.wellatro.news.profile.client.MyFriendActivitiesFeedPresenter;
import com.wellatro.news.profile.client.ProfileFeedRefreshListView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.navibar.profile.naviprofile.NaviProfileFragment;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideChannelDataFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject.InsightChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject.InsightNormalModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelRepositoryFactory_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaiXunChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaixunChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaixunChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaixunChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaixunChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaixunChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaixunRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaixunRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyChannelRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyThemeRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyThemeRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.LocationRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.LocationRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.RealEstateLocationRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.RealEstateLocationRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchRealEstateLocationUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchRealEstateLocationUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyChannelModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyListDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyThemeComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyThemeModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou.KuaiShouChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou.KuaiShouChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou.KuaiShouChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou.KuaiShouChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou.KuaiShouChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou.KuaiShouChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou.KuaiShouChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou.KuaiShouModule_ProvideDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou.KuaiShouModule_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou.KuaiShouModule_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaishouThemeChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaiShouThemeChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaiShouThemeChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaiShouThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaiShouThemeChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaiShouThemeChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaiShouThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaishouThemeModule_ProvideDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaishouThemeModule_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme.KuaishouThemeModule_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.local.LocalChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalListViewChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic.OlympicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic.OlympicListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic.OlympicListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic.OlympicListDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.realestate.RealEstateChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.singlenormal.SingleNormalChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme.ThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.video.VideoChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.worldcup.WorldCupChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.yidianhaofeed.WellatroHaoFeedComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemeFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemePresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemePresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoListFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup.WorldCupChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup.WorldCupChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup.WorldCupChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject.WinterOlympicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject.WinterOlympicListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject.WinterOlympicListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject.WinterOlympicListDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularOfflineDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelRefreshHeaderManager;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelRefreshHeaderManager_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderModule;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderModule_ProvideIoSchedulerFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderModule_ProvidesGetAlbumHistoryUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderModule_ProvidesUpdateAlbumHistoryUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderModule_ProvideUiSchedulerFactory;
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
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DeleteComicFavoritesUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DislikeComicUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.LikeComicUseCase;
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
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicChapterActionHelper_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ComicChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.home.inject.ComicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.home.presentation.ComicChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.home.presentation.ComicChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.DeleteAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.GetAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.UpdateAlbumHistoryUseCase;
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
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.domain.ReadCardCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.common.domain.ReadCardCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryComponent;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule_ProvideChannelDataFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryFragment;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListItemRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListItemRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListResponse;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListComponent;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListModule;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListModule_ProvideDataFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListFragment;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRListComponent;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRListListModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject.DNRTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListFragment;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListPresenter;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMCategoryRepository;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMCategoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMContentRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMStationRepository;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMStationRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetClassificationStationRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetClassificationStationRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetFMCategoryLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetFMCategoryLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetFMContentListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetFMContentListRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetMyStationRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetMyStationRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMCategoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMCategoryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryComponent;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListComponent;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListModule_ProvideFromIdFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationComponent;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationModule_ProvideDataFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryFragment;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListFragment;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationFragment;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryFragment;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramComponent;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule_ProvideChannelDataFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule_ProvideMiguFullProgramDataFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramListFragment;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.domain.PushHistoryUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryFragment;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryDataSource;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryModule;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.inject.ReadingHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryAdapter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryFragment;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistoryCardActionHelper_Factory;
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
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdComponent;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListFragment;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideLoadMoreUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideRefreshPresenterFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdModule_ProvideRefreshUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestingAdListRepository;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestingAdListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestComponent;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestingNewsListRepository;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestingNewsListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideLoadMoreUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideRefreshPresenterFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestModule_ProvideRefreshUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListFragment;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestingOppoListFragment;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestingOppoListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestingOppoListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoComponent;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideLoadMoreUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideRefreshPresenterFactory;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoModule_ProvideRefreshUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCComponent;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCModule;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCModule_ProvideLifecycleOwnerFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.inject.UGCTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCAdapter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalDataSource;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.VerticalModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.VerticalModule_ProvideGenericRepositoryHelperFactory;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.VerticalModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.VerticalModule_ProvideVerticalDataFactory;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter_Factory;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.newsmain.NewsRelatedContract.Presenter;
import com.wellatro.news.ui.settings.city.presentation.CityFragment;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;
import com.wellatro.news.ui.stock.OptionalStockAdapter;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.RefreshPresenter;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import java.util.Set;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import unnamed.AccuseUserTask;
import unnamed.AccuseUserUseCaseFactory;
import unnamed.AdCardListResponse;
import unnamed.AddToBlackListUseCaseFactory;
import unnamed.AddUserToBlackListUseCase;
import unnamed.AdFeedbackListenerFactory;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;
import unnamed.BProfileVineComponent;
import unnamed.BProfileVineDataModule;
import unnamed.BProfileVineFragmentInjector;
import unnamed.BProfileVineRepositoryModule;
import unnamed.BProfileVineTransformerModule;
import unnamed.CachedNewsList;
import unnamed.HotTrackingRequest;
import unnamed.CardUpdateRequest;
import unnamed.CityAdapter;
import unnamed.CityAdapterFactory;
import unnamed.CityComponent;
import unnamed.CityContextFactory;
import unnamed.CityCurrentCityFactory;
import unnamed.CityFragment_MembersInjector;
import unnamed.CityGetListUseCase;
import unnamed.CityGetListUseCaseFactory;
import unnamed.CityLocalDataSource;
import unnamed.CityLocalDataSourceCreator;
import unnamed.CityModule;
import unnamed.CityPresenterFactory;
import unnamed.CityRefreshPresenterFactory;
import unnamed.CityRefreshUseCase;
import unnamed.CityRefreshUseCaseFactory;
import unnamed.CityRefreshViewFactory;
import unnamed.CityRepository;
import unnamed.CityRepositoryCreator;
import unnamed.CityRequestCityOnlyFactory;
import unnamed.ContextFactory;
import unnamed.CProfileFeedPresenterFactory;
import unnamed.CreateFollowingTask;
import dagger.internal.Preconditions;
import unnamed.DeleteFollowingTask;
import dagger.internal.DoubleCheck;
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
import unnamed.GetListUseCase;
import unnamed.GridItemDecorationFactory;
import unnamed.GridLayoutManagerFactory;
import unnamed.IndividualProfileFeedComponent;
import unnamed.IndividualProfileFeedModule;
import unnamed.IoSchedulerFactory;
import unnamed.ItemAnimatorProviders;
import unnamed.ItemDecorationProviders;
import unnamed.LayoutManagerProviders;
import unnamed.LinearItemDecorationFactory;
import unnamed.LinearLayoutManagerFactory;
import unnamed.LoadMoreUseCaseFactory;
import unnamed.LoadMoreUseCaseTransformerFactory;
import unnamed.CommentRemoteDataSource;
import unnamed.CommentRemoteDataSource_Factory;
import unnamed.MyFriendActivitiesComponent;
import unnamed.MyFriendActivitiesFeedPresenterFactory;
import unnamed.MyFriendActivitiesModule;
import unnamed.MyFriendFeedInjector;
import unnamed.MyFriendPresenterInjector;
import unnamed.MyFriendRefreshUseCaseFactory;
import unnamed.MyProfileRepository;
import unnamed.MyProfileRepositoryFactory;
import unnamed.MyProfileRepositoryModule;
import unnamed.NaviProfileHeaderInjector;
import unnamed.NaviProfileHeaderViewHolder;
import unnamed.NewsActivityInjector;
import unnamed.NewsRelatedComponent;
import unnamed.NewsRelatedGetListUseCaseFactory;
import unnamed.NewsRelatedLoadMoreUseCaseFactory;
import unnamed.NewsRelatedModule;
import unnamed.NewsRelatedPresenterFactory;
import unnamed.NewsRelatedRefreshUseCaseFactory;
import unnamed.NewsRelatedRepository;
import unnamed.NewsRelatedRepositoryCreator;
import unnamed.RelatedRequest;
import unnamed.RelatedResponse;
import unnamed.NonNullChecker;
import unnamed.OthersProfileFeedRepository;
import unnamed.OthersProfileFeedRepositoryFactory;
import unnamed.OthersProfileFeedRepositoryModule;
import dagger.internal.Preconditions;
import unnamed.PresenterInjector;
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
import unnamed.ProfilePageModule;
import unnamed.ProfilePagePresenterFactory;
import unnamed.ProfileRemoveFromBlackListUseCaseFactory;
import unnamed.ProfileTabFactory;
import unnamed.ProfileVineAdapter;
import unnamed.ProfileVineAdapterFactory;
import unnamed.ProfileVineFeedModule;
import unnamed.ReadCacheUseCase;
import unnamed.RecommendedWemediaTask;
import unnamed.RecommendedWemediaTaskFactory;
import unnamed.RefreshDataFactory;
import unnamed.RefreshPresenterFactory;
import unnamed.RefreshUseCase;
import unnamed.RefreshUseCaseFactory;
import unnamed.RefreshUseCaseTransformerFactory;
import unnamed.RemoveUserFromBlackListUseCase;
import unnamed.SchedulerModule;
import unnamed.StockAdapterFactory;
import unnamed.UiSchedulerFactory;
import unnamed.UpdateUseCaseTransformerFactory;
import unnamed.UserInfoUseCase;
import unnamed.UserInfoUseCaseFactory;
import unnamed.VideoGridProfileFeedComponent;
import unnamed.VideoImmerseActivityMembersInjector;
import unnamed.VideoImmerseChannelComponent;
import unnamed.VideoImmerseChannelListRepository;
import unnamed.VideoImmerseChannelListRepositoryCreator;
import unnamed.VideoImmerseChannelLoadMoreUseCaseFactory;
import unnamed.VideoImmerseChannelModule;
import unnamed.VideoImmerseChannelPresenterFactory;
import unnamed.VideoImmerseChannelRefreshUseCaseFactory;
import unnamed.VideoImmerseComponent;
import unnamed.VideoImmerseDecreaseRefCountUseCaseFactory;
import unnamed.VideoImmerseIncreaseRefCountUseCaseFactory;
import unnamed.VideoImmerseListRepository;
import unnamed.VideoImmerseListRepositoryCreator;
import unnamed.VideoImmerseLoadMoreUseCaseFactory;
import unnamed.VideoImmerseModule;
import unnamed.VideoImmersePresenterFactory;
import unnamed.VideoImmerseRefreshUseCaseFactory;
import unnamed.VideoImmerseUpdateUseCaseFactory;
import unnamed.VideoImmersionFragment_MembersInjector;
import unnamed.VineActionComponent;
import unnamed.VineActionModule;
import unnamed.VineChannelComponent;
import unnamed.VineChannelDataSource;
import unnamed.VineChannelDataSourceCreator;
import unnamed.VineChannelDecreaseRefCountUseCaseFactory;
import unnamed.VineChannelFromIdFactory;
import unnamed.VineChannelIncreaseRefCountUseCaseFactory;
import unnamed.VineChannelLoadMoreUseCaseFactory;
import unnamed.VineChannelModule;
import unnamed.VineChannelNormalChannelRepositoryFactory;
import unnamed.VineChannelPresenterFactory;
import unnamed.VineChannelReadCacheUseCaseFactory;
import unnamed.VineChannelRefreshUseCaseFactory;
import unnamed.VineChannelRepositoryHelperFactory;
import unnamed.VineChannelUpdateUseCaseFactory;
import unnamed.VineDecreaseRefCountUseCaseFactory;
import unnamed.VineDirectComponent;
import unnamed.VineDirectDecreaseRefCountUseCaseFactory;
import unnamed.VineDirectIncreaseRefCountUseCaseFactory;
import unnamed.VineDirectLoadMoreUseCaseFactory;
import unnamed.VineDirectModule;
import unnamed.VineDirectPresenterFactory;
import unnamed.VineDirectRefreshUseCaseFactory;
import unnamed.VineDirectRepository;
import unnamed.VineDirectRepositoryFactory;
import unnamed.VineDirectUpdateUseCaseFactory;
import unnamed.VineHotTrackingComponent;
import unnamed.VineHotTrackingDecreaseRefCountFactory;
import unnamed.VineHotTrackingIncreaseRefCountFactory;
import unnamed.VineHotTrackingModule;
import unnamed.VineHotTrackingPresenterFactory;
import unnamed.VineHotTrackingRefreshUseCaseFactory;
import unnamed.VineHotTrackingRepository;
import unnamed.VineHotTrackingRepositoryFactory;
import unnamed.VineHotTrackingUpdateUseCaseFactory;
import unnamed.VineIncreaseRefCountUseCaseFactory;
import unnamed.VineLoadMoreUseCaseFactory;
import unnamed.VinePresenterFactory;
import unnamed.VineProfileComponent;
import unnamed.VineProfileDataSource;
import unnamed.VineProfileModule;
import unnamed.VineProfilePresenterFactory;
import unnamed.VineProfileRefreshUseCaseFactory;
import unnamed.VineProfileRepository;
import unnamed.VineProfileRepositoryCreator;
import unnamed.VineProfileRepositoryFactory;
import unnamed.VineRefreshPresenterFactory;
import unnamed.VineRefreshUseCaseFactory;
import unnamed.VineSingleAdComponent;
import unnamed.VineSingleAdModule;
import unnamed.VineSingleComponent;
import unnamed.VineSingleDecreaseRefCountUseCaseFactory;
import unnamed.VineSingleIncreaseRefCountUseCaseFactory;
import unnamed.VineSingleModule;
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
import unnamed.VineTopicUpdateUseCaseFactory;
import unnamed.VineUpdateUseCaseFactory;
import unnamed.VineVerticalRepositoryFactory;
import unnamed.VineVideoCollectionComponent;
import unnamed.VineVideoCollectionDecreaseRefCountUseCaseFactory;
import unnamed.VineVideoCollectionIncreaseRefCountUseCaseFactory;
import unnamed.VineVideoCollectionLoadMoreUseCaseFactory;
import unnamed.VineVideoCollectionModule;
import unnamed.VineVideoCollectionNormalChannelRepositoryFactory;
import unnamed.VineVideoCollectionPresenterFactory;
import unnamed.VineVideoCollectionReadCacheUseCaseFactory;
import unnamed.VineVideoCollectionRefreshUseCaseFactory;
import unnamed.VineVideoCollectionRepositoryHelperFactory;
import unnamed.VineVideoCollectionUpdateUseCaseFactory;
import unnamed.ImmerseVideoRequest;
import unnamed.ChannelRequest;
import unnamed.ProfileResponse;
import unnamed.TopicResponse;
import unnamed.TopicRequest;
import unnamed.ListRequest;
import unnamed.RefreshRequest;
import unnamed.VideoListRequest;

/**
 * Root of the user-level object graph. It holds one stored provider per binding, and hands them to
 * the subcomponents created by the plus methods. Every field stays null until initialize has run,
 * so a provider is only usable after that call.
 */
public final class DaggerUserComponent implements UserComponent {
    private Provider<BoilPointListOfflineDataSource> boilPointListOfflineDataSourceProvider;

    private Provider<BoilPointListRemoteDataSource> boilPointListRemoteDataSourceProvider;

    private Provider<BoilPointListRepository> boilPointListRepositoryProvider;

    private Provider<CityLocalDataSource> cityLocalDataSourceProvider;

    private Provider<CityRepository> cityRepositoryProvider;

    private Provider<ComicFavoriteRemoteDataSource> comicFavoriteRemoteDataSourceProvider;

    private Provider<ComicFavoriteRepository> comicFavoriteRepositoryProvider;

    private Provider<ComicReadingHistoryLocalDataSource> comicReadingHistoryLocalDataSourceProvider;

    private Provider<ComicReadingHistoryRepository> comicReadingHistoryRepositoryProvider;

    private Provider<DNRListRemoteDataSource> dNRListRemoteDataSourceProvider;

    private Provider<DiscoveryLocalDataSource> discoveryLocalDataSourceProvider;

    private Provider<DiscoveryRemoteDataSource> discoveryRemoteDataSourceProvider;

    private Provider<DiscoveryRepository> discoveryRepositoryProvider;

    private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

    private Provider<HotChannelRepository> hotChannelRepositoryProvider;

    private Provider<HotLocalDataSource> hotLocalDataSourceProvider;

    private Provider<HotOfflineDataSource> hotOfflineDataSourceProvider;

    private Provider<HotRemoteDataSource> hotRemoteDataSourceProvider;

    private Provider<InsightChannelLocalDataSource> insightChannelLocalDataSourceProvider;

    private Provider<InsightChannelOfflineDataSource> insightChannelOfflineDataSourceProvider;

    private Provider<InsightChannelRemoteDataSource> insightChannelRemoteDataSourceProvider;

    private Provider<InsightChannelRepositoryFactory> insightChannelRepositoryFactoryProvider;

    private Provider<KuaixunChannelRepository> kuaixunChannelRepositoryProvider;

    private Provider<KuaixunOfflineDataSource> kuaixunOfflineDataSourceProvider;

    private Provider<KuaixunRemoteDataSource> kuaixunRemoteDataSourceProvider;

    private Provider<LikeHistoryLocalDataSource> likeHistoryLocalDataSourceProvider;

    private Provider<LikeHistoryRemoteDataSource> likeHistoryRemoteDataSourceProvider;

    private Provider<LikeHistoryRepository> likeHistoryRepositoryProvider;

    private Provider<LockScreenChannelRepository> lockScreenChannelRepositoryProvider;

    private Provider<NewsRelatedRepository> newsRelatedRepositoryProvider;

    private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;

    private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;

    private Provider<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;

    private Provider<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

    private Provider<PopularChannelRepository> popularChannelRepositoryProvider;

    private Provider<PopularLocalDataSource> popularLocalDataSourceProvider;

    private Provider<PopularOfflineDataSource> popularOfflineDataSourceProvider;

    private Provider<PopularRemoteDataSource> popularRemoteDataSourceProvider;

    private Provider<PushHistoryLocalDataSource> pushHistoryLocalDataSourceProvider;

    private Provider<PushHistoryRemoteDataSource> pushHistoryRemoteDataSourceProvider;

    private Provider<PushHistoryRepository> pushHistoryRepositoryProvider;

    private Provider<ReadingHistoryDataSource> readingHistoryDataSourceProvider;

    private Provider<ReadingHistoryRepository> readingHistoryRepositoryProvider;

    private Provider<TestingAdListRepository> testingAdListRepositoryProvider;

    private Provider<TestingNewsListRepository> testingNewsListRepositoryProvider;

    private Provider<UGCListRepository> uGCListRepositoryProvider;

    private Provider<UGCLocalDataSource> uGCLocalDataSourceProvider;

    private Provider<UGCRemoteDataSource> uGCRemoteDataSourceProvider;

    private Provider<VideoImmerseChannelListRepository> videoImmerseChannelListRepositoryProvider;

    private Provider<VideoImmerseListRepository> videoImmerseListRepositoryProvider;

    private Provider<VineChannelDataSource> vineChannelDataSourceProvider;

    private Provider<VineProfileRepository> vineProfileRepositoryFactoryProvider;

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
        this.popularLocalDataSourceProvider = DoubleCheck.provider(PopularLocalDataSource_Factory.create());
        this.popularRemoteDataSourceProvider = DoubleCheck.provider(PopularRemoteDataSource_Factory.create());
        this.popularOfflineDataSourceProvider = DoubleCheck.provider(PopularOfflineDataSource_Factory.create());
        // One helper provider is created once and passed to most repositories below: popular, hot,
        // kuaixun, boil point, push history, like history, UGC, both video immerse repositories,
        // news related and lock screen. Moving it later than any of those would hand them a null
        // provider.
        this.genericCardRepositoryHelperProvider = DoubleCheck.provider(GenericCardRepositoryHelper_Factory.create());
        // Argument order is local, remote, offline, helper. It must match the order the factory's
        // create method declares, because the parameters are matched by position, not by name.
        this.popularChannelRepositoryProvider = DoubleCheck.provider(PopularChannelRepository_Factory.create(this.popularLocalDataSourceProvider, this.popularRemoteDataSourceProvider, this.popularOfflineDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.normalChannelRepositoryFactoryProvider = DoubleCheck.provider(NormalChannelRepositoryFactory_Factory.create());
        this.normalChannelLocalDataSourceProvider = DoubleCheck.provider(NormalChannelLocalDataSource_Factory.create());
        this.normalChannelOfflineDataSourceProvider = DoubleCheck.provider(NormalChannelOfflineDataSource_Factory.create());
        this.hotLocalDataSourceProvider = DoubleCheck.provider(HotLocalDataSource_Factory.create());
        this.hotRemoteDataSourceProvider = DoubleCheck.provider(HotRemoteDataSource_Factory.create());
        this.hotOfflineDataSourceProvider = DoubleCheck.provider(HotOfflineDataSource_Factory.create());
        // Same four-part shape as the popular repository. Every input is assigned on the lines
        // just above.
        this.hotChannelRepositoryProvider = DoubleCheck.provider(HotChannelRepository_Factory.create(this.hotLocalDataSourceProvider, this.hotRemoteDataSourceProvider, this.hotOfflineDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.normalChannelRemoteDataSourceProvider = DoubleCheck.provider(NormalChannelRemoteDataSource_Factory.create());
        this.kuaixunRemoteDataSourceProvider = DoubleCheck.provider(KuaixunRemoteDataSource_Factory.create());
        this.kuaixunOfflineDataSourceProvider = DoubleCheck.provider(KuaixunOfflineDataSource_Factory.create());
        // The local source here is a new factory passed straight in, not a stored field. Unlike
        // the other sources, it gets no stored provider wrapped by a34.a, and nothing else in this
        // class can reach it.
        this.kuaixunChannelRepositoryProvider = DoubleCheck.provider(KuaixunChannelRepository_Factory.create(KuaixunLocalDataSource_Factory.create(), this.kuaixunRemoteDataSourceProvider, this.kuaixunOfflineDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.boilPointListRemoteDataSourceProvider = DoubleCheck.provider(BoilPointListRemoteDataSource_Factory.create());
        this.boilPointListOfflineDataSourceProvider = DoubleCheck.provider(BoilPointListOfflineDataSource_Factory.create());
        // Like kuaixun, the boil point local source is passed as a bare factory rather than a
        // stored field, while remote and offline use the stored providers assigned just above.
        this.boilPointListRepositoryProvider = DoubleCheck.provider(BoilPointListRepository_Factory.create(BoilPointListLocalDataSource_Factory.create(), this.boilPointListRemoteDataSourceProvider, this.boilPointListOfflineDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.insightChannelRepositoryFactoryProvider = DoubleCheck.provider(InsightChannelRepositoryFactory_Factory.create());
        this.insightChannelLocalDataSourceProvider = DoubleCheck.provider(InsightChannelLocalDataSource_Factory.create());
        this.insightChannelRemoteDataSourceProvider = DoubleCheck.provider(InsightChannelRemoteDataSource_Factory.create());
        this.insightChannelOfflineDataSourceProvider = DoubleCheck.provider(InsightChannelOfflineDataSource_Factory.create());
        this.pushHistoryLocalDataSourceProvider = DoubleCheck.provider(PushHistoryLocalDataSource_Factory.create());
        this.pushHistoryRemoteDataSourceProvider = DoubleCheck.provider(PushHistoryRemoteDataSource_Factory.create());
        // Push history takes local, remote and helper, with no offline source. Both sources must
        // be assigned first.
        this.pushHistoryRepositoryProvider = DoubleCheck.provider(PushHistoryRepository_Factory.create(this.pushHistoryLocalDataSourceProvider, this.pushHistoryRemoteDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.readingHistoryDataSourceProvider = DoubleCheck.provider(ReadingHistoryDataSource_Factory.create());
        // This repository depends only on its single data source, which is assigned on the
        // previous line.
        this.readingHistoryRepositoryProvider = DoubleCheck.provider(ReadingHistoryRepository_Factory.create(this.readingHistoryDataSourceProvider));
        this.likeHistoryLocalDataSourceProvider = DoubleCheck.provider(LikeHistoryLocalDataSource_Factory.create());
        this.likeHistoryRemoteDataSourceProvider = DoubleCheck.provider(LikeHistoryRemoteDataSource_Factory.create());
        // Same three-argument shape as push history, namely local, remote and helper.
        this.likeHistoryRepositoryProvider = DoubleCheck.provider(LikeHistoryRepository_Factory.create(this.likeHistoryLocalDataSourceProvider, this.likeHistoryRemoteDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.uGCLocalDataSourceProvider = DoubleCheck.provider(UGCLocalDataSource_Factory.create());
        this.uGCRemoteDataSourceProvider = DoubleCheck.provider(UGCRemoteDataSource_Factory.create());
        // UGC follows the local, remote and helper pattern. Its two sources are assigned on the
        // lines just above.
        this.uGCListRepositoryProvider = DoubleCheck.provider(UGCListRepository_Factory.create(this.uGCLocalDataSourceProvider, this.uGCRemoteDataSourceProvider, this.genericCardRepositoryHelperProvider));
        this.testingNewsListRepositoryProvider = DoubleCheck.provider(TestingNewsListRepository_Factory.create());
        this.testingAdListRepositoryProvider = DoubleCheck.provider(TestingAdListRepository_Factory.create());
        // Both video immerse repositories depend only on the shared helper, which was already
        // assigned near the top.
        this.videoImmerseListRepositoryProvider = DoubleCheck.provider(VideoImmerseListRepositoryCreator.create(this.genericCardRepositoryHelperProvider));
        this.videoImmerseChannelListRepositoryProvider = DoubleCheck.provider(VideoImmerseChannelListRepositoryCreator.create(this.genericCardRepositoryHelperProvider));
        this.vineChannelDataSourceProvider = DoubleCheck.provider(VineChannelDataSourceCreator.create());
        this.vineProfileRepositoryFactoryProvider = DoubleCheck.provider(VineProfileRepositoryCreator.create());
        // News related needs nothing but the shared helper.
        this.newsRelatedRepositoryProvider = DoubleCheck.provider(NewsRelatedRepositoryCreator.create(this.genericCardRepositoryHelperProvider));
        this.discoveryLocalDataSourceProvider = DoubleCheck.provider(DiscoveryLocalDataSource_Factory.create());
        this.discoveryRemoteDataSourceProvider = DoubleCheck.provider(DiscoveryRemoteDataSource_Factory.create());
        // Discovery takes only local and remote sources and no helper, so it does not depend on
        // the helper's position in this method.
        this.discoveryRepositoryProvider = DoubleCheck.provider(DiscoveryRepository_Factory.create(this.discoveryLocalDataSourceProvider, this.discoveryRemoteDataSourceProvider));
        this.comicReadingHistoryLocalDataSourceProvider = DoubleCheck.provider(ComicReadingHistoryLocalDataSource_Factory.create());
        // This must come before the comic favorite repository, which receives this provider as its
        // second argument.
        this.comicReadingHistoryRepositoryProvider = DoubleCheck.provider(ComicReadingHistoryRepository_Factory.create(this.comicReadingHistoryLocalDataSourceProvider));
        this.comicFavoriteRemoteDataSourceProvider = DoubleCheck.provider(ComicFavoriteRemoteDataSource_Factory.create());
        // Comic favorite combines its remote source with the reading history repository built
        // above. The two repositories therefore share one reading history provider instead of each
        // making their own.
        this.comicFavoriteRepositoryProvider = DoubleCheck.provider(ComicFavoriteRepository_Factory.create(this.comicFavoriteRemoteDataSourceProvider, this.comicReadingHistoryRepositoryProvider));
        this.cityLocalDataSourceProvider = DoubleCheck.provider(CityLocalDataSourceCreator.create());
        // City repository takes only the city local source from the previous line.
        this.cityRepositoryProvider = DoubleCheck.provider(CityRepositoryCreator.create(this.cityLocalDataSourceProvider));
        // This reuses the popular channel's remote source provider, not a separate one. It
        // therefore shares whatever that provider yields with the popular repository.
        this.lockScreenChannelRepositoryProvider = DoubleCheck.provider(LockScreenChannelRepository_Factory.create(this.popularRemoteDataSourceProvider, this.genericCardRepositoryHelperProvider));
        // Last binding. No other line in this method reads it, so its position only matters for
        // lookups after initialize returns.
        this.dNRListRemoteDataSourceProvider = DoubleCheck.provider(DNRListRemoteDataSource_Factory.create());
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
    * A subcomponent scoped to one DNR list screen. Data sources and the card repository helper
    * come from the enclosing user component. Everything else is cached once per instance of this
    * class.
    */
   public final class DNRListComponentImpl implements DNRListComponent {
      /**
       * This module instance is kept alongside the ChannelModule and DNRTransformerModule
       * fields. It is a plain module rather than a provider.
       */
      private SchedulerModule schedulerModule;
      /**
       * This is the ChannelModule passed to plusDuanNeiRongComponent. Each call builds a new
       * DNRListComponentImpl, so each one holds only the module it was created with.
       */
      private ChannelModule channelModule;
      /**
       * This module is stored next to the provider fields and is not passed in by
       * plusDuanNeiRongComponent.
       */
      private DNRTransformerModule dNRTransformerModule;
      /**
       * This is the IO counterpart of the UI scheduler provider. It has the same type and no
       * compile-time guard against mixing them up.
       */
      private Provider<Scheduler> provideIoSchedulerProvider;
      /**
       * This provider and the IO scheduler provider share the Scheduler type. Only the field
       * name separates the UI scheduler from the IO one, so a swap would still type-check.
       */
      private Provider<Scheduler> provideUiSchedulerProvider;
      private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
      /**
       * The field name says "NormalChannel" but the type is DNRListListRepository. Go by the
       * type when tracing what is injected.
       */
      private Provider<DNRListListRepository> provideNormalChannelRepositoryProvider;
      private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
      private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
      private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
      private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
      /**
       * This channel data provider sits beside the repository, refresh-data and RecyclerView
       * providers. All of them are fields of this one subcomponent instance.
       */
      private Provider<ChannelData> provideChannelDataProvider;
      private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
      private Provider<DNRListCacheUseCase> dNRListCacheUseCaseProvider;
      /**
       * This set and the load-more set have exactly the same type,
       * Set<ObservableTransformer<ChannelResponse, ChannelResponse>>. Only the field names tell
       * them apart, so keep them paired with the matching use case when wiring.
       */
      private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
      private Provider<DNRListRefreshUseCase> dNRListRefreshUseCaseProvider;
      /**
       * Same type as the refresh transformer set. Handing this one to the refresh use case would
       * still compile.
       */
      private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
      private Provider<DNRListLoadMoreUseCase> dNRListLoadMoreUseCaseProvider;
      /**
       * This provider and the other transformer-set providers each hold a whole Set, so several
       * transformers can apply to one use case. The element type tells the update set apart from
       * the cache set, but not from the refresh or load-more sets.
       */
      private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
      private Provider<DNRListUpdateUseCase> dNRListUpdateUseCaseProvider;
      private Provider<DNRListGetListUseCase> dNRListGetListUseCaseProvider;
      private Provider<DNRListRefreshPresenter> dNRListRefreshPresenterProvider;
      private Provider<DNRListPresenter> dNRListPresenterProvider;
      private Provider<Context> provideContextProvider;
      private Provider<RefreshData> provideRefreshDataProvider;
      private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
      /**
       * Each binding is kept as a provider field rather than a built object. This lets
       * dependents share one provider instead of each constructing the value inline.
       */
      private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
      private Provider<AdvertisementReport> advertisementReportProvider;
      private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
      private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
      private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
      private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
      private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

      // Builds the scoped providers of this subcomponent's graph in dependency order.
      private void initialize(final ChannelModule channelModuleParam) {
         // Runs first because the module is null-checked here, so a null ChannelModule fails at
         // construction rather than on the first get(). Every later ChannelModule-based provider
         // reads this.channelModule, so moving a use above this line would pass null.
         this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(this.channelModule = NonNullChecker.checkNotNull(channelModuleParam)));
         this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(DNRListListModule_ProvideNormalChannelRepositoryFactory.create(DaggerUserComponent.this.normalChannelLocalDataSourceProvider, DaggerUserComponent.this.normalChannelRemoteDataSourceProvider, DaggerUserComponent.this.dNRListRemoteDataSourceProvider, DaggerUserComponent.this.normalChannelOfflineDataSourceProvider, DaggerUserComponent.this.genericCardRepositoryHelperProvider));
         // SchedulerModule is created inline and kept in a field. Moving the I/O scheduler line
         // above this one would hand IoSchedulerFactory a null module.
         this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
         // The raw Provider cast lets the DNR repository provider be passed where the factory
         // expects a different repository type. It relies on DNRListListRepository being usable as
         // that type at runtime, or get() fails with a ClassCastException.
         this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) this.provideNormalChannelRepositoryProvider, this.provideUiSchedulerProvider));
         this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule));
         this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
         this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
         this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(this.channelModule, this.provideUiSchedulerProvider));
         this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) this.provideNormalChannelRepositoryProvider, this.provideUiSchedulerProvider));
         // The transformer module is constructed in the first transformer call and reused by the
         // next three. These four lines must stay in this order, or a later call sees a null
         // dNRTransformerModule.
         this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(DNRTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(this.dNRTransformerModule = new DNRTransformerModule(), this.provideChannelDataProvider));
         this.dNRListCacheUseCaseProvider = DoubleCheck.provider(DNRListCacheUseCase_Factory.create(this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideReadCacheUseCaseTransformerProvider));
         this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(DNRTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(this.dNRTransformerModule, this.provideChannelDataProvider));
         this.dNRListRefreshUseCaseProvider = DoubleCheck.provider(DNRListRefreshUseCase_Factory.create(this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideRefreshUseCaseTransformerProvider));
         this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(DNRTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(this.dNRTransformerModule, this.provideChannelDataProvider));
         this.dNRListLoadMoreUseCaseProvider = DoubleCheck.provider(DNRListLoadMoreUseCase_Factory.create(this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideLoadMoreUseCaseTransformerProvider));
         this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(DNRTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(this.dNRTransformerModule, this.provideChannelDataProvider));
         this.dNRListUpdateUseCaseProvider = DoubleCheck.provider(DNRListUpdateUseCase_Factory.create(this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideUpdateUseCaseTransformerProvider));
         // The get-list use case reuses the refresh transformer set, not a set of its own.
         // Changing the refresh transformers also changes what get-list applies.
         this.dNRListGetListUseCaseProvider = DoubleCheck.provider(DNRListGetListUseCase_Factory.create(this.provideNormalChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideRefreshUseCaseTransformerProvider));
         // Each use case is wrapped in DoubleCheck, so the refresh presenter and any other
         // consumer in this component share one instance of each use case.
         this.dNRListRefreshPresenterProvider = DoubleCheck.provider(DNRListRefreshPresenter_Factory.create(this.dNRListCacheUseCaseProvider, this.dNRListRefreshUseCaseProvider, this.dNRListLoadMoreUseCaseProvider, this.dNRListUpdateUseCaseProvider, this.dNRListGetListUseCaseProvider));
         // This must come after every provider it takes. The ad feedback listener, the adapter and
         // the fragment all receive this same scoped presenter.
         this.dNRListPresenterProvider = DoubleCheck.provider(DNRListPresenter_Factory.create(this.provideChannelDataProvider, this.channelBookStateChangeUseCaseProvider, this.increaseRefCountUseCaseProvider, this.decreaseRefCountUseCaseProvider, this.provideReportViewedIdsInNewsListUseCaseProvider, this.notifyRepositorySomeDataChangeUseCaseProvider, this.dNRListRefreshPresenterProvider));
         this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(this.channelModule));
         this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(this.channelModule));
         // The presenter provider is passed raw-cast, so the listener gets the DNR presenter under
         // whatever presenter type its factory declares.
         this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(this.provideContextProvider, (Provider) this.dNRListPresenterProvider));
         this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(this.provideRefreshDataProvider, this.provideContextProvider, this.adFeedBackListenerImplProvider));
         this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
         // The adapter holds the same presenter instance as the fragment, because
         // dNRListPresenterProvider is double-checked.
         this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(this.actionHelperRelatedDataProvider, this.advertisementReportProvider, (Provider) this.dNRListPresenterProvider));
         this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(this.provideContextProvider));
         this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
         this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(this.provideContextProvider));
         // The list view gets the scoped adapter. So the adapter injected into the fragment is the
         // same object the list view uses, and replacing either binding breaks that pairing.
         this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(this.provideContextProvider, (Provider) this.newRecyclerViewAdapterProvider, this.provideLayoutManagerProvider, this.provideItemAnimatorProvider, this.provideItemDecorationProvider));
      }

      /**
       * Injection order matters. Presenter, list view and adapter are fetched in that order, and
       * the first get() on each provider builds its whole dependency chain.
       */
      private DNRListFragment injectDNRListFragment(final DNRListFragment instance) {
         // The first get() here creates the presenter and, through it, the repository, schedulers
         // and use cases. Later calls within this component return cached instances.
         BaseChannelFragment_MembersInjector.injectPresenter(instance, this.dNRListPresenterProvider.get());
         BaseChannelFragment_MembersInjector.injectNewsListView(instance, this.newsRecyclerViewV2Provider.get());
         BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, this.newRecyclerViewAdapterProvider.get());
         return instance;
      }

      @Override
      public void inject(final DNRListFragment fragment) {
         // Calling inject twice on the same component gives the fragment the same presenter, list
         // view and adapter again, not new ones.
         this.injectDNRListFragment(fragment);
      }

      /**
       * Private, so only the enclosing component can create this subcomponent. It also means each
       * instance is bound to one DaggerUserComponent's user-level providers.
       */
      private DNRListComponentImpl(final ChannelModule channelModuleParam) {
         this.initialize(channelModuleParam);
      }
   }

   /**
    * A subcomponent for the lock-screen feed. Its use cases share the user-level
    * lockScreenChannelRepositoryProvider, while presenters, adapter and view are cached per
    * instance.
    */
   public final class LockScreenFeedComponentImpl implements LockScreenFeedComponent {
      private SchedulerModule schedulerModule;
      private LockScreenFeedModule lockScreenFeedModule;
      private Provider<ChannelData> provideChannelDataProvider;
      private Provider<Scheduler> provideIoSchedulerProvider;
      private Provider<Scheduler> provideUiSchedulerProvider;
      private Provider<LockScreenRefreshUseCase> lockScreenRefreshUseCaseProvider;
      private Provider<LockScreenLoadMoreUseCase> lockScreenLoadMoreUseCaseProvider;
      private Provider<LockScreenFeedRefreshPresenter> lockScreenFeedRefreshPresenterProvider;
      private Provider<LockScreenFeedPresenter> lockScreenFeedPresenterProvider;
      private Provider<LockScreenFeedAdapter> lockScreenFeedAdapterProvider;
      private Provider<Context> provideContextProvider;
      private Provider<LockScreenFeedRefreshListView> lockScreenFeedRefreshListViewProvider;

      // Builds the scoped providers of this subcomponent's graph in dependency order.
      private void initialize(final LockScreenFeedModule lockScreenFeedModuleParam) {
         // The scheduler module is created inline and stored. The UI scheduler line after it reads
         // the field, so these two lines must keep their order.
         this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
         this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(this.schedulerModule));
         // Refresh and load-more draw the repository from the outer user-level provider, so all
         // lock-screen feed components built by one DaggerUserComponent reach the same repository
         // provider.
         this.lockScreenRefreshUseCaseProvider = DoubleCheck.provider(LockScreenRefreshUseCase_Factory.create(DaggerUserComponent.this.lockScreenChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
         this.lockScreenLoadMoreUseCaseProvider = DoubleCheck.provider(LockScreenLoadMoreUseCase_Factory.create(DaggerUserComponent.this.lockScreenChannelRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
         this.lockScreenFeedRefreshPresenterProvider = DoubleCheck.provider(LockScreenFeedRefreshPresenter_Factory.create(this.lockScreenRefreshUseCaseProvider, this.lockScreenLoadMoreUseCaseProvider));
         // The null check runs only here, after the presenters' factories are created. A null
         // module still fails inside construction, before any get().
         this.provideChannelDataProvider = DoubleCheck.provider(LockScreenFeedModule_ProvideChannelDataFactory.create(this.lockScreenFeedModule = NonNullChecker.checkNotNull(lockScreenFeedModuleParam)));
         this.lockScreenFeedPresenterProvider = DoubleCheck.provider(LockScreenFeedPresenter_Factory.create(this.lockScreenFeedRefreshPresenterProvider, this.provideChannelDataProvider));
         // The adapter is scoped. The fragment and the refresh list view therefore hold one shared
         // adapter instance.
         this.lockScreenFeedAdapterProvider = DoubleCheck.provider(LockScreenFeedAdapter_Factory.create());
         // This reads lockScreenFeedModule, so it must stay below the line that assigns that
         // field.
         this.provideContextProvider = DoubleCheck.provider(LockScreenFeedModule_ProvideContextFactory.create(this.lockScreenFeedModule));
         this.lockScreenFeedRefreshListViewProvider = DoubleCheck.provider(LockScreenFeedRefreshListView_Factory.create(this.provideContextProvider, this.lockScreenFeedAdapterProvider));
      }

      private LockScreenFeedFragment injectLockScreenFeedFragment(final LockScreenFeedFragment instance) {
         // Presenter first, then adapter, then list view. The list view's get() reuses the adapter
         // that was already injected.
         LockScreenFeedFragment_MembersInjector.injectPresenter(instance, this.lockScreenFeedPresenterProvider.get());
         LockScreenFeedFragment_MembersInjector.injectAdapter(instance, this.lockScreenFeedAdapterProvider.get());
         LockScreenFeedFragment_MembersInjector.injectNewsListView(instance, this.lockScreenFeedRefreshListViewProvider.get());
         return instance;
      }

      @Override
      public void inject(final LockScreenFeedFragment fragment) {
         this.injectLockScreenFeedFragment(fragment);
      }

      /**
       * Private, so only the enclosing component can create this subcomponent. It also means each
       * instance is bound to one DaggerUserComponent's user-level providers.
       */
      private LockScreenFeedComponentImpl(final LockScreenFeedModule lockScreenFeedModuleParam) {
         this.initialize(lockScreenFeedModuleParam);
      }
   }

    /**
     * Component for CityFragment. Everything it holds is created in initialize, and its only
     * output is the three members set on the fragment.
     */
    public final class CityComponentImpl implements CityComponent {

        private CityModule cityModule;

        private SchedulerModule schedulerModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<CityRefreshUseCase> cityRefreshUseCaseProvider;

        private Provider<CityGetListUseCase> cityGetListUseCaseProvider;

        private Provider<CityRefreshPresenter> cityRefreshPresenterProvider;

        private Provider<AppCompatActivity> provideContextProvider;

        private Provider<City> provideCurrentCityProvider;

        private Provider<Boolean> provideRequestCityOnlyProvider;

        private Provider<CityPresenter> cityPresenterProvider;

        private Provider<CityAdapter> cityAdapterProvider;

        private Provider<CityRefreshView> cityRefreshViewProvider;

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
                    DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider =
                    DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

            // Reads the outer cityRepositoryProvider, so the outer field must already be set when
            // this component is built.
            this.cityRefreshUseCaseProvider =
                    DoubleCheck.provider(
                            CityRefreshUseCaseFactory.create(
                                    cityRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));

            this.cityGetListUseCaseProvider =
                    DoubleCheck.provider(
                            CityGetListUseCaseFactory.create(
                                    cityRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));

            // Needs both use-case providers, so it has to come after lines 161 and 168.
            this.cityRefreshPresenterProvider =
                    DoubleCheck.provider(
                            CityRefreshPresenterFactory.create(
                                    cityRefreshUseCaseProvider, cityGetListUseCaseProvider));

            // The module is stored before the three module-backed providers that read it. The
            // scheduler and use-case steps above do not depend on it, which is why they can run
            // first.
            this.cityModule = Preconditions.checkNotNull(cityModuleParam);

            this.provideContextProvider =
                    DoubleCheck.provider(CityContextFactory.create(cityModule));

            this.provideCurrentCityProvider =
                    DoubleCheck.provider(CityCurrentCityFactory.create(cityModule));

            this.provideRequestCityOnlyProvider =
                    DoubleCheck.provider(CityRequestCityOnlyFactory.create(cityModule));

            // This is the point where the refresh chain and the module values (context, current
            // city, request-city-only flag) join. It must follow every provider assigned above it.
            this.cityPresenterProvider =
                    DoubleCheck.provider(
                            CityPresenterFactory.create(
                                    cityRefreshPresenterProvider,
                                    provideContextProvider,
                                    provideCurrentCityProvider,
                                    provideRequestCityOnlyProvider));

            // The adapter and refresh view both take provideContextProvider, so the context
            // provider has to be assigned before either of them.
            this.cityAdapterProvider =
                    DoubleCheck.provider(
                            CityAdapterFactory.create(provideContextProvider, cityPresenterProvider));

            this.cityRefreshViewProvider =
                    DoubleCheck.provider(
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

        private Provider<TalkFeedRemoteDataSource> talkFeedRemoteDataSourceProvider;

        private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

        private Provider<TalkFeedRepository> talkFeedRepositoryProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private TalkFeedTransformerModule talkFeedTransformerModule;

        private Provider<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>>
                provideRefreshUseCaseTransformerProvider;

        private Provider<TalkFeedRefreshUseCase> talkFeedRefreshUseCaseProvider;

        private Provider<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>>
                provideLoadMoreUseCaseTransformerProvider;

        private Provider<TalkFeedLoadMoreUseCase> talkFeedLoadMoreUseCaseProvider;

        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
                provideUpdateUseCaseTransformerProvider;

        private Provider<TalkFeedUpdateUseCase> talkFeedUpdateUseCaseProvider;

        private Provider<TalkFeedRefreshPresenter> talkFeedRefreshPresenterProvider;

        private Provider<Integer> provideTalkIdProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private Provider<TalkFeedPresenter> talkFeedPresenterProvider;

        private Provider<Context> provideContextProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<AdvertisementReport> advertisementReportProvider;

        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * As in the city component, each factory captures provider fields by their current value,
         * so this sequence must stay in dependency order.
         */
        private void initialize(final TalkFeedModule talkFeedModuleParam) {
            // The remote data source takes no inputs, so it can be created before the module is
            // stored.
            this.talkFeedRemoteDataSourceProvider =
                    DoubleCheck.provider(TalkFeedRemoteDataSource_Factory.create());

            // Must precede line 295, because the repository helper comes from this module rather
            // than from the outer genericCardRepositoryHelperProvider.
            this.talkFeedModule = Preconditions.checkNotNull(talkFeedModuleParam);

            this.provideGenericRepositoryHelperProvider =
                    DoubleCheck.provider(
                            TalkFeedModule_ProvideGenericRepositoryHelperFactory.create(
                                    talkFeedModule));

            // Every talk-feed use case below is built on this repository provider. It must be
            // assigned before the refresh, load-more, update and ref-count steps.
            this.talkFeedRepositoryProvider =
                    DoubleCheck.provider(
                            TalkFeedRepository_Factory.create(
                                    talkFeedRemoteDataSourceProvider,
                                    provideGenericRepositoryHelperProvider));

            // The SchedulerModule is created only after the repository because nothing before this
            // line needs a scheduler.
            this.schedulerModule = new SchedulerModule();

            this.provideIoSchedulerProvider =
                    DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider =
                    DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

            // A single transformer module backs the three transformer sets: refresh, load-more and
            // update. Each set is typed to the stream its use case handles.
            this.talkFeedTransformerModule = new TalkFeedTransformerModule();

            this.provideRefreshUseCaseTransformerProvider =
                    DoubleCheck.provider(
                            TalkFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                                    talkFeedTransformerModule));

            // Each use case takes the repository, both schedulers and its own transformer set. Its
            // transformer provider must be assigned just before it.
            this.talkFeedRefreshUseCaseProvider =
                    DoubleCheck.provider(
                            TalkFeedRefreshUseCase_Factory.create(
                                    talkFeedRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider,
                                    provideRefreshUseCaseTransformerProvider));

            this.provideLoadMoreUseCaseTransformerProvider =
                    DoubleCheck.provider(
                            TalkFeedTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                                    talkFeedTransformerModule));

            this.talkFeedLoadMoreUseCaseProvider =
                    DoubleCheck.provider(
                            TalkFeedLoadMoreUseCase_Factory.create(
                                    talkFeedRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider,
                                    provideLoadMoreUseCaseTransformerProvider));

            // The update transformers work on CardUpdateRequest<Card>, unlike the refresh and
            // load-more sets, which use TalkFeedResponse.
            this.provideUpdateUseCaseTransformerProvider =
                    DoubleCheck.provider(
                            TalkFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                                    talkFeedTransformerModule));

            this.talkFeedUpdateUseCaseProvider =
                    DoubleCheck.provider(
                            TalkFeedUpdateUseCase_Factory.create(
                                    talkFeedRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider,
                                    provideUpdateUseCaseTransformerProvider));

            // Bundles the refresh, load-more and update use cases, so it must come after line 347.
            this.talkFeedRefreshPresenterProvider =
                    DoubleCheck.provider(
                            TalkFeedRefreshPresenter_Factory.create(
                                    talkFeedRefreshUseCaseProvider,
                                    talkFeedLoadMoreUseCaseProvider,
                                    talkFeedUpdateUseCaseProvider));

            // The talk id is an Integer read from the module. The presenter on line 375 consumes
            // it.
            this.provideTalkIdProvider =
                    DoubleCheck.provider(TalkFeedModule_ProvideTalkIdFactory.create(talkFeedModule));

            // The ref-count use cases share the talk-feed repository and both schedulers with the
            // feed use cases.
            this.increaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            IncreaseRefCountUseCase_Factory.create(
                                    (Provider) talkFeedRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.decreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            DecreaseRefCountUseCase_Factory.create(
                                    (Provider) talkFeedRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

            // The presenter depends on the refresh presenter, the talk id and both ref-count use
            // cases. All four providers must be assigned above this line.
            this.talkFeedPresenterProvider =
                    DoubleCheck.provider(
                            TalkFeedPresenter_Factory.create(
                                    talkFeedRefreshPresenterProvider,
                                    provideTalkIdProvider,
                                    increaseRefCountUseCaseProvider,
                                    decreaseRefCountUseCaseProvider));

            this.provideContextProvider =
                    DoubleCheck.provider(TalkFeedModule_ProvideContextFactory.create(talkFeedModule));

            this.provideRefreshDataProvider =
                    DoubleCheck.provider(TalkFeedModule_ProvideRefreshDataFactory.create(talkFeedModule));

            // The ad feedback listener receives the presenter provider, so it must follow line
            // 375.
            this.adFeedBackListenerImplProvider =
                    DoubleCheck.provider(
                            AdFeedBackListenerImpl_Factory.create(
                                    provideContextProvider, (Provider) talkFeedPresenterProvider));

            this.actionHelperRelatedDataProvider =
                    DoubleCheck.provider(
                            ActionHelperRelatedData_Factory.create(
                                    provideRefreshDataProvider,
                                    provideContextProvider,
                                    adFeedBackListenerImplProvider));

            this.advertisementReportProvider =
                    DoubleCheck.provider(AdvertisementReport_Factory.create());

            // The adapter also receives talkFeedPresenterProvider, which ties the list to the same
            // presenter provider that the fragment is injected with.
            this.newRecyclerViewAdapterProvider =
                    DoubleCheck.provider(
                            NewRecyclerViewAdapter_Factory.create(
                                    actionHelperRelatedDataProvider,
                                    advertisementReportProvider,
                                    (Provider) talkFeedPresenterProvider));

            // The layout manager and item decoration both depend on the context provider from line
            // 383. The item animator needs nothing.
            this.provideLayoutManagerProvider =
                    DoubleCheck.provider(
                            TalkFeedNewsListDeclarations_ProvideLayoutManagerFactory.create(
                                    provideContextProvider));

            this.provideItemAnimatorProvider =
                    DoubleCheck.provider(
                            TalkFeedNewsListDeclarations_ProvideItemAnimatorFactory.create());

            this.provideItemDecorationProvider =
                    DoubleCheck.provider(
                            TalkFeedNewsListDeclarations_ProvideItemDecorationFactory.create(
                                    provideContextProvider));

            // Built last because it consumes the adapter and all three RecyclerView parts.
            this.newsRecyclerViewV2Provider =
                    DoubleCheck.provider(
                            NewsRecyclerViewV2_Factory.create(
                                    provideContextProvider,
                                    (Provider) newRecyclerViewAdapterProvider,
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

        private Provider<VineHotTrackingRepository> vineHotTrackingRepositoryProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<RefreshUseCase<Card, HotTrackingRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;

        private Provider<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

        private Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

        private Provider<VineContract.Presenter> createPresenterProvider;

        private void initialize(final VineHotTrackingModule vineHotTrackingModuleParam) {
            // The module is stored first because every factory below except the repository takes
            // it as an argument.
            this.vineHotTrackingModule = Preconditions.checkNotNull(vineHotTrackingModuleParam);

            // Reads the outer genericCardRepositoryHelperProvider, so the outer field must be set
            // before this component is built.
            this.vineHotTrackingRepositoryProvider =
                    DoubleCheck.provider(
                            VineHotTrackingRepositoryFactory.create(genericCardRepositoryHelperProvider));

            this.schedulerModule = new SchedulerModule();

            this.provideIoSchedulerProvider =
                    DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider =
                    DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

            this.provideRefreshUseCaseProvider =
                    DoubleCheck.provider(
                            VineHotTrackingRefreshUseCaseFactory.create(
                                    vineHotTrackingModule,
                                    vineHotTrackingRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));

            // The increase and decrease ref-count factories receive only the UI scheduler. The
            // refresh and update factories receive both IO and UI.
            this.provideIncreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            VineHotTrackingIncreaseRefCountFactory.create(
                                    vineHotTrackingModule, vineHotTrackingRepositoryProvider, provideUiSchedulerProvider));

            this.provideDecreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            VineHotTrackingDecreaseRefCountFactory.create(
                                    vineHotTrackingModule, vineHotTrackingRepositoryProvider, provideUiSchedulerProvider));

            this.provideUpdateUseCaseProvider =
                    DoubleCheck.provider(
                            VineHotTrackingUpdateUseCaseFactory.create(
                                    vineHotTrackingModule,
                                    vineHotTrackingRepositoryProvider,
                                    provideIoSchedulerProvider,
                                    provideUiSchedulerProvider));

            // Combines the refresh, both ref-count and update providers, so it must stay after all
            // four of them.
            this.createPresenterProvider =
                    DoubleCheck.provider(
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
     * Object graph for a single real-estate channel screen, built from one ChannelModule. Every
     * binding is wrapped in DoubleCheck.provider, so within one instance of this class each type
     * resolves to one shared object.
     */
    public final class RealEstateChannelComponentImpl implements RealEstateChannelComponent {
        private ChannelModule channelModule;

        private Provider<ChannelData> provideChannelDataProvider;

        private Provider<RealEstateLocationRepository> realEstateLocationRepositoryProvider;

        private SchedulerModule schedulerModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<SwitchRealEstateLocationUseCase> switchRealEstateLocationUseCaseProvider;

        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

        private NormalChannelTransformerModule normalChannelTransformerModule;

        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

        private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

        private Provider<RealEstateChannelPresenter> realEstateChannelPresenterProvider;

        private Provider<Context> provideContextProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<AdvertisementReport> advertisementReportProvider;

        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * Assignment order matters here. Each factory's create() receives the current value of the
         * provider fields passed to it. A field passed before it has been assigned would hand the
         * factory null, so a dependency must always be set up above the lines that use it.
         */
        private void initialize(final ChannelModule channelModuleParam) {
            // Rejects a null module up front. Otherwise the failure would surface later, at the
            // first get() on a provider that reads the module.
            this.channelModule = NonNullChecker.checkNotNull(channelModuleParam);
            this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
            this.realEstateLocationRepositoryProvider = DoubleCheck.provider(RealEstateLocationRepository_Factory.create());
            // Each component builds its own SchedulerModule. The io and ui scheduler providers are
            // therefore cached per component, not shared with other channel components.
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            this.switchRealEstateLocationUseCaseProvider = DoubleCheck.provider(SwitchRealEstateLocationUseCase_Factory.create(realEstateLocationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            // The repository combines this channel's ChannelData with the outer component's data
            // sources and repository factory. Those outer providers must already be non-null when
            // this line runs.
            this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider, normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider, normalChannelRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider, genericCardRepositoryHelperProvider));
            // The book-state, ref-count and notify use cases all take
            // provideNormalChannelRepositoryProvider. They therefore act on the same repository
            // instance that the list use cases below read from.
            this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));
            this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
            // One NormalChannelTransformerModule serves all five transformer sets below. Each set
            // is built from the channel data, so it depends on provideChannelDataProvider having
            // been assigned first.
            this.normalChannelTransformerModule = new NormalChannelTransformerModule();
            // The transformer set for read-cache results is passed to the read-cache use case on
            // the next line. Each use case receives only the set typed for its own stream.
            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalReadCacheUseCaseProvider = DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
            this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelRefreshUseCaseProvider = DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelLoadMoreUseCaseProvider = DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelUpdateUseCaseProvider = DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
            this.provideGetListUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelGetListUseCaseProvider = DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));
            // The refresh presenter needs all five list use cases: read cache, refresh, load more,
            // update and get list. It must be wired after every one of them.
            this.normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider, normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider, normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
            // The channel presenter takes the refresh presenter as well as the channel-level use
            // cases. The adapter and ad-feedback listener below also receive this provider, so it
            // has to be assigned before them.
            this.realEstateChannelPresenterProvider = DoubleCheck.provider(RealEstateChannelPresenter_Factory.create(provideChannelDataProvider, switchRealEstateLocationUseCaseProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
            this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
            this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // The raw Provider cast passes the real-estate presenter provider where a differently
            // typed provider is expected. Because of the caching, the listener gets the same
            // presenter instance the fragment receives.
            this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) realEstateChannelPresenterProvider));
            // This depends on the ad-feedback listener, so it must follow line 203.
            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
            this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
            // The adapter shares the presenter instance through the same raw-type cast as the
            // feedback listener.
            this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) realEstateChannelPresenterProvider));
            // The layout manager and item decoration are built from the channel's Context. The
            // item animator needs no inputs.
            this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
            this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view is handed the cached adapter provider. The view and the fragment's
            // injected adapter are therefore the same object.
            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * Public entry point. It fills the fragment's presenter, list view and adapter fields from
         * this component's cached providers.
         */
        @Override
        public void inject(RealEstateChannelFragment channelFragment) {
            injectRealEstateChannelFragment(channelFragment);
        }

        /**
         * Fields are set in the order presenter, list view, adapter. Calling inject twice on one
         * component gives a second fragment the same presenter, view and adapter objects, because
         * the providers cache their results.
         */
        private RealEstateChannelFragment injectRealEstateChannelFragment(RealEstateChannelFragment instance) {
            BaseChannelFragment_MembersInjector.injectPresenter(instance, realEstateChannelPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        /**
         * A private constructor means instances come only from within DaggerUserComponent. Being
         * an inner class, it can read the outer provider fields during initialize().
         */
        private RealEstateChannelComponentImpl(final ChannelModule channelModuleParam) {
            initialize(channelModuleParam);
        }
    }

  /**
   * Subcomponent that builds the object graph behind MiguFullProgramListFragment. Each instance
   * keeps its own providers, so two fragments injected through two component instances do not
   * share presenters or adapters.
   */
  public final class MiguFullProgramComponentImpl implements MiguFullProgramComponent {
    private Provider<MiguFullProgramRemoteDataSource> miguFullProgramRemoteDataSourceProvider;

    private Provider<MiguFullProgramRepository> miguFullProgramRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<MiguFullProgramRefreshUseCase> miguFullProgramRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<MiguFullProgramUpdateUseCase> miguFullProgramUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<MiguFullProgramGetListUseCase> miguFullProgramGetListUseCaseProvider;

    /**
     * Held as the concrete factory type rather than a Provider. It is the one binding in
     * initialize that is not wrapped in DoubleCheck.
     */
    private MiguFullProgramRefreshPresenter_Factory miguFullProgramRefreshPresenterProvider;

    /**
     * This component declares ChannelData, RefreshData and Context providers separately from
     * MiguFullProgramData. Channel-level objects such as the adapter can therefore be built
     * here as well.
     */
    private Provider<ChannelData> provideChannelDataProvider;

    private MiguFullProgramModule miguFullProgramModule;

    private Provider<MiguFullProgramData> provideMiguFullProgramDataProvider;

    private Provider<MiguFullProgramPresenter> miguFullProgramPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    /**
     * A separate declarations object holds the linear list setup for this component. It stands
     * apart from the provider fields above.
     */
    private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private MiguFullProgramTransformerModule miguFullProgramTransformerModule;

    /**
     * The module must be non-null. initialize rejects null, but only after the module-independent
     * providers have already been built.
     */
    private MiguFullProgramComponentImpl(MiguFullProgramModule module) {
      initialize(module);
    }

    /**
     * Assignment order is a dependency order. Each factory call reads provider fields that must
     * already be set. Moving an assignment above the providers it consumes would hand a null
     * provider to the factory, and that only fails when the object is first requested.
     */
    private void initialize(final MiguFullProgramModule module) {
      this.miguFullProgramRemoteDataSourceProvider =
          DoubleCheck.provider(MiguFullProgramRemoteDataSource_Factory.create());
      // The repository combines this component's remote data source with the helper provider owned
      // by the enclosing DaggerUserComponent. It therefore needs the outer instance fully
      // initialized.
      this.miguFullProgramRepositoryProvider =
          DoubleCheck.provider(
              MiguFullProgramRepository_Factory.create(
                  miguFullProgramRemoteDataSourceProvider,
                  DaggerUserComponent.this.genericCardRepositoryHelperProvider));
      // A fresh SchedulerModule per component. The IO and UI scheduler providers below both derive
      // from this one module instance.
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider =
          DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.provideUiSchedulerProvider =
          DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.miguFullProgramTransformerModule = new MiguFullProgramTransformerModule();
      // The refresh, update and get-list use cases each take their own transformer set from the
      // same MiguFullProgramTransformerModule instance. Changing one set does not alter the
      // others.
      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(
              MiguFullProgramTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                  miguFullProgramTransformerModule));
      // All three use cases share the same repository and scheduler providers. They differ only in
      // the transformer set they receive.
      this.miguFullProgramRefreshUseCaseProvider =
          DoubleCheck.provider(
              MiguFullProgramRefreshUseCase_Factory.create(
                  miguFullProgramRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideRefreshUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(
              MiguFullProgramTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                  miguFullProgramTransformerModule));
      this.miguFullProgramUpdateUseCaseProvider =
          DoubleCheck.provider(
              MiguFullProgramUpdateUseCase_Factory.create(
                  miguFullProgramRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideUpdateUseCaseTransformerProvider));
      this.provideGetListUseCaseTransformerProvider =
          DoubleCheck.provider(
              MiguFullProgramTransformerModule_ProvideGetListUseCaseTransformerFactory.create(
                  miguFullProgramTransformerModule));
      this.miguFullProgramGetListUseCaseProvider =
          DoubleCheck.provider(
              MiguFullProgramGetListUseCase_Factory.create(
                  miguFullProgramRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideGetListUseCaseTransformerProvider));
      // Not wrapped in DoubleCheck, unlike the surrounding bindings. Whatever caching DoubleCheck
      // gives the others does not apply to this factory.
      this.miguFullProgramRefreshPresenterProvider =
          MiguFullProgramRefreshPresenter_Factory.create(
              miguFullProgramRefreshUseCaseProvider,
              miguFullProgramUpdateUseCaseProvider,
              miguFullProgramGetListUseCaseProvider);
      // Null check happens here, so everything that reads miguFullProgramModule is assigned after
      // this line. Keep new module-backed bindings below it.
      this.miguFullProgramModule = NonNullChecker.checkNotNull(module);
      this.provideChannelDataProvider =
          DoubleCheck.provider(
              MiguFullProgramModule_ProvideChannelDataFactory.create(miguFullProgramModule));
      this.provideMiguFullProgramDataProvider =
          DoubleCheck.provider(
              MiguFullProgramModule_ProvideMiguFullProgramDataFactory.create(miguFullProgramModule));
      // The presenter combines the refresh presenter factory with channel data and program data
      // taken from the module. It must be assigned before the ad feedback listener, the adapter
      // and the fragment injection, which all read this provider.
      this.miguFullProgramPresenterProvider =
          DoubleCheck.provider(
              MiguFullProgramPresenter_Factory.create(
                  miguFullProgramRefreshPresenterProvider,
                  provideChannelDataProvider,
                  provideMiguFullProgramDataProvider));
      this.provideContextProvider =
          DoubleCheck.provider(MiguFullProgramModule_ProvideContextFactory.create(miguFullProgramModule));
      // The raw Provider cast drops the generic type so the presenter provider fits the factory's
      // parameter. The compiler no longer checks this. A mismatched presenter type would surface
      // only when the listener is created.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(
              AdFeedBackListenerImpl_Factory.create(
                  provideContextProvider, (Provider) miguFullProgramPresenterProvider));
      this.provideRefreshDataProvider =
          DoubleCheck.provider(
              MiguFullProgramModule_ProvideRefreshDataFactory.create(miguFullProgramModule));
      // Depends on refresh data, context and the ad feedback listener. All three must be assigned
      // above this line.
      this.actionHelperRelatedDataProvider =
          DoubleCheck.provider(
              ActionHelperRelatedData_Factory.create(
                  provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter receives the same presenter provider as the ad feedback listener, again
      // through a raw cast. Any mismatch appears only at the first get.
      this.newRecyclerViewAdapterProvider =
          DoubleCheck.provider(
              NewRecyclerViewAdapter_Factory.create(
                  actionHelperRelatedDataProvider,
                  advertisementReportProvider,
                  (Provider) miguFullProgramPresenterProvider));
      // Layout manager and item animator come from this declarations instance. The item decoration
      // factory takes only the context and not the declarations object.
      this.commonLinearRecyclerViewDeclarations = new CommonLinearRecyclerViewDeclarations();
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(
              CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory.create(
                  commonLinearRecyclerViewDeclarations, provideContextProvider));
      this.provideItemAnimatorProvider =
          DoubleCheck.provider(
              CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory.create(
                  commonLinearRecyclerViewDeclarations));
      this.provideItemDecorationProvider =
          DoubleCheck.provider(
              CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory.create(
                  provideContextProvider));
      // The list view is built from the adapter provider, so the adapter binding must stay above
      // it. The raw cast on the adapter provider leaves its type unchecked until creation.
      this.newsRecyclerViewV2Provider =
          DoubleCheck.provider(
              NewsRecyclerViewV2_Factory.create(
                  provideContextProvider,
                  (Provider) newRecyclerViewAdapterProvider,
                  provideLayoutManagerProvider,
                  provideItemAnimatorProvider,
                  provideItemDecorationProvider));
    }

    @Override
    public void inject(MiguFullProgramListFragment miguFullProgramListFragment) {
      injectMiguFullProgramListFragment(miguFullProgramListFragment);
    }

    /**
     * Fields are injected in this order: presenter, adapter, list view. Calling get on the list
     * view provider also resolves the adapter provider it depends on. The instance passed in is
     * returned unchanged apart from these three fields.
     */
    private MiguFullProgramListFragment injectMiguFullProgramListFragment(
        MiguFullProgramListFragment instance) {
      MiguFullProgramListFragment_MembersInjector.injectPresenter(
          instance, miguFullProgramPresenterProvider.get());
      MiguFullProgramListFragment_MembersInjector.injectAdapter(
          instance, newRecyclerViewAdapterProvider.get());
      MiguFullProgramListFragment_MembersInjector.injectNewsListView(
          instance, newsRecyclerViewV2Provider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for ComicChannelFragment, built around the ChannelModule passed in. Nearly every
   * binding is wrapped in DoubleCheck, so each object is created at most once per subcomponent. A
   * fragment injected twice from the same instance receives the same presenter, list view and
   * adapter.
   */
  public final class ComicChannelComponentImpl implements ComicChannelComponent {
    private Provider<ComicChannelPresenter> comicChannelPresenterProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private ComicChannelComponentImpl(ChannelModule module) {
      initialize(module);
    }

    private void initialize(ChannelModule module) {
      // A null module fails here, right away, rather than later inside a factory the first time a
      // provider's get is called.
      this.channelModule = NonNullChecker.checkNotNull(module);
      this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // The channel repository is chosen from the channel data together with the parent's
      // repository factory, local, remote and offline sources and the card helper. All six
      // providers must already be set, so channel data comes first and the parent must be fully
      // initialised.
      this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider,
          DaggerUserComponent.this.normalChannelRepositoryFactoryProvider,
          DaggerUserComponent.this.normalChannelLocalDataSourceProvider,
          DaggerUserComponent.this.normalChannelRemoteDataSourceProvider,
          DaggerUserComponent.this.normalChannelOfflineDataSourceProvider,
          DaggerUserComponent.this.genericCardRepositoryHelperProvider));
      // A new SchedulerModule is created per subcomponent. The UI scheduler must be assigned
      // before the book state use case on the next line captures it.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      // The raw Provider cast passes the NormalChannelRepository provider where the factory
      // declares a different repository type. The check is moved from compile time to the moment
      // the value is used.
      this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideUiSchedulerProvider));
      // The IO scheduler is assigned only here, after the book state use case. That use case takes
      // the UI scheduler alone, but the ref-count use cases below need both.
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
          provideUiSchedulerProvider));
      this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideUiSchedulerProvider));
      // Each transformer set below is built from the channel data, so the transformers can differ
      // per channel. Each set is assigned just before the use case that consumes it.
      this.normalChannelTransformerModule = new NormalChannelTransformerModule();
      this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalReadCacheUseCaseProvider = DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelRefreshUseCaseProvider = DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelLoadMoreUseCaseProvider = DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelUpdateUseCaseProvider = DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      this.provideGetListUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelGetListUseCaseProvider = DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));
      // The refresh presenter bundles five use cases: read cache, refresh, load more, update and
      // get list. All five share one repository and one pair of schedulers.
      this.normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider,
          normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider,
          normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
      // This must follow every use case it takes, including the refresh presenter. The list
      // widgets below depend on it in turn.
      this.comicChannelPresenterProvider = DoubleCheck.provider(ComicChannelPresenter_Factory.create(provideChannelDataProvider,
          channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
          decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider,
          notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
      this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The presenter reaches the ad feedback listener and the adapter through a raw Provider
      // cast. Both receive the same cached ComicChannelPresenter that is injected into the
      // fragment.
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
          (Provider) comicChannelPresenterProvider));
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
          provideContextProvider, adFeedBackListenerImplProvider));
      // The factory takes no inputs, yet the result is still cached as a single instance for this
      // subcomponent.
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
          advertisementReportProvider, (Provider) comicChannelPresenterProvider));
      // The layout manager and item decoration are built from the module's context, while the item
      // animator is built with no inputs.
      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The list view is given the same cached adapter that injectComicChannelFragment also
      // injects. The view and the fragment therefore share one adapter instance.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
          (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider,
          provideItemDecorationProvider));
    }

    @Override
    public void inject(ComicChannelFragment fragment) {
      injectComicChannelFragment(fragment);
    }

    /**
     * The presenter is injected first. Calling get on the list view provider then builds the
     * adapter, which in turn resolves the same cached presenter, so no second presenter is
     * created.
     */
    private ComicChannelFragment injectComicChannelFragment(ComicChannelFragment fragment) {
      BaseChannelFragment_MembersInjector.injectPresenter(fragment, comicChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(fragment, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(fragment, newRecyclerViewAdapterProvider.get());
      return fragment;
    }

  }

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
      private Provider<CommentRemoteDataSource> myAndHotCommentListDataSourceProvider;
      private Provider<MyCommentLoadMoreUseCase> myCommentLoadMoreUseCaseProvider;
      private Provider<ComicCommentItemDecoration> provideItemDecorationProvider;
      private Provider<ComicAlbum> providesComicAlbumDataProvider;

      private void initialize(ComicDetailDataModule module) {
        // The nested assignment fills the data source, the repository and the refresh use case in
        // one statement; the use cases that follow read comicCommentRepositoryProvider, so this
        // statement must come before them.
        commentRefreshUseCaseProvider = DoubleCheck.provider(CommentRefreshUseCase_Factory.create(comicCommentRepositoryProvider = DoubleCheck.provider(ComicCommentRepository_Factory.create(myAndHotCommentListDataSourceProvider = DoubleCheck.provider(CommentRemoteDataSource_Factory.create()))),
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

  /**
   * Subcomponent for ComicWebReaderActivity. Its constructor takes no module and creates its own
   * ComicWebReaderModule, so each instance has its own schedulers and use cases.
   */
  public final class ComicWebReaderComponentImpl implements ComicWebReaderComponent {
    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<GetAlbumHistoryUseCase> providesGetAlbumHistoryUseCaseProvider;

    private Provider<UpdateAlbumHistoryUseCase> providesUpdateAlbumHistoryUseCaseProvider;

    private Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider;

    private ComicWebReaderModule comicWebReaderModule;

    private ComicWebReaderComponentImpl() {
      initialize();
    }

    /**
     * The order matters because each factory captures the provider fields as they are when create
     * is called. A provider assigned after the factory that reads it would be captured as null.
     */
    private void initialize() {
      this.comicWebReaderModule = new ComicWebReaderModule();
      // The IO and UI schedulers are wrapped in DoubleCheck. Both album history use cases
      // therefore share one IO and one UI scheduler within this subcomponent.
      this.provideIoSchedulerProvider = DoubleCheck.provider(ComicWebReaderModule_ProvideIoSchedulerFactory.create(comicWebReaderModule));
      this.provideUiSchedulerProvider = DoubleCheck.provider(ComicWebReaderModule_ProvideUiSchedulerFactory.create(comicWebReaderModule));
      // This reads the parent's reading history repository provider. The parent must have assigned
      // that provider before this subcomponent is built, or the factory holds null.
      this.providesGetAlbumHistoryUseCaseProvider = DoubleCheck.provider(ComicWebReaderModule_ProvidesGetAlbumHistoryUseCaseFactory.create(comicWebReaderModule,
          DaggerUserComponent.this.comicReadingHistoryRepositoryProvider, provideIoSchedulerProvider,
          provideUiSchedulerProvider));
      this.providesUpdateAlbumHistoryUseCaseProvider = DoubleCheck.provider(ComicWebReaderModule_ProvidesUpdateAlbumHistoryUseCaseFactory.create(comicWebReaderModule,
          DaggerUserComponent.this.comicReadingHistoryRepositoryProvider, provideIoSchedulerProvider,
          provideUiSchedulerProvider));
      // The presenter is cached per subcomponent. Repeated inject calls on the same instance hand
      // out the same presenter, and a new subcomponent instance gets a fresh one.
      this.comicReadingHistoryPresenterProvider = DoubleCheck.provider(ComicReadingHistoryPresenter_Factory.create(providesGetAlbumHistoryUseCaseProvider,
          providesUpdateAlbumHistoryUseCaseProvider));
    }

    @Override
    public void inject(ComicWebReaderActivity activity) {
      injectComicWebReaderActivity(activity);
    }

    /**
     * The reading history presenter is the only member set here. The activity is returned only so
     * the call can be chained.
     */
    private ComicWebReaderActivity injectComicWebReaderActivity(ComicWebReaderActivity activity) {
      ComicWebReaderActivity_MembersInjector.injectComicReadingHistoryPresenter(activity,
          comicReadingHistoryPresenterProvider.get());
      return activity;
    }

  }

    /**
     * Favorites scope. The use cases here share one pair of IO and UI scheduler providers and the
     * enclosing repository provider.
     */
    public final class ComicFavoriteComponentImpl implements ComicFavoriteComponent {
        private ComicFavoriteModule comicFavoriteModule;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private SchedulerModule schedulerModule;
        private Provider<Context> provideContextProvider;
        private Provider<ComicFavoriteRefreshUseCase> provideComicFavoriteRefreshUseCaseProvider;
        private Provider<ComicFavoriteLoadMoreUseCase> provideComicFavoriteLoadMoreUseCaseProvider;
        private Provider<ComicFavoriteGetListUseCase> provideComicFavoriteGetListUseCaseProvider;
        private Provider<ComicFavoriteRefreshPresenter> comicFavoriteRefreshPresenterProvider;
        private Provider<DeleteComicFavoritesUseCase> provideDeleteComicFavoriteUseCaseProvider;
        private Provider<UpdateFavoriteReadingHistoryUseCase> provideUpdateFavoriteReadingHistoryUseCaseProvider;
        private Provider<ComicFavoritePresenter> comicFavoritePresenterProvider;
        private Provider<ComicFavoriteAdapter> comicFavoriteAdapterProvider;
        private Provider<ComicFavoriteRefreshListView> comicFavoriteRefreshListViewProvider;

        /**
         * Each provider handed to a factory is read when that factory is created. Dependencies
         * must be assigned before the providers that take them; moving a line up would pass null
         * into the factory.
         */
        private void initialize(ComicFavoriteModule module) {
            comicFavoriteModule = Preconditions.checkNotNull(module);
            // A new SchedulerModule is created for each subcomponent instance, so this component's
            // scheduler providers are never shared with the reading history component.
            provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule = new SchedulerModule()));
            provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // The repository provider comes from the enclosing component. It must be set there
            // before this inner component is constructed, or every use case below captures null.
            provideComicFavoriteRefreshUseCaseProvider = DoubleCheck.provider(ComicFavoriteModule_ProvideComicFavoriteRefreshUseCaseFactory.create(comicFavoriteModule,
                    DaggerUserComponent.this.comicFavoriteRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            provideComicFavoriteLoadMoreUseCaseProvider = DoubleCheck.provider(ComicFavoriteModule_ProvideComicFavoriteLoadMoreUseCaseFactory.create(comicFavoriteModule,
                    DaggerUserComponent.this.comicFavoriteRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            // The local raw alias points to the same object as the field. It is only a shorter
            // handle for the presenter factory on the next statement.
            Provider getListUseCaseProvider = provideComicFavoriteGetListUseCaseProvider = DoubleCheck.provider(ComicFavoriteModule_ProvideComicFavoriteGetListUseCaseFactory.create(comicFavoriteModule,
                    DaggerUserComponent.this.comicFavoriteRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            // The refresh presenter takes the refresh, load more and get list use cases in this
            // order. All three must already be assigned above.
            comicFavoriteRefreshPresenterProvider = DoubleCheck.provider(ComicFavoriteRefreshPresenter_Factory.create(provideComicFavoriteRefreshUseCaseProvider,
                    provideComicFavoriteLoadMoreUseCaseProvider, getListUseCaseProvider));
            provideDeleteComicFavoriteUseCaseProvider = DoubleCheck.provider(ComicFavoriteModule_ProvideDeleteComicFavoriteUseCaseFactory.create(comicFavoriteModule,
                    DaggerUserComponent.this.comicFavoriteRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            Provider updateReadingHistoryUseCaseProvider = provideUpdateFavoriteReadingHistoryUseCaseProvider = DoubleCheck.provider(ComicFavoriteModule_ProvideUpdateFavoriteReadingHistoryUseCaseFactory.create(comicFavoriteModule,
                    DaggerUserComponent.this.comicFavoriteRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            // The page presenter depends on the refresh presenter, so the refresh presenter has to
            // be created first.
            comicFavoritePresenterProvider = DoubleCheck.provider(ComicFavoritePresenter_Factory.create(comicFavoriteRefreshPresenterProvider,
                    provideDeleteComicFavoriteUseCaseProvider, provideComicFavoriteGetListUseCaseProvider, updateReadingHistoryUseCaseProvider));
            // The context provider is needed only by the list view. It is created after the
            // presenters because no use case here depends on it.
            provideContextProvider = DoubleCheck.provider(ComicFavoriteModule_ProvideContextFactory.create(comicFavoriteModule));
            // The adapter is built from the page presenter and is shared with the list view
            // through this same provider.
            Provider adapterProvider = comicFavoriteAdapterProvider = DoubleCheck.provider(ComicFavoriteAdapter_Factory.create(comicFavoritePresenterProvider));
            comicFavoriteRefreshListViewProvider = DoubleCheck.provider(ComicFavoriteRefreshListView_Factory.create(provideContextProvider,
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
   * Object graph for BProfileVineFragment. Every field is filled once by initialize in the
   * constructor and is not reassigned afterwards.
   */
  public final class BProfileVineComponentImpl implements BProfileVineComponent {
    private BProfileVineDataModule bProfileVineDataModule;

    private Provider<Context> provideContextProvider;

    private Provider<VerticalDataSource> verticalDataSourceProvider;

    private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

    private BProfileVineRepositoryModule bProfileVineRepositoryModule;

    private Provider<String> provideVineChannelFromIdProvider;

    private Provider<VerticalRepository> provideVineVerticalRepositoryProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private BProfileVineTransformerModule bProfileVineTransformerModule;

        /**
         * The refresh, load more and update transformer sets are kept as separate providers,
         * because the update set is typed on CardUpdateRequest rather than AdCardListResponse.
         */
    private Provider<Set<ObservableTransformer<
            AdCardListResponse<Card>, AdCardListResponse<Card>>>>
        provideRefreshUseCaseTransformerProvider;

    private Provider<VerticalRefreshUseCase> verticalRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<
            AdCardListResponse<Card>, AdCardListResponse<Card>>>>
        provideLoadMoreUseCaseTransformerProvider;

    private Provider<VerticalLoadMoreUseCase> verticalLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<
            CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
        provideUpdateUseCaseTransformerProvider;

    private Provider<VerticalUpdateUseCase> verticalUpdateUseCaseProvider;

    private Provider<VerticalRefreshPresenter> verticalRefreshPresenterProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<VerticalData> provideVerticalDataProvider;

    private Provider<VerticalPresenter> verticalPresenterProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<ProfileVineAdapter> profileVineAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * Assignment order matters here. Each create call receives the current value of the provider
     * fields passed to it. Moving a line above the providers it takes would pass null for those
     * fields.
     */
    private void initialize(final BProfileVineDataModule bProfileVineDataModuleParam) {
      // The data module is stored first because the vertical-data, channel-from-id,
      // repository-helper, context and refresh-data providers below are all created from it.
      this.bProfileVineDataModule = NonNullChecker.checkNotNull(bProfileVineDataModuleParam);
      // Each provider in this method is wrapped with DoubleCheck.provider before it is stored.
      // Later providers are given these wrapped fields, not the bare factories.
      this.provideVerticalDataProvider =
          DoubleCheck.provider(
              VerticalModule_ProvideVerticalDataFactory.create(bProfileVineDataModule));
      // The repository, scheduler and transformer modules are made here with new and take no
      // arguments. Only the data module comes from the caller.
      this.bProfileVineRepositoryModule = new BProfileVineRepositoryModule();
      this.provideVineChannelFromIdProvider =
          DoubleCheck.provider(VineChannelFromIdFactory.create(bProfileVineDataModule));
      // This data source is created with no module input. It is handed straight into the
      // repository factory below.
      this.verticalDataSourceProvider =
          DoubleCheck.provider(VerticalDataSource_Factory.create());
      this.provideGenericRepositoryHelperProvider =
          DoubleCheck.provider(VerticalModule_ProvideGenericRepositoryHelperFactory.create(bProfileVineDataModule));
      // The one repository provider that the refresh, load-more, update and ref-count use cases
      // below all receive. It combines the channel id, the outer component's
      // vineProfileRepositoryFactoryProvider, the data source and the repository helper.
      this.provideVineVerticalRepositoryProvider =
          DoubleCheck.provider(
              VineVerticalRepositoryFactory.create(
                  bProfileVineRepositoryModule,
                  provideVineChannelFromIdProvider,
                  DaggerUserComponent.this.vineProfileRepositoryFactoryProvider,
                  verticalDataSourceProvider,
                  provideGenericRepositoryHelperProvider));
      // This scheduler module belongs to this component. FMContentListComponentImpl makes its own
      // with new, so the two components do not share scheduler providers.
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider =
          DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.provideUiSchedulerProvider =
          DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.bProfileVineTransformerModule = new BProfileVineTransformerModule();
      // The transformer sets are kept per use case. Refresh, load-more and update each get their
      // own set from bProfileVineTransformerModule. Refresh and load-more sets act on
      // AdCardListResponse<Card>, while the update set acts on CardUpdateRequest<Card>.
      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(
              RefreshUseCaseTransformerFactory.create(bProfileVineTransformerModule));
      // Refresh, load-more and update use cases take the same arguments in the same order:
      // repository, IO scheduler, UI scheduler, transformer set. Only the transformer set differs
      // between them.
      this.verticalRefreshUseCaseProvider =
          DoubleCheck.provider(
              VerticalRefreshUseCase_Factory.create(
                  provideVineVerticalRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider =
          DoubleCheck.provider(
              LoadMoreUseCaseTransformerFactory.create(bProfileVineTransformerModule));
      this.verticalLoadMoreUseCaseProvider =
          DoubleCheck.provider(
              VerticalLoadMoreUseCase_Factory.create(
                  provideVineVerticalRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(
              UpdateUseCaseTransformerFactory.create(bProfileVineTransformerModule));
      this.verticalUpdateUseCaseProvider =
          DoubleCheck.provider(
              VerticalUpdateUseCase_Factory.create(
                  provideVineVerticalRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideUpdateUseCaseTransformerProvider));
      // The refresh presenter combines the three use cases. All three must already be assigned
      // above this line.
      this.verticalRefreshPresenterProvider =
          DoubleCheck.provider(
              VerticalRefreshPresenter_Factory.create(
                  verticalRefreshUseCaseProvider,
                  verticalLoadMoreUseCaseProvider,
                  verticalUpdateUseCaseProvider));
      this.increaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              IncreaseRefCountUseCase_Factory.create(
                  (Provider) provideVineVerticalRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              DecreaseRefCountUseCase_Factory.create(
                  (Provider) provideVineVerticalRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      // The presenter gets the vertical data, the refresh presenter and both ref-count use cases.
      // The same verticalPresenterProvider is later passed to the ad-feedback listener, the
      // adapter and the fragment.
      this.verticalPresenterProvider =
          DoubleCheck.provider(
              VerticalPresenter_Factory.create(
                  provideVerticalDataProvider,
                  verticalRefreshPresenterProvider,
                  increaseRefCountUseCaseProvider,
                  decreaseRefCountUseCaseProvider));
      // The context and refresh-data providers are created here, after the presenter, because the
      // presenter does not take them. The listener, helper, adapter and list-view providers below
      // do.
      this.provideContextProvider =
          DoubleCheck.provider(VerticalModule_ProvideContextFactory.create(bProfileVineDataModule));
      this.provideRefreshDataProvider =
          DoubleCheck.provider(
              VerticalModule_ProvideRefreshDataFactory.create(bProfileVineDataModule));
      // The ad-feedback listener is given the presenter provider, so verticalPresenterProvider has
      // to be assigned before this line.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(
              AdFeedBackListenerImpl_Factory.create(
                  provideContextProvider, (Provider) verticalPresenterProvider));
      this.actionHelperRelatedDataProvider =
          DoubleCheck.provider(
              ActionHelperRelatedData_Factory.create(
                  provideRefreshDataProvider,
                  provideContextProvider,
                  adFeedBackListenerImplProvider));
      // The adapter is built from the context, the action helper and the presenter provider.
      // newsRecyclerViewV2Provider below takes this adapter provider, so this line has to come
      // first.
      this.profileVineAdapterProvider =
          DoubleCheck.provider(
              ProfileVineAdapterFactory.create(
                  provideContextProvider,
                  actionHelperRelatedDataProvider,
                  verticalPresenterProvider));
      // The layout manager and item decoration are created from the context. The item animator
      // takes no input.
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(LayoutManagerProviders.provideLayoutManager(provideContextProvider));
      this.provideItemAnimatorProvider =
          DoubleCheck.provider(ItemAnimatorProviders.provideItemAnimator());
      this.provideItemDecorationProvider =
          DoubleCheck.provider(ItemDecorationProviders.provideItemDecoration(provideContextProvider));
      this.newsRecyclerViewV2Provider =
          DoubleCheck.provider(
              NewsRecyclerViewV2_Factory.create(
                  provideContextProvider,
                  (Provider) profileVineAdapterProvider,
                  provideLayoutManagerProvider,
                  provideItemAnimatorProvider,
                  provideItemDecorationProvider));
    }

    /**
     * Fills the fragment's fields through two injectors, VerticalFragment_MembersInjector and then
     * BProfileVineFragmentInjector. Both receive values from the same three providers, and the
     * second set of calls runs after the first.
     */
    private BProfileVineFragment injectBProfileVineFragment(
        BProfileVineFragment bProfileVineFragment) {
      VerticalFragment_MembersInjector.injectPresenter(
          bProfileVineFragment, verticalPresenterProvider.get());
      VerticalFragment_MembersInjector.injectNewsListView(
          bProfileVineFragment, newsRecyclerViewV2Provider.get());
      VerticalFragment_MembersInjector.injectNewsListViewAdapter(
          bProfileVineFragment, profileVineAdapterProvider.get());
      // These calls run after the VerticalFragment_MembersInjector ones. Whatever they assign is
      // applied last.
      BProfileVineFragmentInjector.injectPresenter(
          bProfileVineFragment, verticalPresenterProvider.get());
      BProfileVineFragmentInjector.injectNewsListView(
          bProfileVineFragment, newsRecyclerViewV2Provider.get());
      BProfileVineFragmentInjector.injectNewsListViewAdapter(
          bProfileVineFragment, profileVineAdapterProvider.get());
      return bProfileVineFragment;
    }

    /**
     * The fragment passed in is modified in place. The injected fragment that the helper returns
     * is discarded here.
     */
    @Override
    public void inject(BProfileVineFragment bProfileVineFragment) {
      injectBProfileVineFragment(bProfileVineFragment);
    }

    /**
     * The constructor is private and runs initialize right away, so no method sees the fields
     * before they are set.
     */
    private BProfileVineComponentImpl(BProfileVineDataModule bProfileVineDataModule) {
      initialize(bProfileVineDataModule);
    }
  }

    /**
     * Reading history scope. It mirrors the favorites component, but the refresh and get list use
     * cases come from their own class factories, not from the module.
     */
    public final class ComicReadingHistoryComponentImpl implements ComicReadingHistoryComponent {
        private ComicReadingHistoryModule comicReadingHistoryModule;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private SchedulerModule schedulerModule;
        private Provider<ComicReadingRefreshUseCase> comicReadingRefreshUseCaseProvider;
        private Provider<ComicReadingGetListUseCase> comicReadingGetListUseCaseProvider;
        private Provider<ComicReadingHistoryRefreshPresenter> comicReadingHistoryRefreshPresenterProvider;
        private Provider<DeleteAlbumHistoryUseCase> provideDeleteAlbumHsitoryUseCaseProvider;
        private Provider<ComicReadingHistoryPagePresenter> comicReadingHistoryPagePresenterProvider;
        private Provider<ComicReadingHistoryAdapter> comicReadingHistoryAdapterProvider;
        private Provider<Context> provideContextProvider;
        private Provider<ComicReadingHistoryRefreshView> comicReadingHistoryRefreshViewProvider;

        /**
         * The same ordering rule holds here as in the favorites component: each provider is
         * assigned before any factory that receives it.
         */
        private void initialize(ComicReadingHistoryModule module) {
            provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule = new SchedulerModule()));
            provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // Both list use cases take the repository, then the IO scheduler, then the UI
            // scheduler. The schedulers must be set first.
            comicReadingRefreshUseCaseProvider = DoubleCheck.provider(ComicReadingRefreshUseCase_Factory.create(DaggerUserComponent.this.comicReadingHistoryRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            Provider getListUseCaseProvider = comicReadingGetListUseCaseProvider = DoubleCheck.provider(ComicReadingGetListUseCase_Factory.create(DaggerUserComponent.this.comicReadingHistoryRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            comicReadingHistoryRefreshPresenterProvider = DoubleCheck.provider(ComicReadingHistoryRefreshPresenter_Factory.create(comicReadingRefreshUseCaseProvider,
                    getListUseCaseProvider));
            // comicReadingHistoryModule is first assigned inside this argument list, and the
            // context provider below reads that field. Any step that uses the module must stay
            // after this call.
            Provider deleteHistoryUseCaseProvider = provideDeleteAlbumHsitoryUseCaseProvider = DoubleCheck.provider(ComicReadingHistoryModule_ProvideDeleteAlbumHsitoryUseCaseFactory.create(comicReadingHistoryModule = Preconditions.checkNotNull(module),
                    DaggerUserComponent.this.comicReadingHistoryRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider));
            // The page presenter combines the refresh presenter, the delete use case and the get
            // list use case. All three are assigned above.
            comicReadingHistoryPagePresenterProvider = DoubleCheck.provider(ComicReadingHistoryPagePresenter_Factory.create(comicReadingHistoryRefreshPresenterProvider,
                    deleteHistoryUseCaseProvider, comicReadingGetListUseCaseProvider));
            // provideContextProvider is assigned inside this call and reused by the refresh view
            // on the next statement. That view must therefore be built after this line.
            Provider adapterProvider = comicReadingHistoryAdapterProvider = DoubleCheck.provider(ComicReadingHistoryAdapter_Factory.create(provideContextProvider = DoubleCheck.provider(ComicReadingHistoryModule_ProvideContextFactory.create(comicReadingHistoryModule)),
                    comicReadingHistoryPagePresenterProvider));
            comicReadingHistoryRefreshViewProvider = DoubleCheck.provider(ComicReadingHistoryRefreshView_Factory.create(provideContextProvider,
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

  /**
   * Object graph for FMContentListFragment. It reads genericCardRepositoryHelperProvider from the
   * enclosing component and builds everything else itself.
   */
  public final class FMContentListComponentImpl implements FMContentListComponent {
    private FMContentListModule fMContentListModule;

    private Provider<String> provideFromIdProvider;

    private Provider<GetFMContentListRemoteDataSource> getFMContentListRemoteDataSourceProvider;

    /**
     * This field holds the bare factory, not a DoubleCheck.provider wrapper. The use cases below
     * receive it as is.
     */
    private FMContentRepository_Factory fMContentRepositoryProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private FMContentListTransformerModule fMContentListTransformerModule;

    private Provider<Set<ObservableTransformer<
            AdCardListResponse<Card>, AdCardListResponse<Card>>>>
        provideRefreshUseCaseTransformerProvider;

    private Provider<FMContentListRefreshUseCase> fMContentListRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<
            AdCardListResponse<Card>, AdCardListResponse<Card>>>>
        provideLoadMoreUseCaseTransformerProvider;

    private Provider<FMContentListLoadMoreUseCase> fMContentListLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<
            CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
        provideUpdateUseCaseTransformerProvider;

    private Provider<FMContentListUpdateUseCase> fMContentListUpdateUseCaseProvider;

    private Provider<FMContentListRefreshPresenter> fMContentListRefreshPresenterProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    /**
     * This field holds the bare presenter factory, not a DoubleCheck.provider wrapper. The
     * ad-feedback listener and the adapter receive this factory.
     */
    private FMContentListPresenter_Factory fMContentListPresenterProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * Builds a presenter directly with new from the four providers' current values.
     * injectFMContentListFragment uses this method, not fMContentListPresenterProvider.
     */
    private FMContentListPresenter getFMContentListPresenter() {
      return new FMContentListPresenter(
          provideFromIdProvider.get(),
          fMContentListRefreshPresenterProvider.get(),
          increaseRefCountUseCaseProvider.get(),
          decreaseRefCountUseCaseProvider.get());
    }

    /**
     * As in the other component, every create call captures the provider fields as they are at
     * that moment. Providers must be assigned before they are passed on.
     */
    private void initialize(final FMContentListModule fMContentListModuleParam) {
      this.fMContentListModule = NonNullChecker.checkNotNull(fMContentListModuleParam);
      this.provideFromIdProvider =
          DoubleCheck.provider(FMContentListModule_ProvideFromIdFactory.create(fMContentListModule));
      this.getFMContentListRemoteDataSourceProvider =
          DoubleCheck.provider(GetFMContentListRemoteDataSource_Factory.create());
      // Uses the enclosing component's genericCardRepositoryHelperProvider, so that outer field
      // must be set before this component is constructed.
      this.fMContentRepositoryProvider =
          FMContentRepository_Factory.create(
              DaggerUserComponent.this.genericCardRepositoryHelperProvider,
              getFMContentListRemoteDataSourceProvider);
      // This scheduler module is separate from the one in BProfileVineComponentImpl. Each
      // component makes its own scheduler module with new.
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider =
          DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.provideUiSchedulerProvider =
          DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.fMContentListTransformerModule = new FMContentListTransformerModule();
      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(
              FMContentListTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                  fMContentListTransformerModule));
      this.fMContentListRefreshUseCaseProvider =
          DoubleCheck.provider(
              FMContentListRefreshUseCase_Factory.create(
                  fMContentRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider =
          DoubleCheck.provider(
              FMContentListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                  fMContentListTransformerModule));
      this.fMContentListLoadMoreUseCaseProvider =
          DoubleCheck.provider(
              FMContentListLoadMoreUseCase_Factory.create(
                  fMContentRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(
              FMContentListTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                  fMContentListTransformerModule));
      this.fMContentListUpdateUseCaseProvider =
          DoubleCheck.provider(
              FMContentListUpdateUseCase_Factory.create(
                  fMContentRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideUpdateUseCaseTransformerProvider));
      this.fMContentListRefreshPresenterProvider =
          DoubleCheck.provider(
              FMContentListRefreshPresenter_Factory.create(
                  fMContentListRefreshUseCaseProvider,
                  fMContentListLoadMoreUseCaseProvider,
                  fMContentListUpdateUseCaseProvider));
      // The ref-count use cases take the FM repository factory plus the two schedulers. Unlike the
      // list use cases, they take no transformer set.
      this.increaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              IncreaseRefCountUseCase_Factory.create(
                  (Provider) fMContentRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              DecreaseRefCountUseCase_Factory.create(
                  (Provider) fMContentRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      this.provideRefreshDataProvider =
          DoubleCheck.provider(FMContentListModule_ProvideRefreshDataFactory.create(fMContentListModule));
      this.provideContextProvider =
          DoubleCheck.provider(FMContentListModule_ProvideContextFactory.create(fMContentListModule));
      // Created from the same providers that getFMContentListPresenter reads. This factory, not
      // that method, is what the listener and the adapter receive.
      this.fMContentListPresenterProvider =
          FMContentListPresenter_Factory.create(
              provideFromIdProvider,
              fMContentListRefreshPresenterProvider,
              increaseRefCountUseCaseProvider,
              decreaseRefCountUseCaseProvider);
      // The ad-feedback listener gets the presenter factory field, so it has to be assigned after
      // that factory is created above.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(
              AdFeedBackListenerImpl_Factory.create(
                  provideContextProvider, (Provider) fMContentListPresenterProvider));
      this.actionHelperRelatedDataProvider =
          DoubleCheck.provider(
              ActionHelperRelatedData_Factory.create(
                  provideRefreshDataProvider,
                  provideContextProvider,
                  adFeedBackListenerImplProvider));
      this.advertisementReportProvider =
          DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter takes the action helper, the advertisement report and the presenter factory.
      // newsRecyclerViewV2Provider below takes this adapter provider.
      this.newRecyclerViewAdapterProvider =
          DoubleCheck.provider(
              NewRecyclerViewAdapter_Factory.create(
                  actionHelperRelatedDataProvider,
                  advertisementReportProvider,
                  (Provider) fMContentListPresenterProvider));
      // Layout manager, animator and decoration come from the NewsListDeclarations factories here.
      // BProfileVineComponentImpl uses the LayoutManagerProviders, ItemAnimatorProviders and
      // ItemDecorationProviders helpers instead.
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider =
          DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      this.newsRecyclerViewV2Provider =
          DoubleCheck.provider(
              NewsRecyclerViewV2_Factory.create(
                  provideContextProvider,
                  (Provider) newRecyclerViewAdapterProvider,
                  provideLayoutManagerProvider,
                  provideItemAnimatorProvider,
                  provideItemDecorationProvider));
    }

    /**
     * Sets the presenter, the adapter and the list view in that order. The presenter comes from
     * getFMContentListPresenter, and the other two come from their stored providers.
     */
    private FMContentListFragment injectFMContentListFragment(
        FMContentListFragment fMContentListFragment) {
      // This call to getFMContentListPresenter creates a new presenter object each time a fragment
      // is injected.
      FMContentListFragment_MembersInjector.injectPresenter(
          fMContentListFragment, getFMContentListPresenter());
      FMContentListFragment_MembersInjector.injectAdapter(
          fMContentListFragment, newRecyclerViewAdapterProvider.get());
      FMContentListFragment_MembersInjector.injectListView(
          fMContentListFragment, newsRecyclerViewV2Provider.get());
      return fMContentListFragment;
    }

    @Override
    public void inject(FMContentListFragment fMContentListFragment) {
      injectFMContentListFragment(fMContentListFragment);
    }

    private FMContentListComponentImpl(FMContentListModule fMContentListModule) {
      initialize(fMContentListModule);
    }
  }

  public final class FMCategoryComponentImpl implements FMCategoryComponent {
    private Provider<GetFMCategoryLocalDataSource> getFMCategoryLocalDataSourceProvider;

    private Provider<FMCategoryRepository> fMCategoryRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;

    private Provider<FMCategoryRefreshUseCase> fMCategoryRefreshUseCaseProvider;

    private Provider<FMCategoryRefreshPresenter> fMCategoryRefreshPresenterProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<Context> provideContextProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private FMCategoryPresenter_Factory fMCategoryPresenterProvider;

    private FMCategoryModule fMCategoryModule;

    private FMCategoryTransformerModule fMCategoryTransformerModule;

    private SchedulerModule schedulerModule;

    /**
     * This builds a new presenter on every call instead of going through
     * fMCategoryPresenterProvider. The fragment therefore never shares a presenter with the
     * adapter or the feedback listener, although all of them share the single refresh presenter.
     */
    private FMCategoryPresenter getFMCategoryPresenter() {
      return new FMCategoryPresenter(fMCategoryRefreshPresenterProvider.get());
    }

    /**
     * Order matters: each provider must be assigned before a later factory captures it, because
     * the factories hold the field value read at that moment. A field still null when captured
     * stays null in the factory even if it is assigned afterwards.
     */
    private void initialize(FMCategoryModule module) {
      this.getFMCategoryLocalDataSourceProvider = DoubleCheck.provider(GetFMCategoryLocalDataSource_Factory.create());
      // genericCardRepositoryHelperProvider comes from the enclosing component, so it must be set
      // there before this inner component is built.
      this.fMCategoryRepositoryProvider = DoubleCheck.provider(FMCategoryRepository_Factory.create(genericCardRepositoryHelperProvider, getFMCategoryLocalDataSourceProvider));
      // Each sub-component creates its own SchedulerModule, so the IO and UI schedulers are scoped
      // per component instance and not shared with the outer component.
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.provideIoScheduler(schedulerModule));
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.provideUiScheduler(schedulerModule));
      this.fMCategoryTransformerModule = new FMCategoryTransformerModule();
      // The refresh use case receives a Set of transformers that are applied to
      // AdCardListResponse<Card> streams. An empty set still satisfies the dependency.
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(FMCategoryTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(fMCategoryTransformerModule));
      this.fMCategoryRefreshUseCaseProvider = DoubleCheck.provider(FMCategoryRefreshUseCase_Factory.create(fMCategoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.fMCategoryRefreshPresenterProvider = DoubleCheck.provider(FMCategoryRefreshPresenter_Factory.create(fMCategoryRefreshUseCaseProvider));
      // d34.a runs on the passed module before any provider reads it, so providers built below
      // capture this field and not the raw argument.
      this.fMCategoryModule = Preconditions.checkNotNull(module);
      this.provideRefreshDataProvider = DoubleCheck.provider(FMCategoryModule_ProvideRefreshDataFactory.create(fMCategoryModule));
      this.provideContextProvider = DoubleCheck.provider(FMCategoryModule_ProvideContextFactory.create(fMCategoryModule));
      // A fresh FMCategoryPresenter_Factory is kept unwrapped by a34.a, so each get() builds a new
      // presenter rather than sharing one. The listener and the adapter each receive their own
      // presenter instance, distinct from the one the fragment gets.
      this.fMCategoryPresenterProvider = FMCategoryPresenter_Factory.create(fMCategoryRefreshPresenterProvider);
      // The raw (Provider) cast lets the presenter factory stand in for the listener's provider
      // parameter; the adapter's presenter parameter takes the same cast below, so changing either
      // parameter's type must be matched here.
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) fMCategoryPresenterProvider));
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) fMCategoryPresenterProvider));
      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The adapter provider is cast to a raw Provider to fit the list view factory's parameter type.
      // The list view takes the same scoped adapter instance that is injected into the fragment.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    @Override
    public void inject(FMCategoryFragment instance) {
      injectFMCategoryFragment(instance);
    }

    /**
     * Field injection follows this order: presenter first, then adapter, then list view. The
     * adapter and list view are single cached instances for the lifetime of this component, so
     * injecting a second fragment reuses them.
     */
    private FMCategoryFragment injectFMCategoryFragment(FMCategoryFragment instance) {
      FMCategoryFragment_MembersInjector.injectPresenter(instance, getFMCategoryPresenter());
      FMCategoryFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
      FMCategoryFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
      return instance;
    }

    /**
     * Private, so only the enclosing component can create it. The whole graph is wired in this
     * constructor before any inject call can run.
     */
    private FMCategoryComponentImpl(FMCategoryModule module) {
      initialize(module);
    }
  }

  /**
   * Builds the object graph for DiscoveryFragment. It reads discoveryRepositoryProvider from the
   * enclosing component, so that field must be set before an instance is constructed; otherwise
   * the use-case factories capture null.
   */
  public final class DiscoveryComponentImpl implements DiscoveryComponent {
    private DiscoveryModule discoveryModule;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<DiscoveryReadCacheUseCase> discoveryReadCacheUseCaseProvider;

    private Provider<DiscoveryRefreshUseCase> discoveryRefreshUseCaseProvider;

    private Provider<DiscoveryRefreshPresenter> discoveryRefreshPresenterProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<DiscoveryPresenter> discoveryPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * The order of assignments matters. Each factory captures the provider field as it stands when
     * create() runs, so a provider must be assigned before any later line passes it on. Moving a
     * line earlier than its inputs hands a null provider to the factory.
     */
    private void initialize(final DiscoveryModule discoveryModuleParam) {
      // This component gets its own SchedulerModule instance, separate from the one in
      // ThemeDiscoverListComponentImpl.
      this.schedulerModule = new SchedulerModule();

      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

      // The read-cache and refresh use cases share the same repository provider and the same pair
      // of scheduler providers.
      this.discoveryReadCacheUseCaseProvider = DoubleCheck.provider(DiscoveryReadCacheUseCase_Factory.create(discoveryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

      this.discoveryRefreshUseCaseProvider = DoubleCheck.provider(DiscoveryRefreshUseCase_Factory.create(discoveryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

      this.discoveryRefreshPresenterProvider = DoubleCheck.provider(DiscoveryRefreshPresenter_Factory.create(this.discoveryReadCacheUseCaseProvider, discoveryRefreshUseCaseProvider));

      // The module is null-checked here, before the DiscoveryModule_* factories below read the
      // discoveryModule field. Moving this after line 154 would pass a null module to the factory.
      this.discoveryModule = NonNullChecker.checkNotNull(discoveryModuleParam);

      this.provideChannelDataProvider = DoubleCheck.provider(DiscoveryModule_ProvideChannelDataFactory.create(discoveryModule));

      this.discoveryPresenterProvider = DoubleCheck.provider(DiscoveryPresenter_Factory.create(discoveryRefreshPresenterProvider, provideChannelDataProvider));

      this.provideContextProvider = DoubleCheck.provider(DiscoveryModule_ProvideContextFactory.create(discoveryModule));

      this.provideRefreshDataProvider = DoubleCheck.provider(DiscoveryModule_ProvideRefreshDataFactory.create(discoveryModule));

      // The raw Provider cast passes the presenter provider where the factory expects a
      // differently typed provider. The generics are not checked here, so a type mismatch would
      // only show at runtime when get() is called.
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) discoveryPresenterProvider));

      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));

      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());

      // The adapter reuses the same presenter provider as the feedback listener above, so both
      // receive whatever that provider returns.
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) discoveryPresenterProvider));

      // The layout manager and the item decoration both depend on the module's context provider.
      // The item animator needs no inputs.
      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());

      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

      // The list view takes the adapter provider through a raw cast, so it receives the adapter
      // instance the fragment also gets at line 182.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Fills the fragment's fields from the providers. Because the providers are wrapped in
     * DoubleCheck, repeated calls on one component hand out the same presenter, list view and
     * adapter.
     */
    private DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment instance) {
      DiscoveryFragment_MembersInjector.injectPresenter(instance, discoveryPresenterProvider.get());
      DiscoveryFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
      DiscoveryFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    @Override
    public void inject(DiscoveryFragment discoveryFragment) {
      injectDiscoveryFragment(discoveryFragment);
    }

    /**
     * Private, so instances are created only from inside the enclosing component. They can
     * therefore reach its providers.
     */
    private DiscoveryComponentImpl(DiscoveryModule discoveryModuleParam) {
      initialize(discoveryModuleParam);
    }

  }

  public final class FMStationComponentImpl implements FMStationComponent {
    private Provider<GetMyStationRemoteDataSource> getMyStationRemoteDataSourceProvider;

    private Provider<GetClassificationStationRemoteDataSource> getClassificationStationRemoteDataSourceProvider;

    private Provider<FMStationRepository> fMStationRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;

    private Provider<FMStationRefreshUseCase> fMStationRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<FMStationLoadMoreUseCase> fMStationLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<FMStationUpdateUseCase> fMStationUpdateUseCaseProvider;

    private Provider<FMStationRefreshPresenter> fMStationRefreshPresenterProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<Context> provideContextProvider;

    private Provider<GetStationsData> provideDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private FMStationPresenter_Factory fMStationPresenterProvider;

    private FMStationModule fMStationModule;

    private FMStationTransformerModule fMStationTransformerModule;

    private SchedulerModule schedulerModule;

    /**
     * Every call produces a new presenter built from the scoped providers. Its four dependencies
     * are shared, but the presenter object itself is not shared with the adapter or the listener.
     */
    private FMStationPresenter getFMStationPresenter() {
      return new FMStationPresenter(provideDataProvider.get(), fMStationRefreshPresenterProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get());
    }

    private void initialize(FMStationModule module) {
      // The module is set first here because provideDataProvider reads it at once. In the category
      // component, the module is only assigned once the use cases have been built, since nothing
      // before that point depends on it.
      this.fMStationModule = Preconditions.checkNotNull(module);
      this.provideDataProvider = DoubleCheck.provider(FMStationModule_ProvideDataFactory.create(fMStationModule));
      this.getMyStationRemoteDataSourceProvider = DoubleCheck.provider(GetMyStationRemoteDataSource_Factory.create());
      this.getClassificationStationRemoteDataSourceProvider = DoubleCheck.provider(GetClassificationStationRemoteDataSource_Factory.create());
      // The station repository merges the shared helper with two remote sources; for each
      // component instance it is a single cached instance that the refresh, load-more, update and
      // ref-count use cases share.
      this.fMStationRepositoryProvider = DoubleCheck.provider(FMStationRepository_Factory.create(genericCardRepositoryHelperProvider, getMyStationRemoteDataSourceProvider, getClassificationStationRemoteDataSourceProvider));
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.provideIoScheduler(schedulerModule));
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.provideUiScheduler(schedulerModule));
      this.fMStationTransformerModule = new FMStationTransformerModule();
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(FMStationTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(fMStationTransformerModule));
      this.fMStationRefreshUseCaseProvider = DoubleCheck.provider(FMStationRefreshUseCase_Factory.create(fMStationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(FMStationTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(fMStationTransformerModule));
      this.fMStationLoadMoreUseCaseProvider = DoubleCheck.provider(FMStationLoadMoreUseCase_Factory.create(fMStationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(FMStationTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(fMStationTransformerModule));
      this.fMStationUpdateUseCaseProvider = DoubleCheck.provider(FMStationUpdateUseCase_Factory.create(fMStationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      // The refresh presenter holds all three use cases, so refresh, load more and update each run
      // their own transformer set while going through the same repository and schedulers.
      this.fMStationRefreshPresenterProvider = DoubleCheck.provider(FMStationRefreshPresenter_Factory.create(fMStationRefreshUseCaseProvider, fMStationLoadMoreUseCaseProvider, fMStationUpdateUseCaseProvider));
      // The repository provider is passed through a raw (Provider) cast, so the ref-count use cases see
      // it as whatever repository type their factory declares.
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) fMStationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) fMStationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideRefreshDataProvider = DoubleCheck.provider(FMStationModule_ProvideRefreshDataFactory.create(fMStationModule));
      this.provideContextProvider = DoubleCheck.provider(FMStationModule_ProvideContextFactory.create(fMStationModule));
      // As in the category component, this presenter factory is not scoped. The listener and the
      // adapter each get a separate FMStationPresenter, yet all of them hold the same data,
      // refresh presenter and ref-count use cases.
      this.fMStationPresenterProvider = FMStationPresenter_Factory.create(provideDataProvider, fMStationRefreshPresenterProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) fMStationPresenterProvider));
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) fMStationPresenterProvider));
      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    @Override
    public void inject(FMStationFragment instance) {
      injectFMStationFragment(instance);
    }

    /**
     * Only the presenter is built fresh for each injection. The adapter and list view come from
     * scoped providers, so they are single cached instances per component.
     */
    private FMStationFragment injectFMStationFragment(FMStationFragment instance) {
      FMStationFragment_MembersInjector.injectPresenter(instance, getFMStationPresenter());
      FMStationFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
      FMStationFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
      return instance;
    }

    private FMStationComponentImpl(FMStationModule module) {
      initialize(module);
    }
  }

    /**
     * Wires the friend activity feed: like the grid component but backed by the others profile
     * repository, a linear layout, and extra tasks for the timeline count and following list.
     */
    public final class MyFriendActivitiesComponentImpl implements MyFriendActivitiesComponent {
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<IRefreshAdapter> bindAdapterProvider;

        private Provider<AccuseUserTask> getAccuseUserUseCaseProvider;

        private Provider<AdFeedBackListenerImpl> getAdFeedbackListenerImplProvider;

        private Provider<Context> getContextProvider;

        private Provider<CreateFollowingTask> getCreateFollowingUseCaseProvider;

        private Provider<DeleteFollowingTask> getDeleteFollowingUseCaseProvider;

        private Provider<FetchFollowingTask> getFetchFollowingTaskProvider;

        private Provider<FriendFeedTimeLineCountTask> getFriendFeedTimeLineCountTaskProvider;

        private Provider<BaseUseCase<FeedItem, FriendFeedRequest, FriendFeedResponse>> getLoadMoreUseCaseProvider;

        private Provider<PresenterParams> getProfileModuleDataProvider;

        private Provider<RefreshData> getRefreshDataProvider;

        private Provider<RefreshPresenter<FeedItem, FriendFeedRequest, FriendFeedResponse>> getRefreshPresenterProvider;

        private Provider<RefreshUseCase<FeedItem, FriendFeedRequest, FriendFeedResponse>> getRefreshUseCaseProvider;

        private ProfileFeedCommonModule.LinearLayoutManagerDeclaration linearLayoutManagerDeclaration;

        private MyFriendActivitiesModule myFriendActivitiesModule;

        private Provider<OthersProfileFeedRepository> othersProfileFeedRepositoryProvider;

        private FeedFragmentParams profileDataModule;

        private ProfileFeedAdapterFactory profileFeedAdapterProvider;

        private ProfileFeedCommonModule profileFeedCommonModule;

        private Provider<ProfileFeedRefreshListView> profileFeedRefreshListViewProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private SchedulerModule schedulerModule;

        /**
         * Unlike the grid component, the repository here takes no fragment params, so the
         * scheduler and use case providers can be built before the profile module data provider.
         */
        private void initialize(FeedFragmentParams feedFragmentParams) {
            this.myFriendActivitiesModule = new MyFriendActivitiesModule();
            this.othersProfileFeedRepositoryProvider = DoubleCheck.provider(OthersProfileFeedRepositoryFactory.create(OthersProfileFeedRepositoryModule.create()));
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(this.schedulerModule));
            this.getRefreshUseCaseProvider = DoubleCheck.provider(MyFriendRefreshUseCaseFactory.create(this.myFriendActivitiesModule, this.othersProfileFeedRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getLoadMoreUseCaseProvider = DoubleCheck.provider(LoadMoreUseCaseFactory.create(this.myFriendActivitiesModule, this.othersProfileFeedRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getRefreshPresenterProvider = DoubleCheck.provider(RefreshPresenterFactory.create(this.myFriendActivitiesModule, this.getRefreshUseCaseProvider, this.getLoadMoreUseCaseProvider));
            // Assigned before the fetch following task and refresh data providers, both of which
            // read it.
            this.getProfileModuleDataProvider = DoubleCheck.provider(ProfileModuleDataFactory.create(Preconditions.checkNotNull(feedFragmentParams)));
            this.profileDataModule = feedFragmentParams;
            this.profileFeedCommonModule = new ProfileFeedCommonModule();
            this.getAccuseUserUseCaseProvider = DoubleCheck.provider(AccuseUserUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getCreateFollowingUseCaseProvider = DoubleCheck.provider(FeedCreateFollowingUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getDeleteFollowingUseCaseProvider = DoubleCheck.provider(FeedDeleteFollowingUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getFriendFeedTimeLineCountTaskProvider = DoubleCheck.provider(FriendFeedTimeLineCountTaskFactory.create(this.myFriendActivitiesModule, this.othersProfileFeedRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            // This task takes the profile module data provider as input, so it depends on the
            // assignment made a few lines above.
            this.getFetchFollowingTaskProvider = DoubleCheck.provider(FetchFollowingTaskFactory.create(this.myFriendActivitiesModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.getProfileModuleDataProvider));
            this.getContextProvider = DoubleCheck.provider(ContextFactory.create(this.profileDataModule));
            this.getRefreshDataProvider = DoubleCheck.provider(RefreshDataFactory.create(this.profileDataModule, this.getProfileModuleDataProvider));
            this.getAdFeedbackListenerImplProvider = DoubleCheck.provider(AdFeedbackListenerFactory.create(this.profileFeedCommonModule, this.getContextProvider));
            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(this.getRefreshDataProvider, this.getContextProvider, this.getAdFeedbackListenerImplProvider));
            this.profileFeedAdapterProvider = ProfileFeedAdapterFactory.create(this.getContextProvider, this.actionHelperRelatedDataProvider);
            this.bindAdapterProvider = DoubleCheck.provider(this.profileFeedAdapterProvider);
            this.linearLayoutManagerDeclaration = new ProfileFeedCommonModule.LinearLayoutManagerDeclaration();
            // The linear declaration supplies both the layout manager and the item decoration for
            // this vertical list.
            this.provideLayoutManagerProvider = DoubleCheck.provider(LinearLayoutManagerFactory.create(this.linearLayoutManagerDeclaration, this.getContextProvider));
            this.provideItemDecorationProvider = DoubleCheck.provider(LinearItemDecorationFactory.create(this.linearLayoutManagerDeclaration));
            this.profileFeedRefreshListViewProvider = DoubleCheck.provider(ProfileFeedRefreshListViewFactory.create(this.getContextProvider, this.profileFeedAdapterProvider, this.bindAdapterProvider, this.provideLayoutManagerProvider, this.provideItemDecorationProvider));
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
   * Builds the object graph for ThemeDiscoverListFragment. It reads
   * genericCardRepositoryHelperProvider from the enclosing component, so that field must be set
   * before an instance is constructed.
   */
  public final class ThemeDiscoverListComponentImpl implements ThemeDiscoverListComponent {
    private ThemeDiscoverListModule themeDiscoverListModule;

    private Provider<GetThemeDiscoverListData> provideDataProvider;

    private Provider<ThemeDiscoverListItemRepository> themeDiscoverListItemRepositoryProvider;

    private Provider<ThemeDiscoverListRemoteDataSource> themeDiscoverListRemoteDataSourceProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>>> provideRefreshUseCaseTransformerProvider;

    private ThemeDiscoverListTransformerModule themeDiscoverListTransformerModule;

    private Provider<ThemeDiscoverListRefreshUseCase> themeDiscoverListRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<ThemeDiscoverListLoadMoreUseCase> themeDiscoverListLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<ThemeDiscoverListUpdateUseCase> themeDiscoverListUpdateUseCaseProvider;

    private Provider<ThemeDiscoverListRefreshPresenter> themeDiscoverListRefreshPresenterProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    /**
     * Typed as the concrete factory rather than a DoubleCheck-wrapped Provider, so each get() on
     * it builds a new presenter instead of returning a cached one.
     */
    private ThemeDiscoverListPresenter_Factory themeDiscoverListPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private void initialize(final ThemeDiscoverListModule themeDiscoverListModuleParam) {
      // The null check must run first, because lines 284, 316 and 318 read this field.
      this.themeDiscoverListModule = NonNullChecker.checkNotNull(themeDiscoverListModuleParam);

      this.provideDataProvider = DoubleCheck.provider(ThemeDiscoverListModule_ProvideDataFactory.create(themeDiscoverListModule));

      this.themeDiscoverListRemoteDataSourceProvider = DoubleCheck.provider(ThemeDiscoverListRemoteDataSource_Factory.create());

      // The repository combines the remote data source with the helper from the enclosing
      // component. The refresh, load-more, update and ref-count use cases below all share this one
      // repository provider.
      this.themeDiscoverListItemRepositoryProvider = DoubleCheck.provider(ThemeDiscoverListItemRepository_Factory.create(themeDiscoverListRemoteDataSourceProvider, genericCardRepositoryHelperProvider));

      this.schedulerModule = new SchedulerModule();

      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

      // The transformer module must exist before the three transformer providers below are created
      // from it. Each provider supplies a Set of transformers for its own use case.
      this.themeDiscoverListTransformerModule = new ThemeDiscoverListTransformerModule();

      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(ThemeDiscoverListTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(themeDiscoverListTransformerModule));

      this.themeDiscoverListRefreshUseCaseProvider = DoubleCheck.provider(ThemeDiscoverListRefreshUseCase_Factory.create(themeDiscoverListItemRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));

      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(ThemeDiscoverListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(themeDiscoverListTransformerModule));

      this.themeDiscoverListLoadMoreUseCaseProvider = DoubleCheck.provider(ThemeDiscoverListLoadMoreUseCase_Factory.create(themeDiscoverListItemRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));

      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(ThemeDiscoverListTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(themeDiscoverListTransformerModule));

      this.themeDiscoverListUpdateUseCaseProvider = DoubleCheck.provider(ThemeDiscoverListUpdateUseCase_Factory.create(themeDiscoverListItemRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));

      // Takes the refresh, load-more and update use cases, so all three must be assigned above
      // this line.
      this.themeDiscoverListRefreshPresenterProvider = DoubleCheck.provider(ThemeDiscoverListRefreshPresenter_Factory.create(themeDiscoverListRefreshUseCaseProvider, themeDiscoverListLoadMoreUseCaseProvider, themeDiscoverListUpdateUseCaseProvider));

      // The repository provider is passed through a raw cast into the ref-count use cases, so its
      // type is not checked by the compiler at this point.
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) themeDiscoverListItemRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) themeDiscoverListItemRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

      this.provideRefreshDataProvider = DoubleCheck.provider(ThemeDiscoverListModule_ProvideRefreshDataFactory.create(themeDiscoverListModule));

      this.provideContextProvider = DoubleCheck.provider(ThemeDiscoverListModule_ProvideContextFactory.create(themeDiscoverListModule));

      // Not wrapped in DoubleCheck.provider, unlike the other bindings. The feedback listener at
      // line 322 and the adapter at line 328 receive this uncached factory.
      this.themeDiscoverListPresenterProvider = ThemeDiscoverListPresenter_Factory.create(provideDataProvider, themeDiscoverListRefreshPresenterProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);

      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) themeDiscoverListPresenterProvider));

      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));

      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());

      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) themeDiscoverListPresenterProvider));

      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());

      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Constructs a new presenter on every call from the cached inputs. The injected presenter is
     * therefore a separate object from any presenter obtained through
     * themeDiscoverListPresenterProvider.
     */
    private ThemeDiscoverListPresenter getThemeDiscoverListPresenter() {
      return new ThemeDiscoverListPresenter(provideDataProvider.get(), themeDiscoverListRefreshPresenterProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get());
    }

    /**
     * Presenter first, then adapter, then list view. The adapter and list view come from cached
     * providers, so repeated injections on one component share them.
     */
    private ThemeDiscoverListFragment injectThemeDiscoverListFragment(ThemeDiscoverListFragment instance) {
      ThemeDiscoverListFragment_MembersInjector.injectPresenter(instance, getThemeDiscoverListPresenter());
      ThemeDiscoverListFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
      ThemeDiscoverListFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
      return instance;
    }

    @Override
    public void inject(ThemeDiscoverListFragment themeDiscoverListFragment) {
      injectThemeDiscoverListFragment(themeDiscoverListFragment);
    }

    /**
     * Private, so instances are created only from inside the enclosing component.
     */
    private ThemeDiscoverListComponentImpl(ThemeDiscoverListModule themeDiscoverListModuleParam) {
      initialize(themeDiscoverListModuleParam);
    }

  }

    public final class VideoGridProfileFeedComponentImpl implements VideoGridProfileFeedComponent {
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<IRefreshAdapter> bindAdapterProvider;

        private Provider<CProfileFeedPresenter> cProfileFeedPresenterProvider;

        private Provider<AccuseUserTask> getAccuseUserUseCaseProvider;

        private Provider<AdFeedBackListenerImpl> getAdFeedbackListenerImplProvider;

        private Provider<Context> getContextProvider;

        private Provider<CreateFollowingTask> getCreateFollowingUseCaseProvider;

        private Provider<DeleteFollowingTask> getDeleteFollowingUseCaseProvider;

        private Provider<BaseUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> getLoadMoreUseCaseProvider;

        private Provider<PresenterParams> getProfileModuleDataProvider;

        private Provider<String> getProfileTabProvider;

        private Provider<RefreshData> getRefreshDataProvider;

        private Provider<RefreshPresenter<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> getRefreshPresenterProvider;

        private Provider<RefreshUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> getRefreshUseCaseProvider;

        private ProfileFeedCommonModule.GridLayoutManagerDeclaration gridLayoutManagerDeclaration;

        private FeedFragmentParams profileDataModule;

        private ProfileFeedAdapterFactory profileFeedAdapterProvider;

        private ProfileFeedCommonModule profileFeedCommonModule;

        private Provider<ProfileFeedRefreshListView> profileFeedRefreshListViewProvider;

        private ProfileVineFeedModule profileVineFeedModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<MyProfileRepository> provideMyProfileRepositoryProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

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
            this.getProfileModuleDataProvider = DoubleCheck.provider(ProfileModuleDataFactory.create(Preconditions.checkNotNull(feedFragmentParams)));
            this.profileDataModule = feedFragmentParams;
            // Uses the outer component's vine repository provider, so this subcomponent shares
            // that provider with every other component created from the same DaggerUserComponent.
            this.provideMyProfileRepositoryProvider = DoubleCheck.provider(VineProfileRepositoryFactory.create(this.profileVineFeedModule, this.getProfileModuleDataProvider, DaggerUserComponent.this.vineProfileRepositoryFactoryProvider));
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(this.schedulerModule));
            this.getRefreshUseCaseProvider = DoubleCheck.provider(VineRefreshUseCaseFactory.create(this.profileVineFeedModule, this.provideMyProfileRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getLoadMoreUseCaseProvider = DoubleCheck.provider(VineLoadMoreUseCaseFactory.create(this.profileVineFeedModule, this.provideMyProfileRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getRefreshPresenterProvider = DoubleCheck.provider(VineRefreshPresenterFactory.create(this.profileVineFeedModule, this.getRefreshUseCaseProvider, this.getLoadMoreUseCaseProvider));
            // The tab string comes from the same params object stored as profileDataModule one
            // step earlier, so that assignment must stay above this line.
            this.getProfileTabProvider = DoubleCheck.provider(ProfileTabFactory.create(this.profileDataModule));
            this.profileFeedCommonModule = new ProfileFeedCommonModule();
            this.getAccuseUserUseCaseProvider = DoubleCheck.provider(AccuseUserUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getCreateFollowingUseCaseProvider = DoubleCheck.provider(FeedCreateFollowingUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getDeleteFollowingUseCaseProvider = DoubleCheck.provider(FeedDeleteFollowingUseCaseFactory.create(this.profileFeedCommonModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            // The presenter is created from the refresh presenter, profile data, tab and the three
            // user action tasks; all six must be assigned above this line.
            this.cProfileFeedPresenterProvider = DoubleCheck.provider(CProfileFeedPresenterFactory.create(this.getRefreshPresenterProvider, this.getProfileModuleDataProvider, this.getProfileTabProvider, this.getAccuseUserUseCaseProvider, this.getCreateFollowingUseCaseProvider, this.getDeleteFollowingUseCaseProvider));
            this.getContextProvider = DoubleCheck.provider(ContextFactory.create(this.profileDataModule));
            this.getRefreshDataProvider = DoubleCheck.provider(RefreshDataFactory.create(this.profileDataModule, this.getProfileModuleDataProvider));
            this.getAdFeedbackListenerImplProvider = DoubleCheck.provider(AdFeedbackListenerFactory.create(this.profileFeedCommonModule, this.getContextProvider));
            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(this.getRefreshDataProvider, this.getContextProvider, this.getAdFeedbackListenerImplProvider));
            this.profileFeedAdapterProvider = ProfileFeedAdapterFactory.create(this.getContextProvider, this.actionHelperRelatedDataProvider);
            // The adapter is wrapped once here and stored separately from the unwrapped factory;
            // both are handed to the list view factory, so the list view sees the wrapped and the
            // unwrapped provider side by side.
            this.bindAdapterProvider = DoubleCheck.provider(this.profileFeedAdapterProvider);
            // The grid declaration supplies both the layout manager and the item decoration, which
            // keeps the two consistent for the grid layout.
            this.gridLayoutManagerDeclaration = new ProfileFeedCommonModule.GridLayoutManagerDeclaration();
            this.provideLayoutManagerProvider = DoubleCheck.provider(GridLayoutManagerFactory.create(this.gridLayoutManagerDeclaration, this.getContextProvider));
            this.provideItemDecorationProvider = DoubleCheck.provider(GridItemDecorationFactory.create(this.gridLayoutManagerDeclaration));
            // Built last because it depends on the context, both adapter providers, the layout
            // manager and the item decoration, all of which must already be assigned.
            this.profileFeedRefreshListViewProvider = DoubleCheck.provider(ProfileFeedRefreshListViewFactory.create(this.getContextProvider, this.profileFeedAdapterProvider, this.bindAdapterProvider, this.provideLayoutManagerProvider, this.provideItemDecorationProvider));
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

    /**
     * Wires the profile page presenter; it uses the fragment-independent MyProfileRepository and
     * takes no params, so one configuration serves the header, the activity and the fragment.
     */
    public final class ProfilePageComponentImpl implements ProfilePageComponent {
        private Provider<AccuseUserTask> getAccuseUserUseCaseProvider;

        private Provider<AddUserToBlackListUseCase> getAddUserToBlackListUseCaseProvider;

        private Provider<CreateFollowingTask> getCreateFollowingUseCaseProvider;

        private Provider<DeleteFollowingTask> getDeleteFollowingUseCaseProvider;

        private Provider<FollowingStatusUseCase> getGetFollowingStatusUseCaseProvider;

        private Provider<RecommendedWemediaTask> getRecommendedWemediaTaskProvider;

        private Provider<RemoveUserFromBlackListUseCase> getRemoveUserFromBlackListUseCaseProvider;

        private Provider<UserInfoUseCase> getUserInfoUseCaseProvider;

        private Provider<MyProfileRepository> myProfileRepositoryProvider;

        private ProfilePageModule profilePageModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private SchedulerModule schedulerModule;

        /**
         * Schedulers are created before every use case, since each use case factory takes both the
         * io and ui scheduler providers.
         */
        private void initialize() {
            this.profilePageModule = new ProfilePageModule();
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(this.schedulerModule));
            this.getAccuseUserUseCaseProvider = DoubleCheck.provider(ProfileAccuseUserUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getCreateFollowingUseCaseProvider = DoubleCheck.provider(ProfileCreateFollowingUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getDeleteFollowingUseCaseProvider = DoubleCheck.provider(ProfileDeleteFollowingUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getGetFollowingStatusUseCaseProvider = DoubleCheck.provider(ProfileGetFollowingStatusUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getAddUserToBlackListUseCaseProvider = DoubleCheck.provider(AddToBlackListUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getRemoveUserFromBlackListUseCaseProvider = DoubleCheck.provider(ProfileRemoveFromBlackListUseCaseFactory.create(this.profilePageModule, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            // The repository is created just before the two tasks that read from it; the other use
            // cases here do not depend on it.
            this.myProfileRepositoryProvider = DoubleCheck.provider(MyProfileRepositoryFactory.create(MyProfileRepositoryModule.create()));
            this.getUserInfoUseCaseProvider = DoubleCheck.provider(UserInfoUseCaseFactory.create(this.profilePageModule, this.myProfileRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.getRecommendedWemediaTaskProvider = DoubleCheck.provider(RecommendedWemediaTaskFactory.create(this.profilePageModule, this.myProfileRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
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

    public final class VineProfileComponentImpl implements VineProfileComponent {

        private Provider<VineProfileDataSource> provideVineProfileRepositoryProvider;
        private VineProfileModule vineProfileModule;

        private SchedulerModule schedulerModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<RefreshUseCase<Card, BaseRequest, ProfileResponse>> provideRefreshUseCaseProvider;

        private Provider<VineContract.Presenter> createPresenterProvider;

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
            VideoImmersionFragment_MembersInjector.injectPresenter(videoImmersionFragment, createPresenterProvider.get());
            return videoImmersionFragment;
        }

        @Override
        public void inject(VideoImmersionFragment fragment) {
            injectVideoImmersionFragment(fragment);
        }
    }

    public final class VineSingleAdComponentImpl implements VineSingleAdComponent {

        private Provider<VineContract.Presenter> createPresenterProvider;

        private Provider<RefreshUseCase<Card, RefreshRequest, AdCardListResponse<Card>>>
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
            VideoImmersionFragment_MembersInjector.injectPresenter(videoImmersionFragment, createPresenterProvider.get());
            return videoImmersionFragment;
        }

        @Override
        public void inject(VideoImmersionFragment fragment) {
            injectVideoImmersionFragment(fragment);
        }
    }

  /**
   * Single-item variant of the direct wiring. It reuses VineDirectRepositoryFactory and
   * VineDirectRequest but builds no load-more use case.
   */
  public final class VineSingleComponentImpl implements VineSingleComponent {
    private SchedulerModule schedulerModule;

    private VineSingleModule vineSingleModule;

    private Provider<VineDirectRepository> vineDirectRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<RefreshUseCase<Card, RefreshRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

    private Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

    private Provider<VineContract.Presenter> createPresenterProvider;

    /**
     * Same ordering constraints as the direct component: repository, then schedulers, then use
     * cases, then presenter.
     */
    private void initialize(final VineSingleModule module) {
      this.vineSingleModule = Preconditions.checkNotNull(module);
      this.vineDirectRepositoryProvider = DoubleCheck.provider(VineDirectRepositoryFactory.create(genericCardRepositoryHelperProvider));
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = DoubleCheck.provider(VineSingleRefreshUseCaseFactory.create(vineSingleModule, vineDirectRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideIncreaseRefCountUseCaseProvider = DoubleCheck.provider(VineSingleIncreaseRefCountUseCaseFactory.create(vineSingleModule, vineDirectRepositoryProvider, provideUiSchedulerProvider));
      this.provideDecreaseRefCountUseCaseProvider = DoubleCheck.provider(VineSingleDecreaseRefCountUseCaseFactory.create(vineSingleModule, vineDirectRepositoryProvider, provideUiSchedulerProvider));
      this.provideUpdateUseCaseProvider = DoubleCheck.provider(VineSingleUpdateUseCaseFactory.create(vineSingleModule, vineDirectRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // The presenter factory takes four use cases here, with no load-more argument, so its
      // parameter list differs from the direct variant.
      this.createPresenterProvider = DoubleCheck.provider(VineSinglePresenterFactory.create(vineSingleModule, provideRefreshUseCaseProvider, provideIncreaseRefCountUseCaseProvider, provideDecreaseRefCountUseCaseProvider, provideUpdateUseCaseProvider));
    }

    private VideoImmersionFragment injectVideoImmersionFragment(VideoImmersionFragment instance) {
      VideoImmersionFragment_MembersInjector.injectPresenter(instance, createPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VideoImmersionFragment fragment) {
      injectVideoImmersionFragment(fragment);
    }

    private VineSingleComponentImpl(VineSingleModule vineSingleModule) {
      initialize(vineSingleModule);
    }
  }

    public final class VineTopicComponentImpl implements VineTopicComponent {

        private Provider<VineContract.Presenter> createPresenterProvider;

        private Provider<RefreshUseCase<Card, TopicRequest, TopicResponse>>
                provideRefreshUseCaseProvider;

        private Provider<BaseUseCase<Card, TopicRequest, TopicResponse>>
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
            VideoImmersionFragment_MembersInjector.injectPresenter(videoImmersionFragment, createPresenterProvider.get());
            return videoImmersionFragment;
        }

        @Override
        public void inject(VideoImmersionFragment fragment) {
            injectVideoImmersionFragment(fragment);
        }
    }

    public final class VineActionComponentImpl implements VineActionComponent {

        private Provider<VineContract.Presenter> createPresenterProvider;

        /**
         * Holds the VineActionModule despite its field name. All factory calls below pass this
         * field.
         */
        private VineActionModule vineTemplateModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<RefreshUseCase<Card, ListRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;

        private Provider<BaseUseCase<Card, ListRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;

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
            VideoImmersionFragment_MembersInjector.injectPresenter(videoImmersionFragment, createPresenterProvider.get());
            return videoImmersionFragment;
        }

        @Override
        public void inject(VideoImmersionFragment fragment) {
            injectVideoImmersionFragment(fragment);
        }
    }

    public final class NewsRelatedComponentImpl implements NewsRelatedComponent {

        private NewsRelatedModule newsRelatedModule;

        private Provider<GetListUseCase<Card, RelatedRequest, RelatedResponse>>
                provideGetListUseCaseProvider;

        private Provider<RefreshUseCase<Card, RelatedRequest, RelatedResponse>>
                provideRefreshUseCaseProvider;

        private Provider<BaseUseCase<Card, RelatedRequest, RelatedResponse>>
                provideLoadMoreUseCaseProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private Provider<NewsRelatedContract.Presenter> createPresenterProvider;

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
                                    (Provider) DaggerUserComponent.this.newsRelatedRepositoryProvider,
                                    this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            DecreaseRefCountUseCase_Factory.create(
                                    (Provider) DaggerUserComponent.this.newsRelatedRepositoryProvider,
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

  /**
   * Builds the presenter for VideoImmerseActivity on a channel request. Refresh and load-more read
   * from the channel list repository, while ref counting and list updates go through the separate
   * VideoImmerseListRepository, so the presenter works against two repositories.
   */
  public final class VideoImmerseChannelComponentImpl implements VideoImmerseChannelComponent {
    private SchedulerModule schedulerModule;

    private VideoImmerseChannelModule videoImmerseChannelModule;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<RefreshUseCase<Card, ChannelRequest, ChannelResponse>> provideRefreshUseCaseProvider;

    private Provider<BaseUseCase<Card, ChannelRequest, ChannelResponse>> provideLoadMoreUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> fetchUpdatedListUseCaseWrapperForUpdatableCardListRepositoryProvider;

    private Provider<VideoImmerseContract.Presenter> createPresenterProvider;

    /**
     * The order of assignments is the dependency order. Each factory is handed the current value
     * of the provider fields it depends on, so moving a line above the one that assigns its input
     * passes null instead of a provider.
     */
    private void initialize(final VideoImmerseChannelModule module) {
      this.videoImmerseChannelModule = Preconditions.checkNotNull(module);
      // schedulerModule is assigned inside this call and read on the next line, so the UI
      // scheduler line must stay below this one. Each component creates its own SchedulerModule,
      // and none is shared with the root or the other components.
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = DoubleCheck.provider(VideoImmerseChannelRefreshUseCaseFactory.create(videoImmerseChannelModule, videoImmerseChannelListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideLoadMoreUseCaseProvider = DoubleCheck.provider(VideoImmerseChannelLoadMoreUseCaseFactory.create(videoImmerseChannelModule, videoImmerseChannelListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // These three use cases are built by their own factories from the list repository with both
      // IO and UI schedulers. The other components build ref counting through module-specific
      // factories that take only the UI scheduler.
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.fetchUpdatedListUseCaseWrapperForUpdatableCardListRepositoryProvider = DoubleCheck.provider(FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository_Factory.create((Provider) videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // The presenter is the last to be wired because it takes all five use-case providers; any
      // use case added later has to be assigned above this line.
      this.createPresenterProvider = DoubleCheck.provider(VideoImmerseChannelPresenterFactory.create(videoImmerseChannelModule, provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, fetchUpdatedListUseCaseWrapperForUpdatableCardListRepositoryProvider));
    }

    /**
     * The presenter is fetched from its provider on each injection rather than once at
     * construction, so every inject call asks the provider again.
     */
    private VideoImmerseActivity injectVideoImmerseActivity(VideoImmerseActivity instance) {
      VideoImmerseActivityMembersInjector.injectPresenter(instance, createPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VideoImmerseActivity activity) {
      injectVideoImmerseActivity(activity);
    }

    /**
     * Private, so only the enclosing root component can construct it, and it needs the root's
     * repository providers already in place.
     */
    private VideoImmerseChannelComponentImpl(VideoImmerseChannelModule videoImmerseChannelModule) {
      initialize(videoImmerseChannelModule);
    }
  }

  /**
   * Same wiring as the channel variant, but every use case, including ref counting and update, is
   * built on VideoImmerseListRepository with an ad-aware card list response.
   */
  public final class VideoImmerseComponentImpl implements VideoImmerseComponent {
    private SchedulerModule schedulerModule;

    private VideoImmerseModule videoImmerseModule;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<RefreshUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;

    private Provider<BaseUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

    private Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

    private Provider<VideoImmerseContract.Presenter> createPresenterProvider;

    /**
     * Same ordering rule as the other initializers: schedulerModule is set inline while the IO
     * scheduler provider is created and must exist before the UI scheduler line.
     */
    private void initialize(final VideoImmerseModule module) {
      this.videoImmerseModule = Preconditions.checkNotNull(module);
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = DoubleCheck.provider(VideoImmerseRefreshUseCaseFactory.create(videoImmerseModule, videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideLoadMoreUseCaseProvider = DoubleCheck.provider(VideoImmerseLoadMoreUseCaseFactory.create(videoImmerseModule, videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // Ref-count use cases here receive only the UI scheduler; refresh, load-more and update
      // receive both.
      this.provideIncreaseRefCountUseCaseProvider = DoubleCheck.provider(VideoImmerseIncreaseRefCountUseCaseFactory.create(videoImmerseModule, videoImmerseListRepositoryProvider, provideUiSchedulerProvider));
      this.provideDecreaseRefCountUseCaseProvider = DoubleCheck.provider(VideoImmerseDecreaseRefCountUseCaseFactory.create(videoImmerseModule, videoImmerseListRepositoryProvider, provideUiSchedulerProvider));
      this.provideUpdateUseCaseProvider = DoubleCheck.provider(VideoImmerseUpdateUseCaseFactory.create(videoImmerseModule, videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.createPresenterProvider = DoubleCheck.provider(VideoImmersePresenterFactory.create(videoImmerseModule, provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider, provideIncreaseRefCountUseCaseProvider, provideDecreaseRefCountUseCaseProvider, provideUpdateUseCaseProvider));
    }

    /**
     * Calls createPresenterProvider.get(). The field has to be set before inject runs, or this
     * line throws a NullPointerException.
     */
    private VideoImmerseActivity injectVideoImmerseActivity(VideoImmerseActivity instance) {
        PresenterInjector.injectPresenter(instance, createPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(VideoImmerseActivity videoImmerseActivity) {
        injectVideoImmerseActivity(videoImmerseActivity);
    }

    private VideoImmerseComponentImpl(VideoImmerseModule videoImmerseModuleParam) {
        initialize(videoImmerseModuleParam);
    }
  }

  /**
   * Wires the vine presenter for VideoImmersionFragment around a VineDirectRepository built from
   * the root's shared GenericCardRepositoryHelper provider.
   */
  public final class VineDirectComponentImpl implements VineDirectComponent {
    private SchedulerModule schedulerModule;

    private VineDirectModule vineDirectModule;

    private Provider<VineDirectRepository> vineDirectRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<RefreshUseCase<Card, VideoListRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;

    private Provider<BaseUseCase<Card, VideoListRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

    private Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

    private Provider<VineContract.Presenter> createPresenterProvider;

    /**
     * The repository provider is created first because every use-case factory below takes it.
     */
    private void initialize(final VineDirectModule module) {
      this.vineDirectModule = Preconditions.checkNotNull(module);
      // This component creates its own repository provider, separate from the one
      // VineSingleComponentImpl creates from the same helper.
      this.vineDirectRepositoryProvider = DoubleCheck.provider(VineDirectRepositoryFactory.create(genericCardRepositoryHelperProvider));
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = DoubleCheck.provider(VineDirectRefreshUseCaseFactory.create(vineDirectModule, vineDirectRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideLoadMoreUseCaseProvider = DoubleCheck.provider(VineDirectLoadMoreUseCaseFactory.create(vineDirectModule, vineDirectRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideIncreaseRefCountUseCaseProvider = DoubleCheck.provider(VineDirectIncreaseRefCountUseCaseFactory.create(vineDirectModule, vineDirectRepositoryProvider, provideUiSchedulerProvider));
      this.provideDecreaseRefCountUseCaseProvider = DoubleCheck.provider(VineDirectDecreaseRefCountUseCaseFactory.create(vineDirectModule, vineDirectRepositoryProvider, provideUiSchedulerProvider));
      this.provideUpdateUseCaseProvider = DoubleCheck.provider(VineDirectUpdateUseCaseFactory.create(vineDirectModule, vineDirectRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.createPresenterProvider = DoubleCheck.provider(VineDirectPresenterFactory.create(vineDirectModule, provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider, provideIncreaseRefCountUseCaseProvider, provideDecreaseRefCountUseCaseProvider, provideUpdateUseCaseProvider));
    }

    /**
     * Injects the fragment's presenter; the same fragment type is also injected by the single,
     * channel and video collection components, so the component chosen decides which presenter
     * wiring it gets.
     */
    private VideoImmersionFragment injectVideoImmersionFragment(VideoImmersionFragment instance) {
      VideoImmersionFragment_MembersInjector.injectPresenter(instance, createPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VideoImmersionFragment fragment) {
      injectVideoImmersionFragment(fragment);
    }

    private VineDirectComponentImpl(VineDirectModule vineDirectModule) {
      initialize(vineDirectModule);
    }
  }

  /**
   * Channel-backed vine wiring. The card list comes from a NormalChannelRepository built for this
   * component, with a read-cache use case in addition to refresh and load-more.
   */
  public final class VineChannelComponentImpl implements VineChannelComponent {
    private SchedulerModule schedulerModule;

    private VineChannelModule vineChannelModule;

    private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<RefreshUseCase<Card, NormalChannelRequest, ChannelResponse>> provideRefreshUseCaseProvider;

    private Provider<BaseUseCase<Card, NormalChannelRequest, ChannelResponse>> provideLoadMoreUseCaseProvider;

    private Provider<ReadCacheUseCase<Card>> provideReadCacheUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

    private Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

    private Provider<VineContract.Presenter> createPresenterProvider;

    /**
     * The repository helper is made from this component's module, not taken from the root's
     * genericCardRepositoryHelperProvider, and it must be assigned before the repository that
     * consumes it.
     */
    private void initialize(final VineChannelModule module) {
      this.vineChannelModule = Preconditions.checkNotNull(module);
      this.provideGenericRepositoryHelperProvider = DoubleCheck.provider(VineChannelRepositoryHelperFactory.create(vineChannelModule));
      // The local, remote and offline data sources and the repository factory come from the root
      // component, so they must be set there before this component is constructed.
      this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(VineChannelNormalChannelRepositoryFactory.create(vineChannelModule, normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider, normalChannelRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider, provideGenericRepositoryHelperProvider));
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = DoubleCheck.provider(VineChannelRefreshUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideLoadMoreUseCaseProvider = DoubleCheck.provider(VineChannelLoadMoreUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // Reading the cache runs on the same repository and schedulers as refresh, so cached and
      // fetched cards come from one repository instance per provider.
      this.provideReadCacheUseCaseProvider = DoubleCheck.provider(VineChannelReadCacheUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideIncreaseRefCountUseCaseProvider = DoubleCheck.provider(VineChannelIncreaseRefCountUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideDecreaseRefCountUseCaseProvider = DoubleCheck.provider(VineChannelDecreaseRefCountUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideUpdateUseCaseProvider = DoubleCheck.provider(VineChannelUpdateUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // Seven arguments in a fixed positional order; swapping two providers of the same type, such
      // as the increase and decrease ref-count ones, would still compile but wire them the wrong
      // way round.
      this.createPresenterProvider = DoubleCheck.provider(VineChannelPresenterFactory.create(vineChannelModule, provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider, provideReadCacheUseCaseProvider, provideIncreaseRefCountUseCaseProvider, provideDecreaseRefCountUseCaseProvider, provideUpdateUseCaseProvider));
    }

    private VideoImmersionFragment injectVideoImmersionFragment(VideoImmersionFragment instance) {
      VideoImmersionFragment_MembersInjector.injectPresenter(instance, createPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VideoImmersionFragment fragment) {
      injectVideoImmersionFragment(fragment);
    }

    private VineChannelComponentImpl(VineChannelModule vineChannelModule) {
      initialize(vineChannelModule);
    }
  }

  /**
   * Video collection variant of the channel wiring, identical in shape but built from
   * VineVideoCollectionModule and its own factories.
   */
  public final class VineVideoCollectionComponentImpl implements VineVideoCollectionComponent {
    private SchedulerModule schedulerModule;

    private VineVideoCollectionModule vineVideoCollectionModule;

    private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<RefreshUseCase<Card, NormalChannelRequest, ChannelResponse>> provideRefreshUseCaseProvider;

    private Provider<BaseUseCase<Card, NormalChannelRequest, ChannelResponse>> provideLoadMoreUseCaseProvider;

    private Provider<ReadCacheUseCase<Card>> provideReadCacheUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

    private Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

    private Provider<VineContract.Presenter> createPresenterProvider;

    /**
     * As in the channel component, the module-made helper and the repository must precede every
     * use case, and schedulerModule must be set before the UI scheduler line.
     */
    private void initialize(final VineVideoCollectionModule module) {
      this.vineVideoCollectionModule = Preconditions.checkNotNull(module);
      this.provideGenericRepositoryHelperProvider = DoubleCheck.provider(VineVideoCollectionRepositoryHelperFactory.create(vineVideoCollectionModule));
      this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(VineVideoCollectionNormalChannelRepositoryFactory.create(vineVideoCollectionModule, normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider, normalChannelRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider, provideGenericRepositoryHelperProvider));
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = DoubleCheck.provider(VineVideoCollectionRefreshUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideLoadMoreUseCaseProvider = DoubleCheck.provider(VineVideoCollectionLoadMoreUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReadCacheUseCaseProvider = DoubleCheck.provider(VineVideoCollectionReadCacheUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideIncreaseRefCountUseCaseProvider = DoubleCheck.provider(VineVideoCollectionIncreaseRefCountUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideDecreaseRefCountUseCaseProvider = DoubleCheck.provider(VineVideoCollectionDecreaseRefCountUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideUpdateUseCaseProvider = DoubleCheck.provider(VineVideoCollectionUpdateUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // Positional order here must match the channel variant's presenter factory: refresh,
      // load-more, read-cache, increase, decrease, update.
      this.createPresenterProvider = DoubleCheck.provider(VineVideoCollectionPresenterFactory.create(vineVideoCollectionModule, provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider, provideReadCacheUseCaseProvider, provideIncreaseRefCountUseCaseProvider, provideDecreaseRefCountUseCaseProvider, provideUpdateUseCaseProvider));
    }

    private VideoImmersionFragment injectVideoImmersionFragment(VideoImmersionFragment instance) {
      VideoImmersionFragment_MembersInjector.injectPresenter(instance, createPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VideoImmersionFragment fragment) {
      injectVideoImmersionFragment(fragment);
    }

    private VineVideoCollectionComponentImpl(VineVideoCollectionModule vineVideoCollectionModule) {
      initialize(vineVideoCollectionModule);
    }
  }

    /**
     * Component for TestingOppoListFragment. Unlike the other two list components, it builds its
     * repository bindings from TestingOppoListRepository_Factory and never touches the root's
     * repository fields.
     */
    public final class TestOppoComponentImpl implements TestOppoComponent {
        /**
         * This field keeps the bare factory type because it is the one presenter binding that is
         * not passed through a34.a.
         */
        private TestOppoListPresenter_Factory testOppoListPresenterProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private Provider<ReadCardCacheUseCase> readCardCacheUseCaseProvider;
        private Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;
        private Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshPresenterProvider;
        private Provider<Context> provideContextProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private SchedulerModule schedulerModule;
        private TestOppoModule testOppoModule;

        /**
         * Builds a new TestOppoListPresenter with `new` on every call. The fragment's presenter is
         * therefore a different object from whatever the adapter and feedback listener obtain
         * through testOppoListPresenterProvider, although all of them share the same
         * RefreshPresenter binding.
         */
        private TestOppoListPresenter getTestOppoListPresenter() {
            return new TestOppoListPresenter(provideRefreshPresenterProvider.get());
        }

        /**
         * Each provider is handed to the next factory as the field's value at that moment. The
         * assignments must stay in dependency order, since moving one below its first use passes
         * null into that factory.
         */
        private void initialize(final TestOppoModule testOppoModuleParam) {
            // A null module fails here, when the component is constructed, instead of later at the
            // first provider lookup.
            this.testOppoModule = NonNullChecker.checkNotNull(testOppoModuleParam);

            // Each component creates its own SchedulerModule, so scheduler bindings are not shared
            // between components.
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(TestOppoModule_ProvideReadCacheUseCaseTransformerFactory.create(testOppoModule));

            // The repository factory is created inline and cast to the raw Provider type to fit the
            // parameter. The refresh and load-more use cases below each call create() separately,
            // so these three do not hold a single shared provider object.
            this.readCardCacheUseCaseProvider = DoubleCheck.provider(ReadCardCacheUseCase_Factory.create((Provider) TestingOppoListRepository_Factory.create(), provideIoSchedulerProvider,
                    provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));

            this.provideRefreshUseCaseProvider = DoubleCheck.provider(TestOppoModule_ProvideRefreshUseCaseFactory.create(testOppoModule, TestingOppoListRepository_Factory.create(),
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.provideLoadMoreUseCaseProvider = DoubleCheck.provider(TestOppoModule_ProvideLoadMoreUseCaseFactory.create(testOppoModule, TestingOppoListRepository_Factory.create(),
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            // Needs the cache, refresh and load-more bindings, so it must come after all three.
            this.provideRefreshPresenterProvider = DoubleCheck.provider(TestOppoModule_ProvideRefreshPresenterFactory.create(testOppoModule, readCardCacheUseCaseProvider,
                    provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider));

            // This is the only presenter binding left unwrapped by a34.a, unlike the Ad and
            // news-list components.
            this.testOppoListPresenterProvider = TestOppoListPresenter_Factory.create(provideRefreshPresenterProvider);

            this.provideContextProvider = DoubleCheck.provider(TestOppoModule_ProvideContextFactory.create(testOppoModule));

            this.provideRefreshDataProvider = DoubleCheck.provider(TestOppoModule_ProvideRefreshDataFactory.create(testOppoModule));

            // The raw cast lets the concrete presenter factory stand in where the listener factory
            // expects its own provider type.
            this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) testOppoListPresenterProvider));

            // Depends on the context, refresh data and feedback listener, which are all assigned
            // above.
            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));

            this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());

            // The adapter takes the presenter binding directly. A change to how the presenter is
            // provided therefore also reaches the adapter, not only the fragment.
            this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                    advertisementReportProvider, (Provider) testOppoListPresenterProvider));

            // The layout manager and item decoration both need the context provider, so they must
            // stay after it.
            this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

            this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());

            this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

            // The list view is built last because it needs the adapter and all three RecyclerView
            // parts.
            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider,
                    provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * Injects the presenter first, then the list view, then the adapter. The list view and the
         * adapter come from the same adapter binding.
         */
        private TestingOppoListFragment injectTestingOppoListFragment(TestingOppoListFragment instance) {
            TestingOppoListFragment_MembersInjector.injectPresenter(instance, getTestOppoListPresenter());
            TestingOppoListFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            TestingOppoListFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        @Override
        public void inject(TestingOppoListFragment testingOppoListFragment) {
            injectTestingOppoListFragment(testingOppoListFragment);
        }

        private TestOppoComponentImpl(TestOppoModule testOppoModuleParam) {
            initialize(testOppoModuleParam);
        }
    }

    /**
     * Component for TestAdListFragment. Its wiring mirrors the Oppo component, except that the
     * repository comes from the root field and the presenter binding is wrapped.
     */
    public final class TestAdComponentImpl implements TestAdComponent {
        private Provider<TestAdListPresenter> testAdListPresenterProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private Provider<ReadCardCacheUseCase> readCardCacheUseCaseProvider;
        private Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;
        private Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshPresenterProvider;
        private Provider<Context> provideContextProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private SchedulerModule schedulerModule;
        private TestAdModule testAdModule;

        /**
         * Same ordering rule as in the Oppo component: every provider must be assigned before the
         * line that passes it on.
         */
        private void initialize(final TestAdModule testAdModuleParam) {
            this.testAdModule = NonNullChecker.checkNotNull(testAdModuleParam);

            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(TestAdModule_ProvideReadCacheUseCaseTransformerFactory.create(testAdModule));

            // Reads testingAdListRepositoryProvider from the enclosing DaggerUserComponent. Its
            // current value is captured here, so a later reassignment on the root does not reach
            // this component.
            this.readCardCacheUseCaseProvider = DoubleCheck.provider(ReadCardCacheUseCase_Factory.create((Provider) testingAdListRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));

            this.provideRefreshUseCaseProvider = DoubleCheck.provider(TestAdModule_ProvideRefreshUseCaseFactory.create(testAdModule, testingAdListRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.provideLoadMoreUseCaseProvider = DoubleCheck.provider(TestAdModule_ProvideLoadMoreUseCaseFactory.create(testAdModule, testingAdListRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.provideRefreshPresenterProvider = DoubleCheck.provider(TestAdModule_ProvideRefreshPresenterFactory.create(testAdModule, readCardCacheUseCaseProvider,
                    provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider));

            // Wrapped by a34.a, and the fragment obtains its presenter through this same provider
            // at injection time. This differs from the Oppo component, which builds the presenter
            // with `new`.
            this.testAdListPresenterProvider = DoubleCheck.provider(TestAdListPresenter_Factory.create(provideRefreshPresenterProvider));

            this.provideContextProvider = DoubleCheck.provider(TestAdModule_ProvideContextFactory.create(testAdModule));

            this.provideRefreshDataProvider = DoubleCheck.provider(TestAdModule_ProvideRefreshDataFactory.create(testAdModule));

            // The feedback listener and the adapter both receive this same presenter provider.
            this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) testAdListPresenterProvider));

            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));

            this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());

            this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                    advertisementReportProvider, (Provider) testAdListPresenterProvider));

            this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

            this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());

            this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider,
                    provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * The presenter is fetched from testAdListPresenterProvider, not built directly.
         */
        private TestAdListFragment injectTestAdListFragment(TestAdListFragment instance) {
            TestAdListFragment_MembersInjector.injectPresenter(instance, testAdListPresenterProvider.get());
            TestAdListFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            TestAdListFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        @Override
        public void inject(TestAdListFragment testAdListFragment) {
            injectTestAdListFragment(testAdListFragment);
        }

        private TestAdComponentImpl(TestAdModule testAdModuleParam) {
            initialize(testAdModuleParam);
        }
    }

    /**
     * Component wiring for the news-list presenter. Unlike the Ad and Oppo presenters, it takes
     * both the refresh presenter and the refresh data.
     */
    public final class TestComponentImpl implements TestComponent {
        private Provider<TestNewsListPresenter> testNewsListPresenterProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private Provider<ReadCardCacheUseCase> readCardCacheUseCaseProvider;
        private Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;
        private Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> provideRefreshPresenterProvider;
        private Provider<Context> provideContextProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private SchedulerModule schedulerModule;
        private TestModule testModule;

        /**
         * Same ordering rule as the other components. Here RefreshData is moved ahead of the
         * presenter because the presenter consumes it.
         */
        private void initialize(final TestModule testModuleParam) {
            this.testModule = NonNullChecker.checkNotNull(testModuleParam);

            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(TestModule_ProvideReadCacheUseCaseTransformerFactory.create(testModule));

            // Uses testingNewsListRepositoryProvider from the root component, captured at this
            // point in the same way as the Ad component's repository.
            this.readCardCacheUseCaseProvider = DoubleCheck.provider(ReadCardCacheUseCase_Factory.create((Provider) testingNewsListRepositoryProvider, provideIoSchedulerProvider,
                    provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));

            this.provideRefreshUseCaseProvider = DoubleCheck.provider(TestModule_ProvideRefreshUseCaseFactory.create(testModule, testingNewsListRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.provideLoadMoreUseCaseProvider = DoubleCheck.provider(TestModule_ProvideLoadMoreUseCaseFactory.create(testModule, testingNewsListRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.provideRefreshPresenterProvider = DoubleCheck.provider(TestModule_ProvideRefreshPresenterFactory.create(testModule, readCardCacheUseCaseProvider,
                    provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider));

            // Must stay above the presenter line, which reads this field. Here it comes before the
            // context provider, the reverse of the order in the other two components.
            this.provideRefreshDataProvider = DoubleCheck.provider(TestModule_ProvideRefreshDataFactory.create(testModule));

            // Built from both the refresh presenter and the refresh data.
            this.testNewsListPresenterProvider = DoubleCheck.provider(TestNewsListPresenter_Factory.create(provideRefreshPresenterProvider, provideRefreshDataProvider));

            this.provideContextProvider = DoubleCheck.provider(TestModule_ProvideContextFactory.create(testModule));

            // The feedback listener and the adapter both receive the presenter provider through a
            // raw Provider cast.
            this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) testNewsListPresenterProvider));

            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));

            this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());

            this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider,
                    (Provider) testNewsListPresenterProvider));

            this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

            this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());

            this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

            // The list view is assigned last. Nothing else in this method reads it.
            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider,
                    provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        @Override
        public void inject(TestNewsListFragment instance) {
            injectTestNewsListFragment(instance);
        }

        private TestNewsListFragment injectTestNewsListFragment(TestNewsListFragment instance) {
            TestNewsListFragment_MembersInjector.injectPresenter(instance, testNewsListPresenterProvider.get());
            TestNewsListFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            TestNewsListFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        private TestComponentImpl(TestModule testModule) {
            initialize(testModule);
        }
    }

    /**
     * Builds the UGC screen graph. Each instance creates its own scheduler and transformer
     * modules, so nothing in this graph is shared with other component implementations.
     */
    public final class UGCComponentImpl implements UGCComponent {

        private SchedulerModule schedulerModule;

        private UGCTransformerModule uGCTransformerModule;

        private UGCModule uGCModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        /**
         * Same element type as the load-more transformer set but a separate provider; swapping
         * them would compile and silently apply the wrong transformers.
         */
        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                provideRefreshUseCaseTransformerProvider;

        private Provider<UGCRefreshUseCase> uGCRefreshUseCaseProvider;

        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                provideLoadMoreUseCaseTransformerProvider;

        private Provider<UGCLoadMoreUseCase> uGCLoadMoreUseCaseProvider;

        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
                provideUpdateUseCaseTransformerProvider;

        private Provider<UGCUpdateUseCase> uGCUpdateUseCaseProvider;

        private Provider<LifecycleOwner> provideLifecycleOwnerProvider;

        private Provider<UGCPresenter> uGCPresenterProvider;

        private Provider<Context> provideContextProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<UGCAdapter> uGCAdapterProvider;

        /**
         * Each step only passes providers created earlier in this method. A provider used before
         * its field is assigned would be passed as null, so new entries must come after everything
         * they consume.
         */
        private void initialize(final UGCModule uGCModule) {
            // A fresh scheduler module per component, so IO and UI scheduler providers are not
            // shared with the like-history graph.
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // Increase and decrease use cases share the outer UGC repository provider and this
            // component's schedulers, so both act on the same repository.
            this.increaseRefCountUseCaseProvider =
                    DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create
                            ((Provider) DaggerUserComponent.this.uGCListRepositoryProvider,
                                    provideIoSchedulerProvider, provideUiSchedulerProvider)
                    );
            this.decreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create
                            ((Provider) DaggerUserComponent.this.uGCListRepositoryProvider,
                                    provideIoSchedulerProvider, provideUiSchedulerProvider)
                    );

            this.uGCTransformerModule = new UGCTransformerModule();
            // Every transformer provider here comes from the single transformer module created
            // above.
            this.provideRefreshUseCaseTransformerProvider =
                    DoubleCheck.provider(UGCTransformerModule_ProvideRefreshUseCaseTransformerFactory.create
                            (uGCTransformerModule));
            this.uGCRefreshUseCaseProvider = DoubleCheck.provider(UGCRefreshUseCase_Factory.create
                    (DaggerUserComponent.this.uGCListRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider)
            );

            this.provideLoadMoreUseCaseTransformerProvider =
                    DoubleCheck.provider(UGCTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create
                            (uGCTransformerModule));
            this.uGCLoadMoreUseCaseProvider = DoubleCheck.provider(UGCLoadMoreUseCase_Factory.create
                    (DaggerUserComponent.this.uGCListRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider)
            );

            this.provideUpdateUseCaseTransformerProvider =
                    DoubleCheck.provider(UGCTransformerModule_ProvideUpdateUseCaseTransformerFactory.create
                            (uGCTransformerModule));
            this.uGCUpdateUseCaseProvider = DoubleCheck.provider(UGCUpdateUseCase_Factory.create
                    (DaggerUserComponent.this.uGCListRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider)
            );

            // The module field is assigned inside this argument, so it must stay ahead of the
            // context and refresh-data factories below, which read the field rather than the
            // parameter.
            this.provideLifecycleOwnerProvider = DoubleCheck.provider(UGCModule_ProvideLifecycleOwnerFactory.create
                    (UGCComponentImpl.this.uGCModule = Preconditions.checkNotNull(uGCModule))
            );

            // The presenter depends on all five use cases and the lifecycle owner, so it must be
            // built after every one of them.
            this.uGCPresenterProvider = DoubleCheck.provider(UGCPresenter_Factory.create
                    (increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, uGCRefreshUseCaseProvider,
                            uGCLoadMoreUseCaseProvider, uGCUpdateUseCaseProvider, provideLifecycleOwnerProvider)
            );

            // This reads the field set while building the lifecycle-owner provider; moved above
            // that step, it would pass a null module.
            this.provideContextProvider = DoubleCheck.provider(UGCModule_ProvideContextFactory.create(UGCComponentImpl.this.uGCModule));
            this.provideRefreshDataProvider = DoubleCheck.provider(UGCModule_ProvideRefreshDataFactory.create(UGCComponentImpl.this.uGCModule));
            // The adapter takes the presenter provider, so it must follow the presenter step.
            this.uGCAdapterProvider = DoubleCheck.provider(UGCAdapter_Factory.create
                    (provideContextProvider, provideRefreshDataProvider, uGCPresenterProvider)
            );
        }

        @Override
        public void inject(UGCActivity activity) {
            injectUGCActivity(activity);
        }

        /**
         * The presenter is fetched and injected before the adapter, matching the order in which
         * their providers were built.
         */
        private UGCActivity injectUGCActivity(UGCActivity instance) {
            UGCActivity_MembersInjector.injectMUGCPresenter(instance, uGCPresenterProvider.get());
            UGCActivity_MembersInjector.injectUgcAdapter(instance, uGCAdapterProvider.get());
            return instance;
        }


        /**
         * Private, so only the enclosing component can create it. All wiring happens in initialize
         * before the constructor returns.
         */
        private UGCComponentImpl(UGCModule uGCModule) {
            initialize(uGCModule);
        }

    }

    /**
     * Builds the like-history screen graph. It repeats the UGC wiring over the like-history
     * repository and adds a read-cache use case plus list-view pieces.
     */
    public final class LikeHistoryComponentImpl implements LikeHistoryComponent {

        private SchedulerModule schedulerModule;

        private LikeHistoryModule likeHistoryModule;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private LikeHistoryTransformerModule likeHistoryTransformerModule;

        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
                provideReadCacheUseCaseTransformerProvider;

        private Provider<LikeHistoryReadCacheUseCase> likeHistoryReadCacheUseCaseProvider;

        /**
         * Shares its element type with the load-more set below. The two stay distinct providers
         * from distinct factory methods.
         */
        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                provideRefreshUseCaseTransformerProvider;

        private Provider<LikeHistoryRefreshUseCase> likeHistoryRefreshUseCaseProvider;

        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                provideLoadMoreUseCaseTransformerProvider;

        private Provider<LikeHistoryLoadMoreUseCase> likeHistoryLoadMoreUseCaseProvider;

        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
                provideUpdateUseCaseTransformerProvider;

        private Provider<LikeHistoryUpdateUseCase> likeHistoryUpdateUseCaseProvider;

        private Provider<LikeHistoryRefreshPresenter> likeHistoryRefreshPresenterProvider;

        private Provider<LikeHistoryPresenter> likeHistoryPresenterProvider;

        private Provider<Context> provideContextProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<AdvertisementReport> advertisementReportProvider;

        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * As in the UGC graph, every step uses only providers assigned above it. The list-view
         * providers at the end depend on the context and adapter, so they must come last.
         */
        private void initialize(final LikeHistoryModule likeHistoryModule) {
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create(
                    (Provider) DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create(
                    (Provider) DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.likeHistoryTransformerModule = new LikeHistoryTransformerModule();
            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider
                    (LikeHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create
                            (likeHistoryTransformerModule));
            // The read-cache use case uses the CachedNewsList transformer set, not the
            // AdCardListResponse ones used for refresh and load-more.
            this.likeHistoryReadCacheUseCaseProvider = DoubleCheck.provider(LikeHistoryReadCacheUseCase_Factory.create
                    (DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider)
            );

            this.provideRefreshUseCaseTransformerProvider =
                    DoubleCheck.provider(LikeHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory.create
                            (likeHistoryTransformerModule));
            this.likeHistoryRefreshUseCaseProvider = DoubleCheck.provider(LikeHistoryRefreshUseCase_Factory.create
                    (DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider)
            );

            this.provideLoadMoreUseCaseTransformerProvider =
                    DoubleCheck.provider(LikeHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create
                            (likeHistoryTransformerModule));
            this.likeHistoryLoadMoreUseCaseProvider = DoubleCheck.provider(LikeHistoryLoadMoreUseCase_Factory.create
                    (DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider)
            );

            this.provideUpdateUseCaseTransformerProvider =
                    DoubleCheck.provider(LikeHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory.create
                            (likeHistoryTransformerModule));
            this.likeHistoryUpdateUseCaseProvider = DoubleCheck.provider(LikeHistoryUpdateUseCase_Factory.create
                    (DaggerUserComponent.this.likeHistoryRepositoryProvider, provideIoSchedulerProvider,
                            provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider)
            );

            // The refresh presenter bundles the four data use cases. The outer presenter then
            // wraps it together with the ref-count use cases.
            this.likeHistoryRefreshPresenterProvider = DoubleCheck.provider(LikeHistoryRefreshPresenter_Factory.create
                    (likeHistoryReadCacheUseCaseProvider, likeHistoryRefreshUseCaseProvider,
                            likeHistoryLoadMoreUseCaseProvider, likeHistoryUpdateUseCaseProvider)
            );
            this.likeHistoryPresenterProvider = DoubleCheck.provider(LikeHistoryPresenter_Factory.create
                    (increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, likeHistoryRefreshPresenterProvider)
            );

            // The module field is assigned here, inside the argument, and the refresh-data factory
            // on the next statement reads that field, so these two statements must keep their
            // order.
            this.provideContextProvider = DoubleCheck.provider(LikeHistoryModule_ProvideContextFactory.create(
                    LikeHistoryComponentImpl.this.likeHistoryModule = Preconditions.checkNotNull(likeHistoryModule)));
            this.provideRefreshDataProvider = DoubleCheck.provider(LikeHistoryModule_ProvideRefreshDataFactory.create(
                    LikeHistoryComponentImpl.this.likeHistoryModule));
            // The raw cast drops the type parameter, so the compiler does not check that a
            // presenter provider fits here. A mismatch would surface only at run time.
            this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create
                    (provideContextProvider, (Provider) likeHistoryPresenterProvider));
            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(
                    provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));

            // Takes no dependencies, so its position only matters relative to the adapter that
            // consumes it.
            this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());

            // Needs both the action helper data and the advertisement report, and reuses the
            // presenter provider through the same unchecked raw cast.
            this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create
                    (actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) likeHistoryPresenterProvider));

            // The layout manager and item decoration are built from this component's context
            // provider, so they follow the context step.
            this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
            this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view is wired last because it takes the adapter and all three RecyclerView
            // pieces built above.
            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
                    (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider,
                    provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        @Override
        public void inject(LikeHistoryFragment likeHistoryFragment) {
            injectLikeHistoryFragment(likeHistoryFragment);
        }

        /**
         * The presenter is injected first, then the list view, then the adapter. The list view and
         * adapter come from the providers wired in initialize.
         */
        private LikeHistoryFragment injectLikeHistoryFragment(LikeHistoryFragment instance) {
            LikeHistoryFragment_MembersInjector.injectPresenter(instance, likeHistoryPresenterProvider.get());
            LikeHistoryFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
            LikeHistoryFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        /**
         * Private, so only the enclosing component creates it. The module parameter is stored
         * during initialize, not here.
         */
        private LikeHistoryComponentImpl(LikeHistoryModule likeHistoryModule) {
            initialize(likeHistoryModule);
        }

    }

    /**
     * Wires the reading-history screen: schedulers, refresh and load-more use cases, the
     * presenters, and a linear list built around ReadingHistoryAdapter. It has one entry point,
     * inject(ReadingHistoryFragment).
     */
    public final class ReadingHistoryComponentImpl implements ReadingHistoryComponent {

        private SchedulerModule schedulerModule;
        private ReadingHistoryTransformerModule readingHistoryTransformerModule;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;
        private Provider<ReadingHistoryRefreshUseCase> readingHistoryRefreshUseCaseProvider;
        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<ReadingHistoryLoadMoreUseCase> readingHistoryLoadMoreUseCaseProvider;
        private Provider<ReadingHistoryRefreshPresenter> readingHistoryRefreshPresenterProvider;
        private Provider<ReadingHistoryPresenter> readingHistoryPresenterProvider;
        private ReadingHistoryModule readingHistoryModule;
        private Provider<Context> provideContextProvider;
        private ReadingHistoryCardActionHelper_Factory readingHistoryCardActionHelperProvider;
        private Provider<ReadingHistoryAdapter> readingHistoryAdapterProvider;
        private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * Order matters here: each provider must be assigned before any later factory takes it as
         * an argument. A factory handed a provider that is still null would fail on its first
         * get(). Every provider except readingHistoryCardActionHelperProvider goes through
         * DoubleCheck.wrap, so each of those yields a single instance per component instance.
         */
        private void initialize(ReadingHistoryModule readingHistoryModuleParam) {
            this.schedulerModule = new SchedulerModule();
            // Both the IO and the UI schedulers come from this component's own SchedulerModule.
            // Schedulers are therefore cached per component, not shared across components.
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            this.readingHistoryTransformerModule = new ReadingHistoryTransformerModule();
            this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(ReadingHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(readingHistoryTransformerModule));
            // The refresh use case gets its own transformer set, separate from the one used for
            // load-more, so the two request paths can be decorated independently.
            this.readingHistoryRefreshUseCaseProvider = DoubleCheck.provider(ReadingHistoryRefreshUseCase_Factory.create(readingHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(ReadingHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(readingHistoryTransformerModule));
            this.readingHistoryLoadMoreUseCaseProvider = DoubleCheck.provider(ReadingHistoryLoadMoreUseCase_Factory.create(readingHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            // The refresh presenter receives the refresh and load-more providers rather than
            // instances. Those use cases are only created when the presenter factory calls get().
            this.readingHistoryRefreshPresenterProvider = DoubleCheck.provider(ReadingHistoryRefreshPresenter_Factory.create(readingHistoryRefreshUseCaseProvider, readingHistoryLoadMoreUseCaseProvider));
            this.readingHistoryPresenterProvider = DoubleCheck.provider(ReadingHistoryPresenter_Factory.create(readingHistoryRefreshPresenterProvider));
            // The module is the only caller-supplied input. A null module is rejected here, so the
            // Context provider below can rely on it.
            this.readingHistoryModule = NonNullChecker.checkNotNull(readingHistoryModuleParam);
            this.provideContextProvider = DoubleCheck.provider(ReadingHistoryModule_ProvideContextFactory.create(readingHistoryModule));
            // This factory is left unwrapped, so each get() builds a new action helper. Because
            // the adapter provider is wrapped, the adapter itself still asks for only one helper.
            this.readingHistoryCardActionHelperProvider = ReadingHistoryCardActionHelper_Factory.create(provideContextProvider);
            this.readingHistoryAdapterProvider = DoubleCheck.provider(ReadingHistoryAdapter_Factory.create(readingHistoryCardActionHelperProvider));
            this.commonLinearRecyclerViewDeclarations = new CommonLinearRecyclerViewDeclarations();
            this.provideLayoutManagerProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory.create(commonLinearRecyclerViewDeclarations, provideContextProvider));
            this.provideItemAnimatorProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory.create(commonLinearRecyclerViewDeclarations));
            this.provideItemDecorationProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The raw Provider cast hands the adapter provider to a factory typed for a more
            // general adapter. Because the adapter provider is wrapped, the fragment and the
            // recycler view receive the same adapter instance.
            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) readingHistoryAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }


        /**
         * Sets the presenter, the adapter and the recycler view on the fragment, in that order.
         * The adapter handed over here is the same cached one wired into
         * newsRecyclerViewV2Provider.
         */
        private ReadingHistoryFragment injectReadingHistoryFragment(ReadingHistoryFragment instance) {
            ReadingHistoryFragment_MembersInjector.injectReadingHistoryPresenter(instance, readingHistoryPresenterProvider.get());
            ReadingHistoryFragment_MembersInjector.injectReadingHistoryAdapter(instance, readingHistoryAdapterProvider.get());
            ReadingHistoryFragment_MembersInjector.injectRecyclerView(instance, newsRecyclerViewV2Provider.get());
            return instance;
        }

        @Override
        public void inject(ReadingHistoryFragment readingHistoryFragment) {
            injectReadingHistoryFragment(readingHistoryFragment);
        }

        /**
         * Building the component wires every provider at once, but no object is created until the
         * first inject call asks for it.
         */
        private ReadingHistoryComponentImpl(ReadingHistoryModule readingHistoryModuleParam) {

            initialize(readingHistoryModuleParam);

        }

    }

    /**
     * Wires the push-history screen. Compared with reading history, it adds cache reading,
     * updating and the ref-count use cases, and it uses the shared NewRecyclerViewAdapter with ad
     * feedback and ad reporting.
     */
    public final class PushHistoryComponentImpl implements PushHistoryComponent {

        private SchedulerModule schedulerModule;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private PushHistoryTransformerModule pushHistoryTransformerModule;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<PushHistoryReadCacheUseCase> pushHistoryReadCacheUseCaseProvider;
        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;
        private Provider<PushHistoryRefreshUseCase> pushHistoryRefreshUseCaseProvider;
        private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<PushHistoryLoadMoreUseCase> pushHistoryLoadMoreUseCaseProvider;
        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private Provider<PushHistoryUpdateUseCase> pushHistoryUpdateUseCaseProvider;
        private Provider<PushHistoryRefreshPresenter> pushHistoryRefreshPresenterProvider;
        private Provider<PushHistoryPresenter> pushHistoryPresenterProvider;
        private PushHistoryModule pushHistoryModule;
        private Provider<Context> provideContextProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * As with reading history, providers are assigned in dependency order. The presenter is
         * wired before the adapter and the feedback listener that depend on it. Every provider is
         * wrapped by DoubleCheck, so one presenter instance is shared by the fragment, the ad
         * feedback listener and the adapter.
         */
        private void initialize(PushHistoryModule pushHistoryModuleParam) {
            this.schedulerModule = new SchedulerModule();
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // The increase and decrease ref-count use cases both take the push-history repository.
            // Each is cached separately for this component.
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.pushHistoryTransformerModule = new PushHistoryTransformerModule();
            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(PushHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(pushHistoryTransformerModule));
            this.pushHistoryReadCacheUseCaseProvider = DoubleCheck.provider(PushHistoryReadCacheUseCase_Factory.create(pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
            this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(PushHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(pushHistoryTransformerModule));
            this.pushHistoryRefreshUseCaseProvider = DoubleCheck.provider(PushHistoryRefreshUseCase_Factory.create(pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(PushHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(pushHistoryTransformerModule));
            this.pushHistoryLoadMoreUseCaseProvider = DoubleCheck.provider(PushHistoryLoadMoreUseCase_Factory.create(pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(PushHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(pushHistoryTransformerModule));
            this.pushHistoryUpdateUseCaseProvider = DoubleCheck.provider(PushHistoryUpdateUseCase_Factory.create(pushHistoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
            // The refresh presenter takes four use cases in a fixed order: read cache, refresh,
            // load more, update. The order must match the factory's parameter order, because all
            // four arrive as Provider and the compiler cannot tell them apart by type.
            this.pushHistoryRefreshPresenterProvider = DoubleCheck.provider(PushHistoryRefreshPresenter_Factory.create(pushHistoryReadCacheUseCaseProvider, pushHistoryRefreshUseCaseProvider, pushHistoryLoadMoreUseCaseProvider, pushHistoryUpdateUseCaseProvider));
            this.pushHistoryPresenterProvider = DoubleCheck.provider(PushHistoryPresenter_Factory.create(increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, pushHistoryRefreshPresenterProvider));
            this.pushHistoryModule = NonNullChecker.checkNotNull(pushHistoryModuleParam);
            this.provideContextProvider = DoubleCheck.provider(PushHistoryModule_ProvideContextFactory.create(pushHistoryModule));
            this.provideRefreshDataProvider = DoubleCheck.provider(PushHistoryModule_ProvideRefreshDataFactory.create(pushHistoryModule));
            // The raw cast lets the cached presenter be passed where the listener factory expects
            // a provider of a different declared type.
            this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) pushHistoryPresenterProvider));
            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
            this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
            // The same cached presenter is passed to the adapter. The adapter and the ad feedback
            // listener therefore talk to the very presenter that is injected into the fragment.
            this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) pushHistoryPresenterProvider));
            // The list setup here comes from NewsListDeclarations, not
            // CommonLinearRecyclerViewDeclarations. This screen's layout manager, item animator
            // and item decoration can therefore differ from the reading-history ones.
            this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
            this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }


        /**
         * The fragment receives the cached presenter, list view and adapter. The adapter is the
         * same instance that was passed into newsRecyclerViewV2Provider.
         */
        private PushHistoryFragment injectPushHistoryFragment(PushHistoryFragment instance) {
            PushHistoryFragment_MembersInjector.injectPresenter(instance, pushHistoryPresenterProvider.get());
            PushHistoryFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
            PushHistoryFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        @Override
        public void inject(PushHistoryFragment pushHistoryFragment) {
            injectPushHistoryFragment(pushHistoryFragment);
        }

        private PushHistoryComponentImpl(PushHistoryModule pushHistoryModuleParam) {

            initialize(pushHistoryModuleParam);

        }

    }

  /**
   * Per-channel subcomponent for video channels. It is an inner class, so it can reach the outer
   * component's data-source and helper providers. Each instance keeps its own scoped bindings, so
   * two video fragments injected through two instances never share a presenter or adapter.
   */
  public final class VideoChannelComponentImpl implements VideoChannelComponent {
    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<VideoChannelPresenter> videoChannelPresenterProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    /**
     * Private, so instances can only be created from inside the enclosing component. All wiring
     * happens eagerly in initialize, so a null module fails here rather than on first injection.
     */
    private VideoChannelComponentImpl(ChannelModule channelModuleParam) {
      initialize(channelModuleParam);

    }

    /**
     * Builds the provider graph in dependency order. A field must be assigned before any later
     * factory captures it, because each factory keeps the provider reference it gets at creation
     * time. Moving an assignment below its first use would hand a null provider to that factory.
     * Every binding is wrapped in DoubleCheck.provider, so each type is created at most once per
     * subcomponent, and all consumers share that one instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChannelModule channelModuleParam) {
      // The module is checked before anything else, because every ChannelModule factory below
      // keeps a reference to it.
      this.channelModule =
          NonNullChecker.checkNotNull(channelModuleParam);
      this.provideChannelDataProvider = DoubleCheck.provider(
          ChannelModule_ProvideChannelDataFactory.create(this.channelModule));

      // Reads the outer component's providers at this moment. Those outer fields must already be
      // set when this subcomponent is constructed; otherwise the repository factory keeps nulls
      // and fails on first get().
      this.provideNormalChannelRepositoryProvider =
          DoubleCheck.provider(
              CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(
                  provideChannelDataProvider,
                  normalChannelRepositoryFactoryProvider,
                  normalChannelLocalDataSourceProvider,
                  normalChannelRemoteDataSourceProvider,
                  normalChannelOfflineDataSourceProvider,
                  genericCardRepositoryHelperProvider));

      // The module must exist before the two scheduler providers on the next lines are built from
      // it. Both schedulers then come from this single module instance.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.provideUiScheduler(this.schedulerModule));
      // The raw Provider cast bridges the repository provider's type to the parameter type the
      // factory expects; this is why initialize suppresses unchecked warnings.
      this.channelBookStateChangeUseCaseProvider =
          DoubleCheck.provider(
              ChannelBookStateChangeUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));

      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.provideIoScheduler(this.schedulerModule));
      // Increase and decrease use cases take the same repository and the same IO and UI
      // schedulers. They therefore act on one shared repository instance for this channel.
      this.increaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              IncreaseRefCountUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));

      this.decreaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              DecreaseRefCountUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));

      // Unlike the use cases around it, this one comes from ChannelModule itself. It needs only
      // the UI scheduler, not the repository.
      this.provideReportViewedIdsInNewsListUseCaseProvider =
          DoubleCheck.provider(
              ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(
                  this.channelModule,
                  provideUiSchedulerProvider));

      this.notifyRepositorySomeDataChangeUseCaseProvider =
          DoubleCheck.provider(
              NotifyRepositorySomeDataChangeUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider,
                  provideUiSchedulerProvider));

      // A single transformer module instance serves all five transformer-set providers below. Each
      // set is built from the same channel data.
      this.normalChannelTransformerModule = new NormalChannelTransformerModule();
      // Each use case below is paired with the transformer set built just before it. Reordering a
      // pair would pass a still-null provider to the use-case factory.
      this.provideReadCacheUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule,
                  provideChannelDataProvider));

      this.normalReadCacheUseCaseProvider =
          DoubleCheck.provider(
              NormalReadCacheUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideReadCacheUseCaseTransformerProvider));

      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule,
                  provideChannelDataProvider));

      this.normalChannelRefreshUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelRefreshUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideRefreshUseCaseTransformerProvider));

      this.provideLoadMoreUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule,
                  provideChannelDataProvider));

      this.normalChannelLoadMoreUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelLoadMoreUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideLoadMoreUseCaseTransformerProvider));

      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule,
                  provideChannelDataProvider));

      this.normalChannelUpdateUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelUpdateUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideUpdateUseCaseTransformerProvider));

      this.provideGetListUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule,
                  provideChannelDataProvider));

      this.normalChannelGetListUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelGetListUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideGetListUseCaseTransformerProvider));

      // The refresh presenter combines all five list use cases. It must come after every one of
      // them has been assigned.
      this.normalRefreshPresenterProvider =
          DoubleCheck.provider(
              NormalRefreshPresenter_Factory.create(
                  normalReadCacheUseCaseProvider,
                  normalChannelRefreshUseCaseProvider,
                  normalChannelLoadMoreUseCaseProvider,
                  normalChannelUpdateUseCaseProvider,
                  normalChannelGetListUseCaseProvider));

      // The video presenter depends on the refresh presenter and on the channel-level use cases.
      // It is scoped, so the fragment, the ad feedback listener and the adapter all receive this
      // same presenter.
      this.videoChannelPresenterProvider =
          DoubleCheck.provider(
              VideoChannelPresenter_Factory.create(
                  provideChannelDataProvider,
                  channelBookStateChangeUseCaseProvider,
                  increaseRefCountUseCaseProvider,
                  decreaseRefCountUseCaseProvider,
                  provideReportViewedIdsInNewsListUseCaseProvider,
                  notifyRepositorySomeDataChangeUseCaseProvider,
                  normalRefreshPresenterProvider));

      // Context and refresh data both come from the channel module. They are assigned here, before
      // the adapter-side bindings that consume them.
      this.provideContextProvider =
          DoubleCheck.provider(
              ChannelModule_ProvideContextFactory.create(this.channelModule));

      this.provideRefreshDataProvider =
          DoubleCheck.provider(
              ChannelModule_ProvideRefreshDataFactory.create(
                  this.channelModule));

      // Receives the video presenter through a raw cast. Because the presenter is scoped, the
      // listener talks to the same instance the fragment holds.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(
              AdFeedBackListenerImpl_Factory.create(
                  provideContextProvider, (Provider) videoChannelPresenterProvider));
      // Must follow both adFeedBackListenerImplProvider and provideRefreshDataProvider, since it
      // captures both.
      this.actionHelperRelatedDataProvider =
          DoubleCheck.provider(
              ActionHelperRelatedData_Factory.create(
                  provideRefreshDataProvider,
                  provideContextProvider,
                  adFeedBackListenerImplProvider));
      this.advertisementReportProvider =
          DoubleCheck.provider(
              AdvertisementReport_Factory.create());

      // The adapter gets the same scoped presenter as the fragment, through a raw-typed provider.
      this.newRecyclerViewAdapterProvider =
          DoubleCheck.provider(
              NewRecyclerViewAdapter_Factory.create(
                  actionHelperRelatedDataProvider,
                  advertisementReportProvider,
                  (Provider) videoChannelPresenterProvider));

      // Layout manager, animator and decoration come from NewsListDeclarations factories. They
      // must all be assigned before newsRecyclerViewV2Provider is built on the lines after them.
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideLayoutManagerFactory.create(
                  provideContextProvider));

      this.provideItemAnimatorProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideItemAnimatorFactory.create());

      this.provideItemDecorationProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideItemDecorationFactory.create(
                  provideContextProvider));
      // The recycler view receives the scoped adapter. The adapter injected into the fragment is
      // therefore the same object this view holds.
      this.newsRecyclerViewV2Provider =
          DoubleCheck.provider(
              NewsRecyclerViewV2_Factory.create(
                  provideContextProvider,
                  (Provider) newRecyclerViewAdapterProvider,
                  provideLayoutManagerProvider,
                  provideItemAnimatorProvider,
                  provideItemDecorationProvider));
    }

    /**
     * Sets the presenter, the list view and the adapter on the fragment, in that order. Each get()
     * returns the scoped instance, so the three injected objects are linked to each other as they
     * were wired in initialize. Calling this twice on one fragment re-injects the same instances.
     */
    @SuppressWarnings("unchecked")
    private VideoChannelFragment injectVideoChannelFragment(VideoChannelFragment instance) {
      BaseChannelFragment_MembersInjector.injectPresenter(
          instance, videoChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(
          instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(
          instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    /**
     * The only entry point for video fragments; it returns nothing and mutates the given fragment
     * in place.
     */
    @Override
    public void inject(VideoChannelFragment fragment) {
      injectVideoChannelFragment(fragment);
    }
  }

    public final class StockChannelComponentImpl implements StockChannelComponent {
        private SchedulerModule schedulerModule;

        private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;

        private StockChannelTransformerModule stockChannelTransformerModule;

        private Provider<Context> provideContextProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private ChannelModule channelModule;

        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

        private Provider<ChannelData> provideChannelDataProvider;

        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

        private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

        private Provider<StockChannelPresenter> stockChannelPresenterProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<OptionalStockAdapter> optionalStockAdapterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        private void initialize(
                final ChannelModule channelModuleParam) {
            // Order matters in this method: every provider is built from providers assigned on
            // earlier lines, so moving an assignment below its first use passes null into a
            // factory. The channel module is null-checked and stored before the channel-data
            // provider is created from it.
            this.provideNormalChannelRepositoryProvider = DoubleCheck
                    .provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(
                            provideChannelDataProvider = DoubleCheck
                                    .provider(
                                            ChannelModule_ProvideChannelDataFactory
                                                    .create(
                                                            this.channelModule =
                                                                    NonNullChecker.checkNotNull(channelModuleParam))),
                            normalChannelRepositoryFactoryProvider,
                            normalChannelLocalDataSourceProvider,
                            normalChannelRemoteDataSourceProvider,
                            normalChannelOfflineDataSourceProvider,
                            genericCardRepositoryHelperProvider));
            // The scheduler module is created here and not passed in, so its only source is this
            // line; the IO scheduler provider below reuses the same module field and must stay
            // after this assignment.
            this.provideUiSchedulerProvider = DoubleCheck
                    .provider(
                            UiSchedulerFactory
                                    .provideUiScheduler(
                                            this.schedulerModule = new SchedulerModule()));
            // Book-state changes get only the UI scheduler, unlike the ref-count and list use
            // cases, which also take the IO scheduler.
            this.channelBookStateChangeUseCaseProvider = DoubleCheck
                    .provider(
                            ChannelBookStateChangeUseCase_Factory
                                    .create(
                                            (Provider) provideNormalChannelRepositoryProvider,
                                            provideUiSchedulerProvider));
            this.provideIoSchedulerProvider = DoubleCheck
                    .provider(IoSchedulerFactory.provideIoScheduler(schedulerModule));
            this.increaseRefCountUseCaseProvider = DoubleCheck
                    .provider(
                            IncreaseRefCountUseCase_Factory
                                    .create(
                                            (Provider) provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider = DoubleCheck
                    .provider(
                            DecreaseRefCountUseCase_Factory
                                    .create(
                                            (Provider) provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider));
            // Built from the stored channel module, not the parameter, so it depends on the
            // assignment inside the repository step above.
            this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck
                    .provider(
                            ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory
                                    .create(
                                            channelModule,
                                            provideUiSchedulerProvider));
            this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck
                    .provider(
                            NotifyRepositorySomeDataChangeUseCase_Factory
                                    .create(
                                            (Provider) provideNormalChannelRepositoryProvider,
                                            provideUiSchedulerProvider));
            // The transformer module is created inline here; the refresh, load-more, update and
            // get-list transformer providers below read the same field, so this step must stay
            // first among them.
            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck
                    .provider(
                            StockChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory
                                    .create(stockChannelTransformerModule = new StockChannelTransformerModule
                                            ()));
            this.normalReadCacheUseCaseProvider = DoubleCheck
                    .provider(
                            NormalReadCacheUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider,
                                            provideReadCacheUseCaseTransformerProvider));
            // Refresh and load-more transformers also take channel data, so they can act on the
            // current channel; the read-cache, update and get-list transformers depend on the
            // module alone.
            this.provideRefreshUseCaseTransformerProvider = DoubleCheck
                    .provider(
                            StockChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory
                                    .create(
                                            stockChannelTransformerModule,
                                            provideChannelDataProvider));
            this.normalChannelRefreshUseCaseProvider = DoubleCheck
                    .provider(
                            NormalChannelRefreshUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider,
                                            provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck
                    .provider(
                            StockChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
                                    .create(
                                            stockChannelTransformerModule,
                                            provideChannelDataProvider));
            this.normalChannelLoadMoreUseCaseProvider = DoubleCheck
                    .provider(
                            NormalChannelLoadMoreUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider,
                                            provideLoadMoreUseCaseTransformerProvider));
            this.provideUpdateUseCaseTransformerProvider = DoubleCheck
                    .provider(
                            StockChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory
                                    .create(stockChannelTransformerModule));
            this.normalChannelUpdateUseCaseProvider = DoubleCheck
                    .provider(
                            NormalChannelUpdateUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider,
                                            provideUpdateUseCaseTransformerProvider));
            this.provideGetListUseCaseTransformerProvider = DoubleCheck
                    .provider(
                            StockChannelTransformerModule_ProvideGetListUseCaseTransformerFactory
                                    .create(stockChannelTransformerModule));
            this.normalChannelGetListUseCaseProvider = DoubleCheck
                    .provider(
                            NormalChannelGetListUseCase_Factory
                                    .create(
                                            provideNormalChannelRepositoryProvider,
                                            provideIoSchedulerProvider,
                                            provideUiSchedulerProvider,
                                            provideGetListUseCaseTransformerProvider));
            // Every use case and the presenter are DoubleCheck-wrapped, so the refresh presenter
            // and the stock presenter that takes it share one instance of each use case for the
            // lifetime of this component.
            this.normalRefreshPresenterProvider = DoubleCheck
                    .provider(
                            NormalRefreshPresenter_Factory
                                    .create(
                                            normalReadCacheUseCaseProvider,
                                            normalChannelRefreshUseCaseProvider,
                                            normalChannelLoadMoreUseCaseProvider,
                                            normalChannelUpdateUseCaseProvider,
                                            normalChannelGetListUseCaseProvider));
            // Channel data is the same provider used for the repository, so the presenter and
            // repository see one ChannelData object.
            this.stockChannelPresenterProvider = DoubleCheck
                    .provider(
                            StockChannelPresenter_Factory
                                    .create(
                                            provideChannelDataProvider,
                                            channelBookStateChangeUseCaseProvider,
                                            increaseRefCountUseCaseProvider,
                                            decreaseRefCountUseCaseProvider,
                                            provideReportViewedIdsInNewsListUseCaseProvider,
                                            notifyRepositorySomeDataChangeUseCaseProvider,
                                            normalRefreshPresenterProvider));
            // The context provider is assigned only here, after the presenters; everything from
            // here on that needs a context (adapter, layout manager, item decoration, list view)
            // must stay below this line.
            this.provideContextProvider = DoubleCheck
                    .provider(ChannelModule_ProvideContextFactory.create(channelModule));
            this.provideRefreshDataProvider = DoubleCheck
                    .provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // One adapter instance is handed to both the list view and the fragment, because the
            // provider is DoubleCheck-wrapped; this keeps the view and the fragment pointing at
            // the same adapter.
            this.optionalStockAdapterProvider = DoubleCheck
                    .provider(
                            StockAdapterFactory
                                    .create(
                                            provideContextProvider,
                                            provideRefreshDataProvider));
            // The layout declarations object is created inline here and reused by the
            // item-animator provider, so the animator step must stay after this one.
            this.provideLayoutManagerProvider = DoubleCheck
                    .provider(
                            CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory
                                    .create(
                                            commonLinearRecyclerViewDeclarations = new CommonLinearRecyclerViewDeclarations
                                                    (),
                                            provideContextProvider));
            this.provideItemAnimatorProvider = DoubleCheck
                    .provider(
                            CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory
                                    .create(commonLinearRecyclerViewDeclarations));
            // Item decoration depends only on the context, not on the declarations object.
            this.provideItemDecorationProvider = DoubleCheck
                    .provider(
                            CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory
                                    .create(provideContextProvider));
            // The list view takes the same context and adapter providers as the rest of the
            // component, so its adapter is the one injected into the fragment.
            this.newsRecyclerViewV2Provider = DoubleCheck
                    .provider(
                            NewsRecyclerViewV2_Factory
                                    .create(
                                            provideContextProvider,
                                            (Provider) optionalStockAdapterProvider,
                                            provideLayoutManagerProvider,
                                            provideItemAnimatorProvider,
                                            provideItemDecorationProvider));
        }

        /**
         * Injection order: presenter first, then list view, then adapter. Each get() on a
         * DoubleCheck provider returns the cached instance after the first call, so injecting a
         * second fragment into the same component shares the presenter, view and adapter with the
         * first.
         */
        private StockChannelFragment injectStockChannelFragment(StockChannelFragment instance) {
            BaseChannelFragment_MembersInjector.injectPresenter(instance, stockChannelPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, optionalStockAdapterProvider.get());
            return instance;
        }

        /**
         * Only entry point of this subcomponent; all work happens in the member injector.
         */
        @Override
        public void inject(StockChannelFragment fragment) {
            injectStockChannelFragment(fragment);
        }

        /**
         * Private: instances come from the enclosing component, and every provider is wired once
         * at construction, so a new module requires a new component.
         */
        private StockChannelComponentImpl(ChannelModule module) {
            initialize(module);
        }
    }


    /**
     * Per-fragment graph for the theme channel. It reuses the normal-channel use cases and
     * repository, and swaps in ThemeChannelTransformerModule so that only the transformer sets
     * differ from the single-normal channel.
     */
    public final class ThemeChannelComponentImpl implements ThemeChannelComponent {
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
        private ChannelModule channelModule;
        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;
        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;
        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;
        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;
        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;
        private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;
        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
        private Provider<ChannelData> provideChannelDataProvider;
        private Provider<Context> provideContextProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private SchedulerModule schedulerModule;
        private Provider<ThemeChannelPresenter> themeChannelPresenterProvider;
        private ThemeChannelTransformerModule themeChannelTransformerModule;

        /**
         * Private, so only the outer component creates it. All wiring happens once, here, and an
         * instance must not be reused for a second ChannelModule.
         */
        private ThemeChannelComponentImpl(ChannelModule module) {
            initialize(module);
        }

        /**
         * Assignment order matters. Every factory captures the provider objects it is handed at
         * this moment, so a provider must be assigned before any line that passes it. Moving a
         * line above its dependency would pass null into the factory.
         */
        private void initialize(ChannelModule module) {
            // Fails fast on a null module. Everything below reads channelModule, so a null here
            // would otherwise surface later as a failure inside a provider's get().
            channelModule = NonNullChecker.checkNotNull(module);
            // Wrapped in DoubleCheck, so the first get() creates the value and every later get()
            // returns that same instance. This holds for each DoubleCheck provider in this method,
            // which makes every binding here a single instance per component.
            provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
            // There is one repository per component, keyed by this channel's ChannelData. Every
            // use case below receives this same provider, so they all share one repository
            // instance and its state.
            provideNormalChannelRepositoryProvider = DoubleCheck.provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider,
                    DaggerUserComponent.this.normalChannelRepositoryFactoryProvider,
                    DaggerUserComponent.this.normalChannelLocalDataSourceProvider,
                    DaggerUserComponent.this.normalChannelRemoteDataSourceProvider,
                    DaggerUserComponent.this.normalChannelOfflineDataSourceProvider,
                    DaggerUserComponent.this.genericCardRepositoryHelperProvider));
            // A fresh SchedulerModule per component. The UI and IO scheduler providers below both
            // read from it.
            schedulerModule = new SchedulerModule();
            provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // The raw (Provider) casts satisfy factory parameters declared with a different
            // generic type. Those types are not checked at compile time, so the repository passed
            // here must match whatever type the factory expects.
            channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideUiSchedulerProvider));
            provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            // The increase and decrease ref-count use cases get identical inputs and the same
            // repository instance, so a count moved by one is the count seen by the other.
            increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
                    provideUiSchedulerProvider));
            notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideUiSchedulerProvider));
            // This is the only module that makes this component differ from
            // SingleNormalChannelComponentImpl. The four transformer sets built below all come
            // from it and all depend on the channel data.
            themeChannelTransformerModule = new ThemeChannelTransformerModule();
            provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(ThemeChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(themeChannelTransformerModule,
                    provideChannelDataProvider));
            // Each use case below follows the same pattern: the shared repository, the IO and UI
            // schedulers, and its own transformer set, which is built on the line just before it.
            normalReadCacheUseCaseProvider = DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
            provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(ThemeChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(themeChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelRefreshUseCaseProvider = DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(ThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(themeChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelLoadMoreUseCaseProvider = DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(ThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(themeChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelUpdateUseCaseProvider = DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
            provideGetListUseCaseTransformerProvider = DoubleCheck.provider(ThemeChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(themeChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelGetListUseCaseProvider = DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));
            // The presenter gets the five use cases in a fixed positional order: read-cache,
            // refresh, load-more, update, get-list. Swapping two providers of the same shape would
            // compile but wire the wrong use case into the wrong slot.
            normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider,
                    normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider,
                    normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
            // The top of the presenter graph. Because the provider is DoubleCheck, the fragment,
            // the ad feedback listener and the adapter all receive this same presenter instance.
            themeChannelPresenterProvider = DoubleCheck.provider(ThemeChannelPresenter_Factory.create(provideChannelDataProvider,
                    channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
                    decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider,
                    notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
            // The context and refresh data come from the module only after the presenter chain is
            // built. Nothing above uses them, so this placement is safe. Anything new that needs
            // them must be added below these lines.
            provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
            provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // The ad feedback listener is handed the theme presenter through a raw cast, so it and
            // the fragment talk to one presenter.
            adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
                    (Provider) themeChannelPresenterProvider));
            actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));
            advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
            // The adapter gets the same presenter instance as the fragment. The fragment later
            // receives this exact adapter via newRecyclerViewAdapterProvider.get().
            newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                    advertisementReportProvider, (Provider) themeChannelPresenterProvider));
            provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
            provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view takes the adapter provider, not a new adapter. Since that provider is
            // DoubleCheck, the view and the fragment's injected adapter are one object.
            newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
                    (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider,
                    provideItemDecorationProvider));
        }

        /**
         * Field injection order is presenter, then list view, then adapter. Each get() either
         * creates its singleton here or returns the one already created, so calling inject twice
         * on fragments from this component hands both the same instances.
         */
        private ThemeChannelFragment injectThemeChannelFragment(ThemeChannelFragment fragment) {
            BaseChannelFragment_MembersInjector.injectPresenter(fragment, themeChannelPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(fragment, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(fragment, newRecyclerViewAdapterProvider.get());
            return fragment;
        }

        @Override
        public void inject(ThemeChannelFragment fragment) {
            injectThemeChannelFragment(fragment);
        }

    }

    /**
     * One instance of this component belongs to a single channel; every provider in it is cached,
     * so objects are shared only within the component.
     */
    public final class SingleNormalChannelComponentImpl implements SingleNormalChannelComponent {
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private Provider<SingleNormalChannelPresenter> singleNormalChannelPresenterProvider;
        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;
        private ChannelModule channelModule;
        private Provider<ChannelData> provideChannelDataProvider;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private SchedulerModule schedulerModule;
        private Provider<Context> provideContextProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private NormalChannelTransformerModule normalChannelTransformerModule;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;
        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;
        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;
        private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

        /**
         * The component is created with the channel module and wires all providers at once;
         * nothing is built until a provider is first asked for.
         */
        private SingleNormalChannelComponentImpl(ChannelModule module) {
            initialize(module);
        }

        // Builds every provider of this component; each one is cached after its first use.
        private void initialize(ChannelModule module) {
            // Fails fast on a null module, before any provider that depends on it is created.
            this.channelModule = NonNullChecker.checkNotNull(module);
            // Channel data comes from the module passed in, so each component instance serves
            // exactly one channel; all transformer sets and the repository are keyed off this
            // provider.
            this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
            // The repository is wrapped in DoubleCheck so every use case below shares one instance
            // per component; removing the wrapper would give each use case its own repository and
            // split their state.
            this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider,
                    DaggerUserComponent.this.normalChannelRepositoryFactoryProvider,
                    DaggerUserComponent.this.normalChannelLocalDataSourceProvider,
                    DaggerUserComponent.this.normalChannelRemoteDataSourceProvider,
                    DaggerUserComponent.this.normalChannelOfflineDataSourceProvider,
                    DaggerUserComponent.this.genericCardRepositoryHelperProvider));
            // A fresh SchedulerModule per component; the IO and UI scheduler providers built from
            // it are cached separately, so each use case gets the same two schedulers within this
            // component.
            this.schedulerModule = new SchedulerModule();
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // The raw Provider cast lets the repository provider be passed where the factory
            // expects a different type parameter; the repository instance is still the single
            // cached one built above.
            this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideUiSchedulerProvider));
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
                    provideUiSchedulerProvider));
            this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideUiSchedulerProvider));
            // The transformer module is created here rather than passed in, so callers cannot
            // supply their own transformer sets for this component.
            this.normalChannelTransformerModule = new NormalChannelTransformerModule();
            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            this.normalReadCacheUseCaseProvider = DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
            this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            this.normalChannelRefreshUseCaseProvider = DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            this.normalChannelLoadMoreUseCaseProvider = DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            this.normalChannelUpdateUseCaseProvider = DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
            this.provideGetListUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            this.normalChannelGetListUseCaseProvider = DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));
            // The refresh presenter combines the five list use cases; each of them must be
            // assigned above this point, because the factory captures the provider fields as they
            // stand now.
            this.normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider,
                    normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider,
                    normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
            // The presenter depends on the refresh presenter and on every channel use case, so it
            // is built after all of them; moving this earlier would capture null providers.
            this.singleNormalChannelPresenterProvider = DoubleCheck.provider(SingleNormalChannelPresenter_Factory.create(provideChannelDataProvider,
                    channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
                    decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider,
                    notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
            this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
            this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // The ad feedback listener receives the channel presenter through a raw cast; because
            // the provider is cached, it sees the same presenter the fragment is injected with.
            this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
                    (Provider) singleNormalChannelPresenterProvider));
            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));
            this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
            // The adapter shares the cached presenter too, so adapter callbacks and the fragment
            // act on one presenter.
            this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                    advertisementReportProvider, (Provider) singleNormalChannelPresenterProvider));
            // Layout manager and item decoration depend on the channel context; the item animator
            // needs no input.
            this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
            this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view takes the cached adapter, so the adapter set on the view is the same
            // object injected into the fragment.
            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
                    (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider,
                    provideItemDecorationProvider));
        }

        @Override
        public void inject(SingleNormalChannelFragment fragment) {
            injectSingleNormalChannelFragment(fragment);
        }

        /**
         * Field order matters only in that all three values come from cached providers: calling
         * inject twice on the same component hands the same presenter, view and adapter to both
         * fragments.
         */
        private SingleNormalChannelFragment injectSingleNormalChannelFragment(SingleNormalChannelFragment fragment) {
            BaseChannelFragment_MembersInjector.injectPresenter(fragment, singleNormalChannelPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(fragment, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(fragment, newRecyclerViewAdapterProvider.get());
            return fragment;
        }
    }


  /**
   * This is the per-channel graph for the world cup fragment. Each instance creates its own
   * scheduler module and transformer module but takes its repository inputs from the enclosing
   * component.
   */
  public final class WorldCupChannelComponentImpl implements WorldCupChannelComponent {
    private ChannelModule channelModule;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;


    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;


    private Provider<Scheduler> provideIoSchedulerProvider;


    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<Context> provideContextProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private Provider<WorldCupChannelPresenter> worldCupChannelPresenterProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
        provideUpdateUseCaseTransformerProvider;

    private void initialize(final ChannelModule channelModule) {
      // This statement must stay first. It stores the channel module in this.channelModule and the
      // channel-data provider in provideChannelDataProvider as side effects of the nested
      // arguments, and the steps below read both fields. The repository also draws on the five
      // providers held by the enclosing component, so every channel component built from one
      // DaggerUserComponent shares those data sources.
      this.provideNormalChannelRepositoryProvider =
          DoubleCheck.provider(
              CommonNormalModule_ProvideNormalChannelRepositoryFactory
                  .create(
                      provideChannelDataProvider =
                          DoubleCheck.provider(
                              ChannelModule_ProvideChannelDataFactory.create(
                                  this.channelModule = Preconditions.checkNotNull(channelModule))),
                      normalChannelRepositoryFactoryProvider,
                      normalChannelLocalDataSourceProvider,
                      normalChannelRemoteDataSourceProvider,
                      normalChannelOfflineDataSourceProvider,
                      genericCardRepositoryHelperProvider));


      // The scheduler module is created here and stored in a field. The IO scheduler below reads
      // that same field, so both schedulers come from one module instance. Moving the IO step
      // above this one would hand it a null module.
      this.provideUiSchedulerProvider =
          DoubleCheck.provider(UiSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));


      // This uses the module created for the UI scheduler, not a new one.
      this.provideIoSchedulerProvider =
          DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

      // Booking changes need only the repository and the UI scheduler, with no IO scheduler.
      this.channelBookStateChangeUseCaseProvider =
          DoubleCheck.provider(
              ChannelBookStateChangeUseCase_Factory.create(
                  (Provider) this.provideNormalChannelRepositoryProvider, this.provideUiSchedulerProvider));

      // The increase and decrease use cases take the same three providers in the same order:
      // repository, IO scheduler, UI scheduler.
      this.increaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              IncreaseRefCountUseCase_Factory.create(
                  (Provider) this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider));

      this.decreaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              DecreaseRefCountUseCase_Factory.create(
                  (Provider) this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider));

      // This reads this.channelModule, which is set only inside the first statement of this
      // method.
      this.provideReportViewedIdsInNewsListUseCaseProvider =
          DoubleCheck.provider(
              ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(
                  this.channelModule, this.provideUiSchedulerProvider));

      this.notifyRepositorySomeDataChangeUseCaseProvider =
          DoubleCheck.provider(
              NotifyRepositorySomeDataChangeUseCase_Factory.create(
                  (Provider) this.provideNormalChannelRepositoryProvider, this.provideUiSchedulerProvider));

      // The transformer module is created inline here and kept in a field. The refresh, load-more,
      // update and get-list transformer steps below all reuse it, so this step has to run before
      // them.
      this.provideReadCacheUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule = new NormalChannelTransformerModule(),
                  this.provideChannelDataProvider));

      // Each use case pairs with the transformer set of its own element type. Read-cache works on
      // CachedNewsList, update on CardUpdateRequest, and refresh, load-more and get-list on
      // ChannelResponse. Swapping two of the ChannelResponse sets would still compile.
      this.normalReadCacheUseCaseProvider =
          DoubleCheck.provider(
              NormalReadCacheUseCase_Factory.create(
                  this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider,
                  this.provideReadCacheUseCaseTransformerProvider));

      // Like every transformer set here, this one is built from the same channel-data provider, so
      // all of them see the same channel.
      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule, this.provideChannelDataProvider));

      this.normalChannelRefreshUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelRefreshUseCase_Factory.create(
                  this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider,
                  this.provideRefreshUseCaseTransformerProvider));

      this.provideLoadMoreUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule, this.provideChannelDataProvider));

      this.normalChannelLoadMoreUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelLoadMoreUseCase_Factory.create(
                  this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider,
                  this.provideLoadMoreUseCaseTransformerProvider));

      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule, this.provideChannelDataProvider));

      this.normalChannelUpdateUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelUpdateUseCase_Factory.create(
                  this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider,
                  this.provideUpdateUseCaseTransformerProvider));

      this.provideGetListUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule, this.provideChannelDataProvider));

      this.normalChannelGetListUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelGetListUseCase_Factory.create(
                  this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider,
                  this.provideGetListUseCaseTransformerProvider));

      // The refresh presenter combines the five list use cases built above. All of them must be
      // assigned before this line, or the factory receives null providers.
      this.normalRefreshPresenterProvider =
          DoubleCheck.provider(
              NormalRefreshPresenter_Factory.create(
                  this.normalReadCacheUseCaseProvider,
                  this.normalChannelRefreshUseCaseProvider,
                  this.normalChannelLoadMoreUseCaseProvider,
                  this.normalChannelUpdateUseCaseProvider,
                  this.normalChannelGetListUseCaseProvider));

      // The channel presenter depends on the refresh presenter and the use cases above. The
      // feedback listener, the adapter and the fragment injection all take it later, so it has to
      // be built before any of them.
      this.worldCupChannelPresenterProvider =
          DoubleCheck.provider(
              WorldCupChannelPresenter_Factory.create(
                  this.provideChannelDataProvider,
                  this.channelBookStateChangeUseCaseProvider,
                  this.increaseRefCountUseCaseProvider,
                  this.decreaseRefCountUseCaseProvider,
                  this.provideReportViewedIdsInNewsListUseCaseProvider,
                  this.notifyRepositorySomeDataChangeUseCaseProvider,
                  this.normalRefreshPresenterProvider));

      // The context and refresh data both come from the channel module stored in the first step.
      this.provideContextProvider =
          DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(this.channelModule));

      this.provideRefreshDataProvider =
          DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(this.channelModule));

      // The ad feedback listener is wired to the channel presenter provider, so feedback from ad
      // cards reaches that presenter.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(
              AdFeedBackListenerImpl_Factory.create(
                  this.provideContextProvider, (Provider) this.worldCupChannelPresenterProvider));

      this.actionHelperRelatedDataProvider =
          DoubleCheck.provider(
              ActionHelperRelatedData_Factory.create(
                  this.provideRefreshDataProvider,
                  this.provideContextProvider,
                  this.adFeedBackListenerImplProvider));

      // This provider has no dependencies, so it can sit anywhere before the adapter.
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());

      // The adapter needs the action helper, the ad report and the channel presenter. All three
      // must exist at this point.
      this.newRecyclerViewAdapterProvider =
          DoubleCheck.provider(
              NewRecyclerViewAdapter_Factory.create(
                  this.actionHelperRelatedDataProvider,
                  this.advertisementReportProvider,
                  (Provider) this.worldCupChannelPresenterProvider));

      // The list view pieces need the context and adapter providers built above.
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideLayoutManagerFactory.create(
                  this.provideContextProvider));

      this.provideItemAnimatorProvider =
          DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());

      this.provideItemDecorationProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideItemDecorationFactory.create(
                  this.provideContextProvider));

      // The list view is built last because it needs the context, the adapter and the three list
      // pieces above.
      this.newsRecyclerViewV2Provider =
          DoubleCheck.provider(
              NewsRecyclerViewV2_Factory.create(
                  this.provideContextProvider,
                  (Provider) this.newRecyclerViewAdapterProvider,
                  this.provideLayoutManagerProvider,
                  this.provideItemAnimatorProvider,
                  this.provideItemDecorationProvider));

    }

    /**
     * This fills the presenter, the list view and the adapter into the fragment through the
     * base-fragment injector. Each value is fetched from its provider when this method runs, not
     * when the component is built.
     */
    private WorldCupChannelFragment injectWorldCupChannelFragment(WorldCupChannelFragment instance) {
      BaseChannelFragment_MembersInjector.injectPresenter(
          instance, this.worldCupChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(
          instance, this.newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(
          instance, this.newRecyclerViewAdapterProvider.get());
      return instance;
    }

    /**
     * This is the only entry point that writes into a fragment. Calling it more than once on one
     * fragment overwrites the three fields again.
     */
    @Override
    public void inject(WorldCupChannelFragment worldCupChannelFragment) {
      injectWorldCupChannelFragment(worldCupChannelFragment);
    }

    /**
     * The constructor is private and builds the whole provider graph in one pass. Because this is
     * an inner class, each instance also needs an enclosing DaggerUserComponent for the shared
     * data-source providers.
     */
    private WorldCupChannelComponentImpl(ChannelModule channelModule) {
      initialize(channelModule);
    }

  }

    /**
     * {@link WinterOlympicChannelComponent} 冬奥频道 Dagger 实现
     */
    public final class WinterOlympicChannelComponentImpl implements WinterOlympicChannelComponent {
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
        private ChannelModule channelModule;
        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private NormalChannelTransformerModule normalChannelTransformerModule;
        private Provider<ChannelData> provideChannelDataProvider;
        private Provider<Context> provideContextProvider;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private SchedulerModule schedulerModule;
        private Provider<WinterOlympicChannelPresenter> winterOlympicChannelPresenterProvider;
        private Provider<WinterOlympicLoadMoreUseCase> winterOlympicLoadMoreUseCaseProvider;
        private Provider<WinterOlympicReadCacheUseCase> winterOlympicReadCacheUseCaseProvider;
        private Provider<WinterOlympicRefreshPresenter> winterOlympicRefreshPresenterProvider;
        private Provider<WinterOlympicRefreshUseCase> winterOlympicRefreshUseCaseProvider;
        private Provider<WinterOlympicRepository> winterOlympicRepositoryProvider;
        private Provider<WinterOlympicUpdateUseCase> winterOlympicUpdateUseCaseProvider;

        /**
         * Order matters here: every provider must be assigned before any later factory receives
         * it, because factories capture the provider reference at create time. Moving a line below
         * its first use would pass null into that factory.
         */
        private void initialize(ChannelModule module) {
            // The module is checked once here; every ChannelModule-backed provider below (channel
            // data, context, refresh data, viewed-id reporting) depends on this non-null instance.
            channelModule = NonNullChecker.checkNotNull(module);
            // Wrapped in DoubleCheck so the channel data is created once per component and the
            // same instance is shared by all four transformer sets and the channel presenter.
            provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
            // The repository is built from the enclosing component's shared data-source providers,
            // so every presenter and use case in this subcomponent reads and writes through one
            // cached WinterOlympicRepository instance per component.
            winterOlympicRepositoryProvider = DoubleCheck.provider(WinterOlympicRepository_Factory.create(DaggerUserComponent.this.normalChannelLocalDataSourceProvider,
                    DaggerUserComponent.this.normalChannelRemoteDataSourceProvider,
                    DaggerUserComponent.this.normalChannelOfflineDataSourceProvider,
                    DaggerUserComponent.this.genericCardRepositoryHelperProvider));
            // A fresh SchedulerModule per subcomponent instance; both scheduler providers below
            // come from it, and each is cached so all use cases share one UI and one IO scheduler.
            schedulerModule = new SchedulerModule();
            provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // The raw Provider cast widens winterOlympicRepositoryProvider to the parameter type
            // the factory expects; the same cached repository instance is still what gets
            // injected.
            channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) winterOlympicRepositoryProvider,
                    provideUiSchedulerProvider));
            provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) winterOlympicRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) winterOlympicRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
                    provideUiSchedulerProvider));
            // The transformer module is created here rather than passed in, so each component gets
            // its own transformer sets, each built from the same cached channel data.
            normalChannelTransformerModule = new NormalChannelTransformerModule();
            provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            winterOlympicReadCacheUseCaseProvider = DoubleCheck.provider(WinterOlympicReadCacheUseCase_Factory.create(winterOlympicRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
            provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            winterOlympicRefreshUseCaseProvider = DoubleCheck.provider(WinterOlympicRefreshUseCase_Factory.create(winterOlympicRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            winterOlympicLoadMoreUseCaseProvider = DoubleCheck.provider(WinterOlympicLoadMoreUseCase_Factory.create(winterOlympicRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            // Like the read-cache, refresh and load-more use cases, the update use case takes
            // winterOlympicRepositoryProvider, so card updates go through the repository the list
            // is loaded from.
            winterOlympicUpdateUseCaseProvider = DoubleCheck.provider(WinterOlympicUpdateUseCase_Factory.create(winterOlympicRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
            // The refresh presenter combines the four list use cases: read cache, refresh, load
            // more and update.
            winterOlympicRefreshPresenterProvider = DoubleCheck.provider(WinterOlympicRefreshPresenter_Factory.create(winterOlympicReadCacheUseCaseProvider,
                    winterOlympicRefreshUseCaseProvider, winterOlympicLoadMoreUseCaseProvider, winterOlympicUpdateUseCaseProvider));
            // The channel presenter receives the refresh presenter provider, so both presenters
            // are the single cached instances of this component.
            winterOlympicChannelPresenterProvider = DoubleCheck.provider(WinterOlympicChannelPresenter_Factory.create(provideChannelDataProvider,
                    channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
                    decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, winterOlympicRefreshPresenterProvider));
            provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
            provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // The ad-feedback listener holds the same cached channel presenter that is injected
            // into the fragment, so feedback actions reach the presenter that owns the list.
            adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
                    (Provider) winterOlympicChannelPresenterProvider));
            actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));
            advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
            // The adapter also receives the cached channel presenter; since it is cached, the
            // adapter injected into the fragment is the same instance passed to NewsRecyclerViewV2
            // below.
            newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                    advertisementReportProvider, (Provider) winterOlympicChannelPresenterProvider));
            provideLayoutManagerProvider = DoubleCheck.provider(WinterOlympicListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            provideItemAnimatorProvider = DoubleCheck.provider(WinterOlympicListDeclarations_ProvideItemAnimatorFactory.create());
            provideItemDecorationProvider = DoubleCheck.provider(WinterOlympicListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view is wired with the cached adapter and the layout manager, item animator
            // and decoration from the WinterOlympicListDeclarations factories; the layout manager
            // and decoration are built from the module's context.
            newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
                    (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * Fills the fragment's presenter, list view and adapter fields in that order and returns
         * the same fragment. Each get() returns the component's cached instance, so injecting
         * twice hands out the same objects rather than new ones.
         */
        private WinterOlympicChannelFragment injectWinterOlympicChannelFragment(WinterOlympicChannelFragment fragment) {
            BaseChannelFragment_MembersInjector.injectPresenter(fragment, winterOlympicChannelPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(fragment, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(fragment, newRecyclerViewAdapterProvider.get());
            return fragment;
        }

        @Override
        public void inject(WinterOlympicChannelFragment fragment) {
            injectWinterOlympicChannelFragment(fragment);
        }

        /**
         * The constructor is private, so instances come only from inside DaggerUserComponent;
         * initialize runs immediately, so all providers are ready before inject can be called.
         */
        private WinterOlympicChannelComponentImpl(ChannelModule module) {
            initialize(module);
        }
    }

  /**
   * One instance wires one theme-channel fragment. Every binding is wrapped in DoubleCheck, so
   * each provider hands out a single object for the life of this subcomponent. The presenter,
   * adapter and list view injected into the fragment therefore share the same repository and use
   * cases.
   */
  public final class KuaishouThemeChannelComponentImpl implements KuaishouThemeChannelComponent {
    private ChannelModule channelModule;

    /* Module */
    private SchedulerModule schedulerModule;

    /**
     * Transformer sets here come from KuaiShouThemeChannelTransformerModule rather than
     * NormalChannelTransformerModule, so changes to the normal channel's transformers do not
     * apply to this channel.
     */
    private KuaiShouThemeChannelTransformerModule kuaiShouThemeChannelTransformerModule;

    private Provider<ChannelData> provideChannelDataProvider;

    /**
     * This subcomponent uses NormalChannelRepository and the Normal* use cases instead of a
     * channel-specific repository, plus an extra get-list use case and its own transformer
     * set.
     */
    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    /* 单例对象 */
    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<KuaishouThemeChannelPresenter> kuaishouThemeChannelPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * Private, so instances come only from this outer component. All providers are built eagerly
     * here, but no object is created until the first get() on a provider.
     */
    private KuaishouThemeChannelComponentImpl(ChannelModule channelModuleParam) {
      initialize(channelModuleParam);

    }

    /**
     * The order of assignments matters because each factory captures the provider fields passed to
     * it at this moment. Moving a line above the line that assigns one of its inputs would hand
     * the factory a null provider, and it would fail on first use rather than here.
     */
    private void initialize(final ChannelModule channelModuleParam) {
      // Rejects a null module up front. Without this check the failure would surface later, inside
      // the channel data or context factories.
      this.channelModule = NonNullChecker.checkNotNull(channelModuleParam);
      this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // The repository is built from this channel's ChannelData together with the user-scoped data
      // sources and the repository factory. Because it is wrapped in DoubleCheck, every use case
      // in this subcomponent works on the same repository instance.
      this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider, DaggerUserComponent.this.normalChannelRepositoryFactoryProvider, DaggerUserComponent.this.normalChannelLocalDataSourceProvider, DaggerUserComponent.this.normalChannelRemoteDataSourceProvider, DaggerUserComponent.this.normalChannelOfflineDataSourceProvider, DaggerUserComponent.this.genericCardRepositoryHelperProvider));
      // Each subcomponent creates its own SchedulerModule, so the UI and IO scheduler bindings
      // below are scoped to this subcomponent and are not shared with other channels.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      // Book-state changes receive only the UI scheduler, unlike the ref-count and list use cases,
      // which also receive the IO scheduler.
      this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // This binding comes from ChannelModule rather than from a use-case factory, so it does not
      // take the repository at all, only the module and the UI scheduler.
      this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));
      this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      // The transformer module is what separates this theme channel from the plain channel below.
      // Only the five transformer sets differ, while the use-case classes are shared.
      this.kuaiShouThemeChannelTransformerModule = new KuaiShouThemeChannelTransformerModule();
      // Each transformer set is keyed on ChannelData. The cache, refresh, load-more, update and
      // get-list use cases each apply their own set to their stream.
      this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(KuaiShouThemeChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(kuaiShouThemeChannelTransformerModule, provideChannelDataProvider));
      this.normalReadCacheUseCaseProvider = DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(KuaiShouThemeChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(kuaiShouThemeChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelRefreshUseCaseProvider = DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(KuaiShouThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(kuaiShouThemeChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelLoadMoreUseCaseProvider = DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(KuaiShouThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(kuaiShouThemeChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelUpdateUseCaseProvider = DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      this.provideGetListUseCaseTransformerProvider = DoubleCheck.provider(KuaiShouThemeChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(kuaiShouThemeChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelGetListUseCaseProvider = DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));
      // The refresh presenter bundles the five list use cases. The channel presenter then takes it
      // as a dependency, so both see the same use-case instances.
      this.normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider, normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider, normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
      this.kuaishouThemeChannelPresenterProvider = DoubleCheck.provider(KuaishouThemeChannelPresenter_Factory.create(provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
      this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The raw Provider cast passes the theme presenter where the factory declares a different
      // type parameter. The listener and the adapter therefore receive the same presenter instance
      // that is injected into the fragment.
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) kuaishouThemeChannelPresenterProvider));
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      // This factory takes no inputs, but it is still scoped, so the adapter and anything else
      // here share one report object.
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter gets the same presenter, again through a raw cast, so card actions reach the
      // presenter that drives the list.
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) kuaishouThemeChannelPresenterProvider));
      // Layout manager, animator and decoration come from the theme module. Only the decoration
      // depends on the channel context.
      this.provideLayoutManagerProvider = DoubleCheck.provider(KuaishouThemeModule_ProvideLayoutManagerFactory.create());
      this.provideItemAnimatorProvider = DoubleCheck.provider(KuaishouThemeModule_ProvideItemAnimatorFactory.create());
      this.provideDecorationProvider = DoubleCheck.provider(KuaishouThemeModule_ProvideDecorationFactory.create(provideContextProvider));
      // The list view wraps the same scoped adapter that is injected separately into the fragment.
      // Both fields of the fragment therefore reference one adapter.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideDecorationProvider));
    }

    /**
     * Calls get() on the scoped providers, so the first injection creates the whole object graph.
     * Injecting a second fragment through this subcomponent hands it the same presenter, view and
     * adapter.
     */
    private KuaishouThemeChannelFragment injectKuaishouThemeChannelFragment(KuaishouThemeChannelFragment instance) {
      // The presenter is set first. The order of these three calls does not affect which objects
      // are injected, since each comes from its own cached provider.
      BaseChannelFragment_MembersInjector.injectPresenter(instance, kuaishouThemeChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    @Override
    public void inject(KuaishouThemeChannelFragment fragment) {
      injectKuaishouThemeChannelFragment(fragment);
    }
  }

  /**
   * Per-channel subcomponent: one instance builds one object graph for a single KuaiShou channel
   * screen. Bindings are scoped to this instance, so two channel screens get separate presenters,
   * repositories and adapters.
   */
  public final class KuaiShouChannelComponentImpl implements KuaiShouChannelComponent {
    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private ChannelModule channelModule;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<KuaiShouChannelPresenter> kuaiShouChannelPresenterProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<RecyclerView.ItemDecoration> provideDecorationProvider;

    private KuaiShouChannelTransformerModule kuaiShouChannelTransformerModule;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private SchedulerModule schedulerModule;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    /**
     * Private, so instances are created only from within the outer component, which guarantees the
     * outer providers already exist when initialize() reads them.
     */
    private KuaiShouChannelComponentImpl(ChannelModule module) {
      initialize(module);
    }

    private void initialize(final ChannelModule module) {
      // Must run first: every ChannelModule factory below reads channelModule, so a null module
      // fails here with a clear error rather than later inside a provider's get(). Channel data is
      // the root of this graph; the repository and all four transformer sets depend on it.
      this.channelModule = Preconditions.checkNotNull(module);this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // Order matters: each provider must be assigned before a later factory captures it, or that
      // factory holds null and fails on first get(). Every binding is wrapped in DoubleCheck, so
      // each is created once per component instance and shared, which means the adapter, the
      // presenter and the ad feedback listener all see the same presenter object.
      this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider, normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider, normalChannelRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider, genericCardRepositoryHelperProvider));this.schedulerModule = new SchedulerModule();this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));this.kuaiShouChannelTransformerModule = new KuaiShouChannelTransformerModule();this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(KuaiShouChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(kuaiShouChannelTransformerModule, provideChannelDataProvider));this.normalReadCacheUseCaseProvider = DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(KuaiShouChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(kuaiShouChannelTransformerModule, provideChannelDataProvider));this.normalChannelRefreshUseCaseProvider = DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(KuaiShouChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(kuaiShouChannelTransformerModule, provideChannelDataProvider));this.normalChannelLoadMoreUseCaseProvider = DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(KuaiShouChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(kuaiShouChannelTransformerModule, provideChannelDataProvider));this.normalChannelUpdateUseCaseProvider = DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));this.provideGetListUseCaseTransformerProvider = DoubleCheck.provider(KuaiShouChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(kuaiShouChannelTransformerModule, provideChannelDataProvider));this.normalChannelGetListUseCaseProvider = DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));this.normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider, normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider, normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));this.kuaiShouChannelPresenterProvider = DoubleCheck.provider(KuaiShouChannelPresenter_Factory.create(provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) kuaiShouChannelPresenterProvider));this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) kuaiShouChannelPresenterProvider));this.provideLayoutManagerProvider = DoubleCheck.provider(KuaiShouModule_ProvideLayoutManagerFactory.create());this.provideItemAnimatorProvider = DoubleCheck.provider(KuaiShouModule_ProvideItemAnimatorFactory.create());this.provideDecorationProvider = DoubleCheck.provider(KuaiShouModule_ProvideDecorationFactory.create(provideContextProvider));this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideDecorationProvider));
    }

    /**
     * Each call injects the same scoped presenter, list view and adapter; injecting a second
     * fragment with this component would share those instances between fragments.
     */
    @Override
    public void inject(KuaiShouChannelFragment kuaiShouChannelFragment) {
      injectKuaiShouChannelFragment(kuaiShouChannelFragment);
    }

    /**
     * The presenter is injected before the list view and adapter, but all three come from
     * already-created scoped providers, so this order does not change which instances are used.
     * Returns the same fragment for chaining.
     */
    private KuaiShouChannelFragment injectKuaiShouChannelFragment(KuaiShouChannelFragment instance) {
      BaseChannelFragment_MembersInjector.injectPresenter(instance, kuaiShouChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }
  }

  /**
   * Wires the dependencies for one Wellatro Hao feed screen from a single ChannelModule. Every
   * binding that comes from that module is tied to the channel the module was built with, so each
   * channel screen needs its own instance of this component.
   */
  public final class WellatroHaoFeedComponentImpl implements WellatroHaoFeedComponent {
    private NormalChannelTransformerModule normalChannelTransformerModule;

    private Provider<ChannelData> provideChannelDataProvider;

    private SchedulerModule schedulerModule;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase>
        provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase>
        notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
        provideReadCacheUseCaseTransformerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
        provideRefreshUseCaseTransformerProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
        provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
        provideUpdateUseCaseTransformerProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
        provideGetListUseCaseTransformerProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<WellatroHaoFeedPresenter> wellatroHaoFeedPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private ChannelModule channelModule;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<EmptyWellatroHaoChannelView> emptyWellatroHaoChannelViewProvider;

    /**
     * A module is required. initialize rejects a null module before any provider is built.
     */
    private WellatroHaoFeedComponentImpl(ChannelModule channelModuleParam) {
      initialize(channelModuleParam);
    }

    /**
     * The order of the assignments matters. Each factory receives provider fields that have
     * already been assigned, so a provider must be created before anything that lists it as an
     * argument. Moving a line above one of its inputs would hand a null provider to that factory.
     */
    private void initialize(final ChannelModule channelModuleParam) {
      // Stored first because the channel data, context, refresh data and viewed-ids providers
      // below all read from this field.
      this.channelModule = NonNullChecker.checkNotNull(channelModuleParam);
      this.provideChannelDataProvider =
          DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // The one channel repository shared by the bookmark, ref-count, notify and all five list use
      // cases. It is built from this component's channel data and the user-scope data sources of
      // the enclosing component.
      this.provideNormalChannelRepositoryProvider =
          DoubleCheck.provider(
              CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(
                  provideChannelDataProvider,
                  normalChannelRepositoryFactoryProvider,
                  normalChannelLocalDataSourceProvider,
                  normalChannelRemoteDataSourceProvider,
                  normalChannelOfflineDataSourceProvider,
                  genericCardRepositoryHelperProvider));
      // A fresh scheduler module for each component. The UI and IO scheduler providers below are
      // the only ones created from it.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider =
          DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.channelBookStateChangeUseCaseProvider =
          DoubleCheck.provider(
              ChannelBookStateChangeUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideIoSchedulerProvider =
          DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      // The increase and decrease ref-count use cases get the same repository and scheduler
      // providers. Counts raised through one are lowered through the other on the same repository.
      this.increaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              IncreaseRefCountUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              DecreaseRefCountUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      // This use case comes from the channel module rather than its own factory, so it depends on
      // the module's state. It needs only the UI scheduler.
      this.provideReportViewedIdsInNewsListUseCaseProvider =
          DoubleCheck.provider(
              ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(
                  channelModule, provideUiSchedulerProvider));
      this.notifyRepositorySomeDataChangeUseCaseProvider =
          DoubleCheck.provider(
              NotifyRepositorySomeDataChangeUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      // The five transformer providers below each take the channel data. This lets the transformer
      // sets differ per channel while the module itself holds no state.
      this.normalChannelTransformerModule = new NormalChannelTransformerModule();
      this.provideReadCacheUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(
                  normalChannelTransformerModule, provideChannelDataProvider));
      // Read-cache, refresh, load-more, update and get-list follow the same shape: repository, IO
      // scheduler, UI scheduler, then that operation's own transformer set. Keep the argument
      // order when adding a new operation, since the factories take the providers by position.
      this.normalReadCacheUseCaseProvider =
          DoubleCheck.provider(
              NormalReadCacheUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                  normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelRefreshUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelRefreshUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                  normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelLoadMoreUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelLoadMoreUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                  normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelUpdateUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelUpdateUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideUpdateUseCaseTransformerProvider));
      this.provideGetListUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(
                  normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelGetListUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelGetListUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideGetListUseCaseTransformerProvider));
      // Combines the five list use cases. The feed presenter below delegates list loading to it.
      this.normalRefreshPresenterProvider =
          DoubleCheck.provider(
              NormalRefreshPresenter_Factory.create(
                  normalReadCacheUseCaseProvider,
                  normalChannelRefreshUseCaseProvider,
                  normalChannelLoadMoreUseCaseProvider,
                  normalChannelUpdateUseCaseProvider,
                  normalChannelGetListUseCaseProvider));
      // The feed presenter receives the same channel data provider as the repository and
      // transformers, so all of them see one channel.
      this.wellatroHaoFeedPresenterProvider =
          DoubleCheck.provider(
              WellatroHaoFeedPresenter_Factory.create(
                  provideChannelDataProvider,
                  channelBookStateChangeUseCaseProvider,
                  increaseRefCountUseCaseProvider,
                  decreaseRefCountUseCaseProvider,
                  provideReportViewedIdsInNewsListUseCaseProvider,
                  notifyRepositorySomeDataChangeUseCaseProvider,
                  normalRefreshPresenterProvider));
      this.provideContextProvider =
          DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideRefreshDataProvider =
          DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The ad feedback listener gets the feed presenter, so feedback actions reach the same
      // presenter that the fragment receives in injectWellatroHaoFeedFragment.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(
              AdFeedBackListenerImpl_Factory.create(
                  provideContextProvider, (Provider) wellatroHaoFeedPresenterProvider));
      this.actionHelperRelatedDataProvider =
          DoubleCheck.provider(
              ActionHelperRelatedData_Factory.create(
                  provideRefreshDataProvider,
                  provideContextProvider,
                  adFeedBackListenerImplProvider));
      // Has no inputs; it is still wrapped so the adapter always receives the one stored provider.
      this.advertisementReportProvider =
          DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter, list view and fragment must share one adapter. That is why
      // newsRecyclerViewV2Provider takes this provider and the fragment is also injected from it.
      // Replacing either with a new instance would leave the list view showing an adapter the
      // fragment does not hold.
      this.newRecyclerViewAdapterProvider =
          DoubleCheck.provider(
              NewRecyclerViewAdapter_Factory.create(
                  actionHelperRelatedDataProvider,
                  advertisementReportProvider,
                  (Provider) wellatroHaoFeedPresenterProvider));
      // The layout manager and item decoration are built from the channel context. The item
      // animator takes no context.
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider =
          DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The list view is assembled from the shared adapter and the three RecyclerView parts above.
      // All of them must be assigned before this line.
      this.newsRecyclerViewV2Provider =
          DoubleCheck.provider(
              NewsRecyclerViewV2_Factory.create(
                  provideContextProvider,
                  (Provider) newRecyclerViewAdapterProvider,
                  provideLayoutManagerProvider,
                  provideItemAnimatorProvider,
                  provideItemDecorationProvider));
      this.emptyWellatroHaoChannelViewProvider =
          DoubleCheck.provider(EmptyWellatroHaoChannelView_Factory.create(provideContextProvider));
    }

    /**
     * The only entry point of this component. Each call runs the full member injection on the
     * given fragment.
     */
    @Override
    public void inject(WellatroHaoFeedFragment fragment) {
      injectWellatroHaoFeedFragment(fragment);
    }

    /**
     * Fills the base-channel members first and the feed-specific empty view last. The presenter,
     * list view and adapter come from the same providers used during wiring, so the fragment holds
     * the same objects the adapter and listeners were built with.
     */
    private WellatroHaoFeedFragment injectWellatroHaoFeedFragment(WellatroHaoFeedFragment instance) {
      // The presenter is fetched first. Building the adapter and list view below also resolves the
      // presenter through the same provider.
      BaseChannelFragment_MembersInjector.injectPresenter(
          instance, wellatroHaoFeedPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(
          instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(
          instance, newRecyclerViewAdapterProvider.get());
      WellatroHaoFeedFragment_MembersInjector.injectEmptyView(
          instance, emptyWellatroHaoChannelViewProvider.get());
      // Returns the same instance that was passed in; no copy is made.
      return instance;
    }
  }

    /**
     * Per-screen graph for a local channel fragment. It is an inner class, so each instance is
     * tied to one DaggerUserComponent and sees that instance's shared providers.
     */
    public final class LocalChannelComponentImpl implements LocalChannelComponent {

        private ChannelModule channelModule;

        private SchedulerModule schedulerModule;

        private NormalChannelTransformerModule normalChannelTransformerModule;

        private Provider<ChannelData> provideChannelDataProvider;

        private Provider<LocationRepository> locationRepositoryProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<SwitchLocationUseCase> switchLocationUseCaseProvider;

        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

        private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

        private Provider<LocalChannelPresenter> localChannelPresenterProvider;

        private Provider<Context> provideContextProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<AdvertisementReport> advertisementReportProvider;

        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        // Builds the scoped provider graph for a local channel screen.
        private void initialize(ChannelModule module) {
            // The module is null-checked before any factory captures it. A null module would
            // otherwise surface only later, when a provider is first asked for a value.
            channelModule = NonNullChecker.checkNotNull(module);
            // Order matters throughout this method. Each create(...) call receives the current
            // value of the provider fields, not a live reference to them. Moving a line below one
            // of its consumers would hand that consumer null.
            provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
            locationRepositoryProvider = DoubleCheck.provider(LocationRepository_Factory.create());
            // A new SchedulerModule is created here instead of being passed in. Each component
            // instance therefore builds its own IO and UI scheduler providers.
            schedulerModule = new SchedulerModule();
            provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // Needs the location repository and both schedulers, so it must stay below the lines
            // that assign them.
            switchLocationUseCaseProvider = DoubleCheck.provider(SwitchLocationUseCase_Factory.create(locationRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            // This is the only place the channel repository is built. It combines this screen's
            // channel data with the five providers from the outer component. Every use case below
            // depends on this field being set first.
            provideNormalChannelRepositoryProvider = DoubleCheck.provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider,
                    DaggerUserComponent.this.normalChannelRepositoryFactoryProvider,
                    DaggerUserComponent.this.normalChannelLocalDataSourceProvider,
                    DaggerUserComponent.this.normalChannelRemoteDataSourceProvider,
                    DaggerUserComponent.this.normalChannelOfflineDataSourceProvider,
                    DaggerUserComponent.this.genericCardRepositoryHelperProvider));
            // Takes only the UI scheduler, unlike the ref-count use cases, which take both IO and
            // UI.
            channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideUiSchedulerProvider));
            // The raw (Provider) cast removes generic checking. The compiler will not flag it if
            // the repository type and the factory's expected type drift apart; a mismatch would
            // fail only at runtime.
            increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            // Same raw cast and scheduler pair as the increase use case above. Keep the two in
            // step when changing either.
            decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider));
            // Built from the module, not the repository, so it does not depend on the repository
            // line above it.
            provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
                    provideUiSchedulerProvider));
            // Raw cast as in the ref-count use cases. It shares the same repository provider, so
            // any data change it reports concerns the repository the other use cases read.
            notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                    provideUiSchedulerProvider));
            // Created once, and then shared by all five transformer-set factories below.
            normalChannelTransformerModule = new NormalChannelTransformerModule();
            // Each use case gets its own transformer set, built from the same channel data. Every
            // set must be assigned before the use case that consumes it: read cache, refresh, load
            // more, update and get list.
            provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            // The argument order is repository, IO scheduler, UI scheduler, then transformer set.
            // The four sibling use cases below follow the same order.
            normalReadCacheUseCaseProvider = DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
            provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelRefreshUseCaseProvider = DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
            provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelLoadMoreUseCaseProvider = DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
            provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelUpdateUseCaseProvider = DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
            provideGetListUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(normalChannelTransformerModule,
                    provideChannelDataProvider));
            normalChannelGetListUseCaseProvider = DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                    provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));
            // Takes the five list use cases in a fixed positional order: read cache, refresh, load
            // more, update, get list. The last three share a type shape in their transformer sets,
            // so swapping arguments of the same type would compile silently.
            normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider,
                    normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider,
                    normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
            // The fragment's presenter. It must come after every use case and the refresh
            // presenter, because all of them are captured here.
            localChannelPresenterProvider = DoubleCheck.provider(LocalChannelPresenter_Factory.create(provideChannelDataProvider,
                    switchLocationUseCaseProvider, channelBookStateChangeUseCaseProvider,
                    increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider,
                    provideReportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider,
                    normalRefreshPresenterProvider));
            // The context and refresh data come from the same module as the channel data. They are
            // placed here because only the list and adapter graph below needs them.
            provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
            provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // The ad feedback listener receives the presenter provider through a raw cast. It
            // shares the same provider object that the fragment later calls get() on.
            adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
                    (Provider) localChannelPresenterProvider));
            // Must follow the ad feedback listener line, since that provider is captured here.
            actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                    provideContextProvider, adFeedBackListenerImplProvider));
            advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
            // The adapter also receives the presenter provider through a raw cast. Both the
            // adapter and the ad listener hold the same provider instance as
            // injectLocalChannelFragment.
            newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                    advertisementReportProvider, (Provider) localChannelPresenterProvider));
            // The layout manager and item decoration are built from the screen context. The item
            // animator below takes no arguments.
            provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
            provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view captures the adapter provider through a raw cast. It must remain the
            // last assignment, because it depends on the adapter and on all three RecyclerView
            // parts.
            newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
                    (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider,
                    provideItemDecorationProvider));
        }

        /**
         * Injects the presenter, the list view and the adapter, in that order. The first get() on
         * a provider can build its whole dependency chain, so the presenter graph is created
         * before the view graph.
         */
        private LocalChannelFragment injectLocalChannelFragment(LocalChannelFragment fragment) {
            BaseChannelFragment_MembersInjector.injectPresenter(fragment, localChannelPresenterProvider.get());
            // Building the list view calls get() on the adapter provider inside its own graph. The
            // adapter injected on the next line is taken from that same
            // newRecyclerViewAdapterProvider.
            BaseChannelFragment_MembersInjector.injectNewsListView(fragment, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(fragment, newRecyclerViewAdapterProvider.get());
            return fragment;
        }

        @Override
        public void inject(LocalChannelFragment fragment) {
            // The returned fragment is not used. Injection works by mutating the passed instance.
            injectLocalChannelFragment(fragment);
        }

        /**
         * The constructor is private, so only code inside DaggerUserComponent can create this
         * component. All wiring happens here, through initialize.
         */
        private LocalChannelComponentImpl(ChannelModule module) {
            initialize(module);
        }
    }

    /**
     * Object graph for one Insight channel screen. Every binding is wrapped in DoubleCheck, so
     * each object is built once per component instance and then shared. The presenter, adapter and
     * list view given to a fragment are therefore the same instances that the other bindings in
     * this component received.
     */
    public final class InsightChannelComponentImpl implements InsightChannelComponent {
        private ChannelModule channelModule;

        private InsightChannelTransformerModule insightChannelTransformerModule;

        private SchedulerModule schedulerModule;

        /**
         * Holds an InsightChannelRepository despite the field name. Its use-case providers below
         * are typed to the insight classes, not the normal ones.
         */
        private Provider<InsightChannelRepository> provideNormalChannelRepositoryProvider;

        private Provider<ChannelData> provideChannelDataProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

        private Provider<InsightReadCacheUseCase> insightReadCacheUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

        private Provider<InsightChannelRefreshUseCase> insightChannelRefreshUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

        private Provider<InsightChannelLoadMoreUseCase> insightChannelLoadMoreUseCaseProvider;

        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

        private Provider<InsightChannelUpdateUseCase> insightChannelUpdateUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

        private Provider<InsightChannelGetListUseCase> insightChannelGetListUseCaseProvider;

        private Provider<InsightRefreshPresenter> insightRefreshPresenterProvider;

        private Provider<InsightChannelPresenter> insightChannelPresenterProvider;

        private Provider<Context> provideContextProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<AdvertisementReport> advertisementReportProvider;

        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * Construction is private, so instances only come from code inside the outer component.
         */
        private InsightChannelComponentImpl(ChannelModule module) {
            initialize(module);
        }

        /**
         * The order matters. A DoubleCheck provider captures the provider references that exist
         * when it is created, not later reassignments. Each binding must therefore be assigned
         * before anything that takes it as a dependency. For example, the repository must exist
         * before the four repository-backed use cases, and the presenter must exist before the ad
         * listener and the adapter.
         */
        private void initialize(final ChannelModule channelModule) {
            // A null module fails here, before any factory captures it.
            this.channelModule = NonNullChecker.checkNotNull(channelModule);
            // This single ChannelData is shared by the repository, all five transformer sets and
            // the channel presenter. They all see the same instance.
            this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));

            // The Insight repository is built from the outer component's providers. If those are
            // still null at this point, the factory captures null. The binding is named "Normal",
            // but its type here is InsightChannelRepository.
            this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(InsightNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider, insightChannelRepositoryFactoryProvider, insightChannelLocalDataSourceProvider, insightChannelRemoteDataSourceProvider, insightChannelOfflineDataSourceProvider, genericCardRepositoryHelperProvider));

            // The scheduler module is created here rather than passed in. Each component instance
            // gets its own module.
            this.schedulerModule = new SchedulerModule();
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

            // The raw Provider cast passes the Insight repository provider where the use-case
            // factory expects a different generic type. This compiles only because raw types skip
            // generic checks. A repository that does not fit the expected type fails at runtime,
            // not at compile time.
            this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));

            // The IO scheduler is declared after the first UI-only use case. It must still come
            // before the ref-count use cases that take it.
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

            // The increase and decrease ref-count use cases share the one repository instance.
            // This lets them act on the same state.
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

            this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

            // Unlike its neighbours, this binding comes from the channel module and does not use
            // the repository.
            this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));

            this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));

            // The transformer sets below are the only way each use case receives per-channel
            // transformation steps. Each set is built from the shared ChannelData.
            this.insightChannelTransformerModule = new InsightChannelTransformerModule();
            this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(InsightChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(insightChannelTransformerModule, provideChannelDataProvider));

            // This is the first of five Insight use cases that follow one pattern: repository, IO
            // scheduler, UI scheduler, then that use case's own transformer set. The argument
            // order follows the factory's parameters. The two Scheduler arguments have the same
            // type, so swapping them would still compile.
            this.insightReadCacheUseCaseProvider = DoubleCheck.provider(InsightReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));

            this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(InsightChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(insightChannelTransformerModule, provideChannelDataProvider));

            this.insightChannelRefreshUseCaseProvider = DoubleCheck.provider(InsightChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));

            this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(InsightChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(insightChannelTransformerModule, provideChannelDataProvider));

            this.insightChannelLoadMoreUseCaseProvider = DoubleCheck.provider(InsightChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));

            this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(InsightChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(insightChannelTransformerModule, provideChannelDataProvider));

            this.insightChannelUpdateUseCaseProvider = DoubleCheck.provider(InsightChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));

            this.provideGetListUseCaseTransformerProvider = DoubleCheck.provider(InsightChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(insightChannelTransformerModule, provideChannelDataProvider));

            this.insightChannelGetListUseCaseProvider = DoubleCheck.provider(InsightChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));

            // This presenter receives all five Insight use cases. It is then handed to the channel
            // presenter as one dependency.
            this.insightRefreshPresenterProvider = DoubleCheck.provider(InsightRefreshPresenter_Factory.create(insightReadCacheUseCaseProvider, insightChannelRefreshUseCaseProvider, insightChannelLoadMoreUseCaseProvider, insightChannelUpdateUseCaseProvider, insightChannelGetListUseCaseProvider));

            // The channel presenter is shared. The ad feedback listener, the adapter and the
            // fragment all use the one instance.
            this.insightChannelPresenterProvider = DoubleCheck.provider(InsightChannelPresenter_Factory.create(provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, insightRefreshPresenterProvider));

            this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));

            this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));

            // The raw cast lets the Insight presenter fill a parameter typed for a more general
            // presenter. Type mismatches here surface only at runtime.
            this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) insightChannelPresenterProvider));

            // Needs the ad feedback listener, so that listener must be assigned first.
            this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));

            // Has no dependencies, but is still scoped once per component.
            this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());

            // The adapter takes the same presenter instance as the listener above.
            this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) insightChannelPresenterProvider));

            // The layout manager and the item decoration are both built from this component's
            // Context provider.
            this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

            this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());

            this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

            // The list view receives the same adapter instance that is later injected into the
            // fragment, so the view and the fragment share one adapter.
            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        @Override
        public void inject(InsightChannelFragment insightChannelFragment) {
            injectInsightChannelFragment(insightChannelFragment);
        }

        private InsightChannelFragment injectInsightChannelFragment(InsightChannelFragment instance) {
            // Any of these get() calls on first use builds that object and everything it depends
            // on. The results are then cached.
            BaseChannelFragment_MembersInjector.injectPresenter(instance, insightChannelPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            // The adapter was already built as a dependency of the list view on the line above, so
            // this returns the cached instance.
            BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }
    }

    public final class OlympicChannelComponentImpl implements OlympicChannelComponent {
        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
        private Provider<AdvertisementReport> advertisementReportProvider;
        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
        private ChannelModule channelModule;
        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;
        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;
        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;
        private NormalChannelTransformerModule normalChannelTransformerModule;
        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;
        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;
        private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;
        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
        private Provider<OlympicTokyoPresenter> olympicTokyoPresenterProvider;
        private Provider<ChannelData> provideChannelDataProvider;
        private Provider<Context> provideContextProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;
        private Provider<Scheduler> provideIoSchedulerProvider;
        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;
        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
        private Provider<RefreshData> provideRefreshDataProvider;
        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
        private Provider<Scheduler> provideUiSchedulerProvider;
        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
        private SchedulerModule schedulerModule;

        /**
         * Every provider field is assigned here, in dependency order. Each factory call receives
         * the provider objects as they stand at the moment of the call, so a field read before its
         * assignment would hand a null provider to that factory. Move a block only if every field
         * it reads is still assigned above it.
         */
        private void initialize(final ChannelModule channelModuleParam) {
            // The assignment to provideChannelDataProvider, and the channelModule assignment
            // inside it, are nested in this first call. That way both fields are set before
            // anything else runs. Later blocks read this.channelModule and
            // this.provideChannelDataProvider directly and depend on this.
            this.provideNormalChannelRepositoryProvider =
                    DoubleCheck.provider(
                            CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(
                                    this.provideChannelDataProvider =
                                            DoubleCheck.provider(
                                                    ChannelModule_ProvideChannelDataFactory.create(
                                                            this.channelModule = Preconditions.checkNotNull(channelModuleParam))),
                                    DaggerUserComponent.this.normalChannelRepositoryFactoryProvider,
                                    DaggerUserComponent.this.normalChannelLocalDataSourceProvider,
                                    DaggerUserComponent.this.normalChannelRemoteDataSourceProvider,
                                    DaggerUserComponent.this.normalChannelOfflineDataSourceProvider,
                                    DaggerUserComponent.this.genericCardRepositoryHelperProvider));
            // A new SchedulerModule is created here and kept in schedulerModule. The IO scheduler
            // provider below reuses the same module instance, so both schedulers come from one
            // module object.
            this.provideUiSchedulerProvider =
                    DoubleCheck.provider(
                            UiSchedulerFactory.provide(
                                    this.schedulerModule =
                                            new SchedulerModule()));
            // The cast to raw Provider passes the repository provider where the factory expects a
            // differently typed provider. If the factory's parameter type changes, the cast hides
            // the mismatch from the compiler.
            this.channelBookStateChangeUseCaseProvider =
                    DoubleCheck.provider(
                            ChannelBookStateChangeUseCase_Factory.create(
                                    (Provider) this.provideNormalChannelRepositoryProvider,
                                    this.provideUiSchedulerProvider));
            // This must stay after the schedulerModule assignment above. Otherwise
            // IoSchedulerFactory.provide would receive a null module.
            this.provideIoSchedulerProvider =
                    DoubleCheck.provider(
                            IoSchedulerFactory.provide(
                                    this.schedulerModule));
            // IncreaseRefCountUseCase and DecreaseRefCountUseCase take the same three providers in
            // the same order. They are meant as a pair, so keep their wiring in step.
            this.increaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            IncreaseRefCountUseCase_Factory.create(
                                    (Provider) this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider =
                    DoubleCheck.provider(
                            DecreaseRefCountUseCase_Factory.create(
                                    (Provider) this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider));
            // This reads this.channelModule, which was assigned inside the first block. It relies
            // on that block having run first.
            this.provideReportViewedIdsInNewsListUseCaseProvider =
                    DoubleCheck.provider(
                            ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory
                                    .create(
                                            this.channelModule, this.provideUiSchedulerProvider));
            this.notifyRepositorySomeDataChangeUseCaseProvider =
                    DoubleCheck.provider(
                            NotifyRepositorySomeDataChangeUseCase_Factory.create(
                                    (Provider) this.provideNormalChannelRepositoryProvider,
                                    this.provideUiSchedulerProvider));
            // The transformer module is created inline, in the first transformer block. Refresh,
            // load more, update and get list reuse the same instance. Moving this block below any
            // of them would give those a null module.
            this.provideReadCacheUseCaseTransformerProvider =
                    DoubleCheck.provider(
                            NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory
                                    .create(
                                            this.normalChannelTransformerModule =
                                                    new NormalChannelTransformerModule(),
                                            this.provideChannelDataProvider));
            // Read cache, refresh, load more, update and get list each take the repository, IO
            // scheduler, UI scheduler and their own transformer set, in that order. The
            // transformer provider must be assigned just before its use case.
            this.normalReadCacheUseCaseProvider =
                    DoubleCheck.provider(
                            NormalReadCacheUseCase_Factory.create(
                                    this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider,
                                    this.provideReadCacheUseCaseTransformerProvider));
            // Like every transformer set here, this one is built from the shared transformer
            // module and the channel data provider. The set can differ per channel.
            this.provideRefreshUseCaseTransformerProvider =
                    DoubleCheck.provider(
                            NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory
                                    .create(
                                            this.normalChannelTransformerModule,
                                            this.provideChannelDataProvider));
            this.normalChannelRefreshUseCaseProvider =
                    DoubleCheck.provider(
                            NormalChannelRefreshUseCase_Factory.create(
                                    this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider,
                                    this.provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider =
                    DoubleCheck.provider(
                            NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
                                    .create(
                                            this.normalChannelTransformerModule,
                                            this.provideChannelDataProvider));
            this.normalChannelLoadMoreUseCaseProvider =
                    DoubleCheck.provider(
                            NormalChannelLoadMoreUseCase_Factory.create(
                                    this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider,
                                    this.provideLoadMoreUseCaseTransformerProvider));
            this.provideUpdateUseCaseTransformerProvider =
                    DoubleCheck.provider(
                            NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory
                                    .create(
                                            this.normalChannelTransformerModule,
                                            this.provideChannelDataProvider));
            this.normalChannelUpdateUseCaseProvider =
                    DoubleCheck.provider(
                            NormalChannelUpdateUseCase_Factory.create(
                                    this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider,
                                    this.provideUpdateUseCaseTransformerProvider));
            this.provideGetListUseCaseTransformerProvider =
                    DoubleCheck.provider(
                            NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory
                                    .create(
                                            this.normalChannelTransformerModule,
                                            this.provideChannelDataProvider));
            this.normalChannelGetListUseCaseProvider =
                    DoubleCheck.provider(
                            NormalChannelGetListUseCase_Factory.create(
                                    this.provideNormalChannelRepositoryProvider,
                                    this.provideIoSchedulerProvider,
                                    this.provideUiSchedulerProvider,
                                    this.provideGetListUseCaseTransformerProvider));
            // The refresh presenter needs all five list use cases. It has to come after the last
            // of them, get list, is assigned.
            this.normalRefreshPresenterProvider =
                    DoubleCheck.provider(
                            NormalRefreshPresenter_Factory.create(
                                    this.normalReadCacheUseCaseProvider,
                                    this.normalChannelRefreshUseCaseProvider,
                                    this.normalChannelLoadMoreUseCaseProvider,
                                    this.normalChannelUpdateUseCaseProvider,
                                    this.normalChannelGetListUseCaseProvider));
            // The Olympic presenter gathers the channel data, the channel-level use cases and the
            // refresh presenter. It must follow every one of them. The adapter and the ad feedback
            // listener below depend on it in turn.
            this.olympicTokyoPresenterProvider =
                    DoubleCheck.provider(
                            OlympicTokyoPresenter_Factory.create(
                                    this.provideChannelDataProvider,
                                    this.channelBookStateChangeUseCaseProvider,
                                    this.increaseRefCountUseCaseProvider,
                                    this.decreaseRefCountUseCaseProvider,
                                    this.provideReportViewedIdsInNewsListUseCaseProvider,
                                    this.notifyRepositorySomeDataChangeUseCaseProvider,
                                    this.normalRefreshPresenterProvider));
            // The context and refresh data providers are set up only here, after the presenter.
            // Nothing above reads them.
            this.provideContextProvider =
                    DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(this.channelModule));
            this.provideRefreshDataProvider =
                    DoubleCheck.provider(
                            ChannelModule_ProvideRefreshDataFactory.create(this.channelModule));
            // The presenter provider is passed as raw Provider so it can fill a parameter typed for
            // another presenter interface. The listener receives the same presenter the fragment
            // gets.
            this.adFeedBackListenerImplProvider =
                    DoubleCheck.provider(
                            AdFeedBackListenerImpl_Factory.create(
                                    this.provideContextProvider, (Provider) this.olympicTokyoPresenterProvider));
            // This needs refresh data, context and the ad feedback listener, which are all
            // assigned just above.
            this.actionHelperRelatedDataProvider =
                    DoubleCheck.provider(
                            ActionHelperRelatedData_Factory.create(
                                    this.provideRefreshDataProvider,
                                    this.provideContextProvider,
                                    this.adFeedBackListenerImplProvider));
            this.advertisementReportProvider =
                    DoubleCheck.provider(AdvertisementReport_Factory.create());
            // The adapter takes the presenter through a raw cast as well. Because the same
            // provider field is used, adapter and fragment are handed one presenter provider.
            this.newRecyclerViewAdapterProvider =
                    DoubleCheck.provider(
                            NewRecyclerViewAdapter_Factory.create(
                                    this.actionHelperRelatedDataProvider,
                                    this.advertisementReportProvider,
                                    (Provider) this.olympicTokyoPresenterProvider));
            // Layout manager, item animator and item decoration come from the Olympic list
            // declarations. This list's look is set by those factories, not by the normal channel
            // ones.
            this.provideLayoutManagerProvider =
                    DoubleCheck.provider(
                            OlympicListDeclarations_ProvideLayoutManagerFactory.create(
                                    this.provideContextProvider));
            this.provideItemAnimatorProvider =
                    DoubleCheck.provider(OlympicListDeclarations_ProvideItemAnimatorFactory.create());
            this.provideItemDecorationProvider =
                    DoubleCheck.provider(
                            OlympicListDeclarations_ProvideItemDecorationFactory.create(
                                    this.provideContextProvider));
            // The recycler view needs the adapter and all three list parts. It must be the last
            // assignment. The adapter provider is cast to raw Provider to fit the factory's parameter.
            this.newsRecyclerViewV2Provider =
                    DoubleCheck.provider(
                            NewsRecyclerViewV2_Factory.create(
                                    this.provideContextProvider,
                                    (Provider) this.newRecyclerViewAdapterProvider,
                                    this.provideLayoutManagerProvider,
                                    this.provideItemAnimatorProvider,
                                    this.provideItemDecorationProvider));
        }

        /**
         * Members are set in this order: presenter, then list view, then adapter. Each value comes
         * from a provider built in initialize, so initialize must have run before any injection.
         */
        private OlympicTokyoListFragment injectOlympicTokyoListFragment(
                final OlympicTokyoListFragment olympicTokyoListFragment) {
            // The presenter given to the fragment comes from the same provider that the adapter
            // and ad feedback listener were built with.
            BaseChannelFragment_MembersInjector.injectPresenter(
                    olympicTokyoListFragment, this.olympicTokyoPresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(
                    olympicTokyoListFragment, this.newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(
                    olympicTokyoListFragment, this.newRecyclerViewAdapterProvider.get());
            return olympicTokyoListFragment;
        }

        /**
         * The only entry point for this component. It fills the fragment's fields and discards the
         * returned reference.
         */
        @Override
        public void inject(final OlympicTokyoListFragment object) {
            injectOlympicTokyoListFragment(object);
        }

        /**
         * The constructor is private, so instances are created only from within
         * DaggerUserComponent. As an inner class, each instance holds the outer component, whose
         * shared providers initialize reads.
         */
        private OlympicChannelComponentImpl(final ChannelModule channelModuleParam) {
            initialize(channelModuleParam);
        }
    }

  public final class BoilPointListComponentImpl implements BoilPointListComponent {
    /**
     * A separate transformer module type from the normal channel one. The transformer set
     * providers below would be built from it.
     */
    private BoilPointListTransformerModule boilPointListTransformerModule;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private ChannelModule channelModule;

    private Provider<ChannelData> provideChannelDataProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<BoilPointListReadCacheUseCase> boilPointListReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<BoilPointListRefreshUseCase> boilPointListRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    /**
     * The boil point list has its own read cache, refresh, load more and update use cases.
     * There is no get list use case, unlike the normal channel wiring.
     */
    private Provider<BoilPointListLoadMoreUseCase> boilPointListLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<BoilPointListUpdateUseCase> boilPointListUpdateUseCaseProvider;

    private Provider<BoilPointListRefreshPresenter> boilPointListRefreshPresenterProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<BoilPointListPresenter> boilPointListPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * Builds the whole provider graph for one boil-point list screen. Order matters: every
     * provider is created before any factory that takes it as an argument. Moving a line above the
     * one that assigns its input passes null into that factory. Every binding is wrapped in
     * DoubleCheck, so each type resolves to one instance per component. A second fragment injected
     * from the same component shares the presenter, adapter and list view.
     */
    private void initialize(final ChannelModule channelModuleParam) {
      // Rejects a null module here, before any factory captures it. Otherwise the failure would
      // surface later at the first get().
      this.channelModule = NonNullChecker.checkNotNull(channelModuleParam);
      this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // SchedulerModule and BoilPointListTransformerModule are created here, not passed in, so
      // callers cannot swap them per component.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      // The book-state use case gets only the UI scheduler. The ref-count and list use cases below
      // also get the IO scheduler, so the IO provider must exist before line 146.
      this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) boilPointListRepositoryProvider, provideUiSchedulerProvider));
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));
      this.boilPointListTransformerModule = new BoilPointListTransformerModule();
      // Each of the four list use cases (read cache, refresh, load more, update) is paired with
      // its own transformer set. Every set is built from the same ChannelData provider, so all
      // four see one ChannelData instance.
      this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(boilPointListTransformerModule, provideChannelDataProvider));
      this.boilPointListReadCacheUseCaseProvider = DoubleCheck.provider(BoilPointListReadCacheUseCase_Factory.create(boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(BoilPointListTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(boilPointListTransformerModule, provideChannelDataProvider));
      this.boilPointListRefreshUseCaseProvider = DoubleCheck.provider(BoilPointListRefreshUseCase_Factory.create(boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(BoilPointListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(boilPointListTransformerModule, provideChannelDataProvider));
      this.boilPointListLoadMoreUseCaseProvider = DoubleCheck.provider(BoilPointListLoadMoreUseCase_Factory.create(boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(BoilPointListTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(boilPointListTransformerModule, provideChannelDataProvider));
      this.boilPointListUpdateUseCaseProvider = DoubleCheck.provider(BoilPointListUpdateUseCase_Factory.create(boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      // The refresh presenter depends only on the four list use cases. It therefore must follow
      // all four assignments above.
      this.boilPointListRefreshPresenterProvider = DoubleCheck.provider(BoilPointListRefreshPresenter_Factory.create(boilPointListReadCacheUseCaseProvider, boilPointListRefreshUseCaseProvider, boilPointListLoadMoreUseCaseProvider, boilPointListUpdateUseCaseProvider));
      // The channel presenter combines channel data, the subscribe and ref-count use cases,
      // viewed-id reporting and the refresh presenter. It must be assigned before lines 162 and
      // 165, which pass it on.
      this.boilPointListPresenterProvider = DoubleCheck.provider(BoilPointListPresenter_Factory.create(provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, boilPointListRefreshPresenterProvider));
      this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The raw Provider cast passes the presenter provider where the factory expects a different
      // type parameter. Type checking is dropped here, so the presenter type must stay acceptable
      // to AdFeedBackListenerImpl at runtime.
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) boilPointListPresenterProvider));
      // Depends on the ad feedback listener, so it must follow line 162.
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter takes the same presenter instance through a raw cast, as at line 162. The
      // adapter and ad feedback therefore share one presenter with the fragment.
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) boilPointListPresenterProvider));
      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The list view receives the same adapter singleton that line 175 injects into the fragment.
      // The view and the fragment therefore hold one adapter. The raw cast again drops the generic
      // check on the adapter provider.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Field injection into the fragment. Each get() returns the component-scoped instance, so
     * repeated injection never creates a second presenter, list view or adapter.
     */
    private BoilPointListFragment injectBoilPointListFragment(BoilPointListFragment instance) {
      BaseChannelFragment_MembersInjector.injectPresenter(instance, boilPointListPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    @Override
    public void inject(BoilPointListFragment boilPointListFragment) {
      injectBoilPointListFragment(boilPointListFragment);
    }

    /**
     * Private constructor; instances are created only from inside DaggerUserComponent. This gives
     * them access to the outer repository provider.
     */
    private BoilPointListComponentImpl(ChannelModule channelModuleParam) {
      initialize(channelModuleParam);
    }
  }
  
  public final class KuaiXunChannelComponentImpl implements KuaiXunChannelComponent {
    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
    
    private Provider<AdvertisementReport> advertisementReportProvider;
    
    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
    
    private ChannelModule channelModule;
    
    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
    
    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
    
    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    
    private Provider<KuaiXunChannelPresenter> kuaiXunChannelPresenterProvider;
    
    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
    
    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
    
    private Provider<KuaixunChannelLoadMoreUseCase> kuaixunChannelLoadMoreUseCaseProvider;
    
    private Provider<KuaixunChannelReadCacheUseCase> kuaixunChannelReadCacheUseCaseProvider;
    
    private Provider<KuaixunChannelRefreshUseCase> kuaixunChannelRefreshUseCaseProvider;
    
    private Provider<KuaixunChannelUpdateUseCase> kuaixunChannelUpdateUseCaseProvider;
    
    private Provider<KuaixunRefreshPresenter> kuaixunRefreshPresenterProvider;
    
    private Provider<ChannelData> provideChannelDataProvider;
    
    private Provider<Context> provideContextProvider;
    
    private Provider<Scheduler> provideIoSchedulerProvider;
    
    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
    
    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
    
    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
    
    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
    
    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
    
    private Provider<RefreshData> provideRefreshDataProvider;
    
    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
    
    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
    
    private Provider<Scheduler> provideUiSchedulerProvider;
    
    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
    
    private KuaixunChannelTransformerModule kuaixunChannelTransformerModule;
    
    private SchedulerModule schedulerModule;

    // Builds the scoped providers in dependency order: use cases, presenters, then the list view parts.
    private void initialize(ChannelModule module) {
      // The module is null-checked once here and stored in channelModule; every later
      // ChannelModule factory reads that field, so this line must stay first or they would receive
      // null.
      provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule = NonNullChecker.checkNotNull(module)));
      // One SchedulerModule instance is created here and reused for the io scheduler below;
      // creating a second instance would leave the two scheduler providers backed by different
      // module objects.
      provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule = new SchedulerModule()));
      // Every repository-backed provider in this component takes the outer component's shared
      // kuaixunChannelRepositoryProvider, so all use cases of one channel screen see the same
      // repository instance for as long as that provider returns one.
      channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideUiSchedulerProvider));
      provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      // Increase and decrease ref-count use cases receive the same repository and scheduler
      // providers; keeping them paired matters because one undoes what the other records.
      increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
          provideUiSchedulerProvider));
      // The transformer module is created inline and assigned to kuaixunChannelTransformerModule;
      // the refresh, load-more and update transformer factories below reuse that field, so this
      // assignment has to run before them.
      provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(KuaixunChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(kuaixunChannelTransformerModule = new KuaixunChannelTransformerModule(),
          provideChannelDataProvider));
      // Each use case depends on its transformer set, so the transformer provider is always built
      // on the line just before the use case that consumes it.
      kuaixunChannelReadCacheUseCaseProvider = DoubleCheck.provider(KuaixunChannelReadCacheUseCase_Factory.create(DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
      provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(KuaixunChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(kuaixunChannelTransformerModule,
          provideChannelDataProvider));
      kuaixunChannelRefreshUseCaseProvider = DoubleCheck.provider(KuaixunChannelRefreshUseCase_Factory.create(DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(KuaixunChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(kuaixunChannelTransformerModule,
          provideChannelDataProvider));
      kuaixunChannelLoadMoreUseCaseProvider = DoubleCheck.provider(KuaixunChannelLoadMoreUseCase_Factory.create(DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(KuaixunChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(kuaixunChannelTransformerModule,
          provideChannelDataProvider));
      kuaixunChannelUpdateUseCaseProvider = DoubleCheck.provider(KuaixunChannelUpdateUseCase_Factory.create(DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      // The refresh presenter needs all four use case providers, so it can only be created after
      // read-cache, refresh, load-more and update are initialized.
      kuaixunRefreshPresenterProvider = DoubleCheck.provider(KuaixunRefreshPresenter_Factory.create(kuaixunChannelReadCacheUseCaseProvider,
          kuaixunChannelRefreshUseCaseProvider, kuaixunChannelLoadMoreUseCaseProvider, kuaixunChannelUpdateUseCaseProvider));
      // The channel presenter is wired last among the domain objects because it consumes the
      // refresh presenter plus the book-state, ref-count and report-viewed-ids use cases built
      // above.
      kuaiXunChannelPresenterProvider = DoubleCheck.provider(KuaiXunChannelPresenter_Factory.create(provideChannelDataProvider,
          channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
          decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, kuaixunRefreshPresenterProvider));
      provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The raw Provider cast hands the scoped presenter provider to a factory that expects a
      // differently typed provider; because of DoubleCheck, the listener and the fragment reach
      // the same presenter instance.
      adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
          (Provider) kuaiXunChannelPresenterProvider));
      actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
          provideContextProvider, adFeedBackListenerImplProvider));
      advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter receives the same scoped presenter provider, so the adapter, the ad feedback
      // listener and the injected fragment all share one presenter.
      newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
          advertisementReportProvider, (Provider) kuaiXunChannelPresenterProvider));
      // Layout manager, item animator and item decoration come from static factories of
      // NewsListUnDeclarations rather than a module field; the layout manager and decoration need
      // the context from ChannelModule, so they follow provideContextProvider.
      provideLayoutManagerProvider = DoubleCheck.provider(NewsListUnDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      provideItemAnimatorProvider = DoubleCheck.provider(NewsListUnDeclarations_ProvideItemAnimatorFactory.create());
      provideItemDecorationProvider = DoubleCheck.provider(NewsListUnDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The list view is created last because it depends on the adapter and on the three
      // RecyclerView parts built just above.
      newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
          (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Injects the presenter, the list view and the adapter into the fragment; each get() returns
     * the scoped instance, so repeated injections of one component reuse the same objects.
     */
    private KuaiXunChannelFragment injectKuaiXunChannelFragment(KuaiXunChannelFragment fragment) {
      BaseChannelFragment_MembersInjector.injectPresenter(fragment, kuaiXunChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(fragment, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(fragment, newRecyclerViewAdapterProvider.get());
      return fragment;
    }

    @Override
    public void inject(KuaiXunChannelFragment fragment) {
      injectKuaiXunChannelFragment(fragment);
    }

    /**
     * Construction only wires providers; no dependency is created until a get() call, the first of
     * which happens on injection.
     */
    private KuaiXunChannelComponentImpl(ChannelModule module) {
      initialize(module);
    }
  }

  /**
   * Object graph for a normal list channel built from one ChannelModule. Each provider field is
   * created once in initialize and then feeds the presenters, adapter and list view handed to
   * NormalChannelFragment.
   */
  public final class NormalListViewChannelComponentImpl implements NormalListViewChannelComponent {
    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private Provider<Context> provideContextProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<NormalChannelPresenter> normalChannelPresenterProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * Private, so instances come only from code inside DaggerUserComponent. All wiring happens in
     * initialize, before any inject call.
     */
    private NormalListViewChannelComponentImpl(ChannelModule channelModuleParam) {
      initialize(channelModuleParam);
    }

    /**
     * Order matters here. Each factory receives the provider field's value at the moment create is
     * called. Moving a line above the assignment of a provider it uses would pass null into that
     * factory, and the failure would only surface later on get(). Every binding is wrapped with
     * DoubleCheck.wrap, so the fragment, adapter and ad feedback listener all draw from the same
     * wrapped provider rather than separate factories.
     */
    private void initialize(final ChannelModule channelModuleParam) {
      // The module is checked before the factories below capture it. Those factories read the
      // context, channel data, refresh data and viewed-ids use case from this module.
      this.channelModule = NonNullChecker.check(channelModuleParam);
      // Both modules are created here instead of being passed in, so every component instance gets
      // its own scheduler and transformer modules.
      this.schedulerModule = new SchedulerModule();
      this.normalChannelTransformerModule = new NormalChannelTransformerModule();
      this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // The repository combines this channel's data with the outer component's data source, helper
      // and repository factory providers. Those outer fields must already hold providers when this
      // component is built.
      this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider, normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider, normalChannelRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider, genericCardRepositoryHelperProvider));
      // The UI and IO schedulers do not depend on each other, but both must be assigned before the
      // use cases below take them.
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      // The book-state and data-change use cases receive only the UI scheduler. The ref-count and
      // list use cases receive both the IO and UI schedulers.
      this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));
      this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      // Each list use case gets its own transformer set, built from the same channel data. The set
      // for an operation must be assigned before its use case on the next line.
      this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
      this.normalReadCacheUseCaseProvider = DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelRefreshUseCaseProvider = DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelLoadMoreUseCaseProvider = DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelUpdateUseCaseProvider = DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      this.provideGetListUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelGetListUseCaseProvider = DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));
      // Reads cache, refresh, load more, update and get list are combined into one refresh
      // presenter. That presenter must exist before the channel presenter that takes it.
      this.normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider, normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider, normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
      // The channel presenter provider is later passed to the ad feedback listener, the adapter
      // and the fragment. All three draw from this single provider field.
      this.normalChannelPresenterProvider = DoubleCheck.provider(NormalChannelPresenter_Factory.create(provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
      this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // Depends on the channel presenter, so this must come after the assignment above.
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) normalChannelPresenterProvider));
      // Needs refresh data, context and the ad feedback listener. All three are assigned on the
      // lines above.
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      // Takes no dependencies, so its position only has to precede the adapter.
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter also receives the channel presenter provider, not only the fragment.
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) normalChannelPresenterProvider));
      // Layout manager and item decoration depend on the channel context. The item animator has no
      // inputs.
      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // Must be last, because the list view consumes the adapter and all three RecyclerView parts
      // created above.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    @Override
    public void inject(NormalChannelFragment normalChannelFragment) {
      injectNormalChannelFragment(normalChannelFragment);
    }

    /**
     * Calling newsRecyclerViewV2Provider.get() also requests the adapter through its own factory.
     * The adapter injected on the following line comes from that same provider field.
     */
    private NormalChannelFragment injectNormalChannelFragment(NormalChannelFragment instance) {
      // The presenter goes in first. The adapter and ad listener obtained in the next calls draw
      // from this same presenter provider.
      BaseChannelFragment_MembersInjector.injectPresenter(instance, normalChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }
  }

  /**
   * Per-fragment subcomponent for the hot channel. Each instance builds its own providers from its
   * own ChannelModule, so two fragments never share a presenter, adapter or list view through this
   * class.
   */
  public final class HotChannelComponentImpl implements HotChannelComponent {
    private ChannelModule channelModule;

    private Provider<ChannelData> provideChannelDataProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private HotChannelTransformerModule hotChannelTransformerModule;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> 
        provideReadCacheUseCaseTransformerProvider;

    /**
     * The hot read-cache, refresh, load-more and update use cases each pair with the transformer
     * set declared just before them. This mirrors the normal component.
     */
    private Provider<HotChannelReadCacheUseCase> hotChannelReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> 
        provideRefreshUseCaseTransformerProvider;

    private Provider<HotChannelRefreshUseCase> hotChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> 
        provideLoadMoreUseCaseTransformerProvider;

    private Provider<HotChannelLoadMoreUseCase> hotChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> 
        provideUpdateUseCaseTransformerProvider;

    private Provider<HotChannelUpdateUseCase> hotChannelUpdateUseCaseProvider;

    /**
     * The hot refresh presenter combines the four hot use cases. The hot channel presenter sits on
     * top of it.
     */
    private Provider<HotRefreshPresenter> hotRefreshPresenterProvider;

    private Provider<HotChannelPresenter> hotChannelPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    /**
     * The list view depends on the adapter and the RecyclerView layout manager, animator and
     * decoration declared above. So it has to be wired after them.
     */
    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * Order matters: every provider must be assigned before it is passed to a later factory,
     * because the factories capture the provider reference at create time. Moving an assignment
     * below its first use would hand a null provider to that factory.
     */
    private void initialize(final ChannelModule channelModule) {
      // Rejects a null module here rather than later, when a provider first calls into it.
      this.channelModule = NonNullChecker.checkNotNull(channelModule);
      // DoubleCheck wrapping makes each binding a single instance per subcomponent, so the
      // presenter, adapter and use cases all see the same ChannelData.
      this.provideChannelDataProvider =
          DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // A fresh SchedulerModule per subcomponent; the UI and IO scheduler providers below both
      // come from it and are each memoized once.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider =
          DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      // Uses the outer component's repository provider, so the booking state change goes through
      // the repository shared with the other use cases in the user scope.
      this.channelBookStateChangeUseCaseProvider =
          DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create(
              (Provider) DaggerUserComponent.this.hotChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideIoSchedulerProvider =
          DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(
          IncreaseRefCountUseCase_Factory.create((Provider) DaggerUserComponent.this.hotChannelRepositoryProvider, 
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(
          DecreaseRefCountUseCase_Factory.create((Provider) DaggerUserComponent.this.hotChannelRepositoryProvider, 
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider =
          DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(
              channelModule, provideUiSchedulerProvider));
      // All four transformer sets below are built from this one module and the same ChannelData
      // provider.
      this.hotChannelTransformerModule = new HotChannelTransformerModule();
      // Each use case receives its own memoized set of transformers, keyed by the stream type it
      // handles: cached lists for read-cache, ChannelResponse for refresh and load-more,
      // CardUpdateRequest for update.
      this.provideReadCacheUseCaseTransformerProvider =
          DoubleCheck.provider(HotChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory
              .create(hotChannelTransformerModule, provideChannelDataProvider));
      this.hotChannelReadCacheUseCaseProvider =
          DoubleCheck.provider(HotChannelReadCacheUseCase_Factory.create(
              DaggerUserComponent.this.hotChannelRepositoryProvider, 
              provideIoSchedulerProvider, provideUiSchedulerProvider, 
              provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(HotChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory
              .create(hotChannelTransformerModule, provideChannelDataProvider));
      this.hotChannelRefreshUseCaseProvider =
          DoubleCheck.provider(HotChannelRefreshUseCase_Factory.create(
              DaggerUserComponent.this.hotChannelRepositoryProvider, 
              provideIoSchedulerProvider, provideUiSchedulerProvider, 
              provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider =
          DoubleCheck.provider(HotChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
              .create(hotChannelTransformerModule, provideChannelDataProvider));
      this.hotChannelLoadMoreUseCaseProvider =
          DoubleCheck.provider(HotChannelLoadMoreUseCase_Factory.create(
              DaggerUserComponent.this.hotChannelRepositoryProvider, 
              provideIoSchedulerProvider, provideUiSchedulerProvider, 
              provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(HotChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory
              .create(hotChannelTransformerModule, provideChannelDataProvider));
      this.hotChannelUpdateUseCaseProvider =
          DoubleCheck.provider(HotChannelUpdateUseCase_Factory.create(
              DaggerUserComponent.this.hotChannelRepositoryProvider, 
              provideIoSchedulerProvider, provideUiSchedulerProvider, 
              provideUpdateUseCaseTransformerProvider));
      // Combines the four hot channel use cases; it must come after all of them and before the
      // channel presenter that depends on it.
      this.hotRefreshPresenterProvider = DoubleCheck.provider(
          HotRefreshPresenter_Factory.create(hotChannelReadCacheUseCaseProvider, 
              hotChannelRefreshUseCaseProvider, hotChannelLoadMoreUseCaseProvider, 
              hotChannelUpdateUseCaseProvider));
      // The channel presenter is a single instance here; the ad feedback listener, the adapter and
      // the fragment injection below all obtain this same object.
      this.hotChannelPresenterProvider =
          DoubleCheck.provider(HotChannelPresenter_Factory.create(provideChannelDataProvider, 
              channelBookStateChangeUseCaseProvider, 
              increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, 
              provideReportViewedIdsInNewsListUseCaseProvider, hotRefreshPresenterProvider));
      this.provideContextProvider =
          DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideRefreshDataProvider =
          DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The raw Provider cast passes the presenter provider where the factory expects a provider
      // of a different declared type; the generic check is bypassed, so the presenter's actual
      // type must match what the listener uses at runtime.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, 
          (Provider) hotChannelPresenterProvider));
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(
          ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, 
              provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider =
          DoubleCheck.provider(AdvertisementReport_Factory.create());
      // Same raw cast as above: the adapter receives the presenter provider without a compile-time
      // type check.
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(
          NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, 
          advertisementReportProvider, (Provider) hotChannelPresenterProvider));
      // Layout manager and item decoration depend only on the context; the item animator has no
      // inputs.
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(
              provideContextProvider));
      this.provideItemAnimatorProvider =
          DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider =
          DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(
              provideContextProvider));
      // The list view gets the adapter provider through a raw cast, so its declared adapter type
      // is not checked here. Because the adapter is memoized, the view and the fragment's injected
      // adapter are the same instance.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(
          provideContextProvider, (Provider) newRecyclerViewAdapterProvider, 
          provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Sets the presenter first, then the list view, then the adapter. Every get() returns the
     * memoized instance, so injecting the same fragment twice hands it the same objects again.
     */
    private HotChannelFragment injectHotChannelFragment(HotChannelFragment instance) {
      BaseChannelFragment_MembersInjector.injectPresenter(instance, 
          hotChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(
          instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(
          instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    @Override
    public void inject(HotChannelFragment fragment) {
      injectHotChannelFragment(fragment);
    }

    /**
     * Private; instances are only created by the enclosing component, which is why initialize can
     * rely on the outer repository provider already being assigned.
     */
    private HotChannelComponentImpl(ChannelModule channelModule) {
      initialize(channelModule);
    }
  }

    /**
     * Builds the object graph for a DailyThemeFragment: repository, use cases, presenters and list
     * widgets, all tied to the ChannelModule given at construction. Each instance keeps its own
     * providers, so two fragments injected through two instances do not share the objects created
     * here.
     */
    public final class DailyThemeComponentImpl implements DailyThemeComponent {
        private ChannelModule channelModule;

        private NormalChannelTransformerModule normalChannelTransformerModule;

        private SchedulerModule schedulerModule;

        private Provider<ChannelData> provideChannelDataProvider;

        private Provider<DailyThemeRemoteDataSource> dailyThemeRemoteDataSourceProvider;

        /**
         * A repository provided inside this subcomponent rather than taken from the outer component,
         * so each daily theme instance can hold its own repository.
         */
        private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

        private Provider<Scheduler> provideUiSchedulerProvider;

        private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

        private Provider<Scheduler> provideIoSchedulerProvider;

        private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

        private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

        private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

        private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

        private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

        private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

        private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

        private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

        private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

        private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

        private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

        private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

        /**
         * Sits between the normal channel use cases and the daily theme presenter, in the same role
         * the hot refresh presenter plays for the hot channel.
         */
        private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

        private Provider<DailyThemePresenter> dailyThemePresenterProvider;

        private Provider<Context> provideContextProvider;

        private Provider<RefreshData> provideRefreshDataProvider;

        private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

        private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

        private Provider<AdvertisementReport> advertisementReportProvider;

        private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

        private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

        private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

        /**
         * Each factory receives the provider fields as they stand at the moment of the call. A
         * provider therefore has to be assigned before any later line passes it on. If a step is
         * moved below one of its users, that user is handed null.
         */
        private void initialize(final ChannelModule channelModuleParam) {
            // Passing a null module is rejected here, before any provider is built from it.
            this.channelModule = NonNullChecker.checkNonNull(channelModuleParam);
            // Channel data is built first because the repository and all five transformer sets
            // read it.
            this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory
                    .create(channelModule));
            this.dailyThemeRemoteDataSourceProvider = DoubleCheck.provider(DailyThemeRemoteDataSource_Factory.create());
            // The repository combines this component's channel data and daily-theme remote source
            // with the local source, offline source, repository factory and helper held by the
            // enclosing component.
            this.provideNormalChannelRepositoryProvider =
                    DoubleCheck
                            .provider(DailyThemeModule_ProvideNormalChannelRepositoryFactory
                                    .create(provideChannelDataProvider,
                                            normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider,
                                            dailyThemeRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider,
                                            genericCardRepositoryHelperProvider));
            // A new scheduler module is created per component. The UI and IO scheduler providers
            // below are both built from this one instance.
            this.schedulerModule = new SchedulerModule();
            this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
            // The raw Provider cast hands the repository provider to a factory declared with
            // another type argument. The types are not checked at compile time, so changing what
            // the repository provider yields can break this only at run time.
            this.channelBookStateChangeUseCaseProvider = DoubleCheck
                    .provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                            provideUiSchedulerProvider));
            this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create(
                    (Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create(
                    (Provider) provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
            // Unlike the other use cases, this one comes from the channel module and takes only
            // the UI scheduler, with no repository.
            this.provideReportViewedIdsInNewsListUseCaseProvider =
                    DoubleCheck
                            .provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
                                    provideUiSchedulerProvider));
            this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck
                    .provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
                            provideUiSchedulerProvider));
            // One transformer module serves all five use cases. Each transformer set is derived
            // from the same channel data provider.
            this.normalChannelTransformerModule = new NormalChannelTransformerModule();
            this.provideReadCacheUseCaseTransformerProvider =
                    DoubleCheck
                            .provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory
                                    .create(normalChannelTransformerModule, provideChannelDataProvider));
            // Read-cache, refresh, load-more, update and get-list all follow the same pattern.
            // Each takes the repository, the IO scheduler, the UI scheduler and its own
            // transformer set, in that order. The transformer set must be assigned on the line
            // just before each one.
            this.normalReadCacheUseCaseProvider = DoubleCheck
                    .provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                            provideIoSchedulerProvider, provideUiSchedulerProvider,
                            provideReadCacheUseCaseTransformerProvider));
            this.provideRefreshUseCaseTransformerProvider =
                    DoubleCheck
                            .provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory
                                    .create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelRefreshUseCaseProvider = DoubleCheck
                    .provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                            provideIoSchedulerProvider, provideUiSchedulerProvider,
                            provideRefreshUseCaseTransformerProvider));
            this.provideLoadMoreUseCaseTransformerProvider =
                    DoubleCheck
                            .provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
                                    .create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelLoadMoreUseCaseProvider = DoubleCheck
                    .provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                            provideIoSchedulerProvider, provideUiSchedulerProvider,
                            provideLoadMoreUseCaseTransformerProvider));
            this.provideUpdateUseCaseTransformerProvider =
                    DoubleCheck
                            .provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory
                                    .create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelUpdateUseCaseProvider = DoubleCheck
                    .provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                            provideIoSchedulerProvider, provideUiSchedulerProvider,
                            provideUpdateUseCaseTransformerProvider));
            this.provideGetListUseCaseTransformerProvider =
                    DoubleCheck
                            .provider(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory
                                    .create(normalChannelTransformerModule, provideChannelDataProvider));
            this.normalChannelGetListUseCaseProvider = DoubleCheck
                    .provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider,
                            provideIoSchedulerProvider, provideUiSchedulerProvider,
                            provideGetListUseCaseTransformerProvider));
            // The refresh presenter takes the five use cases in a fixed order: read cache,
            // refresh, load more, update, get list. It has to be built after all five exist.
            this.normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(
                    normalReadCacheUseCaseProvider, normalChannelRefreshUseCaseProvider,
                    normalChannelLoadMoreUseCaseProvider, normalChannelUpdateUseCaseProvider,
                    normalChannelGetListUseCaseProvider));
            // The theme presenter is the last of the presenter-side objects. The ad-feedback
            // listener, the adapter and the fragment all depend on it.
            this.dailyThemePresenterProvider = DoubleCheck.provider(DailyThemePresenter_Factory.create(
                    provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
                    decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider,
                    notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
            // Context and refresh data are only needed by the list-side objects, so they are built
            // after the presenter.
            this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
            this.provideRefreshDataProvider = DoubleCheck
                    .provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
            // The raw cast lets the theme presenter be passed where the listener factory expects a
            // different presenter type.
            this.adFeedBackListenerImplProvider = DoubleCheck
                    .provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) dailyThemePresenterProvider));
            this.actionHelperRelatedDataProvider =
                    DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
                            provideContextProvider, adFeedBackListenerImplProvider));
            this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
            // The adapter gets the same theme presenter provider, again through an unchecked raw
            // cast.
            this.newRecyclerViewAdapterProvider =
                    DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
                            advertisementReportProvider, (Provider) dailyThemePresenterProvider));
            // Layout manager, animator and decoration come from the daily list declarations. The
            // animator needs no context. The other two do.
            this.provideLayoutManagerProvider =
                    DoubleCheck.provider(DailyListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
            this.provideItemAnimatorProvider =
                    DoubleCheck.provider(DailyListDeclarations_ProvideItemAnimatorFactory.create());
            this.provideItemDecorationProvider =
                    DoubleCheck.provider(DailyListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
            // The list view is built last because it needs the adapter and all three layout
            // pieces.
            this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory
                    .create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider,
                            provideItemAnimatorProvider, provideItemDecorationProvider));
        }

        /**
         * Members are filled in place on the fragment that is passed in. No new fragment is
         * created, and the returned value is discarded.
         */
        @Override
        public void inject(DailyThemeFragment fragment) {
            injectDailyThemeFragment(fragment);
        }

        /**
         * The presenter is set first, then the list view, then the adapter. The list view and the
         * adapter are fetched from separate provider calls. The fragment receives the same adapter
         * the list view was built with only if the adapter provider returns one instance on each
         * call.
         */
        private DailyThemeFragment injectDailyThemeFragment(DailyThemeFragment instance) {
            BaseChannelFragment_MembersInjector.injectPresenter(instance, dailyThemePresenterProvider.get());
            BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
            BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
            return instance;
        }

        /**
         * The whole graph is built in the constructor, so every provider is set before inject can
         * be called from outside.
         */
        private DailyThemeComponentImpl(ChannelModule module) {
            initialize(module);
        }
    }

  /**
   * Subcomponent for the daily channel. It wires a NormalChannelRepository for that channel into
   * the normal-channel use cases, the DailyChannelPresenter and the recycler view that
   * DailyChannelFragment receives.
   */
  public final class DailyChannelComponentImpl implements DailyChannelComponent {
    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<Context> provideContextProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private ChannelModule channelModule;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<DailyChannelRemoteDataSource> dailyChannelRemoteDataSourceProvider;

    /**
     * As in the theme component, this repository would read the outer component's data
     * sources, factory and helper. Those have to be set before this component builds its
     * providers.
     */
    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    /**
     * The five transformer-set providers mirror the theme component. Each use case is paired
     * with the transformer set of matching element type: CachedNewsList for read cache,
     * CardUpdateRequest for update, and ChannelResponse for the other three.
     */
    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    /**
     * The channel presenter takes the place of the theme presenter. The ad-feedback listener
     * and the adapter would receive it in the same way.
     */
    private Provider<DailyChannelPresenter> dailyChannelPresenterProvider;

    /**
     * Private, so only code inside DaggerUserComponent can create this subcomponent. All wiring
     * happens once, here.
     */
    private DailyChannelComponentImpl(ChannelModule channelModuleParam) {

      initialize(channelModuleParam);

    }

    /**
     * Order matters. Each factory's create call receives the current value of a provider field,
     * not the field itself. A provider passed before its own assignment would be captured as null.
     * Keep every assignment above the first line that passes it on.
     */
    private void initialize(final ChannelModule channelModuleParam) {
      // Fails fast on a null module, because every channel-level binding below reads from it.
      this.channelModule = NonNullChecker.checkNotNull(channelModuleParam);
      // Channel data is assigned first because the repository and all five transformer sets depend
      // on it.
      this.provideChannelDataProvider =
        DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      this.dailyChannelRemoteDataSourceProvider =
        DoubleCheck.provider(DailyChannelRemoteDataSource_Factory.create());
      // The repository combines the channel data, this component's remote source and four
      // providers from the enclosing component. Those outer fields must already be set when this
      // runs, or null is captured.
      this.provideNormalChannelRepositoryProvider =
        DoubleCheck.provider(DailyChannelModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider,
          normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider,
          dailyChannelRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider,
          genericCardRepositoryHelperProvider));
      // A fresh module per subcomponent. Its schedulers are not shared with the popular channel
      // subcomponent.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      // The raw Provider cast lets the NormalChannelRepository provider be passed where the
      // factory declares a different repository type. No check is made at this point, so a
      // mismatch would only show up when the value is used.
      this.channelBookStateChangeUseCaseProvider =
        DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideUiSchedulerProvider));
      // Assigned after the book-state use case, which needs only the UI scheduler. It must be
      // assigned before the ref-count and list use cases that take it.
      this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.increaseRefCountUseCaseProvider =
        DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider =
        DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider =
        DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
          provideUiSchedulerProvider));
      this.notifyRepositorySomeDataChangeUseCaseProvider =
        DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideUiSchedulerProvider));
      // A single transformer module instance backs all five transformer sets. Each set is built
      // from the same channel data provider.
      this.normalChannelTransformerModule = new NormalChannelTransformerModule();
      this.provideReadCacheUseCaseTransformerProvider =
        DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      // Each normal-channel use case takes the repository, both schedulers and its own transformer
      // set. For this reason the transformer provider is assigned just above each use case.
      this.normalReadCacheUseCaseProvider =
        DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider,
          provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider =
        DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelRefreshUseCaseProvider =
        DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider,
          provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider =
        DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelLoadMoreUseCaseProvider =
        DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider,
          provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
        DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelUpdateUseCaseProvider =
        DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider,
          provideUpdateUseCaseTransformerProvider));
      this.provideGetListUseCaseTransformerProvider =
        DoubleCheck.provider(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelGetListUseCaseProvider =
        DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider,
          provideGetListUseCaseTransformerProvider));
      // Combines the five normal-channel use cases. All of them must be assigned before this line.
      this.normalRefreshPresenterProvider =
        DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider,
          normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider,
          normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
      // The presenter depends on the refresh presenter and the channel-level use cases. It is
      // built before the adapter pieces because the ad feedback listener and the adapter both take
      // it.
      this.dailyChannelPresenterProvider =
        DoubleCheck.provider(DailyChannelPresenter_Factory.create(provideChannelDataProvider,
          channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
          decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider,
          notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
      // Context and refresh data are only needed by the view-side bindings, so they are assigned
      // here rather than at the top.
      this.provideContextProvider =
        DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideRefreshDataProvider =
        DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The presenter provider goes through a raw cast to fit the listener's parameter type. The
      // same presenter provider is shared with the adapter below.
      this.adFeedBackListenerImplProvider =
        DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
          (Provider) dailyChannelPresenterProvider));
      this.actionHelperRelatedDataProvider =
        DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
          provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider =
        DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter receives the presenter provider as well. The fragment's presenter and the
      // presenter reached through the adapter therefore come from the same provider.
      this.newRecyclerViewAdapterProvider =
        DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
          advertisementReportProvider, (Provider) dailyChannelPresenterProvider));
      // Layout manager, item animator and item decoration come from the daily-list declarations.
      // The recycler view needs all three, so they are assigned before it.
      this.provideLayoutManagerProvider =
        DoubleCheck.provider(DailyListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider =
        DoubleCheck.provider(DailyListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider =
        DoubleCheck.provider(DailyListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // Assigned last because it depends on the adapter and on the three layout providers above.
      this.newsRecyclerViewV2Provider =
        DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
          (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider,
          provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Sets the presenter, list view and adapter on the fragment, in that order. The adapter comes
     * from the same provider the list view was built from.
     */
    private DailyChannelFragment injectDailyChannelFragment(DailyChannelFragment instance) {
      BaseChannelFragment_MembersInjector.injectPresenter(instance, dailyChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    /**
     * Entry point used by DailyChannelFragment. Each call takes its values from this
     * subcomponent's providers.
     */
    @Override
    public void inject(DailyChannelFragment fragment) {
      injectDailyChannelFragment(fragment);
    }
  }

  /**
   * Per-channel subcomponent. Each instance is bound to one ChannelModule, and every provider
   * below is wrapped in DoubleCheck, so within one instance each binding is created at most once
   * and then shared. A second instance gets fresh presenters, adapters and views.
   */
  public final class PopularChannelComponentImpl implements PopularChannelComponent {
    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<PopularChannelReadCacheUseCase> popularChannelReadCacheUseCaseProvider;

    private Provider<PopularChannelRefreshUseCase> popularChannelRefreshUseCaseProvider;

    private Provider<PopularChannelUpdateUseCase> popularChannelUpdateUseCaseProvider;

    private Provider<PopularChannelLoadMoreUseCase> popularChannelLoadMoreUseCaseProvider;

    private Provider<PopularRefreshPresenter> popularRefreshPresenterProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<Context> provideContextProvider;

    private Provider<PopularChannelRefreshHeaderManager> popularChannelRefreshHeaderManagerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<PopularChannelPresenter> popularChannelPresenterProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private ChannelModule channelModule;

    /**
     * Kept as a field so the I/O and UI scheduler factories share one module instance.
     */
    private SchedulerModule schedulerModule;

    private PopularChannelTransformerModule popularChannelTransformerModule;

    private PopularChannelComponentImpl(ChannelModule channelModuleParam) {
      // The constructor only delegates. Everything depends on initialize assigning providers in
      // dependency order.
      initialize(channelModuleParam);

    }

    /**
     * Order matters here because each factory captures the provider fields as they are at the time
     * of the call. Wiring a provider before the providers it depends on are assigned would pass
     * null into the factory.
     */
    private void initialize(final ChannelModule channelModuleParam) {
      // Assigned first because the channel-data, context, refresh-data and report-viewed-ids
      // providers below all read this field. A null module is rejected here, before any provider
      // is built.
      this.channelModule = NonNullChecker.checkNotNull(channelModuleParam);
      this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // A new SchedulerModule per subcomponent. The UI and IO schedulers are therefore cached per
      // channel, not across the user component.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      // The book-state use case gets only the UI scheduler. Unlike the ref-count and list use
      // cases, it is given no IO scheduler.
      this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) DaggerUserComponent.this.popularChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));
      this.popularChannelTransformerModule = new PopularChannelTransformerModule();
      // Each list use case gets its own transformer set, built from the same cached ChannelData.
      // The set must exist before the use case that consumes it, as the next line shows.
      this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(PopularChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(popularChannelTransformerModule, provideChannelDataProvider));
      this.popularChannelReadCacheUseCaseProvider = DoubleCheck.provider(PopularChannelReadCacheUseCase_Factory.create(DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(PopularChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(popularChannelTransformerModule, provideChannelDataProvider));
      this.popularChannelRefreshUseCaseProvider = DoubleCheck.provider(PopularChannelRefreshUseCase_Factory.create(DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(PopularChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(popularChannelTransformerModule, provideChannelDataProvider));
      this.popularChannelLoadMoreUseCaseProvider = DoubleCheck.provider(PopularChannelLoadMoreUseCase_Factory.create(DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(PopularChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(popularChannelTransformerModule, provideChannelDataProvider));
      this.popularChannelUpdateUseCaseProvider = DoubleCheck.provider(PopularChannelUpdateUseCase_Factory.create(DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      // The refresh presenter combines the four list use cases. Because they are cached, the
      // header manager and the channel presenter below share the same instances.
      this.popularRefreshPresenterProvider = DoubleCheck.provider(PopularRefreshPresenter_Factory.create(popularChannelReadCacheUseCaseProvider, popularChannelRefreshUseCaseProvider, popularChannelLoadMoreUseCaseProvider, popularChannelUpdateUseCaseProvider));
      this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      // The header manager is created after the refresh presenter and the context provider, which
      // it captures.
      this.popularChannelRefreshHeaderManagerProvider = DoubleCheck.provider(PopularChannelRefreshHeaderManager_Factory.create(popularRefreshPresenterProvider, provideChannelDataProvider, provideContextProvider));
      // This is the central binding. It pulls together the book-state, ref-count, report and
      // refresh pieces. The fragment's presenter and the adapter and ad-feedback callbacks all
      // resolve to this one cached instance.
      this.popularChannelPresenterProvider = DoubleCheck.provider(PopularChannelPresenter_Factory.create(provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, popularRefreshPresenterProvider, popularChannelRefreshHeaderManagerProvider));
      this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The raw Provider cast passes the presenter provider where the factory expects a
      // differently typed provider. Type agreement is not checked at compile time, so a mismatch
      // would only surface when get() is called on the value.
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) popularChannelPresenterProvider));
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter also receives the presenter through a raw cast. The adapter and the
      // ad-feedback listener therefore call back into the same presenter the fragment holds.
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) popularChannelPresenterProvider));
      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The list view is built with the cached adapter, and the fragment is injected with that
      // same adapter, so both refer to one adapter instance.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Injection order follows presenter, list view, adapter. The first get() on the presenter
     * builds its whole use-case chain, and later get() calls return the cached objects.
     */
    private PopularChannelFragment injectPopularChannelFragment(PopularChannelFragment instance) {
      // Calling get() on a DoubleCheck provider returns the same presenter on repeated injections.
      // Injecting two fragments through one subcomponent would share the presenter and views
      // between them.
      BaseChannelFragment_MembersInjector.injectPresenter(instance, popularChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    @Override
    public void inject(PopularChannelFragment fragment) {
      injectPopularChannelFragment(fragment);
    }
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // The module is only null-checked and then dropped, so passing null fails fast here, while
      // any configuration carried by a non-null instance has no effect on the graph.
      NonNullChecker.checkNotNull(repositoryModule);
      return this;
    }

    public UserComponent build() {

      // The builder carries no state into the component, so build() can be called repeatedly and
      // each call yields an independent graph with its own singletons.
      return new DaggerUserComponent(this);
    }
  }
}
