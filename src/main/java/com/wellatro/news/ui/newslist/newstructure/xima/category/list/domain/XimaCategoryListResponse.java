/*
 * Wraps a page of albums as an ad card list response, passing the album list, total count and
 * more-pages flag straight to AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import java.util.List;

import unnamed.AdCardListResponse;

public class XimaCategoryListResponse extends AdCardListResponse<AlbumBean>{

    public XimaCategoryListResponse(List<AlbumBean> album, int total, boolean hasMore) {
        super(album, total, hasMore);
    }

}
