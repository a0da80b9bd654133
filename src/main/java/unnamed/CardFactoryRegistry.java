package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The card factories by content type ("ctype"), as the classes marked @CardFactory that implement
 * ICardFactory declare them. A factory is made on first use, through its no-argument constructor.
 */
public final class CardFactoryRegistry {
    private static final Map<String, String> CLASS_NAMES = new HashMap<>();
    private static final Map<String, Object> FACTORIES = new HashMap<>();

    static {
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
    }

    private CardFactoryRegistry() {
    }

    /** The factory of the content type, or null when none is known or it cannot be made. */
    public static synchronized Object getFactory(String contentType) {
        Object factory = FACTORIES.get(contentType);
        String className = CLASS_NAMES.get(contentType);
        if (factory == null && className != null) {
            try {
                factory = Class.forName(className).newInstance();
                FACTORIES.put(contentType, factory);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return factory;
    }
}
