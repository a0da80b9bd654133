/*
 * Response carrying the album's track list. The two-argument form passes no new-item count, while
 * the three-argument form reports how many tracks the latest fetch added.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import java.util.List;

import unnamed.AdCardListResponse;

public class XimaDetailShowsResponse extends AdCardListResponse<AlbumBean.Tracks> {

    public XimaDetailShowsResponse(List<AlbumBean.Tracks> items, boolean hasMore) {
        super(items, hasMore);
    }

    public XimaDetailShowsResponse(List<AlbumBean.Tracks> items, int newItemCount, boolean hasMore) {
        super(items, newItemCount, hasMore);
    }
}
