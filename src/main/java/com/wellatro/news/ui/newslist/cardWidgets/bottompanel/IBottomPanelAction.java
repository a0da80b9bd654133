/*
 * Callbacks a bottom panel falls back to for card taps and chosen dislike reasons.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import unnamed.DislikeReason;

public interface IBottomPanelAction {

    void onClickCard();

    void onClickBadFeedback(DislikeReason reason);

}
