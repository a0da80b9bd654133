/*
 * A panel receives its card and divider flag through onBindData, its dislike and open-document
 * helpers through onBindActionHelper, and a panel action through setBottomPanelAction, and getView
 * returns the view to place under the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;

/** The bar under a card: source, counts and the negative feedback button. */
public interface IBottomPanelView<T extends Card> {
    void onBindData(T card, boolean isBottomDivisionVisible);

    void onBindActionHelper(IDislikeHelper<T> dislikeHelper, IOpenDocHelper<T> openDocHelper);

    void setBottomPanelAction(IBottomPanelAction action);

    void setExpandAreaFeedbackView(View view);

    void showFeedbackHint();

    View getView();
}
