/*
 * Feed version of the interest card. After the base bind it tells InterestManager the card was
 * shown and logs a show event under "chooseInterest". Deleting the card reports onCardUpdated to
 * the same manager.
 */
package com.wellatro.news.ui.interestsplash.viewholder;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestCard;
import com.wellatro.news.ui.interestsplash.view.ChooseInterestView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;

import unnamed.InterestManager;

public class ChooseInterestCardViewHolder extends BaseChooseInterestViewHolder<ChooseInterestCard> {

    public ChooseInterestView chooseInterestView;

    public ChooseInterestCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_choose_interest);
        // This is assigned only after the base constructor returns, so getChooseInterestView
        // returns null until then.
        chooseInterestView = (ChooseInterestView) findViewById(R.id.chooseInterestView);
    }

    @Override
    public void onBindViewHolder(ChooseInterestCard elem, @Nullable ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(elem, relatedData);
        // This runs on every bind, so a card that is bound again is counted and reported as shown
        // again.
        InterestManager.getInstance().onCardShown();
        reportShow();
    }

    //region ModelProvider

    @Override
    public void notifyInterestManager() {
        InterestManager.getInstance().onCardUpdated();
    }

    @Override
    public ChooseInterestView getChooseInterestView() {
        return chooseInterestView;
    }

    @Override
    public String getReportPageName() {
        return "chooseInterest";
    }
    //endregion ModelProvider

}
