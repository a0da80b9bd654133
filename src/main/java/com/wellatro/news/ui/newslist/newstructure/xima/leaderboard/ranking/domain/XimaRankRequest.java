/*
 * Request that adds the ranking id to BaseRequest's fields.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain;

import unnamed.BaseRequest;

public class XimaRankRequest extends BaseRequest {

    public int id;

    public XimaRankRequest(int id) {
        this.id = id;
    }
}
