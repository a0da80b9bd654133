/*
 * Looks up a card factory for a content-type string in two steps: a fixed table from type to class
 * name, then a cache of the factories built from those classes. The cache is filled lazily by
 * reflection. getFactory checks the cache first; on a miss it loads the named class. If the class
 * implements ICardFactory it is instantiated directly; otherwise parserOf wraps the class's own
 * parsing method in an ICardFactory adapter. Only factories that were built successfully are
 * cached, so a type that failed goes through the same reflection again on every later call.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ICardFactory;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The card factories by content type ("ctype"), as the classes marked @CardFactory declare them. A
 * factory is made on first use: a class that implements ICardFactory through its no-argument
 * constructor; a card class by its own public static parse method that takes the JSONObject, or else by
 * its own createFrom on a new card each time.
 */
public final class CardFactoryRegistry {
    /**
     * Content type to fully qualified class name, filled once by the static block and only read
     * afterwards. Keys are matched exactly and case-sensitively. Several types name the same class
     * (for example "newslist" and "olympic_newslist" both name NewsListCard), yet each type still
     * gets its own factory object in FACTORIES.
     */
    private static final Map<String, String> CLASS_NAMES = new HashMap<>();
    /**
     * Cache of built factories keyed by content type. Every value implements ICardFactory, whether
     * it came from newInstance or from parserOf, even though the map is typed Object. It is a
     * plain HashMap, so it must only be touched inside the synchronized getFactory.
     */
    private static final Map<String, Object> FACTORIES = new HashMap<>();

