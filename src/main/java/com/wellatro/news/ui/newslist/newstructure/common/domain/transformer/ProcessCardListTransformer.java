/*
 * Flattens each card-list response into the sequence of rows the feed renders. Every top-level
 * card gets its tag icon normalized and a log id, is cloned, and the clone is sent by runtime type
 * to a handler. That handler appends the card, headers and footers built from it, or its children
 * to a shared flat list. The list lives in a field that is reset at the start of each response, so
 * all insert helpers write to the same list and only make sense inside that callback. Most appends
 * go through insertCardSelf, which drops cards with no view type or a broken one. Container cards
 * are often replaced by their children, dropped below a minimum child count, or given new display
 * types first. When all input cards are processed, the response's item list is cleared and
 * refilled with the flattened rows.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain.transformer;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.card.WeMediaHeaderCard;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AllCardViewHolderGenerateHelper;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.BrokenCardViewTypeManager;
import com.wellatro.news.ui.newslist.data.AudioListCard;
import com.wellatro.news.ui.newslist.data.BaikeCard;
import com.wellatro.news.ui.newslist.data.CardSearchChannelList;
import com.wellatro.news.ui.newslist.data.ChannelListCard;
import com.wellatro.news.ui.newslist.data.CommonFooterCard;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;
import com.wellatro.news.ui.newslist.data.EmptyFooterCard;
import com.wellatro.news.ui.newslist.data.HotBookListCard;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.data.ItineraryCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.LiveSportsCard;
import com.wellatro.news.ui.newslist.data.MovieGallaryCard;
import com.wellatro.news.ui.newslist.data.MoviePreviewCard;
import com.wellatro.news.ui.newslist.data.MusicCard;
import com.wellatro.news.ui.newslist.data.NewsListCard;
import com.wellatro.news.ui.newslist.data.OnlyTitleHeaderCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.QAListCard;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.data.QuickNewsDateCard;
import com.wellatro.news.ui.newslist.data.SuicideHelpCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTopicCard;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderCard;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;
import com.wellatro.news.ui.themechannel.data.ThemeChannelNews;
import com.wellatro.news.ui.themechannel.data.ThemeChannelPictureGalleryCard;
import com.wellatro.news.ui.themechannel.data.ThemeChannelVideoCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaNews;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaPictureGalleryCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMeidaVideoCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCardListResponse;
import unnamed.AdDownloadHelper;
import unnamed.CardLogIdGenerator;
import unnamed.ClickUtil2;
import unnamed.RelatedCardChecker;
import unnamed.ThemeChannelCard;
import unnamed.ThemeHeaderChecker;

/**
 * Works as an Rx transformer that changes each emitted response in place through doOnNext rather
 * than mapping to a new object, so subscribers receive the same instance with a rewritten item
 * list.
 */
