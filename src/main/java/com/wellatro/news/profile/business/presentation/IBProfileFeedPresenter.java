/*
 * Profile feed presenter contract; adds nothing to the card refresh page presenter.
 */
package com.wellatro.news.profile.business.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public interface IBProfileFeedPresenter extends IRefreshPagePresenter<Card> {

}