    static {
        // The split into two groups here carries no meaning at run time: getFactory decides per
        // class, when the type is first looked up, whether to instantiate it or adapt it. Moving a
        // line from one group to the other changes nothing. A key put twice would silently keep
        // only the later class.
        CLASS_NAMES.put("advertisement", "com.wellatro.ad.data.AdvertisementCard");
        CLASS_NAMES.put("appcard", "com.wellatro.news.ui.newslist.data.CardFactoryForAppRecommend");
        CLASS_NAMES.put("boiling_card", "com.wellatro.news.ui.newslist.data.RadioStationBannerListCard");
        CLASS_NAMES.put("duanneirong", "com.wellatro.news.ui.newslist.data.CardFactoryForJike");
        CLASS_NAMES.put("feature", "com.wellatro.news.ui.newslist.data.CardFactoryForFunctions");
        CLASS_NAMES.put("gallery", "com.wellatro.news.ui.newslist.data.CardFactoryForGallery");
        CLASS_NAMES.put("hot_tracking", "com.wellatro.news.ui.newslist.data.CardFactoryForHotTracking");
        CLASS_NAMES.put("hotevent", "com.wellatro.news.ui.newslist.data.CardFactoryForHotEvent");
        CLASS_NAMES.put("joke", "com.wellatro.news.ui.newslist.data.CardFactoryForJokeCard");
        CLASS_NAMES.put("major_hot_spot", "com.wellatro.news.ui.newslist.data.CardFactoryForThemeNews");
        CLASS_NAMES.put("news", "com.wellatro.news.ui.newslist.data.CardFactoryForNormalNews");
        CLASS_NAMES.put("picture_gallery", "com.wellatro.news.ui.newslist.data.CardFactoryForPictureGallery");
        CLASS_NAMES.put("template_card", "com.wellatro.news.ui.newslist.data.CardFactoryForHotPointLargeCard");
        CLASS_NAMES.put("video_live", "com.wellatro.news.ui.newslist.data.CardFactoryForVideoLive");
        // the card classes marked @CardFactory that parse themselves (a static method taking the JSONObject)
        CLASS_NAMES.put("adChannel_newslist", "com.wellatro.news.ui.newslist.data.NewsListCard");
        // Many types in this group share one class name. Removing a class therefore means removing
        // every key that names it; otherwise lookups for the remaining keys fail and getFactory
        // quietly answers null.
        CLASS_NAMES.put("ad_special_topic", "com.wellatro.news.ui.newslist.data.NewsListCard");
        CLASS_NAMES.put("album", "com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard");
        CLASS_NAMES.put("anti_ambiguity", "com.wellatro.news.ui.newslist.data.CardSearchChannelList");
        CLASS_NAMES.put("app_promotion", "com.wellatro.news.ui.newslist.data.NovelPromotionCard");
        CLASS_NAMES.put("appcard_with_news", "com.wellatro.news.ui.newslist.data.AppCardWithNews");
        CLASS_NAMES.put("applist", "com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalCard");
        CLASS_NAMES.put("audio", "com.wellatro.news.ui.newslist.data.AudioCard");
        CLASS_NAMES.put("audio_group", "com.wellatro.news.ui.newslist.data.AudioGroupCard");
        CLASS_NAMES.put("audio_search", "com.wellatro.news.ui.newslist.data.XiMaFMSearchCard");
        CLASS_NAMES.put("audiolist", "com.wellatro.news.ui.newslist.data.AudioListCard");
        CLASS_NAMES.put("baike", "com.wellatro.news.ui.newslist.data.BaikeCard");
        CLASS_NAMES.put("baikemy", "com.wellatro.news.ui.newslist.data.BaikeMYCard");
        CLASS_NAMES.put("boilinglist", "com.wellatro.news.ui.newslist.data.BoilingListCard");
        CLASS_NAMES.put("bulk_commodity_trade_info", "com.wellatro.news.ui.newslist.data.DaZongCard");
        CLASS_NAMES.put("car_brand_price", "com.wellatro.news.ui.newslist.data.CarBrandPriceCard");
        CLASS_NAMES.put("car_quoted_price", "com.wellatro.news.ui.newslist.data.CarQuotedPriceCard");
        CLASS_NAMES.put("card58", "com.wellatro.news.ui.newslist.data.Local58Card");
        CLASS_NAMES.put("channel", "com.wellatro.news.ui.newslist.data.WeMediaCard");
        CLASS_NAMES.put("channel_promotion", "com.wellatro.news.ui.newslist.data.ChannelRecommendCard");
        CLASS_NAMES.put("channellist", "com.wellatro.news.ui.newslist.data.ChannelListCard");
        // "chargeable_audiolist" and "column" both resolve to ColumnCard, but they are cached
        // separately and each builds its own adapter.
        CLASS_NAMES.put("chargeable_audiolist", "com.wellatro.news.ui.newslist.data.ColumnCard");
        CLASS_NAMES.put("city_activity", "com.wellatro.news.ui.newslist.data.CityActivityCard");
        CLASS_NAMES.put("clickRelatedChannel", "com.wellatro.news.ui.newslist.data.RelatedChannelCard");
        CLASS_NAMES.put("column", "com.wellatro.news.ui.newslist.data.ColumnCard");
        CLASS_NAMES.put("comic", "com.wellatro.news.data.comic.ComicAlbum");
        CLASS_NAMES.put("daily_push", "com.wellatro.news.ui.newslist.data.daily.DailyPaperCard");
        CLASS_NAMES.put("daily_subscribed_card", "com.wellatro.news.ui.newslist.data.daily.DailySubscribeCard");
        CLASS_NAMES.put("daily_tip_card", "com.wellatro.news.ui.newslist.data.daily.DailyTipCard");
        CLASS_NAMES.put("discover_list", "com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard");
        CLASS_NAMES.put("discover_loading", "com.wellatro.news.ui.newslist.data.DiscoveryCard");
        CLASS_NAMES.put("ec_audio", "com.wellatro.news.ui.newslist.data.FMPayAudioCard");
        CLASS_NAMES.put("editor_hotnews", "com.wellatro.news.ui.newslist.data.EditorHotTopicCard");
        CLASS_NAMES.put("estate_switch", "com.wellatro.news.ui.newslist.data.EstateSwitchCard");
        CLASS_NAMES.put("fake_fm_card", "com.wellatro.news.ui.newslist.data.FMStationCard");
        CLASS_NAMES.put("fenda", "com.wellatro.news.ui.newslist.data.FendaCard");
        CLASS_NAMES.put("fm_card", "com.wellatro.news.ui.newslist.data.XiMaFMCard");
        CLASS_NAMES.put("fm_navigation", "com.wellatro.news.ui.newslist.data.BroadcastingStationTitleCard");
        CLASS_NAMES.put("forum", "com.wellatro.news.ui.newslist.data.ForumItem");
        CLASS_NAMES.put("gallerylist", "com.wellatro.news.ui.newslist.data.MovieGallaryCard");
        CLASS_NAMES.put("god_comment", "com.wellatro.news.ui.newslist.data.AmazingCommentCard");
        CLASS_NAMES.put("governAffair_newslist", "com.wellatro.news.ui.newslist.data.NewsListCard");
        CLASS_NAMES.put("guessmore_newslist", "com.wellatro.news.ui.newslist.data.NewsListCard");
        CLASS_NAMES.put("hot_book_list", "com.wellatro.news.ui.newslist.data.HotBookListCard");
        CLASS_NAMES.put("hot_boutique_audios", "com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard");
        CLASS_NAMES.put("hot_channel_list", "com.wellatro.news.ui.newslist.data.HotNewReBangCard");
        CLASS_NAMES.put("hotlist", "com.wellatro.news.ui.newslist.data.ReBangCard");
        CLASS_NAMES.put("individualstock", "com.wellatro.news.ui.newslist.data.StockMarketCard");
        CLASS_NAMES.put("individualstock2", "com.wellatro.news.ui.newslist.data.StockMarketCard");
        CLASS_NAMES.put("input_stock", "com.wellatro.news.ui.newslist.data.InputStockCard");
        CLASS_NAMES.put("insight", "com.wellatro.news.ui.newslist.Insight.InsightCard");
        CLASS_NAMES.put("insight_papers", "com.wellatro.news.ui.newslist.Insight.InsightPapersCard");
        CLASS_NAMES.put("insight_pin_reco", "com.wellatro.news.ui.newslist.Insight.InsightRecommendCard");
        CLASS_NAMES.put("interest_navigation", "com.wellatro.news.ui.newslist.data.FullContentNaviCard");
        CLASS_NAMES.put("interest_select", "com.wellatro.news.ui.newslist.data.InterestSelectCard");
        CLASS_NAMES.put("internetFlash_newslist", "com.wellatro.news.ui.newslist.data.NewsListCard");
        CLASS_NAMES.put("itinerary", "com.wellatro.news.ui.newslist.data.ItineraryCard");
        CLASS_NAMES.put("joke_navigation", "com.wellatro.news.ui.newslist.data.JokeTitleCard");
        CLASS_NAMES.put("knowledge", "com.wellatro.news.ui.newslist.data.KnowledgeCard");
        CLASS_NAMES.put("list", "com.wellatro.news.ui.newslist.data.NewsForPushList");
        CLASS_NAMES.put("listquestion", "com.wellatro.news.ui.newslist.data.TestingCard");
        CLASS_NAMES.put("loading_gallery", "com.wellatro.news.ui.newslist.data.DiscoveryGalleryPicCard");
        CLASS_NAMES.put("manual_special_topic", "com.wellatro.news.ui.newslist.data.EpidemicCard");
        CLASS_NAMES.put("maoyan_booking", "com.wellatro.news.ui.newslist.data.MaoyanBuyTicketCard");
        CLASS_NAMES.put("maoyan_movie", "com.wellatro.news.ui.newslist.data.MaoyanMovieCard");
        CLASS_NAMES.put("migu_category", "com.wellatro.news.ui.migu.MiguChannelCard");
        CLASS_NAMES.put("migu_timeline_list", "com.wellatro.news.ui.migu.MiguProgramListCard");
        CLASS_NAMES.put("movie_description", "com.wellatro.news.ui.newslist.data.MovieDescriptionCard");
        CLASS_NAMES.put("movie_meta", "com.wellatro.news.ui.newslist.data.MovieMetaCard");
        CLASS_NAMES.put("movie_navigation", "com.wellatro.news.ui.newslist.data.FullContentNaviCard");
        CLASS_NAMES.put("movie_review", "com.wellatro.news.ui.newslist.data.MovieReviewCard");
        CLASS_NAMES.put("music_card", "com.wellatro.news.ui.newslist.data.MusicCard");
        CLASS_NAMES.put("my_stock", "com.wellatro.news.ui.newslist.data.OptionalStockCard");
        CLASS_NAMES.put("news_talk", "com.wellatro.news.ui.newslist.data.NewsTalkCard");
        CLASS_NAMES.put("newslist", "com.wellatro.news.ui.newslist.data.NewsListCard");
        CLASS_NAMES.put("novel", "com.wellatro.news.ui.newslist.data.NovelCard");
        CLASS_NAMES.put("olympic_gold", "com.wellatro.news.ui.newslist.data.olympic.OlympicGoldCard");
        CLASS_NAMES.put("olympic_header_contents", "com.wellatro.news.ui.newslist.data.olympic.OlympicTopicCard");
        CLASS_NAMES.put("olympic_medal", "com.wellatro.news.ui.newslist.data.olympic.OlympicTallyCard");
        CLASS_NAMES.put("olympic_navigation", "com.wellatro.news.ui.newslist.data.FullContentNaviCard");
        CLASS_NAMES.put("olympic_newslist", "com.wellatro.news.ui.newslist.data.NewsListCard");
        CLASS_NAMES.put("operational_regular", "com.wellatro.news.data.comic.ComicOperationalCard");
        CLASS_NAMES.put("radio_station_item", "com.wellatro.news.ui.newslist.data.RadioStationCard");
        CLASS_NAMES.put("recently_listened", "com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard");
        CLASS_NAMES.put("recommend_appcard_add_newslike", "com.wellatro.news.ui.newslist.data.AppCardLikeNews");
        CLASS_NAMES.put("recommend_appcard_view_newslike", "com.wellatro.news.ui.newslist.data.AppCardLikeNews");
        CLASS_NAMES.put("recommend_channellist", "com.wellatro.news.ui.newslist.data.RecommendChannelListCard");
        CLASS_NAMES.put("recommend_wemediachannellist", "com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard");
        CLASS_NAMES.put("refresh_position", "com.wellatro.news.ui.newslist.data.LastRefreshPosCard");
        CLASS_NAMES.put("refresh_signpost", "com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard");
        CLASS_NAMES.put("relatedArticleList", "com.wellatro.news.ui.newslist.data.BestArticleRecCard");
        CLASS_NAMES.put("remind_itinerary", "com.wellatro.news.ui.newslist.data.MainPageItineraryCard");
        CLASS_NAMES.put("reminder", "com.wellatro.news.ui.newslist.data.ReminderCard");
        CLASS_NAMES.put("search_navigation", "com.wellatro.news.ui.newslist.data.ChannelSubscribeCard");
        CLASS_NAMES.put("searchchannellist", "com.wellatro.news.ui.newslist.data.CardSearchChannelList");
        CLASS_NAMES.put("searchlist", "com.wellatro.news.ui.newslist.data.HotSearchListCard");
        CLASS_NAMES.put("searchmicrolist", "com.wellatro.news.ui.newslist.data.SearchResultKuaishouCard");
        CLASS_NAMES.put("small_weather", "com.wellatro.news.ui.newslist.data.SmallWeatherCard");
        CLASS_NAMES.put("specialTopic_newslist", "com.wellatro.news.ui.newslist.data.NewsListCard");
        CLASS_NAMES.put("sports_matchlist", "com.wellatro.news.ui.newslist.data.LiveSportsCard");
        CLASS_NAMES.put("sports_matchlives", "com.wellatro.news.ui.newslist.data.LiveSportsTwoCard");
        CLASS_NAMES.put("static_extend", "com.wellatro.news.ui.newslist.data.StaticExtendCard");
        CLASS_NAMES.put("stockindex", "com.wellatro.news.ui.newslist.data.StockIdxsCard");
        CLASS_NAMES.put("subscribed_wemedia", "com.wellatro.news.ui.newslist.data.SubscribedWemediaCard");
        CLASS_NAMES.put("theme", "com.wellatro.news.ui.newslist.data.ThemeCard");
        CLASS_NAMES.put("theme_aggregate", "com.wellatro.news.ui.newslist.data.ThemeCenterListCard");
        CLASS_NAMES.put("theme_channel_banner", "com.wellatro.news.ui.newslist.data.ThemeChannelBannerCard");
        CLASS_NAMES.put("theme_channel_list", "com.wellatro.news.ui.newslist.data.ThemeChannelListCard");
        CLASS_NAMES.put("theme_item_list", "com.wellatro.news.ui.newslist.data.ThemeItemListCard");
        CLASS_NAMES.put("theme_special_topic", "com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard");
        CLASS_NAMES.put("tomorrow_weather", "com.wellatro.news.ui.newslist.data.TomorrowWeatherCard");
        CLASS_NAMES.put("tv_live", "com.wellatro.news.ui.migu.MiguProgramCard");
        CLASS_NAMES.put("tv_personal_center", "com.wellatro.news.ui.migu.MiguPersonalCenterCard");
        CLASS_NAMES.put("tweet", "com.wellatro.news.ui.newslist.data.WeiboCelebrityCard");
        CLASS_NAMES.put("video", "com.wellatro.news.ui.newslist.data.VideoCard");
        CLASS_NAMES.put("video_album", "com.wellatro.news.ui.newslist.data.LongVideoCard");
        CLASS_NAMES.put("video_album_list", "com.wellatro.news.ui.migu.MiguMovieListCard");
        CLASS_NAMES.put("video_category", "com.wellatro.news.ui.migu.MiguMovieCategoryCard");
        CLASS_NAMES.put("videocollection", "com.wellatro.news.ui.newslist.data.VideoCollectionCard");
        CLASS_NAMES.put("videolist", "com.wellatro.news.ui.newslist.data.MoviePreviewCard");
        CLASS_NAMES.put("weather", "com.wellatro.news.ui.newslist.data.WeatherCard");
        CLASS_NAMES.put("weather_push", "com.wellatro.news.ui.newslist.data.WeatherCard");
        CLASS_NAMES.put("weibo", "com.wellatro.news.ui.newslist.data.WeiboCard");
        CLASS_NAMES.put("welfare_suicide", "com.wellatro.news.ui.newslist.data.SuicideHelpCard");
        CLASS_NAMES.put("wemedia", "com.wellatro.news.ui.newslist.data.SearchResultWeMediaCard");
        CLASS_NAMES.put("wemedia_banner", "com.wellatro.news.ui.yidianhao.feed.data.WeMediaBannerCard");
        CLASS_NAMES.put("wemedia_follow", "com.wellatro.news.ui.yidianhao.feed.data.WeMediaFollowCard");
        CLASS_NAMES.put("wemedia_navigation", "com.wellatro.news.ui.newslist.data.WeMediaNavigationCard");
        CLASS_NAMES.put("wemedia_profile_1info", "com.wellatro.news.ui.newslist.data.OneWordInfoCard");
        CLASS_NAMES.put("wemedia_profile_gallery", "com.wellatro.news.ui.newslist.data.WemediaProfileGalleryCard");
        CLASS_NAMES.put("wemedia_profile_pictures", "com.wellatro.news.ui.newslist.data.WemediaProfileGalleryCard");
        CLASS_NAMES.put("wemedia_simple_info", "com.wellatro.news.ui.newslist.data.SearchWeMediaFollowCard");
        CLASS_NAMES.put("wemedia_simple_info_list", "com.wellatro.news.ui.newslist.data.SearchWeMediaFollowListCard");
        CLASS_NAMES.put("wenda", "com.wellatro.news.ui.newslist.data.WendaCard");
        CLASS_NAMES.put("wholenet_navigation", "com.wellatro.news.ui.newslist.data.InterestGraphCard");
        CLASS_NAMES.put("world_cup_match_lives", "com.wellatro.news.ui.newslist.data.WorldCupMatchLivesCard");
        CLASS_NAMES.put("yidianhao_promotion", "com.wellatro.news.ui.newslist.data.WellaTroHaoPromotionCard");
        CLASS_NAMES.put("zhibo_imagetext", "com.wellatro.news.ui.newslist.data.ImageTextLiveCard");
        CLASS_NAMES.put("zhibo_sports", "com.wellatro.news.ui.newslist.data.WorldcupLiveCard");
        CLASS_NAMES.put("zhibo_video", "com.wellatro.news.ui.newslist.data.NewsLiveCard");
    }

