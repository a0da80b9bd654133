/*
 * Filters the card list of each emitted list response in place, dropping cards that the current
 * account, plugins, channels or user settings cannot show, and fails the stream when no card is
 * left. apply hooks a callback on every response. The callback resets the per-response unique-card
 * counts in UniqueCardHelper, then removeInvalidCard walks the list depth first. It asks canShow
 * about each card, and canShow routes the card to one type-specific check. UniqueCardHelper keeps
 * its counts in static fields, so every transformer instance shares them.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.transformer;

import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.AppCardLikeNews;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.newslist.data.HomePageSettingCard;
import com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard;
import com.wellatro.news.ui.newslist.data.InterestSelectCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.HomePageSettingConfig;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AccountManager2;
import unnamed.ChannelManager;
import unnamed.ChannelSpec;
import unnamed.AdCardListResponse;
import unnamed.CommentTextHelper;
import unnamed.InterestSelectManager;
import unnamed.LivePluginInfo;
import unnamed.PluginManager;
import unnamed.TvLivePluginInfo;
import unnamed.UserManager;
import unnamed.VideoLiveCardHelper;

public class InsightRemoveInvalidCardTransformer<Response extends AdCardListResponse<Card>>
        implements ObservableTransformer<Response, Response> {
    /**
     * A card is shown only when the account has a group whose id equals the card's app_id; a null
     * lookup hides it.
     */
    private boolean canAppCardLikeNewsShow(AppCardLikeNews card) {
        return AccountManager2.getInstance().getAccount().getGroupById(card.app_id) != null;
    }

    private boolean canCardShow(Card card) {
        return AccountManager2.getInstance().isCardVisible(card);
    }

    private boolean canComplexCardShow(ComplexListCard card) {
        return card.canShowCard();
    }

    private boolean canFunctionCardShow(FunctionCard card) {
        // Only cards whose action is exactly "bottom_tab" are checked; any other action, null
        // included, shows the card.
        if (!TextUtils.equals(card.action, "bottom_tab")) {
            return true;
        }
        BottomTabType type = BottomTabType.fromString(card.tabId);
        // The card is hidden when the user has no bottom tab of the type parsed from tabId.
        return UserManager.getInstance().findBottomTab(type) != null;
    }

    private boolean canHomePageSettingCardShow(HomePageSettingCard card) {
        // Order of decisions: the "-999" card is shown at once when the live plugin config is
        // enabled. Otherwise a card naming the current channel, or a channel ChannelManager
        // already has, is hidden. The rest show unless the expiry lookup returns -1. For example,
        // id "-999" with the plugin disabled and no matching channel is shown only if its expiry
        // lookup is not -1.
        if (TextUtils.equals(card.id, "-999") && PluginManager.getInstance().getConfig(LivePluginInfo.class).isEnabled()) {
            return true;
        }
        if (TextUtils.equals(card.id, HomePageSettingConfig.currentChannelId) || ChannelManager.getInstance().hasChannel(card.id)) {
            return false;
        }

        return HomePageSettingConfig.getInstance().getChannelExpiredTime(card.id) != -1;
    }

    private boolean canInterestCardShow(InterestSelectCard card) {
        // The card is hidden once the user has picked an interest.
        return !InterestSelectManager.getInstance().hasSelectedInterest();
    }

    private boolean canMiguCardShow(MiguTvCard card) {
        // Cards whose type is not "tvchannel" always pass; "tvchannel" cards pass only when
        // isPluginBelowVersion for "zhiboplug" and 177 returns false.
        return !TextUtils.equals(card.type, "tvchannel")
                || !TvLivePluginInfo.isPluginBelowVersion("zhiboplug", 177, false);
    }

    private boolean canRefreshSignPostCardShow(HotRefreshSignpostCard card) {
        boolean enableInterestChannel = PluginManager.getInstance()
                .getConfig(ChannelSpec.class)
                .isInterestChannelEnabled();

        // The signpost is hidden while the interest channel is enabled in ChannelSpec.
        return !enableInterestChannel;
    }

    private boolean canShow(Card card) {
        // Visibility is checked before the unique-card lookup, so a hidden card never takes a
        // unique slot.
        if (!canCardShow(card)) {
            return false;
        }

        // Unique types return here and skip the type checks below. isCardExists also claims the
        // slot, so the first visible card of each unique type is kept and later ones in the same
        // response are dropped. For example, with two "stockindex" cards the first sees 0, sets 1
        // and stays, and the second sees 1 and is removed.
        if (UniqueCardHelper.isUniqueCard(card)) {
            return !UniqueCardHelper.isCardExists(card);
        }

        // The cType branches cast without checking the class, so a card with a matching cType but
        // another class throws ClassCastException. The first matching branch decides, and a card
        // that matches no branch is shown.
        if (card.cTypeIs("zhibo_video")) {
            return canZhiboCardShow((NewsLiveCard) card);

        } else if (card.cTypeIs("weather")) {
            return canWeatherCardShow((WeatherCard) card);

        } else if (card instanceof MiguTvCard) {
            return canMiguCardShow((MiguTvCard) card);

        } else if (card.cTypeIs("recommend_appcard_view_newslike")) {
            return canAppCardLikeNewsShow((AppCardLikeNews) card);

        } else if (card.cTypeIs("interest_select")) {
            return canInterestCardShow((InterestSelectCard) card);

        } else if (card.cTypeIs("refresh_signpost")) {
            return canRefreshSignPostCardShow((HotRefreshSignpostCard) card);

        } else if (card instanceof ComplexListCard) {
            return canComplexCardShow((ComplexListCard) card);

        } else if (card instanceof FunctionCard) {
            return canFunctionCardShow((FunctionCard) card);
        } else if (card instanceof HomePageSettingCard) {
            return canHomePageSettingCardShow((HomePageSettingCard) card);
        } else if (card instanceof VideoLiveCard) {
            return canVideoLiveCardShow((VideoLiveCard) card);
        }

        return true;
    }

    private boolean canVideoLiveCardShow(VideoLiveCard card) {
        return VideoLiveCardHelper.isPlayable(card);
    }

    private boolean canWeatherCardShow(WeatherCard card) {
        // Weather cards are never filtered here.
        return true;
    }

    private boolean canZhiboCardShow(NewsLiveCard card) {
        // A live card needs "zhiboplug" both installed and not outdated against 177.
        return RePlugin.isPluginInstalled("zhiboplug")
                && !TvLivePluginInfo.isPluginOutdated("zhiboplug", 177);
    }

    private void fillProfileCommentInfoWithJokeCard(Card card) {
        // Only "joke" cards are touched, and each is cast to JokeCard because of its cType alone.
        if (card.cTypeIs("joke")) {
            JokeCard jokeCard = (JokeCard) card;
            CommentTextHelper.fillProfileCommentInfo(jokeCard.amazing_comments);
        }
    }

    /**
     * The list is a raw List, so items that are not Cards stay in place. Removal goes through the
     * iterator so the loop can delete while it walks.
     */
    private void removeInvalidCard(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof Card) {
                Card card = (Card) obj;

                // The nested list is pruned first, even when the parent card is removed next.
                // Unique slots taken by nested cards therefore count against later top-level
                // cards.
                if (card instanceof ComplexListCard) {
                    removeInvalidCard(((ComplexListCard) card).contentList);
                }

                if (!canShow(card)) {
                    it.remove();
                    continue;
                }
                // Only cards that survive get their comment info filled.
                fillProfileCommentInfoWithJokeCard(card);
            }
        }
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // Reset must run before filtering; otherwise slots claimed by the previous
                // response would drop this response's unique cards.
                UniqueCardHelper.reset();
                removeInvalidCard(response.itemList);

                // An exception thrown inside doOnNext becomes onError. A fully filtered list
                // therefore reaches subscribers as a NullDataException with a tap-to-retry tip,
                // not as an empty list.
                if (response.itemList.isEmpty()) {
                    BaseFetchDataFailException exception =
                            new NullDataException("empty list");
                    exception.setContentTip("列表空了，点击重新获取");
                    throw exception;
                }
            }
        });
    }

    /**
     * 记录一次列表中各类唯一卡片出现的次数
     */
    public static class UniqueCardHelper {
        /**
         * Holds a count per unique cType, and only these keys count as unique types; a value of 1
         * means the slot is taken for the current response.
         */
        private static final Map<String, Integer> uniqueCards = new HashMap<>(8);
        /**
         * Records the keys changed since the last reset, so reset rewrites only those. A key may
         * appear more than once; it just gets 0 written again.
         */
        private static final List<String> modifiedCards = new ArrayList<>(8);

        static {
            uniqueCards.put("externalsearch", 0);
            uniqueCards.put("stockindex", 0);
            uniqueCards.put("card58", 0);
            uniqueCards.put("interest_navigation", 0);
            uniqueCards.put("olympic_navigation", 0);
            uniqueCards.put("refresh_position", 0);
        }

        private UniqueCardHelper() {
        }

        private static boolean isCardExists(Card card) {
            String cardType = card.cType;
            if (!isUniqueCard(card)) {
                return false;
            }

            // The key is present once isUniqueCard passes, so unboxing the result of get never
            // meets null.
            int count = uniqueCards.get(cardType);
            if (count == 1) {
                return true;
            }

            // The two navigation types share one slot. Keeping either one sets interest_navigation
            // and olympic_navigation to 1. For example, after an olympic card is kept, a later
            // interest card or olympic card sees 1 and is dropped.
            if (card.cTypeIs("interest_navigation", "olympic_navigation")) {
                uniqueCards.put("interest_navigation", count + 1);
                uniqueCards.put("olympic_navigation", count + 1);
                modifiedCards.add("interest_navigation");
                modifiedCards.add("olympic_navigation");
            } else {
                uniqueCards.put(cardType, count + 1);
            }

            modifiedCards.add(cardType);
            return false;
        }

        private static boolean isUniqueCard(Card card) {
            return uniqueCards.containsKey(card.cType);
        }

        private static void reset() {
            // Touched keys go back to 0 and the log is emptied; the set of keys itself never
            // changes.
            for (String cardType : modifiedCards) {
                uniqueCards.put(cardType, 0);
            }
            modifiedCards.clear();
        }
    }
}
