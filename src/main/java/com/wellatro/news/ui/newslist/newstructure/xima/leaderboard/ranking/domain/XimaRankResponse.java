/*
 * Wraps one page of AlbumBean items together with the next page number and a has-more flag, and
 * passes all three to AdCardListResponse unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import java.util.List;

import unnamed.AdCardListResponse;

public class XimaRankResponse extends AdCardListResponse<AlbumBean> {


    public XimaRankResponse(List<AlbumBean> data, int nextPage, boolean hasMore) {
        super(data, nextPage, hasMore);
    }

}
