package com.wellatro.news.ui.interestsplash.card;

import com.wellatro.news.data.InterestBean;

import java.util.List;

/** The card that asks the user to pick interests. */
public class ChooseInterestCard extends BaseChooseInterestCard {
    private static final long serialVersionUID = 1L;

    public ChooseInterestCard(List<InterestBean> interests) {
        super(interests);
    }
}
