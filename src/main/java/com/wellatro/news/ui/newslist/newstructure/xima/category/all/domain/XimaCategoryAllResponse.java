/*
 * Response holding the category cards together with a count and a flag, all passed unchanged to
 * AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;

import java.util.List;

import unnamed.AdCardListResponse;

public class XimaCategoryAllResponse extends AdCardListResponse<XiMaFMCategoryCard> {

    public XimaCategoryAllResponse(List<XiMaFMCategoryCard> list, int adCardCountIncludedInList, boolean isOperationContentStart) {
        super(list, adCardCountIncludedInList, isOperationContentStart);
    }
}
