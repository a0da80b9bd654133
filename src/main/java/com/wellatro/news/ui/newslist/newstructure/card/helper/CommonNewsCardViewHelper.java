/*
 * Generic news card helper that adds only constructors to NewsBaseCardViewHelper. Its type
 * parameter, named Card, is bounded by ContentCard.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class CommonNewsCardViewHelper<Card extends ContentCard> extends NewsBaseCardViewHelper<Card> {

    public CommonNewsCardViewHelper(){}

    public static CommonNewsCardViewHelper createFrom(){
        // Returns a raw-typed helper from the no-argument constructor, so it has no adapter,
        // context or refresh data from this class.
        return new CommonNewsCardViewHelper();
    }

    public CommonNewsCardViewHelper(INewsAdapter adapter, Context context, RefreshData refreshData){
        super(adapter,context,refreshData);
    }

}
