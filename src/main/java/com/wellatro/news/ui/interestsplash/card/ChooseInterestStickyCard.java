package com.wellatro.news.ui.interestsplash.card;

import com.wellatro.news.data.InterestBean;

import java.util.List;

/** The card that asks the user to pick interests, pinned to the top of the list. */
public class ChooseInterestStickyCard extends BaseChooseInterestCard {
    private static final long serialVersionUID = 1L;

    public ChooseInterestStickyCard(List<InterestBean> interests) {
        super(interests);
    }
}
