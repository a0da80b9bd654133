/*
 * Filters each response in an RxJava stream, removing in place every card in its item list that
 * fails a visibility check and leaving non-card items alone. Complex cards are filtered
 * depth-first: their content lists are cleaned before the card itself is judged. Joke cards that
 * stay have their comment profiles passed to CommentTextHelper. UniqueCardHelper keeps static
 * counts shared by every instance of this transformer, so each response starts with a reset and
 * then lets through at most one card of each unique type. A response whose list ends up empty is
 * turned into a NullDataException.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain.transformer;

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
import unnamed.InterestManager;
import unnamed.LocalChannelSpec;
import unnamed.TvLivePluginInfo;
import unnamed.UserManager;
import unnamed.VideoLiveCardHelper;
import unnamed.PluginManager;

public class RemoveInvalidCardTransformer<Response extends AdCardListResponse<Card>>
        implements ObservableTransformer<Response, Response> {
    /**
     * 过滤掉appCardLikeNews card.
     */
    private boolean canAppCardLikeNewsShow(AppCardLikeNews card) {
        // An app card is kept only while the group named by its app_id is found.
        return AccountManager2.getInstance().getGroupManager().getGroupById(card.app_id) != null;
    }

    private boolean canCardShow(Card card) {
        return AccountManager2.getInstance().isCardVisible(card);
    }

    private boolean canComplexCardShow(ComplexListCard complexListCard) {
        return complexListCard.canShowCard();
    }

    /**
     * Only cards whose action is "bottom_tab" are checked; they show only when the user has a tab
     * of the parsed tab type, and cards with any other action show.
     */
    private boolean canFunctionCardShow(FunctionCard card) {
        boolean visible = true;
        if (TextUtils.equals(card.action, "bottom_tab")) {
            visible = UserManager.getInstance()
                    .findTab(BottomTabType.fromString(card.tabId)) != null;
        }
        return visible;
    }

    private boolean canHomePageSettingCardShow(HomePageSettingCard homePageSettingCard) {
        // The id "-999" always shows when the local channel plugin is enabled. Otherwise the card
        // shows only when its channel is not the current one, is not deleted, and has a stored
        // expiry time other than -1. For example, a card for the current channel id is dropped
        // even if the other two tests pass.
        if (TextUtils.equals(homePageSettingCard.id, "-999")
                && PluginManager.getInstance().getPlugin(LocalChannelSpec.class).isEnabled()) {
            // for local channel.
            return true;
        }
        return !TextUtils
                .equals(homePageSettingCard.id, HomePageSettingConfig.currentChannelId)
                && !ChannelManager.getInstance().isDeleted(homePageSettingCard.id)
                && HomePageSettingConfig.getInstance()
                .getChannelExpiredTime(homePageSettingCard.id)
                != -1L;
    }

    /**
     * Interest selection cards are hidden whenever InterestManager reports it is enabled.
     */
    private boolean canInterestCardShow(InterestSelectCard card) {
        return !InterestManager.getInstance().isEnabled();
    }

    /**
     * Only "tvchannel" cards are checked, and they show only while the plugin usability check
     * returns false; other Migu cards always show.
     */
    private boolean canMiguCardShow(MiguTvCard card) {
        if (TextUtils.equals(card.type, "tvchannel")) {
            return !TvLivePluginInfo.isPluginUsable("zhiboplug", 177, false);
        }
        return true;
    }

    /**
     * Shown only while the channel plugin does not report its signpost as visible.
     */
    private boolean canRefreshSignPostCardShow(HotRefreshSignpostCard card) {
        return !PluginManager.getInstance().getPlugin(ChannelSpec.class).isSignpostVisible();
    }

    /**
     * Decides in three stages. The account check can drop any card. A unique-type card is then
     * judged only by whether one of its type was already kept, and it skips the type-specific
     * checks. Otherwise the first matching branch below decides, and unmatched cards show. A card
     * rejected by the account check never takes a unique slot.
     */
    private boolean canShow(Card card) {
        if (!canCardShow(card)) {
            return false;
        }
        if (UniqueCardHelper.isUniqueCard(card)) {
            return !UniqueCardHelper.isCardExists(card);
        }
        // Branches are tried in order, so the cType tests win over the instanceof tests that
        // follow. Each cast assumes that a card carrying that type string is of that class;
        // otherwise it throws ClassCastException.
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

    /**
     * Weather cards always pass, so only the earlier account and unique checks can drop them.
     */
    private boolean canWeatherCardShow(WeatherCard card) {
        return true;
    }

    /**
     * Needs the live plugin to be installed through RePlugin and not reported as disabled by
     * TvLivePluginInfo.
     */
    private boolean canZhiboCardShow(NewsLiveCard card) {
        return RePlugin.isPluginInstalled("zhiboplug")
                && !TvLivePluginInfo.isPluginDisabled("zhiboplug", 177);
    }

    /**
     * 充分利用过滤的机会填充joke card的profile信息到{@link CommentTextHelper}
     */
    private void fillProfileCommentInfoWithJokeCard(Card card) {
        // Runs only for kept cards, so profile info comes only from jokes that stay in the list.
        if (card.cTypeIs("joke")) {
            CommentTextHelper.fillProfileInfo(((JokeCard) card).amazing_comments);
        }
    }

    /**
     * 过滤不合法的card
     */
    private void removeInvalidCard(final List list) {
        // The explicit iterator lets cards be removed during the walk; removing through the list
        // itself inside this loop would throw ConcurrentModificationException.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof Card) {
                Card card = (Card)object;
                // 对于ComplexListCard类型，先递归处理子Card，然后再处理本card
                if (card instanceof ComplexListCard) {
                    // Children are filtered first, so canComplexCardShow judges the cleaned
                    // content list, and unique cards inside it claim their slot before the
                    // parent's later siblings.
                    removeInvalidCard(((ComplexListCard)card).contentList);
                }

                if (!canShow(card)) {
                    iterator.remove();
                } else {
                    fillProfileCommentInfoWithJokeCard(card);
                }
            }
        }
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // Reset must come first; without it, counts left from the previous response would
                // hide unique cards in this one.
                UniqueCardHelper.reset();
                removeInvalidCard(response.itemList);
                // Checked after filtering, so a list that held only invalid cards also fails. An
                // exception thrown inside doOnNext is sent downstream as onError instead of the
                // response.
                if (response.itemList.isEmpty()) {
                    throw new NullDataException("empty list");
                }
            }
        });
    }


    public static class UniqueCardHelper {
        /**
         * Maps each unique card type to 0 while none has been kept in the current response, and to
         * 1 once one has.
         */
        private static final Map<String, Integer> uniqueCards = new HashMap<>(8);

        /**
         * Keys changed since the last reset. It can hold repeats, which reset just sets to 0
         * again.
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

        /**
         * Returns true when a card of this type was already kept; otherwise it claims the slot and
         * returns false. Example: with two "stockindex" cards in one response, the first reads 0,
         * stores 1 and is kept, and the second reads 1 and is removed.
         */
        private static boolean isCardExists(Card card) {
            String cardType = card.cType;
            if (!isUniqueCard(card)) {
                return false;
            }
            // The key is present because isUniqueCard passed, so unboxing never meets null here.
            int count = uniqueCards.get(cardType);
            if (count == 1) {
                return true;
            } else {
                if (card.cTypeIs("interest_navigation",
                        "olympic_navigation")) {
                    uniqueCards.put("interest_navigation", ++count);
                    // Both keys store 1, so a later card of either navigation type is treated as
                    // existing, and both are recorded for reset.
                    uniqueCards.put("olympic_navigation", count);
                    modifiedCards.add("interest_navigation");
                    modifiedCards.add("olympic_navigation");
                } else {
                    uniqueCards.put(cardType, ++count);
                }
                // The type seen is recorded, so reset puts its key back to 0.
                modifiedCards.add(cardType);
                return false;
            }
        }

        private static boolean isUniqueCard(Card card) {
            return uniqueCards.containsKey(card.cType);
        }

        /**
         * Sets only the keys touched since the last reset back to 0, then empties the record;
         * untouched keys are already 0.
         */
        private static void reset() {
            for (String cardType : modifiedCards) {
                uniqueCards.put(cardType, 0);
            }
            modifiedCards.clear();
        }
    }
}