    /**
     * Only static members exist, so no instances are ever made.
     */
    private CardFactoryRegistry() {
    }

    /** The factory of the content type, or null when none is known or it cannot be made. */
    public static synchronized Object getFactory(String contentType) {
        // On a cache hit the method returns this value unchanged, without any reflection. The
        // class-name lookup on the next line still runs but is not used.
        Object factory = FACTORIES.get(contentType);
        String className = CLASS_NAMES.get(contentType);
        // An unknown type, including a null contentType (HashMap allows a null key), leaves both
        // values null. The method then falls through and returns null without throwing.
        if (factory == null && className != null) {
            try {
                // Class.forName loads and initialises the named class, which runs its static
                // initialisers. A name that no longer resolves throws ClassNotFoundException,
                // which is caught below and gives null.
                Class<?> type = Class.forName(className);
                // The isAssignableFrom test decides the path: a class that implements ICardFactory
                // is always instantiated, even if it also has a static parse method. newInstance
                // needs an accessible no-argument constructor. An exception thrown by that
                // constructor is not wrapped, so a runtime exception from it passes out of
                // getFactory to the caller.
                factory = ICardFactory.class.isAssignableFrom(type) ? type.newInstance() : parserOf(type);
                // parserOf found no usable method. Nothing is cached here, so the next request for
                // this type repeats the whole scan.
                if (factory == null) {
                    return null;
                }
                // The factory is stored only once it is known to be non-null, so every cached
                // value can be used without a null check.
                FACTORIES.put(contentType, factory);
            } catch (ReflectiveOperationException e) {
                // Any reflective failure (missing class, inaccessible or abstract class, missing
                // constructor) gives null and leaves the cache untouched.
                return null;
            }
        }
        return factory;
    }

