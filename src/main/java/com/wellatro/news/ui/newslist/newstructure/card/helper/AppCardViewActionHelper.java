/*
 * Handles clicks on app-recommendation cards in the news list, on top of the shared dislike,
 * delete and report logic in BaseCardViewActionHelper. A click opens the card's group through
 * NavibarHomeActivity when the helper's context is an Activity, and shows a toast otherwise. Two
 * private lookups turn the card's subtype, and for AppRecommendCheckCard its displayType, into a
 * report card id and a report type string.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.AppRecommendCard;
import com.wellatro.news.ui.newslist.data.AppRecommendCheckCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.AccountManager2;
import unnamed.ToastUtil;

public class AppCardViewActionHelper<GenericCard extends Card> extends BaseCardViewActionHelper<GenericCard> {


    public AppCardViewActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    /**
     * Builds a helper with adapter, context and refreshData all null; updateRelatedData must fill
     * them before clickCard or the inherited actions can do anything.
     */
    public static AppCardViewActionHelper createFrom() {
        return new AppCardViewActionHelper();
    }

    /**
     * The check-card test runs first, so a card matching both types gets 57 (displayType 59) or
     * 60; a plain AppRecommendCard gets 47 and any other card 0.
     */
    private int getReportCardId(Card card) {
        int result = 0;
        if (card instanceof AppRecommendCheckCard) {
            if (((AppRecommendCheckCard) card).displayType == 59) {
                result = 57;
            } else {
                result = 60;
            }
        } else if (card instanceof AppRecommendCard) {
            AppRecommendCard appRecommendCard = (AppRecommendCard) card;
            result = 47;
        }
        return result;
    }

    private String getReportCtype(Card card) {
        if (card instanceof AppRecommendCheckCard) {
            if (((AppRecommendCheckCard) card).displayType == 59) {
                return "recommend_appcard_view";
            } else {
                return "recommend_appcard_view_left";
            }
        } else if (card instanceof AppRecommendCard) {
            AppRecommendCard forumCard = (AppRecommendCard) card;
            UserDataCache cache = AccountManager2.getInstance().getUserDataCache();
            // A null user cache is treated the same as the group not being found, giving
            // "appcard".
            if (((cache != null) ? cache.getGroupById(forumCard.id) : null) != null) {
                return "appcard_view";
            } else {
                return "appcard";
            }
        } else {
            // Cards of neither app type keep their own cType.
            return card.cType;
        }
    }

    public void clickCard(final Card card) {
        if (card == null) {
            return;
        }

        // launchToGroup needs an Activity; an application or service context falls back to a toast
        // with a string resource.
        if (context instanceof Activity) {
            // only group
            NavibarHomeActivity
                    .launchToGroup((Activity) context, card.id, null, false);
        } else {
            ToastUtil
                    .show(context.getString(2131820694),
                            true);
        }
    }

    /**
     * Used by createFrom; all fields stay unset.
     */
    public AppCardViewActionHelper() {
    }

}