public class ProcessCardListTransformer<Response extends AdCardListResponse<Card>>
        implements ObservableTransformer<Response, Response> {

    /**
     * Output buffer for the response being processed. It is replaced with a fresh list at the
     * start of each accept call and read by insertQuickNewsDateCard to inspect the last appended
     * row.
     */
    private List<Card> flattenCardList;

    /**
     * A card is displayable only when the view-holder helper maps it to a non-negative item type
     * and that type is not registered as broken; a type of -1, for example, is rejected before the
     * broken check runs.
     */
    private boolean canCardShow(Card card) {
        int itemType = AllCardViewHolderGenerateHelper.getInstance().getItemType(card);
        return itemType >= 0 && !BrokenCardViewTypeManager.isCardBroken(itemType);
    }

    /**
     * Sub-list videos keep their own display type and are kept only for types 21, 22, 23 and 25; a
     * video with any other type is dropped with nothing added in its place.
     */
    private void convertVideoCardInSubList(VideoLiveCard videoLiveCard) {
        switch (videoLiveCard.displayType) {
            case 21:
            case 22:
            case 23:
            case 25:
                insertCardSelf(videoLiveCard);
                break;
        }
    }

    /**
     * Picks a display type from the child's cType, then inserts the child as its own row. A news
     * child becomes 0 without an image and 1 with one, a picture gallery becomes 50, a live video
     * 22; any other cType keeps its current display type.
     */
    private void covertSubItemInNewsListCard(ContentCard content) {
        if (content.cTypeIs("news")) {
            if (TextUtils.isEmpty(content.image)) {
                content.displayType = 0;
            } else {
                content.displayType = 1;
            }
        } else if (content.cTypeIs("picture_gallery")) {
            content.displayType = 50;
        } else if (content.cTypeIs("video_live")) {
            content.displayType = 22;
        }
        insertCardSelf(content);
    }

    /**
     * Theme-list children keep display type 3, and every other value is forced to 1 before the
     * child is inserted as its own row.
     */
    private void covertSubItemInThemeListCard(ContentCard content) {
        if (content.displayType != 3) {
            content.displayType = 1;
        }
        insertCardSelf(content);
    }

    /**
     * Relabels a child as a government-affairs item and copies the parent's channel ids. It runs
     * after the child was inserted, and the list holds that same object, so the relabel also shows
     * on the inserted row.
     */
    private void fillSubItemInGovernNewsListCard(ContentCard content, NewsListCard newsListCard) {
        content.cType = "governAffair_newslist";
        content.channelFromId = newsListCard.channelFromId;
        content.channelId = newsListCard.channelId;
    }

    /**
     * Returns true when the container should be dropped for having fewer than count children. A
     * null child list counts as zero, and a count of 0 never drops anything.
     */
    private boolean filterComplexListAccordingToSubItemCount(ComplexListCard cardComplexList, int count) {
        return getComplexListCardSubItems(cardComplexList).size() < count;
    }

    /**
     * Substitutes a new empty list for null children so callers can iterate without checks; the
     * empty list is not stored back on the card.
     */
    private List<Card> getComplexListCardSubItems(ComplexListCard cardComplexList) {
        ArrayList<Card> subItems = cardComplexList.getChildren();
        if (null == subItems) {
            subItems = new ArrayList<>();
        }
        return subItems;
    }

    private void insertAdThemeHeader(NewsListCard newsListCard) {
        // A non-empty ad image selects the ad variant of the theme header; otherwise the plain
        // theme-list header is used.
        String commonHeaderType = !TextUtils.isEmpty(newsListCard.mDisplayInfo.adImage) ?
                "fake_ad_theme_header" : "fake_theme_list_header";
        CommonHeaderCard adThemeHeader = CommonHeaderCard.create(newsListCard, commonHeaderType);
        insertCommonHeaderCard(adThemeHeader);
    }

    /**
     * Expired ads are skipped without a drop report, because apply has already reported them as
     * invalid before dispatch.
     */
    private void insertAdvertisement(AdvertisementCard advertisement) {
        if (advertisement.isNotExpired()) {
            boolean canBeClicked = insertCardSelf(advertisement);
            // 如果没有插入，上报一下，但是模板57的广告不上报
            if (!canBeClicked && advertisement.getTemplate() != 57) {
                // insertCardSelf can only fail here for a non-displayable ad, so a non-negative
                // item type means the type is flagged broken, which falls into the generic reason.
                if (AllCardViewHolderGenerateHelper.getInstance().getItemType(advertisement) < 0) {
                    // 模版不支持
                    AdDownloadHelper.reportAdDropped(advertisement, "Template mismatch");
                } else {
                    // 未知原因
                    AdDownloadHelper.reportAdDropped(advertisement, "others");
                }
            }
        }
    }

    /**
     * Requires at least three children; with fewer, neither the header nor the list is added. The
     * list is inserted as one row and is not expanded into its children.
     */
    private void insertAudioListCard(AudioListCard cardComplexList) {
        if (filterComplexListAccordingToSubItemCount(cardComplexList, 3)) {
            return;
        }
        CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(cardComplexList, "fake_common_header");
        insertCardSelf(cardItemCommonHeader);
        insertCardSelf(cardComplexList);
    }

    /**
     * Always adds a common header ahead of the card, even if the card itself is then rejected.
     */
    private void insertBaikeCard(BaikeCard baikeCard) {
        CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(baikeCard, "fake_common_header");
        insertCommonHeaderCard(cardItemCommonHeader);
        insertCardSelf(baikeCard);
    }

    /**
     * Expands the channel list into a header plus one row per child. Ambiguous lists that are not
     * expanded show at most three children and get a footer when more exist. For example, five
     * children give a header, three rows and a footer, and the expanded flag is then set.
     */
    private void insertCardSearchChannelList(CardSearchChannelList cardSearchChannelList) {
        List<?> recommendChannelCards = cardSearchChannelList.getChildren();
        // A null or empty child list adds nothing, not even the header.
        if (recommendChannelCards == null || recommendChannelCards.size() < 1) {
            return;
        }

        int maxCount = recommendChannelCards.size();
        if (cardSearchChannelList.isAmbiCard) {
            maxCount = cardSearchChannelList.expanded ? recommendChannelCards.size() : Math.min(3, recommendChannelCards.size());
        }
        CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(cardSearchChannelList, "fake_common_header");
        insertCommonHeaderCard(cardItemCommonHeader);

        for (int i = 0; i < maxCount; i++) {
            // Each child is cast to RecommendChannelCard. A child of another type throws
            // ClassCastException, which surfaces as an error on the stream.
            insertCardSelf((RecommendChannelCard) recommendChannelCards.get(i));
        }
        if (cardSearchChannelList.isAmbiCard && recommendChannelCards.size() > 3 && !cardSearchChannelList.expanded) {
            insertCommonFooterCard(new CommonFooterCard(cardSearchChannelList));
            // The flag is changed on the card passed in, which is the per-response clone when the
            // call comes from apply.
            cardSearchChannelList.expanded = true;
        }
    }

    /**
     * Single gate for most appends: null or non-displayable cards are dropped and false is
     * returned. Helpers that add a header before a body do not check each other's result, so a
     * header can remain when its body is rejected. A few helpers call flattenCardList.add directly
     * and bypass this gate.
     */
    private boolean insertCardSelf(Card card) {
        if (null == card) {
            return false;
        }
        if (!canCardShow(card)) {
            return false;
        }
        flattenCardList.add(card);
        return true;
    }

    /**
     * Routes a card to its handler by the first matching instanceof check. If one of these types
     * extends a type listed later, it has to stay above it, or the card would be handled by the
     * wrong branch. Cards matching no branch are inserted as they are.
     */
    private void insertCardToFlattenCardListDiffWithCardType(Card card) {
        if (card instanceof News) {
            insertNews((News) card);
        } else if (card instanceof AdvertisementCard) {
            insertAdvertisement((AdvertisementCard) card);
        } else if (card instanceof CardSearchChannelList) {
            insertCardSearchChannelList((CardSearchChannelList) card);
        } else if (card instanceof ChannelListCard) {
            insertChannelListCard((ChannelListCard) card);
        } else if (card instanceof ItineraryCard) {
            insertItineraryCard((ItineraryCard) card);
        } else if (card instanceof PKCard) {
            insertPkCard((PKCard) card);
        } else if (card instanceof QuickNewsCard) {
            // Quick-news cards and chameleon wrappers share the same date-row logic.
            insertQuickNewsDateCard((QuickNewsCard) card);
        } else if (card instanceof ChameleonWrapperData) {
            insertQuickNewsDateCard((ChameleonWrapperData) card);
        } else if (card instanceof VideoLiveCard) {
            insertVideoLiveCard((VideoLiveCard) card);
        } else if (card instanceof JokeCard) {
            insertJokeCard((JokeCard) card);
        } else if (card instanceof NewsListCard) {
            insertNewsListCard((NewsListCard) card);
        } else if (card instanceof PictureGalleryCard) {
            insertPictureGalleryCard((PictureGalleryCard) card);
        } else if (card instanceof WeiboCelebrityCard) {
            insertWeiboStarCard((WeiboCelebrityCard) card);
        } else if (card instanceof LiveSportsCard) {
            insertLiveSportsCard((LiveSportsCard) card);
        } else if (card instanceof MusicCard) {
            insertMusicCard((MusicCard) card);
        } else if (card instanceof MoviePreviewCard) {
            insertMoviePreview((MoviePreviewCard) card);
        } else if (card instanceof MovieGallaryCard) {
            insertMovieGallaryCard((MovieGallaryCard) card);
        } else if (card instanceof AudioListCard) {
            insertAudioListCard((AudioListCard) card);
        } else if (card instanceof HotBookListCard) {
            insertHotBooksCard((HotBookListCard) card);
        } else if (card instanceof SuicideHelpCard) {
            insertSuicideHelpCard((SuicideHelpCard) card);
        } else if (card instanceof JikeCard) {
            insertJikePicCard((JikeCard) card);
        } else if (card instanceof QAListCard) {
            insertQaListCard((QAListCard) card);
        } else if (card instanceof BaikeCard) {
            insertBaikeCard((BaikeCard) card);
        } else if (card instanceof XiMaFMRecentlyListenCard) { //XiMa Radio Recently listen sub card
            insertFmRecentlyListenCard((XiMaFMRecentlyListenCard) card);
        } else if (card instanceof XiMaFMHotBoutiqueAudiosCard) { //XiMa Radio boutique list section
            insertXiMaFMHotBoutiqueAudiosCard((XiMaFMHotBoutiqueAudiosCard) card);
        } else if (card instanceof XiMaFMCard) {
            insertXimaFMCard((XiMaFMCard) card);
        } else {
            insertCardSelf(card);
        }
    }

    /**
     * Icon-style lists become a header plus the list itself, and editor-style lists add nothing.
     * Every other style, including a null style, is replaced by its children.
     */
    private void insertChannelListCard(ChannelListCard channelListCard) {
        if ("icon".equalsIgnoreCase(channelListCard.mDisplayStyle)) {
            // This one id gets a title-only header instead of the common header.
            if ("channellist_actor_navigation".equals(channelListCard.id)) {
                OnlyTitleHeaderCard cardItemOnlyTitleHeader = OnlyTitleHeaderCard.create(channelListCard);
                insertCardSelf(cardItemOnlyTitleHeader);
            } else {
                CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(channelListCard, "fake_common_header");
                insertCardSelf(cardItemCommonHeader);
            }
            // Appended directly, so the list card skips the canCardShow check that its header goes
            // through.
            flattenCardList.add(channelListCard);
        } else if (!"editor".equalsIgnoreCase(channelListCard.mDisplayStyle)
                && channelListCard.getChildren() != null) {
            // Children are appended in bulk without canCardShow, so each one is kept whatever its
            // view type.
            flattenCardList.addAll(channelListCard.getChildren());
        }
    }

    private void insertCommonFooterCard(CommonFooterCard cardItemCommonFooter) {
        insertCardSelf(cardItemCommonFooter);
    }

    private void insertCommonHeaderCard(CommonHeaderCard commonHeaderCard) {
        insertCardSelf(commonHeaderCard);
    }

    private void insertEmptyFooterCard(EmptyFooterCard cardItemEmptyFooter) {
        insertCardSelf(cardItemEmptyFooter);
    }

    private void insertFmRecentlyListenCard(XiMaFMRecentlyListenCard recentlyListenCard) {
        insertCardSelf(recentlyListenCard);
    }

    /**
     * Needs at least two children. Otherwise only the header already added by insertNewsListCard
     * and the trailing empty footer remain.
     */
    private void insertGovernNewsListCard(NewsListCard newsListCard) {
        if (filterComplexListAccordingToSubItemCount(newsListCard, 2)) {
            return;
        }
        List<Card> newsCards = getComplexListCardSubItems(newsListCard);
        for (Card cardItem : newsCards) {
            // Videos are not relabeled; only ContentCard children are moved into the
            // government-affairs cType.
            if (cardItem instanceof VideoLiveCard) {
                convertVideoCardInSubList((VideoLiveCard) cardItem);
            } else if (cardItem instanceof ContentCard) {
                ContentCard content = (ContentCard) cardItem;
                // The display type follows the child's own cType, so it is set before the relabel.
                covertSubItemInNewsListCard(content);
                fillSubItemInGovernNewsListCard(content, newsListCard);
            }
        }
    }

    private void insertHotBooksCard(HotBookListCard hotBookListCard) {
        CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(hotBookListCard, "fake_common_header");
        insertCardSelf(cardItemCommonHeader);

        insertCardSelf(hotBookListCard);
    }

    /**
     * The day offset is read once for each bound. The header goes through canCardShow, but the
     * itinerary card itself is appended directly.
     */
    private void insertItineraryCard(ItineraryCard itineraryCard) {
        // only shown within 0..30 days
        if (ClickUtil2.getDaysFromNow(itineraryCard.date) >= 0L && ClickUtil2.getDaysFromNow(itineraryCard.date) <= 30L) {
            insertCommonHeaderCard(CommonHeaderCard.create(itineraryCard, "fake_common_header"));
            flattenCardList.add(itineraryCard);
        }
    }

    /**
     * Adds the theme-channel header only when ThemeHeaderChecker asks for one.
     */
    private void insertJikePicCard(JikeCard jikeCard) {
        if (ThemeHeaderChecker.needThemeHeader(jikeCard)) {
            CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(jikeCard, "fake_theme_channel_header");
            insertCardSelf(cardItemCommonHeader);
        }
        insertCardSelf(jikeCard);
    }

    /**
     * Only the we-media joke subtype can get a header, and only when RelatedCardChecker agrees.
     */
    private void insertJokeCard(JokeCard jokecard) {
        if (jokecard instanceof WeMediaJokeCard) {
            WeMediaHeaderCard weMediaHeader = WeMediaHeaderCard.create((WeMediaJokeCard) jokecard, jokecard);
            insertWideDividerAndWeMediaHeaderIfNecessary(weMediaHeader);
        }
        insertCardSelf(jokecard);
    }

    /**
     * Needs at least three children and inserts the list as a single row. With fewer,
     * insertNewsListCard still adds the empty footer.
     */
    private void insertKuaiXunListCard(NewsListCard newsListCard) {
        if (filterComplexListAccordingToSubItemCount(newsListCard, 3)) {
            return;
        }
        insertCardSelf(newsListCard);
    }

    /**
     * Drops the container and inserts its children as separate rows; it needs at least one child.
     */
    private void insertLiveSportsCard(LiveSportsCard liveSportsCard) {
        if (filterComplexListAccordingToSubItemCount(liveSportsCard, 1)) {
            return;
        }
        List<Card> liveSportsInfoList = getComplexListCardSubItems(liveSportsCard);
        for (int i = 0; i < liveSportsInfoList.size(); i++) {
            insertCardSelf(liveSportsInfoList.get(i));
        }
    }

    /**
     * Adds a title header and then only the picture-gallery children. Each goes through
     * insertPictureGalleryCard so it can get its own we-media or theme header; children of other
     * types are skipped.
     */
    private void insertMovieGallaryCard(MovieGallaryCard movieGallaryList) {
        if (filterComplexListAccordingToSubItemCount(movieGallaryList, 1)) {
            return;
        }
        insertCardSelf(OnlyTitleHeaderCard.create(movieGallaryList));
        List<Card> movieGallaryCards = getComplexListCardSubItems(movieGallaryList);
        for (Card newsCard : movieGallaryCards) {
            if (newsCard instanceof PictureGalleryCard) {
                insertPictureGalleryCard((PictureGalleryCard) newsCard);
            }
        }
    }

    private void insertMoviePreview(MoviePreviewCard previewCard) {
        if (filterComplexListAccordingToSubItemCount(previewCard, 1)) {
            return;
        }

        // Display type 225 keeps the preview as one row with no header and no expansion.
        if (previewCard.displayType == 225) {
            insertCardSelf(previewCard);
            return;
        }

        insertCardSelf(OnlyTitleHeaderCard.create(previewCard));
        List<Card> moviePreviewCards = getComplexListCardSubItems(previewCard);
        for (Card newsCard : moviePreviewCards) {
            // Only children whose cType is video_live become rows.
            if (newsCard.cTypeIs("video_live")) {
                insertCardSelf(newsCard);
            }
        }
    }

    /**
     * Needs at least one child. Adds a header and then every child as its own row, without
     * inserting the container itself.
     */
    private void insertMusicCard(MusicCard musicCard) {
        if (filterComplexListAccordingToSubItemCount(musicCard, 1)) {
            return;
        }
        CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(musicCard, "fake_common_header");
        insertCommonHeaderCard(cardItemCommonHeader);
        List<Card> newsCards = getComplexListCardSubItems(musicCard);
        for (int i = 0; i < newsCards.size(); i++) {
            int endPosition = newsCards.size();
            insertCardSelf(newsCards.get(i));
        }
    }

    /**
     * Rewrites the display type when the picture is hidden, adds an owner header if the subtype
     * needs one, then inserts either the news or a picture copy of it.
     */
    private void insertNews(News news) {
        // When the picture is hidden, profile news goes to 300 and hot events to 198. Other news
        // goes to 0 unless it is 411, which is kept.
        if (ViewHolderImageUtil.isPictureGone(news)) {
            if (news instanceof ProfileNewsCard) {
                news.displayType = 300;
            } else if (news instanceof HotEventCard) {
                news.displayType = 198;
            } else if (news.displayType != 411) {
                news.displayType = 0;
            }
        }

        if (news instanceof ThemeChannelNews) {
            ThemeChannelCommonHeaderCard themeCommonHeader = ThemeChannelCommonHeaderCard.create((ThemeChannelNews) news, news);
            insertThemeChannelHeader(themeCommonHeader);
        } else if (news instanceof WeMediaNews) {
            WeMediaHeaderCard weMediaHeaderCard = WeMediaHeaderCard.create((WeMediaNews) news, news);
            insertWideDividerAndWeMediaHeaderIfNecessary(weMediaHeaderCard);
        }

        // Checked after the rewrite above, so any news whose picture is hidden has already left
        // type 6. Only type-6 news with a visible picture is converted.
        if (news.displayType == 6) {
            // The PictureCard takes the news content through copyContent and takes the place of
            // the news in the list.
            PictureCard card = new PictureCard();
            card.copyContent(news, true);
            insertCardSelf(card);
        } else {
            insertCardSelf(news);
        }
    }

    /**
     * Chooses the header, body and footer by cType. A null cType throws NullPointerException in
     * the string switch.
     */
    private void insertNewsListCard(NewsListCard newsListCard) {
        String cType = newsListCard.cType;
        switch (cType) {
            case "internetFlash_newslist":
                insertKuaiXunListCard(newsListCard);
                break;
            case "olympic_newslist":
                insertCommonHeaderCard(CommonHeaderCard.create(newsListCard, "fake_olympic_header"));
                insertNormalNewsListCard(newsListCard);
                break;
            case "governAffair_newslist":
                insertCommonHeaderCard(CommonHeaderCard.create(newsListCard, "fake_common_header"));
                insertGovernNewsListCard(newsListCard);
                break;
            case "ad_special_topic":
                insertAdThemeHeader(newsListCard);
                insertNormalNewsListCard(newsListCard);
                // The footer needs a title, an action and an action type; if any of them is empty,
                // only the header and body are added.
                if (!TextUtils.isEmpty(newsListCard.mDisplayInfo.footerTitle) && !TextUtils.isEmpty(newsListCard.mDisplayInfo.action) && !TextUtils.isEmpty(newsListCard.mDisplayInfo.actionType)) {
                    insertCommonFooterCard(new CommonFooterCard(newsListCard));
                }
                break;
            case "specialTopic_newslist":
                CommonHeaderCard commonHeaderCard = CommonHeaderCard.create(newsListCard, "fake_theme_list_header");
                insertCommonHeaderCard(commonHeaderCard);
                insertThemeNewsListCard(newsListCard);
                if (!TextUtils.isEmpty(newsListCard.mDisplayInfo.footerTitle) && !TextUtils.isEmpty(newsListCard.mDisplayInfo.action) && !TextUtils.isEmpty(newsListCard.mDisplayInfo.actionType)) {
                    insertCommonFooterCard(new CommonFooterCard(newsListCard));
                }
                break;
            default:
                CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(newsListCard, "fake_common_header");
                insertCommonHeaderCard(cardItemCommonHeader);
                insertNormalNewsListCard(newsListCard);
                break;
        }
        // Added on every branch, including those where the body was dropped for having too few
        // children.
        insertEmptyFooterCard(new EmptyFooterCard(newsListCard));
    }

    /**
     * With a minimum of 0 the filter never drops. Only the children become rows, each after
     * covertSubItemInNewsListCard sets its display type; the list card itself is not inserted.
     */
    private void insertNormalNewsListCard(NewsListCard newsListCard) {
        if (filterComplexListAccordingToSubItemCount(newsListCard, 0)) {
            return;
        }
        List<Card> newsCards = getComplexListCardSubItems(newsListCard);
        for (Card cardItem : newsCards) {
            if (cardItem instanceof VideoLiveCard) {
                convertVideoCardInSubList((VideoLiveCard) cardItem);
            } else if (cardItem instanceof ContentCard) {
                covertSubItemInNewsListCard((ContentCard) cardItem);
            }
        }
    }

    /**
     * Adds an olympic header and then every child, with no minimum child count, so an empty list
     * still yields the header.
     */
    private void insertOlympicListCard(OlympicTopicCard olympicTopicCard) {
        CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(
                olympicTopicCard, "fake_olympic_header");
        insertCommonHeaderCard(cardItemCommonHeader);
        List<Card> newsCards = getComplexListCardSubItems(olympicTopicCard);
        for (Card cardItem : newsCards) {
            insertCardSelf(cardItem);
        }
    }

    /**
     * We-media galleries may get a we-media header, and theme-channel galleries get a theme header
     * only for display types 49 and 58. All other galleries are inserted alone.
     */
    private void insertPictureGalleryCard(PictureGalleryCard pictureGalleryCard) {
        if (pictureGalleryCard instanceof WeMediaPictureGalleryCard) {
            WeMediaHeaderCard weMediaHeaderCard = WeMediaHeaderCard.create((WeMediaPictureGalleryCard) pictureGalleryCard, pictureGalleryCard);
            insertWideDividerAndWeMediaHeaderIfNecessary(weMediaHeaderCard);
        } else if (pictureGalleryCard instanceof ThemeChannelPictureGalleryCard) {
            int pictureGalleryDisplayType = pictureGalleryCard.displayType;
            if (pictureGalleryDisplayType == 49 || pictureGalleryDisplayType == 58) {
                insertThemeChannelHeader(ThemeChannelCommonHeaderCard.create((ThemeChannelCard) pictureGalleryCard, pictureGalleryCard));
            }
        }
        insertCardSelf(pictureGalleryCard);
    }

    private void insertPkCard(PKCard pkcard) {
        CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(pkcard, "fake_common_header");
        insertCardSelf(cardItemCommonHeader);
        insertCardSelf(pkcard);
    }

    /**
     * Needs at least one child. Every child's cType is overwritten with qalist before insertion,
     * even when that child is then rejected.
     */
    private void insertQaListCard(QAListCard qaListCard) {
        if (filterComplexListAccordingToSubItemCount(qaListCard, 1)) {
            return;
        }
        CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(qaListCard, "fake_common_header");
        insertCommonHeaderCard(cardItemCommonHeader);
        List<Card> newsCards = getComplexListCardSubItems(qaListCard);
        for (Card cardItem : newsCards) {
            cardItem.cType = "qalist";
            insertCardSelf(cardItem);
        }
        // This footer depends only on the footer title, unlike the list footers in
        // insertNewsListCard, which also need an action and an action type.
        if (!TextUtils.isEmpty(qaListCard.mDisplayInfo.footerTitle)) {
            insertCommonFooterCard(new CommonFooterCard(qaListCard));
        }
    }

    /**
     * Decides whether a date row comes before the card. With an empty list, or when the last row
     * is not a quick-news or chameleon card, a date row is added for any 19-character date. After
     * such a row, one is added only when isSameDay reports different days. The card itself is
     * inserted in every case.
     */
    private void insertQuickNewsDateCard(Card card) {
        if (this.flattenCardList.size() <= 0) {
            if (!TextUtils.isEmpty(card.date) && card.date.length() == 19) {
                insertCardSelf(QuickNewsDateCard.create(card));
            }
        } else {
            Card lastCard = this.flattenCardList.get(flattenCardList.size() - 1);
            if (lastCard instanceof QuickNewsCard || lastCard instanceof ChameleonWrapperData) {
                if (!isSameDay(card.date, lastCard)) {
                    insertCardSelf(QuickNewsDateCard.create(card));
                }
            } else {
                if (!TextUtils.isEmpty(card.date) && card.date.length() == 19) {
                    insertCardSelf(QuickNewsDateCard.create(card));
                }
            }
        }
        insertCardSelf(card);
    }

    /**
     * The card goes first, and the footer follows when needMoreTab is set; the footer is added
     * even if the card was rejected.
     */
    private void insertSuicideHelpCard(SuicideHelpCard suicideHelpCard) {
        insertCardSelf(suicideHelpCard);
        if (suicideHelpCard.needMoreTab) {
            CommonFooterCard commonFooterCard = new CommonFooterCard(suicideHelpCard);
            insertCommonFooterCard(commonFooterCard);
        }
    }

    private void insertThemeChannelHeader(ThemeChannelCommonHeaderCard themeCommonHeader) {
        insertCardSelf(themeCommonHeader);
    }

    /**
     * Works like insertNormalNewsListCard, but children go through covertSubItemInThemeListCard;
     * the zero minimum never drops the list.
     */
    private void insertThemeNewsListCard(NewsListCard newsListCard) {
        if (filterComplexListAccordingToSubItemCount(newsListCard, 0)) {
            return;
        }
        List<Card> newsCards = getComplexListCardSubItems(newsListCard);
        ContentCard content;

        for (Card cardItem : newsCards) {
            if (cardItem instanceof VideoLiveCard) {
                convertVideoCardInSubList((VideoLiveCard) cardItem);
            } else if (cardItem instanceof ContentCard) {
                content = (ContentCard) cardItem;
                covertSubItemInThemeListCard(content);
            }
        }
    }

    /**
     * Theme-channel videos get a theme header only for display type 27; we-media videos may get a
     * we-media header.
     */
    private void insertVideoLiveCard(VideoLiveCard videoLiveCard) {
        if (videoLiveCard instanceof WeMeidaVideoCard) {
            WeMediaHeaderCard weMediaHeaderCard = WeMediaHeaderCard.create((WeMeidaVideoCard) videoLiveCard, videoLiveCard);
            insertWideDividerAndWeMediaHeaderIfNecessary(weMediaHeaderCard);
        } else if (videoLiveCard instanceof ThemeChannelVideoCard) {
            if (videoLiveCard.displayType == 27) {
                insertThemeChannelHeader(ThemeChannelCommonHeaderCard.create((ThemeChannelCard) videoLiveCard, videoLiveCard));
            }
        }
        insertCardSelf(videoLiveCard);
    }

    private void insertWeMediaHeader(WeMediaHeaderCard weMediaHeaderCard) {
        insertCardSelf(weMediaHeaderCard);
    }

    /**
     * Only display type 65 is shown; any other celebrity card is dropped with no header and no
     * report.
     */
    private void insertWeiboStarCard(WeiboCelebrityCard weiboCelebrityCard) {
        if (weiboCelebrityCard.displayType == 65) {
            insertCardSelf(weiboCelebrityCard);
        }
    }

    /**
     * Inserts only the we-media header, and only when RelatedCardChecker.needWeMediaHeader accepts
     * the related card; no other row is added.
     */
    private void insertWideDividerAndWeMediaHeaderIfNecessary(WeMediaHeaderCard weMediaHeaderCard) {
        if (RelatedCardChecker.needWeMediaHeader(weMediaHeaderCard.relatedCard)) {
            insertWeMediaHeader(weMediaHeaderCard);
        }
    }

    private void insertXiMaFMHotBoutiqueAudiosCard(XiMaFMHotBoutiqueAudiosCard fmboutique) {
        CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(fmboutique, "fake_xima_fm_header");
        insertCommonHeaderCard(cardItemCommonHeader);
        insertCardSelf(fmboutique);
    }

    /**
     * Display type 135 gets a header before the card; any other type is inserted alone.
     */
    private void insertXimaFMCard(XiMaFMCard xiMaFMCard) {
        if (xiMaFMCard != null && 135 == xiMaFMCard.displayType) {
            CommonHeaderCard cardItemCommonHeader = CommonHeaderCard.create(xiMaFMCard, "fake_xima_fm_header");
            insertCardSelf(cardItemCommonHeader);
            insertCardSelf(xiMaFMCard);
        } else {
            insertCardSelf(xiMaFMCard);
        }
    }

    /**
     * Prefixes a fixed base address to tag icons that are not already absolute, and startsWith
     * with http also matches https. For example, a tag_icon of icon.png becomes the base followed
     * by icon.png.
     */
    private void preProcessAllCard(Card card) {
        if (!TextUtils.isEmpty(card.tag_icon) && !card.tag_icon.startsWith("http")) {
            card.tag_icon = "http://s.newsfeed.example/c/" + card.tag_icon;
        }
    }

    /**
     * Delegates to preProcessAllCard with no extra step.
     */
    private void preProcessCard(Card card) {
        preProcessAllCard(card);
    }

    /**
     * Reports expired ads as invalid but does not remove them; insertAdvertisement skips them
     * later.
     */
    private void reportExpiredAd(AdvertisementCard advertisement) {
        if (!advertisement.isNotExpired()) {
            AdDownloadHelper.reportAdInvalid(advertisement, "expired");
        }
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        // Runs once for each emitted response, before the response reaches downstream operators.
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // A fresh list for each response keeps rows from an earlier response out of this
                // one.
                flattenCardList = new ArrayList<>();
                for (Card card : response.itemList) {
                    // Tag normalization and the log id are applied to the card from the response
                    // before it is cloned.
                    preProcessAllCard(card);
                    if (response instanceof AdCardListResponse && card instanceof AdvertisementCard) {
                        reportExpiredAd((AdvertisementCard) card);
                    }
                    card.cardLogId = CardLogIdGenerator.generate(card);
                    // Handlers receive the value returned by card.clone(), not the card held in
                    // the response list.
                    insertCardToFlattenCardListDiffWithCardType((Card) card.clone());
                }
                // The input list is only replaced after the loop, so iterating itemList is not
                // disturbed by the rewrite.
                response.itemList.clear();
                response.itemList.addAll(flattenCardList);
            }
        });
    }

    /**
     * Compares the first 10 characters of two 19-character date strings, so strings that share
     * those characters and differ only after them count as the same day. Any empty or wrong-length
     * input also returns true, so no date row is added.
     */
    public boolean isSameDay(String dateStr, Card lastCard) {
        //it's abnormal to handle,just let it show
        if (TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(lastCard.date) || dateStr.length() != 19 || lastCard.date.length() != 19) {
            return true;
        }
        return TextUtils.equals(dateStr.substring(0, 10), lastCard.date.substring(0, 10));
    }
}
