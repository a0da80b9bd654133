/*
 * Holds the parameters for loading an album's tracks: album id, doc id, the paid flag and a sort
 * order.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain;

import unnamed.BaseRequest;

public class XimaRequest extends BaseRequest {
    public boolean albumIsPaid;
    public String albumId;
    public String albumDocId;

    public XimaRequest(String albumId,boolean paid, String docId) {
        this.albumId = albumId;
        // A new request always starts in ascending order, and setSort can switch it to SORT_DESC.
        this.sort = SORT_ASC;
        this.albumIsPaid = paid;
        this.albumDocId=docId;
    }

    public static final String SORT_DESC = "desc";//降序，从大到小
    public static final String SORT_ASC = "asc";//升序，从小到大
    private String sort;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

}
