/*
 * Request that carries the interest id and the navigation template, which the refresh use case
 * takes as its request type.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.domain;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationData;

import unnamed.BaseRequest;

public class VerticalNavigationRequest extends BaseRequest {

    /**
     * Both fields are public and can still change after construction.
     */
    public String interestId;
    public FullContentNaviItem.TEMPLATE template;

    public VerticalNavigationRequest(String interestId,FullContentNaviItem.TEMPLATE template) {
        this.interestId = interestId;
        this.template = template;
    }

    /**
     * Copies interestId and template straight from the presentation data without checking them, so
     * null values pass through unchanged.
     */
    public static VerticalNavigationRequest fromVerticalNavigationData(VerticalNavigationData data) {
        return new VerticalNavigationRequest(data.interestId,data.template);
    }
}
