/*
 * Chooses which bottom panel view to show for a card and keeps the last one it built.
 * createBottomPanel rebuilds only when no panel exists yet or the card's displayScope differs,
 * ignoring case, from the previous card's. Otherwise it returns the same instance, so consecutive
 * cards with an equal scope share one view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;

import unnamed.StringUtil;

public class BottomPanelFactoryAccordingToDisplayScope<GenericCard extends Card> implements IBottomPanelFactory<GenericCard> {

    private IBottomPanelView<GenericCard> bottomPanelView;
    private GenericCard previousCard;

    /**
     * Branches are tested in order and the first match wins. The small-text panel is reached only
     * for a News instance with cType "news", displayType 0 and at least one of the three
     * hardSticky flags set.
     */
    private void createBottomPanelView(Context context, GenericCard card) {
        if ("nearby".equalsIgnoreCase(card.displayScope)) {
            bottomPanelView = new NearbyBottomPanel<>(context);
        } else if ("theme_channel".equalsIgnoreCase(card.displayScope)) {
            bottomPanelView = new ThemeChannelBottomPanel<>(context);
        } else if (StringUtil.equalsIgnoreCase("feature", card.cType) && card.displayType == 122) {
            bottomPanelView = new MiguBottomPanel<>(context);
        } else if (TextUtils.equals("zhibo_video", card.cType) && card.displayType == 100) {
            bottomPanelView = (IBottomPanelView) new ZhiboBottomPanel<NewsLiveCard>(context);
        } else if (!StringUtil.equalsIgnoreCase("news", card.cType) || card.displayType != 0 || !(card instanceof News)) {
            bottomPanelView = new NormalBottomPanel<>(context);
        } else if (((News) card).hardStickyFirst || ((News) card).hardSticky || ((News) card).hardStickyLast) {
            bottomPanelView = new NormalSmallTextSizeBottomPanel<>(context);
        } else {
            bottomPanelView = new NormalBottomPanel<>(context);
        }
    }

    @Override
    public IBottomPanelView<GenericCard> createBottomPanel(Context context, GenericCard card) {
        // previousCard is read only once a panel exists, and both are set together, so it is not
        // null at this point.
        if (bottomPanelView == null || !StringUtil.equalsIgnoreCase(card.displayScope, previousCard.displayScope)) {
            createBottomPanelView(context, card);
        }
        previousCard = card;
        return bottomPanelView;
    }
}
