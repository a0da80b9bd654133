/*
 * Turns a list of feed items into the flat list of rows a news feed shows. It picks a card type
 * for each item from its numeric type and layout fields, expands list-like items into a header
 * plus one row per child, and inserts section dividers between groups. buildCardList walks the
 * feed once and sends every row through appendCard, which marks a row as a section start when it
 * opens the list or follows a header-like row. The two methods share state through the static
 * fields lastCardType and lastFeedType, which buildCardList resets at the start of each build, so
 * one build must finish before another starts. expandContainers and findCardIndex work on an
 * already built row list: the first drops invisible rows and flattens container and group rows in
 * place, the second finds a row by its data key.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;

import unnamed.ListItem.CardType;

/**
 * Only static members; all mutable state sits in the two static fields below and is shared by
 * every caller.
 */
public class CardListBuilder {

    /**
     * Type of the row most recently appended. appendCard reads it to decide section starts, and
     * buildCardList reads it to decide whether a divider may follow. CARD_UNKNOWN means nothing
     * has been appended yet in the current build.
     */
    static CardType lastCardType = CardType.CARD_UNKNOWN;

    /**
     * Feed type of the last item that reached the end of a loop pass in buildCardList. -1 means no
     * item yet, which turns off both divider checks for the first visible item. Items left early
     * with continue never update it.
     */
    static int lastFeedType = -1;

    /**
     * Every row buildCardList produces passes through here. A null list or card is ignored, so
     * switch branches that leave card null for an unmatched layout add nothing. When the row opens
     * the list or follows a header, divider, top-channel, gold or title-only row, it is flagged as
     * a section start.
     */
    private static void appendCard(ArrayList<ListItem> list, ListItem card) {
        if (list == null || card == null) return;

        // Example: a child row appended right after a COMMON_HEADER gets the flag; a row after a
        // plain NEWS_ONE_IMAGE row does not. The flag is only ever set to true here and never
        // cleared, so a flag set by the caller beforehand survives.
        if (lastCardType == CardType.COMMON_HEADER
                || lastCardType == CardType.OLYMPIC_NEWSLIST_HEADER
                || lastCardType == CardType.SECTION_DIVIDER
                || lastCardType == CardType.RECOMMEND_CHANNEL_LIST_TOP
                || lastCardType == CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE
                || lastCardType == CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP
                || lastCardType == CardType.OLYMPIC_GOLD_CARD
                || lastCardType == CardType.ONLY_TITLE_HEADER
                || list.size() == 0) {
            card.setSectionFlag(true);
        }
        list.add(card);
        // Updated after the add, so the next call compares against this row. Dividers appended
        // through here therefore also leave lastCardType as SECTION_DIVIDER.
        lastCardType = card.type;
    }