    /**
     * A factory that makes the card with the card class's own static parse method or createFrom; null when it has
     * neither.
     */
    private static ICardFactory parserOf(Class<?> type) {
        // getDeclaredMethods lists only methods declared on this class, not inherited ones, so a
        // parse method defined only in a superclass is never found. The JVM specifies no order for
        // this array, so if two methods match, which one is chosen is not fixed.
        for (final Method method : type.getDeclaredMethods()) {
            // All four conditions must hold: public, static, exactly one parameter whose type is
            // exactly JSONObject (a parameter typed Object does not match, because Arrays.equals
            // compares the classes), and a return type that is Card or a subclass of it. For
            // example, a public static method taking only a JSONObject and returning a Card
            // subclass qualifies. The same method with a second int parameter, or without public,
            // does not.
            if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers())
                    && Arrays.equals(method.getParameterTypes(), new Class<?>[]{JSONObject.class})
                    && Card.class.isAssignableFrom(method.getReturnType())) {
                // The adapter's only state is the captured Method. One instance can therefore be
                // cached and shared by all callers of this content type.
                return new ICardFactory() {
                    @Override
                    public Card createFrom(JSONObject object) {
                        try {
                            // The receiver is null because the method is static. The cast cannot
                            // fail, since the return type was checked above. A null returned by
                            // the parse method reaches the caller as null.
                            return (Card) method.invoke(null, object);
                        } catch (InvocationTargetException e) {
                            // The parse method's own runtime exception is rethrown unchanged, so
                            // callers see what a direct call would have thrown. Checked exceptions
                            // and Errors come out as the cause of an IllegalStateException.
                            if (e.getCause() instanceof RuntimeException) {
                                throw (RuntimeException) e.getCause();
                            }
                            throw new IllegalStateException(e.getCause());
                        } catch (IllegalAccessException e) {
                            // createFrom declares no checked exceptions, so an access failure at
                            // call time has to be turned into an unchecked exception.
                            throw new IllegalStateException(e);
                        }
                    }
                };
            }
        }
        // Reached only when no static parse method matched. The class must then have both its own
        // createFrom(JSONObject) and a public no-argument constructor.
        try {
            // This is only an existence check; the Method it returns is discarded. It has to be
            // declared on this class itself, with any visibility, so a class that merely inherits
            // createFrom throws NoSuchMethodException here and gets no factory. The actual call at
            // run time goes through Card's createFrom and is dispatched virtually.
            type.getDeclaredMethod("createFrom", JSONObject.class);
            // getConstructor finds only a public constructor. A class whose no-argument
            // constructor is not public fails here and gives null.
            final Constructor<?> constructor = type.getConstructor();
            return new ICardFactory() {
                @Override
                public Card createFrom(JSONObject object) {
                    // a new card each time: some card classes' createFrom fills in and returns the card itself
                    try {
                        // The new instance must be a Card; otherwise the cast throws
                        // ClassCastException, which the catch below does not take. A runtime
                        // exception thrown inside createFrom itself propagates unwrapped, because
                        // it is an ordinary call and not a reflective one.
                        return ((Card) constructor.newInstance()).createFrom(object);
                    } catch (ReflectiveOperationException e) {
                        // Failures while constructing, including an exception the constructor
                        // throws (delivered as InvocationTargetException), are all wrapped in
                        // IllegalStateException. This differs from the static path, which unwraps
                        // runtime causes.
                        throw new IllegalStateException(e);
                    }
                }
            };
        } catch (ReflectiveOperationException e) {
            // Either the class declares no createFrom(JSONObject) or it has no public no-argument
            // constructor. getFactory turns this null into its own null result without caching
            // anything.
            return null;
        }
    }
}
