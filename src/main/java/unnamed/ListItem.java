package unnamed;

/**
 * One row of a news list: the card type that picks the row's view and the item it shows.
 * The item is reachable as card, data, news and newsItem (the names the list views use);
 * content/viewType/position are the typed form used by the related-news list.
 */
public class ListItem<T> {

    public enum CardType {
        CARD_UNKNOWN,
        // the ad templates whose card CardViewFactory inflates
        AD_TP_3(3),
        AD_TP_4(4),
        AD_TP_5(5),
        AD_TP_7(7),
        AD_TP_8(8),
        AD_TP_9(9),
        AD_TP_10(10),
        AD_TP_11(11),
        AD_TP_13(13),
        AD_TP_15(15),
        AD_TP_19(19),
        AD_TP_20(20),
        AD_TP_21(21),
        AD_TP_23(23),
        AD_TP_25(25),
        AD_TP_26(26),
        AD_TP_29(29),
        AD_TP_30(30),
        AD_TP_31(31),
        AD_TP_33(33),
        AD_TP_39(39),
        AD_TP_41(41),
        APPCARD_LIKE_NEWS,
        APPCARD_WITH_NEWS,
        APP_RECOMMEND_CHECK,
        APP_RECOMMEND_CHECK_WITH_RED_ICON,
        APP_RECOMMEND_FOUR_IMAGE_CARD,
        APP_RECOMMEND_ONE_IMAGE_CARD,
        AUDIO,
        AUDIO_LIST,
        BAIKE,
        CAR_QUOTED_PRICE_CARD,
        CHANNEL_RECOMMEND,
        CITY_ACITVITY,
        COLUMN_CARD,
        COMMON_FOOTER,
        COMMON_HEADER,
        EXTERNAL_SEARCH,
        FENDA_CARD,
        FORUM_CARD,
        FUNCTION,
        GALLERY_CARD,
        GO_CHINA_CARD,
        GROUP_APP_HEADER,
        GROUP_HEADER,
        HIT_MOVIE_CARD,
        HOT_SEARCH,
        INTEREST_GRAPH_CARD,
        ITINERARY_CARD,
        JOKE,
        LAST_REFRESH_POS,
        LIVE_SPORTS_CARD,
        LOADING_FOOTER,
        LOCAL_58_CARD,
        MOVIE_DESC_CARD,
        MOVIE_REVIEW_CARD,
        MUSIC_ITEM_CARD,
        NEWS_1_LEFT_BIG_IMAGE,
        NEWS_1_LEFT_BIG_IMAGE_AND_2_EQUAL_SIZE_IMAGE,
        NEWS_2_EQUAL_SIZE_IMAGE,
        NEWS_3_EQUAL_SIZE_IMAGE,
        NEWS_BIG_IMAGE,
        NEWS_MULTI_IMAGE,
        NEWS_NO_IMAGE,
        NEWS_ONE_IMAGE,
        NEWS_SMALL_FONT,
        NOVEL_PROMOTION,
        OLYMPIC_CHAMPION_NAVI_CARD,
        OLYMPIC_GOLD_CARD,
        OLYMPIC_NEWSLIST_HEADER,
        OLYMPIC_TALLY_CARD,
        ONLY_TITLE_HEADER,
        OPTIONAL_STOCK,
        PHONE_OFFER,
        PICTURE,
        PICTURE_GALLERY_1_ABOVE_2_BOTTOM,
        PICTURE_GALLERY_1_PICTURE,
        PICTURE_GALLERY_2_ABOVE_1_BOTTOM,
        PICTURE_GALLERY_2_PICTURES,
        PICTURE_GALLERY_4_PICTURES,
        PICTURE_GALLERY_HOMEBOY_PICTURES,
        PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE,
        PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE,
        PK,
        RECOMMENDED_APPS_IN_HORIZONTAL,
        RECOMMEND_CHANNEL_LIST,
        RECOMMEND_CHANNEL_LIST_TOP,
        RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE,
        RECOMMEND_IMAGE_CHANNEL_LIST_TOP,
        REC_CHANNEL,
        REMINDER_CARD,
        SEARCH_CHANNEL_LIST,
        SECTION_DIVIDER,
        SINGLE_QA_CARD,
        STOCK_INDEX,
        STOCK_MARKET,
        TESTING,
        VIDEO_LIVE_FLOW,
        VIDEO_LIVE_LARGE,
        VIDEO_LIVE_SMALL,
        WEATHER_CARD,
        WEIBO_CARD;

        /** Ad template number for AD_TP_* types, the ordinal otherwise. */
        public final int value;

        CardType() {
            value = ordinal();
        }

        CardType(int value) {
            this.value = value;
        }

        public boolean isAd() {
            return name().startsWith("AD_");
        }

        /** The ad card type of an ad template number; CARD_UNKNOWN when no list card shows it. */
        public static CardType fromCode(int template) {
            for (CardType type : values()) {
                if (type.isAd() && type.value == template) {
                    return type;
                }
            }
            return CARD_UNKNOWN;
        }

        /** A list card shows ads of this template. */
        public static boolean isSupported(int template) {
            return fromCode(template) != CARD_UNKNOWN;
        }
    }

    public CardType type;
    public CardType cardType;
    public NewsItem card;
    public NewsItem data;
    public NewsItem news;
    public NewsItem newsItem;
    public T content;
    public int viewType;
    public int position = -1;
    public boolean sectionFlag;
    public boolean hideDivider;
    public boolean hideMiddleDivider;
    public boolean firstInGroup;
    public boolean afterLastRefresh;

    @SuppressWarnings("unchecked")
    public ListItem(CardType type, NewsItem item) {
        this.type = type;
        this.cardType = type;
        this.card = item;
        this.data = item;
        this.news = item;
        this.newsItem = item;
        this.content = (T) item;
    }

    /** A row of that card type showing a channel (a recommended or searched one); it has no news item. */
    public static ListItem<ActorInfo> ofChannel(CardType type, ActorInfo channel) {
        ListItem<ActorInfo> item = new ListItem<>(type.ordinal(), channel);
        item.type = type;
        item.cardType = type;
        return item;
    }

    public ListItem(int viewType, T content) {
        this(viewType, content, -1);
    }

    public ListItem(int viewType, T content, int position) {
        this.viewType = viewType;
        this.content = content;
        this.position = position;
        this.cardType = CardType.CARD_UNKNOWN;
        this.type = cardType;
    }

    /** Marks the last row of a section; the row then draws no divider. */
    public void setSectionFlag(boolean last) {
        sectionFlag = last;
        hideDivider = last;
    }

    /** Rows whose item is hidden are left out of the list. */
    public boolean isVisible() {
        return card == null || !card.hidden;
    }
}