    // Feed types that may follow each other without a section divider in between.
    private static boolean isSectionType(int type) {
        // Returns true only for the listed types. buildCardList skips the divider between two
        // different feed types only when both are in this set. Example: 0 followed by 5 gives no
        // divider; 0 followed by 7 gives one, because 7 is not listed.
        if (type == 0 || type == 5 || type == 20 || type == 6 || type == 22 || type == 30 || type == 39
                || type == 40 || type == 27 || type == 38 || type == 42 || type == 44 || type == 48
                || type == 46 || type == 52 || type == 35 || type == 26 || type == 50 || type == 60
                || type == 63) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new row list and never null. A null feed gives an empty list with no loading
     * footer. Each visible item adds zero or more rows, and header and divider rows come from the
     * same pass.
     */
    @SuppressWarnings("null")
    public static ArrayList<ListItem> buildCardList(ArrayList<NewsItem> newsList, boolean isCompleted) {
        HipuApplication.getInstance().getApplicationContext();
        // Room for about two rows per item, since headers and dividers add rows. Example: 3 items
        // gives 6, raised to the floor of 10; 40 items gives 80.
        int capacity = newsList == null ? 10 : newsList.size() * 2;
        if (capacity < 10) capacity = 10;
        ArrayList<ListItem> list = new ArrayList<ListItem>(capacity);
        if (newsList != null) {
            // Per-build flags that let the feed types 13, 15, 19, 26 and 22 add their card at most
            // once. Later items of the same type are dropped with continue, so they also leave
            // lastFeedType unchanged.
            boolean appShareAppAdded = false;
	        boolean stockIndexAdded = false;
	        boolean local58Added = false;
            boolean recommendedChannelAdded = false;
            boolean lastRefreshAdded = false;
            // Clears state left by the previous build, so the first visible item of this feed
            // never gets a divider in front of it and is always flagged as a section start.
            lastFeedType = -1;
	        lastCardType = CardType.CARD_UNKNOWN;
            // Any exception stops the loop, is printed and swallowed, and the rows built so far
            // are kept. Examples are a ClassCastException from a cast when an item's type field
            // and its class disagree, or a null displayStyle. The loading-footer check below still
            // runs.
            try {
                int index = -1;
                for (NewsItem item : newsList) {
                    index++;
                    // Hidden items are skipped before the divider checks and without touching
                    // lastFeedType, so the next visible item is compared with the last visible
                    // one.
                    if (item.hidden) {
                        continue;
                    }
                    // A change of feed type adds a divider unless the previous row is already a
                    // divider, a top-channel row or the GO_CHINA card, or both types are section
                    // types. Example: last type 0, current type 7, lastCardType NEWS_ONE_IMAGE
                    // gives a divider.
                    if (lastFeedType != -1 && item.type != lastFeedType) {
                        if (lastCardType != CardType.SECTION_DIVIDER
                                && lastCardType != CardType.RECOMMEND_CHANNEL_LIST_TOP
                                && lastCardType != CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE
                                && lastCardType != CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP
                                && lastCardType != CardType.GO_CHINA_CARD) {
                            boolean lastTypeInList = isSectionType(lastFeedType);
                            boolean currentTypeInList = isSectionType(item.type);
                            if (!lastTypeInList || !currentTypeInList) {
                                // Dividers carry no data item.
                                ListItem divider = new ListItem(CardType.SECTION_DIVIDER, null);
                                lastCardType = CardType.SECTION_DIVIDER;
                                appendCard(list, divider);
                            }
                        }
                    }
                    // Separate from the check above, which only fires on a type change.
                    // Consecutive items of type 25, 1, 2 or 10 get a divider between them.
                    // Example: two type-2 containers in a row, each expanding to a header and
                    // children, are split by one divider.
                    if (item.type == lastFeedType && (item.type == 25
                            || item.type == 1
                            || item.type == 2
                            || item.type == 10)) {
                        ListItem divider = new ListItem(CardType.SECTION_DIVIDER, null);
                        lastCardType = CardType.SECTION_DIVIDER;
                        appendCard(list, divider);
                    }

                    // Left null when no branch or case matches. appendCard then adds nothing, but
                    // lastFeedType is still updated at the end of the pass.
                    ListItem card = null;
                    if (item.type == 0) {
                        NewsItem2 item2 = (NewsItem2) item;
                        // A negative displayType drops the item completely, including the
                        // lastFeedType update, as if it were hidden.
                        if (item2.displayType < 0) {
                            continue;
                        }
                        // Several display codes share a card: 1, 5 and 20 give one image, and 2
                        // and 4 both give the big image. Any code not listed leaves card null and
                        // adds no row.
                        switch (item2.displayType) {
                            case 0:
                                if (item2.smallFont) {
	                                card = new ListItem(CardType.NEWS_SMALL_FONT, item);
                                } else {
                                    card = new ListItem(CardType.NEWS_NO_IMAGE, item);
                                }
                                break;
                            case 1:
                            case 5:
                            case 20:
                                card = new ListItem(CardType.NEWS_ONE_IMAGE, item);
                                break;
                            case 2:
                                card = new ListItem(CardType.NEWS_BIG_IMAGE, item);
                                break;
                            case 3:
                                card = new ListItem(CardType.NEWS_MULTI_IMAGE, item);
                                break;
                            case 4:
                                card = new ListItem(CardType.NEWS_BIG_IMAGE, item);
                                break;
                            case 6: {
                                // For this display code the row holds a new PictureCard bound from
                                // the item rather than the item itself. Lookups by data key in
                                // findCardIndex therefore see the PictureCard's key.
                                PictureCard pictureCard = new PictureCard();
                                pictureCard.bind(item, true);
                                card = new ListItem(CardType.PICTURE, pictureCard);
                            }
                            break;
                            case 41:
                                card = new ListItem(CardType.NEWS_1_LEFT_BIG_IMAGE, item);
                                break;
                            case 48:
                                card = new ListItem(CardType.NEWS_2_EQUAL_SIZE_IMAGE, item);
                                break;
                            case 43:
                                card = new ListItem(CardType.NEWS_3_EQUAL_SIZE_IMAGE, item);
                                break;
                            case 47:
                                card = new ListItem(CardType.NEWS_1_LEFT_BIG_IMAGE_AND_2_EQUAL_SIZE_IMAGE, item);
                                break;
                            default:
                                break;
                        }
                        appendCard(list, card);
                    } else if (item.type == 6) {
                        card = new ListItem(CardType.JOKE, item);
                        appendCard(list, card);
                    } else if (item.type == 11) {
                        card = new ListItem(CardType.PICTURE, item);
                        appendCard(list, card);
                    } else if (item.type == 30) {
                        ArticleItem article = (ArticleItem) item;
                        // Only layouts 20 and 22 make a row; every other layout leaves card null.
                        if (article.layoutType == 22 || article.layoutType == 20) {
                            card = new ListItem(CardType.NEWS_ONE_IMAGE, item);
                        }
                        appendCard(list, card);
                    } else if (item.type == 2) {
                        // A container with a null or empty child list adds nothing, not even a
                        // header, and skips the lastFeedType update. Otherwise its module tag
                        // decides which header kind is tried; either header call may still add
                        // nothing.
                        ListContainer container = (ListContainer)item;
                        ArrayList<? extends NewsItem> items = container.getItems();
                        if (items == null) continue;
                        if (items.size() < 1) continue;
						if ("olympic_newslist".equals(container.moduleTag)) {
							appendOlympicNewsHeader(list, container);
						} else {
							appendCommonHeader(list, container);
						}
                        int count = 0;
                        for (NewsItem containerItem : items) {
                            ArticleItem subItem = (ArticleItem) containerItem;
                            card = null;
                            // Children follow three rules. Type-39 children map by layout like
                            // top-level type 39, and a layout outside 21 to 23 adds nothing.
                            // Olympic-list children with layout 1 choose between no-image and
                            // one-image by thumbnail. Every other child is forced to layout 1 and
                            // chooses the same way.
                            if (subItem.type == 39) {
                                switch (subItem.layoutType) {
                                    case 21:
                                        card = new ListItem(CardType.VIDEO_LIVE_LARGE, subItem);
                                        break;
                                    case 22:
                                        card = new ListItem(CardType.VIDEO_LIVE_SMALL, subItem);
                                        break;
                                    case 23:
                                        card = new ListItem(CardType.VIDEO_LIVE_FLOW, subItem);
                                        break;
                                }
                            } else if (subItem.layoutType == 1
                                    && "olympic_newslist".equals(container.moduleTag)) {
                                // Writes the module tag onto the child itself, so the change stays
                                // on the feed data after this build.
                                subItem.moduleTag = "olympic_newslist";
                                if (TextUtils.isEmpty(subItem.thumbUrl)) {
                                    card = new ListItem(CardType.NEWS_NO_IMAGE, subItem);
                                } else {
                                    card = new ListItem(CardType.NEWS_ONE_IMAGE, subItem);
                                }
                            } else {
                                // Clamps the child's own layout field, so later builds see the
                                // clamped value. Example: layoutType 3 becomes 1, while 0 is left
                                // as is.
                                if (subItem.layoutType > 1) {
                                    subItem.layoutType = 1;
                                }
                                if (TextUtils.isEmpty(subItem.thumbUrl)) {
                                    card = new ListItem(CardType.NEWS_NO_IMAGE, subItem);
                                } else {
                                    card = new ListItem(CardType.NEWS_ONE_IMAGE, subItem);
                                }
                            }
                            appendCard(list, card);
                            count++;
                        }
                    } else if (item.type == 1) {
                        // The icon style (matched without regard to case) gives a header plus one
                        // REC_CHANNEL row for the whole card. Any other style gives one row per
                        // actor and no header. A null displayStyle throws here and ends the build
                        // through the catch below.
                        ChannelCard2 channelList = (ChannelCard2) item;
                        if (channelList.displayStyle.equalsIgnoreCase("icon")) {
                            card = new ListItem(CardType.REC_CHANNEL, channelList);
                            // The actor-navigation card uses the title-only header, which is added
                            // only when the header's subtitle is non-empty.
                            if (channelList.id.equals("channellist_actor_navigation")) {
                                appendOnlyTitleHeader(list, channelList);
                            } else {
                                appendCommonHeader(list, channelList);
                            }
                            appendCard(list, card);
                        } else {
                            ArrayList<ActorInfo> channels = channelList.getItems();
                            if (channels != null) {
                                int count = 0;
                                for (ActorInfo actor : channels) {
                                    Channel channel = new Channel();
                                    channel.id = actor.id;
                                    // only channels that are not already in the user's list
                                    if (!DataCenter.getInstance().getChannelList().contains(channel)) {
                                        appendCard(list, ListItem.ofChannel(CardType.REC_CHANNEL, actor));
                                        count++;
                                    }
                                }
                            }
                        }
                    } else if (item.type == 5) {
                        // Ads are added only on Wi-Fi and only when valid. On other networks, or
                        // for an invalid ad, no row is added but lastFeedType still becomes 5. An
                        // unsupported template skips even that update.
                        if (NetworkUtil.isWifiNetwork() && item instanceof AdCard) {
                            AdCard adCard = (AdCard) item;
                            if (adCard.isValid()) {
                                if (!CardType.isSupported(adCard.getTemplate())) {
                                    continue;
                                }
                                // The ad's template code chooses the card type directly, which is
                                // why the template is checked for support first.
                                card = new ListItem(CardType.fromCode(adCard.getTemplate()), item);
                                appendCard(list, card);
                            }
                        }
                    } else if (item.type == 7) {
                        appendCommonHeader(list, (PkCard) item);
                        card = new ListItem(CardType.PK, item);
                        appendCard(list, card);
                    } else if (item.type == 8) {
                        ShortVideoCard shortVideoListBaseCard = (ShortVideoCard) item;
                        appendCommonHeader(list, shortVideoListBaseCard);
                        card = new ListItem(CardType.TESTING, shortVideoListBaseCard);
                        appendCard(list, card);
                    } else if (item.type == 9) {
                        ChannelGroup2 group = (ChannelGroup2) item;
                        card = new ListItem(CardType.HOT_SEARCH, group);
                        appendCard(list, card);
                    } else if (item.type == 10) {
                        card = new ListItem(CardType.FUNCTION, item);
                        appendCard(list, card);
                    } else if (item.type == 12) {
                        BaikeCard baikeCard = (BaikeCard) item;
                        if (baikeCard.header != null && !TextUtils.isEmpty(baikeCard.header.title))
                            appendCommonHeader(list, baikeCard);
                        card = new ListItem(CardType.BAIKE, baikeCard);
                        appendCard(list, card);
                    } else if (item.type == 13) {
                    	// Once the flag is set, later type-13 items are dropped. The divider
                    	// checks above have already run for them, so a divider added before a
                    	// dropped item stays in the list.
                    	if (appShareAppAdded)  continue;
                        card = new ListItem(CardType.EXTERNAL_SEARCH, item);
                        appendCard(list, card);
                        appShareAppAdded = true;
                    } else if (item.type == 14) {
                        SearchChannelGroup group = (SearchChannelGroup) item;
                        ArrayList<ActorInfo> channels = group.getChannels();
                        if (channels == null) continue;
                        if (channels.size() < 1) continue;

                        // All channels are shown unless hasMore is set and the group is not yet
                        // expanded; then at most 3 are shown. Example: 5 channels, hasMore, not
                        // expanded gives 3 rows plus a footer. With 2 channels, min gives 2 and no
                        // footer is added, because a footer needs more than 3.
                        int count = channels.size();
                        if (group.hasMore) {
                            if (group.expanded) {
                                count = channels.size();
                            } else {
                                count = Math.min(3, channels.size());
                            }
                        }
                        appendCommonHeader(list, group);
                        for (int i = 0; i < count; i++) {
                            ActorInfo channel = channels.get(i);
                            card = ListItem.ofChannel(CardType.SEARCH_CHANNEL_LIST, channel);
                            appendCard(list, card);
                        }
                        if (group.hasMore && channels.size() > 3) {
                            if (!group.expanded) {
                                appendCard(list, new ListItem(CardType.COMMON_FOOTER, group));
                                // Marks the group as expanded on the item itself, so the next
                                // build of the same feed shows every channel and adds no footer.
                                group.expanded = true;
                            }
                        }
                    } else if (item.type == 15) {
                        if (stockIndexAdded) continue;
                        card = new ListItem(CardType.STOCK_INDEX, item);
                        appendCard(list, card);
                        stockIndexAdded = true;
                    } else if (item.type == 20) {
                        appendCard(list, new ListItem(CardType.AUDIO, item));
                    } else if (item.type == 18) {
                        appendCard(list, new ListItem(CardType.STOCK_MARKET, item));
                    } else if (item.type == 19) {
                        if(local58Added){
                            continue;
                        }
                        appendCard(list, new ListItem(CardType.LOCAL_58_CARD, item));
                        local58Added = true;
                    } else if (item.type == 109) {
                        appendCard(list, new ListItem(CardType.CITY_ACITVITY, item));
                    } else if (item.type == 23) {
                        // The loop runs to getCount() and indexes getItems(), so the item list
                        // must hold at least that many entries. Each non-null child is cast to
                        // QaCard and tagged with the "qalist" module tag before its row is added.
                        QaListCard qaListCard = (QaListCard) item;
                        if (qaListCard == null) continue;
                        if (qaListCard.getCount() < 1) continue;
                        appendCommonHeader(list, qaListCard);
                        for (int i = 0; i < qaListCard.getCount(); i++) {
                            QaCard one = (QaCard) qaListCard.getItems().get(i);
                            if (one != null) {
                                one.moduleTag = "qalist";
                                appendCard(list, new ListItem(CardType.SINGLE_QA_CARD, one));
                            }
                        }
                    } else if (item.type == 24 || item.type == 34) {
                        appendCard(list, new ListItem(CardType.SINGLE_QA_CARD, item));
                    } else if (item.type == 25) {
                        // A pinned banner uses the top-channel card type. After it, no type-change
                        // divider is added and the next row is flagged as a section start.
                        BannerCard c = (BannerCard) item;
                        if (c.pinned) {
                            card = new ListItem(CardType.RECOMMEND_CHANNEL_LIST_TOP, c);
                        } else {
                            card = new ListItem(CardType.RECOMMEND_CHANNEL_LIST, c);
                        }
                        appendCard(list, card);
                    } else if (item.type == 26) {
                        // The flag is set before the class and style checks. A first type-26 item
                        // that adds nothing, such as a non-ChannelCard3 item or the "tab" style,
                        // still blocks every later type-26 item.
                        if (recommendedChannelAdded)  continue;
                        /** the recommendedChannelAdded flag ensures that only one recommended card is inserted. **/
                        recommendedChannelAdded = true;
                        if (item instanceof ChannelCard3) {
                            ChannelCard3 card3 = (ChannelCard3) item;
                            // Styles are compared without regard to case. The module tag then
                            // picks the variant: olympic navigation gets the image top row, and
                            // movie navigation gets the movie card instead of the image channel
                            // row.
                            if (card3.displayStyle.equalsIgnoreCase("button")) {
                                if ("olympic_navigation".equalsIgnoreCase(item.moduleTag)) {
                                    appendCard(list, new ListItem(CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE, item));
                                } else {
                                    appendCard(list, new ListItem(CardType.RECOMMEND_CHANNEL_LIST_TOP, item));
                                }
                            } else if (card3.displayStyle.equalsIgnoreCase("icon")) {
                                if ("movie_navigation".equalsIgnoreCase(item.moduleTag)){
                                    appendCard(list, new ListItem(CardType.HIT_MOVIE_CARD, item));
                                } else {
                                    appendCard(list, new ListItem(CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP, item));
                                }
                            } else if (card3.displayStyle.equalsIgnoreCase("tab")) {
                            }
                        }
                    } else if (item.type == 27) {
                        card = new ListItem(CardType.FORUM_CARD, item);
                        appendCard(list, card);
                    } else if (item.type == 22) {
                        // Only the first item of this type makes a LAST_REFRESH_POS row.
                        if (lastRefreshAdded) continue;
                        lastRefreshAdded = true;
                        card = new ListItem(CardType.LAST_REFRESH_POS, item);
                        appendCard(list, card);
                    } else if (item.type == 28) {
                        appendCard(list, new ListItem(CardType.WEIBO_CARD, item));
                    } else if (item.type == 32) {
                        card = new ListItem(CardType.INTEREST_GRAPH_CARD, item);
                        appendCard(list, card);
                    } else if (item.type == 31) {
                        // A location note that is not recent adds nothing, but lastFeedType still
                        // becomes 31.
                        if (((LocationNote) item).isRecent()) {
                            appendCommonHeader(list, item);
                            card = new ListItem(CardType.ITINERARY_CARD, item);
                            appendCard(list, card);
                        }
                    } else if (item.type == 33) {
                        SportsMatchList sportsMatchList = (SportsMatchList) item;
                        ArrayList<SportsMatch> matches = sportsMatchList.items;

                        if (matches == null) continue;
                        if (matches.size() == 0) continue;

                        // Only the first match of each list is marked first in its group. Example:
                        // three matches give true, false, false.
                        boolean isFirstInGroup = false;
                        for (SportsMatch m : matches) {
                            card = new ListItem(CardType.LIVE_SPORTS_CARD, m);
                            if (!isFirstInGroup) {
                                card.firstInGroup = true;
                                isFirstInGroup = true;
                            } else {
                                card.firstInGroup = false;
                            }
                            appendCard(list, card);
                        }
                    } else if (item.type == 35) {
                        appendCard(list, new ListItem(CardType.WEATHER_CARD, item));
                    } else if (item.type == 38) {
                        MusicListCard musicCards = (MusicListCard) item;
                        if (musicCards == null) continue;
                        ArrayList<MusicItemCard> musics = musicCards.getItems();
                        if (musics == null) continue;
                        // A music list needs at least two entries to appear at all. The guards use
                        // getItems(), while the loop below reads the items field directly.
                        if (musics.size() <= 1) continue;
                        appendCommonHeader(list, musicCards);
                        for (int i = 0; i < musicCards.items.size(); i++) {
                            MusicItemCard music = musicCards.items.get(i);
                            card = new ListItem(CardType.MUSIC_ITEM_CARD, music);
                            // The last row is flagged as a section start. appendCard may also flag
                            // the first row, because it follows the header when one was added.
                            // Example: a header then 3 rows flags rows 1 and 3 but not row 2.
                            card.setSectionFlag(i == (musicCards.items.size() - 1));
                            appendCard(list, card);
                        }
                    } else if (item.type == 39) {
                        ArticleItem sub = (ArticleItem) item;
                        // Only layouts 21 to 23 produce a row; any other layout leaves card null
                        // and adds nothing.
                        switch (sub.layoutType) {
                            case 21:
                                card = new ListItem(CardType.VIDEO_LIVE_LARGE, item);
                                break;
                            case 22:
                                card = new ListItem(CardType.VIDEO_LIVE_SMALL, item);
                                break;
                            case 23:
                                card = new ListItem(CardType.VIDEO_LIVE_FLOW, item);
                                break;
                        }
                        appendCard(list, card);
                    } else if (item.type == 40) {
                        card = new ListItem(CardType.COLUMN_CARD, item);
                        appendCard(list, card);
                    } else if (item.type == 41) {
                        card = new ListItem(CardType.GALLERY_CARD, item);
                        appendCard(list, card);
                    } else if (item.type == 37) {
                        ChannelCard channelCard = (ChannelCard) item;
                        // Both codes must match. Any other combination drops the item with
                        // continue, so lastFeedType keeps its previous value.
                        if (channelCard.appcardType == 1 && channelCard.dtype == 58) {
                            appendCard(list, new ListItem(CardType.APP_RECOMMEND_FOUR_IMAGE_CARD, item));
                        } else if (channelCard.appcardType == 2 && channelCard.dtype == 58) {
                            appendCard(list, new ListItem(CardType.APP_RECOMMEND_ONE_IMAGE_CARD, item));

                        } else {
                            continue;
                        }
                    } else if (item.type == 42) {
                        ArticleItem articleItem = (ArticleItem) item;
                        // A negative layout drops the item and skips the lastFeedType update. A
                        // non-negative layout missing from the switch adds no row but still
                        // updates it.
                        if (articleItem.layoutType < 0) {
                            continue;
                        }

                        switch (articleItem.layoutType) {
                            case 51:
                                card = new ListItem(CardType.PICTURE_GALLERY_1_PICTURE, item);
                                break;
                            case 52:
                                card = new ListItem(CardType.PICTURE_GALLERY_4_PICTURES, item);
                                break;
                            case 53:
                                card = new ListItem(CardType.PICTURE_GALLERY_1_ABOVE_2_BOTTOM, item);
                                break;
                            case 54:
                                card = new ListItem(CardType.PICTURE_GALLERY_2_ABOVE_1_BOTTOM, item);
                                break;
                            case 55:
                                card = new ListItem(CardType.PICTURE_GALLERY_2_PICTURES, item);
                                break;
                            case 49:
                                card = new ListItem(CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE, item);
                                break;
                            case 50:
                                card = new ListItem(CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE, item);
                                break;
                            case 56:
                                card = new ListItem(CardType.PICTURE_GALLERY_HOMEBOY_PICTURES, item);
                                break;
                        }
                        appendCard(list, card);
                    } else if (item.type == 43) {
                        appendCard(list, new ListItem(CardType.RECOMMENDED_APPS_IN_HORIZONTAL, item));
                    } else if (item.type == 44) {
                        ChannelUpdateCard channelUpdateCard = (ChannelUpdateCard) item;
                        // Only the two listed codes make a row; others are dropped with continue
                        // and leave lastFeedType unchanged.
                        if (channelUpdateCard.dtype == 59) {
                            appendCard(list, new ListItem(CardType.APP_RECOMMEND_CHECK, item));
                        } else if (channelUpdateCard.dtype == 60) {
                            appendCard(list, new ListItem(CardType.APP_RECOMMEND_CHECK_WITH_RED_ICON, item));
                        } else {
                            continue;
                        }
                    } else if (item.type == 45) {
                        // Added only while the application-wide olympic flag is on; otherwise
                        // nothing is added but lastFeedType still becomes 45.
                        if (HipuApplication.olympicEnabled) {
                            appendCard(list, new ListItem(CardType.OLYMPIC_TALLY_CARD, item));
                        }
                    } else if (item.type == 46) {
                        appendCard(list, new ListItem(CardType.OLYMPIC_GOLD_CARD, item));
                    } else if (item.type == 47) {
                        appendCard(list, new ListItem(CardType.GO_CHINA_CARD, item));
                    } else if (item.type == 48) {
                        appendCard(list, new ListItem(CardType.APPCARD_WITH_NEWS, item));
                    } else if (item.type == 50) {
                        appendCard(list, new ListItem(CardType.APPCARD_LIKE_NEWS, item));
                    } else if (item.type == 49) {
                        OlympicChampionCard navCard = (OlympicChampionCard) item;
                        appendCommonHeader(list, navCard);
                        appendCard(list, new ListItem(CardType.OLYMPIC_CHAMPION_NAVI_CARD, item));
                    } else if (item.type == 52) {
                        appendCard(list, new ListItem(CardType.MOVIE_REVIEW_CARD, item));
                    } else if (item.type == 54) {
                        appendCard(list, new ListItem(CardType.MOVIE_DESC_CARD, item));
                    } else if (item.type == 51) {
            	        appendCard(list, new ListItem(CardType.REMINDER_CARD, item));
                    } else if (item.type == 59) {
                        appendCard(list, new ListItem(CardType.NOVEL_PROMOTION, item));
                    } else if (item.type == 55) {
                    	// Only children of type 39 produce rows, all as VIDEO_LIVE_FLOW whatever
                    	// their layout. A null or empty column list adds nothing, and the
                    	// title-only header still needs a non-empty subtitle.
                    	ColumnCard columnCard = (ColumnCard) item;
                    	ArrayList<ColumnItem> columns = columnCard.getItems();
                    	if (columns == null) continue;
                        if (columns.size() < 1) continue;
                    	appendOnlyTitleHeader(list, columnCard);
                    	for (ColumnItem columnItem : columns) {
                    		if (columnItem.type == 39) {
                    			card = new ListItem(CardType.VIDEO_LIVE_FLOW, columnItem);
                    			appendCard(list, card);
                    		}
                    	}
                    } else if (item.type == 57) {
                        // Children use the same layout-to-card table as top-level type-42 items.
                        // Children of any other type are ignored.
                        GalleryCard imageGalleryCard = (GalleryCard) item;
                        ArrayList<DocList> docs = imageGalleryCard.getDocs();
                        if (docs == null) continue;
                        if (docs.size() < 1) continue;
                        appendOnlyTitleHeader(list, imageGalleryCard);

                        for (DocList docList : docs) {
                            if (docList.type == 42) {
                                // Reset for each child, so an unmatched layout adds nothing
                                // instead of repeating the previous child's row.
                                card = null;
                                switch (docList.layoutType) {
                                    case 51:
                                        card = new ListItem(CardType.PICTURE_GALLERY_1_PICTURE, docList);
                                        break;
                                    case 52:
                                        card = new ListItem(CardType.PICTURE_GALLERY_4_PICTURES, docList);
                                        break;
                                    case 53:
                                        card = new ListItem(CardType.PICTURE_GALLERY_1_ABOVE_2_BOTTOM, docList);
                                        break;
                                    case 54:
                                        card = new ListItem(CardType.PICTURE_GALLERY_2_ABOVE_1_BOTTOM, docList);
                                        break;
                                    case 55:
                                        card = new ListItem(CardType.PICTURE_GALLERY_2_PICTURES, docList);
                                        break;
                                    case 49:
                                        card = new ListItem(CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE, docList);
                                        break;
                                    case 50:
                                        card = new ListItem(CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE, docList);
                                        break;
                                    case 56:
                                        card = new ListItem(CardType.PICTURE_GALLERY_HOMEBOY_PICTURES, docList);
                                        break;
                                }
                                appendCard(list, card);
                            }
                        }
                    } else if (item.type == 58) {
                        appendCard(list, new ListItem(CardType.PHONE_OFFER, item));
                    } else if (item.type == 60) {
                        appendCard(list, new ListItem(CardType.CHANNEL_RECOMMEND, item));
                    } else if (item.type == 61) {
	                    appendCard(list, new ListItem(CardType.FENDA_CARD, item));
                    } else if (item.type == 62) {
                        appendCommonHeader(list, (AudioGroupItem) item);
                        appendCard(list, new ListItem(CardType.AUDIO_LIST, item));
                    } else if (item.type == 63) {
                        CardType cardType = CardType.OPTIONAL_STOCK;
                        appendCard(list, new ListItem(cardType, item));
                    } else if (item.type == 64) {
                        appendCommonHeader(list, (CarQuotedPriceCard) item);
                        appendCard(list, new ListItem(CardType.CAR_QUOTED_PRICE_CARD, item));
                    }
                    // Reached only by items that finished the pass; every continue above jumps
                    // past this, so such items do not count for the next divider decision.
                    lastFeedType = item.type;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            /** Sets the last card of a 'completed' list a loading footer. **/
            if (isCompleted && list.size() > 5) {
                // The count includes headers and dividers. Example: 6 rows gives the footer as row
                // 7, while 5 rows gives none. Going through appendCard, the footer is flagged as a
                // section start when it follows a header-like row.
                appendCard(list, new ListItem(CardType.LOADING_FOOTER, null));
            }
        }
        return list;
    }

    /**
     * Needs only a non-null header; unlike the common header, empty title and subtitle do not stop
     * it.
     */
    private static void appendOlympicNewsHeader(ArrayList<ListItem> list, NewsItem item) {
        if (item.header == null) return;
        appendCard(list, new ListItem(CardType.OLYMPIC_NEWSLIST_HEADER, item));
    }

    /**
     * Adds a header only when one exists and at least one of its title and subtitle is non-empty.
     */
    private static void appendCommonHeader(ArrayList<ListItem> list, NewsItem item) {
        if (item.header == null) return;
        if (TextUtils.isEmpty(item.header.title) && TextUtils.isEmpty(item.header.subtitle)) return;
        appendCard(list, new ListItem(CardType.COMMON_HEADER, item));
    }

    /**
     * Added only when the subtitle is non-empty; the title is not checked here.
     */
    private static void appendOnlyTitleHeader(ArrayList<ListItem> list, NewsItem item) {
        if (item.header == null) return;
        if (TextUtils.isEmpty(item.header.subtitle)) return;
        appendCard(list, new ListItem(CardType.ONLY_TITLE_HEADER, item));
    }

    /**
     * Works in two passes over the same list. The first removes every row whose isVisible() is
     * false. The second replaces each row holding a CardContainer or CardGroup with one
     * CARD_UNKNOWN row per child, in order and at the same position. Example: [A, C(x, y), B]
     * becomes [A, x, y, B].
     */
    public static void expandContainers(ArrayList<ListItem> list) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isVisible()) {
                list.remove(i);
                // Steps back so the row that shifted into slot i is checked too; without this, two
                // invisible rows in a row would leave the second in place.
                i--;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            ListItem card = list.get(i);
            if (card.data instanceof CardContainer) {
                // Children are inserted at i with i advanced after each, which keeps their order.
                // The final i-- offsets the loop's i++, so the next row checked is the one after
                // the inserted children, which are not expanded again. With zero children the
                // removed slot is simply checked again.
                ListItem headItem = list.remove(i);
                for (int j = 0; j < ((CardContainer)headItem.data).getCount(); j++) {
                    NewsItem item = ((CardContainer)card.data).getItem(j);
                    // The new rows are typed CARD_UNKNOWN here, not mapped through the card-type
                    // rules of buildCardList.
                    list.add(i, new ListItem(CardType.CARD_UNKNOWN, item));
                    i++;
                }
                i--;
            } else if (card.data instanceof CardGroup) {
                // Same in-place expansion as the container case, iterating over the group's items
                // instead of indexing by count.
                CardGroup group = (CardGroup) list.remove(i).data;
                for (CardGroupItem item : group.getItems()) {
                    list.add(i, new ListItem(CardType.CARD_UNKNOWN, item));
                    i++;
                }
                i--;
            }
        }
    }

    /**
     * Returns the index of the first row whose data key equals uuid, or -1 for a null list, a null
     * uuid or no match. An AUDIO_LIST row also matches when any of its audio entries has that key,
     * so a search for a single audio finds the row of its group.
     */
    public static int findCardIndex(ArrayList<ListItem> list, String uuid) {
        if (uuid == null || list == null) return -1;
        int i = 0;
        for (ListItem item : list) {
            if (item.data != null && TextUtils.equals(item.data.key, uuid)) {
                return i;
            } else if (CardType.AUDIO_LIST.equals(item.type)) {
                // The cast relies on AUDIO_LIST rows holding an AudioGroupItem, as the type-62
                // branch of buildCardList creates them.
                AudioGroupItem audioGroupItem = (AudioGroupItem) item.data;
                if (audioGroupItem != null) {
                    for (AudioCard audioCard : audioGroupItem.audios) {
                        if (TextUtils.equals(audioCard.key, uuid)) {
                            return i;
                        }
                    }
                }
            }
            // Counts every row, matched or not, so the returned value is the row's position in the
            // list.
            i++;
        }
        return -1;
    }

}
