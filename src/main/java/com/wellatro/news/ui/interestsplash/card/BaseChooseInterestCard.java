/*
 * Card that holds a list of interests and takes a fresh random UUID as both its id and its unique
 * identity. getInterests wraps the constructor's list read-only without copying it, so later
 * changes to the original list still show through.
 */
package com.wellatro.news.ui.interestsplash.card;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.data.card.Card;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 基类 兴趣选择 卡片
 */
public class BaseChooseInterestCard extends Card {
    private static final long serialVersionUID = -1870665961772396999L;

    private final List<InterestBean> mInterests;

    public BaseChooseInterestCard(List<InterestBean> interests){
        id = UUID.randomUUID().toString();
        mInterests = interests;
    }

    public List<InterestBean> getInterests(){
        return Collections.unmodifiableList(mInterests);
    }

    @Override
    public String getUniqueIdentify() {
        return id;
    }
}
