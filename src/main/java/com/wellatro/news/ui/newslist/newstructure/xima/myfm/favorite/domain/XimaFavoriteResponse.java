/*
 * Response type for the favorite list: the XiMaFavoriteBean cards, the current page and the
 * local-data-valid flag all pass unchanged to AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

import java.util.List;

import unnamed.AdCardListResponse;

public class XimaFavoriteResponse extends   AdCardListResponse<XiMaFavoriteBean>  {
      private EmptyBean  emptyBean;

    public XimaFavoriteResponse(List<XiMaFavoriteBean> cards, int currentPage, boolean localDataIsValid) {
        super(cards, currentPage, localDataIsValid);
    }

}
