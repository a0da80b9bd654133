/*
 * Response that carries history beans, built through the AdCardListResponse constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;

import java.util.List;

import unnamed.AdCardListResponse;

public class XimaHistoryResponse extends AdCardListResponse<XiMaHistoryBean> {

    /**
     * The repository passes the fetched size and false after a refresh, and 0 with true for cached
     * reads.
     */
    public XimaHistoryResponse(List<XiMaHistoryBean> newList, int newLoadedCardNum, boolean nextPage) {
        super(newList, newLoadedCardNum, nextPage);
    }
}
